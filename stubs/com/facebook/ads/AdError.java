// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here.
package com.facebook.ads;

/** Why a load failed. */
public class AdError {
    public static final int NETWORK_ERROR_CODE = 1000;

    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
