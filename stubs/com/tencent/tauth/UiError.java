// Stand-in for the QQ SDK's error, with its fields named as the code reads them: code a,
// message b, detail c.
package com.tencent.tauth;

public class UiError {
    public int a;
    public String b;
    public String c;

    public UiError(int code, String message, String detail) {
        a = code;
        b = message;
        c = detail;
    }

    @Override
    public String toString() {
        return "code: " + a + ", msg: " + b + ", detail: " + c;
    }
}
