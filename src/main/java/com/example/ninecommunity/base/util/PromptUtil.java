/*
 * Builds and shows the app's dialogs and toasts. The single-choice pickers report the chosen label
 * and code to a callback. The date picker writes a zero-padded yyyy-MM-dd string into a TextView.
 * The progress dialog plays an animation until it is dismissed. The confirm alerts take button
 * listeners, and the course feedback dialog posts a rating through DataRequestUtil.evalCourse and
 * then tells a LisernrInterface the outcome. Methods that return a Dialog return it already shown,
 * or null when their preconditions fail, so callers must null-check before dismissing. Toasts are
 * built on the MyApplication instance, not on the caller's context.
 */
package com.example.ninecommunity.base.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ninecommunity.MyApplication;
import com.example.ninecommunity.R;
import com.example.ninecommunity.interfaces.DataDialogInterface;
import com.example.ninecommunity.interfaces.DataPositionDialogInterface;
import com.example.ninecommunity.interfaces.LisernrInterface;

import java.util.Calendar;
import java.util.Map;

public class PromptUtil {

	private static final String TAG = PromptUtil.class.getSimpleName();

	/**
	 * Only static members are used; the private constructor prevents instances.
	 */
	private PromptUtil() {
	}
	
	static Dialog dialog = null;
	/**
	 * 选择对话框
	 * @param context
	 * @param title
	 * @param array
	 * @param array_code
	 * @param dataDialogInterface
	 */
	public static void showSelectTypeDialog(final Context context,String title,final String []array,final String []array_code,final DataDialogInterface dataDialogInterface){
		// array and array_code must be parallel arrays, because the tapped index reads both; item
		// 0 starts checked, and Cancel closes without calling back.
		new AlertDialog.Builder(context)
		.setTitle(title).setSingleChoiceItems(
				array, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// With array {"A","B"} and codes {"01","02"}, tapping the second row calls
						// getContent("B","02").
						dataDialogInterface.getContent(array[which],array_code[which]);
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 选择对话框
	 * @param context
	 * @param title
	 * @param array
	 * @param array_code
	 * @param dataDialogInterface
	 */
	public static void showSelectTypeDialogWithPosition(final Context context, String title, final String[] array, final String[] array_code, final DataPositionDialogInterface dataDialogInterface){
		new AlertDialog.Builder(context)
				.setTitle(title).setSingleChoiceItems(
						array, 0,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// Same as the picker above, but the tapped index is passed as a
								// third argument, e.g. ("B","02",1).
								dataDialogInterface.getContent(array[which],array_code[which],which);
							}
						}).setNegativeButton("取消", null).show();
	}
	
	
	/**
	 * 选择日期对话框
	 * @param context
	 * @param textView
	 */
	public static void showDateDialog(Context context, final  TextView textView) {
		// 设置默认日期
		Calendar c = Calendar.getInstance();
		// The picker opens on today's date taken from the default Calendar.
		Dialog dia=new DatePickerDialog(
				context,
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker dp, int year,
							int month, int dayOfMonth) {
						//--添加month、day项值0处理
						String monthStr = ( (month + 1) < 10 ? ("0" + (month + 1)) : String.valueOf(month + 1));
						String dayOfMonthStr = ( ( dayOfMonth <10) ? ("0" + dayOfMonth) : dayOfMonth + "");
						textView.setText(year+"-"+monthStr+"-"+dayOfMonthStr);
					}
				},c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
				.get(Calendar.DAY_OF_MONTH));
		dia.show();
	}
	
	
	/**
	 * 显示进度对话框
	 */
	public static Dialog showProgressMessage(final String _msg,
			final Context _context, final OnCancelListener onCancelListener) {
		// This local shadows the static field and stays null when no context is given, so nothing
		// is shown.
		Dialog dialog = null;
		if (_context == null) {
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(_context);
			// The dialog is shown first so the AlertDialog installs its own layout; the window
			// sizing and the later setContentView then override it.
			dialog = builder.create();
			dialog.show();
			
			// The window size comes from the DialogWidth and DialogHeight dimension resources,
			// converted to whole pixels.
			dialog.getWindow().setLayout((int)_context.getResources().getDimension(R.dimen.DialogWidth),(int)_context.getResources().getDimension(R.dimen.DialogHeight));

			
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// 设置透明度为0.6
			params.alpha = 0.6f;
			dialog.getWindow().setAttributes(params);
			
			final LayoutInflater factory = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View v = factory.inflate(R.layout.common_progress_dialog, null);
			
			Integer dw = DeviceUtil.getDeviceW(_context);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if(dw != null && dw > 0 && v.getWidth() > dw * 0.7) {
                layoutParams.width = (int)(dw * 0.7);
            }
			
			
			final ImageView barIV = (ImageView) v.findViewById(R.id.common_progress_bar);
			final TextView msgTV  = (TextView)v.findViewById(R.id.common_progress_msg);
			// The common_progress_bar image must have an AnimationDrawable background; the cast
			// fails otherwise.
			final AnimationDrawable anim = (AnimationDrawable) barIV.getBackground();
			
			// 设定提示信息
			msgTV.setText(_msg);
			// 自定义对话框layout
			dialog.setContentView(v);
			// 对话框消失的时候，停止动画
			dialog.setOnDismissListener(new OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Cancelling also ends in dismissal, so the animation stops on every way the
					// dialog closes.
					anim.stop();
				}
			});
			
			// Without a cancel listener, the back key cannot close the dialog, so the caller must
			// dismiss the returned dialog itself.
			if(onCancelListener != null) {
				dialog.setCancelable(true);
				dialog.setOnCancelListener(onCancelListener);
			} else {
				dialog.setCancelable(false);
			}
			// The animation starts only after the content view is in place.
			anim.start();
		}
		
		
		return dialog;
	}
	/**
	 * 显示提示信息
	 * @param _msg
	 * @param _context
	 */
	public static void showToastMessage(final String _msg, final Context _context, boolean isLong){
		// The toast is centred on screen, and isLong picks between LENGTH_LONG and LENGTH_SHORT.
		if(isLong){
			Toast toast = Toast.makeText(MyApplication.getInstance(), _msg, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else{
			Toast toast = Toast.makeText(MyApplication.getInstance(), _msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
	/**
	 * 显示是否确认信息
	 * @param title
	 * @param _msg
	 * @param _context
	 * @param posBtnListener
	 * @param negBtnllistener
	 * @param isCancelable
	 * @return
	 */
	public static Dialog showAlertMessage(String title,
			final String _msg, final Context _context,
			final OnClickListener posBtnListener,
			final OnClickListener negBtnllistener,final boolean isCancelable) {
		Dialog dialog = null;
		// Returns null and shows nothing when the context is null or the message is null or empty.
		if (_context == null || TextUtils.isEmpty(_msg)) {
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(_context);
			// A null or empty title leaves the dialog without a title bar.
			if(title != null && !"".equals(title)) {
				builder.setTitle(title);
			}

			// 设定提示信息
			builder.setMessage(_msg);
			// The confirm button is always added; a null listener means the tap just closes the
			// dialog.
			builder.setPositiveButton(
					R.string.common_confirm_btn_title, posBtnListener);

			// The cancel button appears only when a listener for it is given.
			if (negBtnllistener != null) {
				builder.setNegativeButton(R.string.common_cancel_btn_title,
						negBtnllistener);
			}
			
			if(isCancelable){
				builder.setCancelable(true);
			}
			else{
				builder.setCancelable(false);
			}
			// The returned dialog is already on screen.
			dialog = builder.create();
			dialog.show();
		}
		return dialog;
	}
	/**
	 * 显示是否确认信息
	 * @param title
	 * @param _msg
	 * @param _context
	 * @param posBtnListener
	 * @param isCancelable
	 * @return
	 */
	public static Dialog showAlertMessage(String title,
										 final String _msg, final Context _context,
										 final OnClickListener posBtnListener,final boolean isCancelable) {
		Dialog dialog = null;
		// Same rules as the overload above, but this one only ever has the confirm button.
		if (_context == null || TextUtils.isEmpty(_msg)) {
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(_context);
			if(title != null && !"".equals(title)) {
				builder.setTitle(title);
			}

			// 设定提示信息
			builder.setMessage(_msg);
			builder.setPositiveButton(
					R.string.common_confirm_btn_title, posBtnListener);



			if(isCancelable){
				builder.setCancelable(true);
			}
			else{
				builder.setCancelable(false);
			}
			dialog = builder.create();
			dialog.show();
		}
		return dialog;
	}
	
	/**
	 * 反馈
	 * @param context
	 */
	public static Dialog showFeedbackVeiwDialog(final Context context, final Map<String, Object> item, final LisernrInterface lisernrInterface){

		// Returns null without showing anything when the context is null.
		Dialog dialog = null;
		if (context == null) {
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			dialog = builder.create();
			dialog.show();
			
		        Window window = dialog.getWindow();
		        // Clearing this flag lets an input method attach to the dialog window for text
		        // entry.
		        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		        window.setLayout((int)context.getResources().getDimension(R.dimen.CommentDialogWidth),(int)context.getResources().getDimension(R.dimen.CommentDialogHeight));



	        // Final alias so the button callbacks can dismiss this dialog later.
	        final Dialog feedbackDialog = dialog;
			
			final LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			final View v = factory.inflate(R.layout.feedback_view, null);

			Integer dw = DeviceUtil.getDeviceW(context);
			ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
			if(dw != null && dw > 0 && v.getWidth() > dw * 0.7) {
				layoutParams.width = (int)(dw * 0.7);
			}

			TextView feedbackTitle = (TextView) v.findViewById(R.id.feedbackTitle);
			TextView collect_addr = (TextView) v.findViewById(R.id.collect_addr);
			TextView collect_order_time = (TextView) v.findViewById(R.id.collect_order_time);
			TextView collect_teacher = (TextView) v.findViewById(R.id.collect_teacher);
			Button collect_pay_way = (Button) v.findViewById(R.id.collect_pay_way);

			Button satisfyBtn = (Button) v.findViewById(R.id.satisfyBtn);//满意

			Button unSatisfyBtn = (Button) v.findViewById(R.id.unSatisfyBtn);//不满意

			Button unstudyBtn = (Button) v.findViewById(R.id.unstudyBtn);//未上课

			//满意
			satisfyBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each button sends its own rating code and reports a matching number to the
					// listener: "03"/3 for satisfied, "01"/1 for unsatisfied, "02"/2 for class not
					// held. item must hold a non-null "courseId".
					DataRequestUtil.evalCourse(context, item.get("courseId").toString(), "03", new InterfaceUtil.CommonContentInterface() {
						@Override
						public void getCommonContent(String content) {
							// The server content is toasted, the dialog is dismissed and the
							// listener is notified whatever the response says; it is not inspected
							// here.
							PromptUtil.showToastMessage(content, context, false);
							feedbackDialog.dismiss();
							lisernrInterface.finish(3, content);
						}
					});
				}

			});

			//不满意
			unSatisfyBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DataRequestUtil.evalCourse(context, item.get("courseId").toString(), "01", new InterfaceUtil.CommonContentInterface() {
						@Override
						public void getCommonContent(String content) {
							PromptUtil.showToastMessage(content, context, false);
							feedbackDialog.dismiss();
							lisernrInterface.finish(1, content);
						}
					});
				}

			});

			//未上课
			unstudyBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DataRequestUtil.evalCourse(context, item.get("courseId").toString(), "02", new InterfaceUtil.CommonContentInterface() {
						@Override
						public void getCommonContent(String content) {
							PromptUtil.showToastMessage(content, context, false);
							feedbackDialog.dismiss();
							lisernrInterface.finish(2, content);
						}
					});
				}

			});

			// item must contain non-null courseName, address, courseDateTime, teacherName,
			// teachAge and payType, since each is read with toString().
			feedbackTitle.setText(item.get("courseName").toString());
			collect_addr.setText(item.get("address").toString());
			collect_order_time.setText(item.get("courseDateTime").toString());
			// For example, teacherName "张" and teachAge 5 give "张老师(5年教龄)".
			collect_teacher.setText(item.get("teacherName").toString()+"老师("+item.get("teachAge").toString()+"年教龄)");
			String payType = item.get("payType").toString();
			// Only payType "01" shows "满意后付款"; every other value shows "先付款".
			if("01".equals(payType)) {
				collect_pay_way.setText("满意后付款");
			} else {
				collect_pay_way.setText("先付款");
			}
			

			// The populated view replaces the AlertDialog's default content, and touching outside
			// or pressing back closes it.
			dialog.setContentView(v);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			
		}
		
		
		return dialog;
	
	}
}
