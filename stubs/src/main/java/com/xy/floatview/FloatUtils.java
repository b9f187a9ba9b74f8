/*
 * Stand-in for the SDK's floating button: a small solid placeholder with a word on it at the top
 * end of the content.
 */
package com.xy.floatview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatUtils {
    public static void addFloat(Activity activity) {
        TextView button = new TextView(activity);
        button.setText("Menu");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.rgb(106, 27, 154));
        button.setPadding(24, 24, 24, 24);
        activity.addContentView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
