// Stand-in for xUtils 2 (com.lidroid.xutils): ResponseInfo, the result handed to RequestCallBack.onSuccess.
// Not the library's code.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /** Body text of a request, or the file of a download. */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
