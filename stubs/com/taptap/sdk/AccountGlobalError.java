// Stand-in for the TapTap SDK's login error.
package com.taptap.sdk;

public class AccountGlobalError {
    private final int code;
    private final String errorDescription;

    public AccountGlobalError(int code, String errorDescription) {
        this.code = code;
        this.errorDescription = errorDescription;
    }

    public int getCode() {
        return code;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
