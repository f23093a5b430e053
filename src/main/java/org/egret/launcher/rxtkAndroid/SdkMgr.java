/*
 * A process-wide singleton routes the game's native SDK calls to one ChannelSdk and sends each SDK
 * result back to the game as JSON through the stored activity. setRootView must run before any
 * callback fires, because answer and exit use the stored activity. Calls that expect a reply
 * (init, login, logout, pay) pass a callback built by answer. Data reports and activity lifecycle
 * events go through report and never produce a reply.
 */
package org.egret.launcher.rxtkAndroid;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import channel.ChannelSdk;

// Joins the game's SDK calls to the channel SDK and answers the game through callJSNative.
public class SdkMgr {
    /**
     * Created eagerly, so every activity shares this one instance and the single ChannelSdk it
     * holds.
     */
    private static final SdkMgr instance = new SdkMgr();
    private final ChannelSdk sdk = new ChannelSdk();
    /**
     * Null until setRootView runs; a callback arriving before then throws NullPointerException in
     * answer or exit.
     */
    private MainActivity activity;

    public static SdkMgr getInstance() {
        return instance;
    }

    public void setRootView(MainActivity activity) {
        this.activity = activity;
    }

    public void init() {
        sdk.init(activity, answer("init"));
    }

    /**
     * The message is ignored, and each game call sends one more reply tagged "init".
     */
    public void SDKInitNative(String message) {
        init();
    }

    public void SDKLoginNative(String message) {
        sdk.login(answer("login"));
    }

    public void SDKLogoutNative(String message) {
        sdk.logout(answer("logout"));
    }

    public void SDKPayNative(String message) {
        sdk.pay(message, answer("pay"));
    }

    /**
     * Report-only calls take no callback, so the game gets no answer for role data or set data.
     */
    public void SDKRoleDataNative(String message) {
        sdk.report("roleData", message);
    }

    public void SDKsetDataNative(String message) {
        sdk.report("setData", message);
    }

    public void SDKExitNative(String message) {
        exit();
    }

    // The activity finishes once the SDK agrees to exit.
    public void exit() {
        sdk.exit(new ChannelSdk.Callback() {
            @Override
            public void onResult(boolean ok, String data) {
                // On a refusal nothing happens: the activity stays open and the game is not told.
                if (ok) activity.finish();
            }
        });
    }

    /**
     * For example, answer("pay") given ok false and data "order 7" sends
     * {"call":"pay","ok":false,"data":"order 7"}; a null data removes the key, because org.json's
     * put with a null value drops it.
     */
    private ChannelSdk.Callback answer(final String call) {
        return new ChannelSdk.Callback() {
            @Override
            public void onResult(boolean ok, String data) {
                try {
                    activity.callJSNative(new JSONObject().put("call", call).put("ok", ok)
                            .put("data", data).toString());
                } catch (JSONException e) {
                    // onResult declares no checked exceptions, so a JSON failure is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            }
        };
    }

    // Activity events, handed on to the SDK.
    public void onCreate() { sdk.report("onCreate", null); }
    public void onStart() { sdk.report("onStart", null); }
    public void onRestart() { sdk.report("onRestart", null); }
    public void onPause() { sdk.report("onPause", null); }
    public void onResume() { sdk.report("onResume", null); }
    public void onStop() { sdk.report("onStop", null); }
    public void onDestroy() { sdk.report("onDestroy", null); }
    /**
     * String.valueOf turns a null intent into "null" instead of throwing.
     */
    public void onNewIntent(Intent intent) { sdk.report("onNewIntent", String.valueOf(intent)); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For example, request 3, result -1 and no data give "3 -1 null".
        sdk.report("onActivityResult", requestCode + " " + resultCode + " " + data);
    }
}
