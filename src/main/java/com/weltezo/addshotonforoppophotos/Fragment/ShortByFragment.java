/*
 * The screen edits the "shot by" text and its switch, and has a floating button that opens a stamp
 * preview. onCreateView builds the view and fills the text from LoadClassData.GSB. It may request
 * a native app-install ad when LoadClassData.FO returns true and the device is online, and it sets
 * up the preview button. onResume sets the title, switch state and listeners, sends a screen view
 * and hides the activity's banner. The preview button either shows a progress dialog and requests
 * an interstitial, whose close or failure opens StampPreviewFragment, or opens that fragment
 * directly. The select icon saves the text through LoadClassData.SSB and goes back, and the switch
 * stores its state through LoadClassData.SSBT.
 */
package com.weltezo.addshotonforoppophotos.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.weltezo.addshotonforoppophotos.R;
import com.weltezo.addshotonforoppophotos.ShotOnMiApplication;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;
import com.weltezo.addshotonforoppophotos.utilities.ConnectionDetector;

public class ShortByFragment extends Fragment implements View.OnClickListener {

    private ImageView mToolbarImageViewNav;
    private TextView mTextViewToolbarTitle;
    private EditText mEditTextShotBy;
    private SwitchCompat mSwitchToggle;
    private ImageView mToolbarImageViewSelect;
    private AdView mAdView;
    private InterstitialAd mInterstitial;
    public ProgressDialog mProgressDialog;
    private RelativeLayout mRelativeProgressBarAds;
    private String ADMOB_AD_UNIT_ID_Detail_Native;
    private Tracker mTracker;
    /**
     * Check internet connectivity
     */
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    private FloatingActionButton fab;
    /**
     * Holds the root built in onCreateView. onClick uses it for the keyboard window token, and the
     * native-ad callback uses it to find the ad frame, instead of their own view arguments.
     */
    private View view;

    static {
        // The library named "Native" is loaded once, when the class is first initialised, ahead of
        // every instance's lifecycle calls.
        System.loadLibrary("Native");
    }

    /**
     * It will destroy dialog
     */
    private void dismissProgressDialog() {
        try {
            // The dialog is dismissed only when one exists and is showing, and then the reference
            // is dropped; any exception from dismiss is swallowed.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * To show requested dialog
     */
    private void showProgressDialog(FragmentActivity activity, String message) {
        try {
            // A new dialog is built on every call and made non-cancelable, so it stays up until an
            // interstitial callback calls dismissProgressDialog.
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(false);
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Use to call next fragment
     * *
     */
    private void callFragmentPreview(Fragment frag, String tag) {
        try {
            // The transaction replaces whatever is in frame_container and goes on the back stack,
            // so back returns to this screen; the four animations cover enter, exit and their pop
            // reverses.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_container, frag, tag);
            ft.addToBackStack(null);
            ft.commit();
        } catch (Exception e) {
            // commit throws if called after the activity has saved its state; such errors, like a
            // null activity, are only logged here.
            Log.e("callFragment", "callFragmentPreview: " + e.getMessage());
        }
    }

    /**
     * Load interstitial
     */
    public void requestInterstitialAd() {
        try {
            if (getActivity() != null) {
                // A fresh InterstitialAd is built for each request, so every preview tap that
                // reaches this point loads a new ad.
                mInterstitial = new InterstitialAd(getActivity());
                mInterstitial.setAdUnitId(getString(R.string.INTRESTITIAL_ID));
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitial.loadAd(adRequest);
                // On load the dialog is dismissed and the ad is shown. When the ad is closed, or
                // fails to load, the dialog is dismissed and the preview opens, so the preview
                // appears on both the ad path and the failure path.
                mInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        dismissProgressDialog();
                        // getActivity() is null if the fragment was detached while the ad was
                        // showing; then no preview is opened.
                        if (getActivity() != null)
                            callFragmentPreview(StampPreviewFragment.newInstance(LoadClassData.GP()), getActivity().getResources().getString(R.string.stamp_preview));

                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        super.onAdFailedToLoad(error);
                        dismissProgressDialog();
                        if (getActivity() != null)
                            callFragmentPreview(StampPreviewFragment.newInstance(LoadClassData.GP()), getActivity().getResources().getString(R.string.stamp_preview));

                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        dismissProgressDialog();
                        if (mInterstitial.isLoaded())
                            mInterstitial.show();
                    }
                });
            }
        } catch (Exception ex) {
            // Exceptions while building or loading the request are logged and not rethrown.
            Log.e("Error", "requestInterstitialAd: " + ex.getMessage());
        }
    }
    /**
     * Load native details
     * *
     */
    private void refreshAdDetails(boolean appInstallAds, boolean contentAds) {
        // appInstallAds decides whether app-install ads are requested; contentAds is not read here.
        ADMOB_AD_UNIT_ID_Detail_Native = getResources().getString(R.string.details_native_id);
        // The native ad unit id is read from resources on each call and kept in a field.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), ADMOB_AD_UNIT_ID_Detail_Native);
        if (appInstallAds) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                    // isAdded checks that the fragment is still attached when the ad arrives,
                    // since getLayoutInflater and the stored view need an attached fragment.
                    if (isAdded()) {
                        FrameLayout frameLayout = view.findViewById(R.id.framelayout_home_ads);
                        frameLayout.setVisibility(View.VISIBLE);
                        // The root of partial_drawer_native_ads must be a NativeAppInstallAdView
                        // for this cast to succeed.
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.partial_drawer_native_ads, null);
                        populateAppInstallAdViewHome(nativeAppInstallAd, adView);
                        // The frame is cleared first, so a later ad replaces the earlier one
                        // instead of stacking under it.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                }
            });
        }
        // Video assets in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        // Load failures are ignored, so on failure the frame is neither filled nor made visible by
        // this code.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Populate native details
     * *
     */
    private void populateAppInstallAdViewHome(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        // The lifecycle callbacks only pass onVideoEnd to super, so the end of a video has no
        // effect here.
        VideoController vc = nativeAppInstallAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // Each asset view is registered with the ad view and then filled from the ad, and
        // setNativeAd comes last so it ties the ad to views that are already populated.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

        // Star rating is optional. Without one the bar becomes INVISIBLE, keeping its space in the
        // layout; otherwise the value, for example 4.5, is set and the bar is shown.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Setting for after toggle on
     **/
    private boolean shotbyToggle() {
        try {
            // The checked state is passed to LoadClassData.SSBT, and any exception there is
            // ignored. The method still returns the checked state, which onClick does not use.
            if (mSwitchToggle.isChecked()) {
                LoadClassData.SSBT(true);
            } else {
                LoadClassData.SSBT(false);
            }
        } catch (Exception ignore) {
        }
        return mSwitchToggle.isChecked();
    }

    /**
     * Click Listener
     **/
    @Override
    public void onClick(View view) {
        // The keyboard is hidden using this.view's window token, not that of the clicked icon.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.switch_on_off:
                shotbyToggle();
                break;
            case R.id.toolbar_back:
                // toolbar_back leaves without calling LoadClassData.SSB, so the text is not stored
                // on this path.
                imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
                getActivity().onBackPressed();
                break;
            case R.id.toolbar_select:
                imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
                // Only the select icon stores the edited text, and it does so before going back.
                LoadClassData.SSB(mEditTextShotBy.getText().toString());
                getActivity().onBackPressed();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_shot_by, null);
        mToolbarImageViewNav = view.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = view.findViewById(R.id.toolbar_select);
        // Making the select icon visible gives this screen its save button.
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        mSwitchToggle = view.findViewById(R.id.switch_on_off);
        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        mEditTextShotBy = view.findViewById(R.id.edittext_shortby);
        // The field is filled from storage when the view is built, so unsaved edits survive a pause.
        mEditTextShotBy.setText(LoadClassData.GSB());
        mConnectionDetector = new ConnectionDetector();
        // The native ad is requested only when LoadClassData.FO returns true and the connection
        // check passes; the arguments (true, false) ask for app-install ads.
        if (LoadClassData.FO()) {
            if (mConnectionDetector.check_internet(getContext()))
                refreshAdDetails(true, false);
        }
        // The cast requires the host activity's application to be ShotOnMiApplication.
        mTracker = ((ShotOnMiApplication) getActivity().getApplication()).getDefaultTracker();
        fab = view.findViewById(R.id.fab);
        fab.setImageDrawable(getResources().getDrawable(R.drawable.preview));
        mConnectionDetector = new ConnectionDetector();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same two conditions as for the native ad. When both hold, the
                // preview opens only after the interstitial closes or fails. Otherwise it opens at
                // once, with LoadClassData.GP() passed to StampPreviewFragment.newInstance.
                if (LoadClassData.FO() && mConnectionDetector.check_internet(getContext())) {
                    showProgressDialog(getActivity(), "Loading..");
                    requestInterstitialAd();
                } else {
                    callFragmentPreview(StampPreviewFragment.newInstance(LoadClassData.GP()), getContext().getResources().getString(R.string.stamp_preview));
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // LoadClassData.C receives the context before GSBT is read for the switch.
        LoadClassData.C(getContext());
        mTextViewToolbarTitle.setText(getString(R.string.home_shot_by));
        // setChecked does not fire the click listener, so restoring the switch here does not call
        // SSBT.
        mSwitchToggle.setChecked(LoadClassData.GSBT());
        mSwitchToggle.setOnClickListener(this);
        mToolbarImageViewNav.setOnClickListener(this);
        mToolbarImageViewSelect.setOnClickListener(this);
        // A screen view hit, named from the shot_by_fragment string, is sent on every resume.
        mTracker.setScreenName(getContext().getResources().getString(R.string.shot_by_fragment));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The banner is in the activity layout, not in this fragment's view, and this fragment
        // only hides it.
        mAdView = getActivity().findViewById(R.id.adView);
        mAdView.setVisibility(View.GONE);
    }
}
