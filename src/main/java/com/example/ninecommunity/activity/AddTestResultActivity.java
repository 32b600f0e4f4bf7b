/*
 * Collects one test-result record and submits it, either a level test or a unit test, chosen by
 * the "type" intent extra. onCreate reads the type, builds the form rows in initView, then, if a
 * "map" extra is present, prefills rows and codes from an existing record for editing. Picker rows
 * show a label but keep a code in termCode, unitCode or subjectCode. Number rows open an editor
 * through IntentUtil tagged 0 to 3, the same values onActivityResult switches on. submitEvent
 * checks each field, sends everything with HttpUtil.get to the level or unit endpoint, and closes
 * the screen on success.
 */
package com.example.ninecommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.base.common.Constant;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.SerializableMap;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.ConvertUtil;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.IntentUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.interfaces.DataDialogInterface;
import com.example.ninecommunity.view.InputItemView;
import com.example.ninecommunity.view.TitleBarView;

import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Add test result
 * 
 */
public class AddTestResultActivity extends BaseActivity{
	@ViewInject(id=R.id.titleBar)
	private TitleBarView titleBar;
	@ViewInject(id=R.id.ensureBtn)
	private Button ensureBtn;
	@ViewInject(id=R.id.topLinear)
	private LinearLayout topLinear;
	
	//input item
	private InputItemView xqView;
	/**
	 * Subject picker row, built for both test types. xqView exists only for the level form and
	 * unitView only for the unit form.
	 */
	private InputItemView kmView;
	private InputItemView unitView;
	private InputItemView cjView;
	private InputItemView bjpjView;
	private InputItemView bnpmView;
	private InputItemView nnpmView;
	/**
	 * Filled by a date dialog rather than the text editor, so no onActivityResult case handles it.
	 */
	private InputItemView timeView;
	
	/**
	 * Set once in onCreate before initView. Every choice between the term and unit fields and
	 * endpoints reads it.
	 */
	private int testType;
	/**
	 * These codes start empty, so submitEvent rejects them until a picker dialog or the edit map
	 * sets them.
	 */
	private String termCode = "";
	private String unitCode = "";
	private String subjectCode = "";	
	/**
	 * Stays empty unless onCreate finds a "map" extra and copies its "id". It is sent with every
	 * submit on both endpoints.
	 */
	private String resultID = "";

	/**
	 * initView registers this activity as the listener of the ensure button only; every other row
	 * has its own listener.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.ensureBtn) {
			submitEvent();
		}
	}
	
	/**
	 * Checks fields in a fixed order and stops at the first empty one with a toast: term or unit
	 * depending on testType, then subject, then the five typed values. Only when all of them pass
	 * does it send the level or unit request.
	 */
	private void submitEvent() {
		if(testType == TestResultListActivity.LEVEL_TYPE) {
			if(StringUtil.isEmpty(termCode)){
				PromptUtil.showToastMessage("学期不能为空", instance, false);
				return ;
			}
		}else {
			if(StringUtil.isEmpty(unitCode)){
				PromptUtil.showToastMessage("单元不能为空", instance, false);
				return ;
			}
		}		
		if(StringUtil.isEmpty(subjectCode)){
			PromptUtil.showToastMessage("科目不能为空", instance, false);
			return ;
		}
		// Values are read from the row text as displayed, so whatever onActivityResult, the date
		// dialog or the edit prefill wrote there is what gets sent.
		String cj = cjView.getNameText().getText().toString();
		String bjpj = bjpjView.getNameText().getText().toString();
		String bnpm = bnpmView.getNameText().getText().toString();
		String nnpm = nnpmView.getNameText().getText().toString();
		String time = timeView.getNameText().getText().toString();
		if(StringUtil.isEmpty(cj)){
			PromptUtil.showToastMessage("成绩不能为空", instance, false);
			return ;
		}
		if(StringUtil.isEmpty(bjpj)){
			PromptUtil.showToastMessage("班级平均成绩不能为空", instance, false);
			return ;
		}
		if(StringUtil.isEmpty(bnpm)){
			PromptUtil.showToastMessage("班级排名不能为空", instance, false);
			return ;
		}
		if(StringUtil.isEmpty(nnpm)){
			PromptUtil.showToastMessage("年级排名不能为空", instance, false);
			return ;
		}	
		if(StringUtil.isEmpty(time)){
			PromptUtil.showToastMessage("考试时间不能为空", instance, false);
			return ;
		}
		if(testType == TestResultListActivity.LEVEL_TYPE) {
			this.addOrUpdateLevelTest(cj, bjpj, bnpm, nnpm, time);
		}else {
			this.addOrUpdateUnitTest(cj, bjpj, bnpm, nnpm, time);
		}		
	}
	
	/**
	 * Sends the level fields with termCode. The overridden onSuccess calls super first, then shows
	 * the success toast and finishes.
	 */
	private void addOrUpdateLevelTest(String cj,String bjpj,String bnpm,String nnpm,String time){
		HttpUtil.get(UrlConstant.ADD_UPDATE_LEVEL_TEST_URL, UrlConstant.getAddOrUpdateLevelTestParams(instance, resultID, subjectCode, termCode, cj, bjpj, bnpm, nnpm, time), 
				new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE){
						@Override
						public void onSuccess() {
							super.onSuccess();
							PromptUtil.showToastMessage("提交成功", instance,false);
							finish();
						}	
					});
	}
	/**
	 * Same flow as addOrUpdateLevelTest, but it sends unitCode instead of termCode to the unit
	 * endpoint.
	 */
	private void addOrUpdateUnitTest(String cj,String bjpj,String bnpm,String nnpm,String time){
		HttpUtil.get(UrlConstant.ADD_UPDATE_UNIT_TEST_URL, UrlConstant.getAddOrUpdateUnitTestParams(instance, resultID, subjectCode, unitCode, cj, bjpj, bnpm, nnpm, time),
							new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE){
								@Override
								public void onSuccess() {
									super.onSuccess();
									PromptUtil.showToastMessage("提交成功", instance,false);
									finish();
								}
							});
	}
	
	/**
	 * Builds the form by appending rows to topLinear in display order: the term or unit picker
	 * chosen by testType, then subject, score, class average, class rank, grade rank and time. It
	 * must run after testType is read and before the edit prefill in onCreate, which writes into
	 * these views.
	 */
	private void initView(){
		ensureBtn.setOnClickListener(this);
		titleBar.setBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if(testType == TestResultListActivity.LEVEL_TYPE) {
			titleBar.setTitleName("添加水平测试成绩");
			xqView = new InputItemView(instance);
			xqView.setDataOnClickListener("学期", new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					// The label and code arrays are passed as a parallel pair, and the dialog
					// returns both. The label is shown in the row, while the code is what gets
					// submitted.
					PromptUtil.showSelectTypeDialog(instance, "选择学期", getResources().getStringArray(R.array.termType), getResources()
							.getStringArray(R.array.termTypeCode), new DataDialogInterface() {			
								@Override
								public void getContent(String content, String code) {
									xqView.getNameText().setText(content);
									termCode = code;
								}
							});
				}
			});
			topLinear.addView(xqView);
		}else {
			titleBar.setTitleName("添加单元测试成绩");
			unitView = new InputItemView(instance);
			unitView.setDataOnClickListener("单元", new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					// Same pattern as the term picker: the label goes to unitView and the code to
					// unitCode.
					PromptUtil.showSelectTypeDialog(instance, "选择单元", getResources().getStringArray(R.array.unitType), getResources().getStringArray(R.array.unitTypeCode), new DataDialogInterface() {		
								@Override
								public void getContent(String content, String code) {
									unitView.getNameText().setText(content);
									unitCode = code;
								}
					});
				}
			});
			topLinear.addView(unitView);
		}
		kmView = new InputItemView(instance);
		kmView.setDataOnClickListener("选择科目", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The subject code saved here is the value submitEvent checks and sends.
				PromptUtil.showSelectTypeDialog(instance, "选择科目", getResources().getStringArray(R.array.subjectType), getResources().getStringArray(R.array.subjectTypeCode), 
						new DataDialogInterface() {
							@Override
							public void getContent(String content, String code) {
								kmView.getNameText().setText(content);
								subjectCode = code;
							}
				});				
			}
		});
		topLinear.addView(kmView);
		
		cjView = new InputItemView(instance);
		cjView.setDataOnClickListener("成绩", new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The current text is passed in so the editor opens with the existing value. Tag 0
				// is the one onActivityResult maps back to cjView.
				IntentUtil.skipModifyMsgView(AddTestResultActivity.this, cjView.getNameText().getText().toString(), Constant.NUMBER_TYPE, 0, "成绩");
			}
		});
		topLinear.addView(cjView);
		
		bjpjView = new InputItemView(instance);
		bjpjView.setDataOnClickListener("班级平均", new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Tag 1 routes the edited text back to bjpjView.
				IntentUtil.skipModifyMsgView(AddTestResultActivity.this, bjpjView.getNameText().getText().toString(), Constant.NUMBER_TYPE, 1, "班级平均");
			}
		});
		topLinear.addView(bjpjView);
		
		bnpmView = new InputItemView(instance);
		bnpmView.setDataOnClickListener("班内排名", new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Tag 2 routes back to bnpmView and tag 3, below, to nnpmView.
				IntentUtil.skipModifyMsgView(AddTestResultActivity.this, bnpmView.getNameText().getText().toString(), Constant.NUMBER_TYPE, 2, "班内排名");
			}
		});
		topLinear.addView(bnpmView);
		
		nnpmView = new InputItemView(instance);
		nnpmView.setDataOnClickListener("年级排名", new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				IntentUtil.skipModifyMsgView(AddTestResultActivity.this, nnpmView.getNameText().getText().toString(), Constant.NUMBER_TYPE, 3, "年级排名");
			}
		});
		topLinear.addView(nnpmView);
		
		timeView = new InputItemView(instance);
		timeView.setDataOnClickListener("时间", new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// The date dialog is given the row's text view directly, so the chosen date lands
				// there without a result round trip.
				PromptUtil.showDateDialog(AddTestResultActivity.this, timeView.getNameText());				
			}
		});
		topLinear.addView(timeView);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns without touching any row when the result carries no intent or no extras.
		if(data == null || data.getExtras() == null) {
			return ;
		}
		String modifyInfo = data.getExtras().getString("data");
		// When StringUtil.isEmpty reports the value as empty, it becomes "", so cases 1 to 3 then
		// clear their row.
		if(StringUtil.isEmpty(modifyInfo)) {
			modifyInfo = "";
		}
		switch (requestCode) {
			case 0:
				//设置成绩
				try {
					// The score must parse as a double in (0, 150]. For example, "150" is kept,
					// while "0" or "150.5" gets a toast and the row stays as it was. Text such as
					// "" or "abc" fails to parse and reaches the catch, which shows a format
					// toast.
					double cjCount = Double.parseDouble(modifyInfo);
					if(cjCount >150 || cjCount <= 0) {
						PromptUtil.showToastMessage("请输入0-150的成绩分数", instance, false);
						return ;
					}
					cjView.getNameText().setText(modifyInfo);
				} catch (Exception e) {
					PromptUtil.showToastMessage("输入成绩格式不正确", instance, false);	
				}
				break;
			case 1:
				//班级平均
				bjpjView.getNameText().setText(modifyInfo);
				break;
				
			case 2:
				//班级排名
				bnpmView.getNameText().setText(modifyInfo);
				break;
				
			case 3:
				//年级排名
				nnpmView.getNameText().setText(modifyInfo);
				break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// LEVEL_TYPE applies when the extra is absent. It is read before initView because initView
		// picks the term or unit row from it.
		testType = this.getIntent().getIntExtra("type", TestResultListActivity.LEVEL_TYPE);
		setContentView(R.layout.add_test_result_activity);
		this.initView();
		
		// A "map" extra switches to edit mode. The title changes, and the codes, the id and every
		// row are filled from the record's keys.
		SerializableMap serializableMap = (SerializableMap) this.getIntent().getSerializableExtra("map");
		if(serializableMap != null) {
			Map<String, Object> currentMap = serializableMap.getMap();
			if(testType == TestResultListActivity.LEVEL_TYPE) {
				titleBar.setTitleName("修改水平测试成绩");
				resultID = currentMap.get("id").toString();
				// subjectCode keeps the raw code for submission. ConvertUtil.typeConvert maps that
				// same code to its label, through the parallel code and label arrays, for display
				// only.
				subjectCode = currentMap.get("classType").toString();
				String subjectInfo = ConvertUtil.typeConvert(instance, this.getResources().getStringArray(R.array.subjectTypeCode)
						, this.getResources().getStringArray(R.array.subjectType), currentMap.get("classType").toString(), false);
				kmView.getNameText().setText(subjectInfo);
				// The term code is kept for submit, and its label, looked up the same way, goes
				// into xqView.
				termCode = currentMap.get("term").toString();
				String termInfo = ConvertUtil.typeConvert(instance, this.getResources().getStringArray(R.array.termTypeCode)
						, this.getResources().getStringArray(R.array.termType), currentMap.get("term").toString(), false);
				xqView.getNameText().setText(termInfo);
				cjView.getNameText().setText(currentMap.get("score").toString());
				bjpjView.getNameText().setText(currentMap.get("classScore").toString());
				bnpmView.getNameText().setText(currentMap.get("classRank").toString());
				nnpmView.getNameText().setText(currentMap.get("gradeRank").toString());
				timeView.getNameText().setText(currentMap.get("dateTime").toString());
			}else {
				titleBar.setTitleName("修改单元测试成绩");
				// The unit branch mirrors the level branch, but it reads "unit" into unitCode and
				// unitView instead of the term.
				resultID = currentMap.get("id").toString();
				subjectCode = currentMap.get("classType").toString();
				String subjectInfo = ConvertUtil.typeConvert(instance, this.getResources().getStringArray(R.array.subjectTypeCode)
						, this.getResources().getStringArray(R.array.subjectType), currentMap.get("classType").toString(), false);
				kmView.getNameText().setText(subjectInfo);
				unitCode = currentMap.get("unit").toString();
				String unitInfo = ConvertUtil.typeConvert(instance, this.getResources().getStringArray(R.array.unitTypeCode)
						, this.getResources().getStringArray(R.array.unitType), currentMap.get("unit").toString(), false);
				unitView.getNameText().setText(unitInfo);
				cjView.getNameText().setText(currentMap.get("score").toString());
				bjpjView.getNameText().setText(currentMap.get("classScore").toString());
				bnpmView.getNameText().setText(currentMap.get("classRank").toString());
				nnpmView.getNameText().setText(currentMap.get("gradeRank").toString());
				timeView.getNameText().setText(currentMap.get("dateTime").toString());
			}			
		}	
	}
}
