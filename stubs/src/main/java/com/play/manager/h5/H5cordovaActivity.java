/*
 * Stand-in for the ad SDK's web page activity: a Cordova activity that loads the URL given in
 * its "path" extra.
 */
package com.play.manager.h5;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class H5cordovaActivity extends CordovaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(getIntent().getStringExtra("path"));
    }
}
