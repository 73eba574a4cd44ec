package com.example.pc.blur_camera;

import android.util.Log;

/**
 * Writes debug lines to the Android log.
 */
public final class DebugLog {
    private static final String TAG = "BlurCamera";

    /**
     * Logs at debug level under one tag, so logcat can filter by it.
     */
    public static void log(String message) {
        Log.d(TAG, message);
    }
}
