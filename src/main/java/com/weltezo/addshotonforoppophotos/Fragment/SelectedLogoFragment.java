/*
 * Lets the user choose the logo image used for the stamp and then open a preview of that stamp.
 * Each of 25 frame tiles stores its index through LoadClassData.SLP, and setImage redraws the
 * preview from that index. The change-watermark button opens a single-image gallery picker. The
 * picked file is rendered through CommonFunction.getImageIcon, shown, and saved as "logo" in the
 * app's files directory, the same file setImage reads. The preview button opens
 * StampPreviewFragment in place of this screen, either directly or after an interstitial ad closes
 * or fails to load, when LoadClassData.FO() and an internet check both pass.
 */
package com.weltezo.addshotonforoppophotos.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nguyenhoanglam.imagepicker.activity.ImagePicker;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.weltezo.addshotonforoppophotos.R;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;
import com.weltezo.addshotonforoppophotos.utilities.CommonFunction;
import com.weltezo.addshotonforoppophotos.utilities.ConnectionDetector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Listens for clicks on the back icon, the change-watermark button and all 25 frame tiles through
 * its single onClick method, which dispatches on view id.
 */
public class SelectedLogoFragment extends Fragment implements View.OnClickListener {


    private TextView mTextViewToolbarTitle;
    private ImageView mToolbarImageViewBack;
    private FloatingActionButton mFloatingActionButtonSelect;
    private FloatingActionButton fab;
    /**
     * Holds the number of the last tapped frame tile, from 1 to 25; it stays 0 until a tile is
     * tapped and keeps its old value if onClick's switch matches no id.
     */
    int selectedImageIndex;

    private FrameLayout mFramlayoutImage1, mFramlayoutImage2, mFramlayoutImage3, mFramlayoutImage4, mFramlayoutImage5, mFramlayoutImage6, mFramlayoutImage7, mFramlayoutImage8, mFramlayoutImage9, mFramlayoutImage10, mFramlayoutImage11, mFramlayoutImage12, mFramlayoutImage13, mFramlayoutImage14, mFramlayoutImage15, mFramlayoutImage16, mFramlayoutImage17, mFramlayoutImage18, mFramlayoutImage19, mFramlayoutImage20, mFramlayoutImage21, mFramlayoutImage22, mFramlayoutImage23, mFramlayoutImage24, mFramlayoutImage25;

    /**
     * Request code passed to the image picker; onActivityResult ignores every result that does not
     * carry this same code.
     */
    private final int PICK_IMAGE_SINGLE = 103;

    private ImageView mImageviewUploadImage;
    private FrameLayout frameLayout;

    private InterstitialAd mInterstitial;
    private AdView mAdView;

    private CommonFunction mCommonFunction;
    /**
     * Shared between showProgressDialog and dismissProgressDialog; it is set to null once the
     * dialog is dismissed, so each ad request builds a fresh dialog.
     */
    public ProgressDialog mProgressDialog;

    private ConnectionDetector mConnectionDetector;


    /**
     * Android recreates fragments through their public no-argument constructor, so the helpers are
     * built here rather than passed in.
     */
    public SelectedLogoFragment() {
        mConnectionDetector = new ConnectionDetector();
        mCommonFunction = new CommonFunction();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_selected_logo, container, false);

        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = view.findViewById(R.id.toolbar_back);
        mImageviewUploadImage = view.findViewById(R.id.imageview_upload_image);

        mFloatingActionButtonSelect = view.findViewById(R.id.fab_change_watermark);
        // The 25 frame ids are looked up one by one; each field must be non-null before
        // clickhandler runs, or attaching its listener would throw.
        mFramlayoutImage1 = view.findViewById(R.id.framlayout_image_1);
        mFramlayoutImage2 = view.findViewById(R.id.framlayout_image_2);
        mFramlayoutImage3 = view.findViewById(R.id.framlayout_image_3);
        mFramlayoutImage4 = view.findViewById(R.id.framlayout_image_4);
        mFramlayoutImage5 = view.findViewById(R.id.framlayout_image_5);
        mFramlayoutImage6 = view.findViewById(R.id.framlayout_image_6);
        mFramlayoutImage7 = view.findViewById(R.id.framlayout_image_7);
        mFramlayoutImage8 = view.findViewById(R.id.framlayout_image_8);
        mFramlayoutImage9 = view.findViewById(R.id.framlayout_image_9);
        mFramlayoutImage10 = view.findViewById(R.id.framlayout_image_10);
        mFramlayoutImage11 = view.findViewById(R.id.framlayout_image_11);
        mFramlayoutImage12 = view.findViewById(R.id.framlayout_image_12);
        mFramlayoutImage13 = view.findViewById(R.id.framlayout_image_13);
        mFramlayoutImage14 = view.findViewById(R.id.framlayout_image_14);
        mFramlayoutImage15 = view.findViewById(R.id.framlayout_image_15);
        mFramlayoutImage16 = view.findViewById(R.id.framlayout_image_16);
        mFramlayoutImage17 = view.findViewById(R.id.framlayout_image_17);
        mFramlayoutImage18 = view.findViewById(R.id.framlayout_image_18);
        mFramlayoutImage19 = view.findViewById(R.id.framlayout_image_19);
        mFramlayoutImage20 = view.findViewById(R.id.framlayout_image_20);
        mFramlayoutImage21 = view.findViewById(R.id.framlayout_image_21);
        mFramlayoutImage22 = view.findViewById(R.id.framlayout_image_22);
        mFramlayoutImage23 = view.findViewById(R.id.framlayout_image_23);
        mFramlayoutImage24 = view.findViewById(R.id.framlayout_image_24);
        mFramlayoutImage25 = view.findViewById(R.id.framlayout_image_25);

        fab = view.findViewById(R.id.fab);
        fab.setImageDrawable(getResources().getDrawable(R.drawable.preview));

        // Replaces the detector made in the constructor with a new one, so fab clicks and onResume
        // use this instance.
        mConnectionDetector = new ConnectionDetector();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The ad path runs only when both checks pass; otherwise the preview opens at once
                // with no dialog and no ad.
                if (LoadClassData.FO() && mConnectionDetector.check_internet(getContext())) {
                    // The dialog is not cancelable and stays up until one of the ad callbacks in
                    // requestInterstitialAd dismisses it.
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

        // The banner is looked up in the hosting activity's layout, not this fragment's view, so
        // it depends on that activity containing R.id.adView.
        mAdView = getActivity().findViewById(R.id.adView);

        // The banner is shown under the same condition that sends fab clicks through the
        // interstitial path, and is hidden otherwise.
        if (LoadClassData.FO() && mConnectionDetector.check_internet(getContext())) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // Listeners and the preview image are refreshed on every resume, so returning from the
        // preview or the picker redraws the logo with the current LoadClassData.GLP() index.
        clickhandler();
        setImage(LoadClassData.GLP());
    }


    /**
     * Registers this fragment as the click listener on the back icon, the change-watermark button
     * and all 25 tiles, so every tap reaches onClick.
     */
    private void clickhandler() {

        mToolbarImageViewBack.setOnClickListener(this);
        mFloatingActionButtonSelect.setOnClickListener(this);

        mFramlayoutImage1.setOnClickListener(this);
        mFramlayoutImage2.setOnClickListener(this);
        mFramlayoutImage3.setOnClickListener(this);
        mFramlayoutImage4.setOnClickListener(this);
        mFramlayoutImage5.setOnClickListener(this);
        mFramlayoutImage6.setOnClickListener(this);
        mFramlayoutImage7.setOnClickListener(this);
        mFramlayoutImage8.setOnClickListener(this);
        mFramlayoutImage9.setOnClickListener(this);
        mFramlayoutImage10.setOnClickListener(this);
        mFramlayoutImage11.setOnClickListener(this);
        mFramlayoutImage12.setOnClickListener(this);
        mFramlayoutImage13.setOnClickListener(this);
        mFramlayoutImage14.setOnClickListener(this);
        mFramlayoutImage15.setOnClickListener(this);
        mFramlayoutImage16.setOnClickListener(this);
        mFramlayoutImage17.setOnClickListener(this);
        mFramlayoutImage18.setOnClickListener(this);
        mFramlayoutImage19.setOnClickListener(this);
        mFramlayoutImage20.setOnClickListener(this);
        mFramlayoutImage21.setOnClickListener(this);
        mFramlayoutImage22.setOnClickListener(this);
        mFramlayoutImage23.setOnClickListener(this);
        mFramlayoutImage24.setOnClickListener(this);
        mFramlayoutImage25.setOnClickListener(this);
    }

    /**
     * Redraws the preview from the saved "logo" file, passing the size values 200 and 15 and the
     * given tile index to getImageIcon.
     */
    private void setImage(int pos) {

        try {
            File imgFile = new File(getContext().getFilesDir(), "logo");
            mImageviewUploadImage.setImageBitmap(mCommonFunction.getImageIcon(getContext(), imgFile, 200, 15, pos));
        } catch (Exception e) {
            mImageviewUploadImage.setImageResource(R.mipmap.oppo_logo);
        }

    }


    /**
     * Builds a new dialog on every call; the try block swallows any failure, such as a null
     * activity, so a missing dialog never stops the ad request that follows.
     */
    private void showProgressDialog(FragmentActivity activity, String message) {
        try {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(false);

            // The null check cannot fail right after construction; only the isShowing test matters
            // here.
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Dismisses and clears the dialog only if it is showing; a dialog that was never shown keeps
     * its reference until the next showProgressDialog replaces it.
     */
    private void dismissProgressDialog() {

        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Loads an interstitial and chooses the next step through its listener: once loaded it is
     * shown, and closing or failing both dismiss the dialog and open the stamp preview.
     */
    public void requestInterstitialAd() {

        try {
            // Without an activity nothing is loaded, and the progress dialog shown by the fab
            // click stays on screen.
            if (getActivity() != null) {
                mInterstitial = new InterstitialAd(getActivity());
                mInterstitial.setAdUnitId(getString(R.string.INTRESTITIAL_ID));
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mInterstitial.loadAd(adRequest);
                mInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        dismissProgressDialog();
                        // The ad callbacks can arrive after the fragment has left its activity, so
                        // navigation is skipped when getActivity() is null, which avoids a null
                        // resource lookup.
                        if (getActivity() != null)
                            callFragmentPreview(StampPreviewFragment.newInstance(LoadClassData.GP()), getActivity().getResources().getString(R.string.stamp_preview));
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        dismissProgressDialog();
                        if (getActivity() != null)
                            callFragmentPreview(StampPreviewFragment.newInstance(LoadClassData.GP()), getActivity().getResources().getString(R.string.stamp_preview));
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The dialog is dismissed before the ad is shown; the preview opens only
                        // later from onAdClosed.
                        dismissProgressDialog();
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
     * Handles only the picker result: the code must match PICK_IMAGE_SINGLE, the result must be
     * RESULT_OK, and both the intent and its "selectedImages" list must be non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE_SINGLE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    ArrayList<Image> images = data.getParcelableArrayListExtra("selectedImages");
                    if (images != null) {
                        selectedImageGallery(images);
                    }
                }
            }
        }

    }

    /**
     * Processes each picked image after a one-second delay; the Handler is made on the calling
     * thread, so the runnable runs on that thread and can touch the ImageView.
     */
    private void selectedImageGallery(final ArrayList<Image> images) {

        try {


            // A fresh CommonFunction replaces the one made in the constructor before the delayed
            // work uses it.
            mCommonFunction = new CommonFunction();


            final Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {

                    for (int i = 0; i < images.size(); i++) {
                        // The fragment may be detached during the one-second delay; once isAdded()
                        // is false, getContext() would be null, so that image is skipped.
                        if (isAdded()) {


                            File imgFile = new File(images.get(i).getPath());
                            // Paths that no longer exist on disk are ignored, and the current
                            // preview and the "logo" file stay as they were.
                            if (imgFile.exists()) {

                                // The stored index is reset to 0 first, so the rendered picture,
                                // the saved file and later setImage calls all use index 0 instead
                                // of the last tapped tile.
                                LoadClassData.SLP(0);
                                Bitmap myBitmap = mCommonFunction.getImageIcon(getContext(), imgFile, 200, 15, 0);
                                // Saving under "logo" in the files directory is what lets setImage
                                // show this picture again on the next resume or tile tap.
                                bitmapToFile(myBitmap, "logo");
                                mImageviewUploadImage.setImageBitmap(myBitmap);

                            }
                        }
                    }
                }

            };
            // A failure while scheduling is only logged; exceptions thrown later inside the
            // runnable are not caught by this block.
            handler.postDelayed(runnable, 1000);
        } catch (Exception e) {
            Log.e("selectedImage", "selectedImageGalleryError: " + e.getMessage());
        }
    }

    /**
     * Encodes the bitmap as PNG in memory and writes the bytes to the named file in internal
     * storage, overwriting any earlier file of that name; a null name writes nothing.
     */
    private void bitmapToFile(Bitmap bitmapObj, String fileName) {

        if (fileName != null) {

            try {

                File file = new File(getContext().getFilesDir(), fileName);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmapObj.compress(Bitmap.CompressFormat.PNG, 0, bos);
                byte[] bitmapData = bos.toByteArray();
//write the bytes in file
                FileOutputStream fos = new FileOutputStream(file);
                // The inner finally closes the stream even when write or flush fails, and that
                // IOException then reaches the outer catch.
                try {
                    fos.write(bitmapData);
                    fos.flush();
                } finally {
                    fos.close();
                }

            } catch (IOException e) {
                // On an I/O failure the preview switches to the bundled logo drawable, even though
                // the picked image may already be on screen.
                mImageviewUploadImage.setImageResource(R.drawable.ic_shoton_oppo_logo);
            }

        }

    }


    @Override
    public void onClick(View view) {


        // The back icon and the change-watermark button are checked first; every other id falls
        // into the tile switch.
        if (view.getId() == R.id.toolbar_back) {
            getActivity().onBackPressed();
        } else if (view.getId() == R.id.fab_change_watermark) {
            callFragmentGallery(getActivity());
        } else {
            // Maps each tile id to its number, so tapping framlayout_image_7 sets
            // selectedImageIndex to 7.
            switch (view.getId()) {
                case R.id.framlayout_image_1:
                    selectedImageIndex = 1;
                    break;

                case R.id.framlayout_image_2:
                    selectedImageIndex = 2;
                    break;

                case R.id.framlayout_image_3:
                    selectedImageIndex = 3;
                    break;

                case R.id.framlayout_image_4:
                    selectedImageIndex = 4;

                    break;

                case R.id.framlayout_image_5:
                    selectedImageIndex = 5;
                    break;

                case R.id.framlayout_image_6:
                    selectedImageIndex = 6;
                    break;

                case R.id.framlayout_image_7:
                    selectedImageIndex = 7;
                    break;

                case R.id.framlayout_image_8:
                    selectedImageIndex = 8;
                    break;

                case R.id.framlayout_image_9:
                    selectedImageIndex = 9;
                    break;

                case R.id.framlayout_image_10:
                    selectedImageIndex = 10;
                    break;

                case R.id.framlayout_image_11:
                    selectedImageIndex = 11;
                    break;

                case R.id.framlayout_image_12:
                    selectedImageIndex = 12;
                    break;

                case R.id.framlayout_image_13:
                    selectedImageIndex = 13;
                    break;

                case R.id.framlayout_image_14:
                    selectedImageIndex = 14;
                    break;

                case R.id.framlayout_image_15:
                    selectedImageIndex = 15;
                    break;

                case R.id.framlayout_image_16:
                    selectedImageIndex = 16;
                    break;

                case R.id.framlayout_image_17:
                    selectedImageIndex = 17;
                    break;

                case R.id.framlayout_image_18:
                    selectedImageIndex = 18;
                    break;

                case R.id.framlayout_image_19:
                    selectedImageIndex = 19;
                    break;

                case R.id.framlayout_image_20:
                    selectedImageIndex = 20;
                    break;

                case R.id.framlayout_image_21:
                    selectedImageIndex = 21;
                    break;

                case R.id.framlayout_image_22:
                    selectedImageIndex = 22;
                    break;

                case R.id.framlayout_image_23:
                    selectedImageIndex = 23;
                    break;

                case R.id.framlayout_image_24:
                    selectedImageIndex = 24;
                    break;

                case R.id.framlayout_image_25:
                    selectedImageIndex = 25;
                    break;
            }


            // Stores the chosen index and redraws the preview with the value read back from
            // LoadClassData, so the image follows whatever GLP() returns rather than the local
            // field.
            LoadClassData.SLP(selectedImageIndex);

            setImage(LoadClassData.GLP());


        }


    }

    /**
     * Opens the third-party picker in folder mode, single selection and no camera option; its
     * result is expected under PICK_IMAGE_SINGLE.
     */
    private void callFragmentGallery(FragmentActivity activity) {

        ImagePicker.create(activity)
                .folderMode(true)
                .folderTitle("Select Image")
                .imageTitle("Tap to select")
                .single() // single mode
                .showCamera(false) // show camera or not
                .imageDirectory("Galary") // directory name for captured image
                .start(PICK_IMAGE_SINGLE);
    }

    /**
     * Replaces the contents of frame_container with the given fragment under the given tag, using
     * the four custom animations for forward and back moves.
     */
    private void callFragmentPreview(Fragment newInstance, String resumeTag) {

        try {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_container, newInstance, resumeTag);
            // Adding the transaction to the back stack lets the back button return to this logo
            // screen, which then runs onResume again.
            ft.addToBackStack(null);
            ft.commit();
        } catch (Exception e) {
            // A null activity or a commit failure is only logged, so the tap then does nothing
            // visible.
            Log.e("callFragment", "callFragmentPreview: " + e.getMessage());
        }

    }
}
