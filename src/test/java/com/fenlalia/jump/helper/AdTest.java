/*
 * Robolectric tests of the ad commands as JS sends them: the splash activity, banner show and
 * close, the reward and full-screen video outcomes, and a load error. Each test runs on the game
 * that GameHost starts and reads JS's answers through onlyAnswer. Static flags on the ad classes,
 * such as skipNextShow and failNextShow, steer the next show. Static ids that a test changes are
 * restored in finally blocks, because they outlive the test.
 */
package com.fenlalia.jump.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.fenlalia.jump.R;
import com.fenlalia.jump.adhelper.AdIds;
import com.fenlalia.jump.adhelper.SplashAD;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

public class AdTest extends GameHost {

    @Test
    public void splashShowsItsAdThenOpensTheGameWhenItCloses() {
        // A non-empty code id lets the splash load an ad.
        AdIds.splashCodeId = "splash";
        try {
            SplashAD splash = Robolectric.buildActivity(SplashAD.class).setup().get();
            // Running the posted main-thread tasks lets the ad load and add its view to the splash
            // container.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
            // No activity has started yet; the game opens only once the ad closes.
            assertNull(shadowOf(splash).getNextStartedActivity());

            // Moving the clock on by the ad's countdown closes the ad, and the splash then starts
            // AppActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CSJSplashAd.COUNTDOWN_MILLIS));
            assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // "" is restored because GameSupportTest expects the splash code id to be empty.
            AdIds.splashCodeId = "";
        }
    }

    @Test
    public void bannerShowsInTheFrameAndCloseEmptiesIt() throws Exception {
        // The extra param comes back in data, so JS can tell which show is being answered.
        JSONObject answer = onlyAnswer("onBanner", "{\"func\":\"ShowBannerAD\",\"callback\":\"onBanner\",\"params\":{\"extra\":\"home\"}}");
        assertEquals(0, answer.getInt("errCode"));
        assertEquals("home", answer.getJSONObject("data").getString("extra"));
        // The banner view goes into the game's bottom frame.
        assertEquals(1, game.getFrameLayout().getChildCount());
        assertEquals(View.VISIBLE, game.getFrameLayout().getVisibility());

        // A second show replaces the banner on screen.
        onlyAnswer("onBanner", "{\"func\":\"ShowBannerAD\",\"callback\":\"onBanner\"}");
        assertEquals(1, game.getFrameLayout().getChildCount());

        // Close sends no answer to JS. It empties the frame and hides it as INVISIBLE, not GONE.
        assertTrue(RunGame.call("{\"func\":\"CloseBannerAD\",\"callback\":\"onBanner\"}").isEmpty());
        assertEquals(0, game.getFrameLayout().getChildCount());
        assertEquals(View.INVISIBLE, game.getFrameLayout().getVisibility());
    }

    @Test
    public void rewardVideoAnswersRewardSkipAndVideoError() throws Exception {
        String show = "{\"func\":\"ShowRewardAD\",\"callback\":\"onReward\",\"params\":{\"extra\":\"coins\"}}";
        JSONObject reward = onlyAnswer("onReward", show);
        assertEquals(0, reward.getInt("errCode"));
        assertEquals("coins", reward.getJSONObject("data").getString("extra"));

        // Each outcome has its own errCode: a reward gives 0, a skip gives 1 and a video error
        // gives -1.
        TTRewardVideoAd.skipNextShow = true;
        assertEquals(1, onlyAnswer("onReward", show).getInt("errCode"));

        TTRewardVideoAd.failNextShow = true;
        assertEquals(-1, onlyAnswer("onReward", show).getInt("errCode"));
    }

    @Test
    public void fullScreenVideoAnswersCloseAndSkip() throws Exception {
        String show = "{\"func\":\"ShowFullScreenAD\",\"callback\":\"onFull\"}";
        assertEquals(0, onlyAnswer("onFull", show).getInt("errCode"));

        TTFullScreenVideoAd.skipNextShow = true;
        // A skip may send more than one script, so only the first is checked, as answer demands
        // exactly one.
        List<String> scripts = RunGame.call(show);
        JSONObject skip = answer("onFull", scripts.subList(0, 1));
        assertEquals(1, skip.getInt("errCode"));
        // The skip answer carries its own message text as errStr.
        assertEquals("用户跳过广告", skip.getString("errStr"));
    }

    @Test
    public void loadErrorPassesTheSdkCodeAndMessage() throws Exception {
        // The banner's slot takes its code id when GameSupport first makes the banner.
        Field banner = GameSupport.class.getDeclaredField("adBanner");
        // adBanner is private to GameSupport, so it is reached through reflection.
        banner.setAccessible(true);
        String codeId = AdIds.bannerCodeId;
        AdIds.bannerCodeId = "";
        // Clearing the banner makes GameSupport build a new one with the empty code id.
        banner.set(GameSupport.getInstance(), null);
        try {
            JSONObject answer = onlyAnswer("onBanner", "{\"func\":\"ShowBannerAD\",\"callback\":\"onBanner\"}");
            // The SDK's error code and message pass through unchanged as errCode and errStr.
            assertEquals(TTAdNative.NO_CODE_ID, answer.getInt("errCode"));
            assertEquals(TTAdNative.NO_CODE_ID_MSG, answer.getString("errStr"));
        } finally {
            AdIds.bannerCodeId = codeId;
            // Cleared again so that later tests build a banner with the restored code id.
            banner.set(GameSupport.getInstance(), null);
        }
    }
}
