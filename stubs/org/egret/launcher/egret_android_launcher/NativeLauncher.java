// Stand-in for the Egret launcher and its runtime (a game engine, not rebuilt here): it shows a
// plain placeholder for the game, reports load statuses and joins native and game calls.
package org.egret.launcher.egret_android_launcher;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class NativeLauncher {
    public int closeLoadingViewAutomatically, clearGameCache, logLevel;
    private final NativeActivity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();

    NativeLauncher(NativeActivity activity) {
        this.activity = activity;
    }

    public void initViews(FrameLayout rootLayout) {
        View game = new View(activity);
        game.setBackgroundColor(Color.rgb(0, 90, 160));
        rootLayout.addView(game); // fills the layout
    }

    public void loadRuntime(String token) {
        report("requestingRuntime");
        report("loadingRuntime");
        report("loadingGame");
    }

    public void startRuntime(boolean showFPS) {
        report("gameStarted");
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    // Native to game: the game's interface hears it, logged under the interface's name.
    public void callExternalInterface(String name, String message) {
        Log.i(name, message);
    }

    // Game to native: the game calls the interface kept under name.
    public void callFromGame(String name, String message) {
        interfaces.get(name).callback(message);
    }

    private void report(String status) {
        Log.i("Egret Launcher", status);
        activity.progressCallback.onCallback(status, 0);
    }
}
