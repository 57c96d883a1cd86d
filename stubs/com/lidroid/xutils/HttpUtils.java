// Stand-in for xUtils 2 (com.lidroid.xutils): HttpUtils, asynchronous requests and downloads through okhttp3;
// callbacks run on the main thread. Not the library's code.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    /** Kept for the callers; requests are not cached. */
    public HttpUtils configHttpCacheSize(int size) {
        return this;
    }

    public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, new RequestParams(), callBack);
    }

    /** The reply's body text goes to onSuccess as a String; a non-2xx reply or an I/O error goes to onFailure. */
    public <T> void send(HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Request.Builder builder = new Request.Builder().url(params.buildUrl(url));
        // The stub sends every method other than POST as a bodyless GET, so PUT, DELETE and the
        // rest lose their verb. xUtils sends the request with the method it is given.
        if (method == HttpMethod.POST) {
            builder.post(params.buildBody());
        }
        Request request = builder.build();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(handler, callBack, new HttpException(e), String.valueOf(e.getMessage()));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        String msg = "HTTP " + response.code() + " " + response.message();
                        postFailure(handler, callBack, new HttpException(msg), msg);
                        return;
                    }
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>((T) body));
                        }
                    });
                } catch (IOException e) {
                    postFailure(handler, callBack, new HttpException(e), String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** GET url into the file target, reporting progress; autoResume and autoRename are not used. */
    public void download(String url, final String target, boolean autoResume, boolean autoRename,
            final RequestCallBack<File> callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).build();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(handler, callBack, new HttpException(e), String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final File file = new File(target);
                try {
                    if (!response.isSuccessful()) {
                        String msg = "HTTP " + response.code() + " " + response.message();
                        postFailure(handler, callBack, new HttpException(msg), msg);
                        return;
                    }
                    ResponseBody body = response.body();
                    final long total = body.contentLength();
                    File dir = file.getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            final long done = current;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, done, false);
                                }
                            });
                        }
                    } finally {
                        out.close();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (IOException e) {
                    // A part-written file would later look like a finished download.
                    file.delete();
                    postFailure(handler, callBack, new HttpException(e), String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postFailure(Handler handler, final RequestCallBack<?> callBack, final HttpException error,
            final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }
}
