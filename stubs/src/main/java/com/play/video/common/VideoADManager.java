/*
 * Stand-in for the video ad SDK's manager: no ad network is reached; it keeps the activity and
 * logs the lifecycle calls it gets.
 */
package com.play.video.common;

import android.app.Activity;
import android.util.Log;

public class VideoADManager {
    private static final VideoADManager instance = new VideoADManager();
    private Activity activity;

    public static VideoADManager getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        Log.i("VideoADManager", "init");
    }

    public void onResume() {
        Log.i("VideoADManager", "onResume");
    }

    public void onPause() {
        Log.i("VideoADManager", "onPause");
    }

    public void onBackPressed() {
        Log.i("VideoADManager", "onBackPressed");
    }
}
