// Stand-in for the Easemob (Hyphenate 3.x) chat SDK: voice message body (a local sound file and its length). Not the library's code.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int length;

    public EMVoiceMessageBody(File localFile, int length) {
        this.localUrl = localFile.getAbsolutePath();
        this.length = length;
    }

    /** Length in seconds. */
    public int getLength() {
        return length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return new File(localUrl).getName();
    }

    @Override
    public String toString() {
        return "voice:" + getFileName() + "," + length + "s";
    }
}
