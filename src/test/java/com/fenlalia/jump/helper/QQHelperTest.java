/*
 * Tests QQ login and share by playing QQ. qqAnswers runs the command and checks that the activity
 * started for a result goes to QQ with the expected request code. It then feeds the given result
 * back to the game, whose onActivityResult passes it to QQHelper. The tests then read the answer
 * that JS got.
 */
package com.fenlalia.jump.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class QQHelperTest extends GameHost {

    /**
     * QQ answers the request that the call started, as an activity result.
     */
    private void qqAnswers(String json, int requestCode, int resultCode, Intent result) {
        // Starting the request sends nothing to JS; the answer waits for the activity result.
        assertTrue(RunGame.call(json).isEmpty());
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Tencent.QQ_PACKAGE, request.intent.getPackage());
        assertEquals(requestCode, request.requestCode);
        // receiveResult delivers the result to AppActivity.onActivityResult as if QQ had closed.
        shadowOf(game).receiveResult(request.intent, resultCode, result);
    }

    @Test
    public void loginAnswersOpenIdAndToken() throws Exception {
        // The result code is RESULT_CANCELED, yet the response's openid and access_token still
        // give errCode 0 with openId and token. The response body decides the outcome, not the
        // result code.
        qqAnswers("{\"func\":\"LoginQQ\",\"callback\":\"onQQ\"}", Tencent.REQUEST_LOGIN, Activity.RESULT_CANCELED,
            new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"openid\":\"o1\",\"access_token\":\"t1\"}"));
        JSONObject answer = theAnswer("onQQ");
        assertEquals(0, answer.getInt("errCode"));
        assertEquals("o1", answer.getJSONObject("data").getString("openId"));
        assertEquals("t1", answer.getJSONObject("data").getString("token"));
    }

    @Test
    public void loginWithoutAnIntentIsALoginError() throws Exception {
        // A null result intent gives errCode -1 with the login-error message.
        qqAnswers("{\"func\":\"LoginQQ\",\"callback\":\"onQQ\"}", Tencent.REQUEST_LOGIN, Activity.RESULT_CANCELED, null);
        JSONObject answer = theAnswer("onQQ");
        assertEquals(-1, answer.getInt("errCode"));
        assertEquals("登录错误", answer.getString("errStr"));
    }

    @Test
    public void shareCancelIsACancelledShare() throws Exception {
        // An empty intent on a share cancel gives errCode -1 with the cancelled-share message.
        qqAnswers("{\"func\":\"ShareQQ\",\"callback\":\"onShare\",\"params\":{\"text\":\"hi\"}}", Tencent.REQUEST_SHARE, Activity.RESULT_CANCELED, new Intent());
        JSONObject answer = theAnswer("onShare");
        assertEquals(-1, answer.getInt("errCode"));
        assertEquals("取消分享", answer.getString("errStr"));
    }
}
