/*
 * Bundles a fragment with a tag string and an integer position, fixed when the object is built and
 * read back only through getters, so the three travel together as one immutable value.
 */
package com.weltezo.addshotonforoppophotos.Event;

import android.support.v4.app.Fragment;

public class NavigationEvent {
    private Fragment mFragment;
    private String mTag;
    private int mPosition;

    public NavigationEvent(Fragment fragment, String tag, int position) {
        this.mFragment = fragment;
        this.mTag = tag;
        this.mPosition = position;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getTag() {
        return mTag;
    }
}
