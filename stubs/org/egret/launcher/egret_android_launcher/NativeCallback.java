// Stand-in for the Egret launcher's status callback (a game engine, not rebuilt here).
package org.egret.launcher.egret_android_launcher;

public interface NativeCallback {
    void onCallback(String data, int status);
}
