// Stand-in for the Easemob (Hyphenate 3.x) chat SDK: result callback of an operation. Not the library's code.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
