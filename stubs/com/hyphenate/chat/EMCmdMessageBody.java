// Stand-in for the Easemob (Hyphenate 3.x) chat SDK: body of a command (pass-through) message. Not the library's code.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
