/*
 * Robolectric tests that launch MainActivity, drive AdHelper's static entry points and check what
 * reached the log and the JS bridge. The SDK classes post their answers to the main looper, so a
 * test calls idle() after an action before it asserts. Logs are the observable output: the ftest4
 * tag for AdHelper's own messages, NativeAd for item show and click reports, and ConchJNI for
 * scripts handed to the JS engine. AdHelper keeps its ids, data and views in static fields, so
 * reset() puts them back after every test to keep the tests independent.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdParams;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Each ad type and bridge call from the start, as MainActivity sets it going, through the SDKs' stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    /**
     * Captured when the class loads, so reset() can restore the ids that tests overwrite.
     */
    private static final String SPLASH_ID = AdHelper.splashID;
    private static final String REWARD_VIDEO_ID = AdHelper.rewardVideoID;

    /**
     * Kept so a test can later drive the activity through onDestroy.
     */
    private ActivityController<MainActivity> controller;

    /**
     * setup() runs create, start and resume; idle() then runs every posted answer, including those
     * posted by earlier answers such as the splash dismissal, so initAdScene has run before the
     * test goes on.
     */
    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the device off the network, for the SDKs' requests. */
    private static void goOffline() {
        // With no active network, RewardVideoAd.loadAd answers NO_NETWORK, because BaseAd.offline
        // reads this same ConnectivityManager through the application context.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * ShadowLog keeps every log of the current test, so counts add up across launches: a second
     * launch in one test gives 2, not 1.
     */
    private static int count(String tag, String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.equals(msg)) n++;
        return n;
    }

    /** The scripts that reached the JS engine. */
    private static List<String> js() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) scripts.add(item.msg);
        return scripts;
    }

    /**
     * With no script logged, get(-1) throws and the test fails with IndexOutOfBoundsException
     * instead of an assertion message.
     */
    private static String lastJs() {
        List<String> scripts = js();
        return scripts.get(scripts.size() - 1);
    }

    /** The two strings of the last window.Moyu.msg2Js call, as JS reads them. */
    private static JSONArray lastMsg2Js() throws Exception {
        String script = lastJs(), call = "window.Moyu.msg2Js(";
        assertTrue(script, script.startsWith(call) && script.endsWith(")"));
        // Wrapping the argument list in brackets lets JSON parse the two arguments, which holds
        // only while msg2Js writes each one as a JSON string literal: window.Moyu.msg2Js("a","b")
        // gives ["a","b"].
        return new JSONArray("[" + script.substring(call.length(), script.length() - 1) + "]");
    }

    /**
     * AdHelper's state is static and outlives the activity, so the ads are released first and
     * every field a test may set goes back to its starting value.
     */
    @After
    public void reset() {
        AdHelper.destroyAdScene();
        AdHelper.splashID = SPLASH_ID;
        AdHelper.rewardVideoID = REWARD_VIDEO_ID;
        // These units start empty; a test that uses one sets its id before launch or before that
        // unit's init call.
        AdHelper.insertVideoID = AdHelper.nativeBannerID = AdHelper.nativeInsertID = "";
        AdHelper.nativeVideoID = AdHelper.nativeTempletID = AdHelper.nativeAdvanceID = "";
        AdHelper.nativeBannerData = AdHelper.nativeInsertData = AdHelper.nativeVideoData = null;
        AdHelper.mNowActivity = null;
        // A test clears this flag to block scripts; setting it back keeps runJS working in the
        // tests that follow.
        ConchJNI.g_bInitialized = true;
    }

    @Test
    public void start() {
        MainActivity activity = launch();
        assertEquals(1, count("MobAdManager", "init " + AdHelper.appid));
        assertEquals(1, count("GameCenterSDK", "doLogin"));
        assertEquals(1, count("ftest4", "ftest4===SplashAd_onAdShow1"));
        assertEquals(1, count("ftest4", "ftest4===initAdScene"));
        // The root view equals the decor view only when the banner was added to the activity's own
        // window.
        assertSame(activity.getWindow().getDecorView(), AdHelper.bannerView.getRootView());
        assertNotNull(AdHelper.rewardVideoAd);

        controller.destroy();
        assertNull(AdHelper.rewardVideoAd);
        assertEquals(1, count("MobAdManager", "exit " + activity));
    }

    @Test
    public void aFailedLoginOrSplashStillContinuesOnce() {
        AdHelper.splashID = "";
        launch();
        assertEquals(1, count("ftest4", "ftest4===initAdScene"));

        AdHelper.splashID = SPLASH_ID;
        goOffline();
        launch();
        assertEquals(1, count("ftest4", "ftest4===SplashAd_onAdShow1"));
        assertEquals(2, count("ftest4", "ftest4===initAdScene"));
    }

    @Test
    public void rewardVideo() {
        launch();
        AdHelper.showVideo();
        idle();
        assertEquals("window.Moyu.onMoyuAdBack('0')", lastJs());

        goOffline();
        AdHelper.showVideo();
        idle();
        assertEquals("window.Moyu.onMoyuAdBack('1')", lastJs());
    }

    @Test
    public void showVideoWithoutAnAdAnswersAtOnce() {
        launch();
        AdHelper.destroyAdScene();
        AdHelper.showVideo();
        assertEquals("window.Moyu.onMoyuAdBack('1')", lastJs());

        AdHelper.rewardVideoID = "";
        AdHelper.showVideo();
        assertEquals("window.Moyu.onMoyuAdBack('0')", lastJs());
    }

    @Test
    public void msg2JavaCreatesTheRewardVideo() {
        launch();
        AdHelper.destroyAdScene();
        AdHelper.msg2Java("rewardedVideoAd.create", "{}");
        AdHelper.showVideo();
        idle();
        assertEquals("window.Moyu.onMoyuAdBack('0')", lastJs());
    }

    @Test
    public void interstitial() {
        launch();
        AdHelper.showInsert();
        idle();
        assertEquals(1, count("ftest4", "ftest4===InsertAd.onAdShow==="));
    }

    @Test
    public void interstitialVideo() {
        AdHelper.insertVideoID = "insert-video";
        launch();
        AdHelper.initInsertVideo();
        AdHelper.showInsertVideo();
        idle();
        assertEquals(1, count("ftest4", "ftest4===InsertVideoAd.onAdShow==="));
    }

    @Test
    public void banner() {
        launch();
        assertEquals(View.INVISIBLE, AdHelper.bannerView.getVisibility());
        AdHelper.showBanner(true);
        idle();
        assertEquals(View.VISIBLE, AdHelper.bannerView.getVisibility());
        assertEquals(2, count("ftest4", "ftest4===BannerAd.onAdReady==="));
        AdHelper.showBanner(false);
        assertEquals(View.INVISIBLE, AdHelper.bannerView.getVisibility());
    }

    @Test
    public void nativeBanner() throws Exception {
        AdHelper.nativeBannerID = "native-banner";
        launch();
        AdHelper.loadNativeBanner(null);
        idle();
        JSONArray call = lastMsg2Js();
        assertEquals("nativeBanner.onLoad", call.getString(0));
        JSONArray items = new JSONArray(call.getString(1));
        assertEquals(1, items.length());
        JSONObject item = items.getJSONObject(0);
        INativeAdData data = AdHelper.nativeBannerData;
        assertEquals(data.getTitle(), item.getString("title"));
        assertEquals(data.getDesc(), item.getString("desc"));
        assertEquals(data.getIconFiles().get(0).getUrl(), item.getJSONArray("icon").getString(0));
        JSONArray images = item.getJSONArray("imgUrlList");
        assertEquals(data.getImgFiles().size(), images.length());
        // Checking index 1 shows that the whole image list is copied, not only its first entry.
        assertEquals(data.getImgFiles().get(1).getUrl(), images.getString(1));
        assertEquals(data.getCreativeType(), item.getInt("creativeType"));
        assertEquals(data.getInteractionType(), item.getInt("interactionType"));
        assertEquals(data.getLogoFile().getUrl(), item.getString("logoUrl"));
        assertEquals(data.getExtra(), item.getString("extra"));
        assertEquals(data.getClickBnText(), item.getString("clickBnText"));

        // Show and click are reported on the stored item, native-banner-1, with nativeBannerView
        // as the view; the log text includes that view's toString.
        AdHelper.onNativeBanerShow();
        AdHelper.onNativeBannerClick();
        assertEquals(1, count("NativeAd", "show native-banner-1 on " + AdHelper.nativeBannerView));
        assertEquals(1, count("NativeAd", "click native-banner-1 on " + AdHelper.nativeBannerView));
    }

    @Test
    public void nativeInsert() throws Exception {
        AdHelper.nativeInsertID = "native-insert";
        MainActivity activity = launch();
        AdHelper.loadNativeInsert(new NativeAdParams.Builder().build());
        idle();
        JSONArray call = lastMsg2Js();
        assertEquals("nativeInsert.onLoad", call.getString(0));
        assertEquals(1, new JSONArray(call.getString(1)).length());
        assertSame(activity.getWindow().getDecorView(), AdHelper.nativeInsertView.getRootView());

        AdHelper.onNativeInsertShow();
        AdHelper.onNativeInsertClick();
        assertEquals(1, count("NativeAd", "show native-insert-1 on " + AdHelper.nativeInsertView));
        assertEquals(1, count("NativeAd", "click native-insert-1 on " + AdHelper.nativeInsertView));
    }

    @Test
    public void nativeVideo() throws Exception {
        launch();
        AdHelper.loadNativeVideo(null);
        idle();
        assertTrue(js().isEmpty());

        AdHelper.nativeVideoID = "native-video";
        AdHelper.initNativeVideo();
        AdHelper.loadNativeVideo(null);
        idle();
        assertEquals("nativeVideo.onLoad", lastMsg2Js().getString(0));
        AdHelper.onNativeVideoShow();
        idle();
        assertEquals("[\"nativeVideo.onReward\",\"\"]", lastMsg2Js().toString());
        AdHelper.onNativeVideoClick();
        assertEquals(1, count("NativeAd", "click native-video-1 on " + AdHelper.nativeVideoView));
    }

    @Test
    public void nativeTemplet() {
        AdHelper.nativeTempletID = "native-templet";
        launch();
        AdHelper.loadNativeTemplet(null);
        idle();
        assertEquals(1, count("ftest4", "ftest4===NativeTempletAd.onAdSuccess==="));
    }

    @Test
    public void nativeAdvance() {
        AdHelper.nativeAdvanceID = "native-advance";
        launch();
        AdHelper.loadNativeAdvance();
        idle();
        assertEquals(1, count("ftest4", "ftest4===NativeAdvanceAd.onAdSuccess==="));
    }

    @Test
    public void nativeReportsWaitForALoad() {
        launch();
        AdHelper.onNativeBanerShow();
        AdHelper.onNativeBannerClick();
        AdHelper.onNativeInsertShow();
        AdHelper.onNativeInsertClick();
        AdHelper.onNativeVideoShow();
        AdHelper.onNativeVideoClick();
        assertTrue(ShadowLog.getLogsForTag("NativeAd").isEmpty());
    }

    @Test
    public void nativeJsonOfBrokenDataIsAnEmptyArray() {
        INativeAdData broken = (INativeAdData) Proxy.newProxyInstance(INativeAdData.class.getClassLoader(),
                new Class<?>[] {INativeAdData.class}, (proxy, method, args) -> null);
        assertEquals("[]", AdHelper.nativeJson(Collections.singletonList(broken), 1));
    }

    @Test
    public void runJsDropsScriptsUntilTheEngineCanRunThem() {
        AdHelper.runJS("noActivity()");
        launch();
        ConchJNI.g_bInitialized = false;
        AdHelper.runJS("noEngine()");
        ConchJNI.g_bInitialized = true;
        AdHelper.runJS("run()");
        idle();
        assertEquals(Collections.singletonList("run()"), js());
    }

    @Test
    public void msg2JsHandsJsBothStringsIntact() throws Exception {
        launch();
        String payload = "[{\"title\":\"it's \\\"new\\\"\"}]\n</script>";
        AdHelper.msg2Js("native'Banner.onLoad", payload);
        JSONArray call = lastMsg2Js();
        assertEquals("native'Banner.onLoad", call.getString(0));
        assertEquals(payload, call.getString(1));
    }

    @Test
    public void destroyAdSceneReleasesEveryAd() {
        AdHelper.insertVideoID = AdHelper.nativeBannerID = AdHelper.nativeInsertID = "on";
        AdHelper.nativeVideoID = AdHelper.nativeTempletID = AdHelper.nativeAdvanceID = "on";
        launch();
        AdHelper.initInsertVideo();
        AdHelper.destroyAdScene();
        ShadowLog.clear();
        AdHelper.showInsert();
        AdHelper.showInsertVideo();
        AdHelper.loadBanner();
        AdHelper.loadNativeBanner(null);
        AdHelper.loadNativeInsert(null);
        AdHelper.loadNativeVideo(null);
        AdHelper.loadNativeTemplet(null);
        AdHelper.loadNativeAdvance();
        idle();
        assertTrue(ShadowLog.getLogs().isEmpty());
    }
}
