/*
 * Stand-in for the image picker library: a small working replacement. The picker lists the image
 * files (jpg, jpeg, png) in the device's DCIM and Pictures folders; a tap returns RESULT_OK with
 * "selectedImages", an ArrayList<Image> of that one file; Back returns RESULT_CANCELED.
 */
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked image file. */
public class Image implements Parcelable {

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in.readString());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
