/*
 * Parses a nested JSON message into three holders. a reads "type", "message_id" and "data". The
 * data object fills b_2 with "XUA" and with an a_2 built from "CGPN", which holds "login" and
 * "pay". At each level, null input returns a holder with null fields. A key that is missing from a
 * present object becomes "" through optString.
 */
package com.taptap.sdk.p;

import org.json.JSONObject;

/*
{"type":"island","message_id":"5","data":{"XUA":"","CGPN":{"login":"", "pay":""}}}
*/

public class a {
    public String a_4;
    public String b;
    public b_2 c;

    static public a a(JSONObject jo) {
        a message = new a();
        // A null object returns at once, so its fields stay null rather than "".
        if(jo == null) {
            return message;
        }
        try {
            message.a_4 = jo.optString("type");
            message.b = jo.optString("message_id");
            // Here b_2 resolves to the nested class a.b_2, not the top-level b_2 in this package,
            // because the member class shadows it.
            message.c = b_2.a(jo.optJSONObject("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    public static class b_2 {
        public String a_4;
        public a_2 b;

        static public b_2 a(JSONObject jo) {
            b_2 data = new b_2();
            if(jo == null) {
                return data;
            }
            try {
                data.a_4 = jo.optString("XUA");
                data.b = a_2.a(jo.optJSONObject("CGPN"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }
    }

    public static class a_2 {
        public String a;
        public String b;

        static public a_2 a(JSONObject jo) {
            a_2 channels = new a_2();
            if (jo == null) {
                return channels;
            }
            try {
                channels.a = jo.optString("login");
                channels.b = jo.optString("pay");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return channels;
        }
    }
}
