/*
 * Stand-in for the native ad SDK's manager: no ad network is reached; it only keeps the activity.
 */
package com.play.nativead.common;

import android.app.Activity;
import android.util.Log;

public class ADManager {
    private static final ADManager instance = new ADManager();
    private Activity activity;

    public static ADManager getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        Log.i("ADManager", "init");
    }
}
