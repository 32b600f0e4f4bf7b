/*
 * Draws a line chart of test results for one subject and one exam kind, level or unit. The two tab
 * buttons set currentType and the subject label opens a picker that sets classType. Every change
 * calls loadData, which reads both fields at call time, picks the list URL from currentType and
 * requests the results. A successful response replaces whatever chart chartLinear holds with a new
 * LineChart02View.
 */
package com.example.ninecommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.Constant;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.interfaces.DataDialogInterface;
import com.example.ninecommunity.view.LineChart02View;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class ResultStatisticsActivity extends BaseActivity{
    @ViewInject(id = R.id.backImg)
    private ImageView backImg;
    @ViewInject(id = R.id.levelBtn)
    private Button levelBtn;
    @ViewInject(id = R.id.unitBtn)
    private Button unitBtn;
    @ViewInject(id = R.id.subText)
    private TextView subText;
    @ViewInject(id = R.id.chartLinear)
    private LinearLayout chartLinear;
    /**
     * The subject code sent to the server. The label set in onCreate is written separately, so the
     * two match only by hand until the picker sets both together.
     */
    private String classType="01";
    private int currentType=TestResultListActivity.LEVEL_TYPE;//1位等级考，2为单元考

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached only after the layout is set, since the injected fields refer to
        // views of this layout.
        setContentView(R.layout.result_statistics_activity);
        // All four views share the activity's own onClick. The switch there routes by view id,
        // after BaseActivity's handler has run.
        backImg.setOnClickListener(this);
        levelBtn.setOnClickListener(this);
        unitBtn.setOnClickListener(this);
        subText.setOnClickListener(this);
        subText.setText("语文");
        // The first load uses the level exam kind and the default subject code, matching the level
        // tab as the starting selection.
        loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.backImg:
                finish();
                break;
            case R.id.levelBtn:
                // The selected tab takes the "1" drawable with white text and the other the plain
                // drawable with black text. The unitBtn case below mirrors this.
                levelBtn.setBackgroundResource(R.drawable.dujiao_botton1);
                levelBtn.setTextColor(getResources().getColor(R.color.white));
                unitBtn.setBackgroundResource(R.drawable.kecheng_botton);
                unitBtn.setTextColor(getResources().getColor(R.color.black));
                currentType=TestResultListActivity.LEVEL_TYPE;
                loadData();
                break;
            case R.id.unitBtn:
                levelBtn.setBackgroundResource(R.drawable.dujiao_botton);
                levelBtn.setTextColor(getResources().getColor(R.color.black));
                unitBtn.setBackgroundResource(R.drawable.kecheng_botton1);
                unitBtn.setTextColor(getResources().getColor(R.color.white));
                currentType=TestResultListActivity.UNIT_TYPE;
                loadData();
                break;
            case R.id.subText:
                // The picker shows the subjectType names and hands back the name and the code at
                // the same position in subjectTypeCode. The callback stores both and reloads, so
                // the chart follows the new subject.
                PromptUtil.showSelectTypeDialog(instance,"选择科目",getResources().getStringArray(R.array.subjectType),getResources().getStringArray(R.array.subjectTypeCode),new DataDialogInterface(){

                    @Override
                    public void getContent(String typeName, String typeCode) {
                        subText.setText(typeName);
                        classType=typeCode;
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
        String url;
        // Only LEVEL_TYPE selects the level URL. Every other value of currentType falls through to
        // the unit URL.
        if(currentType==TestResultListActivity.LEVEL_TYPE){
            url= UrlConstant.LEVEL_TEST_LIST_URL;
        }else{
            url= UrlConstant.UNIT_TEST_LIST_URL;
        }
        // Every call sends page 1 and Constant.DEFAULT_MAX_PAGE_NUM. A single request therefore
        // feeds the chart, and nothing here pages further.
        RequestParams params= UrlConstant.getTestListParams(instance,classType,1,Constant.DEFAULT_MAX_PAGE_NUM);
        HttpUtil.get(url, params, new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(List<Map<String, Object>> resultList) {
                super.onSuccess(resultList);
                // Clearing first keeps repeated loads from stacking several charts in the
                // container.
                chartLinear.removeAllViews();
                // currentType is read when the response arrives, not when the request was sent. A
                // tab change during the request therefore changes how this chart is built.
                LineChart02View lineChartView=new LineChart02View(instance,resultList,currentType);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                chartLinear.addView(lineChartView,layoutParams);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                // No results for this subject: no chart.
                chartLinear.removeAllViews();
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Nothing is removed on failure, so the chart from the last successful load, if
                // any, stays on screen.
                super.onFailure(error, content);
            }
        });
    }
}
