/*
 * Binds a list of SortModel to city rows, reusing inflated rows through a ViewHolder kept as the
 * view's tag. getView asks getSectionForPosition for a row's letter and getPositionForSection for
 * the first row with that letter; the letter header shows when the two positions match. The list
 * must already be sorted by letter, as PinyinComparator sorts it, so that each letter forms one
 * unbroken group.
 */
package com.example.ninecommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ninecommunity.R;
import com.example.ninecommunity.bean.SortModel;

import java.util.List;

/**
 * City rows sorted by letter. The first row of each letter group shows the letter as a header.
 */
public class SortAdapter extends BaseAdapter {
    private List<SortModel> list;
    private LayoutInflater layoutInflater;

    public SortAdapter(Context context, List<SortModel> list) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.item_city_selecter, null);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        int section = getSectionForPosition(position);
        // The header shows only on the first row of its letter group.
        if (position == getPositionForSection(section)) {
            holder.catalog.setVisibility(View.VISIBLE);
            // section is a char code, so casting it back gives the letter; for example, 77 becomes
            // "M".
            holder.catalog.setText(String.valueOf((char) section));
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.title.setText(model.getName());
        return convertView;
    }

    /**
     * The letter (as a char value, upper case) of the row at position.
     */
    public int getSectionForPosition(int position) {
        // Only the first character is used, upper-cased, so "m" and "M" fall into the same
        // section. An empty or null sortLetters throws here.
        return list.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    /**
     * The first row whose letter is section, or -1 if no row has it.
     */
    public int getPositionForSection(int section) {
        int size = list.size();
        // This is a linear scan from the top, so every getView costs O(n). With a sorted list, the
        // first match is the group's header row.
        for (int i = 0; i < size; i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        TextView catalog;
        TextView title;
    }
}
