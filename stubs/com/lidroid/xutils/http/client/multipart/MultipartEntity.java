// Stand-in for xUtils 2 (com.lidroid.xutils): MultipartEntity, a list of named parts.
// Not the library's code.
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.util.ArrayList;
import java.util.List;

public class MultipartEntity {

    private final List<String> names = new ArrayList<String>();
    private final List<StringBody> bodies = new ArrayList<StringBody>();

    public void addPart(String name, StringBody body) {
        names.add(name);
        bodies.add(body);
    }
}
