/*
 * Robolectric tests drive MainActivity and check its behaviour through log output. The stubbed
 * launcher and channel SDK write statuses, native-to-game answers and SDK reports under log tags,
 * and ShadowLog captures them for logs() to read back. Each test builds a fresh activity from the
 * package's launch intent and runs it through setup. game() returns the newest line logged under
 * callJSNativeFunc, so it relies on the answer being logged during the call itself.
 */
package org.egret.launcher.rxtkAndroid;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.byh.quick.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
            RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.byh.quick"));
    /**
     * Field initializers run for each test instance, so every test starts with its own freshly
     * created, started and resumed activity.
     */
    private final MainActivity activity = controller.setup().get();

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    // The game calls a native interface and reads the answer on "callJSNativeFunc".
    private String game(String call, String message) {
        activity.launcher.callFromGame(call, message);
        List<String> answers = logs("callJSNativeFunc");
        // Throws if nothing was logged under the tag, which happens when no answer came during the
        // call.
        return answers.get(answers.size() - 1);
    }

    @Test
    public void startsTheGame() {
        // The single child is the placeholder view added by initViews.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.rootLayout)).getChildCount());
        List<String> statuses = logs("Egret Launcher");
        // indexOf gives -1 for a missing status, so this fails if gameStarted is absent or comes
        // before loadingGame.
        assertTrue(statuses.indexOf("gameStarted") > statuses.indexOf("loadingGame"));
    }

    @Test
    public void retriesTheRuntimeOneSecondLater() {
        // Clearing first keeps the statuses logged during setup from satisfying the check.
        ShadowLog.clear();
        activity.progressCallback.onCallback("retryRequestingRuntime", 0);
        ShadowLooper.idleMainLooper(999, MILLISECONDS);
        assertFalse(logs("Egret Launcher").contains("requestingRuntime"));
        // Nothing appears after 999 ms but the request appears at 1000 ms, which pins the retry
        // delay to exactly one second.
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertTrue(logs("Egret Launcher").contains("requestingRuntime"));
    }

    @Test
    public void answersCallNative() {
        activity.launcher.callFromGame("callNative", "hi");
        // The answer goes out through callExternalInterface, which the stub logs under the
        // interface name "callJS".
        assertEquals("[message from native]", logs("callJS").toString());
    }

    @Test
    public void answersInitLoginLogoutAndPay() throws Exception {
        assertEquals("{\"call\":\"init\",\"ok\":true,\"data\":\"ready\"}", game("SDKInitNative", ""));
        // The guest id is random, so it is read back and used to check that logout answers with
        // the same user.
        String user = new JSONObject(game("SDKLoginNative", "")).getString("data");
        assertTrue(user.startsWith("guest-"));
        assertEquals("{\"call\":\"logout\",\"ok\":true,\"data\":\"" + user + "\"}", game("SDKLogoutNative", ""));
        // The stub never accepts a payment and echoes the order back.
        assertEquals("{\"call\":\"pay\",\"ok\":false,\"data\":\"order 7\"}", game("SDKPayNative", "order 7"));
    }

    @Test
    public void handsDataAndEventsToTheSdk() {
        ShadowLog.clear();
        activity.launcher.callFromGame("SDKRoleDataNative", "role 1");
        activity.launcher.callFromGame("SDKsetDataNative", "level 2");
        controller.pause().resume();
        // report logs "event data", so lifecycle events with no data show as "null", in call
        // order.
        assertEquals("[roleData role 1, setData level 2, onPause null, onResume null]", logs("ChannelSdk").toString());
    }

    @Test
    public void exitsOnGameCallAndBackKey() {
        activity.launcher.callFromGame("SDKExitNative", "");
        assertTrue(activity.isFinishing());
        // A new activity is needed because the first one is already finishing.
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
    }
}
