// Stand-in for xUtils 2 (com.lidroid.xutils): HttpRequest, here only the holder of HttpMethod.
// Not the library's code.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
