/*
 * Runs one-shot device location lookups and keeps the latest fix as a LocationRecord.
 * startLocating picks a provider from the enabled ones and posts a message to a private
 * HandlerThread. LocationHandler then registers locationListener and arms a delayed message that
 * either switches provider or gives up. The first fix, a disabled provider, an out-of-service
 * status or a timeout all end in stopLocating, which unregisters the listener, clears pending
 * messages and quits the thread. queryLastLocation instead picks the best of three cached
 * last-known fixes and accepts it only if it is under 30 seconds old.
 */
package cn.jiguang.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;
import cn.jiguang.stats.LocationRecord;
import app.main.module.codec.StringDecoder;

/**
 * Every LocationManager call here needs the app to hold location permission at run time, so the
 * request and query paths catch SecurityException or Throwable instead of letting it escape.
 */
@SuppressLint("MissingPermission")
public class LocationHelper {

    /**
     * Guards only the first creation of instance in getInstance; no other state is locked by it.
     */
    public static final Object lock = new Object();
    public static LocationHelper instance;
    /**
     * Wall-clock time when queryLastLocation last read the providers; zero means it has not read
     * them yet.
     */
    public long lastQueryTime = 0L;
    public LocationManager locationManager;
    /**
     * Each session needs only one fix: any location update stores it and ends the session at once.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + location + StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
                // The fix is stored before stopLocating runs, so a caller that sees isStopped true
                // can read the new record through getLocation.
                receiveLocation(location);
                stopLocating();
            } catch (Throwable e) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }

        }

        @Override
        public void onProviderDisabled(String provider) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + provider);
            // A provider turned off while a request is active ends the whole session rather than
            // waiting for the timeout message.
            stopLocating();
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
            // Only OUT_OF_SERVICE ends the session; TEMPORARILY_UNAVAILABLE and AVAILABLE keep
            // waiting for a fix or the delayed message.
            if (status == LocationProvider.OUT_OF_SERVICE) {
                stopLocating();
            }

        }
    };
    public Context context;
    /**
     * Latest stored fix. startLocating resets it to null, and receiveLocation sets it to null when
     * given a null location.
     */
    public LocationRecord locationInfo;
    /**
     * Provider name passed to requestLocationUpdates by every handler message; startLocating sets
     * it, and message 1001 replaces it.
     */
    public String status;
    /**
     * Bound to the looper of a dedicated HandlerThread while a session runs; stopLocating quits
     * that looper and sets this back to null, so the next startLocating builds a new thread.
     */
    public Handler handler;
    /**
     * Set false at the start of a session and true when it ends or cannot start; callers poll it
     * through isStopped.
     */
    public boolean stopped;

    public LocationHelper(Context context) {
        this.context = context;
        // The service lookup can yield null, so startLocating checks locationManager before it
        // uses it.
        this.locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Lazy singleton with a second null check inside the lock, so at most one helper is built when
     * threads race. Only the first caller's context is kept; later contexts are ignored.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }

        return instance;
    }

    /**
     * Reuses the existing record object and overwrites all six fields. A null location discards
     * the record, so getLocation then returns null.
     */
    private void receiveLocation(Location location) {
        if (location != null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + location.getTime());
            if (this.locationInfo == null) {
                this.locationInfo = new LocationRecord();
            }

            // The fix time is not stored as given but goes through JCoreHelper.getTimeOrNow along
            // with the context.
            this.locationInfo.timeMillis = JCoreHelper.getTimeOrNow(this.context, location.getTime());
            this.locationInfo.label = location.getProvider();
            this.locationInfo.latitude = location.getLatitude();
            this.locationInfo.longitude = location.getLongitude();
            this.locationInfo.accuracy = location.getAccuracy();
            this.locationInfo.speed = location.getSpeed();
        } else {
            this.locationInfo = null;
        }

    }

    /**
     * Ranks a candidate fix against the current best. Null never wins, and any candidate beats a
     * null best. A fix more than two minutes newer always wins (delta 150000 ms gives true) and
     * one more than two minutes older always loses (-130000 ms gives false). Inside that window
     * accuracy decides, and accuracy is a radius, so a smaller value is better.
     */
    private boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (location == null) {
            return false;
        } else if (currentBestLocation == null) {
            return true;
        } else {
            long timeDelta = location.getTime() - currentBestLocation.getTime();
            boolean isSignificantlyNewer = timeDelta > 120000L;
            boolean isSignificantlyOlder = timeDelta < -120000L;
            boolean isNewer = timeDelta > 0L;
            if (isSignificantlyNewer) {
                return true;
            } else if (isSignificantlyOlder) {
                return false;
            } else {
                // The int cast truncates toward zero, so gaps under one metre count as equal. For
                // example, 10.6 m against 10.0 m gives 0, neither more nor less accurate.
                int accuracyDelta = (int)(location.getAccuracy() - currentBestLocation.getAccuracy());
                boolean isLessAccurate = accuracyDelta > 0;
                boolean isMoreAccurate = accuracyDelta < 0;
                boolean isSignificantlyLessAccurate = accuracyDelta > 200;
                boolean isFromSameProvider = this.isSameProvider(location.getProvider(), currentBestLocation.getProvider());
                if (isMoreAccurate) {
                    return true;
                } else {
                    // If the candidate is not more accurate, it wins only when it is newer and
                    // either no less accurate or, from the same provider, worse by at most 200 m.
                    // Newer at 100 m against 50 m from the same provider wins (delta 50). At 300 m
                    // against 50 m it loses (delta 250). From another provider any loss of
                    // accuracy loses.
                    return isNewer && !isLessAccurate ? true : isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
                }
            }
        }
    }

    private boolean isSameProvider(String provider1, String provider2) {
        // Null-safe equality: two null provider names count as the same.
        return provider1 == null ? provider2 == null : provider1.equals(provider2);
    }

    /**
     * Only unregisters the listener and leaves the handler and its messages alone. Message 1001
     * calls it before re-registering under a new provider, and stopLocating calls it at teardown.
     * Failures are logged, not thrown.
     */
    private void removeUpdates() {
        try {
            if (this.locationListener != null) {
                if (this.locationManager != null) {
                    this.locationManager.removeUpdates(this.locationListener);
                    return;
                }

                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }

    }

    /**
     * Synchronized because listener callbacks and handler messages can both reach it. stopped is
     * set first, then the listener is removed. Then the four message codes are dropped so that no
     * delayed switch or timeout fires after the end. A second call finds handler null and only
     * logs.
     */
    private synchronized void stopLocating() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.stopped = true;
        this.removeUpdates();
        if (this.handler != null) {
            try {
                if (this.handler.hasMessages(1004)) {
                    this.handler.removeMessages(1004);
                }

                if (this.handler.hasMessages(1003)) {
                    this.handler.removeMessages(1003);
                }

                if (this.handler.hasMessages(1001)) {
                    this.handler.removeMessages(1001);
                }

                if (this.handler.hasMessages(1005)) {
                    this.handler.removeMessages(1005);
                }

                // Quitting the looper ends the HandlerThread, so the thread built by
                // startHandlerThread does not outlive the session.
                this.handler.getLooper().quit();
            } catch (Throwable e) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            } finally {
                // Cleared even if quitting failed, so a later startLocating always makes a fresh
                // thread instead of reusing a dead looper.
                this.handler = null;
            }
        } else {
            Logger2.warnNoConsole(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Null until a session or queryLastLocation stores a fix. It is also null right after
     * startLocating clears it.
     */
    public LocationRecord getLocation() {
        return this.locationInfo;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    /**
     * Builds the thread and handler only when none exists. If this fails, handler stays null, and
     * startLocating treats that as a failed start.
     */
    private void startHandlerThread() {
        try {
            if (this.handler == null) {
                HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                thread.start();
                this.handler = new LocationHandler(thread.getLooper());
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

    }

    /**
     * Runs asynchronously and returns at once; the result appears later through isStopped and
     * getLocation. The two providers checked first go through message 1003, which arms a 30 s
     * provider switch. Otherwise the third name goes through message 1004, which arms a 30 s
     * give-up. A missing LocationManager or handler ends the session at once with stopped true.
     */
    public void startLocating() {
        this.stopped = false;
        this.locationInfo = null;
        if (this.locationManager == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.stopped = true;
        } else {
            this.startHandlerThread();
            if (this.handler == null) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.stopped = true;
            } else if (this.locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.status = StringDecoder.decode(new byte[]{}, new byte[]{});
                this.handler.sendEmptyMessage(1003);
            } else if (this.locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.status = StringDecoder.decode(new byte[]{}, new byte[]{});
                this.handler.sendEmptyMessage(1003);
            } else {
                this.status = StringDecoder.decode(new byte[]{}, new byte[]{});
                this.handler.sendEmptyMessage(1004);
            }

        }
    }

    /**
     * Returns a cached fix without starting a session. It reads the providers only if it has never
     * run or ran less than 30 s ago. Otherwise it logs the elapsed time and returns null. Any
     * exception, such as missing permission, also yields null.
     */
    public LocationRecord queryLastLocation() {
        try {
            if (this.lastQueryTime <= 0L || System.currentTimeMillis() - this.lastQueryTime < 30000L) {
                // Stamped before the providers are read, so a call that finds no usable fix still
                // counts as the last query.
                this.lastQueryTime = System.currentTimeMillis();
                Location temp1 = null;
                Location temp2 = null;
                Location location = null;
                temp1 = this.locationManager.getLastKnownLocation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                temp2 = this.locationManager.getLastKnownLocation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                location = this.locationManager.getLastKnownLocation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Location lastLocation;
                // A two-round pick: the winner of the first pair is tested against the third fix,
                // and if it is not better the third is taken. With all three null, both tests are
                // false and the result is the third, null.
                if (this.isBetterLocation(temp1, temp2)) {
                    lastLocation = this.isBetterLocation(temp1, location) ? temp1 : location;
                } else {
                    lastLocation = this.isBetterLocation(temp2, location) ? temp2 : location;
                }

                // Accepts the fix only if it is under 30 s old. A fix 20 s old is stored and
                // returned; one 40 s old gives null and leaves locationInfo as it was.
                if (lastLocation != null && System.currentTimeMillis() - lastLocation.getTime() < 30000L) {
                    // Writes the same locationInfo that a running session fills, so this can
                    // replace a session's result.
                    this.receiveLocation(lastLocation);
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.locationInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
                    return this.locationInfo;
                } else {
                    return null;
                }
            } else {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - this.lastQueryTime));
                return null;
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return null;
        }
    }

    /**
     * True if any of the three providers is enabled, checked in the same order as elsewhere. A
     * null LocationManager or any exception during the checks yields false.
     */
    public boolean isLocationAvailable() {
        try {
            boolean result = false;
            if (this.locationManager != null) {
                if (this.locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    result = true;
                } else if (this.locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    result = true;
                } else if (this.locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    result = true;
                }
            }

            return result;
        } catch (SecurityException e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IllegalArgumentException e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Runs each session step on the helper's own thread: 1003 requests updates with a 30 s switch,
     * 1001 switches provider, 1004 requests updates with a 30 s give-up, and 1005 gives up. As
     * requestLocationUpdates is given no looper, listener callbacks arrive on this thread too.
     */
    public class LocationHandler extends Handler {
        public LocationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1001:
                    try {
                        // The switch runs only when the current provider equals one set name; any
                        // other status, or null, ends the session instead.
                        if (LocationHelper.this.status == null || !LocationHelper.this.status.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + LocationHelper.this.status + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LocationHelper.this.stopLocating();
                            return;
                        }

                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LocationHelper.this.status = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The old registration is removed first so that the listener is not left
                        // registered under the replaced provider.
                        LocationHelper.this.removeUpdates();
                        // Updates are asked for at least 2000 ms apart with no minimum distance,
                        // but the listener ends the session on the first one.
                        LocationHelper.this.locationManager.requestLocationUpdates(LocationHelper.this.status, 2000L, 0.0F, LocationHelper.this.locationListener);

                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + LocationHelper.this.status + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Re-arms message 1001 for 15 s later, now with status holding the
                        // replacement name.
                        LocationHelper.this.handler.sendEmptyMessageDelayed(1001, 15000L);
                    } catch (Throwable e) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                        LocationHelper.this.stopLocating();
                    }
                    break;
                case 1003:
                    try {
                        // Uses the provider that startLocating chose; a failed request ends the
                        // session at once.
                        LocationHelper.this.locationManager.requestLocationUpdates(LocationHelper.this.status, 2000L, 0.0F, LocationHelper.this.locationListener);
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + LocationHelper.this.status + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // If no fix arrives within 30 s, message 1001 tries the other provider. A
                        // fix before then removes this message in stopLocating.
                        LocationHelper.this.handler.sendEmptyMessageDelayed(1001, 30000L);
                    } catch (SecurityException e) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LocationHelper.this.stopLocating();
                    } catch (Throwable e) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LocationHelper.this.stopLocating();
                    }
                    break;
                case 1004:
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        LocationHelper.this.locationManager.requestLocationUpdates(LocationHelper.this.status, 2000L, 0.0F, LocationHelper.this.locationListener);
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + LocationHelper.this.status + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Give up after the wait if no fix has arrived
                        LocationHelper.this.handler.sendEmptyMessageDelayed(1005, 30000L);
                    } catch (SecurityException e) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LocationHelper.this.stopLocating();
                    } catch (Throwable e) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LocationHelper.this.stopLocating();
                    }
                    break;
                case 1005:
                    // Reached only when 30 s pass after message 1004 with no fix; a fix before
                    // then would have removed it in stopLocating.
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + LocationHelper.this.status + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LocationHelper.this.stopLocating();
            }

        }
    }
}
