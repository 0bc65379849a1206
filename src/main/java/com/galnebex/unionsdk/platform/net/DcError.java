/*
 * Integer result codes for the net layer: 0 for success, -1 for a general error, and codes from
 * 1000 for network data, general network and JSON parsing failures.
 */
package com.galnebex.unionsdk.platform.net;

/**
 * 错误码
 */
public final class DcError {

    // OK
    public static final int DC_OK = 0;

    // 通用错误
    public static final int DC_Error = -1;

    // 网络
    public static final int DC_NET_DATA_ERROR = 1000;
    public static final int DC_NET_GENER_ERROR = 1001;
    public static final int DC_JSON_PARSER_ERROR = 1002;
    /**
     * Sits outside the 1000 range and uses the HTTP gateway timeout status number.
     */
    public static final int DC_NET_TIME_OUT = 504;
}
