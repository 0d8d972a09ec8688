/*
 * Base for Robolectric screen tests. Before each test it builds and fully sets up a HomeActivity.
 * The helpers then click, type or pick inside whichever fragment fills frame_container, and run
 * the paused main looper so posted and short delayed work finishes before a test asserts. They
 * also read the snackbar, drive the custom Shot On dialog and the picker round trip, cut the
 * network and register a package. Tests chain these calls, so each helper starts from the screen
 * the previous one left showing.
 */
package com.weltezo.addshotonforoppophotos;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nguyenhoanglam.imagepicker.activity.ImagePickerActivity;
import com.weltezo.addshotonforoppophotos.Fragment.StampPreviewFragment;
import com.weltezo.addshotonforoppophotos.activity.HomeActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Starts HomeActivity as the host does and acts on its screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected ActivityController<HomeActivity> controller;
    protected HomeActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, resume and makes the activity visible, so the first fragment
        // is attached before any helper looks it up.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets posted work, delayed work up to a second and animations run; a snackbar stays. */
    protected void idle() {
        // Advances the looper clock by 1100 ms and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    protected <T extends View> T view(int id) {
        // Searches only the current fragment's views, so drawer and snackbar ids must be found
        // through activity instead.
        return screen().getView().findViewById(id);
    }

    protected void drawer(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    protected void tap(int id) {
        view(id).performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    protected void back() {
        activity.onBackPressed();
        idle();
    }

    protected void tapRow(int position) {
        RecyclerView list = view(R.id.recycler_view_single_item);
        // RecyclerView binds holders only for rows that are laid out. Scrolling and idling first
        // keeps findViewHolderForAdapterPosition from returning null.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected String snackbar() {
        // The snackbar is added to the activity's view tree, not the fragment's. This returns null
        // when none is showing.
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        return snackbar == null ? null : snackbar.getText().toString();
    }

    /** Types text in the Shot On list's "+" dialog and taps Save. */
    protected Dialog saveCustomShotOn(String text) {
        tap(R.id.relativelayout_shot_on);
        tap(R.id.toolbar_custom_shot_on);
        // The latest dialog is the one the "+" button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_custom_shot_on)).setText(text);
        dialog.findViewById(R.id.button_save).performClick();
        idle();
        return dialog;
    }

    /** Opens the picker from the logo screen and hands its answer back: the first picture, or Back. */
    protected void pickPicture(boolean choose) {
        tap(R.id.fab_change_watermark);
        // The shadow records the result request instead of launching the picker, keeping its
        // intent and request code.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is built from the recorded intent, so it sees the same title extra.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        if (choose) {
            // Tapping row 0 needs at least one image file listed under DCIM or Pictures.
            shadowOf(picker.getListView()).performItemClick(0);
        } else {
            picker.onBackPressed();
        }
        assertTrue(picker.isFinishing());
        // The result goes back to the activity with the original request code, as the system would
        // deliver it.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The preview button opens the preview straight away, with no loading dialog. */
    protected void assertPreviewOpensAtOnce() {
        view(R.id.fab).performClick();
        // Plain idle() runs only tasks due now, so the preview must already be showing without any
        // delayed step.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof StampPreviewFragment);
        assertNull(ShadowDialog.getLatestDialog());
    }

    protected void offline() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes connectivity checks read as offline for the rest of the
        // test.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    protected void installPro() {
        PackageInfo info = new PackageInfo();
        // Registering the package name lets package manager lookups for PACKAGE_PRO find it.
        info.packageName = BuildConfig.PACKAGE_PRO;
        shadowOf(context().getPackageManager()).installPackage(info);
    }
}
