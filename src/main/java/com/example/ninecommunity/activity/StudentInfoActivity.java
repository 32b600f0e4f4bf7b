/*
 * Shows one student's profile, loaded from the server, and lets it be edited and sent back.
 * onCreate sets up the title bar, initView builds seven InputItemView rows inside topLinear, and
 * initData then fetches the record and fills them. The four code fields hold the selected option
 * codes while the rows show the matching labels; both the fetch and the selection dialogs write
 * them, and submitData reads them. Every row click does nothing unless isEdit is set, and the
 * title bar edit button toggles that flag. Free-text values edited on another screen come back
 * through onActivityResult, where the request code selects the row.
 */
package com.example.ninecommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.MyApplication;
import com.example.ninecommunity.R;
import com.example.ninecommunity.base.common.Constant;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.ConvertUtil;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.IntentUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.interfaces.DataDialogInterface;
import com.example.ninecommunity.view.InputItemView;
import com.example.ninecommunity.view.RoundImageView;
import com.example.ninecommunity.view.TitleBarView;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 *学生信息页面
 */
public class StudentInfoActivity extends BaseActivity{
	@ViewInject(id = R.id.titleBar,click = "")
	private TitleBarView titleBar;
	@ViewInject(id = R.id.nickText)
	private TextView nickText;
	@ViewInject(id = R.id.userImg)
	private RoundImageView userImg;
	@ViewInject(id = R.id.topLinear, click = "")
	private LinearLayout topLinear;
	/**
	 * Rows are built in code by initView, not injected, so they stay null until it runs.
	 */
	private InputItemView sexView, classView, ageView, numberView,
			interestView, schoolView,gradeView;
	/**
	 * Option codes sent on submit, not the labels shown; an empty string means nothing is chosen,
	 * and submitData rejects that for all four.
	 */
	private String sexCode = "", gradeCode = "", classCode = "" , schoolCode = "";
	/**
	 * Starts false, so rows ignore taps until the edit button is pressed.
	 */
	private boolean isEdit = false;
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Queries the current user's record and fills the views from the first map in the result; an
	 * empty list or a missing key throws, because get(0) and each toString are called unchecked.
	 */
	private void initData() {
		HttpUtil.get(UrlConstant.STU_INFO_QUERY_URL, UrlConstant.getSingleUserIdParams(instance), 
				new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
					@Override
					public void onSuccess(List<Map<String, Object>> result) {
						super.onSuccess(result);
						String stuName = result.get(0).get("stuName").toString();
						String headImg = result.get(0).get("headImg").toString();
						// Codes go into the shared fields, so a later submit sends the server's
						// values unless a dialog replaces them.
						schoolCode = result.get(0).get("school").toString();
						String age = result.get(0).get("age").toString();
						String stuId = result.get(0).get("stuId").toString();
						String interest = result.get(0).get("interest").toString();
						sexCode = result.get(0).get("sex").toString();
						gradeCode = result.get(0).get("grade").toString();
						classCode = result.get(0).get("classes").toString();
						
						nickText.setText(stuName);
						MyApplication.getInstance().finalBitmap.display(userImg, headImg);
						ageView.getNameText().setText(age);
						numberView.getNameText().setText(stuId);
						interestView.getNameText().setText(interest);
						
						// Passes the code array, the label array and the stored code; the returned
						// string is what the sex row shows.
						String sex = ConvertUtil.typeConvert(instance, getResources()
								.getStringArray(R.array.sexTypeCode),
								getResources().getStringArray(R.array.sexType), sexCode,
								false);
						sexView.getNameText().setText(sex);
						
						String grade = ConvertUtil.typeConvert(instance, getResources()
								.getStringArray(R.array.gradeTypeCode),
								getResources().getStringArray(R.array.gradeType), gradeCode,
								false);
						gradeView.getNameText().setText(grade);

						String classes = ConvertUtil.typeConvert(instance, getResources()
								.getStringArray(R.array.classTypeCode),
								getResources().getStringArray(R.array.classType), classCode,
								false);
						classView.getNameText().setText(classes);

						// School uses the id and name lists held on the application object instead
						// of resource arrays.
						String school = ConvertUtil.typeConvert(instance, MyApplication.getInstance().schoolIds,
								MyApplication.getInstance().schoolNames, schoolCode,
								false);
						schoolView.getNameText().setText(school);
					}

					
				});
	}
	
	/**
	 * Name, age, number and interest are read from the displayed text, the four codes from the
	 * fields, and the head image is always sent empty. Checks run in order and stop at the first
	 * failure, so a filled name with schoolCode "" shows only the school toast and sends nothing;
	 * number and interest are never checked.
	 */
	private void submitData() {
		String stuName = nickText.getText().toString();
		String headImg = "";
		String age = ageView.getNameText().getText().toString();
		String sex = sexCode;
		String stuId = numberView.getNameText().getText().toString();
		String interest = interestView.getNameText().getText().toString();
		
		if (StringUtil.isEmpty(stuName)) {
			PromptUtil.showToastMessage("请输入学生姓名", instance, false);
		} else if (StringUtil.isEmpty(schoolCode)) {
			PromptUtil.showToastMessage("请输入学校", instance, false);
		} else if (StringUtil.isEmpty(gradeCode)) {
			PromptUtil.showToastMessage("请输入年级", instance, false);
		} else if (StringUtil.isEmpty(classCode)) {
			PromptUtil.showToastMessage("请输入班级", instance, false);
		} else if (StringUtil.isEmpty(age)) {
			PromptUtil.showToastMessage("请输入年龄", instance, false);
		} else if (StringUtil.isEmpty(sex)) {
			PromptUtil.showToastMessage("请选择性别", instance, false);
		} else {
			// Sends every field as parameters of a GET request built by getStuInfoModifyParams.
			HttpUtil.get(UrlConstant.STU_INFO_MODIFY_URL,
					UrlConstant.getStuInfoModifyParams(instance, stuName, headImg,
							schoolCode, gradeCode, classCode, age, sex, stuId, interest),

					new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
						@Override
						public void onSuccess() {
							super.onSuccess();
							PromptUtil.showToastMessage("修改成功", instance, false);
							// Reloads so the screen shows what the server stored, leaves edit
							// mode, and puts back the edit icon with the same toggle handler that
							// onCreate installs.
							initData();
							isEdit = false;
							titleBar.setEnsureImageClick(R.drawable.edit, new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Each press flips isEdit and swaps the title button to a
									// confirm text whose click runs submitData.
									isEdit = !isEdit;
									titleBar.setEnsureTextListener("确定", new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											submitData();
										}
									});
								}
							});
						}
					});
		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without extras are ignored; resultCode is not checked, so any result carrying
		// extras is applied.
		if (data == null || data.getExtras() == null) {
			return;
		}
		String content = data.getExtras().getString("data");
		// A null or empty "data" value becomes "", which clears the target row.
		if (StringUtil.isEmpty(content)) {
			content = "";
		}
		// Request codes match those passed to skipModifyMsgView: 6 name, 4 number, 5 interest; 0
		// and 3 write the school and age rows.
		switch (requestCode) {
		case 0:
			schoolView.getNameText().setText(content);
			break;
		case 3:
			ageView.getNameText().setText(content);
			break;
		case 4:
			numberView.getNameText().setText(content);
			break;
		case 5:
			interestView.getNameText().setText(content);
			break;
		case 6:
			nickText.setText(content);
			break;
		}
	}
	
	/**
	 * Rows are added in this order, which fixes their order on screen: school, grade, class, age,
	 * sex, number, interest.
	 */
	private void initView() {
		nickText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (isEdit) {
					// Request code 6 routes the returned text back to nickText in
					// onActivityResult.
					IntentUtil.skipModifyMsgView(StudentInfoActivity.this, nickText.getText().toString(), Constant.NORMAL_TYPE, 6, "学生姓名");
				}
			}
		});
		schoolView = new InputItemView(instance);
		schoolView.setDataOnClickListener(R.drawable.school, "学校", new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (isEdit) {
					// The dialog gets parallel name and id lists; its callback returns the chosen
					// label as content and its code as type, so the row shows the label and
					// schoolCode keeps the code.
					PromptUtil.showSelectTypeDialog(instance, "选择学校",
							MyApplication.getInstance().schoolNames,
							MyApplication.getInstance().schoolIds,
							new DataDialogInterface() {

								@Override
								public void getContent(String content, String type) {
									schoolView.getNameText().setText(content);
									schoolCode = type;
								}
							});
				}
			}
		});
		topLinear.addView(schoolView);
		gradeView = new InputItemView(instance);
		gradeView.setDataOnClickListener(R.drawable.grade, "年级",
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (isEdit) {
							// Label array first, code array second here, the reverse of the order
							// typeConvert receives them in initData.
							PromptUtil.showSelectTypeDialog(instance, "选择年级",
									getResources().getStringArray(R.array.gradeType),
									getResources().getStringArray(R.array.gradeTypeCode),
									new DataDialogInterface() {

										@Override
										public void getContent(String content, String type) {
											gradeView.getNameText().setText(content);
											gradeCode = type;
										}
									});
						}
					}
				});
		topLinear.addView(gradeView);
		classView = new InputItemView(instance);
		classView.setDataOnClickListener(R.drawable.class_bg, "班级",
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (isEdit) {
							PromptUtil.showSelectTypeDialog(instance, "选择班级",
									getResources().getStringArray(R.array.classType),
									getResources().getStringArray(R.array.classTypeCode),
								new DataDialogInterface() {

									@Override
									public void getContent(String content, String type) {
										classView.getNameText().setText(content);
										classCode = type;
									}
								});
						}
					}
				});
		topLinear.addView(classView);
		ageView = new InputItemView(instance);
		ageView.setDataOnClickListener(R.drawable.age, "生日", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isEdit) {
					// Given the row's text view directly rather than a request code, and
					// submitData later reads the age from that text view.
					PromptUtil.showDateDialog(StudentInfoActivity.this ,
							ageView.getNameText() );
				}
			}
		});
		topLinear.addView(ageView);
		sexView = new InputItemView(instance);
		sexView.setDataOnClickListener(R.drawable.sex, "性别",
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (isEdit) {
							PromptUtil.showSelectTypeDialog(instance, "选择性别",
									getResources().getStringArray(R.array.sexType),
									getResources().getStringArray(R.array.sexTypeCode),
								new DataDialogInterface() {

									@Override
									public void getContent(String content, String type) {
										sexView.getNameText().setText(content);
										sexCode = type;
									}
								});
						}
					}
				});
		topLinear.addView(sexView);
		numberView = new InputItemView(instance);
		// Hidden, but initData still fills it and submitData still sends its text as stuId.
		numberView.setVisibility(View.GONE);
		numberView.setDataOnClickListener(R.drawable.number, "学生编号",
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (isEdit) {
							// Request code 4 maps back to numberView in onActivityResult.
							IntentUtil.skipModifyMsgView(StudentInfoActivity.this,
									numberView.getNameText().getText().toString(),
									Constant.NUMBER_TYPE, 4, "学生编号");
						}
					}
				});
		topLinear.addView(numberView);
		interestView = new InputItemView(instance);
		interestView.hideView();
		interestView.setDataOnClickListener(R.drawable.interest2, "家庭住址",
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (isEdit) {
							// Request code 5 maps back to interestView in onActivityResult.
							IntentUtil.skipModifyMsgView(StudentInfoActivity.this,
									interestView.getNameText().getText().toString(),
								Constant.NORMAL_TYPE, 5, "家庭住址");
						}
					}
				});
		topLinear.addView(interestView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_info_activity);
		titleBar.setTitleName("学生信息");
		titleBar.setBackClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// Pressing edit enables row clicks and turns the title button into the confirm action.
		titleBar.setEnsureImageClick(R.drawable.edit, new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				isEdit = !isEdit;
				titleBar.setEnsureTextListener("确定", new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						submitData();
					}
				});
			}
		});
		// initView must come before initData, because onSuccess writes into rows that initView
		// creates.
		initView();
		initData();
	}
}
