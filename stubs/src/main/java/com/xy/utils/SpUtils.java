/*
 * Stand-in for the SDK's preference helper, over the SharedPreferences file "sp_utils".
 */
package com.xy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SharedPreferences share(Context context) {
        return context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return share(context).getBoolean(key, false);
    }

    public static String getStr(Context context, String key) {
        return share(context).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        share(context).edit().putString(key, value).apply();
    }
}
