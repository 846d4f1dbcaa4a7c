/*
 * Checks how the TapTap message classes a, c_2 and e_2 are read from JSON. Each static a fills the
 * type, the message_id and a nested data object. The second test pins what null input and missing
 * keys give at every level.
 */
package com.taptap.sdk.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class MessagesTest {

    @Test
    public void fieldsAreFilledFromTheCommentedJson() throws Exception {
        a island = a.a(new JSONObject("{\"type\":\"island\",\"message_id\":\"5\",\"data\":{\"XUA\":\"x\",\"CGPN\":{\"login\":\"l\", \"pay\":\"p\"}}}"));
        // a_4 holds the type, b the message_id and c the data. In the data, a_4 holds XUA and b
        // holds the login and pay channels from CGPN.
        assertEquals("island", island.a_4);
        assertEquals("5", island.b);
        assertEquals("x", island.c.a_4);
        assertEquals("l", island.c.b.a);
        assertEquals("p", island.c.b.b);

        c_2 command = c_2.a(new JSONObject("{\"type\":\"command:check-installed\",\"message_id\":\"10\",\"data\":{\"code\":\"TDS_OK\",\"state\":\"a\",\"cancel\":true,\"error\":\"e\"}}"));
        assertEquals("command:check-installed", command.a);
        assertEquals("10", command.b);
        assertEquals("TDS_OK", command.c.a);
        assertEquals("a", command.c.b);
        assertTrue(command.c.c);
        assertEquals("e", command.c.d);

        e_2 envelope = e_2.a(new JSONObject("{\"type\":\"t\",\"message_id\":\"7\",\"data\":{}}"));
        assertEquals("t", envelope.a);
        assertEquals("7", envelope.b);
        assertNotNull(envelope.c);
    }

    @Test
    public void nullAndMissingKeysFollowTheComments() throws Exception {
        // Null JSON gives null fields and no data object.
        a empty = a.a(null);
        assertNull(empty.a_4);
        assertNull(empty.c);
        a noData = a.a(new JSONObject("{}"));
        // A missing type reads as "" for a, but the missing keys inside data read as null.
        assertEquals("", noData.a_4);
        assertNull(noData.c.a_4);
        assertNull(noData.c.b);
        a noChannels = a.a(new JSONObject("{\"data\":{}}"));
        // An empty data object still gives a channels object, whose fields are null.
        assertNull(noChannels.c.b.a);

        assertNull(c_2.a(null).c);
        b_2 noResult = c_2.a(new JSONObject("{}")).c;
        assertNull(noResult.a);
        // A missing cancel key reads as false.
        assertFalse(noResult.c);

        e_2 noEnvelope = e_2.a(null);
        assertNull(noEnvelope.a);
        assertNull(noEnvelope.c);
        // Any non-null JSON gives e_2 a data object, even with no "data" key, since d_2.a ignores
        // its input.
        assertNotNull(e_2.a(new JSONObject("{}")).c);
    }
}
