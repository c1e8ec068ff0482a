// Stand-in for the AMap location SDK client (AMapLocationClient): it passes on the fixes that
// Android's LocationManager delivers from the GPS and network providers, with the address that
// Android's Geocoder gives for the fix's latitude and longitude.
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.onceLocation) {
                locationManager.removeUpdates(this);
            }
            AMapLocation fix = new AMapLocation(location);
            try {
                List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    fix.setAddress(found.get(0));
                }
            } catch (IOException e) {
                // no address for this fix: its address fields stay empty
            }
            deliver(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        this.geocoder = new Geocoder(this.context);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * This stub takes fixes from Android's GPS and network providers and reverse-geocodes them
     * with Geocoder, whereas the AMap SDK computes the fix and its address through its own
     * service.
     */
    public void startLocation() {
        if (locationManager == null) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_NO_PROVIDER, "no location service", ""));
            return;
        }
        boolean requested = false;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, option.interval, 0f,
                            providerListener, Looper.getMainLooper());
                    requested = true;
                }
            }
        } catch (SecurityException e) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_PERMISSION, "location permission missing", e.getMessage()));
            return;
        }
        if (!requested) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_NO_PROVIDER, "no location provider", ""));
        }
    }

    /** Shows the notification that keeps location running in the background. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        // This stub only posts the notification, whereas the AMap SDK also runs its location
        // service in the foreground with it.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && notification != null) {
            manager.notify(notificationId, notification);
        }
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
