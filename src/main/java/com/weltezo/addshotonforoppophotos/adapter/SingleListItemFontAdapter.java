/*
 * Keeps the selected font size step. The starting tick comes from GFS and each tap is stored
 * through SFS, so the choice outlives this screen and reaches the preview.
 */
package com.weltezo.addshotonforoppophotos.adapter;

import android.app.Activity;

import com.weltezo.addshotonforoppophotos.model.SingleItemListModel;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;

import java.util.ArrayList;

/**
 * The font size steps.
 */
public class SingleListItemFontAdapter extends SingleListItemBaseAdapter {

    public SingleListItemFontAdapter(Activity activity, ArrayList<SingleItemListModel> items) {
        super(activity, items);
    }

    @Override
    public int getPosition() {
        return LoadClassData.GFS();
    }

    @Override
    void setPosition(int position) {
        LoadClassData.SFS(position);
    }
}
