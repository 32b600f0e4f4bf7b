/*
 * Lists school names in a side column and highlights the chosen row with a white background, while
 * every other row uses the view_small_bg colour. Callers add rows with addHotRecommend and
 * addData, clear them with clearData, and mark the highlighted row with setCurrentItem. Each
 * change calls notifyDataSetChanged so the list redraws.
 */
package com.example.ninecommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ninecommunity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolSortAdapter  extends BaseCreditAdapter{
    private List<Map<String, Object>> mapList;
    Context context;
    /**
     * The highlighted row index; it defaults to 0, so the first row is highlighted until
     * setCurrentItem is called.
     */
    private int currentItem = 0;
    public SchoolSortAdapter(Context context) {
        super(context);
        this.context=context;
        mapList = new ArrayList<>();

    }
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        notifyDataSetChanged();
    }

    public Map<String, Object> getCurrentItem(int position) {
        return mapList.get(position);
    }
    /**
     * Appends a "热门推荐" entry whose schoolId is empty; it is first only if called before addData on
     * an empty list.
     */
    public void addHotRecommend() {
        Map<String, Object> map = new HashMap<>();
        map.put("schoolName","热门推荐");
        map.put("schoolId","");
        mapList.add(map);
        notifyDataSetChanged();
    }
    public void addData(List<Map<String, Object>> itemObj) {
        mapList.addAll(itemObj);
        notifyDataSetChanged();
    }
    public void clearData(){
        mapList.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mapList.size();
    }

    @Override
    public Object getItem(int position) {
        return mapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, Object> map = mapList.get(position);
        // A new view is inflated for every row and convertView is not reused; each map must hold
        // "schoolName".
        View barView = layoutInflater.inflate(R.layout.school_sort_item, null);

        TextView schoolName = (TextView) barView.findViewById(R.id.schoolName);
        schoolName.setText(map.get("schoolName").toString());
        // Exactly one row, the one at currentItem, is white; if currentItem is past the end, no
        // row is highlighted.
        if(currentItem==position){
            barView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            barView.setBackgroundColor(context.getResources().getColor(R.color.view_small_bg));
        }
        return barView;
    }
}
