/*
 * Reads "type" and "message_id" from a JSON object and stores in c whatever d_2.a returns for its
 * "data" object.
 */
package com.taptap.sdk.p;

import org.json.JSONObject;

public class e_2 {
    public String a;
    public String b;
    public d_2 c;

    static public e_2 a(JSONObject jo) {
        e_2 envelope = new e_2();

        // A null jo throws on the first read. The exception is printed and the holder is returned
        // with null fields.
        try {
            envelope.a = jo.optString("type");
            envelope.b = jo.optString("message_id");
            envelope.c = d_2.a(jo.optJSONObject("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return envelope;
    }
}
