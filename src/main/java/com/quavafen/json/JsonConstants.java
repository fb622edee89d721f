/*
 * Holds the sentinel string that JsonInjector treats as an unset annotation value.
 */
package com.quavafen.json;

public interface JsonConstants
{
    public static final String nullValue = "jsoninject_null_value";
}
