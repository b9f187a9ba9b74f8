/*
 * Base Cordova activity that connects a game's web view to ad, analytics and optional payment SDKs
 * across the Android lifecycle. onCreate builds a full-screen splash overlay, seeds flags in the
 * JniCall shared preferences and asks the overridable getPay2 for a payment object. Each later
 * lifecycle callback forwards to that object only when it is non-null. On resume a splash ad may
 * be shown again once enough time has passed, with startTimes as the shared timer. On every start,
 * remote configuration is copied into the JniCall preferences, both directly and through the key
 * table in game_config.dat.
 */
package com.game.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.play.manager.SdkManager;
import com.play.nativead.common.ADManager;
import com.play.sdk.Configure;
import com.play.util.Utils;
import com.play.video.common.VideoADManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.util.AppUtil;
import com.util.EventLog;
import com.util.JniCall;
import com.util.JsUtil;
import com.xy.scan.MyCaptureActivity;
import com.xy.utils.SpUtils;
import com.xy.utils.ToastUtils;
import com.zl.properties.ICall;

import org.apache.cordova.CordovaActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class BaseActivity extends CordovaActivity {

    Bundle savedInstanceState;
    JniCall listener=null;
    IPay pay=null;
    RelativeLayout viewSplash=null;
    /**
     * Millisecond timestamp of creation or of the last resume splash; showSplashByResume measures
     * the elapsed interval from it.
     */
    long startTimes=0;
    protected android.os.Handler handler=new android.os.Handler();
    /**
     * True between onResume and onPause, false otherwise.
     */
    boolean statusFlag=false;
    /**
     * Contents of the last successful barcode scan, set in onActivityResult.
     */
    String code="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the Cordova view the content now: loadUrl would otherwise set it later and drop
        // the overlay and every view added before it.
        init();
        // The overlay must exist before addSplashLogo runs so a subclass can fill it; it is added
        // only after setup so it sits above the Cordova content.
        viewSplash=new RelativeLayout(this);
        addSplashLogo();
        initJni(savedInstanceState);
        initPay();
        initWk();
        addContentView(viewSplash, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Starts the resume-splash timer, so the first resume splash waits the full configured
        // interval from launch.
        startTimes=System.currentTimeMillis();
    }


    Runnable wkRun=new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Posted by delayKill; it runs kill after the delay unless onResume removes it first.
     */
    Runnable dieRun=new Runnable() {
        @Override
        public void run() {
            kill();
        }
    };

    public void initWk() {
        try {
            Configure.getMetaByKey(BaseActivity.this,"UMENG_APPKEY");
        }catch (Exception e){

        }
    }

    /**
     * Initialises analytics first, then the SDK manager with the Cordova appView, then the video
     * and native ad managers, and calls loadSpot last once they are set up; appView must already
     * exist, so subclasses call this after loading the page.
     */
    protected void initSDK(){
        EventLog.getInstance().onEvent(EventLog.GAMEMAIN_INITSDK_CODE);

        UMConfigure.init(this, 1, null);
        SdkManager.getInstance().init(this, appView);
        UMGameAgent.init(this);
        UMGameAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
        VideoADManager.getInstance().init(this);
        ADManager.getInstance().init(this);
        SdkManager.getInstance().loadSpot();

    }


    private void initJni(Bundle savedInstanceState) {
        EventLog.getInstance().onEvent(EventLog.GAMEMAIN_INITJNI_CODE);
        // commit writes synchronously, so these defaults exist before initPay runs and before
        // initSwitch can overwrite pkg_btn_buy on start.
        JniCall.getShare(this).edit().putBoolean("is_dianxin", false)
                .putBoolean("pkg_btn_buy", true)
                .putBoolean("key_pay_visible", true).commit();
    }

    public boolean isOpen() {
        return false;
    }

    /**
     * Subclass hook; returning null here means every pay-forwarding call in this class is skipped.
     */
    public IPay getPay2(){
        return null;
    }


    public void initPay() {
        EventLog.getInstance().onEvent(EventLog.GAMEMAIN_INITPAY_CODE);
        pay = getPay2();
        if (pay != null) {
            pay.init();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pay != null) {
            pay.onAttachedToWindow();
        }
    }


    private void exitback() {
        Configure.getChannel(this);
        if (pay!=null){
            // On confirmed exit, finish is posted 150 ms later on a new main-thread handler;
            // cancel leaves the activity running.
            pay.exit(new ExitListener() {
                @Override
                public void exit() {
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },150);
                }

                @Override
                public void cancel() {

                }
            });
        }else {
            // Without a payment object, exit handling is handed to Configure.exitAd.
            Configure.exitAd(this,false);
        }
    }


    /**
     * Forwards a purchase action with its callback to the payment object; does nothing when there
     * is none.
     */
    void spend(int id,ICall icall){
        if (pay != null) {
            pay.action(id, icall);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
        if (pay!=null){        	
        	pay.onResume();
        }
        // Runs before the kill callbacks are removed; its result decides whether the Cocos2dx
        // resume below is skipped.
        boolean splashShown=showSplashByResume();
        // Removing both callbacks cancels a kill scheduled by delayKill when the user returns in
        // time.
        handler.removeCallbacks(wkRun);
        handler.removeCallbacks(dieRun);
        statusFlag=true;
        VideoADManager.getInstance().onResume();
        // Resume the Cocos2dx runtime when no splash was shown
        if (!splashShown&&JsUtil.islib() == 2) {
            setUnityResumes();
        }
    }

    private static void setUnityResumes() {
        try {
            Class<?> cocosActivity = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
            Method setUnityResume = cocosActivity.getDeclaredMethod("setUnityResume");
            setUnityResume.invoke(null);
        } catch (Exception e) {

        }

    }


    /**
     * Returns true only when a splash ad was shown on this resume; the openad flag disables it
     * entirely.
     */
    protected boolean showSplashByResume(){
        if(SpUtils.getBoolean(this,"openad")){
            return false;
        }
        int time=Configure.getInt(BaseActivity.this,"resumeTime");
        if(time<30){
            time=30;
        }
        try {
            // Seconds are truncated by integer division: with time 60, 59.9 s since the last
            // splash gives 59 and no splash, while 90 s shows one if ad_resume is open.
            if(viewSplash!=null
                    &&(System.currentTimeMillis()-startTimes)/1000>=time
                    && Configure.isOpen(this,"ad_resume")){
                // Clears the previous splash's views so the new ad is not stacked on old ones.
                if (viewSplash.getChildCount()>0){
                    viewSplash.removeAllViews();
                }
                // The timer is reset before showing, so the next resume again waits the full
                // interval.
                startTimes=System.currentTimeMillis();
                return SdkManager.getInstance().showSplash(viewSplash);
            }
        }catch (Exception e){

        }
        // Also reached when any check above throws, so a failing lookup just skips the splash.
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        statusFlag=false;
        UMGameAgent.onPause(this);
        if (pay!=null){        	
            pay.onPause();
        }
        VideoADManager.getInstance().onPause();
    }

    @Override
    public void onStart() {
        super.onStart();        
        // Refreshes the preference switches each time the activity becomes visible, not only at
        // launch.
        initSwitch();
    }    

    @Override
    public void onStop() {
        super.onStop();        
    }

    /**
     * Opens the scanner with MyCaptureActivity; the result comes back through onActivityResult.
     */
    public void doScan() {
        IntentIntegrator integrator = new IntentIntegrator(BaseActivity.this);
        integrator.setCaptureActivity(MyCaptureActivity.class);
        integrator.initiateScan();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pay!=null){        	
            pay.onActivityResult(requestCode, resultCode, data);
        }

        // parseActivityResult returns null for request codes that are not the scanner's; those
        // results were already handed to Cordova above.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // handle scan result
            if (result.getContents() == null) {
                ToastUtils.showLongToast("没有扫描到结果");
            } else {
                code = result.getContents();
                ToastUtils.showLongToast(code);
            }
        }

    }



    @Override
    public void onDestroy() {
        if (pay!=null){
            pay.onDestroy();
        }
        super.onDestroy();        
    }

    @Override
    public void finish(){
        kill();
    }

    void kill(){
        // The activity is finished first; SDK and analytics teardown exceptions are ignored so
        // they cannot block closing.
        super.finish();
        try {
            SdkManager.getInstance().onDestory();
            UMGameAgent.onKillProcess(this);
        }catch (Exception e){}
    }

    /**
     * Sends the user to the home screen and schedules dieRun to kill the activity after 22
     * seconds; a resume before then cancels it.
     */
    void delayKill(){
        handler.removeCallbacks(wkRun);
        handler.removeCallbacks(dieRun);
        handler.postDelayed(wkRun, 20000);
        handler.postDelayed(dieRun, 22000);
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }catch (Exception e){}
    }


    @Override
    public void onBackPressed() {
        // The video ad manager handles the back press first, then the activity finishes regardless
        // of what it does.
        VideoADManager.getInstance().onBackPressed();
        finish();
    }

    /**
     * Empty hook; subclasses can add logo views to viewSplash here during onCreate.
     */
    public void addSplashLogo() {
    }

    /**
     * With network, a background thread polls the remote configuration; without it, only the
     * game_config.dat table is applied, on the calling thread.
     */
    private void initSwitch(){
        if(Utils.isNetworkAvailable(this)){
            new Thread(){
                @Override
                public void run() {
                    int index=0;
                    long k=0;
                    // Polls once per second: if config is ready at once, it writes at k=0 and
                    // k=1000 and stops when index reaches 2; if it first appears at k=3000, one
                    // write then break; if never, it stops after six sleeps when k reaches 6000.
                    while (true){
                        if (Configure.getInt(BaseActivity.this, "serverVersion") > -1) {
                            index++;
                            SharedPreferences settings = JniCall.getShare(BaseActivity.this);
                            int activitIndex =Configure.getInt(BaseActivity.this, "activitIndex");
                            int rateInterval=Configure.getInt(BaseActivity.this, "rInterval");
                            boolean is_show=getBooleanV("is_showpackage",true);
                            boolean pkg_btn_buy=getBooleanV("pkg_btn_buy",true);
                            boolean key_exchange_visible= Configure.isOpen(BaseActivity.this, "exchangeVisible");
                            boolean key_freegold_visible=getBooleanV("freegold_visible",false);//是否显示金福利
                            boolean key_luckypkg_isshow=getBooleanV("luckypkg_isshow",false);

                            int rate=2;
                            try {
                                rate=Integer.parseInt(Configure.getConfigParams(BaseActivity.this,"showpkg_rate"));
                            }catch (Exception e){}
                            // The interval has a floor of 3, so a missing value of -1 or a
                            // configured 0 is stored as 3.
                            if(rateInterval<3){
                                rateInterval=3;
                            }
                            settings.edit().putBoolean("base_pay", true)
                                    .putBoolean("base_showpackage",is_show)
                                    .putBoolean("key_exchange_visible",key_exchange_visible)
                                    .putBoolean("key_freegold_visible",key_freegold_visible)
                                    .putBoolean("key_luckypkg_isshow",key_luckypkg_isshow)
                                    .putBoolean("key_title_debug", Configure.isOpen(BaseActivity.this, "isDebug"))
                                    .putInt("key_rate_interval", rateInterval)
                                    .putInt("key_startIndex", activitIndex)
                                    .putBoolean("pkg_btn_buy",pkg_btn_buy)
                                    .putInt("showpkg_rate",rate)
                                    .commit();
                            // Runs after the fixed keys are committed, so table entries with the
                            // same preference keys overwrite them.
                            putSwitch(settings);
                            if(k>1000){
                                break;
                            }
                        }

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        k+=1000;
                        if(k>5000 || index>1){
                            break;
                        }
                    }
                }
            }.start();
        }else {
            putSwitch(JniCall.getShare(BaseActivity.this));
        }
    }


    /**
     * Each entry in game_config.dat maps a preference key (lkey) to a config key (rkey), with an
     * optional type (dtype) and default (dvalue); entries with no recognised type are treated as
     * booleans.
     */
    public void putSwitch(SharedPreferences settings){
        String json = AppUtil.getData(this, "game_config.dat");
        try {
            JSONArray array = new JSONArray(json);
            SharedPreferences.Editor editor=settings.edit();
            int size=array.length();
            for (int i=0;i<size;i++){
                JSONObject object=array.getJSONObject(i);
                String key=object.getString("lkey");
                String v=object.getString("rkey");
                String type="";
                if(!object.isNull("dtype")) {
                    type = object.getString("dtype");
                }
                String dvalue="";
                if(!object.isNull("dvalue")) {
                    dvalue = object.getString("dvalue");
                }
                if(type.equals("int")){
                    int intV=Configure.getInt(this,v);
                    // -1 means the int config is absent, so the default is parsed; if dvalue is
                    // empty or not a number, -1 is stored.
                    if (intV==-1){
                        try {
                            intV=Integer.parseInt(dvalue);
                        }catch (Exception e){}
                        editor.putInt(key,intV);
                        continue;
                    }
                    editor.putInt(key,intV);
                }else if(type.equals("string")){
                    String result=Configure.getConfigParams(this,v);
                    // A blank or whitespace-only config value falls back to dvalue, which is
                    // itself empty when the entry has none.
                    if(!"".equals(result.trim())) {
                        editor.putString(key, result);
                    }else {
                        editor.putString(key, dvalue);
                    }
                }else {
                    boolean flag= Configure.isOpen(this,v);

                    editor.putBoolean(key,flag);
                    // Checked for every boolean entry, so when isShowRate is off or isAudit is on,
                    // key_startIndex becomes 20 and replaces the activitIndex written by
                    // initSwitch.
                    if(!Configure.isOpen(this,"isShowRate") || Configure.isOpen(this,"isAudit")){
                        editor.putInt("key_startIndex",20);
                    }
                }
            }
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The default is returned only when the lookup throws; otherwise Boolean.parseBoolean gives
     * true only for "true" in any case, and false for anything else, including null.
     */
    boolean getBooleanV(String key,boolean v){
        try {
            String str= Configure.getConfigParams(BaseActivity.this,key);
            v = Boolean.parseBoolean(str);
        }catch (Exception e){

        }
        return v;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // If the view with this fixed id has children, the back key clears them and is consumed
        // instead of reaching onBackPressed.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
            View contentView = findViewById(4342274);
            if (contentView!=null){
                ViewGroup viewGroup=(ViewGroup)contentView;
                if(viewGroup.getChildCount()>0){
                    viewGroup.removeAllViews();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }


    public boolean moveFileToAlbum(String fileName,String albumName){
        return AppUtil.moveFileToAlbum(this,fileName,albumName);
    }
}
