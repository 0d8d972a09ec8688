/*
 * Checks, through the ScreenTest helpers on a fresh HomeActivity, that the app refuses bad input
 * and keeps earlier choices. A too-short support mail, or a mail sent offline, opens nothing and
 * shows a snackbar. A blank custom Shot On entry leaves its dialog open. Offline, the preview
 * skips the interstitial. Back without the tick and a cancelled pick leave stored values alone,
 * and the font size and font type lists each write only their own setting.
 */
package com.weltezo.addshotonforoppophotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;

import org.junit.Test;

/** The refusals, fallbacks and branches that the jobs rest on. */
public class RulesTest extends ScreenTest {

    @Test
    public void mailIsRefusedWhenShortOrOffline() {
        drawer(R.id.nav_help_support);
        tap(R.id.relativelayout_contact_support);
        type(R.id.edittext_contact_support, "too short");
        tap(R.id.toolbar_select);
        assertEquals(context().getString(R.string.txt_send_error_message), snackbar());
        // A null next started activity means no mail intent was fired.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Leaving the contact form brings back the screen that holds the send-error row.
        back();
        offline();
        tap(R.id.relativelayout_senderror);
        type(R.id.edittext_error_message, "It stops on start");
        tap(R.id.toolbar_select);
        assertEquals(context().getString(R.string.no_internet_available), snackbar());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void blankCustomShotOnIsRefused() {
        Dialog dialog = saveCustomShotOn("   ");
        assertTrue(dialog.isShowing());
        assertEquals(context().getString(R.string.custom_shot_on_hint), snackbar());
        // GSONP still reads 1, so the refused entry changed nothing stored.
        assertEquals(1, LoadClassData.GSONP());
    }

    @Test
    public void offlineThePreviewOpensWithNoInterstitial() {
        offline();
        tap(R.id.relativelayout_logo);
        assertPreviewOpensAtOnce();
    }

    @Test
    public void backWithoutTheTickKeepsTheOldShotByName() {
        tap(R.id.relativelayout_shot_by);
        type(R.id.edittext_shortby, "Ann");
        tap(R.id.toolbar_select);
        tap(R.id.relativelayout_shot_by);
        type(R.id.edittext_shortby, "Bob");
        tap(R.id.toolbar_back);
        // Only the tick stored "Ann"; Back drops the typed "Bob".
        assertEquals("Ann", LoadClassData.GSB());
    }

    @Test
    public void cancelledPickKeepsTheLogo() {
        tap(R.id.relativelayout_logo);
        tap(R.id.framlayout_image_4);
        pickPicture(false);
        assertEquals(4, LoadClassData.GLP());
    }

    @Test
    public void sizeAndFontListsStoreTheirOwnSetting() {
        tap(R.id.relativelayout_advance);
        tap(R.id.linear_font_size);
        tapRow(0);
        back();
        tap(R.id.linear_font_type);
        tapRow(1);
        back();
        // Row 0 of the size list and row 1 of the font list are stored as 0 and 1 and shown as
        // "Extra Small" and "DejaVuSerif".
        assertEquals(0, LoadClassData.GFS());
        assertEquals(1, LoadClassData.GFT());
        assertEquals("Extra Small", text(R.id.text_font_size_value));
        assertEquals("DejaVuSerif", text(R.id.text_font_type_value));
    }
}
