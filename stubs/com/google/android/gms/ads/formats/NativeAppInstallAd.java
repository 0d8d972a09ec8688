/*
 * Stand-in for the ad service, which is not rebuilt here: a plain placeholder that lets the app's
 * own ad code run. Loads answer later, posted to the main looper.
 */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/** A placeholder app install ad: plain texts, a solid icon and no rating. */
public class NativeAppInstallAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.rgb(0x1e, 0x88, 0xe5));
        }
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    public CharSequence getHeadline() {
        return "Ad headline";
    }

    public CharSequence getBody() {
        return "Ad body";
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    public Image getIcon() {
        return new Image();
    }

    public Double getStarRating() {
        return null;
    }
}
