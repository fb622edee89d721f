/*
 * Integer request codes for service and badge requests.
 */
package com.quavafen.carlife.constant;

public interface RequestCodes {
    public static final int REQUEST_CODE_SERVICE = 103;
    public static final int REQUEST_CODE_BADGE = 105;
}
