/*
 * Stand-in for Umeng's game analytics agent (com.umeng.umsdk:game is not served): it hands each
 * call on to MobclickAgent of com.umeng.umsdk:common.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {

    public static void init(Context context) {
        Log.i("UMGameAgent", "init");
    }

    public static void setScenarioType(Context context, MobclickAgent.EScenarioType type) {
        MobclickAgent.setScenarioType(context, type);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
        Log.i("UMGameAgent", "onResume");
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
        Log.i("UMGameAgent", "onPause");
    }

    public static void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }
}
