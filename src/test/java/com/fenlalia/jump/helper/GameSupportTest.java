/*
 * Tests GameSupport's command entry. The launch must pass through the splash into the game.
 * agreeAdProtocol must set the orientation, start a sensor listener and answer with data1 and
 * data2. Bad or unknown commands must send nothing to JS.
 */
package com.fenlalia.jump.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;

import com.fenlalia.jump.adhelper.AdIds;

import org.json.JSONObject;
import org.junit.Test;

public class GameSupportTest extends GameHost {

    @Test
    public void startFollowsTheFailedSplashIntoTheGame() {
        // With an empty splash code id the splash fails and the launch goes straight into the
        // game, whose bottom frame then sits in the content view.
        assertEquals("", AdIds.splashCodeId);
        assertEquals(game.getFrameLayout().getParent(), game.findViewById(android.R.id.content));
    }

    @Test
    public void agreeAdProtocolInitialisesAndAnswers() throws Exception {
        JSONObject answer = onlyAnswer("onInit", "{\"func\":\"agreeAdProtocol\",\"callback\":\"onInit\"}");
        // Success is exactly {"data1":"0"}: the code is the string "0", and there is no errCode
        // key.
        assertEquals("{\"data1\":\"0\"}", answer.toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
        // A registered listener shows that agreeAdProtocol also started listening to a sensor.
        assertFalse(shadowOf((SensorManager) game.getSystemService(Context.SENSOR_SERVICE)).getListeners().isEmpty());
    }

    @Test
    public void agreeAdProtocolPassesTheAdSdkRefusal() throws Exception {
        String appId = AdIds.APP_ID;
        // An empty APP_ID makes the ad SDK refuse. The refusal comes back as data1 "-1", with the
        // SDK's message in data2.
        AdIds.APP_ID = "";
        try {
            JSONObject answer = onlyAnswer("onInit", "{\"func\":\"agreeAdProtocol\",\"callback\":\"onInit\"}");
            assertEquals("-1", answer.getString("data1"));
            assertEquals("app id is empty", answer.getString("data2"));
        } finally {
            AdIds.APP_ID = appId;
        }
    }

    @Test
    public void malformedAndUnknownCommandsReachNoJs() {
        // A command without a callback, text that is not JSON, an unknown func and ShowSplashAD
        // all reach JS with nothing.
        assertTrue(RunGame.call("{\"func\":\"agreeAdProtocol\"}").isEmpty());
        assertTrue(RunGame.call("not json").isEmpty());
        assertTrue(RunGame.call("{\"func\":\"NoSuchCommand\",\"callback\":\"onNothing\"}").isEmpty());
        assertTrue(RunGame.call("{\"func\":\"ShowSplashAD\",\"callback\":\"onSplash\"}").isEmpty());
    }
}
