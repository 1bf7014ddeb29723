/*
 * Stand-in: the Baidu location SDK's LocationClient, over Android's own LocationManager. Each
 * result is the newest last known location of the GPS and/or network provider (as the option's
 * LocationMode says), delivered on the main looper, every scanSpan ms while started; its city comes from android.location.Geocoder
 * when the option asks for an address and a geocoder is present, else it stays empty.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** Set by tests (e.g. a Robolectric-shadowed one); null means a new Geocoder per lookup. */
    private static volatile Geocoder testGeocoder;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (started && option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    private final Runnable once = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    /** For tests: the geocoder every client looks cities up with; null restores the default. */
    public static void setGeocoder(Geocoder geocoder) {
        testGeocoder = geocoder;
    }

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
        handler.removeCallbacks(once);
    }

    /** Asks for one more result: 0 when it is on its way, 1 when the client is not started. */
    public int requestLocation() {
        // Returns only 0 or 1; the Baidu SDK can also return 2 (no listener) or 6 (requests too
        // close together).
        if (!started) {
            return 1;
        }
        handler.post(once);
        return 0;
    }

    private void deliver() {
        BDLocation result = locate();
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(result);
        }
    }

    /** Device_Sensors: GPS only; Battery_Saving: network only; Hight_Accuracy: both. */
    private String[] providers() {
        switch (option.locationMode) {
        case Device_Sensors:
            return new String[] { LocationManager.GPS_PROVIDER };
        case Battery_Saving:
            return new String[] { LocationManager.NETWORK_PROVIDER };
        default:
            return new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
        }
    }

    @SuppressWarnings("deprecation") // Geocoder.getFromLocation: the listener form needs API 33
    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return result;
        }
        Location fix = null;
        for (String provider : providers()) {
            Location last;
            try {
                last = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                last = null;
            }
            if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                fix = last;
            }
        }
        if (fix == null) {
            return result;
        }
        result.setLatitude(fix.getLatitude());
        result.setLongitude(fix.getLongitude());
        result.setAltitude(fix.getAltitude());
        if (option.isNeedAddress && Geocoder.isPresent()) {
            Geocoder geocoder = testGeocoder != null ? testGeocoder : new Geocoder(context);
            try {
                List<android.location.Address> addresses = geocoder
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    result.setCity(addresses.get(0).getLocality());
                }
            } catch (IOException e) {
                // no address: the city stays empty
            }
        }
        return result;
    }
}
