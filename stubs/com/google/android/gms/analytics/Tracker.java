/*
 * Stand-in for the analytics service, whose server can't be had here: the Tracker logs each hit
 * it is sent, with the screen name.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", "hit " + hit + " on screen " + screenName);
    }
}
