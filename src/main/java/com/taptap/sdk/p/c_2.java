/*
 * Reads "type" and "message_id" from an envelope and parses its "data" object with the top-level
 * b_2.
 */
package com.taptap.sdk.p;

import org.json.JSONObject;

/*
{"type":"command:check-installed","message_id":"10","data":{"code":"TDS_OK","state":"a","cancel":false,"error":""}}
*/

public class c_2 {
    public String a;
    public String b;
    public b_2 c;

    static public c_2 a(JSONObject jo) {
        c_2 command = new c_2();

        // A null jo throws on the first read, the exception is printed, and the empty holder is
        // returned. A missing "data" passes null to b_2.a, which returns null strings.
        try {
            command.a = jo.optString("type");
            command.b = jo.optString("message_id");
            command.c = b_2.a(jo.optJSONObject("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return command;
    }
}
