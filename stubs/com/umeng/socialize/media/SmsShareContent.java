// Stand-in for Umeng social sharing (com.umeng.socialize.media.SmsShareContent). Not the library's code.
package com.umeng.socialize.media;

public class SmsShareContent extends BaseShareContent {
}
