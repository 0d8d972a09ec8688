/*
 * Shows a list of rows with one ticked, where the ticked index lives in storage rather than in the
 * adapter; subclasses only supply its getter and setter. Construction ticks the stored row, and
 * binding shows each row's text and tick. A tap clears the old row, stores the new index, then
 * ticks whatever storage now reports.
 */
package com.weltezo.addshotonforoppophotos.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltezo.addshotonforoppophotos.R;
import com.weltezo.addshotonforoppophotos.model.SingleItemListModel;

import java.util.ArrayList;

/**
 * The common part of the four picker lists. The stored row is marked selected; a tap stores the
 * tapped row through LoadClassData and moves the mark. Each list says where its index is kept.
 */
public abstract class SingleListItemBaseAdapter extends RecyclerView.Adapter<SingleListItemBaseAdapter.ViewHolder> {

    protected final Activity mActivity;
    private final ArrayList<SingleItemListModel> mItems;

    SingleListItemBaseAdapter(Activity activity, ArrayList<SingleItemListModel> items) {
        mActivity = activity;
        mItems = items;
        // The stored index must lie within the list, since get throws otherwise. The list passed
        // in is changed in place.
        mItems.get(getPosition()).setSelected(true);
    }

    /** The stored index of the selected row. */
    public abstract int getPosition();

    abstract void setPosition(int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.row_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SingleItemListModel item = mItems.get(position);
        holder.mTextViewItem.setText(item.getItemData());
        holder.mImageViewSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This must run before setPosition, because afterwards getPosition returns the new
                // index. For example, with 2 stored and row 5 tapped, row 2 is cleared, 5 is
                // stored, and row 5 is ticked.
                mItems.get(getPosition()).setSelected(false);
                setPosition(holder.getAdapterPosition());
                mItems.get(getPosition()).setSelected(true);
                // Rebinds every row so both the old and the new tick are redrawn.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTextViewItem;
        final ImageView mImageViewSelected;

        ViewHolder(View itemView) {
            super(itemView);
            mTextViewItem = itemView.findViewById(R.id.text_item);
            mImageViewSelected = itemView.findViewById(R.id.image_selected);
        }
    }
}
