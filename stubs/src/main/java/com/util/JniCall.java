/*
 * Stand-in for the game SDK's native bridge: the one SharedPreferences file that holds the
 * game's switches.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

public class JniCall {
    public static SharedPreferences getShare(Context context) {
        return context.getSharedPreferences("jnicall", Context.MODE_PRIVATE);
    }
}
