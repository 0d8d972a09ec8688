/*
 * Stand-in for the ad service, which is not rebuilt here: a plain placeholder that lets the app's
 * own ad code run. Loads answer later, posted to the main looper.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
