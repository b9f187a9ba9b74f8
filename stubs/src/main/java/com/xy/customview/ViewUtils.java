/*
 * Stand-in for the SDK's audit view: a solid notice placeholder over the content while the
 * remote "isAudit" switch is open.
 */
package com.xy.customview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.play.sdk.Configure;

public class ViewUtils {
    public static void setAuditview(Activity activity) {
        if (!Configure.isOpen(activity, "isAudit")) {
            return;
        }
        TextView notice = new TextView(activity);
        notice.setText("Audit");
        notice.setTextColor(Color.BLACK);
        notice.setBackgroundColor(Color.rgb(255, 193, 7));
        notice.setGravity(Gravity.CENTER);
        activity.addContentView(notice, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }
}
