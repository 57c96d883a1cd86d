// Stand-in for the Easemob (Hyphenate 3.x) chat SDK: connection state listener. Not the library's code.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
