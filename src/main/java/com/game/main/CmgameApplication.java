/*
 * Application class registered in the manifest; keeps the application context for code that has
 * no activity at hand.
 */
package com.game.main;

import android.app.Application;
import android.content.Context;

public class CmgameApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }
}
