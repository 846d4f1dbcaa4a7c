// Stand-in for the Cocos2d-x JS engine's bridge: it runs no JS; it keeps and logs each script it is
// handed, so that a run or a test reads what JS got.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new ArrayList<>();

    /**
     * Returns void, where the engine's native evalString returns an int.
     */
    public static void evalString(String value) {
        Log.i("JS", value);
        scripts.add(value);
    }
}
