// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp): GET request builder, params go into the query.
// Not the library's code.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {

    private String url;
    private final List<String[]> params = new ArrayList<String[]>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** A pair with a null key is left out. */
    public GetBuilder addParams(String key, String value) {
        if (key != null) {
            params.add(new String[] { key, value == null ? "" : value });
        }
        return this;
    }

    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (String[] p : params) {
            urlBuilder.addQueryParameter(p[0], p[1]);
        }
        return new RequestCall(new Request.Builder().url(urlBuilder.build()).build());
    }
}
