// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp): Callback of an asynchronous request.
// Not the library's code.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Called on the worker thread to turn a 2xx reply into the result. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Called on the main thread. */
    public abstract void onError(Call call, Exception e, int id);

    /** Called on the main thread. */
    public abstract void onResponse(T response, int id);
}
