// Stand-in for Umeng social sharing (com.umeng.socialize.media): what a share carries. Not the library's code.
package com.umeng.socialize.media;

public class BaseShareContent {
    private String shareContent;
    private String title;
    private String targetUrl;

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /** Title, text and link, one per line, leaving out the ones not set. */
    public String toText() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[] {title, shareContent, targetUrl}) {
            if (part != null && part.length() > 0) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
