/*
 * Adds a font per row on top of the shared tick handling, with GFT and SFT holding the selected
 * index.
 */
package com.weltezo.addshotonforoppophotos.adapter;

import android.app.Activity;

import com.weltezo.addshotonforoppophotos.model.SingleItemListModel;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;
import com.weltezo.addshotonforoppophotos.utilities.CommonFunction;

import java.util.ArrayList;

/**
 * The fonts, each row drawn in its own font.
 */
public class SingleListItemFontStyleAdapter extends SingleListItemBaseAdapter {

    private CommonFunction mCommonFunction = new CommonFunction();

    public SingleListItemFontStyleAdapter(Activity activity, ArrayList<SingleItemListModel> items) {
        super(activity, items);
    }

    @Override
    public int getPosition() {
        return LoadClassData.GFT();
    }

    @Override
    void setPosition(int position) {
        LoadClassData.SFT(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This runs first so the row's text is set, because that text is then used as the font
        // file name under assets/fonts/. Each row's string must therefore name a font file there,
        // and the font is loaded again on every bind.
        super.onBindViewHolder(holder, position);
        holder.mTextViewItem.setTypeface(mCommonFunction.getTypefacefromassets(mActivity,
                holder.mTextViewItem.getText().toString()));
    }
}
