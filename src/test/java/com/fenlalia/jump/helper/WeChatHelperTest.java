/*
 * Tests WeChat login and share along the path that WeChat's answer takes. weChatAnswers installs
 * WeChat, runs the command and catches the request intent sent to WeChat. It then sends the
 * response to WXEntryActivity through MMessageActV2 from a context that reports WeChat's package.
 * Finally it starts that answer intent, so the helper reports the response to JS.
 */
package com.fenlalia.jump.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WeChatHelperTest extends GameHost {
    private static final String WECHAT = "com.tencent.mm";

    /**
     * WeChat is installed, takes the request that the call sends, and answers with the response by
     * starting the app's WXEntryActivity.
     */
    private Intent weChatAnswers(String json, BaseResp response) throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT;
        // WeChatHelper checks that WeChat is installed before sending, so the package must be
        // present.
        shadowOf(game.getPackageManager()).installPackage(weChat);
        assertTrue(RunGame.call(json).isEmpty());
        // The request is read from the application, not the game activity.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WECHAT, request.getComponent().getPackageName());

        // The args point the answer at this app's WXEntryActivity and carry the response packed
        // into a bundle.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = game.getPackageName();
        args.targetClassName = "com.fenlalia.jump.wxapi.WXEntryActivity";
        args.bundle = new Bundle();
        response.toBundle(args.bundle);
        // The wrapper reports WeChat's package name, so the answer is sent as if from WeChat.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        }, args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Adds the token extra that the SDK's handleIntent checks, so the entry passes the answer
        // on instead of finishing.
        RunGame.start(answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
        // The request is returned so that a test can check what was shared.
        return request;
    }

    @Test
    public void loginAnswersWeChatsCode() throws Exception {
        SendAuth.Resp response = new SendAuth.Resp();
        response.code = "code1";
        weChatAnswers("{\"func\":\"LoginWechat\",\"callback\":\"onWechat\"}", response);
        JSONObject answer = theAnswer("onWechat");
        assertEquals(0, answer.getInt("errCode"));
        assertEquals("code1", answer.getJSONObject("data").getString("code"));
    }

    @Test
    public void loginWithoutWeChatFailsAtOnce() throws Exception {
        // Without WeChat installed, -1 comes back at once and no request is sent.
        assertEquals(-1, onlyAnswer("onWechat", "{\"func\":\"LoginWechat\",\"callback\":\"onWechat\"}").getInt("errCode"));
    }

    @Test
    public void shareAnswersWeChatsError() throws Exception {
        SendMessageToWX.Resp response = new SendMessageToWX.Resp();
        response.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        response.errStr = "cancelled";
        Intent request = weChatAnswers("{\"func\":\"ShareWechat\",\"callback\":\"onShare\",\"params\":{\"text\":\"hi\"}}", response);
        // The share request is rebuilt from the sent intent's extras. This checks that the title
        // and URL come from QQHelper and the description from the "text" param.
        SendMessageToWX.Req shared = new SendMessageToWX.Req(request.getExtras());
        assertEquals(QQHelper.shareTitle, shared.message.title);
        assertEquals("hi", shared.message.description);
        assertEquals(QQHelper.shareUrl, ((WXWebpageObject) shared.message.mediaObject).webpageUrl);
        JSONObject answer = theAnswer("onShare");
        // WeChat's cancel code and message pass through unchanged.
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, answer.getInt("errCode"));
        assertEquals("cancelled", answer.getString("errStr"));
    }
}
