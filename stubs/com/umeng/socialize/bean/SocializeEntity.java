// Stand-in for Umeng social sharing (com.umeng.socialize.bean.SocializeEntity): the share service's record. Not the library's code.
package com.umeng.socialize.bean;

public class SocializeEntity {
    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }
}
