// Stand-in for the Cocos2d-x engine's helper: it keeps the game's activity; the engine's GL thread
// is the caller's thread here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class Cocos2dxHelper {
    private static Activity sActivity = null;

    /**
     * Only keeps the activity, whereas the engine's init also prepares its native side.
     */
    static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }

    /**
     * Listens to the accelerometer; the engine would hand each reading on to the game.
     */
    public static void initAccelerometer() {
        SensorManager sensorManager = (SensorManager) sActivity.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(new SensorEventListener() {
            // Readings are dropped here, not passed to native code.
            @Override public void onSensorChanged(SensorEvent event) {}
            @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {}
        }, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }
}
