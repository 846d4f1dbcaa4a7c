/*
 * Reads the data of an e_2 envelope, always giving a new empty d_2.
 */
package com.taptap.sdk.p;

import org.json.JSONObject;

public class d_2 {

    /**
     * The data of an e_2 envelope. Its keys are not read, so null and missing data both give a
     * fresh instance.
     */
    static public d_2 a(JSONObject jo) {
        return new d_2();
    }
}
