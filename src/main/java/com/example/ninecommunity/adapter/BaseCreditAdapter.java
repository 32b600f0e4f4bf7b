/*
 * The LayoutInflater is built once from the context in the constructor, so subclass getView
 * methods can inflate rows without looking it up each time. getCount, getItem, getItemId and
 * getView are left to the subclasses.
 */
package com.example.ninecommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * Base of the app's list adapters: keeps the context and an inflater for the rows. Adapters that
 * hold rows override removeItem and clearData; the defaults here have no rows to change.
 */
public abstract class BaseCreditAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater layoutInflater;

    public BaseCreditAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Removes the row at position and redraws the list.
     */
    public void removeItem(int position) {
        notifyDataSetChanged();
    }

    /**
     * Removes every row and redraws the list.
     */
    public void clearData() {
        notifyDataSetChanged();
    }
}
