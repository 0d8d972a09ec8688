/*
 * Keeps the selected shot-on row through GSONP and SSONP, so a tap here changes which line the
 * stamp uses. The list handed in must include the row that the stored index points at.
 */
package com.weltezo.addshotonforoppophotos.adapter;

import android.app.Activity;

import com.weltezo.addshotonforoppophotos.model.SingleItemListModel;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;

import java.util.ArrayList;

/**
 * The shot-on lines; row 0 is the custom text.
 */
public class SingleListItemSignatureAdapter extends SingleListItemBaseAdapter {

    public SingleListItemSignatureAdapter(Activity activity, ArrayList<SingleItemListModel> items) {
        super(activity, items);
    }

    @Override
    public int getPosition() {
        return LoadClassData.GSONP();
    }

    @Override
    void setPosition(int position) {
        LoadClassData.SSONP(position);
    }
}
