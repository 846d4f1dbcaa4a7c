/*
 * Drives the app without a device. launch follows the started activities from the launcher entry
 * to AppActivity. start resolves an intent through the manifest and runs the activity's lifecycle.
 * call passes one JSON command to GameSupport.CallAndroid and returns only the scripts it added to
 * the bridge's shared list. GameHost and the tests reuse these three, and run is the command-file
 * entry.
 */
package com.fenlalia.jump.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, with Robolectric as the Android host: launches the launcher activity that the manifest
 * names, follows the activities it starts into the game's, then hands each line of the commands
 * file (JS's JSON, one a line) to GameSupport.CallAndroid as JS does and prints each script that
 * reached the JS engine. Run: mvn -B test -Dtest=RunGame -Dcommands=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

    /**
     * Starts the app as Android's launcher does and returns the game's activity once it runs.
     */
    static AppActivity launch() throws ClassNotFoundException {
        // Limiting the intent to this app's package makes the launcher entry resolve to this app's
        // activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // Each activity before the game must start the next one; its started intent feeds the next
        // round until AppActivity is reached.
        while (!(activity instanceof AppActivity)) {
            activity = start(intent);
            System.out.println("activity: " + activity.getClass().getSimpleName());
            // getNextStartedActivity takes the intent off the shadow's queue, so it is not read
            // twice.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return (AppActivity) activity;
    }

    /**
     * Starts the activity, or activity-alias, that the manifest gives for the intent, and lets the
     * main thread run.
     */
    static Activity start(Intent intent) throws ClassNotFoundException {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        // An activity-alias names its real class in targetActivity; for a plain activity that
        // field is null and name is the class.
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        // setup takes the activity through create, start, resume and being visible.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        // runToEndOfTasks also runs delayed tasks, moving the clock on, so timers such as a
        // splash's finish within this call.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return activity;
    }

    /**
     * Calls Android as JS does, lets the main thread run, and returns the scripts that reached JS.
     */
    static List<String> call(String json) {
        // The count is taken first so that only scripts added by this call are returned.
        int seen = Cocos2dxJavascriptJavaBridge.scripts.size();
        GameSupport.CallAndroid(json);
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        // Copied, so later scripts do not change the list that was returned.
        return new ArrayList<>(Cocos2dxJavascriptJavaBridge.scripts.subList(seen, Cocos2dxJavascriptJavaBridge.scripts.size()));
    }

    @Test
    public void run() throws Exception {
        launch();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
            // Blank lines in the commands file are skipped.
            if (!line.isBlank()) {
                System.out.println("JS: " + line);
                for (String script : call(line)) {
                    System.out.println("  " + script);
                }
            }
        }
    }
}
