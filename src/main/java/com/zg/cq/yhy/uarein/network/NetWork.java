/*
 * Wraps the OkHttpUtils builders in static GET and form-POST helpers, each available as a blocking
 * call that returns the response body as a String and as a callback call. Every helper ignores a
 * null URL and copies the caller's Param pairs, or its map and files, onto a builder. It then
 * passes the builder through setCommParams, which adds the same fixed app fields plus the push
 * channel, device and GPS data read from MainApplication.systemConfigCopy, before building and
 * executing. Param and ParamFile are the small key/value and file holders the helpers read. The
 * shared config object must be non-null before the first request, because its getters are called
 * on every send.
 */
package com.zg.cq.yhy.uarein.network;

import android.support.annotation.NonNull;

import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.baidu.push.PushReceiver;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Okhttp网络请求
 */

public class NetWork {

    private static final String TAG = "NetWork";

    /**
     * @param url get
     * @return
     */
    public static String synGet(String url) {
        // Passes no params.
        return synGet(url, new Param[0]);
    }

    /**
     * @param url    get
     * @param params
     * @return
     */
    public static String synGet(String url, Param... params) {
        // Stays null both when the URL is null and when the read throws IOException, so a null
        // result does not say which of the two happened.
        String res = null;
        if (url != null) {
            GetBuilder getBuilder = OkHttpUtils.get().url(url);

            if (params != null) {
                for (Param param : params) {
                    getBuilder.addParams(param.key, param.value);
                }
            }
            try {
                // execute() blocks the calling thread until the body has been read; only
                // IOException is caught here, and other exceptions propagate to the caller.
                res = setCommParams(getBuilder).build().execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Logs even when res is null, which gives "url --> null" for failed calls.
            LogUtils.d("接口请求", url + " --> " + res);
        }
        return res;
    }

    /**
     * Copies parameters the same way as synGet, but execute(callback) hands the request to the
     * library and returns at once. Results arrive only through the callback, and with a null URL
     * the callback is never invoked.
     */
    public static void asynGet(String url, StringCallback callback, Param... params) {
        if (url != null) {
            GetBuilder getBuilder = OkHttpUtils.get().url(url);

            if (params != null) {
                for (Param param : params) {
                    getBuilder.addParams(param.key, param.value);
                }
            }
            setCommParams(getBuilder).build().execute(callback);
        }
    }

    /**
     * Form-encoded POST counterpart of synGet, with the same null handling, blocking call and
     * logging.
     */
    public static String synPost(String url, Param... params) {
        String res = null;
        if (url != null) {
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);

            if (params != null) {
                for (Param param : params) {
                    postFormBuilder.addParams(param.key, param.value);
                }
            }
            try {
                res = setCommParams(postFormBuilder).build().execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogUtils.d("接口请求", url + " --> " +res);
        }
        return res;
    }

    /**
     * 同步Post 避免回调过多，如上传文件
     *
     * @param url        请求链接
     * @param params     普通参数
     * @param paramfiles 文件参数
     * @return 注意是同步的，注意在UI线程上无法使用。
     */
    public static String synPost(String url, Map<String, String> params, ParamFile... paramfiles) {
        String res = null;
        PostFormBuilder postFormBuilder;
        if (url != null) {
            postFormBuilder = OkHttpUtils.post();

            if (paramfiles != null) {
                for (ParamFile paramfile : paramfiles) {
                    // Null entries in the varargs are skipped, so callers may pass optional files
                    // as null.
                    if (paramfile != null) {
                        postFormBuilder.addFile(paramfile.name, paramfile.filename, paramfile.file);
                    }
                }
            }
            // The caller's map is handed to the builder as the form fields; setCommParams adds the
            // common fields to the same builder afterwards.
            postFormBuilder.url(url).params(params);
            try {
                res = setCommParams(postFormBuilder).build().execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogUtils.d("接口请求", url + " --> " +res);
        }
        return res;
    }

    /**
     * Callback form of the Param-array POST; it returns immediately and does nothing at all for a
     * null URL.
     */
    public static void asynPost(String url, Callback callback, Param... params) {
        if (url != null) {
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);

            if (params != null) {
                for (Param param : params) {
                    postFormBuilder.addParams(param.key, param.value);
                }
            }
            setCommParams(postFormBuilder).build().execute(callback);
        }
    }


    /**
     * 异步Post，如上传文件，发送后清空普通参数
     *
     * @param url        请求链接
     * @param params     普通参数
     * @param paramfiles 文件参数
     */
    public static void asynPost(String url, Map<String, String> params, Callback callback, ParamFile... paramfiles) {
        PostFormBuilder postFormBuilder;
        if (url != null) {
            postFormBuilder = OkHttpUtils.post();

            if (paramfiles != null) {
                for (ParamFile paramfile : paramfiles) {
                    if (paramfile != null) {
                        postFormBuilder.addFile(paramfile.name, paramfile.filename, paramfile.file);
                    }
                }
            }
            postFormBuilder.url(url).params(params);
            setCommParams(postFormBuilder).build().execute(callback);

            // Runs after execute(callback) has been called and empties the caller's map, so a
            // caller must not reuse that map for a later request.
            JavaUtil.clearMap(params);
        }
    }

    /**
     * 为请求添加上通用的参数 GET
     *
     * @param builder
     */
    private static GetBuilder setCommParams(GetBuilder builder) {
        // These fixed values are the same on every GET, and the POST version below sends the same
        // set, so a change here has to be mirrored there.
        addParms(builder, "serverid", "1");
        addParms(builder, "appname", "UAreIn");
        addParms(builder, "deveice", "2");
        addParms(builder, "langpack", "1");
        addParms(builder, "debug", "1");
        addParms(builder, "country_id", "86");


        /*_______________________百度推送_______________________*/
        String channelId = PushReceiver.getBaidu_ChannelId();
        // If the push channel id is null, addParms leaves the field out.
        addParms(builder, "channelId", channelId);
        /*_______________________系统信息_______________________*/
        addParms(builder, "device_number", MainApplication.systemConfigCopy.getDevice_number());
        addParms(builder, "deivce_os", MainApplication.systemConfigCopy.getDeivce_os());
        addParms(builder, "device_model", MainApplication.systemConfigCopy.getDevice_model());
        // Concatenating with an empty string turns the version into text that can never be null,
        // so this field is always present.
        addParms(builder, "version", MainApplication.systemConfigCopy.getVersion() + "");
        /*_______________________地理位置_______________________*/
        addParms(builder, "gpsaddr", MainApplication.systemConfigCopy.getGpsaddr());
        // GPS values are read as strings from the shared config; any that are null are left out
        // rather than sent empty.
        addParms(builder, "gpslatitude", MainApplication.systemConfigCopy.getGpslatitude());
        addParms(builder, "gpslongitude", MainApplication.systemConfigCopy.getGpslongitude());
        /*_______________________授权_______________________*/
        addParms(builder, "tokenkey", null);
        return builder;
    }

    private static GetBuilder addParms(GetBuilder builder, String key, String value) {
        // A null builder, key or value makes this a no-op, which is how optional common fields are
        // skipped without a check at each call site.
        if (builder != null && key != null && value != null) {
            builder.addParams(key, value);
        }
        return builder;
    }

    private static PostFormBuilder addParms(PostFormBuilder builder, String key, String value) {
        if (builder != null && key != null && value != null) {
            builder.addParams(key, value);
        }
        return builder;
    }

    /**
     * 为请求添加上通用的参数 POST
     *
     * @param builder
     */
    private static PostFormBuilder setCommParams(PostFormBuilder builder) {
        // Must stay in step with the GET list above; the two versions are separate because each
        // takes its own builder type.
        addParms(builder, "serverid", "1");
        addParms(builder, "appname", "UAreIn");
        addParms(builder, "deveice", "2");
        addParms(builder, "langpack", "1");
        addParms(builder, "debug", "1");
        addParms(builder, "country_id", "86");


        /*_______________________百度推送_______________________*/
        String channelId = PushReceiver.getBaidu_ChannelId();
        addParms(builder, "channelId", channelId);
        /*_______________________系统信息_______________________*/
        addParms(builder, "device_number", MainApplication.systemConfigCopy.getDevice_number());
        addParms(builder, "deivce_os", MainApplication.systemConfigCopy.getDeivce_os());
        addParms(builder, "device_model", MainApplication.systemConfigCopy.getDevice_model());
        addParms(builder, "version", MainApplication.systemConfigCopy.getVersion() + "");
        /*_______________________地理位置_______________________*/
        addParms(builder, "gpsaddr", MainApplication.systemConfigCopy.getGpsaddr());
        addParms(builder, "gpslatitude", MainApplication.systemConfigCopy.getGpslatitude());
        addParms(builder, "gpslongitude", MainApplication.systemConfigCopy.getGpslongitude());
        /*_______________________授权_______________________*/
        addParms(builder, "tokenkey", null);
        return builder;
    }

    /**
     * Key/value holder whose package-private fields the helpers read directly; the no-argument
     * constructor leaves both fields null.
     */
    public static class Param {
        String key;
        String value;

        public Param() {
        }

        public Param(@NonNull String key, String value) {
            this.key = key;
            // A null value is stored as an empty string, so the field is still sent, unlike the
            // common fields, which are dropped when null.
            this.value = value == null ? "" : value;
        }
    }

    /**
     * Describes one multipart file part: the form field name, the file name reported for it, and
     * the file itself.
     */
    public static class ParamFile {
        String name;
        String filename;
        File file;

        private ParamFile() {
        }

        public ParamFile(String name, String value, @NonNull File file) {
            // Sets the form field name to "file" when none is given; the file name is kept as
            // passed, even if null.
            this.name = name == null ? "file" : name;
            this.filename = value;
            this.file = file;
        }
    }
}
