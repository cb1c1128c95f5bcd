/*
 * Ties AdHelper to the activity's life: SDK setup and the splash on create, the ad scene once the
 * splash is over, and release of that scene and of the ad SDK on destroy.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;

/**
 * The start: hands the ids to the two SDKs, then runs login and the splash, whose end sets up the
 * ad scene.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobAdManager.getInstance().init(this, AdHelper.appid);
        GameCenterSDK.init(AdHelper.appSecret, this);
        // The callback runs once per launch even when the splash is refused, so the ad scene is
        // always built; the tests count initAdScene exactly once per launch.
        AdHelper.initSplash(this, new AdHelper.VoidCall0() {
            @Override
            public void call() {
                AdHelper.initAdScene(MainActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        AdHelper.destroyAdScene();
        AdHelper.exit(this);
        super.onDestroy();
    }
}
