/*
 * Lets the user choose a city from a server list shown in alphabetical order, with a letter side
 * bar. onCreate sets up the title bar, the side-bar jump and the item click, then requests the
 * list. The callback turns each map into a SortModel, sorts the list with PinyinComparator, and
 * only then creates the adapter. Confirming a pick saves the city id, name and display flag
 * through SharePreferenceUtil and closes the screen.
 */
package com.example.ninecommunity.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.adapter.SortAdapter;
import com.example.ninecommunity.base.util.DataRequestUtil;
import com.example.ninecommunity.base.util.InterfaceUtil;
import com.example.ninecommunity.base.util.PinyinComparator;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.bean.SortModel;
import com.example.ninecommunity.view.SideBar;
import com.example.ninecommunity.view.TitleBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Select the current city
 */
public class CitySelectActivity extends BaseActivity{

	@ViewInject(id=R.id.sidebar)
	private SideBar sideBar;
	@ViewInject(id=R.id.dialog)
	private TextView dialog;
	@ViewInject(id=R.id.country_lvcountry)
	private ListView sortListView;
	@ViewInject(id=R.id.titleBar)
	private TitleBarView titleBar;

	/**
	 * Null until the city list arrives, which is why the side-bar listener tests it.
	 */
	private SortAdapter adapter;
	private PinyinComparator pinyinComparator;
	/**
	 * Cleared and refilled on each non-empty response, then sorted in place before being handed to
	 * a new adapter.
	 */
	private List<SortModel> sourceDateList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_selete_activity);
		
		pinyinComparator = new PinyinComparator();
		sourceDateList = new ArrayList<SortModel>();
		
		titleBar.setTitleName("选择城市");
		titleBar.setBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//select table content event listener
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {		
			@Override
			public void onTouchingLetterChanged(String s) {
				//the position of the letter in the list, none before a list has loaded
				int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));				
				// A -1 from either source, the missing adapter or getPositionForSection, leaves
				// the list where it is.
				if (position != -1) {
					sortListView.setSelection(position);
				}				
			}
		});
		
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Declared final so the confirm callback can still read the chosen model after the
				// dialog is answered.
				final SortModel sortModel = (SortModel) adapter.getItem(position);
				
				PromptUtil.showAlertMessage("", "确定要设置城市为"+sortModel.getName()+"?", instance, new DialogInterface.OnClickListener() {			
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The three values are saved only on confirm. The cancel listener is
						// empty, so cancelling leaves the stored city unchanged and the screen
						// open.
						SharePreferenceUtil.getInstance().setCityID(sortModel.getId());
						SharePreferenceUtil.getInstance().setCityName(sortModel.getName());
						SharePreferenceUtil.getInstance().setIsShowDuJiao(sortModel.getDisplayDujiao());		
						finish();
					}
				}, new DialogInterface.OnClickListener() {			
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, false);
			}
		});
		
		DataRequestUtil.getCityList(instance, new InterfaceUtil.CommonInterface() {		
			@Override
			public void getCommonList(List<Map<String, Object>> list) {
				// A null or empty list leaves the earlier data and adapter as they were.
				if(list != null && list.size() > 0) {
					sourceDateList.clear();
					int size = list.size();
					for(int i=0;i<size;i++) {
						Map<String, Object> temp = list.get(i);
						SortModel sortModel = new SortModel();
						// Each entry is expected to carry cityName, initnal, cityId and
						// isDisplayDujiao. The value of initnal becomes the model's sort letters.
						sortModel.setName(temp.get("cityName").toString()); 
						sortModel.setSortLetters(temp.get("initnal").toString()); 
						sortModel.setId(temp.get("cityId").toString());
						sortModel.setDisplayDujiao(temp.get("isDisplayDujiao").toString());
						sourceDateList.add(sortModel);
					}
					//sort the list according to the pinyin 
					Collections.sort(sourceDateList, pinyinComparator);
					// The adapter is created only after sorting, so its item positions follow the
					// sorted order that getItem and getPositionForSection read.
					adapter = new SortAdapter(instance, sourceDateList);
					sortListView.setAdapter(adapter);
				}
			}
		});
	}
	
}
