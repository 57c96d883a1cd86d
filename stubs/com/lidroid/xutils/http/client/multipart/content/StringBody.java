// Stand-in for xUtils 2 (com.lidroid.xutils): StringBody, a text part of a MultipartEntity.
// Not the library's code.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.UnsupportedEncodingException;

public class StringBody {

    private final byte[] content;

    public StringBody(String text) throws UnsupportedEncodingException {
        content = text.getBytes("UTF-8");
    }
}
