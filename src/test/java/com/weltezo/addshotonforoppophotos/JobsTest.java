/*
 * Drives the app the way a user would. Each test starts in HomeActivity and moves through screens
 * with taps, drawer picks and Back via the inherited helpers. It then checks both what the screen
 * shows and what the native store holds, read through LoadClassData. Some tests write the store
 * directly to set up a case, and some rebuild or recreate the activity, reassigning the activity
 * field so that later helpers act on the new instance.
 */
package com.weltezo.addshotonforoppophotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltezo.addshotonforoppophotos.Fragment.AdvaceFragment;
import com.weltezo.addshotonforoppophotos.Fragment.HelpSupportFragment;
import com.weltezo.addshotonforoppophotos.Fragment.HomeFragment;
import com.weltezo.addshotonforoppophotos.Fragment.SettingFragment;
import com.weltezo.addshotonforoppophotos.Fragment.StampPreviewFragment;
import com.weltezo.addshotonforoppophotos.activity.HomeActivity;
import com.weltezo.addshotonforoppophotos.activity.InternalBrowserActivity;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** One test for each of the app's jobs, each started from HomeActivity. */
public class JobsTest extends ScreenTest {

    /**
     * Built for each test instance from the same shot_on array the home screen lists, so expected
     * preview text follows the row index. For example, row 5 gives "Shot on " plus shotOn[5].
     */
    private final String[] shotOn = context().getResources().getStringArray(R.array.shot_on);

    /** Taps the preview button and lets the interstitial, when there is one, close. */
    private StampPreviewFragment preview() {
        tap(R.id.fab);
        // The cast fails if the button leads anywhere but the preview.
        return (StampPreviewFragment) screen();
    }

    @Test
    public void startShowsHomeAndTheDrawerOpensEachScreen() {
        assertTrue(screen() instanceof HomeFragment);
        assertNotNull(activity.findViewById(R.id.adView));
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // The drawer has exactly three entries: home, settings, and help and support.
        assertEquals(3, navigation.getMenu().size());
        drawer(R.id.nav_settings);
        assertTrue(screen() instanceof SettingFragment);
        drawer(R.id.nav_help_support);
        assertTrue(screen() instanceof HelpSupportFragment);
        drawer(R.id.nav_home);
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void shotOnRowIsStoredAndPreviewedAndTheInfoShowsOnce() {
        tap(R.id.relativelayout_shot_on);
        // The info dialog appears on the first visit; the second visit below checks that it does
        // not come back.
        Dialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info.isShowing());
        // Row 5 of the list and index 5 of shot_on are the same line, because only row 0 is ever
        // replaced by custom text.
        tapRow(5);
        assertEquals(5, LoadClassData.GSONP());
        assertEquals("Shot on " + shotOn[5], ((TextView) preview().getView().findViewById(R.id.text_shot_on)).getText().toString());
        back();
        back();
        // Clears the record of earlier dialogs so that the null check sees only what the second
        // visit shows.
        ShadowAlertDialog.reset();
        tap(R.id.relativelayout_shot_on);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void customShotOnBecomesRowZeroAndIsPreviewed() {
        Dialog dialog = saveCustomShotOn("My Camera");
        // Saving closes the dialog and selects row 0. That row then shows the custom text with its
        // tick, and so does the preview.
        assertFalse(dialog.isShowing());
        assertEquals(0, LoadClassData.GSONP());
        RecyclerView list = view(R.id.recycler_view_single_item);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("My Camera", ((TextView) row.findViewById(R.id.text_item)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_selected).getVisibility());
        assertEquals("Shot on My Camera", ((TextView) preview().getView().findViewById(R.id.text_shot_on)).getText().toString());
    }

    @Test
    public void shotByIsSavedWithTheTickAndTheSwitchHidesIt() {
        tap(R.id.relativelayout_shot_by);
        type(R.id.edittext_shortby, "Ann");
        tap(R.id.switch_on_off);
        tap(R.id.toolbar_select);
        assertTrue(screen() instanceof HomeFragment);
        tap(R.id.relativelayout_shot_by);
        View shotBy = preview().getView().findViewById(R.id.text_shot_by);
        assertEquals("Shot by Ann", ((TextView) shotBy).getText().toString());
        assertEquals(View.VISIBLE, shotBy.getVisibility());
        back();
        // Toggling the switch again without pressing the tick already hides the line in the
        // preview.
        tap(R.id.switch_on_off);
        assertEquals(View.GONE, preview().getView().findViewById(R.id.text_shot_by).getVisibility());
    }

    @Test
    public void logoPresetAndPickedPictureAreStoredAndShown() throws Exception {
        tap(R.id.relativelayout_logo);
        tap(R.id.framlayout_image_7);
        // Tapping preset 7 stores 7 as the logo index and shows the logo at once.
        assertEquals(7, LoadClassData.GLP());
        assertNotNull(((ImageView) view(R.id.imageview_upload_image)).getDrawable());

        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // A 40 by 20 PNG is placed in the public DCIM folder for the picker helper to choose.
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "photo.png"))) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPicture(true);
        // A picked picture switches the logo index to 0 and copies the picture into the app's
        // files as "logo". It is shown 200 pixels wide, so the 40-pixel picture is scaled up.
        assertEquals(0, LoadClassData.GLP());
        assertTrue(new File(activity.getFilesDir(), "logo").exists());
        assertEquals(200, ((BitmapDrawable) ((ImageView) view(R.id.imageview_upload_image)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void advancedShowsTheStoredValuesAndItsHeaderCanBeClosedAndUndone() {
        tap(R.id.relativelayout_advance);
        String[] positions = context().getResources().getStringArray(R.array.font_position);
        // The corner label is looked up in font_position by the stored index; for example, stored
        // 3 shows positions[3].
        assertEquals(positions[LoadClassData.GP()], text(R.id.text_font_position_value));
        assertEquals("DejaVuSans", text(R.id.text_font_type_value));
        tap(R.id.linear_font_position);
        tapRow(3);
        // Back from the corner list returns to Advanced, which now shows the new corner.
        back();
        assertTrue(screen() instanceof AdvaceFragment);
        assertEquals(positions[3], text(R.id.text_font_position_value));

        View header = view(R.id.relative_advance_header);
        assertEquals(View.VISIBLE, header.getVisibility());
        tap(R.id.image_close);
        assertEquals(View.GONE, header.getVisibility());
        assertTrue(LoadClassData.GAH());
        // The snackbar's action undoes the close: the header shows again and the hidden flag is
        // cleared.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(View.VISIBLE, header.getVisibility());
        assertFalse(LoadClassData.GAH());
    }

    @Test
    public void previewDrawsTheStoredCornerSizeFontAndLogo() {
        // These values are written straight to the store before any screen opens, so the preview
        // must read them from there.
        LoadClassData.SP(2);
        LoadClassData.SFS(4);
        LoadClassData.SFT(2);
        LoadClassData.SLP(9);
        tap(R.id.relativelayout_advance);
        tap(R.id.fab);
        View stamp = screen().getView();
        RelativeLayout.LayoutParams corner = (RelativeLayout.LayoutParams) stamp.findViewById(R.id.relative_preview).getLayoutParams();
        // Corner index 2 puts the stamp at the top right.
        assertEquals(RelativeLayout.TRUE, corner.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, corner.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        TextView shotOn = stamp.findViewById(R.id.text_shot_on);
        // getTextSize is in pixels; dividing by scaledDensity gives 16 sp for size step 4, within
        // 0.01.
        assertEquals(16f, shotOn.getTextSize() / shotOn.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertNotNull(shotOn.getTypeface());
        Bitmap logo = ((BitmapDrawable) ((ImageView) stamp.findViewById(R.id.image_logo)).getDrawable()).getBitmap();
        // Preset logo 9 is drawn 144 pixels wide.
        assertEquals(8 * 18, logo.getWidth());
        back();
        assertTrue(screen() instanceof AdvaceFragment);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Leaving the preview leaves the drawer unlocked on Advanced.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void previewRotatedBeforeTheInterstitialAnswersStaysOnItsScreen() {
        for (int row : new int[] {R.id.relativelayout_shot_on, R.id.relativelayout_shot_by, R.id.relativelayout_logo, R.id.relativelayout_advance}) {
            tap(row);
            Class<?> editing = screen().getClass();
            // The button is clicked directly rather than through preview(), so the activity is
            // recreated while the interstitial step may still be pending.
            view(R.id.fab).performClick();
            // recreate returns a new activity, so the field is reassigned before idle and the
            // screen checks run.
            activity = controller.recreate().get();
            idle();
            // The restored screen is still the editing screen, not the preview.
            assertEquals(editing, screen().getClass());
            back();
        }
    }

    @Test
    public void settingsSwitchAndLabelSurviveANewStart() {
        drawer(R.id.nav_settings);
        assertEquals("Off", text(R.id.textview_stamp_notification_value));
        tap(R.id.switch_on_off);
        assertEquals("On", text(R.id.textview_stamp_notification_value));
        // A new activity has to read the switch back from the store, which shows that the value
        // outlives the activity.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        drawer(R.id.nav_settings);
        assertTrue(((SwitchCompat) view(R.id.switch_on_off)).isChecked());
        assertEquals("On", text(R.id.textview_stamp_notification_value));
    }

    @Test
    public void helpAndSupportMailsAndOpensPages() {
        drawer(R.id.nav_help_support);
        tap(R.id.relativelayout_contact_support);
        type(R.id.edittext_contact_support, "The stamp is too small");
        tap(R.id.toolbar_select);
        // The started activity is the chooser, so the mail itself is its EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(context().getString(R.string.app_recipient), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Contact Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is a fixed prefix joined to the typed text, with no space after the colon.
        assertEquals("Contact Support Message :The stamp is too small", mail.getStringExtra(Intent.EXTRA_TEXT));
        back();
        tap(R.id.relativelayout_senderror);
        type(R.id.edittext_error_message, "It stops on start");
        tap(R.id.toolbar_select);
        mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Error message :It stops on start", mail.getStringExtra(Intent.EXTRA_TEXT));
        back();

        tap(R.id.relativelayout_website);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        tap(R.id.relativelayout_aboutus);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(InternalBrowserActivity.class.getName(), page.getComponent().getClassName());
        // Launching the browser with the same intent shows that it loads the intent's data string
        // into its WebView, the first child of the content view.
        Activity browser = Robolectric.buildActivity(InternalBrowserActivity.class, page).setup().get();
        WebView web = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page.getDataString(), shadowOf(web).getLastLoadedUrl());
        tap(R.id.relativelayout_privacy_policy);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("privacy-policy-app"));
    }

    @Test
    public void adsShowOnlyWithoutTheProApp() {
        tap(R.id.relativelayout_shot_by);
        assertEquals(View.VISIBLE, view(R.id.framelayout_home_ads).getVisibility());
        back();
        // Once the pro app is installed, the ad frame is gone and the preview opens without an
        // interstitial step.
        installPro();
        tap(R.id.relativelayout_shot_by);
        assertEquals(View.GONE, view(R.id.framelayout_home_ads).getVisibility());
        assertPreviewOpensAtOnce();
        back();
        back();
        drawer(R.id.nav_help_support);
        // The activity's banner slot is hidden too once the pro app is present.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }
}
