/*
 * Declares a class with no fields or methods.
 */
package com.easemob.easeui.widget.chatrow;

public class VoiceMessageBody {
}
