/*
 * Tests DouYin login and share by acting as DouYin. douYinTakes installs DouYin, runs the command
 * and checks that the request went to DouYin. It then builds the answer intent for the entry the
 * request names, copying the request's type and state. Each test adds its own extras and starts
 * that intent through RunGame.start.
 */
package com.fenlalia.jump.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.bytedance.sdk.open.douyin.e.a;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;

public class DouYinHelperTest extends GameHost {

    /**
     * DouYin is installed, takes the request that the call sends, and returns the answer intent
     * to the entry activity that the request names.
     */
    private Intent douYinTakes(String json) {
        PackageInfo douYin = new PackageInfo();
        douYin.packageName = a.DOUYIN_PACKAGE;
        // Without this package the helper refuses the call, as loginWithoutDouYinIsNotSupported
        // shows.
        shadowOf(game.getPackageManager()).installPackage(douYin);
        // The command sends nothing to JS at once; the answer comes only when the entry activity
        // is started.
        assertTrue(RunGame.call(json).isEmpty());
        Intent request = shadowOf(game).getNextStartedActivity();
        assertEquals(a.DOUYIN_PACKAGE, request.getPackage());
        // The copied state lets the answer match the pending request; a different state is
        // ignored.
        return new Intent().setClassName(request.getStringExtra(a.EXTRA_CALLER_PACKAGE), request.getStringExtra(a.EXTRA_CALLER_ENTRY))
            .putExtra(a.EXTRA_TYPE, request.getIntExtra(a.EXTRA_TYPE, 0))
            .putExtra(a.EXTRA_STATE, request.getStringExtra(a.EXTRA_STATE));
    }

    @Test
    public void loginAnswersTheAuthCode() throws Exception {
        RunGame.start(douYinTakes("{\"func\":\"LoginDouyin\",\"callback\":\"onDouyin\"}").putExtra(a.EXTRA_AUTH_CODE, "code1"));
        JSONObject answer = theAnswer("onDouyin");
        assertEquals(0, answer.getInt("errCode"));
        assertEquals("code1", answer.getJSONObject("data").getString("code"));
    }

    @Test
    public void loginAnswerWithAnotherStateReachesNoJs() throws Exception {
        // Overwriting the copied state with "other" makes the answer match no request, so no
        // script is sent.
        RunGame.start(douYinTakes("{\"func\":\"LoginDouyin\",\"callback\":\"onDouyin\"}").putExtra(a.EXTRA_STATE, "other"));
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());
    }

    @Test
    public void loginAnswerAfterTheProcessRestartedClosesTheEntry() throws Exception {
        Intent answer = douYinTakes("{\"func\":\"LoginDouyin\",\"callback\":\"onDouyin\"}").putExtra(a.EXTRA_AUTH_CODE, "code1");
        // A fresh process: initSDK has not run, so the helper has no api.
        DouYinHelper.getInstance().api = null;
        // With no api, the entry finishes itself instead of handling the answer.
        assertTrue(RunGame.start(answer).isFinishing());
    }

    @Test
    public void loginWithoutDouYinIsNotSupported() throws Exception {
        JSONObject answer = onlyAnswer("onDouyin", "{\"func\":\"LoginDouyin\",\"callback\":\"onDouyin\"}");
        // Without DouYin installed, the answer carries the unsupported-version message.
        assertEquals("当前抖音版本不支持", answer.getString("errStr"));
    }

    @Test
    public void shareAnswersDouYinsError() throws Exception {
        // DouYin's error code and message, here -2 and "cancelled", pass through to JS unchanged.
        RunGame.start(douYinTakes("{\"func\":\"ShareDouyin\",\"callback\":\"onShare\",\"params\":{\"text\":\"hi\"}}")
            .putExtra(a.EXTRA_ERROR_CODE, -2).putExtra(a.EXTRA_ERROR_MSG, "cancelled"));
        JSONObject answer = theAnswer("onShare");
        assertEquals(-2, answer.getInt("errCode"));
        assertEquals("cancelled", answer.getString("errStr"));
    }
}
