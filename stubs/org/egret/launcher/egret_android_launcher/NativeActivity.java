// Stand-in for the Egret launcher's activity (a game engine, not rebuilt here): it holds the
// launcher and the callback that hears the launcher's statuses.
package org.egret.launcher.egret_android_launcher;

import android.app.Activity;

public class NativeActivity extends Activity {
    public final NativeLauncher launcher = new NativeLauncher(this);
    public NativeCallback progressCallback;
}
