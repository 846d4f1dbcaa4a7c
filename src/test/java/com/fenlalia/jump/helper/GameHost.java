/*
 * Base of the helper tests. Before each test it launches the game through RunGame, sends
 * agreeAdProtocol as JS does first, and clears the scripts that the bridge recorded, so a test
 * sees only its own answers. The static helpers turn one window['callback'](...) script into the
 * JSON object that JS would get.
 */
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
    /**
     * The running game activity, for tests that check its views or the intents it started.
     */
    AppActivity game;

    @Before
    public void startGame() throws Exception {
        game = RunGame.launch();
        RunGame.call("{\"func\":\"agreeAdProtocol\",\"callback\":\"onInit\"}");
        // Clearing drops the init answer, so theAnswer sees only what the test caused.
        Cocos2dxJavascriptJavaBridge.scripts.clear();
    }

    /**
     * The one script window['callback']("...") in scripts, as the JSON that JS gets.
     */
    static JSONObject answer(String callback, List<String> scripts) throws Exception {
        String prefix = "window['" + callback + "'](";
        // No script, more than one, or a script for another callback fails the test with the
        // scripts as the message.
        if (scripts.size() != 1 || !scripts.get(0).startsWith(prefix)) {
            throw new AssertionError(scripts);
        }
        // Cuts off the prefix and the closing parenthesis, leaving a string literal. For example,
        // window['onQQ']("{\"errCode\":0}") leaves "{\"errCode\":0}". JSONTokener unquotes that
        // literal and the text is then parsed as an object; a literal that is not a string fails
        // the cast.
        String literal = scripts.get(0).substring(prefix.length(), scripts.get(0).length() - 1);
        return new JSONObject((String) new JSONTokener(literal).nextValue());
    }

    /**
     * The one answer that reached JS since the test began.
     */
    static JSONObject theAnswer(String callback) throws Exception {
        return answer(callback, Cocos2dxJavascriptJavaBridge.scripts);
    }

    /**
     * Calls Android as JS does and returns the one answer that reached JS.
     */
    static JSONObject onlyAnswer(String callback, String json) throws Exception {
        return answer(callback, RunGame.call(json));
    }
}
