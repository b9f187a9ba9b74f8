/*
 * Stand-in for the game SDK's event log: it writes each event code to the Android log.
 */
package com.util;

import android.util.Log;

public class EventLog {
    public static final int GAMEMAIN_ONCREATE_CODE = 1;
    public static final int GAMEMAIN_INITSDK_CODE = 2;
    public static final int GAMEMAIN_INITJNI_CODE = 3;
    public static final int GAMEMAIN_INITPAY_CODE = 4;
    private static final EventLog instance = new EventLog();

    public static EventLog getInstance() {
        return instance;
    }

    public void onEvent(int code) {
        Log.i("EventLog", "event " + code);
    }
}
