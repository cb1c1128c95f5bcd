/* Stand-in for the JS engine's bridge (a whole engine, not rebuilt here): the engine is up, and
   RunJS runs no JS but logs each script, so that a run and a test can see what JS was sent. */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static boolean g_bInitialized = true;

    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
