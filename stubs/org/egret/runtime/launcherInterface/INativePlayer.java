// Stand-in for the Egret native engine, which is not to be had here: the type of a function on either end of the game's pipe.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
