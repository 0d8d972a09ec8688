package com.weltezo.addshotonforoppophotos.utilities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.View;

import java.io.File;

/**
 * Helpers shared by the screens: snackbars, the support mail, fonts, text checks and logos.
 */
public class CommonFunction {

    public void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Hands a mail to the device's mail apps through a chooser. The last argument is not used.
     */
    public void reportBug(Context context, String recipient, String subject, String body, float unused) {
        // With ACTION_SENDTO and "mailto:", only mail apps answer. The chooser wraps the intent,
        // so it travels as EXTRA_INTENT.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, subject));
    }

    /** The font file of that name in assets/fonts/. */
    public Typeface getTypefacefromassets(Context context, String name) {
        // The name is used as the file name as it is, with no extension added. A missing file
        // throws.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
    }

    /** False for null, empty or blank text. */
    public boolean validateString(String text) {
        // trim also drops tabs and newlines, so "  \n" counts as blank.
        return text != null && !text.trim().isEmpty();
    }

    /**
     * The logo fitted to size px: pos 0 decodes the given file (the uploaded logo), 1 to 25 the
     * preset drawable logo_1 to logo_25. A file that can't be decoded throws. The fourth argument
     * is not used.
     */
    public Bitmap getImageIcon(Context context, File file, int size, int unused, int pos) {
        // A pos with no logo_ drawable of that number gives no bitmap, and the next line throws.
        Bitmap bitmap = pos == 0 ? BitmapFactory.decodeFile(file.getPath())
                : BitmapFactory.decodeResource(context.getResources(), context.getResources()
                .getIdentifier("logo_" + pos, "drawable", context.getPackageName()));
        // The longer side is scaled to size, whether it is larger or smaller. For a 40x20 file and
        // size 200, scale is 5.0 and the result is 200x100. The float cast keeps a size below the
        // longer side from scaling to 0.
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
