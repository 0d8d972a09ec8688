package com.weltezo.addshotonforoppophotos.nativemethod;

import android.content.Context;

/**
 * The app's stored settings, kept by its own native library "Native" (src/main/jni) in one
 * SharedPreferences file of the application context handed to C. The caller loads the library.
 */
public class LoadClassData {

    /**
     * Must run before the getters and setters. HomeActivity.onCreate calls it first.
     */
    public static native void C(Context context);

    /** Whether ads run: true unless the pro app, BuildConfig.PACKAGE_PRO, is installed. */
    public static native boolean FO();

    /** Stamp corner, an index into font_position. */
    public static native int GP();

    public static native void SP(int position);

    /** Font size step, an index into font_size. */
    public static native int GFS();

    public static native void SFS(int size);

    /** Font, an index into font_format. */
    public static native int GFT();

    public static native void SFT(int font);

    /** Selected shot-on row: 0 is the custom text, the others index into shot_on. */
    public static native int GSONP();

    public static native void SSONP(int position);

    /**
     * The custom shot-on text. HomeFragment treats null or blank as none.
     */
    public static native String GSON();

    public static native void SSON(String shotOn);

    /**
     * The shot-by name. A saved "Ann" shows as "Shot by Ann" in the preview.
     */
    public static native String GSB();

    public static native void SSB(String shotBy);

    /** Whether the "Shot by" line is shown. */
    public static native boolean GSBT();

    public static native void SSBT(boolean show);

    /** Logo: 0 is the uploaded file, 1 to 25 the presets. */
    public static native int GLP();

    /**
     * Uses the same numbering as the pos argument of CommonFunction.getImageIcon.
     */
    public static native void SLP(int logo);

    /** Whether the Advanced header is hidden. */
    public static native boolean GAH();

    public static native void SAH(boolean hidden);

    /** Whether the stamp notification is on. */
    public static native boolean TN();

    public static native void NT(boolean on);

    /** Whether the shot-on list's first-time info dialog was shown. */
    public static native boolean FTPPG();

    /**
     * Marks the dialog as shown. Nothing here clears it.
     */
    public static native void FTPPS();
}
