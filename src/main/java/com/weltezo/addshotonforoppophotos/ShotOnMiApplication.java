package com.weltezo.addshotonforoppophotos;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The app's application: holds its one analytics tracker.
 */
public class ShotOnMiApplication extends Application {

    private Tracker mTracker;

    /** The app's one Tracker, made on first use. */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}
