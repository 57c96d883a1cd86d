// Stand-in for the Easemob (Hyphenate 3.x) chat SDK: base of message bodies. Not the library's code.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
