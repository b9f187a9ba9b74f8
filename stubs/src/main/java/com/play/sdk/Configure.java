/*
 * Stand-in for the remote configuration service: the values that its server would send are read
 * from the SharedPreferences file "play_configure", which a try or a test fills with text.
 */
package com.play.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Configure {

    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences("play_configure", Context.MODE_PRIVATE).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        try {
            return Integer.parseInt(getConfigParams(context, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean isOpen(Context context, String key) {
        String value = getConfigParams(context, key).trim();
        return value.equals("1") || value.equalsIgnoreCase("true");
    }

    public static String getMetaByKey(Context context, String key) throws PackageManager.NameNotFoundException {
        Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        Object value = meta == null ? null : meta.get(key);
        return value == null ? "" : value.toString();
    }

    public static String getChannel(Context context) {
        try {
            return getMetaByKey(context, "UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void exitAd(Activity activity, boolean show) {
        activity.finish();
    }
}
