// Stand-in for xUtils 2 (com.lidroid.xutils): names the disk cache file of a uri. Not the library's code.
package com.lidroid.xutils.cache;

public interface FileNameGenerator {
    String generate(String key);
}
