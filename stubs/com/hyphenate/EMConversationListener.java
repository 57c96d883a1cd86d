// Stand-in for the Easemob (Hyphenate 3.x) chat SDK: told when the conversation list changes. Not the library's code.
package com.hyphenate;

public interface EMConversationListener {
    // The name is spelt as the SDK spells it; the project's listeners override it.
    void onCoversationUpdate();
}
