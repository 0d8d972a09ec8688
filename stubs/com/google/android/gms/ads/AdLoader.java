/*
 * Stand-in for the ad service, which is not rebuilt here: a plain placeholder that lets the app's
 * own ad code run. Loads answer later, posted to the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AdLoader {

    private final NativeAppInstallAd.OnAppInstallAdLoadedListener listener;

    private AdLoader(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
        this.listener = listener;
    }

    /** Answers with a placeholder app install ad when one was asked for. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAppInstallAdLoaded(new NativeAppInstallAd());
                }
            }
        });
    }

    public static class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        /**
         * Ignored here, so load failures never reach the app, unlike the real loader.
         */
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
