/*
 * Stand-in for the image picker library: a small working replacement. The picker lists the image
 * files (jpg, jpeg, png) in the device's DCIM and Pictures folders; a tap returns RESULT_OK with
 * "selectedImages", an ArrayList<Image> of that one file; Back returns RESULT_CANCELED.
 */
package com.nguyenhoanglam.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;

/** Starts the picker for a result on the given activity. */
public class ImagePicker {

    private final Activity activity;
    private boolean folderMode;
    private String folderTitle;
    private String imageTitle;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker folderMode(boolean folderMode) {
        this.folderMode = folderMode;
        return this;
    }

    public ImagePicker folderTitle(String folderTitle) {
        this.folderTitle = folderTitle;
        return this;
    }

    public ImagePicker imageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
        return this;
    }

    /** The picker always returns one image. */
    public ImagePicker single() {
        return this;
    }

    /** The picker has no camera, so nothing is captured. */
    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    /** Captured images would go there; the picker has no camera. */
    public ImagePicker imageDirectory(String directory) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        // Folder mode only chooses the title here; the list stays flat, with no folder view.
        intent.putExtra(ImagePickerActivity.EXTRA_TITLE, folderMode ? folderTitle : imageTitle);
        activity.startActivityForResult(intent, requestCode);
    }
}
