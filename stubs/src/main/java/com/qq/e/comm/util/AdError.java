/* Stand-in for the GDT (Tencent ads) SDK class com.qq.e.comm.util.AdError (SDK not served, not rebuilt):
 * the error a failed request reports. */
package com.qq.e.comm.util;

public class AdError {
    // 参数错误
    public static final int PARAM_ERROR = 4001;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
