// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp): RequestCall, runs a built request.
// Not the library's code.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Blocking; the caller reads and closes the response. */
    public Response execute() throws IOException {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
    }

    /**
     * Runs in the background; onResponse or onError is then called on the main thread. A non-2xx
     * reply goes to onError.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // In this stub the id handed to every callback is always 0; in okhttputils it is the id
        // set on the request builder, which is 0 only when none was set.
        final int id = 0;
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(handler, callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(handler, callback, call,
                                new IOException("HTTP " + response.code() + " " + response.message()), id);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    postError(handler, callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postError(Handler handler, final Callback<?> callback, final Call call, final Exception e,
            final int id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
