// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: plain ads, no network, no earnings.
package com.qq.e.comm.util;

public class AdError {
    /** The error of a load with an empty ad position id. */
    public static final int NO_POSITION = 4001;
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() { return code; }
    public String getErrorMsg() { return message; }
}
