/*
 * Stand-in for the ad service, which is not rebuilt here: a plain placeholder that lets the app's
 * own ad code run. Loads answer later, posted to the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The banner slot: shows a plain placeholder bar. */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView bar = new TextView(context);
        bar.setText("Ad");
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(Color.DKGRAY);
        bar.setMinHeight(50 * (int) getResources().getDisplayMetrics().density);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
