/*
 * Lists course groups, each row showing a course type name above a grid of its class types. Each
 * row's courseInfo string is parsed as a JSON array, and every element becomes a map with a
 * display name, a courseId and a classType. That list backs a CourseNameAdapter for the row's
 * grid. A tap on a grid cell passes that cell's map to the DataInterface given to the constructor,
 * so the caller, not this adapter, decides what a selection does.
 */
package com.example.ninecommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.ninecommunity.R;
import com.example.ninecommunity.base.util.ConvertUtil;
import com.example.ninecommunity.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseSortAdapter extends BaseCreditAdapter {
    /**
     * Each row map must hold "courseInfo" (a JSON array string) and "courseType", because getView
     * calls toString on both.
     */
    private List<Map<String, Object>> mapList;
    DataInterface dataInterface;
    public CourseSortAdapter(Context context, DataInterface dataInterface) {
        super(context);
        this.dataInterface=dataInterface;
        mapList = new ArrayList<>();
    }
    public Map<String, Object> getCurrentItem(int position) {
        return mapList.get(position);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Map<String, Object> map = mapList.get(position);
        // A new view is inflated for every call and convertView is never reused.
        View barView = layoutInflater.inflate(R.layout.course_sort_item, null);

        TextView courseName = (TextView) barView.findViewById(R.id.courseName);
        final MyGridView gridView = (MyGridView) barView.findViewById(R.id.gridView);
        String courseInfo = map.get("courseInfo").toString();
        try {
            JSONArray jsonArray=new JSONArray(courseInfo);
            // An empty array leaves the grid with no adapter, so the row shows only its course
            // type name.
            if(jsonArray!=null&&jsonArray.length()>0){
                final List<Map<String, Object>> mapNameList=new ArrayList<>();
                int length=jsonArray.length();
                for(int i=0;i<length;i++){
                    JSONObject jsonObj=jsonArray.optJSONObject(i);
                    String classType=jsonObj.optString("classType");
                    String courseId=jsonObj.optString("courseId");
                    Map<String, Object> classMap= new HashMap<String, Object>();
                    // Maps the classType code to a display name using the subjectTypeCode and
                    // subjectType string arrays.
                    String subName=ConvertUtil.typeConvert(context,context.getResources().getStringArray(R.array.subjectTypeCode),context.getResources().getStringArray(R.array.subjectType),classType,false);
                    classMap.put("subName",subName);
                    classMap.put("courseId",courseId);
                    classMap.put("classType",classType);
                    mapNameList.add(classMap);
                }
                // Each row gets its own adapter over its own list, so grids never share items.
                CourseNameAdapter courseNameAdapter = new CourseNameAdapter(context, mapNameList);
                gridView.setAdapter(courseNameAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here position is the tapped grid cell, not the outer row, so the map
                        // comes from this row's own list.
                        Map<String, Object> currentItemMap = mapNameList.get(position);
                        dataInterface.getContent(currentItemMap);
                    }
                });
            }

        } catch (JSONException e) {
            // If parsing fails the grid stays empty, but the course type name below is still set.
            e.printStackTrace();
        }
        courseName.setText(map.get("courseType").toString());
        return barView;
    }
    /**
     * The caller implements this to receive the tapped class map with subName, courseId and
     * classType.
     */
    public interface DataInterface {
        void getContent(Map<String, Object> currentItemMap);
    }
    /**
     * Shows one cell per map, using only its "subName" value, and inflates a new view for each
     * cell.
     */
    public class CourseNameAdapter extends BaseCreditAdapter {
        List<Map<String, Object>> mapNameList;
        public CourseNameAdapter(Context context,List<Map<String, Object>> mapNameList) {
            super(context);
            this.mapNameList=mapNameList;
        }

        @Override
        public int getCount() {
            return mapNameList.size();
        }

        @Override
        public Object getItem(int position) {
            return mapNameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = layoutInflater.inflate(R.layout.course_grid_item, null);
            TextView courseName = (TextView) view.findViewById(R.id.courseName);
            courseName.setText(mapNameList.get(position).get("subName").toString());
            return view;
        }
    }
}
