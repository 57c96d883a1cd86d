// Stand-in for xUtils 2 (com.lidroid.xutils): RequestParams (body, file and query-string parameters).
// Not the library's code.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {

    private final List<String[]> bodyParams = new ArrayList<String[]>();
    private final List<Object[]> fileParams = new ArrayList<Object[]>();
    private final List<String[]> queryParams = new ArrayList<String[]>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[] { name, value });
    }

    /** A file makes the body multipart/form-data. */
    public void addBodyParameter(String name, File file) {
        fileParams.add(new Object[] { name, file });
    }

    /** Added to the URL's query, whatever the method. */
    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[] { name, value });
    }

    public HttpUrl buildUrl(String url) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (String[] p : queryParams) {
            builder.addQueryParameter(p[0], p[1]);
        }
        return builder.build();
    }

    public RequestBody buildBody() {
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : bodyParams) {
                form.add(p[0], p[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] p : bodyParams) {
            multipart.addFormDataPart(p[0], p[1]);
        }
        for (Object[] p : fileParams) {
            File file = (File) p[1];
            multipart.addFormDataPart((String) p[0], file.getName(),
                    RequestBody.create(MediaType.get("application/octet-stream"), file));
        }
        return multipart.build();
    }
}
