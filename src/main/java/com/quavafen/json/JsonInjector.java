/*
 * Maps JSONObject data onto objects through JSONInject-annotated fields, and maps those objects
 * back to JSON. parseList and parseObject create instances with the no-argument constructor and
 * hand them to injectFields. injectFields reads each annotated field's key, optionally inside a
 * parentKey sub-object, converts it by field type, and recurses for ArrayList and nested object
 * fields. toJsonArray and toJsonObject go the other way through fillJsonFields. Failures are
 * caught per element or per field, so callers get partial results or null; JsonConstants.nullValue
 * marks annotation attributes left unset.
 */
package com.quavafen.json;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonInjector
{
    /**
     * Returns null for null arguments and also for an empty array, since the list is only created
     * when len > 0. Non-object elements, or ones that fail to build, are dropped: an array of 3
     * with one string element yields a list of 2, in order.
     */
    public static ArrayList<?> parseList(Class<?> clazz, JSONArray jsonArr)
    {
        if (clazz == null || jsonArr == null)
        {
            return null;
        }

        ArrayList<Object> list = null;
        int len = jsonArr.length();
        if (len > 0)
        {
            list = new ArrayList<Object>();
            for (int i = 0; i < len; i++)
            {
                try
                {
                    Object s = parseObject(clazz, jsonArr.optJSONObject(i));
                    if (s != null)
                    {
                        list.add(s);
                    }
                }
                catch (Exception e)
                {
                }
            }
        }

        return list;
    }

    /**
     * Needs an accessible no-argument constructor on clazz; if instantiation throws, null is
     * returned.
     */
    public static Object parseObject(Class<?> clazz, JSONObject json)
    {
        Object ret = null;
        if (clazz == null || json == null)
        {
            return ret;
        }

        try
        {
            ret = clazz.newInstance();
            injectFields(ret, json);
        }
        catch (Exception e)
        {
            ret = null;
        }

        return ret;
    }
    
    /**
     * Fills ret in place, looking only at fields declared directly on its runtime class, so
     * inherited fields are not populated. Each field has its own try block: a failure leaves that
     * field unchanged and the loop moves on.
     */
    public static void injectFields(Object ret, JSONObject json)
    {
        if (ret == null || json == null)
        {
            return;
        }

        Field[] fields = ret.getClass().getDeclaredFields();
        int flens = fields == null ? 0 : fields.length;
        if (flens <= 0)
        {
            return;
        }

        for (int i = 0; i < flens; i++)
        {
            try
            {
                Field field = fields[i];
                JSONInject inj = field.getAnnotation(JSONInject.class);
                if (inj == null)
                {
                    continue;
                }

                String parentKey = inj.parentKey();
                JSONObject objJson = json;
                // With a parentKey set, the value is read from that sub-object; if the sub-object
                // is absent, objJson becomes null, the read below throws, and the field keeps its
                // current value.
                if (parentKey != null && !TextUtils.isEmpty(parentKey) && !parentKey.equals(JsonConstants.nullValue))
                {
                    objJson = json.optJSONObject(parentKey);
                }
                String key = inj.key();
                String defaultValue = inj.defaultValue();
                // Needed so private annotated fields can be written by field.set below.
                field.setAccessible(true);
                Class<?> fieldClass = field.getType();
                Object val = null;
                if (fieldClass.equals(String.class))
                {
                    // The null fallback lets an absent key be detected; defaultValue is then used
                    // only when it is not the unset sentinel.
                    val = objJson.optString(key, null);
                    if (val == null && !defaultValue.equals(JsonConstants.nullValue))
                    {
                        val = defaultValue;
                    }
                }
                else if (fieldClass.equals(Integer.class)
                        || fieldClass.equals(int.class))
                {
                    // Default resolution shared by the numeric branches: an empty or unset
                    // defaultValue gives 0, otherwise it is parsed, e.g. defaultValue "5" with the
                    // key absent gives 5. An unparsable defaultValue throws, so the field is
                    // skipped.
                    val = objJson.optInt(key, defaultValue == null
                            || TextUtils.isEmpty(defaultValue)
                            || defaultValue.equals(JsonConstants.nullValue) ? 0
                            : Integer.valueOf(defaultValue).intValue());
                }
                else if (fieldClass.equals(Long.class)
                        || fieldClass.equals(long.class))
                {
                    val = objJson.optLong(key, defaultValue == null
                            || TextUtils.isEmpty(defaultValue)
                            || defaultValue.equals(JsonConstants.nullValue) ? 0l
                            : Long.valueOf(defaultValue).longValue());
                }
                else if (fieldClass.equals(Float.class)
                        || fieldClass.equals(float.class))
                {
                    // JSON has no float type, so the value is read as a double and narrowed.
                    val = (float) objJson.optDouble(key, defaultValue == null
                            || TextUtils.isEmpty(defaultValue)
                            || defaultValue.equals(JsonConstants.nullValue) ? 0f
                            : Float.valueOf(defaultValue).floatValue());
                }
                else if (fieldClass.equals(Double.class)
                        || fieldClass.equals(double.class))
                {
                    val = objJson.optDouble(key, defaultValue == null
                            || TextUtils.isEmpty(defaultValue)
                            || defaultValue.equals(JsonConstants.nullValue) ? 0.0
                            : Double.valueOf(defaultValue).doubleValue());
                }
                else if (fieldClass.equals(Boolean.class)
                        || fieldClass.equals(boolean.class))
                {
                    val = Boolean.valueOf(objJson.optBoolean(key,
                            defaultValue == null
                                    || TextUtils.isEmpty(defaultValue)
                                    || defaultValue.equals(JsonConstants.nullValue) ? false
                                    : Boolean.valueOf(defaultValue)
                                            .booleanValue()));
                }
                else if (fieldClass.equals(ArrayList.class))
                {
                    // Only fields declared exactly as ArrayList take this branch, with elements
                    // built from inj.arrayClass(). A missing array sets the field to null,
                    // replacing any initial value.
                    val = null;
                    JSONArray jsonArr = objJson.optJSONArray(key);
                    if (jsonArr != null)
                    {
                        val = parseList(inj.arrayClass(), jsonArr);
                    }
                }
                else
                {
                    // Any other type is treated as a nested object, created and filled recursively
                    // from the sub-object at key; when that sub-object is absent, the field is set
                    // to null.
                    val = null;
                    JSONObject objJson2 = objJson.optJSONObject(key);
                    if (objJson2 != null)
                    {
                        val = fieldClass.newInstance();
                        JsonInjector.injectFields(val, objJson2);
                    }
                }
                // Reflection unboxes the wrapper values into primitive fields here.
                field.set(ret, val);
            }
            catch (Exception e)
            {
                continue;
            }
        }
    }
    
    /**
     * Returns null for anything that is not a List. Each element becomes a JSONObject built from
     * its annotated fields, in list order.
     */
    public static JSONArray toJsonArray(Object obj)
    {
        if (obj == null || !(obj instanceof List))
        {
            return null;
        }   
        
        List<?> list = (List<?>) obj;
        JSONArray ret = new JSONArray();
        for (Object object : list)
        {
            JSONObject json = new JSONObject();
            fillJsonFields(object, json);
            ret.put(json);
        }
        
        return ret;
    }

    public static JSONObject toJsonObject(Object obj)
    {
        if (obj == null )
        {
            return null;
        }

        JSONObject ret = new JSONObject();
        fillJsonFields(obj, ret);
        
        return ret;
    }
    
    /**
     * Writes into json in place. Scalar types are put as they are, ArrayList fields become arrays,
     * and other types become nested objects. Null values are omitted rather than written as JSON
     * null, and a failing field is skipped.
     */
    public static void fillJsonFields(Object obj, JSONObject json)
    {
        if (obj == null || json == null)
        {
            return;
        }

        Field[] fields = obj.getClass().getDeclaredFields();
        int flens = fields == null ? 0 : fields.length;
        if (flens <= 0)
        {
            return;
        }

        for (int i = 0; i < flens; i++)
        {
            try
            {
                Field field = fields[i];
                JSONInject inj = field.getAnnotation(JSONInject.class);
                // ignoreToJSON lets a field be read from JSON but left out when serializing.
                if (inj == null || inj.ignoreToJSON())
                {
                    continue;
                }
                
                field.setAccessible(true);
                Object fieldObj = field.get(obj);
                Class<?> fieldClass = field.getType();
                if (!fieldClass.equals(String.class)
                        && !fieldClass.equals(Integer.class)
                        && !fieldClass.equals(int.class)
                        && !fieldClass.equals(Long.class)
                        && !fieldClass.equals(long.class) 
                        && !fieldClass.equals(Float.class)
                        && !fieldClass.equals(float.class)
                        && !fieldClass.equals(Double.class)
                        && !fieldClass.equals(double.class)
                        && !fieldClass.equals(Boolean.class)
                        && !fieldClass.equals(boolean.class))
                {
                    if (fieldClass.equals(ArrayList.class))
                    {
                        if (fieldObj != null)
                        {
                            fieldObj = toJsonArray(fieldObj);
                        }
                    }
                    else if (fieldObj != null)
                    {
                        fieldObj = toJsonObject(fieldObj);
                    }
                }
                
                if (fieldObj == null)
                {
                    continue;
                }
                
                String key = inj.key();
                String parentKey = inj.parentKey();
                // Fields sharing a parentKey are grouped: the first creates the sub-object and
                // later ones reuse it, so keys a and b under parent p give
                // {"p":{"a":...,"b":...}}.
                if (parentKey != null && !TextUtils.isEmpty(parentKey) && !parentKey.equals(JsonConstants.nullValue) )
                {
                    JSONObject parentJson = json.optJSONObject(parentKey);
                    if (parentJson == null)
                    {
                        parentJson = new JSONObject();
                        json.put(parentKey, parentJson);
                    }
                    parentJson.put(key, fieldObj);
                }
                else
                {
                    json.put(key, fieldObj);
                }
            }
            catch (Exception e)
            {
            }
        }
    }
}
