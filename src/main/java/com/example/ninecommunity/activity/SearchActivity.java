/*
 * Lists recommendations in a PullToRefreshView in one of two modes chosen by the "hotList" intent
 * extra. Hot mode shows the title bar, hides the filter bars and loads the hot module only.
 * Otherwise three tabs pick recommendType, and dialogs set the subject code and sort field. Each
 * change calls loadData, which hands the current filter fields to refreshView and selects the
 * matching adapter module.
 */
package com.example.ninecommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.adapter.CommonAdapter;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.interfaces.DataDialogInterface;
import com.example.ninecommunity.view.PullToRefreshView;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

public class SearchActivity extends BaseActivity {
	@ViewInject(id = R.id.titleBar)
	private TitleBarView titleBar;
	@ViewInject(id = R.id.refreshView)
	private PullToRefreshView refreshView;
	@ViewInject(id = R.id.searchImg, click = "")
	private ImageView searchImg;
	@ViewInject(id = R.id.backImg, click = "")
	private ImageView backImg;
	@ViewInject(id = R.id.seleteTypeRelative, click = "")
	private RelativeLayout seleteTypeRelative;
	@ViewInject(id = R.id.smartSort, click = "")
	private LinearLayout smartSort;
	@ViewInject(id = R.id.smartText,click = "")
	private TextView smartText;
	@ViewInject(id = R.id.subSort, click = "")
	private LinearLayout subSort;
	@ViewInject(id = R.id.subText,click = "")
	private TextView subText;
	@ViewInject(id = R.id.conditionSort, click = "")
	private LinearLayout conditionSort;
	@ViewInject(id = R.id.conditionText,click = "")
	private TextView conditionText;
	@ViewInject(id = R.id.nearbySort, click = "")
	private LinearLayout nearbySort;
	@ViewInject(id = R.id.nearbyText,click = "")
	private TextView nearbyText;
	@ViewInject(id = R.id.seleteConditionLinear, click = "")
	private LinearLayout seleteConditionLinear;
	
	
	@ViewInject(id = R.id.djBtn, click = "")
	private Button djBtn;//独角
	@ViewInject(id = R.id.teacherBtn,click = "")
	private Button teacherBtn;//老师
	@ViewInject(id = R.id.subjectBtn,click = "")
	private Button subjectBtn;//课程
	/**
	 * conditionSort also reads this field to decide which sort labels to offer.
	 */
	private int recommendType=1;//1独角，2老师，3课程

    private String searchKey="";//搜索条件
    private String schoolId="";//学校id
    private String courseNum="";//课程编号
    private String classType="";//科目类型
    /**
     * Set only by the sort dialog. It stays set across tab switches, as does classType.
     */
    private String sortField="";//排序字段

	/**
	 * Fixed once in onCreate. Both loadData and the layout branch below read it.
	 */
	boolean isHot = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
          // Extras are read before the layout is set because they touch no views.
          // Intent.getStringExtra returns null when an extra is absent, so in non-hot mode these
          // three fields can become null rather than "".
          isHot = getIntent().getBooleanExtra("hotList", false);
          if(!isHot){
        	schoolId=getIntent().getStringExtra("schoolId");
	  	    courseNum=getIntent().getStringExtra("courseNum");
	  	    classType=getIntent().getStringExtra("classType");
          }
		setContentView(R.layout.search_activity);
		
	      // When the stored flag equals "02", the djBtn tab is hidden and the teacher tab takes
	      // the selected background dujiao_botton1 and is the one listed.
	      if("02".equals(SharePreferenceUtil.getInstance().getIsShowDuJiao())){
	    	  djBtn.setVisibility(View.GONE);
	    	  // With the djBtn tab hidden, the first load lists teachers instead of type 1.
	    	  recommendType=2;
	   		  teacherBtn.setBackgroundResource(R.drawable.dujiao_botton1);
		      teacherBtn.setTextColor(getResources().getColor(R.color.white));
	      }else{
	    	  djBtn.setVisibility(View.VISIBLE);
 	      }
		
		
		titleBar.setBackClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The title text is set in both modes but shows only in hot mode, where the title bar is
		// visible.
		titleBar.setTitleName("热门推荐");
		// Hot mode hides both the tab row and the condition row, so no click handler that changes
		// filters is reachable there.
		if (isHot) {
			titleBar.setVisibility(View.VISIBLE);
			seleteConditionLinear.setVisibility(View.GONE);
			seleteTypeRelative.setVisibility(View.GONE);
		}else {
			titleBar.setVisibility(View.GONE);
			seleteConditionLinear.setVisibility(View.VISIBLE);
			seleteTypeRelative.setVisibility(View.VISIBLE);
		}

		// searchImg gets the shared listener here but is hidden two lines below.
		subSort.setOnClickListener(this);
		conditionSort.setOnClickListener(this);
		djBtn.setOnClickListener(this);
		teacherBtn.setOnClickListener(this);
		subjectBtn.setOnClickListener(this);
		backImg.setOnClickListener(this);
		searchImg.setOnClickListener(this);
		searchImg.setVisibility(View.GONE);
		loadData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
            case R.id.backImg:
                finish();
                break;
            // Each tab case restyles all three buttons, sets recommendType and reloads. The
            // selected one gets the "1" drawable and white text, the rest black text.
            case R.id.djBtn:
            	djBtn.setBackgroundResource(R.drawable.dujiao_botton1);
		        djBtn.setTextColor(getResources().getColor(R.color.white));
		        teacherBtn.setBackgroundResource(R.drawable.teacher_botton);
		        teacherBtn.setTextColor(getResources().getColor(R.color.black));
		        subjectBtn.setBackgroundResource(R.drawable.kecheng_botton);
		        subjectBtn.setTextColor(getResources().getColor(R.color.black));
		        // The subject filter is shown again for this tab and the teacher tab, since the
		        // course tab hides it.
		        subSort.setVisibility(View.VISIBLE);
		        recommendType=1;
                loadData();
                break;
            case R.id.teacherBtn:
            	djBtn.setBackgroundResource(R.drawable.dujiao_botton);
		        djBtn.setTextColor(getResources().getColor(R.color.black));
		        // This repeats the onCreate check, so the teacher tab keeps the same selected look
		        // it got when djBtn was hidden.
		        if("02".equals(SharePreferenceUtil.getInstance().getIsShowDuJiao())){
		            teacherBtn.setBackgroundResource(R.drawable.dujiao_botton1);
		            teacherBtn.setTextColor(getResources().getColor(R.color.white));
		        }else{
		            teacherBtn.setBackgroundResource(R.drawable.teacher_botton1);
		            teacherBtn.setTextColor(getResources().getColor(R.color.white));
		        }
		        subjectBtn.setBackgroundResource(R.drawable.kecheng_botton);
		        subjectBtn.setTextColor(getResources().getColor(R.color.black));
		        
		        subSort.setVisibility(View.VISIBLE);
		        recommendType=2;
                loadData();
                break;
            case R.id.subjectBtn:
            	djBtn.setBackgroundResource(R.drawable.dujiao_botton);
		        djBtn.setTextColor(getResources().getColor(R.color.black));

            	if("02".equals(SharePreferenceUtil.getInstance().getIsShowDuJiao())){
    				    teacherBtn.setBackgroundResource(R.drawable.dujiao_botton);
    			        teacherBtn.setTextColor(getResources().getColor(R.color.black));
            	}else{
        		       teacherBtn.setBackgroundResource(R.drawable.teacher_botton);
    			       teacherBtn.setTextColor(getResources().getColor(R.color.black));
            	}
            	 teacherBtn.setBackgroundResource(R.drawable.teacher_botton);
    			 teacherBtn.setTextColor(getResources().getColor(R.color.black));
			        
			     subjectBtn.setBackgroundResource(R.drawable.kecheng_botton1);
			     subjectBtn.setTextColor(getResources().getColor(R.color.white));
			        
		         // The subject filter row is hidden for courses, but classType keeps its earlier
		         // value and is still passed by loadData.
		         subSort.setVisibility(View.GONE);
		         recommendType=3;
              loadData();
              break;
            case R.id.subSort:
            	// The picker returns a subject name and the code at the same position. The name
            	// goes to the label and the code to classType before reloading.
            	PromptUtil.showSelectTypeDialog(instance,"选择科目",getResources().getStringArray(R.array.subjectType),getResources().getStringArray(R.array.subjectTypeCode),new DataDialogInterface(){

						@Override
						public void getContent(String typeName,String typeCode) {
							subText.setText(typeName);
							classType=typeCode;
			                loadData();
						}
            	});
                break;
            case R.id.conditionSort:
            	// Two sort options per tab. Both codes are always "01" and "02", and only the
            	// first label differs for courses. recommendType takes only 1, 2 or 3 in this
            	// class, so both slots are always filled.
            	String[] typeName=new String[2];
            	String[] typeCode=new String[2];
                if(recommendType==1){//独角
                	typeName[0]="教龄";
                	typeCode[0]="01";
                	typeName[1]="星级";
                	typeCode[1]="02";
                }else if(recommendType==2){//老师
                	typeName[0]="教龄";
                	typeCode[0]="01";
                	typeName[1]="星级";
                	typeCode[1]="02";
                }else if(recommendType==3){//课程
                	typeName[0]="报名人数";
                	typeCode[0]="01";
                	typeName[1]="星级";
                	typeCode[1]="02";
                }
                PromptUtil.showSelectTypeDialog(instance,"选择排序",typeName,typeCode,new DataDialogInterface(){

					@Override
					public void getContent(String typeName, String typeCode) {
					   conditionText.setText(typeName);	
					   // The code is kept across tab switches. For example, choosing the first
					   // option on the course tab stores "01", and switching to the teacher tab
					   // then still sends "01", the first teacher option, while the label keeps
					   // the course text.
					   sortField=typeCode;
					   loadData();
					}
            	});
                break;
		}
		
	}
	
	/**
     * 加载数据
     */
    private void loadData(){

		// Hot mode ignores every filter field and only switches refreshView to the hot module.
		if(isHot){
			refreshView.setAdapterType(CommonAdapter.RECOMMEND_HOT_MODULE,false);
		}else {
			// Every filter is passed on each call, changed or not, so refreshView always receives
			// the full current set, including searchKey, which stays "" in this class.
			refreshView.setRecommendParams(recommendType,searchKey,schoolId,courseNum,classType,sortField);
			if(recommendType==1){//独角
				refreshView.setAdapterType(CommonAdapter.RECOMMEND_DUJIAO_MODULE,false);
			}else if(recommendType==2){//老师
				refreshView.setAdapterType(CommonAdapter.RECOMMEND_TEACHER_MODULE,false);

			}else if(recommendType==3){//课程
				refreshView.setAdapterType(CommonAdapter.RECOMMEND_COURSE_MODULE,false);
			}
		}
    }
}
