package com.fenlalia.jump.helper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Each test starts the game as the start does and agrees to the protocol, as JS does first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
    AppActivity game;

    @Before
    public void startGame() throws Exception {
        game = RunGame.launch();
        RunGame.call("{\"func\":\"agreeAdProtocol\",\"callback\":\"onInit\"}");
        Cocos2dxJavascriptJavaBridge.scripts.clear();
    }

    /**
     * The JSON that JS gets from a script window['f']("..."), checked to go to callback.
     */
    static JSONObject answer(String callback, String script) throws Exception {
        String prefix = "window['" + callback + "'](";
        if (!script.startsWith(prefix)) {
            throw new AssertionError(script);
        }
        String literal = script.substring(prefix.length(), script.length() - 1);
        return new JSONObject((String) new JSONTokener(literal).nextValue());
    }

    /**
     * The one answer that reached JS since the test began.
     */
    static JSONObject theAnswer(String callback) throws Exception {
        List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;
        if (scripts.size() != 1) {
            throw new AssertionError(scripts);
        }
        return answer(callback, scripts.get(0));
    }

    /**
     * Calls Android as JS does and returns the one answer that reached JS.
     */
    static JSONObject onlyAnswer(String callback, String json) throws Exception {
        List<String> scripts = RunGame.call(json);
        if (scripts.size() != 1) {
            throw new AssertionError(scripts);
        }
        return answer(callback, scripts.get(0));
    }
}
