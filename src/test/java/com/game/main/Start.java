/*
 * The start command: launches MainActivity under Robolectric, its host here, through create,
 * start and resume, and prints what it shows.
 */
package com.game.main;

import android.view.ViewGroup;

import com.util.JniCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Loaded page: " + MainActivity.webView.getUrl());
        ViewGroup splash = activity.viewSplash;
        System.out.println("Splash overlay views: " + splash.getChildCount());
        for (int i = 0; i < splash.getChildCount(); i++) {
            System.out.println("Splash overlay view: " + splash.getChildAt(i));
        }
        System.out.println("JniCall preferences: " + JniCall.getShare(activity).getAll());
    }
}
