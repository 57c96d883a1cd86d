// Stand-in for Baidu location (com.baidu.location): receives positions from LocationClient. Not the library's code.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
