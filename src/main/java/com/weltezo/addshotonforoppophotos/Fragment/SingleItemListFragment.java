/*
 * Shows one selectable list in a RecyclerView, choosing one of four adapters from the type string
 * and model list that newInstance stores in the fragment arguments. onAttach reads those arguments
 * through setListItem, which builds only the adapter that matches the type. onResume maps the same
 * type to a page index, attaches that adapter, restores the scroll position, sets the titles,
 * sends an analytics screen view and may load a native ad. The floating button opens
 * StampPreviewFragment, either directly or after an interstitial ad when LoadClassData.FO() and
 * the connection check both pass. For the signature list, a dialog lets the user enter custom text
 * that replaces the first item and becomes the selection.
 */
package com.weltezo.addshotonforoppophotos.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.weltezo.addshotonforoppophotos.BuildConfig;
import com.weltezo.addshotonforoppophotos.R;
import com.weltezo.addshotonforoppophotos.ShotOnMiApplication;
import com.weltezo.addshotonforoppophotos.activity.HomeActivity;
import com.weltezo.addshotonforoppophotos.adapter.SingleListItemAdapter;
import com.weltezo.addshotonforoppophotos.adapter.SingleListItemFontAdapter;
import com.weltezo.addshotonforoppophotos.adapter.SingleListItemFontStyleAdapter;
import com.weltezo.addshotonforoppophotos.adapter.SingleListItemSignatureAdapter;
import com.weltezo.addshotonforoppophotos.model.SingleItemListModel;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;
import com.weltezo.addshotonforoppophotos.utilities.CommonFunction;
import com.weltezo.addshotonforoppophotos.utilities.ConnectionDetector;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the toolbar back and custom shot-on buttons; onResume
 * registers it on them, so neither button responds before the fragment has resumed.
 */
public class SingleItemListFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance, which writes them, and setListItem, which reads them;
     * changing one side without the other leaves the list empty and the type null.
     */
    public static final String ARG_LIST_ITEM_TYPE = "listitemtype";
    public static final String ARG_LIST_ITEM_ARRAY = "listitemarray";
    private static final String ARG_SECTION_LIST_NUMBER = "section_list_number";
    /**
     * Log tag used by setListItem and onResume when they catch and log exceptions.
     */
    public static final String TAG = "SingleItemListFragment";

    /**
     * Holds the "Loading.." dialog shown while an interstitial loads; dismissProgressDialog sets
     * it back to null after dismissing it.
     */
    public ProgressDialog mProgressDialog;
    View mRootView;
    /**
     * Handed to HomeActivity in onAttach and cleared again in onDetach, so the activity only holds
     * it while this fragment is attached.
     */
    private HomeActivity.OnBackPressedListener onBackPressedListener;
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    /**
     * Type string from the arguments; setListItem and both switches in onResume compare it against
     * the four BuildConfig constants.
     */
    private String listType;
    private ImageView mToolbarImageViewBack;
    private ImageView mToolbarImageViewSelect;
    private ImageView mToolbarImageViewCustomShotOn;
    private RecyclerView mRecyclerView;
    private TextView mTextViewListHeader;
    private FloatingActionButton fab;
    private Dialog dialog;
    /**
     * Starts empty and is replaced by the list from the arguments; the same reference goes to the
     * adapter built in setListItem, and the custom shot-on save handler edits items in it before
     * calling notifyDataSetChanged.
     */
    private ArrayList<SingleItemListModel> singleItemListModels = new ArrayList<>();
    private AdView mAdView;
    private RelativeLayout mRelativeProgressBarAds;
    private String ADMOB_AD_UNIT_ID_Detail_Native;
    private boolean flag = false;
    private InterstitialAd mInterstitial;
    private LinearLayout mLinearSingleItemMain;
    private EditText mEdittextCustomShotOn;
    private CommonFunction mCommonFunction;

    /**
     * At most one of these four adapters is created, the one matching listType, so each onResume
     * branch dereferences only its own adapter.
     */
    private SingleListItemSignatureAdapter mSingleListItemSignatureAdapter;
    private SingleListItemAdapter mSingleListItemAdapter;
    private SingleListItemFontAdapter mSingleListItemFontAdapter;
    private SingleListItemFontStyleAdapter mSingleListItemFontStyleAdapter;
    private TextView mTextViewToolbarTitle;
    private Tracker mTracker;

    public SingleItemListFragment() {
    }

    static {
        // Runs once, when the class is first initialized and before any instance exists; if the
        // library cannot be loaded, class initialization fails with an UnsatisfiedLinkError.
        System.loadLibrary("Native");
    }

    /**
     * Replaces whatever is in frame_container with the given fragment, tagged with the title, and
     * adds the transaction to the back stack so that back returns to this list; any exception,
     * such as committing after the state is saved, is only logged.
     */
    private void callFragmentPreview(Fragment fragment, String title) {
        try {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit,
                    R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.replace(R.id.frame_container, fragment, title);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (Exception error) {
            Log.e("callFragment", "callFragmentPreview: " + error.getMessage());
        }
    }

    /**
     * Dismisses only a dialog that is still showing, then drops the reference so the next
     * showProgressDialog starts from a fresh instance; errors are swallowed.
     */
    private void dismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Calls LoadClassData.FTPPS() before building the dialog; onResume shows it for the signature
     * list only when LoadClassData.FTPPG() returns false.
     */
    private void firstTimeOpenDialog() {
        LoadClassData.FTPPS();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle("Info");
        // Not cancelable, so only the OK button closes it; that button's listener is empty because
        // the positive button already dismisses the dialog.
        alertDialogBuilder.setMessage("Click on \"+\" Button to Add your Device if it's not listed.").setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Packs the list and its type string into the arguments Bundle rather than fields, so the
     * framework restores them if it recreates the fragment.
     */
    public static SingleItemListFragment newInstance(ArrayList<SingleItemListModel> singleItemListModels, String listItemId) {
        SingleItemListFragment mFragment = new SingleItemListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList(SingleItemListFragment.ARG_LIST_ITEM_ARRAY, singleItemListModels);
        mBundle.putString(SingleItemListFragment.ARG_LIST_ITEM_TYPE, listItemId);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Binds each app-install asset to its view in the inflated ad layout, then hands the ad to the
     * view with setNativeAd once the views are registered and filled.
     */
    private void populateAppInstallAdViewHome(NativeAppInstallAd nativeAppInstallAd,
                                              NativeAppInstallAdView adView) {
        // The lifecycle callback only defers to the default onVideoEnd and adds no behaviour of
        // its own.
        VideoController vc = nativeAppInstallAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        // A missing rating hides the stars with INVISIBLE rather than GONE, so the layout keeps
        // the same space whether or not a rating exists.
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
     * Builds an AdLoader for the detail native ad unit and requests one ad; the result is
     * delivered asynchronously to the app-install listener registered below.
     */
    private void refreshAdDetails(boolean isAppInstallAd, boolean isContentAd) {
        ADMOB_AD_UNIT_ID_Detail_Native = getResources().getString(R.string.details_native_id);
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), ADMOB_AD_UNIT_ID_Detail_Native);
        if (isAppInstallAd) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    // The ad can arrive after the fragment has been removed, so the callback
                    // touches views and the inflater only while isAdded() is true.
                    if (isAdded()) {
                        FrameLayout frameLayout =
                                mRootView.findViewById(R.id.framelayout_cell_ads);
                        frameLayout.setVisibility(View.VISIBLE);
                        // The ad layout is inflated without a parent and then added, while
                        // removeAllViews first clears any ad left by an earlier onResume so ads do
                        // not stack in the frame.
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                                .inflate(R.layout.partial_drawer_native_ads, null);
                        populateAppInstallAdViewHome(appInstallAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                }
            });
        }

        // Video ads start muted; these options apply to every ad this loader returns.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Load failures are ignored, and the ad frame stays as it was, since it only becomes
        // visible inside the success callback.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Reads the model list and type from the arguments and creates the one matching adapter; an
     * unknown or null type creates none, and any exception is logged rather than rethrown.
     */
    private void setListItem() {
        try {
            Bundle mBundle = getArguments();
            if (mBundle != null) {
                singleItemListModels = mBundle.getParcelableArrayList(ARG_LIST_ITEM_ARRAY);
                listType = mBundle.getString(ARG_LIST_ITEM_TYPE);
                if (listType != null) {
                    // "1" shot-on signature, "2" position, "3" font size, "4" font style
                    switch (listType) {
                        case BuildConfig.SHOTON:
                            mSingleListItemSignatureAdapter = new SingleListItemSignatureAdapter(getActivity(), singleItemListModels);
                            break;
                        case BuildConfig.STAMPPOSITION:
                            mSingleListItemAdapter = new SingleListItemAdapter(getActivity(), singleItemListModels);
                            break;
                        case BuildConfig.FONTSIZE:
                            mSingleListItemFontAdapter = new SingleListItemFontAdapter(getActivity(), singleItemListModels);
                            break;
                        case BuildConfig.FONTFORMAT:
                            mSingleListItemFontStyleAdapter = new SingleListItemFontStyleAdapter(getActivity(), singleItemListModels);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setListItem: " + e.getMessage());
        }
    }

    /**
     * Creates a new non-cancelable dialog on each call, so the user waits until a callback in
     * requestInterstitialAd dismisses it.
     */
    private void showProgressDialog(FragmentActivity activity, String strDescription) {
        try {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setMessage(strDescription);
            mProgressDialog.setCancelable(false);
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads a new interstitial each time the floating button is pressed. The preview is reached in
     * two ways: on failure the preview opens at once, and on success the ad is shown and the
     * preview opens when the user closes it, so the preview follows the ad in every case.
     */
    public void requestInterstitialAd() {
        try {
            if (getActivity() != null) {
                mInterstitial = new InterstitialAd(getActivity());
                mInterstitial.setAdUnitId(getString(R.string.INTRESTITIAL_ID));
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitial.loadAd(adRequest);
                mInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Each callback first calls dismissProgressDialog, and the preview is
                        // opened only while the fragment still has an activity, since the
                        // callbacks may arrive after it has been detached.
                        dismissProgressDialog();
                        if (getActivity() != null)
                            callFragmentPreview(StampPreviewFragment.newInstance(LoadClassData.GP()), getActivity()
                                    .getResources().getString(R.string.stamp_preview));
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        dismissProgressDialog();
                        if (getActivity() != null)
                            callFragmentPreview(StampPreviewFragment.newInstance(LoadClassData.GP()), getActivity()
                                    .getResources().getString(R.string.stamp_preview));
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        dismissProgressDialog();
                        // Checks isLoaded again before show so that show is only called on an
                        // interstitial that reports itself ready.
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e("Error", "requestInterstitialAd: " + e.getMessage());
        }
    }

    /**
     * setListItem runs here, before onCreateView and onResume, so the adapter for listType exists
     * by the time onResume attaches it; the registered back action pops the fragment back stack.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            setListItem();
            onBackPressedListener = new HomeActivity.OnBackPressedListener() {
                @Override
                public void doBack() {
                    getActivity().getSupportFragmentManager().popBackStack();
                }

            };
            ((HomeActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
        } catch (IndexOutOfBoundsException e) {
            mRecyclerView.getRecycledViewPool().clear();
        }
    }

    /**
     * Routes toolbar clicks: back goes through the activity's onBackPressed, which can reach the
     * listener set in onAttach, and the custom shot-on icon opens the input dialog; exceptions are
     * swallowed.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.toolbar_back:
                    getActivity().onBackPressed();
                    break;
                case R.id.toolbar_custom_shot_on:
                    setCustomShotOnTypePopup();
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the layout without a parent, looks up the views that onResume and the dialogs use,
     * and wires the floating preview button; on any exception it returns null, leaving the
     * fragment without a view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {

            mRootView = View.inflate(getActivity(), R.layout.partial_recyclerview_single_item,
                    null);

            mLinearSingleItemMain = mRootView.findViewById(R.id.linear_single_item_main);
            mTextViewListHeader = mRootView.findViewById(R.id.tv_recycler_view_list_header);
            mRecyclerView = mRootView.findViewById(R.id.recycler_view_single_item);
            mToolbarImageViewCustomShotOn = mRootView.findViewById(R.id.toolbar_custom_shot_on);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(layoutManager);
            mTextViewToolbarTitle = mRootView.findViewById(R.id.toolbar_title);
            mToolbarImageViewBack = mRootView.findViewById(R.id.toolbar_back);
            mToolbarImageViewSelect = mRootView.findViewById(R.id.toolbar_select);
            // The select icon is always hidden on this screen, while the custom shot-on icon is
            // made visible only for the signature list in onResume.
            mToolbarImageViewSelect.setVisibility(View.GONE);

            mTracker = ((ShotOnMiApplication) getActivity().getApplication()).getDefaultTracker();

            fab = mRootView.findViewById(R.id.fab);
            fab.setImageDrawable(getResources().getDrawable(R.drawable.preview));

            mConnectionDetector = new ConnectionDetector();
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Takes the interstitial route only when LoadClassData.FO() is true and the
                    // connection check passes; otherwise the preview opens at once without an ad.
                    if (LoadClassData.FO() && mConnectionDetector.check_internet(getContext())) {
                        showProgressDialog(getActivity(), "Loading..");
                        requestInterstitialAd();
                    } else {
                        callFragmentPreview(StampPreviewFragment.newInstance(LoadClassData.GP()), getContext()
                                .getResources().getString(R.string.stamp_preview));
                    }
                }
            });
            return mRootView;
        } catch (Exception e) {

        }
        return null;

    }

    /**
     * Unregisters the back listener from HomeActivity before calling super, so the activity no
     * longer calls into a detached fragment; failures, such as a null activity, are swallowed.
     */
    @Override
    public void onDetach() {
        try {
            onBackPressedListener = null;
            ((HomeActivity) getActivity()).setOnBackPressedListener(null);
        } catch (Exception e) {

        }
        super.onDetach();
    }


    /**
     * Work is done only while attached. The first switch sets the toolbar title and analytics
     * screen; the second maps listType to a page index that picks the adapter, scroll, ad and
     * header.
     */
    @Override
    public void onResume() {
        int page = 0;
        super.onResume();
        if (isAdded()) {
            try {
                // LoadClassData.C is called with the context here and again in the save handler,
                // in both cases before other LoadClassData calls in that flow.
                LoadClassData.C(getContext());
                // mCommonFunction is created here, and the custom shot-on save handler relies on
                // it; that dialog is reachable only from the icon that gets its listener later in
                // this same method.
                mCommonFunction = new CommonFunction();
                switch (listType) {
                    case BuildConfig.SHOTON:
                        mToolbarImageViewCustomShotOn.setVisibility(View.VISIBLE);
                        mToolbarImageViewCustomShotOn.setOnClickListener(this);
                        mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.home_shot_on));
                        mTracker.setScreenName(getContext().getResources().getString(R.string.shot_on_fragment));
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;
                    case BuildConfig.STAMPPOSITION:
                        mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.home_font_position));
                        mTracker.setScreenName(getContext().getResources().getString(R.string.stamp_position_fragment));
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;
                    case BuildConfig.FONTSIZE:
                        mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.home_font_size));
                        mTracker.setScreenName(getContext().getResources().getString(R.string.stamp_size_fragment));
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;
                    case BuildConfig.FONTFORMAT:
                        mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.home_font_type));
                        mTracker.setScreenName(getContext().getResources().getString(R.string.font_format_fragment));
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;
                }
                mToolbarImageViewBack.setOnClickListener(this);
                switch (listType) {
                    case BuildConfig.SHOTON:
                        page = 0;
                        break;
                    case BuildConfig.STAMPPOSITION:
                        page = 1;
                        break;
                    case BuildConfig.FONTSIZE:
                        page = 2;
                        break;
                    case BuildConfig.FONTFORMAT:
                        page = 3;
                        break;
                    // An unrecognized type yields -1, which matches no case below, so no adapter
                    // is attached and the list stays empty.
                    default:
                        page = -1;
                }

                switch (page) {
                    case 0:
                        mRecyclerView.setAdapter(mSingleListItemSignatureAdapter);
                        // Scrolls to the adapter's stored position only when it is above 3,
                        // otherwise to the top: a position of 7 calls scrollToPosition(7), while 2
                        // calls scrollToPosition(0).
                        if (mSingleListItemSignatureAdapter.getPosition() > 3) {
                            mRecyclerView.scrollToPosition(mSingleListItemSignatureAdapter.getPosition());
                        } else {
                            mRecyclerView.scrollToPosition(0);
                        }
                        // The info dialog appears only for the signature list, and only while
                        // LoadClassData.FTPPG() returns false.
                        if (!LoadClassData.FTPPG()) {
                            firstTimeOpenDialog();
                        }

                        mConnectionDetector = new ConnectionDetector();
                        // Each branch requests a native app-install ad under the same FO() and
                        // connectivity condition that the floating button uses.
                        if (LoadClassData.FO() && mConnectionDetector.check_internet(getContext())) {
                            refreshAdDetails(true, false);
                        }
                        mTextViewListHeader.setText(getContext().getResources().getString(R
                                .string.home_shot_on));
                        break;
                    case 1:
                        mRecyclerView.setAdapter(mSingleListItemAdapter);
                        if (mSingleListItemAdapter.getPosition() > 3) {
                            mRecyclerView.scrollToPosition(mSingleListItemAdapter.getPosition());
                        } else {
                            mRecyclerView.scrollToPosition(0);
                        }
                        mConnectionDetector = new ConnectionDetector();
                        if (LoadClassData.FO() && mConnectionDetector.check_internet(getContext())) {
                            refreshAdDetails(true, false);
                        }
                        mTextViewListHeader.setText(getContext().getResources().getString(R.string.home_font_position));
                        break;
                    case 2:
                        mRecyclerView.setAdapter(mSingleListItemFontAdapter);
                        if (mSingleListItemFontAdapter.getPosition() > 3) {
                            mRecyclerView.scrollToPosition(mSingleListItemFontAdapter.getPosition());
                        } else {
                            mRecyclerView.scrollToPosition(0);
                        }
                        mConnectionDetector = new ConnectionDetector();
                        if (LoadClassData.FO() && mConnectionDetector.check_internet(getContext())) {
                            refreshAdDetails(true, false);
                        }
                        mTextViewListHeader.setText(getContext().getResources().getString(R.string.home_font_size));
                        break;
                    case 3:
                        mRecyclerView.setAdapter(mSingleListItemFontStyleAdapter);
                        if (mSingleListItemFontStyleAdapter.getPosition() > 3) {
                            mRecyclerView.scrollToPosition(mSingleListItemFontStyleAdapter.getPosition());
                        } else {
                            mRecyclerView.scrollToPosition(0);
                        }
                        mConnectionDetector = new ConnectionDetector();
                        if (LoadClassData.FO() && mConnectionDetector.check_internet(getContext())) {
                            refreshAdDetails(true, false);
                        }
                        mTextViewListHeader.setText(getContext().getResources().getString(R.string.home_font_type));
                        break;
                }
                // Hides the activity's banner AdView while this list is resumed; the lookup uses
                // the activity's view tree, not this fragment's.
                mAdView = getActivity().findViewById(R.id.adView);
                mAdView.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.e(TAG, "onResume: " + e.getMessage());
            }
        }
    }

    /**
     * Shows a title-less dialog for custom text. Cancel just closes it, and save validates the
     * text, stores it and makes it the selected first item.
     */
    public void setCustomShotOnTypePopup() {

        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_shot_on);
        mEdittextCustomShotOn = dialog.findViewById(R.id.edittext_custom_shot_on);
        Button cancel = dialog.findViewById(R.id.button_cancel);
        Button save = dialog.findViewById(R.id.button_save);

        dialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadClassData.C(getContext());
                // Invalid text leaves the dialog open and shows the hint in a snackbar; valid text
                // is passed to LoadClassData.SSON and written into item 0.
                if (mCommonFunction.validateString(mEdittextCustomShotOn.getText().toString())) {
                    LoadClassData.SSON(mEdittextCustomShotOn.getText().toString());
                    singleItemListModels.get(0).setItemData(mEdittextCustomShotOn.getText()
                            .toString());
                    // The old selection is cleared before item 0 is selected, so if the old
                    // position was already 0 the item still ends up selected: with an old position
                    // of 5, item 5 becomes false and item 0 true.
                    singleItemListModels.get(mSingleListItemSignatureAdapter.getPosition()).setSelected
                            (false);
                    singleItemListModels.get(0).setSelected(true);
                    // Position 0 is passed to LoadClassData.SSONP before notifyDataSetChanged
                    // redraws the list from the edited models.
                    LoadClassData.SSONP(0);
                    mSingleListItemSignatureAdapter.notifyDataSetChanged();

                    // Applies the same rule as onResume, scrolling to the adapter position only
                    // when it is above 3, so the restored scroll stays consistent after the custom
                    // text is saved.
                    if (mSingleListItemSignatureAdapter.getPosition() > 3) {
                        mRecyclerView.scrollToPosition(mSingleListItemSignatureAdapter
                                .getPosition());
                    } else {
                        mRecyclerView.scrollToPosition(0);
                    }
                    dialog.dismiss();
                } else {
                    mCommonFunction.showSnackBar(mLinearSingleItemMain, getString(R.string.custom_shot_on_hint));
                }
            }
        });
    }

}
