/*
 * Stand-in for the ad service, which is not rebuilt here: a plain placeholder that lets the app's
 * own ad code run. Loads answer later, posted to the main looper.
 */
package com.google.android.gms.ads;

/** The placeholder ads have no video, so the callbacks are never called. */
public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
