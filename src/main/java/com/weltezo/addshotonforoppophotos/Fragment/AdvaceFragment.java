/*
 * Runs the advanced stamp settings screen. It shows the saved font position, size and format from
 * LoadClassData, gives each a row that opens a list picker, and has a button that opens the stamp
 * preview. onCreateView inflates the views and fills in the values. onResume attaches the click
 * listeners, sends a screen view to the analytics tracker and hides the activity's banner, so rows
 * respond only once the fragment has resumed. When LoadClassData.FO() returns true and a
 * connection is found, a native app-install ad fills the ad frame and the preview is reached
 * through an interstitial; otherwise the preview opens at once. Pickers and preview both replace
 * frame_container and go on the back stack.
 */
package com.weltezo.addshotonforoppophotos.Fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.weltezo.addshotonforoppophotos.model.SingleItemListModel;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;
import com.weltezo.addshotonforoppophotos.utilities.CommonFunction;
import com.weltezo.addshotonforoppophotos.utilities.ConnectionDetector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the single click listener for the back arrow, the three setting rows and the header
 * close icon; onResume wires them, not onCreateView.
 */
public class AdvaceFragment extends Fragment implements View.OnClickListener{
    private LinearLayout mLinearViewFontType;
    private TextView mTextViewFontTypeValue;
    private LinearLayout mLinearViewFontSize;
    private TextView mTextViewFontSizeValue;
    private RelativeLayout mRelativeAdvanceHeader;
    private ImageView mImageViewAdvanceHeaderClose;
    private TextView mTextViewToolbarTitle;
    private TextView mTextViewFontPositionValue;
    private ImageView mToolbarImageViewBack;
    private LinearLayout mLinearViewFontPosition;
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();


    private RelativeLayout mRelativeProgressBarAds;
    private Tracker mTracker;
    /**
     * Set by showProgressDialog and cleared to null by dismissProgressDialog after a dismiss;
     * because it is not cancelable, it blocks the screen while the interstitial loads.
     */
    public ProgressDialog mProgressDialog;
    private String ADMOB_AD_UNIT_ID_Detail_Native;
    /**
     * Undo action for the header-close snackbar; it is null until onResume assigns it, so the
     * snackbar in onClick depends on onResume having already run.
     */
    private View.OnClickListener mOnClickListener;
    private AdView mAdView;
    /**
     * A new instance replaces this on every preview tap that goes through requestInterstitialAd,
     * and onAdLoaded reads the field, so it always refers to the latest request.
     */
    private InterstitialAd mInterstitial;

    private CommonFunction mCommonFunction = new CommonFunction();

    /**
     * Kept as a field so the asynchronous native ad callback can still find the ad frame after
     * onCreateView has returned.
     */
    private View rootView;
    private FloatingActionButton fab;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_advance, container, false);
        mRelativeAdvanceHeader = rootView.findViewById(R.id.relative_advance_header);
        mImageViewAdvanceHeaderClose = rootView.findViewById(R.id.image_close);
        mTextViewToolbarTitle = rootView.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = rootView.findViewById(R.id.toolbar_back);
        mLinearViewFontPosition = rootView.findViewById(R.id.linear_font_position);
        mLinearViewFontSize = rootView.findViewById(R.id.linear_font_size);
        mLinearViewFontType = rootView.findViewById(R.id.linear_font_type);
        mTextViewFontPositionValue = rootView.findViewById(R.id.text_font_position_value);
        mTextViewFontSizeValue = rootView.findViewById(R.id.text_font_size_value);
        mTextViewFontTypeValue = rootView.findViewById(R.id.text_font_type_value);
         fab = rootView.findViewById(R.id.fab);
        fab.setImageDrawable(getResources().getDrawable(R.drawable.preview));
        mConnectionDetector = new ConnectionDetector();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When FO() returns true and a connection is found, the preview waits behind an
                // interstitial: a blocking dialog goes up and requestInterstitialAd opens the
                // preview after the ad closes or fails. Otherwise the preview opens right away
                // with the index from GP().
                if (LoadClassData.FO() && mConnectionDetector.check_internet(getContext())) {
                    showProgressDialog(getActivity(), "Loading..");
                    requestInterstitialAd();
                } else {
                    callFragmentPreview(StampPreviewFragment.newInstance(LoadClassData.GP()), getContext().getResources().getString(R.string.stamp_preview));
                }
            }
        });
        // setText writes into the value TextViews, so it must come after the findViewById lookups
        // above.
        setText();
        mConnectionDetector = new ConnectionDetector();

        // The native ad uses the same gate as the interstitial path; the flags (true, false) ask
        // refreshAdDetails to register the app-install listener.
        if (LoadClassData.FO() && mConnectionDetector.check_internet(getContext())) {
            refreshAdDetails(true, false);
        }

        // The cast requires the activity's Application to be a ShotOnMiApplication; the tracker
        // fetched here is used in onResume.
        mTracker = ((ShotOnMiApplication) getActivity().getApplication()).getDefaultTracker();
        return rootView;
    }

    /**
     * Builds the picker rows for one setting from a string array resource. Each entry becomes one
     * SingleItemListModel marked false, in array order, so row i matches resource index i. An
     * unknown code, or an exception while reading resources, yields an empty list; the exception
     * is logged, not rethrown.
     */
    private ArrayList<SingleItemListModel> setItemDataList(String listType, FragmentActivity activity) {

        ArrayList<SingleItemListModel> simpleItemList = new ArrayList<>();

        try {
            simpleItemList.clear();
            List<String> itemList = new ArrayList<String>();
            // "2" = font position, "3" = font size, "4" = font format; anything else gives an empty list
            int listIndex;
            // A String switch compares with equals, and its case labels must be compile-time
            // constants, which the static final BuildConfig literals are.
            switch (listType) {
                case BuildConfig.STAMPPOSITION:
                    listIndex = 0;
                    break;
                case BuildConfig.FONTSIZE:
                    listIndex = 1;
                    break;
                case BuildConfig.FONTFORMAT:
                    listIndex = 2;
                    break;
                default:
                    listIndex = -1;
                    break;
            }
            // Mapping to an int first keeps each resource branch separate from the string
            // matching; -1 falls to default and leaves the list empty.
            switch (listIndex) {
                case 0:
                    simpleItemList.clear();
                    itemList.clear();
                    itemList.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.font_position)));
                    for (int i = 0; i < itemList.size(); i++) {
                        SingleItemListModel item = new SingleItemListModel(itemList.get(i), false);
                        simpleItemList.add(item);
                    }
                    break;
                case 1:
                    simpleItemList.clear();
                    itemList.clear();
                    itemList.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.font_size)));
                    for (int i = 0; i < itemList.size(); i++) {
                        SingleItemListModel item = new SingleItemListModel(itemList.get(i), false);
                        simpleItemList.add(item);
                    }
                    break;
                case 2:
                    simpleItemList.clear();
                    itemList.clear();
                    itemList.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.font_format)));
                    for (int i = 0; i < itemList.size(); i++) {
                        SingleItemListModel item = new SingleItemListModel(itemList.get(i), false);
                        simpleItemList.add(item);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            Log.e("setItemDataList", "setItemDataList: " + ex.getMessage());
        }
        return simpleItemList;
    }

    /**
     * Requests one native ad from the unit id in R.string.details_native_id. When appInstallAds is
     * true, a loaded app-install ad is inflated into framelayout_advance_ads and that frame is
     * made visible.
     */
    private void refreshAdDetails(boolean appInstallAds, boolean contentAds) {

        ADMOB_AD_UNIT_ID_Detail_Native = getResources().getString(R.string.details_native_id);
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), ADMOB_AD_UNIT_ID_Detail_Native);
        if (appInstallAds) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    // The ad can arrive after the fragment is detached, and isAdded guards the
                    // later rootView, inflater and resource access.
                    if (AdvaceFragment.this.isAdded()) {
                        FrameLayout frameLayout =
                                rootView.findViewById(R.id.framelayout_advance_ads);
                        frameLayout.setVisibility(View.VISIBLE);
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                                .inflate(R.layout.partial_drawer_native_ads, null);
                        populateAppInstallAdViewHome(appInstallAd, adView);
                        // Clearing the frame before addView leaves exactly one ad view in it even
                        // if it already held one.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                }
            });
        }

        // Any video in the native ad starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        // A failed load does nothing, so the ad frame keeps the visibility the layout gives it.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };
        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the ad's headline, body, call to action, icon and star rating to the views in
     * partial_drawer_native_ads. Each asset view is registered with its set*View call before its
     * getter is cast and filled. setNativeAd comes last, once every asset view is in place.
     */
    private void populateAppInstallAdViewHome(NativeAppInstallAd nativeAppInstallAd,
                                              NativeAppInstallAdView adView) {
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

        // With no star rating the bar is set INVISIBLE, which keeps its space in the layout,
        // unlike GONE.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAppInstallAd);
    }


    /*Set the text*/
    private void setText() {


        // Each shown value is the array entry at the index LoadClassData returns. For example, if
        // GP() returns 1, the position row shows the second entry of R.array.font_position. An
        // index outside an array throws IndexOutOfBoundsException, which nothing here catches.
        List<String> shotOnList = Arrays.asList(getActivity().getResources().getStringArray(R.array.shot_on));
        List<String> positionList = Arrays.asList(getActivity().getResources().getStringArray(R.array.font_position));
        List<String> sizeList = Arrays.asList(getActivity().getResources().getStringArray(R.array.font_size));
        // GFT() picks the entry of R.array.font_format, the same array the font-type picker lists.
        String typeFont = Arrays.asList(getActivity().getResources().getStringArray(R.array.font_format)).get(LoadClassData.GFT());
        String shotOn = "";
        // Strips the font file extension for display, e.g. "Sample.ttf" becomes "Sample". The
        // matches are case-sensitive, so only .ttf, .TTF and .otf are removed.
        String fontname = typeFont.replace(".ttf", "").replace(".TTF", "").replace(".otf", "");
        if (LoadClassData.GSONP() > 0) {
            shotOn = shotOnList.get(LoadClassData.GSONP());
        } else {
            LoadClassData.GSON();
        }
        mTextViewFontPositionValue.setText(positionList.get(LoadClassData.GP()));
        mTextViewFontSizeValue.setText(sizeList.get(LoadClassData.GFS()));
        mTextViewFontTypeValue.setText(fontname);
    }

    /**
     * Dispatches on view id among the views that onResume wires to this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                // Closing the header records the hidden state with SAH(true) and offers Undo;
                // mOnClickListener reverses this with SAH(false) and shows the header again.
                Snackbar.make(mTextViewFontPositionValue, getContext().getResources().getString(R.string.alert_Rate_header_dialoge_msg), Snackbar.LENGTH_SHORT)
                        .setAction("Undo", mOnClickListener)
                        .setActionTextColor(Color.YELLOW)
                        .show();
                LoadClassData.SAH(true);
                mRelativeAdvanceHeader.setVisibility(View.GONE);
                break;
            case R.id.toolbar_back:
                getActivity().onBackPressed();
                break;
            case R.id.linear_font_position:
                // Each row passes its BuildConfig code, which selects the list built by
                // setItemDataList and is handed to the picker too, and uses the row title as the
                // fragment tag.
                showFragment(BuildConfig.STAMPPOSITION, getActivity().getResources().getString(R.string.home_font_position));
                break;
            case R.id.linear_font_size:
                showFragment(BuildConfig.FONTSIZE, getActivity().getResources().getString(R.string.home_font_size));
                break;
            case R.id.linear_font_type:
                showFragment(BuildConfig.FONTFORMAT, getActivity().getResources().getString(R.string.home_font_type));
                break;
        }
    }


    /**
     * Creates a fresh non-cancelable dialog on each call, replacing the previous field reference;
     * any exception is swallowed, so callers go on without a dialog.
     */
    private void showProgressDialog(FragmentActivity activity, String text) {
        try {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setMessage(text);
            mProgressDialog.setCancelable(false);
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The field is nulled only after a dismiss, so a dialog that is not showing keeps its
     * reference. Exceptions are ignored so the ad callbacks still reach navigation.
     */
    private void dismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Every outcome ends at the preview while the fragment is attached. A failed load goes there
     * directly, and a loaded ad is shown first, with the preview opening when it closes. If
     * getActivity() is null, nothing is requested and the progress dialog stays up.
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
                        // The close and failure paths both check getActivity again because the
                        // fragment may have been detached while the ad loaded or showed.
                        dismissProgressDialog();
                        if (getActivity() != null)
                            callFragmentPreview(StampPreviewFragment.newInstance(LoadClassData.GP()), getActivity().getResources().getString(R.string.stamp_preview));
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        dismissProgressDialog();
                        if (getActivity() != null)
                            callFragmentPreview(StampPreviewFragment.newInstance(LoadClassData.GP()), getActivity().getResources().getString(R.string.stamp_preview));
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The dialog is closed before show so it does not sit over the ad;
                        // isLoaded confirms readiness before the interstitial is displayed.
                        dismissProgressDialog();
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            Log.e("Error", "requestInterstitialAd: " + ex.getMessage());
        }
    }

    /**
     * Replaces frame_container with the given fragment under the given tag, with enter, exit and
     * pop animations, and pushes it on the back stack so Back returns here. Failures are logged,
     * not thrown; commit after the activity has saved its state, for example, throws
     * IllegalStateException.
     */
    private void callFragmentPreview(@NonNull Fragment fragment, @NonNull String tag) {
        try {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.replace(R.id.frame_container, fragment, tag);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e("callFragment", "callFragmentPreview: " + e.getMessage());
        }
    }


    /**
     * Uses the same transaction shape as callFragmentPreview, but builds a SingleItemListFragment
     * from setItemDataList and listType, and tags it with the row title.
     */
    private void showFragment(@NonNull String listType, @NonNull String title) {
        try {
            SingleItemListFragment fragment = SingleItemListFragment.newInstance(setItemDataList(listType, getActivity()), listType);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.replace(R.id.frame_container, fragment, title);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e("showFragment", "showFragment: " + e.getMessage());
        }
    }


    /**
     * Listeners, the title and the Undo action are set on every resume, so they are in place again
     * when this screen comes back from the picker or preview.
     */
    @Override
    public void onResume() {
        super.onResume();

        mToolbarImageViewBack.setOnClickListener(this);
        mLinearViewFontPosition.setOnClickListener(this);
        mLinearViewFontSize.setOnClickListener(this);
        mLinearViewFontType.setOnClickListener(this);
        mImageViewAdvanceHeaderClose.setOnClickListener(this);

        mTextViewToolbarTitle.setText(getString(R.string.home_advace));

        // A screen view hit goes to the tracker each time this screen resumes, not only on first
        // creation.
        mTracker.setScreenName(getContext().getResources().getString(R.string.advance_fragment));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The header is forced visible only when GAH() returns false; otherwise it keeps the
        // layout's visibility or the GONE set by onClick.
        if (!LoadClassData.GAH()) {
            mRelativeAdvanceHeader.setVisibility(View.VISIBLE);
        }
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadClassData.SAH(false);
                mRelativeAdvanceHeader.setVisibility(View.VISIBLE);
            }
        };
        // The banner lives in the activity's layout, so it is found through getActivity() and set
        // GONE each time this screen resumes.
        mAdView = getActivity().findViewById(R.id.adView);
        mAdView.setVisibility(View.GONE);

    }
}
