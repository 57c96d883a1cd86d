// Stand-in for xUtils 2 (com.lidroid.xutils): fetches a remote image for BitmapUtils. Not the library's code.
package com.lidroid.xutils.bitmap.download;

import java.io.IOException;
import java.io.OutputStream;

public interface Downloader {
    /** Writes the bytes at {@code uri} to {@code out}. */
    void downloadToStream(String uri, OutputStream out) throws IOException;
}
