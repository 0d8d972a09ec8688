/*
 * Pairs a row's text with its selected flag. Adapters flip the flag in place, and as a Parcelable
 * the pair can travel in a Bundle or Intent.
 */
package com.weltezo.addshotonforoppophotos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a picker list: its text and whether it is the selected one.
 */
public class SingleItemListModel implements Parcelable {

    public static final Creator<SingleItemListModel> CREATOR = new Creator<SingleItemListModel>() {
        @Override
        public SingleItemListModel createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes, text then flag. A stored 1 becomes true and
            // any other int becomes false.
            return new SingleItemListModel(in.readString(), in.readInt() == 1);
        }

        @Override
        public SingleItemListModel[] newArray(int size) {
            return new SingleItemListModel[size];
        }
    };

    private String itemData;
    private boolean selected;

    public SingleItemListModel(String itemData, boolean selected) {
        this.itemData = itemData;
        this.selected = selected;
    }

    public String getItemData() {
        return itemData;
    }

    public void setItemData(String itemData) {
        this.itemData = itemData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemData);
        // The boolean goes out as 1 or 0 because it is read back as an int.
        dest.writeInt(selected ? 1 : 0);
    }
}
