/*
 * Launch activity that loads the Cordova start page, then starts the SDKs through
 * BaseActivity.initSDK and shows a banner ad ten seconds later. A page URL stored in preferences
 * under cordova_webJson is copied to cordova_url before loading.
 */
package com.game.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.play.manager.SdkManager;
import com.play.manager.h5.H5cordovaActivity;
import com.util.EventLog;
import com.xy.customview.ViewUtils;
import com.xy.floatview.FloatUtils;
import com.xy.utils.SpUtils;

import java.io.File;
import java.util.List;

import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Static handle to the Cordova view, set once the SDKs are started so other code can reach the
     * page.
     */
    public static CordovaWebView webView = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FloatUtils.addFloat(this);
        ViewUtils.setAuditview(this);
        EventLog.getInstance().onEvent(EventLog.GAMEMAIN_ONCREATE_CODE);
        String data = SpUtils.getStr(this,"cordova_webJson");
        try{
            JSONObject js = new JSONObject(data);
            // The substring test only guards the lookup; if the JSON has no url key, getString
            // throws and the catch branch still loads the page.
            if(data.contains("url")){
                String url = js.getString("url");
                SpUtils.put(this, "cordova_url",url);
            }
            loadUrl(launchUrl);
        }catch(Exception e){
            Log.e("jsUtil",data+"startWeb" + "-------------------" + e.getMessage());
            // Any parse failure, including a missing or empty stored string, is logged and the
            // launch page is loaded anyway.
            loadUrl(launchUrl);
        }

        // Called after loadUrl so appView is in place when the SDK manager receives it.
        initSDK();
        webView = appView;
        // The banner is delayed ten seconds on the activity handler so it appears after the page
        // has had time to start.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().showBanner();
            }
        },10000);
    }

    private void readFile(){
        //assent目录下读取文件
        try {
            AssetsZipUtils.UnZipAssetsFolder(CmgameApplication.mContext, "www.zip", CmgameApplication.mContext.getExternalCacheDir().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //遍历本地文件
        List<String> listFileName = AssetsZipUtils.getFilesAllName(CmgameApplication.mContext.getExternalCacheDir().toString()+ File.separator + "www");
        if(listFileName !=null && listFileName.size() >0){
            for (int i = 0; i < listFileName.size(); i++) {
                Log.e("Device", "www文件名称：" + listFileName.get(i));
            }
        }
    }

    /**
     * Runs a JavaScript call to window.showAlert in the loaded page; the page must define that
     * function.
     */
    public void sendJs(){
        //给html发送数据
        Log.e("MainActivity","============================");
        Log.e("MainActivity",getCacheDir()+"============================" + appView.getUrl());
        String url = "javascript:" + "window.showAlert('Hello from native code!');";
        appView.sendJavascript(url);
    }

    @Override
    public void onDestroy() {
        // Drops the static handle so a destroyed activity's view is not kept alive.
        if (webView == appView) {
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Opens H5cordovaActivity with a fixed web address passed as the path extra.
     */
    private void startAct(){
        Intent intent = new Intent(this,H5cordovaActivity.class);
        intent.putExtra("path", "https://www.baidu.com");
        startActivity(intent);
    }
}
