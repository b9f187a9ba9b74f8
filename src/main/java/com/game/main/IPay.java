/*
 * Payment object that BaseActivity forwards its lifecycle, exit and purchase calls to.
 */
package com.game.main;

import android.content.Intent;

import com.zl.properties.ICall;

public interface IPay {
    void init();

    void onAttachedToWindow();

    void exit(ExitListener listener);

    void action(int id, ICall call);

    void onResume();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
