// Stand-in for Baidu location (com.baidu.location.LocationClient). Not the library's code.
// There is no positioning service here: the position comes from the system properties
// uarein.location.latitude, uarein.location.longitude and uarein.location.addr. start() and
// requestLocation() each deliver one BDLocation to the registered listeners on the main looper;
// without both coordinates set, the report says no position was found (TypeCriteriaException).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        mainHandler.post(deliver);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    /** Returns 0 when a report is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        mainHandler.post(deliver);
        return 0;
    }

    private static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        String lat = System.getProperty("uarein.location.latitude");
        String lng = System.getProperty("uarein.location.longitude");
        if (lat != null && lng != null) {
            try {
                double latitude = Double.parseDouble(lat.trim());
                double longitude = Double.parseDouble(lng.trim());
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                location.setAddrStr(System.getProperty("uarein.location.addr"));
                location.setLocType(BDLocation.TypeNetWorkLocation);
            } catch (NumberFormatException e) {
                // not a number: reported as no position found
            }
        }
        return location;
    }
}
