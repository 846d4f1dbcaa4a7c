/*
 * Tests TapTap login. startLogin runs LoginTap and checks that TapTap was opened.
 * TapLoginHelper.answer then plays TapTap's reply with a token and profile, nothing, or an error,
 * and the test reads JS's answer.
 */
package com.fenlalia.jump.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;

public class TapHelperTest extends GameHost {
    private static final String LOGIN = "{\"func\":\"LoginTap\",\"callback\":\"onTap\"}";

    private void startLogin() {
        assertTrue(RunGame.call(LOGIN).isEmpty());
        assertEquals(TapLoginHelper.TAPTAP_PACKAGE, shadowOf(game).getNextStartedActivity().getPackage());
    }

    @Test
    public void loginAnswersTheProfileAndToken() throws Exception {
        startLogin();
        // A token and a profile with no error is a successful login.
        TapLoginHelper.answer(new AccessToken("t1"), new Profile("name1", "avatar1", "open1", "union1"), null);
        JSONObject answer = theAnswer("onTap");
        assertEquals(0, answer.getInt("errCode"));
        // Comparing the exact string also pins the order in which the helper fills data: name,
        // avatar, openId, unionId and token.
        assertEquals("{\"name\":\"name1\",\"avatar\":\"avatar1\",\"openId\":\"open1\",\"unionId\":\"union1\",\"token\":\"t1\"}",
            answer.getJSONObject("data").toString());
    }

    @Test
    public void cancelAndErrorReachJs() throws Exception {
        startLogin();
        // No token, no profile and no error is a cancel: errCode -1 with the cancel message.
        TapLoginHelper.answer(null, null, null);
        JSONObject cancel = theAnswer("onTap");
        assertEquals(-1, cancel.getInt("errCode"));
        assertEquals("取消登录", cancel.getString("errStr"));

        // Clearing drops the cancel answer, so theAnswer sees only the second login's answer.
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        startLogin();
        // The error's code and message, 500 and "server error", become errCode and errStr.
        TapLoginHelper.answer(null, null, new AccountGlobalError(500, "server error"));
        JSONObject error = theAnswer("onTap");
        assertEquals(500, error.getInt("errCode"));
        assertEquals("server error", error.getString("errStr"));
    }
}
