package com.quavafen.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注字段与JSON键的对应关系，由 JsonInjector 读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONInject {
    /** JSON中的键 */
    String key();

    /** 字段所在的子对象的键，默认在当前对象中 */
    String parentKey() default JsonConstants.nullValue;

    /** 没有值时的默认值 */
    String defaultValue() default JsonConstants.nullValue;

    /** ArrayList字段的元素类型 */
    Class<?> arrayClass() default Object.class;

    /** 转成JSON时是否忽略 */
    boolean ignoreToJSON() default false;
}
