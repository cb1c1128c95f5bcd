/*
 * Connects the game's JS layer to a mobile ad SDK and a game-center login, using static methods
 * that create, load, show and destroy several kinds of ads on one shared activity. Startup calls
 * initSplash, which logs in, fetches the splash ad and then runs the stored continuation when the
 * splash ends or fails. initAdScene then builds the other ad kinds for the current activity.
 * mNowActivity must be set before any init or load method runs, because every ad object and
 * container view is built from it. Reward-video results reach JS through window.Moyu.onMoyuAdBack,
 * and native-ad results reach it through msg2Js events with JSON payloads.
 */
package demo;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeRewardAdListener;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdParams;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

import java.util.List;
import java.util.Timer;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so all callers share one set of ad objects, views and flags.
 */
public class AdHelper {

    /**
     * Passed to the splash params builder in fetchSplashAd as the fetch timeout.
     */
    public static final int FETCH_TIME_OUT = 3100;

    /**
     * Used only as the title and description of the splash ad params.
     */
    private static final String APP_TITLE = "新婚派对";
    private static final String APP_DESC = "快来抓我啊";

    protected static String appid = "YOUR_APP_ID";
    public static String appSecret = "YOUR_APP_SECRET";

    /**
     * Each ID feeds its matching init method, and an empty ID leaves that ad field null. The load
     * and show calls for that kind then either return at once or report failure to JS.
     */
    protected static String splashID = "730347";
    protected static String rewardVideoID = "730348";
    protected static String insertID = "730349";
    protected static String bannerID = "730345";
    protected static String insertVideoID = "";
    protected static String nativeBannerID = "";
    protected static String nativeInsertID = "";
    protected static String nativeVideoID = "";
    protected static String nativeTempletID = "";
    protected static String nativeAdvanceID = "";       //信息流

    protected static String contentID = "";
    protected static String contentChannel= "";

    /**
     * Reset to false each time a reward video load answers, and set to true only by onReward.
     * closeVideo reads it to tell JS whether the reward was earned.
     */
    protected static boolean isRewardEarned = false;    // 激励视频是否完成
    /**
     * Set to 500 on each successful reward-video load and to 15000 when a load fails with code
     * 11003. Other failures leave it unchanged.
     */
    protected static long isRewardVideoMore = 500;

    public static SplashAd splashAd;                    // 开屏广告
    protected static RewardVideoAd rewardVideoAd;       // 激励视频
    protected static InterstitialAd insertAd;           // 插屏广告
    protected static InterstitialVideoAd insertVideoAd; // 插屏视频
    protected static BannerAd bannerAd;                 // 横幅广告
    /**
     * Taken from bannerAd right after the first load request. When the SDK returns no view it
     * stays null and showBanner does nothing.
     */
    protected static View bannerView;                   // 横幅广告视图

    protected static NativeAd nativeBannerAd;
    protected static NativeAd nativeInsertAd;
    protected static NativeAd nativeVideoAd;
    protected static NativeTempletAd nativeTempletAd;
    protected static NativeAdvanceAd nativeAdvanceAd;
    /**
     * Each data/view pair holds the first item of the last successful load and the container that
     * is passed with it to the show and click reports.
     */
    protected static INativeAdData nativeBannerData;
    protected static View nativeBannerView;
    protected static INativeAdData nativeInsertData;
    protected static View nativeInsertView;
    protected static INativeAdData nativeVideoData;
    protected static View nativeVideoView;

    protected static Timer rewardVideoTimer;

    /**
     * Set by initSplash and initAdScene. Every ad constructor and container uses it, and runJS
     * sends nothing while it is null.
     */
    public static Activity mNowActivity;                // 当前页面

    /**
     * Cleared right after it runs, so the first splash outcome that arrives continues the app and
     * any later outcome cannot run it a second time.
     */
    protected static VoidCall0 mOverCall;               // 开屏广告结束的回调

    /**
     * Login comes first. The splash is requested when login answers, whether it succeeded or
     * failed, so callSplash runs in both cases once the splash ends.
     */
    public static void initSplash(Activity activity, VoidCall0 callSplash) {
        Logger.log("initSplash");
        // Both statics are stored before login starts because fetchSplashAd and its listeners read
        // them once login answers.
        mOverCall = callSplash;
        mNowActivity = activity;

        GameCenterSDK.getInstance().doLogin(mNowActivity, new ApiCallback() {
            @Override
            public void onSuccess(String state) {
                fetchSplashAd();
            }

            @Override
            public void onFailure(String msg, int code) {
                Logger.log("登陆失败");
                fetchSplashAd();
            }
        });
    }

    /**
     * The reward video, interstitial and native-video ads built here are shown or reported only
     * after a later load succeeds. The banner sends a load request here and adds its view hidden.
     * initInsertVideo is not called here, so insertVideoAd stays null unless that method is called
     * on its own. Calling this again creates new ad objects and adds more containers without
     * removing the earlier ones.
     */
    public static void initAdScene(Activity activity) {
        Logger.log("initAdScene");
        mNowActivity = activity;
        initVideo();
        initInsert();
        initBanner();
        initNativeVideo();
        initNativeInsert();
        initNativeBanner();
        initNativeTemplet();
        initNativeAdvance();
    }
    /**
     * Releases each ad and nulls its field, so later load calls for that kind return early.
     * Containers already added to the activity and the stored native data are left in place.
     */
    public static void destroyAdScene() {
        destroyVideo();
        destroyInsert();
        destroyBanner();
        destroyInsertVideo();
        destroyNativeInsert();
        destroyNativeBanner();
        destroyNativeVideo();
        destroyNativeTemplet();
        destroyNativeAdvance();
    }

    /**
     * Passes the activity to the SDK manager's exit call.
     */
    public static void exit(Activity activity) {
        Logger.log("exit");
        MobAdManager.getInstance().exit(activity);
    }

    /**
     * The script is dropped without error when there is no activity or the JS runtime is not
     * initialized yet. Otherwise it runs on the UI thread. It is raw JS source, so any quotes in
     * it must already be escaped by the caller.
     */
    public static void runJS(final String SCRIPT) {
        if (mNowActivity == null) return;
        if (!ConchJNI.g_bInitialized) return;
        mNowActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The script is logged on the UI thread right before the runtime executes it.
                Log.i("ftest4", "ftest4===runJS=====" + SCRIPT);
                ConchJNI.RunJS(SCRIPT);
            }});
    }

    /**
     * Only the rewardedVideoAd.create event does anything: it rebuilds the reward video ad from
     * rewardVideoID. JSON is not read, and a null EVENT throws NullPointerException at the first
     * equals call.
     */
    public static void msg2Java(final String EVENT, final String JSON) {
        if (EVENT.equals("rewardedVideoAd.create")){
            initVideo();
        } else if (EVENT.equals("")){

        }
    }

    /**
     * Sends '0' when the reward was earned and '1' otherwise. onVideoPlayClose, onLandingPageClose
     * and a failed load all call it, so one video can produce more than one report.
     */
    protected static void closeVideo() {
        runJS("window.Moyu.onMoyuAdBack('" + (isRewardEarned?0:1) + "')");
    }

    /**
     * Constructing the SplashAd starts the request, and the listener ends the flow. If
     * construction throws, the catch block runs the continuation at once so startup does not wait
     * for a callback that will never come.
     */
    protected static void fetchSplashAd(){
        Logger.log("fetchSplashAd");
        try {
            Logger.log("TRY");
            // The builder takes the fetch timeout plus the splash title and description constants.
            SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).
                                                setTitle(APP_TITLE).setDesc(APP_DESC).build();
            splashAd = new SplashAd(mNowActivity, splashID, new ISplashAdListener() {
                @Override
                public void onAdDismissed() {
                    Logger.log("SplashAd_onAdDismissed");
                    // The splash has ended: release the ad and go on, with the same run-then-clear
                    // guard as the failure paths.
                    if (splashAd != null) splashAd.destroyAd();
                    if (mOverCall != null) {
                        mOverCall.call();
                        mOverCall = null;
                    }
                }

                // Both show overloads only log, and the continuation waits for dismissal or
                // failure.
                @Override
                public void onAdShow(String s) {
                    Logger.log("SplashAd_onAdShow");
                }
                @Override
                public void onAdShow() {
                    Logger.log("SplashAd_onAdShow1");
                }
                // Both failure overloads end the flow in the same way without destroying splashAd.
                // Whichever arrives first runs the continuation.
                @Override
                public void onAdFailed(String s) {
                    Logger.log("SplashAd_onAdFailed：" + s);
                    if (mOverCall != null) {
                        mOverCall.call();
                        mOverCall = null;
                    }
                }

                @Override
                public void onAdFailed(int i, String s) {
                    Logger.log("SplashAd_onAdFailed1：" + i + s);
                    if (mOverCall != null) {
                        mOverCall.call();
                        mOverCall = null;
                    }
                }

                // Clicks are ignored, and the flow still ends through onAdDismissed or a failure.
                @Override
                public void onAdClick() {
                }
            }, splashAdParams);
        } catch (Exception e) {
            Logger.log("try catch");
            if (mOverCall != null) {
                mOverCall.call();
                mOverCall = null;
            }
        }
    }

    /**
     * Loading and showing are one step: the ad is shown from its own load-success callback. The
     * reward flag is reset there and on a failed load so that a reward from an earlier video does
     * not carry over.
     */
    public static void initVideo() {
        // An empty ID returns before anything is built, so any earlier rewardVideoAd stays in
        // place.
        if (rewardVideoID.equals("")) return;
        rewardVideoAd = new RewardVideoAd(mNowActivity, rewardVideoID, new IRewardVideoAdListener() {
            @Override public void onAdSuccess() {
                Log.i("ftest4", "ftest4===RewardVideoAd.onAdSuccess===");
                // isRewardVideoMore also goes back to 500 on every successful load, undoing a
                // 15000 left by an earlier failure.
                isRewardEarned = false; isRewardVideoMore = 500;
                // The video is shown straight from the success callback, so a single loadAd call
                // both loads and plays it.
                rewardVideoAd.showAd();
            }
            // This overload only logs. JS is told about a failed load only through the
            // two-argument overload below.
            @Override public void onAdFailed(String s) {
                Logger.log("Reward_onAdFailed" + s);
            }
            @Override public void onAdFailed(int i, String s) {
                // Only this failure code changes isRewardVideoMore, and other codes leave its
                // value as it was.
                if (i == 11003) isRewardVideoMore = 15000;
                Logger.log("Reward_onAdFailed" + i + s);
                isRewardEarned = false;
                // With the flag cleared, closeVideo sends '1' so JS knows no reward was given.
                closeVideo();
            }
            @Override public void onAdClick(long l) {
                Log.i("ftest4", "ftest4===RewardVideoAd.onAdClick===" + l);
            }
            @Override public void onVideoPlayStart() {
                Log.i("ftest4", "ftest4===RewardVideoAd.onVideoPlayStart===");
            }
            @Override public void onVideoPlayComplete() {
                Log.i("ftest4", "ftest4===RewardVideoAd.onVideoPlayComplete===");
            }
            @Override public void onVideoPlayError(String s) {
                Log.i("ftest4", "ftest4===RewardVideoAd.onVideoPlayError===");
            }
            @Override public void onVideoPlayClose(long l) {
                Log.i("ftest4", "ftest4===RewardVideoAd.onVideoPlayClose===");
                // Closing the video reports the current flag. It is '0' if onReward fired before
                // this point and '1' if not.
                closeVideo();
            }
            @Override public void onLandingPageOpen() {
                Log.i("ftest4", "ftest4===RewardVideoAd.onLandingPageOpen===");
            }
            @Override public void onLandingPageClose() {
                Log.i("ftest4", "ftest4===RewardVideoAd.onLandingPageClose===");
                closeVideo();
            }
            @Override public void onReward(Object... objects) {
                Log.i("ftest4", "ftest4===RewardVideoAd.onReward===");
                // Only this callback sets the flag, so a later closeVideo reports the reward as
                // earned.
                isRewardEarned = true;
            }
        });
    }

    /**
     * With no ad object, JS is told '1' at once. Otherwise loadAd starts a request whose success
     * callback plays the video.
     */
    protected static void loadVideo() {
        if (rewardVideoAd == null) runJS("window.Moyu.onMoyuAdBack('1')");
        else rewardVideoAd.loadAd();
    }

    /**
     * When no ID is configured and no ad exists, JS gets '0', the same value closeVideo sends for
     * an earned reward. In every other case loadVideo runs.
     */
    public static void showVideo() {
        if (rewardVideoID == "" && rewardVideoAd == null) runJS("window.Moyu.onMoyuAdBack('0')");
        else loadVideo();
    }

    /**
     * Nulling the field makes a later loadVideo report '1' until initVideo builds a new ad.
     */
    public static void destroyVideo() {
        if (rewardVideoAd == null) return;
        rewardVideoAd.destroyAd(); rewardVideoAd = null;
    }

    //--------------------------------------

    public static void initInsert() {
        if (insertID.equals("")) return;
        // The second constructor argument is the placement ID, and the listener is attached
        // separately below.
        insertAd = new InterstitialAd(mNowActivity, insertID); //第二个参数为广告的posId
        insertAd.setAdListener(new IInterstitialAdListener() {
            @Override public void onAdClick() {
                Log.i("ftest4", "ftest4===InsertAd.onAdClick===");
            }
            @Override public void onAdClose() {
                Log.i("ftest4", "ftest4===InsertAd.onAdClose===");
            }
            // The ad is shown as soon as it is ready, so showInsert only has to request a load.
            @Override public void onAdReady() {
                Log.i("ftest4", "ftest4===InsertAd.onAdReady===");
                insertAd.showAd();
            }
            @Override public void onAdShow() {
                Log.i("ftest4", "ftest4===InsertAd.onAdShow===");
            }
            // Load failures are only logged, and JS gets no result for interstitials.
            @Override public void onAdFailed(String s) {
                Log.i("ftest4", "ftest4===InsertAd.onAdFailed===" + s);
            }
            @Override public void onAdFailed(int i, String s) {
                Log.i("ftest4", "ftest4===InsertAd.onAdFailed===" + i + s);
            }
        });
    }

    /**
     * Each call asks for a fresh ad, and nothing appears until onAdReady shows it.
     */
    protected static void loadInsert() {
        if (insertAd == null) return;
        insertAd.loadAd();
    }

    public static void showInsert() {
        loadInsert();
    }

    public static void destroyInsert() {
        if (insertAd == null) return;
        insertAd.destroyAd(); insertAd = null;
    }

    //--------------------------------------

    public static void initInsertVideo() {
        if (insertVideoID.equals("")) return;
        // This ad is built only when this method is called directly, because initAdScene does not
        // call it.
        insertVideoAd = new InterstitialVideoAd(mNowActivity, insertVideoID, new IInterstitialVideoAdListener() {
            @Override public void onAdClick() {
                Log.i("ftest4", "ftest4===InsertVideoAd.onAdClick===");
            }
            @Override public void onAdClose() {
                Log.i("ftest4", "ftest4===InsertVideoAd.onAdClose===");
            }
            // Like the interstitial, the video interstitial is shown from its ready callback.
            @Override public void onAdReady() {
                Log.i("ftest4", "ftest4===InsertVideoAd.onAdReady===");
                insertVideoAd.showAd();
            }
            @Override public void onAdShow() {
                Log.i("ftest4", "ftest4===InsertVideoAd.onAdShow===");
            }
            // Failures are only logged, and JS is not notified.
            @Override public void onAdFailed(String s) {
                Log.i("ftest4", "ftest4===InsertVideoAd.onAdFailed===" + s);
            }
            @Override public void onAdFailed(int i, String s) {
                Log.i("ftest4", "ftest4===InsertVideoAd.onAdFailed===" + i + s);
            }
            @Override public void onVideoPlayComplete() {
                Log.i("ftest4", "ftest4===InsertVideoAd.onVideoPlayComplete===");
            }
        });
    }

    /**
     * Returns silently when no video interstitial was built, including when insertVideoID is
     * empty.
     */
    protected static void loadInsertVideo() {
        if (insertVideoAd == null) return;
        insertVideoAd.loadAd();
    }

    public static void showInsertVideo() {
        loadInsertVideo();
    }

    public static void destroyInsertVideo() {
        if (insertVideoAd == null) return;
        insertVideoAd.destroyAd(); insertVideoAd = null;
    }

    //--------------------------------------

    public static void initBanner() {
        if (bannerID.equals("")) return;
        // Full width and content height, pinned to the bottom-left so the banner sits at the
        // bottom edge.
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        FrameLayout bannerGroup = new FrameLayout(mNowActivity);
        // addContentView places the container on top of the existing content rather than replacing
        // it.
        mNowActivity.addContentView(bannerGroup, bannerParams);

        bannerAd = new BannerAd(mNowActivity, bannerID);
        bannerAd.setAdListener(new IBannerAdListener() {
            @Override public void onAdClick() {
                Log.i("ftest4", "ftest4===BannerAd.onAdClick===");
            }
            @Override public void onAdClose() {
                Log.i("ftest4", "ftest4===BannerAd.onAdClose===");
            }
            @Override public void onAdReady() {
                Log.i("ftest4", "ftest4===BannerAd.onAdReady===");
            }
            @Override public void onAdShow() {
                Log.i("ftest4", "ftest4===BannerAd.onAdShow===");
            }
            @Override public void onAdFailed(String s) {
                Log.i("ftest4", "ftest4===BannerAd.onAdFailed===" + s);
            }
            @Override public void onAdFailed(int i, String s) {
                Log.i("ftest4", "ftest4===BannerAd.onAdFailed===" + i + s);
            }
        });
        // The view is fetched right after the load request, without waiting for onAdReady, and is
        // added hidden until showBanner(true).
        bannerAd.loadAd();
        bannerView = bannerAd.getAdView();
        if(bannerView != null) {
            bannerGroup.addView(bannerView);
            bannerView.setVisibility(View.INVISIBLE);
        }
    }

    public static void loadBanner() {
        if (bannerAd == null) return;
        bannerAd.loadAd();
    }

    /**
     * true sends another load request and then makes the view visible, while false only hides it.
     * Nothing happens when bannerView is null.
     */
    public static void showBanner(boolean b) {
        if (bannerView == null) return;
        if (b) loadBanner();
        bannerView.setVisibility(b?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Only the ad is released, and bannerView with its container stays attached to the activity.
     */
    public static void destroyBanner() {
        if (bannerAd == null) return;
        bannerAd.destroyAd(); bannerAd = null;
    }

    //--------------------------------------

    public static NativeAd initNative(String id, INativeAdListener listener) {
        // Returns null for an empty ID. Each caller stores that result and checks it before
        // loading.
        if (id.equals("")) return null;
        return new NativeAd(mNowActivity, id, listener);
    }

    /**
     * A null params object falls back to the SDK's default loadAd. nativeAd must not be null, and
     * the callers check this.
     */
    public static void loadNative(NativeAd nativeAd, NativeAdParams nativeAdParams) {
        if(nativeAdParams == null) nativeAd.loadAd();
        else nativeAd.loadAd(nativeAdParams);
    }

    /**
     * Does nothing for null, so destroying a kind that was never built is harmless.
     */
    public static void destroyNative(NativeAd nativeAd) {
        if(nativeAd != null) nativeAd.destroyAd();
    }

    /**
     * Serializes at most max items. For example, max 1 with a 3-item list gives a 1-element JSON
     * array. An exception is logged, and the items serialized before it are returned.
     */
    protected static String nativeJson(List<INativeAdData> list, int max) {
        JSONArray array = new JSONArray();
        // For example, max 1 with an empty list gives size 0 and the result "[]".
        int size = Math.min(max, list.size());
        try {
            for (int i = 0; i < size; i++) {
                INativeAdData data = list.get(i);
                JSONObject object = new JSONObject();

                object.put("title", data.getTitle());
                object.put("desc", data.getDesc());
                JSONArray iconList = new JSONArray();
                // Icon URLs are collected in list order into a JSON array under "icon".
                for (INativeAdFile file : data.getIconFiles()) iconList.put(file.getUrl());
                object.put("icon", iconList);
                List<INativeAdFile> fileList = data.getImgFiles();
                JSONArray imgList = new JSONArray();
                // Adds the address of each image file of the ad to the array, in list order.
                for (int j = 0; j < fileList.size(); j++) imgList.put(fileList.get(j).getUrl());
                object.put("imgUrlList", imgList);
                object.put("creativeType", data.getCreativeType());
                object.put("interactionType", data.getInteractionType());
                INativeAdFile logoFile = data.getLogoFile();
                // org.json removes the key when put receives null, so an ad without a logo file
                // has no logoUrl field.
                object.put("logoUrl", logoFile == null ? null : logoFile.getUrl());
                object.put("extra", data.getExtra());
                object.put("clickBnText", data.getClickBnText());
                array.put(object);
            }
            // The array is serialized to a string, which becomes the data of the matching onLoad
            // event.
            return array.toString();
        }  catch(Exception e){
            Log.e("ftest4", "ftest4===nativeJson===", e);
            return array.toString();
        }
    }

    /**
     * Hands the data and view to the SDK's show report. adData must not be null, and the per-kind
     * wrappers check this.
     */
    public static void onNativeShow(INativeAdData adData, View view) {
        adData.onAdShow(view);
    }

    public static void onNativeClick(INativeAdData adData, View view) {
        adData.onAdClick(view);
    }

    //------------------------------------

    public static void initNativeBanner() {
        // The full-screen container is added before the ID check, so it exists even when
        // nativeBannerID is empty and no ad is created.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        FrameLayout bannerGroup = new FrameLayout(mNowActivity);
        mNowActivity.addContentView(bannerGroup, layoutParams);
        nativeBannerView = bannerGroup;

        nativeBannerAd = initNative(nativeBannerID, new INativeAdListener() {
            @Override public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                Log.i("ftest4", "ftest4===NativeBanner.onAdError===" + nativeAdError + iNativeAdData);
                // onAdError sends the onFailReport event and onAdFailed sends onFail, so JS can
                // tell the two apart.
                msg2Js("nativeBanner.onFailReport", nativeAdError.msg);
            }
            @Override public void onAdFailed(NativeAdError nativeAdError) {
                Log.i("ftest4", "ftest4===NativeBanner.onAdFailed===" + nativeAdError);
                msg2Js("nativeBanner.onFail", nativeAdError.msg);
            }
            @Override public void onAdSuccess(List<INativeAdData> list) {
                Log.i("ftest4", "ftest4===NativeBanner.onAdSuccess===");
                // Only the first item is serialized and kept, and the list must be non-empty
                // because get(0) throws on an empty list. The banner reuses its single container,
                // while insert and video replace theirs on each load.
                String json = nativeJson(list, 1);
                nativeBannerData = list.get(0);
                msg2Js("nativeBanner.onLoad", json);
            }
        });
    }

    public static void loadNativeBanner(NativeAdParams params) {
        if (nativeBannerAd == null) return;
        loadNative(nativeBannerAd, params);
    }

    public static void destroyNativeBanner() {
        destroyNative(nativeBannerAd); nativeBannerAd = null;
    }

    /**
     * Does nothing until a banner load has succeeded and set nativeBannerData.
     */
    public static void onNativeBanerShow() {
        if (nativeBannerData != null) onNativeShow(nativeBannerData, nativeBannerView);
    }

    public static void onNativeBannerClick() {
        if (nativeBannerData != null) onNativeClick(nativeBannerData, nativeBannerView);
    }

    //------------------------------------

    public static void initNativeInsert() {
        // Unlike the banner, no container is created here, and one is added only when a load
        // succeeds.
        nativeInsertAd = initNative(nativeInsertID, new INativeAdListener() {
            @Override public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                Log.i("ftest4", "ftest4===NativeInsert.onAdError===" + nativeAdError + iNativeAdData);
                msg2Js("nativeInsert.onFailReport", nativeAdError.msg);
            }
            @Override public void onAdFailed(NativeAdError nativeAdError) {
                Log.i("ftest4", "ftest4===NativeInsert.onAdFailed===" + nativeAdError);
                msg2Js("nativeInsert.onFail", nativeAdError.msg);
            }
            @Override public void onAdSuccess(List<INativeAdData> list) {
                Log.i("ftest4", "ftest4===NativeInsert.onAdSuccess===");

                // A fresh full-screen container replaces the previous one on every successful load
                // and becomes the view used for show and click reports.
                if (nativeInsertView != null) ((ViewGroup) nativeInsertView.getParent()).removeView(nativeInsertView);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                FrameLayout insertGroup = new FrameLayout(mNowActivity);
                mNowActivity.addContentView(insertGroup, layoutParams);
                // The new container must be stored before the data so that show and click reports
                // use the matching view.
                nativeInsertView = insertGroup;

                String json = nativeJson(list, 1);
                // Replaces the previous insert data, and like the banner this expects a non-empty
                // list.
                nativeInsertData = list.get(0);
                msg2Js("nativeInsert.onLoad", json);
            }
        });
    }

    public static void loadNativeInsert(NativeAdParams params) {
        if (nativeInsertAd == null) return;
        loadNative(nativeInsertAd, params);
    }

    public static void destroyNativeInsert() {
        destroyNative(nativeInsertAd); nativeInsertAd = null;
    }

    /**
     * Reports the show against the container created by the last successful load.
     */
    public static void onNativeInsertShow() {
        if (nativeInsertData != null) onNativeShow(nativeInsertData, nativeInsertView);
    }

    public static void onNativeInsertClick() {
        if (nativeInsertData != null) onNativeClick(nativeInsertData, nativeInsertView);
    }

    //------------------------------------

    public static void initNativeVideo() {
        if (nativeVideoID.equals("")) return;
        // This constructor takes an extra argument and a reward listener, which the plain
        // initNative helper does not offer.
        nativeVideoAd = new NativeAd(mNowActivity, nativeVideoID, 1, new INativeRewardAdListener() {
            @Override public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                Log.i("ftest4", "ftest4===NativeVideo.onAdError===");
                msg2Js("nativeVideo.onFailReport", nativeAdError.msg);
            }
            @Override public void onAdFailed(NativeAdError nativeAdError) {
                Log.i("ftest4", "ftest4===NativeVideo.onAdFailed===");
                msg2Js("nativeVideo.onFail", nativeAdError.msg);
            }
            @Override public void onAdSuccess(List<INativeAdData> list) {
                Log.i("ftest4", "ftest4===NativeVideo.onAdSuccess===");

                // Same swap as the native insert: the old container is removed from its parent
                // before a new full-screen one is added.
                if (nativeVideoView != null) ((ViewGroup) nativeVideoView.getParent()).removeView(nativeVideoView);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                FrameLayout videoGroup = new FrameLayout(mNowActivity);
                mNowActivity.addContentView(videoGroup, layoutParams);
                nativeVideoView = videoGroup;

                String json = nativeJson(list, 1);
                nativeVideoData = list.get(0);
                msg2Js("nativeVideo.onLoad", json);
            }
            @Override public void onInstallCompleted(String s) {
                Log.i("ftest4", "ftest4===NativeVideo.onInstallCompleted===" + s);
            }
            @Override public void onReward(Object... objects) {
                Log.i("ftest4", "ftest4===NativeVideo.onReward===");
                // Success sends an empty string and failure sends "false" under the same event, so
                // JS tells them apart only by the data.
                msg2Js("nativeVideo.onReward", "");
            }
            @Override public void onRewardFail(Object... objects) {
                Log.i("ftest4", "ftest4===NativeVideo.onRewardFail===");
                msg2Js("nativeVideo.onReward", "false");
            }
        });
    }

    public static void loadNativeVideo(NativeAdParams params) {
        if (nativeVideoAd == null) return;
        loadNative(nativeVideoAd, params);
    }

    public static void destroyNativeVideo() {
        destroyNative(nativeVideoAd); nativeVideoAd = null;
    }

    /**
     * Does nothing until a native-video load has succeeded and set nativeVideoData.
     */
    public static void onNativeVideoShow() {
        if (nativeVideoData != null) onNativeShow(nativeVideoData, nativeVideoView);
    }

    public static void onNativeVideoClick() {
        if (nativeVideoData != null) onNativeClick(nativeVideoData, nativeVideoView);
    }

    //------------------------------------

    public static void initNativeTemplet() {
        if (nativeTempletID.equals("")) return;
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics measures the whole display, including system bars, so the sizes below
        // come from the full screen.
        mNowActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The pixel sizes are integer-divided first, then divided by density and truncated. For
        // example, 1080x2340 at density 3 gives 1080*5/6=900, then 300 dp wide, and 2340*2/3=1560,
        // then 520 dp high.
        NativeAdSize nativeAdSize = new NativeAdSize.Builder().setWidthInDp((int) (screenWidth * 5 / 6 / dm.density))
                                  .setHeightInDp((int) (screenHeight * 2 / 3 / dm.density)).build();
        nativeTempletAd = new NativeTempletAd(mNowActivity, nativeTempletID, nativeAdSize, new INativeTempletAdListener() {
            @Override public void onAdClick(INativeTempletAdView iNativeTempletAdView) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onAdClick===");
            }
            @Override public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onAdClose===");
            }
            @Override public void onAdFailed(NativeAdError nativeAdError) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onAdFailed===");
            }
            @Override public void onAdShow(INativeTempletAdView iNativeTempletAdView) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onAdShow===");
            }
            // Loaded templet views are only logged, and nothing here attaches or shows them.
            @Override public void onAdSuccess(List<INativeTempletAdView> list) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onAdSuccess===");
            }
            @Override public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onRenderFailed===");
            }
            @Override public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
                Log.i("ftest4", "ftest4===NativeTempletAd.onRenderSuccess===");
            }
        });
    }

    /**
     * Uses the same null-params fallback as loadNative, but on the templet ad type.
     */
    public static void loadNativeTemplet(NativeAdParams params) {
        if (nativeTempletAd == null) return;
        if(params == null) nativeTempletAd.loadAd();
        else nativeTempletAd.loadAd(params);
    }

    public static void destroyNativeTemplet() {
        if (nativeTempletAd == null) return;
        nativeTempletAd.destroyAd(); nativeTempletAd = null;
    }

    //------------------------------------

    public static void initNativeAdvance() {
        if (nativeAdvanceID.equals("")) return;
        // Both load results are only logged, and neither JS nor any view receives them.
        nativeAdvanceAd = new NativeAdvanceAd(mNowActivity, nativeAdvanceID, new INativeAdvanceLoadListener() {
            @Override public void onAdFailed(int i, String s) {
                Log.i("ftest4", "ftest4===NativeAdvanceAd.onAdFailed===" + i + s);
            }
            @Override public void onAdSuccess(List<INativeAdvanceData> list) {
                Log.i("ftest4", "ftest4===NativeAdvanceAd.onAdSuccess===");
            }
        });
    }

    /**
     * Returns silently when nativeAdvanceID is empty and no ad was built.
     */
    public static void loadNativeAdvance() {
        if (nativeAdvanceAd == null) return;
        nativeAdvanceAd.loadAd();
    }

    public static void destroyNativeAdvance() {
        if (nativeAdvanceAd == null) return;
        nativeAdvanceAd.destroyAd(); nativeAdvanceAd = null;
    }

    //------------------------------------

    public static void msg2Js(String event, String data) {
        // JSONObject.quote wraps each argument in double quotes and escapes it, so the data can
        // hold quotes. For example, event "a" with data x"y gives window.Moyu.msg2Js("a","x\"y").
        runJS("window.Moyu.msg2Js(" + JSONObject.quote(event) + "," + JSONObject.quote(data) + ")");
    }

    /**
     * Callback with no arguments. It is used to continue after the splash flow ends.
     */
    public interface VoidCall0 {
        public void call();
    }
}
