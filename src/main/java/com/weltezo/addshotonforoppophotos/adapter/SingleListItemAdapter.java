/*
 * Stores the selected row as the stamp corner. The base adapter reads the starting tick from GP
 * and writes each tap through SP, so the choice outlives this screen.
 */
package com.weltezo.addshotonforoppophotos.adapter;

import android.app.Activity;

import com.weltezo.addshotonforoppophotos.model.SingleItemListModel;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;

import java.util.ArrayList;

/**
 * The stamp corners.
 */
public class SingleListItemAdapter extends SingleListItemBaseAdapter {

    public SingleListItemAdapter(Activity activity, ArrayList<SingleItemListModel> items) {
        super(activity, items);
    }

    @Override
    public int getPosition() {
        return LoadClassData.GP();
    }

    @Override
    void setPosition(int position) {
        LoadClassData.SP(position);
    }
}
