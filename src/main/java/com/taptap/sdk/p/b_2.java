/*
 * Copies "code", "state", "cancel" and "error" into public fields. A missing key becomes ""
 * through optString, or false through optBoolean.
 */
package com.taptap.sdk.p;

import org.json.JSONObject;

/*
{"code":"TDS_OK","state":"a","cancel":false,"error":""}
*/

public class b_2 {
    public String a;
    public String b;
    public boolean c;
    public String d;

    static public b_2 a(JSONObject jo) {
        b_2 result = new b_2();
        // There is no null check. A null jo throws on the first read, and the exception is
        // printed. The holder comes back with null strings and c false.
        try {
            result.a = jo.optString("code");
            result.b = jo.optString("state");
            result.c = jo.optBoolean("cancel");
            result.d = jo.optString("error");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
