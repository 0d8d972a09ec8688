/*
 * Shows a preview of a stamp, two text lines and a logo, over the device wallpaper and pinned to
 * one of four corners. newInstance stores the corner index in the arguments, and initView reads
 * it, binds the views and locks the navigation drawer. Each onResume calls LoadClassData.C and
 * then setTextValues, which reads the stamp settings from LoadClassData and applies text, size,
 * typeface, background, logo and corner. onAttach and onDetach install and remove a back handler
 * on the hosting HomeActivity, so the host must be a HomeActivity.
 */
package com.weltezo.addshotonforoppophotos.Fragment;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.weltezo.addshotonforoppophotos.R;
import com.weltezo.addshotonforoppophotos.activity.HomeActivity;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;
import com.weltezo.addshotonforoppophotos.utilities.AK;
import com.weltezo.addshotonforoppophotos.utilities.CommonFunction;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class StampPreviewFragment extends Fragment {

    public static final String TAG = "StampPreviewFragment";
    /**
     * initView reads this key with a default of 0, so a fragment created without arguments places
     * the stamp top-left.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    private CommonFunction mCommonFunction = new CommonFunction();
    private HomeActivity.OnBackPressedListener onBackPressedListener;

    private RelativeLayout mRelativeLayoutPreview;
    private ImageView mImageViewBackground;
    private TextView mTextViewShotOn, mTextViewShotBy;
    private ImageView mImageViewLogo;
    private int sectionNumber;

    private Bitmap bitmap;
    private Bitmap imagecompress;
    private AK ak;
    private Tracker mTracker;

    static {
        // Runs once when the class is initialized, before any instance exists; if the library
        // cannot be found, class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("Native");
    }

    /**
     * The section number is used only as the corner index for setPosition, where 0 to 3 are the
     * meaningful values.
     */
    public static StampPreviewFragment newInstance(int sectionNumber) {
        StampPreviewFragment fragment = new StampPreviewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, and the corner
     * survives re-creation because it travels in the arguments bundle.
     */
    public StampPreviewFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onBackPressedListener = new HomeActivity.OnBackPressedListener() {
            @Override
            public void doBack() {
                // Back press pops this fragment off the back stack, returning to the screen
                // beneath it.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        };
        ((HomeActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes onAttach by clearing the host's back handler, and undoes the drawer lock set in
        // initView.
        onBackPressedListener = null;
        ((HomeActivity) getActivity()).setOnBackPressedListener(null);
        ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    @NonNull
    private View initView() {
        // With a null parent, the root view's XML layout parameters are not applied; the view is
        // returned unattached to onCreateView.
        View view = View.inflate(getActivity(), R.layout.fragment_stamp_preview, null);
        sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER, 0);
        mRelativeLayoutPreview = view.findViewById(R.id.relative_preview);
        mImageViewBackground = view.findViewById(R.id.image_background);
        mImageViewLogo = view.findViewById(R.id.image_logo);
        mTextViewShotOn = view.findViewById(R.id.text_shot_on);
        mTextViewShotBy = view.findViewById(R.id.text_shot_by);

        DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
        // Locks the navigation drawer closed while the preview is shown; onDetach unlocks it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // When GSBT returns false the shot-by line is hidden, although setTextValues still fills
        // in its text.
        if (!LoadClassData.GSBT()) {
            mTextViewShotBy.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Runs on every resume so the preview reflects settings changed elsewhere; C is called
        // before any LoadClassData getter is read in setTextValues.
        LoadClassData.C(getContext());
        setTextValues();
    }


    /**
     * 0 is top-left, 1 bottom-left, 2 top-right and 3 bottom-right, each with 10 pixel margins on
     * the two touching edges; any other value sets no parameters, so the XML placement stays.
     */
    private void setPosition(int position) {
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (position) {
            case 0:
                relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                relLayoutParams.setMargins(10, 10, 0, 0);
                mRelativeLayoutPreview.setLayoutParams(relLayoutParams);
                break;
            case 1:
                relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relLayoutParams.setMargins(10, 0, 0, 10);
                mRelativeLayoutPreview.setLayoutParams(relLayoutParams);
                break;
            case 2:
                relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                relLayoutParams.setMargins(0, 10, 10, 0);
                mRelativeLayoutPreview.setLayoutParams(relLayoutParams);
                break;
            case 3:
                relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relLayoutParams.setMargins(0, 0, 10, 10);
                mRelativeLayoutPreview.setLayoutParams(relLayoutParams);
                break;
        }
    }


    private void setTextValues() {

        List<String> mListShotOn = Arrays.asList(getContext().getResources().getStringArray(R.array.shot_on));
        List<String> mListFonts = Arrays.asList(getContext().getResources().getStringArray(R.array.font_format));

        String shotOnStart = getContext().getResources().getString(R.string.stamp_default_shot_on_mi);
        // A GSONP above 0 selects that entry of the shot_on array, so GSONP 3 appends entry 3; 0
        // or less appends the GSON text instead, which means array entry 0 is never used.
        String shot_on = LoadClassData.GSONP() > 0 ? shotOnStart + mListShotOn.get(LoadClassData.GSONP()) : shotOnStart + LoadClassData.GSON();
        String shot_by = getContext().getResources().getString(R.string.stamp_default_by) + LoadClassData.GSB();
        mTextViewShotOn.setText(shot_on);
        mTextViewShotBy.setText(shot_by);

        // setTextSize without a unit uses scaled pixels; for example GFS 4 gives 2*4+8 = 16sp.
        float fontSize = (2 * LoadClassData.GFS()) + 8;
        mTextViewShotOn.setTextSize(fontSize);
        mTextViewShotBy.setTextSize(fontSize);

        // GFT indexes the font_format array directly, so a value outside the array throws
        // IndexOutOfBoundsException.
        Typeface typeface = mCommonFunction.getTypefacefromassets(getContext(), mListFonts.get(LoadClassData.GFT()));
        mTextViewShotOn.setTypeface(typeface);
        mTextViewShotBy.setTypeface(typeface);

        WallpaperManager mWallpaperManager = WallpaperManager.getInstance(getActivity());
        // If reading the wallpaper throws SecurityException, the preview falls back to a white
        // background.
        try {
            Drawable mDrawable = mWallpaperManager.getDrawable();
            mImageViewBackground.setImageDrawable(mDrawable);
            mImageViewBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch (SecurityException e) {
            mImageViewBackground.setBackgroundColor(Color.WHITE);
        }

        Log.e(TAG, "setTextValues: size *** " + fontSize);

        //set Logo Icon
        int iconSize = 8 * ((2 * LoadClassData.GFS()) + 10);

        // The logo is read from a file named "logo" in the app's internal files directory.
        File logoPath = new File(getContext().getFilesDir(), "logo");
        mImageViewLogo.setImageBitmap(mCommonFunction.getImageIcon(getContext(), logoPath, iconSize, 15, LoadClassData.GLP()));

        // The corner is applied after all content has been set.
        setPosition(sectionNumber);

    }


}
