/*
 * Robolectric tests that drive MainActivity through ActivityController and check the views,
 * preferences, log lines and toasts it leaves. The stubs read their inputs from preference files
 * that the helpers fill first: "play_configure" stands for the remote configuration and "sp_utils"
 * for the SDK's stored values, and results are read back from JniCall's file. Time-based behaviour
 * is checked by moving the paused main looper's clock with idle, not by waiting.
 */
package com.game.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.util.JniCall;
import com.xy.scan.MyCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Opens a preference file of the test application; the stubs open these same files by name.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Reads pairs as key then value, so an odd count throws on pairs[i + 1]. Values are stored as
     * text because Configure parses them: getInt gives -1 for non-numbers, and isOpen accepts "1"
     * or "true". commit writes synchronously, so the values are there before the activity is
     * built.
     */
    private static void config(String... pairs) {
        SharedPreferences.Editor editor = prefs("play_configure").edit();
        for (int i = 0; i < pairs.length; i += 2) {
            editor.putString(pairs[i], pairs[i + 1]);
        }
        editor.commit();
    }

    /**
     * With no active network the Utils stub reports the device offline.
     */
    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Advances the main looper's clock, running every task posted to fall due within that many
     * seconds.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Needs an exact match of the whole message among the lines logged under that tag.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    /**
     * Checks only direct children of content, where SdkManager.showBanner puts its "Banner ad"
     * TextView.
     */
    private static boolean showsBanner(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView && "Banner ad".contentEquals(((TextView) content.getChildAt(i)).getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchSeedsPreferencesAddsOverlayLoadsPageAndShowsBannerLater() {
        prefs("sp_utils").edit().putString("cordova_webJson", "{\"url\":\"game.html\"}").commit();
        // setup takes the activity through create, start, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences jni = JniCall.getShare(activity);
        assertFalse(jni.getBoolean("is_dianxin", true));
        assertTrue(jni.getBoolean("pkg_btn_buy", false) && jni.getBoolean("key_pay_visible", false));
        // The url from the stored JSON is copied into "cordova_url", yet the page actually loaded
        // is index.html.
        assertEquals("game.html", prefs("sp_utils").getString("cordova_url", ""));
        assertTrue(MainActivity.webView.getUrl().endsWith("/index.html"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, activity.viewSplash.getParent());
        // Index above 0 means the splash overlay was added after another child, so it draws on top
        // of it.
        assertTrue(content.indexOfChild(activity.viewSplash) > 0);
        // 4342274 is the id of the ad container that SdkManager.init adds.
        assertNotNull(activity.findViewById(4342274));
        assertFalse(showsBanner(content));
        // The banner is absent right after launch and present once 10 s of looper time have
        // passed.
        idle(10);
        assertTrue(showsBanner(content));
    }

    @Test
    public void launchWithBadStoredJsonStillLoadsPage() {
        // The JSON has no url key; the launch must still load index.html.
        prefs("sp_utils").edit().putString("cordova_webJson", "{\"no\":1}").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MainActivity.webView.getUrl().endsWith("/index.html"));
    }

    @Test
    public void offlineStartAppliesConfigTable() {
        offline();
        // The blank " " cordova_url is expected to fall back to "index.html", and isDebug = 1 to
        // turn on key_title_debug.
        config("cordova_url", " ", "isDebug", "1", "isShowRate", "1");
        SharedPreferences jni = JniCall.getShare(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(2, jni.getInt("showpkg_rate", 0));
        assertEquals("index.html", jni.getString("cordova_url", ""));
        assertTrue(jni.getBoolean("key_title_debug", false));
        assertFalse(jni.getBoolean("key_exchange_visible", true));
        assertFalse(jni.contains("key_startIndex"));
    }

    @Test
    public void startIndexBecomes20WhenRateOffOrAudit() {
        offline();
        // Only the audit case is exercised here: isShowRate is open and isAudit is open, giving
        // 20.
        config("isShowRate", "1", "isAudit", "1");
        assertEquals(20, JniCall.getShare(Robolectric.buildActivity(MainActivity.class).setup().get()).getInt("key_startIndex", 0));
    }

    @Test
    public void onlineStartPollsConfiguration() throws InterruptedException {
        // rInterval "0" is expected to become 3, and the non-numeric showpkg_rate "x", which
        // Configure.getInt reads as -1, is expected to become 2.
        config("serverVersion", "1", "rInterval", "0", "activitIndex", "5", "isShowRate", "1",
                "showpkg_rate", "x", "pkg_btn_buy", "false", "is_showpackage", "true", "cordova_url", "a.html");
        SharedPreferences jni = JniCall.getShare(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Waits in real time, up to 50 × 100 ms = 5 s, for cordova_url to appear, instead of
        // advancing the looper.
        for (int i = 0; i < 50 && !jni.contains("cordova_url"); i++) {
            Thread.sleep(100);
        }
        assertTrue(jni.getBoolean("base_pay", false) && jni.getBoolean("base_showpackage", false));
        assertFalse(jni.getBoolean("pkg_btn_buy", true));
        assertEquals(3, jni.getInt("key_rate_interval", 0));
        assertEquals(5, jni.getInt("key_startIndex", 0));
        assertEquals(2, jni.getInt("showpkg_rate", 0));
        assertEquals("a.html", jni.getString("cordova_url", ""));
    }

    @Test
    public void resumeShowsSplashOnceIntervalPassedUnlessOpenadSet() {
        config("ad_resume", "1", "resumeTime", "20");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup splash = controller.get().viewSplash;
        // Moving startTimes back 29 s leaves the overlay empty. After a further 2 s, 31 s in all,
        // one splash child appears.
        controller.get().startTimes -= 29000;
        controller.pause().resume();
        assertEquals(0, splash.getChildCount());
        controller.get().startTimes -= 2000;
        controller.pause().resume();
        assertEquals(1, splash.getChildCount());
        // The stub's click listener removes the splash from its parent.
        splash.getChildAt(0).performClick();
        assertEquals(0, splash.getChildCount());
        // With "openad" set, even another 31 s shift shows no splash.
        prefs("sp_utils").edit().putBoolean("openad", true).commit();
        controller.get().startTimes -= 31000;
        controller.pause().resume();
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void resumeCancelsDelayKill() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // delayKill followed by a resume must not finish the activity, even after 30 s.
        controller.get().delayKill();
        controller.pause().resume();
        idle(30);
        assertFalse(controller.get().isFinishing());
        controller.get().delayKill();
        // With no resume after delayKill, the activity is finishing within 22 s of looper time.
        idle(22);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void pausePausesAnalyticsAndVideoAds() {
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        assertTrue(logged("UMGameAgent", "onPause") && logged("VideoADManager", "onPause"));
    }

    @Test
    public void backClearsAdContainerThenFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup ads = activity.findViewById(4342274);
        assertTrue(ads.getChildCount() > 0);
        // The first back press is consumed and only empties the ad container.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, ads.getChildCount());
        assertFalse(activity.isFinishing());
        // A full second press, down then up, reaches VideoADManager.onBackPressed and finishes the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(logged("VideoADManager", "onBackPressed"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanStartsCaptureAndShowsResult() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.doScan();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCaptureActivity.class.getName(), started.getComponent().getClassName());
        // A RESULT_OK intent carrying the SCAN_RESULT extra is stored in code and shown as a
        // toast.
        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "abc"));
        assertEquals("abc", activity.code);
        assertEquals("abc", ShadowToast.getTextOfLatestToast());
        // A cancelled result with null data toasts the fixed message asserted below.
        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("没有扫描到结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moveFileToAlbumCopiesExistingFile() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "shot.png");
        Files.write(file.toPath(), new byte[]{1, 2});
        // The AppUtil stub copies the bytes to Pictures/game/shot.png. A missing source returns
        // false.
        assertTrue(activity.moveFileToAlbum(file.getPath(), "game"));
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "game/shot.png");
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(copy.toPath()));
        assertFalse(activity.moveFileToAlbum(new File(activity.getCacheDir(), "none.png").getPath(), "game"));
    }

    @Test
    public void sendJsReachesPageThroughBridge() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getView gives the Android WebView under the Cordova wrapper, which shadowOf needs.
        WebView view = (WebView) MainActivity.webView.getView();
        // What cordova.js does on load: it enables the eval bridge (mode 3) through a prompt.
        shadowOf(view).getWebChromeClient().onJsPrompt(view, "https://localhost/index.html", null, "gap_init:3", new JsPromptResult(result -> { }));
        activity.sendJs();
        // Runs the tasks queued on the main looper, so the queued evaluation reaches the WebView.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("window.showAlert('Hello from native code!');"));
    }

    @Test
    public void unzipsAssetZipAndListsFiles() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        AssetsZipUtils.UnZipAssetsFolder(RuntimeEnvironment.getApplication(), "www.zip", dir.getPath());
        assertEquals(java.util.List.of("index.html"), AssetsZipUtils.getFilesAllName(dir + "/www"));
        assertNull(AssetsZipUtils.getFilesAllName(dir + "/none"));
    }
}
