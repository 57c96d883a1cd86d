// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp): Callback whose result is the body text.
// Not the library's code.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
