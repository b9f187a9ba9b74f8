/*
 * Stand-in for the ad SDK's manager: no ad network is reached. It shows one solid placeholder
 * with a word on it for each kind of ad, in a full-screen container with the id that
 * BaseActivity's back key looks up.
 */
package com.play.manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.apache.cordova.CordovaWebView;

import java.util.ArrayList;
import java.util.List;

public class SdkManager {
    private static final SdkManager instance = new SdkManager();
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private Activity activity;
    private FrameLayout container;
    private final List<View> shown = new ArrayList<>();

    public static SdkManager getInstance() {
        return instance;
    }

    public void init(Activity activity, CordovaWebView webView) {
        this.activity = activity;
        container = new FrameLayout(activity);
        container.setId(4342274);
        activity.addContentView(container, new FrameLayout.LayoutParams(MATCH, MATCH));
        shown.add(container);
    }

    public void loadSpot() {
        show(container, "Interstitial ad", Color.rgb(21, 101, 192), new FrameLayout.LayoutParams(MATCH, MATCH));
    }

    public boolean showSplash(final ViewGroup parent) {
        View splash = show(parent, "Splash ad", Color.rgb(46, 125, 50), new ViewGroup.LayoutParams(MATCH, MATCH));
        splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parent.removeView(view);
            }
        });
        return true;
    }

    public void showBanner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        show(content, "Banner ad", Color.rgb(198, 40, 40), new FrameLayout.LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void onDestory() {
        for (View view : shown) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        shown.clear();
    }

    private View show(ViewGroup parent, String word, int color, ViewGroup.LayoutParams params) {
        TextView view = new TextView(activity);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        parent.addView(view, params);
        shown.add(view);
        return view;
    }
}
