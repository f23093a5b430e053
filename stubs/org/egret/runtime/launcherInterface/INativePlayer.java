// Stand-in for the Egret runtime's player interface (a game engine, not rebuilt here).
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    // A native function that the game calls by name.
    interface INativeInterface {
        void callback(String message);
    }
}
