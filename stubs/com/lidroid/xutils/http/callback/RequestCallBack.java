// Stand-in for xUtils 2 (com.lidroid.xutils): RequestCallBack. Not the library's code.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** HttpUtils calls these on the main thread. */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    /** Download progress in bytes; total is -1 when the size is unknown. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
