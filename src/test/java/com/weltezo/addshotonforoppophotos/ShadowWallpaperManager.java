package com.weltezo.addshotonforoppophotos;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix: Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and fails on
 * SDK 35. This one hands back a plain wallpaper.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {

    @Implementation
    protected Drawable getDrawable() {
        // A new drawable on each call, never null, so a caller that mutates it affects no other.
        return new ColorDrawable(Color.GRAY);
    }
}
