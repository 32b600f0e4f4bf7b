/*
 * Draws list rows from a list of string-keyed maps, choosing the row layout and which keys are
 * read by the module number fixed in the constructor, and for some modules also runs the actions
 * behind a row's buttons. getView reuses each row's view holder through the view tag and fills it
 * from the row's map; every key a branch reads must be present, because each value is turned into
 * text with toString. For the collect module, a selection map indexed by list position is kept in
 * step with the rows by addData, selectAll, removeItem and the per-row tick. calculateOrderNum
 * turns that map into the booking button text and the select-all icon, which setOrderBtn must
 * supply first. Order rows chain dialogs, server requests and payment callbacks that end by
 * removing the cancelled or paid row, while teacher rows keep one selected position that is
 * reported through setOnSelectClick.
 */
package com.example.ninecommunity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ninecommunity.MyApplication;
import com.example.ninecommunity.R;
import com.example.ninecommunity.activity.CourseListActivity;
import com.example.ninecommunity.base.util.ConvertUtil;
import com.example.ninecommunity.base.util.DataRequestUtil;
import com.example.ninecommunity.base.util.InterfaceUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.interfaces.DataPositionDialogInterface;
import com.example.ninecommunity.interfaces.LisernrInterface;
import com.example.ninecommunity.interfaces.OnPasswordInputFinish;
import com.example.ninecommunity.pay.PayUtil;
import com.example.ninecommunity.view.PasswordDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonAdapter extends BaseCreditAdapter {

    /**
     * Module numbers passed to the constructor and compared with adapterModule in getView using
     * ==, so their values must stay distinct. They are public, static and not final. News,
     * notification, study-way and study-article rows share one layout. Recommend-course and
     * recommend-hot rows share another.
     */
    public static int NEWS_MODULE = 1;
    public static int NOTIFICATION_MODULE = 2;
    public static int HOMEWORK_MODULE = 3;
    public static int COLLECT_MODULE = 4;
    public static int ORDER_MODULE = 5;
    public static int INTERACT_MESSAGE_MODULE = 6;
    public static int STUDY_WAY_MODULE = 7;
    public static int STUDY_ARTICLE_MODULE = 8;
    public static int COURSE_MODULE = 9;
    public static int LEVEL_SCORE_MODULE = 10;
    public static int UNIT_SCORE_MODULE = 11;
    public static int INTERACT_DETAIL_MODULE = 12;
    public static int RECOMMEND_DUJIAO_MODULE = 13;
    public static int RECOMMEND_TEACHER_MODULE = 14;
    public static int RECOMMEND_COURSE_MODULE = 15;
    public static int RECOMMEND_HOT_MODULE = 16;
    public static int SCHOOL_INNNER_MODULE = 17;
    /**
     * Shows or hides the tick icon on collect rows. setEditCollect writes this flag and also
     * requests a redraw, so a direct write to the field only shows after the next redraw.
     */
    public boolean isEditCollect = false;
    //定义订单类型
    public static enum OrderType {
        /**
         * payOrder is orderType's starting value. getView sets panels and listeners only for
         * payOrder and listenOrder. The other two values change nothing on an order row.
         */
        payOrder, listenOrder, commentOrder, finishOrder
    }

    /**
     * Flipped by selectAll and reset to false by addData. The row tick and clearData do not touch
     * it. The select-all icon follows the real tick count in calculateOrderNum, not this flag.
     */
    boolean isSelectAll = false;
    /**
     * Booking button and select-all icon that belong to the host screen. They are stored by
     * setOrderBtn and rewritten on every recount.
     */
    Button orderBtn;
    ImageView selectAllImg;
    /**
     * Position of the teacher row that shows as selected. It starts at 0, so the first teacher row
     * shows the filled icon before any click.
     */
    int currentPosition = 0;
    /**
     * Receives the map of a teacher row whose tick is clicked. It must be set through
     * setOnSelectClick before the first such click, because the click handler calls it without a
     * check.
     */
    InterfaceUtil.CommonMapInterface commonMapInterface;
    private OrderType orderType = OrderType.payOrder;
    /**
     * Controls whether teacher rows show their tick icon. It is written only by setShowSelect.
     */
    boolean isShowSelect = false;
    /**
     * Must run before anything calls calculateOrderNum, which writes to both views without a null
     * check. selectAll, the collect tick click and removeItem in the collect module all trigger
     * that recount.
     */
    public void setOrderBtn(Button orderBtn, ImageView selectAllImg) {
        this.orderBtn = orderBtn;
        this.selectAllImg = selectAllImg;
    }

    /**
     * Redraws at once so every visible collect row shows or hides its tick. Ticks already stored
     * in isSelectHashMap are kept, so a row ticked earlier shows ticked again when editing
     * resumes.
     */
    public void setEditCollect(boolean editCollect) {
        isEditCollect = editCollect;
        notifyDataSetChanged();
    }

    /**
     * Works as a toggle: the first call ticks every row and the next call clears them all. It
     * writes keys 0 to size-1 and then recounts. Example: with 3 rows and isSelectAll false, all
     * three keys become true, the button reads 预约(3) and the icon becomes select.
     */
    public void selectAll() {
        int size = commonList.size();
        if (!isSelectAll) {
            isSelectAll = true;
        } else {
            isSelectAll = false;
        }
        // Writes one entry for every current row, so keys that were missing, for example for a row
        // appended by addSingleData, are filled in here too.
        for (int i = 0; i < size; i++) {
            isSelectHashMap.put(i, isSelectAll);
        }

        // calculateOrderNum already requests a redraw, so the call that follows asks for a second
        // one.
        calculateOrderNum();
        notifyDataSetChanged();
    }

    /**
     * Counts ticked rows over keys 0 to map size minus 1, updates the button text and select-all
     * icon, requests a redraw and returns the count. Each key in that range is unboxed, so every
     * one must be present; addData, selectAll and removeItem keep it that way. Example: 5 entries
     * with 2 ticked give 预约(2) and select1; all 5 ticked give 预约(5) and select; none ticked gives
     * plain 预约 and select1.
     */
    private int calculateOrderNum() {
        int orderNum = 0;
        int size = isSelectHashMap.size();
        for (int i = 0; i < size; i++) {
            if (isSelectHashMap.get(i)) {
                orderNum++;
            }
        }

        // An empty map also ends here, because its count is 0. It shows the plain button text and
        // the empty icon.
        if (orderNum == 0) {
            orderBtn.setText("预约");
            selectAllImg.setImageResource(R.drawable.select1);

        } else {
            orderBtn.setText("预约" + "(" + orderNum + ")");
            // Only a full count shows the filled icon. Example: 4 of 5 ticked still shows select1.
            if (orderNum == size) {
                selectAllImg.setImageResource(R.drawable.select);

            } else {
                selectAllImg.setImageResource(R.drawable.select1);
            }
        }
        notifyDataSetChanged();
        return orderNum;
    }

    /**
     * Returns the live list itself. Rows added or removed through it skip the selection map and do
     * not request a redraw.
     */
    public List<Map<String, Object>> getCommonList() {
        return commonList;
    }

    /**
     * position must lie between 0 and getCount() minus 1. The map returned is the same object
     * getView draws from, so edits to it show on the next redraw.
     */
    public Map<String, Object> getCurrentItem(int position) {
        return commonList.get(position);
    }

    /**
     * Only the collect module updates selections. It shifts ticks and recounts before the row
     * leaves the list, and the final redraw runs after both are the same length. Example: ticks
     * [T,F,T,F] with position 1 removed become [T,T,F]. Other modules leave the selection map
     * alone. position must be a valid index in commonList.
     */
    @Override
    public void removeItem(int position) {
        if (adapterModule == COLLECT_MODULE) {
            int size = isSelectHashMap.size();
            // A position at or past the map's size has no key to shift, so nothing moves, but the
            // recount still runs.
            if (position < size) {
                // shift later selections down so keys stay aligned with list positions
                for (int i = position; i < size - 1; i++) {
                    isSelectHashMap.put(i, isSelectHashMap.get(i + 1));
                }
                // After the shift, the last key only repeats the value now stored one key lower.
                // Removing it keeps the keys running from 0 with no gap.
                isSelectHashMap.remove(size - 1);
            }
            calculateOrderNum();
        }
        commonList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Builds one JSON object per ticked row, in row order. Each holds the logged-in user id and
     * the row's courseNum as text. Example: ticks [T,F,T] give two objects, from rows 0 and 2.
     * Every ticked row needs a courseNum key, and with nothing ticked the array is empty.
     */
    public JSONArray getOrderJsonArray() {
        JSONArray result = new JSONArray();
        int size = isSelectHashMap.size();
        for (int i = 0; i < size; i++) {
            if (isSelectHashMap.get(i)) {
                Map<String, Object> obj = commonList.get(i);
                JSONObject jsonObject = new JSONObject();
                try {
                    // The same user id goes into every object, read from SharePreferenceUtil once
                    // per ticked row.
                    jsonObject.put("userId", SharePreferenceUtil.getInstance().getLoginUserId());
                    jsonObject.put("courseNum", obj.get("courseNum").toString());
                    result.put(jsonObject);
                } catch (JSONException e) {
                    // A row whose put throws is logged and left out of the array, and the loop
                    // moves on to the next row.
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Appends one row and redraws without adding a selection entry, so the new row has no key in
     * isSelectHashMap until addData or selectAll writes one.
     */
    public void addSingleData(Map<String, Object> itemObj, boolean isScrollBottom) {
        commonList.add(itemObj);
        notifyDataSetChanged();
    }

    public void addData(List<Map<String, Object>> itemObj) {
        // The maps are kept by reference, not copied. Later writes into them, such as the evaluate
        // value set by the course feedback callback, change what the row shows.
        commonList.addAll(itemObj);
        notifyDataSetChanged();
        int size = commonList.size();
        // Rebuilds every selection as false after appending, and the select-all toggle with
        // them. Any earlier ticks are discarded.
        // Example: 4 rows with 2 ticked plus 3 new rows gives 7 entries, all false.
        isSelectHashMap.clear();
        for (int i = 0; i < size; i++) {
            isSelectHashMap.put(i, false);
        }
        isSelectAll = false;
    }

    @Override
    public void clearData() {
        // Empties rows and ticks together, so the recount and getView see the same size.
        // isSelectAll keeps its value, so the next selectAll flips from it. The booking button
        // text is not recounted here.
        commonList.clear();
        isSelectHashMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Tick state of collect rows, keyed by list position from 0. It is read by getView only in the
     * collect module, while getOrderJsonArray reads it whatever the module.
     */
    private HashMap<Integer, Boolean> isSelectHashMap;

    /**
     * Used for dialogs, toasts, resources and starting activities. Network payment casts it to
     * Activity.
     */
    private Context context;
    /**
     * Set only in the constructor, so every row of one adapter takes the same branch of getView. A
     * recycled view's tag therefore always holds that branch's holder type.
     */
    private int adapterModule;
    /**
     * Row data, one map per row. Its order is the list's display order and gives the keys of
     * isSelectHashMap.
     */
    private List<Map<String, Object>> commonList;

    /**
     * module should be one of the constants above, since a number matching none gets no layout
     * from getView. layoutInflater, which getView uses, is not declared in this class and comes
     * from BaseCreditAdapter.
     */
    public CommonAdapter(Context context, int module) {
        super(context);
        this.context = context;
        adapterModule = module;
        isSelectHashMap = new HashMap<Integer, Boolean>();
        commonList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return commonList.size();
    }

    @Override
    public Object getItem(int i) {
        return commonList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so the ids of later rows shift down when a row is
        // removed.
        return i;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        final Map<String, Object> item = commonList.get(position);
        // The news, notification, study-way and study-article branches draw the same layout from
        // the same two keys, title and img, so a layout change affects all four.
        if (adapterModule == NEWS_MODULE) {
            NewsNotificationHolder holder = null;
            if (converView == null) {
                holder = new NewsNotificationHolder();
                // Inflating with a null parent means the layout parameters declared on the item's
                // root element are not applied.
                converView = layoutInflater.inflate(R.layout.news_notification_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (NewsNotificationHolder) converView.getTag();
            }

            holder.newsItem.setText(item.get("title").toString());
            // The image is loaded from the row's img value through the application-wide display
            // helper, using the same holder view each time a recycled view is reused.
            MyApplication.getInstance().display(holder.newsImage, item.get("img").toString());

        } else if (adapterModule == NOTIFICATION_MODULE) {
            NewsNotificationHolder holder = null;
            if (converView == null) {
                holder = new NewsNotificationHolder();
                converView = layoutInflater.inflate(R.layout.news_notification_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (NewsNotificationHolder) converView.getTag();
            }

            holder.newsItem.setText(item.get("title").toString());
            MyApplication.getInstance().display( holder.newsImage, item.get("img").toString());
        }

        else if(adapterModule == HOMEWORK_MODULE){
            HomeWorkHolder holder = null;
            if (converView == null) {
                holder = new HomeWorkHolder();
                converView = layoutInflater.inflate(R.layout.homework_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (HomeWorkHolder) converView.getTag();
            }
            // classType sets the subject part of the title. Together with status, it picks the
            // icon through ConvertUtil.
            String subjectType = item.get("classType").toString();
            String status = item.get("status").toString();
            holder.workTitle.setText(ConvertUtil.getHomeWorkName(subjectType)
                    + "老师布置作业");
            // Cleared on every call, so a reused view keeps no text from an earlier row.
            holder.workContent.setText("");
            holder.workIcon.setImageResource(ConvertUtil.getHomeWorkIcon(status,
                    subjectType));
            holder.workTime.setText(item.get("dateTime").toString());
        }
        else if(adapterModule == COLLECT_MODULE){
            CollectHolder holder = null;
            if (converView == null) {
                holder = new CollectHolder();
                converView = layoutInflater.inflate(R.layout.collect_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (CollectHolder) converView.getTag();
            }
            // Collect rows need the courseName, amount, address, courseDateTime, teacherName,
            // teachAge and payType keys. Teacher line example: teacherName Li and teachAge 5 give
            // Li老师(5年教龄).
            holder.collect_sub.setText(item.get("courseName").toString());
            holder.collect_price.setText(item.get("amount").toString());
            holder.collect_addr.setText(item.get("address").toString());
            holder.collect_order_time.setText(item.get("courseDateTime").toString());
            holder.collect_teacher.setText(item.get("teacherName").toString() + "老师(" + item.get("teachAge").toString() + "年教龄)");
            String payType = item.get("payType").toString();
            // payType "01" reads 满意后付款. Any other value, empty included, reads 先付款. The order and
            // course branches use the same rule.
            if("01".equals(payType)){
                holder.collect_pay_way.setText("满意后付款");
            }else{
                holder.collect_pay_way.setText("先付款");
            }

            // Visibility follows the adapter-wide edit flag, set again on every call so a reused
            // view matches the current mode.
            if(isEditCollect){
                holder.selectImg.setVisibility(View.VISIBLE);
            }else{
                holder.selectImg.setVisibility(View.GONE);
            }

            // Unboxes the tick stored for this position, so the map must hold the position.
            // addData writes one entry per row.
            if(isSelectHashMap.get(position)){
                holder.selectImg.setImageResource(R.drawable.select);
            }else{
                holder.selectImg.setImageResource(R.drawable.select1);
            }

            // Flips the tick of the row this call drew and recounts. Example: row 2 going from
            // false to true raises the button count by one. calculateOrderNum already requests a
            // redraw before the explicit one that follows.
            holder.selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isSelect = isSelectHashMap.get(position);
                    isSelectHashMap.put(position, !isSelect);
                    calculateOrderNum();
                    notifyDataSetChanged();
                }
            });

        }
        else if(adapterModule == ORDER_MODULE){
            OrderHolder holder = null;
            if (converView == null) {
                holder = new OrderHolder();
                converView = layoutInflater.inflate(R.layout.order_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (OrderHolder) converView.getTag();
            }

            // Order rows need the payType, courseId, courseName, id, amount, address,
            // courseDateTime, teacherName and teachAge keys. id is the order identifier sent by
            // the cancel request.
            String payType = item.get("payType").toString();
            final String courseId = item.get("courseId").toString();
            final String courseName = item.get("courseName").toString();
            final String id = item.get("id").toString();

            if("01".equals(payType)){
                holder.collect_pay_way.setText("满意后付款");
            }else{
                holder.collect_pay_way.setText("先付款");
            }

            holder.collect_sub.setText(item.get("courseName").toString());
            holder.collect_price.setText(item.get("amount").toString());
            holder.collect_addr.setText(item.get("address").toString());
            holder.collect_order_time.setText(item.get("courseDateTime").toString());
            holder.collect_teacher.setText(item.get("teacherName").toString() + "老师(" + item.get("teachAge").toString() + "年教龄)");

            // Chooses which of the four action panels shows. payOrder and listenOrder each show
            // their own panel and hide the other three.
            switch (orderType) {
                case payOrder:
                    holder.payOperateLinear.setVisibility(View.VISIBLE);
                    holder.listenOperateLinear.setVisibility(View.GONE);
                    holder.commentOperateLinear.setVisibility(View.GONE);
                    holder.finishOperateLinear.setVisibility(View.GONE);
                    // Cancelling asks first. Only the positive button sends the request, and the
                    // negative button does nothing. The captured id is the one from this call's
                    // row.
                    holder.cancelOrderBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PromptUtil.showAlertMessage("", "确定要取消订单吗", context, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // On the server reply, the reply text is shown as a toast and
                                    // then the order's row is removed.
                                    DataRequestUtil.cancelOrder(context, id, new InterfaceUtil.CommonContentInterface() {
                                        @Override
                                        public void getCommonContent(String content) {
                                            PromptUtil.showToastMessage(content, context, false);
                                            // The row removed is this order's, wherever it sits
                                            // when the server reply arrives.
                                            removeItem(commonList.indexOf(item));
                                        }
                                    });
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }, false);
                        }
                    });

                    // Reads the order id and amount from the row when clicked. The dialog pairs
                    // the payType names with payTypeCode values, and passes the chosen code and
                    // its index. Index 0 pays from balance, index 1 pays through PayUtil, and any
                    // other index does nothing.
                    holder.payBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String orderId = item.get("id").toString();
                            final String amount = item.get("amount").toString();
                            PromptUtil.showSelectTypeDialogWithPosition(context, "请选择付款方式", context.getResources().getStringArray(R.array.payType),
                                    context.getResources().getStringArray(R.array.payTypeCode), new DataPositionDialogInterface() {
                                        @Override
                                        public void getContent(String content, final String code, int positionInt) {
                                            switch (positionInt) {
                                                case 0: // 余额支付
                                                    // Balance payment first fetches the balance. The
                                                    // rest of the flow runs only inside that callback.
                                                    DataRequestUtil.queryBalance(context, new InterfaceUtil.CommonContentInterface() {
                                                        @Override
                                                        public void getCommonContent(String content) {
                                                            try {
                                                                // Both balance and amount are parsed as doubles, and
                                                                // a failure in either is caught below. Example:
                                                                // balance 50.0 with amount 80 stops with 余额不足,请先充值.
                                                                // Balance 80 with amount 80 goes on, because only a
                                                                // strictly smaller balance stops.
                                                                double balance = Double.parseDouble(content);
                                                                if (balance < Double.parseDouble(amount)) {
                                                                    PromptUtil.showToastMessage("余额不足,请先充值", context, false);
                                                                } else {
                                                                    // Whatever the password-status reply says, a confirm
                                                                    // dialog follows. Confirming opens the password
                                                                    // dialog.
                                                                    DataRequestUtil.getPayPwdStatus(context, new InterfaceUtil.CommonContentInterface() {
                                                                        @Override
                                                                        public void getCommonContent(String content) {
                                                                            PromptUtil.showAlertMessage("", "确定要支付吗?", context, new DialogInterface.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                                    // Created only after the user confirms. It is shown
                                                                                    // at the end of this handler, after its finish
                                                                                    // listener is attached.
                                                                                    final PasswordDialog passwordDialog = new PasswordDialog(context);
                                                                                    passwordDialog.setOnFinishInput(new OnPasswordInputFinish() {
                                                                                        @Override
                                                                                        public void inputFinish(String password) {
                                                                                            // Sends the order id, amount, chosen method code and
                                                                                            // entered password. Only a success reply reaches the
                                                                                            // callback shown here.
                                                                                            DataRequestUtil.payMoneyCallBack(context, orderId, amount, code, password, new InterfaceUtil.CommonContentInterface() {
                                                                                                @Override
                                                                                                public void getCommonContent(String content) {
                                                                                                    PromptUtil.showToastMessage("支付成功", context, false);
                                                                                                    removeItem(commonList.indexOf(item));
                                                                                                    // The password dialog is dismissed only inside the
                                                                                                    // success callback. After removeItem the
                                                                                                    // row for this order is gone from the list.
                                                                                                    passwordDialog.dismiss();
                                                                                                }
                                                                                            });
                                                                                        }
                                                                                    });
                                                                                    passwordDialog.show();
                                                                                }
                                                                            }, new DialogInterface.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                                                }
                                                                            }, false);
                                                                        }
                                                                    });
                                                                }
                                                            } catch (Exception e) {
                                                                // The catch wraps the whole balance callback, so any
                                                                // exception thrown while starting the
                                                                // password-status request also ends here with this
                                                                // toast.
                                                                PromptUtil.showToastMessage("数据解析异常", context, false);
                                                            }
                                                        }
                                                    });
                                                    break;
                                                case 1: //网络支付
                                                    // Casts context to Activity, so network payment
                                                    // needs the adapter to be built with an Activity
                                                    // context.
                                                    final PayUtil payUtil = new PayUtil((Activity) context, new PayUtil.PayResultInterface() {
                                                        @Override
                                                        public void getPayResult(boolean isSuccess) {
                                                            if (isSuccess) {
                                                                // Only a successful payment result is reported to
                                                                // the server. The password is empty because no
                                                                // password dialog is used on this path, and a failed
                                                                // result shows nothing.
                                                                DataRequestUtil.payMoneyCallBack(context, orderId, amount, code, "", new InterfaceUtil.CommonContentInterface() {
                                                                    @Override
                                                                    public void getCommonContent(String content) {
                                                                        PromptUtil.showToastMessage("支付成功", context, false);
                                                                        // Removes the row that is current when the reply
                                                                        // arrives, found by the captured map rather than by
                                                                        // the position from when the button was clicked.
                                                                        removeItem(commonList.indexOf(item));
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    });
                                                    payUtil.pay(2, orderId, amount, courseName);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    });
                        }
                    });

                    break;
                case listenOrder:
                    // Only the listen panel shows. Its timetable button opens the course list
                    // screen with no extras.
                    holder.payOperateLinear.setVisibility(View.GONE);
                    holder.listenOperateLinear.setVisibility(View.VISIBLE);
                    holder.commentOperateLinear.setVisibility(View.GONE);
                    holder.finishOperateLinear.setVisibility(View.GONE);
                    holder.timetableBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, CourseListActivity.class));
                        }
                    });
                    break;
                // Neither case sets panels or listeners, so the row keeps whatever the inflated
                // layout or the last use of a recycled view left.
                case commentOrder:
                    break;
                case finishOrder:
                    break;
            }
        }
        else if(adapterModule == INTERACT_MESSAGE_MODULE){
            InteractMessageHolder holder = null;
            if (converView == null) {
                holder = new InteractMessageHolder();
                converView = layoutInflater.inflate(R.layout.interact_message_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (InteractMessageHolder) converView.getTag();
            }
            // guestInfo is the message text. teacherType gives both the title subject and the
            // icon.
            holder.workContent.setText(item.get("guestInfo").toString());
            holder.workTime.setText(item.get("dateTime").toString());
            holder.workTitle.setText(ConvertUtil.getHomeWorkName(item.get("teacherType").toString()) + "老师");
            // The icon status is fixed at "02", so only teacherType changes which icon is used.
            holder.workIcon.setImageResource(ConvertUtil.getHomeWorkIcon("02", item.get("teacherType").toString()));
        }
        else if(adapterModule == STUDY_WAY_MODULE){
            NewsNotificationHolder holder = null;
            if (converView == null) {
                holder = new NewsNotificationHolder();
                converView = layoutInflater.inflate(R.layout.news_notification_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (NewsNotificationHolder) converView.getTag();
            }

            holder.newsItem.setText(item.get("title").toString());
            MyApplication.getInstance().display( holder.newsImage, item.get("img").toString());
        }

        else if(adapterModule == STUDY_ARTICLE_MODULE){
            NewsNotificationHolder holder = null;
            if (converView == null) {
                holder = new NewsNotificationHolder();
                converView = layoutInflater.inflate(R.layout.news_notification_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (NewsNotificationHolder) converView.getTag();
            }

            holder.newsItem.setText(item.get("title").toString());
            MyApplication.getInstance().display( holder.newsImage, item.get("img").toString());
        }

        else if(adapterModule == COURSE_MODULE){
            CourseHolder holder = null;
            if (converView == null) {
                holder = new CourseHolder();
                converView = layoutInflater.inflate(R.layout.course_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (CourseHolder) converView.getTag();
            }
            // Course rows need headImg, courseName, courseDateTime, payType and evaluate. evaluate
            // must be text such as "00" to "03".
            MyApplication.getInstance().display(holder.courseIcon, item.get("headImg").toString());
            holder.courseTitle.setText(item.get("courseName").toString());
            holder.courseTime.setText(item.get("courseDateTime").toString());
            String payType = item.get("payType").toString();
            if("01".equals(payType)){
                holder.courseContent.setText("满意后付款");
            }else{
                holder.courseContent.setText("先付款");
            }
            // holder is assigned on two paths above, so it is not effectively final. The anonymous
            // callback needs this final copy.
            final CourseHolder finalHolder = holder;
            holder.feedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog receives the row's map itself. The callback changes the buttons
                    // of the holder this call filled, so the change shows at once without a
                    // redraw.
                    PromptUtil.showFeedbackVeiwDialog(context, item, new LisernrInterface() {
                        @Override
                        public void finish(int type, String content) {
                            // Feedback result 1, 2 and 3 show the same buttons as evaluate "01",
                            // "02" and "03" below, and are kept in the row's map as that evaluate,
                            // so a redrawn row shows them too. Keep both mappings in step. Any
                            // other type changes no button.
                            item.put("evaluate", "0" + type);
                            switch (type){
                                case 1:
                                    finalHolder.feedBtn.setVisibility(View.GONE);
                                    finalHolder.unstudyBtn.setVisibility(View.GONE);
                                    finalHolder.satisfyBtn.setVisibility(View.GONE);
                                    finalHolder.unSatisfyBtn.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    finalHolder.feedBtn.setVisibility(View.GONE);
                                    finalHolder.unstudyBtn.setVisibility(View.VISIBLE);
                                    finalHolder.satisfyBtn.setVisibility(View.GONE);
                                    finalHolder.unSatisfyBtn.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    finalHolder.feedBtn.setVisibility(View.GONE);
                                    finalHolder.unstudyBtn.setVisibility(View.GONE);
                                    finalHolder.satisfyBtn.setVisibility(View.VISIBLE);
                                    finalHolder.unSatisfyBtn.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    });

                }
            });
            // evaluate "00" shows only the feedback button, and "01", "02" and "03" each show one
            // result button. Any other value changes no visibility, so a reused view keeps the
            // previous row's buttons.
            String evaluate = item.get("evaluate").toString();
            if("00".equals(evaluate)){
                holder.feedBtn.setVisibility(View.VISIBLE);
                holder.unstudyBtn.setVisibility(View.GONE);
                holder.satisfyBtn.setVisibility(View.GONE);
                holder.unSatisfyBtn.setVisibility(View.GONE);
            }else if("01".equals(evaluate)){
                holder.feedBtn.setVisibility(View.GONE);
                holder.unstudyBtn.setVisibility(View.GONE);
                holder.satisfyBtn.setVisibility(View.GONE);
                holder.unSatisfyBtn.setVisibility(View.VISIBLE);
            }else if("02".equals(evaluate)){
                holder.feedBtn.setVisibility(View.GONE);
                holder.unstudyBtn.setVisibility(View.VISIBLE);
                holder.satisfyBtn.setVisibility(View.GONE);
                holder.unSatisfyBtn.setVisibility(View.GONE);
            }else if("03".equals(evaluate)){
                holder.feedBtn.setVisibility(View.GONE);
                holder.unstudyBtn.setVisibility(View.GONE);
                holder.satisfyBtn.setVisibility(View.VISIBLE);
                holder.unSatisfyBtn.setVisibility(View.GONE);
            }
        }
        else if(adapterModule == LEVEL_SCORE_MODULE){
            TestResultHolder holder = null;
            if (converView == null) {
                holder = new TestResultHolder();
                converView = layoutInflater.inflate(R.layout.test_result_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (TestResultHolder) converView.getTag();
            }
            // Both score branches use test_result_item and differ only in this hint and in whether
            // term or unit fills result_type.
            holder.result_type_hint.setText("学期");
            holder.result_time.setText(item.get("dateTime").toString());
            // The subject code is converted to a display name by ConvertUtil, using the
            // subjectTypeCode and subjectType arrays.
            String sub = ConvertUtil.typeConvert(context, context.getResources().getStringArray(R.array.subjectTypeCode),
                    context.getResources().getStringArray(R.array.subjectType), item.get("classType").toString(), false);
            holder.result_sub.setText(sub);
            String term = ConvertUtil.typeConvert(context, context.getResources().getStringArray(R.array.termTypeCode),
                    context.getResources().getStringArray(R.array.termType), item.get("term").toString(), false);
            holder.result_type.setText(term);
            // Score, class rank, class score and grade rank are shown as stored, with no
            // formatting.
            holder.result_cj.setText(item.get("score").toString());
            holder.result_bnpm.setText(item.get("classRank").toString());
            holder.result_bjpj.setText(item.get("classScore").toString());
            holder.result_nnpm.setText(item.get("gradeRank").toString());
        }
        else if(adapterModule == UNIT_SCORE_MODULE){
            TestResultHolder holder = null;
            if (converView == null) {
                holder = new TestResultHolder();
                converView = layoutInflater.inflate(R.layout.test_result_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (TestResultHolder) converView.getTag();
            }
            holder.result_type_hint.setText("单元");
            holder.result_time.setText(item.get("dateTime").toString());
            String sub = ConvertUtil.typeConvert(context, context.getResources().getStringArray(R.array.subjectTypeCode),
                    context.getResources().getStringArray(R.array.subjectType), item.get("classType").toString(), false);
            holder.result_sub.setText(sub);
            // Same conversion as the subject, using the unit code and name arrays.
            String unit = ConvertUtil.typeConvert(context, context.getResources().getStringArray(R.array.unitTypeCode),
                    context.getResources().getStringArray(R.array.unitType), item.get("unit").toString(), false);
            holder.result_type.setText(unit);
            holder.result_cj.setText(item.get("score").toString());
            holder.result_bnpm.setText(item.get("classRank").toString());
            holder.result_bjpj.setText(item.get("classScore").toString());
            holder.result_nnpm.setText(item.get("gradeRank").toString());
        }
        else if(adapterModule == INTERACT_DETAIL_MODULE){
            InteractDetailHolder holder = null;
            if (converView == null) {
                holder = new InteractDetailHolder();
                converView = layoutInflater.inflate(R.layout.interact_detail_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (InteractDetailHolder) converView.getTag();
            }
            // Detail rows need the teacherType, guestInfo and dateTime keys.
            String type = item.get("teacherType").toString();
            String content = item.get("guestInfo").toString();
            String  time = item.get("dateTime").toString();
            // teacherType "01" shows the teacher bubble and "02" shows the parent bubble. Other
            // values leave both bubbles as a recycled view had them.
            if("01".equals(type)){
                holder.teacherLinear.setVisibility(View.VISIBLE);
                holder.parentLinear.setVisibility(View.GONE);
                holder.teacherContent.setText(content);
            }else if("02".equals(type)){
                holder.teacherLinear.setVisibility(View.GONE);
                holder.parentLinear.setVisibility(View.VISIBLE);
                holder.parentContent.setText(content);
            }
        }
        else if(adapterModule == RECOMMEND_DUJIAO_MODULE){
            TeacherRecommendHolder holder = null;
            if (converView == null) {
                holder = new TeacherRecommendHolder();
                converView = layoutInflater.inflate(R.layout.recommend_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (TeacherRecommendHolder) converView.getTag();
            }
            // These rows need dujiaoId, dujiaoName, headImg, school, teacherNum, isRealName, level
            // and classType, since each is read with toString.
            String id = item.get("dujiaoId").toString();
            String name = item.get("dujiaoName").toString();
            String icon = item.get("headImg").toString();
            String school = item.get("school").toString();
            String num = item.get("teacherNum").toString();
            String auth = item.get("isRealName").toString();
            String level = item.get("level").toString();
            String course = item.get("classType").toString();
            MyApplication.getInstance().display(holder.recommendIcon, icon);
            // level must be "1" to "5" for stars to show. Any other value hides all five.
            holder.setStar(level);
            // Example: dujiaoName Wang is shown as Wang督教员.
            holder.recommendName.setText(name + "督教员");
            holder.recommendDetail.setTextColor(context.getResources().getColor(R.color.red));
            holder.recommendCourse.setText(ConvertUtil.typeConvert(context, context.getResources().getStringArray(R.array.subjectTypeCode),
                    context.getResources().getStringArray(R.array.subjectType), course, false));

            // isRealName "01" shows the badge, and any other value hides it. The teacher branch
            // applies the same rule.
            if ("01".equals(auth)) {
                holder.recommendAuth.setVisibility(View.VISIBLE);
            } else {
                holder.recommendAuth.setVisibility(View.GONE);
            }
        }
        else if(adapterModule == RECOMMEND_TEACHER_MODULE){
            TeacherRecommendHolder holder = null;
            if (converView == null) {
                holder = new TeacherRecommendHolder();
                converView = layoutInflater.inflate(R.layout.recommend_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (TeacherRecommendHolder) converView.getTag();
            }
            // Teacher rows need dujiaoId, dujiaoName, teacherName, headImg, teachAge, isRealName,
            // level and classType.
            String id = item.get("dujiaoId").toString();
            String dujiaoName = item.get("dujiaoName").toString();
            String name = item.get("teacherName").toString();
            String icon = item.get("headImg").toString();
            String teacherAge = item.get("teachAge").toString();
            String auth = item.get("isRealName").toString();
            String level = item.get("level").toString();
            String course = item.get("classType").toString();
            // Visibility follows the adapter-wide flag, which setShowSelect writes without
            // requesting a redraw.
            if (isShowSelect) {
                holder.selectImg.setVisibility(View.VISIBLE);
            } else {
                holder.selectImg.setVisibility(View.GONE);
            }

            // Single selection: only the row whose position equals currentPosition shows the
            // filled icon. Example: after row 3 is clicked, row 3 shows select and every other row
            // shows select1.
            if (currentPosition == position) {
                holder.selectImg.setImageResource(R.drawable.select);
            } else {
                holder.selectImg.setImageResource(R.drawable.select1);
            }

            // Passes this row's map to the host callback before moving the selection and
            // redrawing.
            holder.selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonMapInterface.getCommonMap(item);
                    currentPosition = position;
                    notifyDataSetChanged();
                }
            });
            MyApplication.getInstance().display(holder.recommendIcon, icon);
            holder.setStar(level);
            holder.recommendName.setText(name);
            // Example: dujiaoName Wang gives 由Wang督教员监督.
            holder.recommendInfo.setText("由" + dujiaoName + "督教员监督");
            holder.recommendAge.setText(teacherAge + "年教龄");
            holder.recommendCourse.setText(ConvertUtil.typeConvert(context, context.getResources().getStringArray(R.array.subjectTypeCode),
                    context.getResources().getStringArray(R.array.subjectType), course, false));

            if ("01".equals(auth)) {
                holder.recommendAuth.setVisibility(View.VISIBLE);
            } else {
                holder.recommendAuth.setVisibility(View.GONE);
            }
        }
        else if(adapterModule == RECOMMEND_COURSE_MODULE || adapterModule == RECOMMEND_HOT_MODULE){
            CourseRecommendHolder holder = null;
            if (converView == null) {
                holder = new CourseRecommendHolder();
                converView = layoutInflater.inflate(R.layout.course_recommend_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (CourseRecommendHolder) converView.getTag();
            }
            String headImg = item.get("headImg").toString();
            String courseId = item.get("courseId").toString();
            String name = item.get("courseName").toString();
            String tag = item.get("courseTag").toString();
            String amount = item.get("amount").toString();
            String level = item.get("level").toString();
            String numbers = item.get("numbers").toString();
            MyApplication.getInstance().display(holder.recommendIcon, headImg);
            holder.setStar(level);
            holder.recommendName.setText(name);
            holder.recommendPrice.setText(amount);
            // Example: numbers 12 shows 12人已报名.
            holder.recommendAge.setText(numbers + "人已报名");
            // ConvertUtil builds the tag views inside tagLinear from the courseTag text.
            ConvertUtil.setCourseTag(context, holder.tagLinear, tag);
        }
        else if(adapterModule == SCHOOL_INNNER_MODULE){
            InnerCourseHolder holder = null;
            if (converView == null) {
                holder = new InnerCourseHolder();
                converView = layoutInflater.inflate(R.layout.school_inner_course_item, null);
                holder.initView(converView);
                converView.setTag(holder);
            } else {
                holder = (InnerCourseHolder) converView.getTag();
            }
            // School rows need teacherId, teacherName, classType and courseDateTime.
            String teacherId = item.get("teacherId").toString();
            String  teacherName = item.get("teacherName").toString();
            String classType = item.get("classType").toString();
            String time = item.get("courseDateTime").toString();

            holder.courseTitle.setText(ConvertUtil.getHomeWorkName(classType));
            holder.courseContent.setText(teacherName + "老师");
            holder.courseTime.setText(time);
            // The icon status is fixed at "02", so only classType changes which icon is used,
            // matching the interact-message branch.
            holder.courseIcon.setImageResource(ConvertUtil.getHomeWorkIcon("02",item.get("classType").toString()));

        }
        // A module number that matches no branch returns converView untouched.
        return converView;
    }

    /**
     * Changes the panel set for order rows from the next redraw. No redraw is requested here, so
     * the caller must request one.
     */
    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * Takes effect on the next redraw of teacher rows. No redraw is requested here.
     */
    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }

    /**
     * Stores the callback that teacher-row tick clicks call. It must be set before a tick on such
     * a row is clicked.
     */
    public void setOnSelectClick(InterfaceUtil.CommonMapInterface commonMapInterface) {
        this.commonMapInterface = commonMapInterface;
    }

    /**
     * Common parent whose initView looks up nothing, so each holder's call to super is harmless
     * and the holders share one type.
     */
    class BaseViewHolder {
        void initView(View view) {

        }
    }

    /**
     * Views of news_notification_item, looked up once when the row view is inflated and reused
     * through the view tag.
     */
    class NewsNotificationHolder extends BaseViewHolder {
        private TextView newsItem;
        private ImageView newsImage;
        void initView(View view) {
            super.initView(view);
            newsItem = (TextView) view.findViewById(R.id.newsItem);
            newsImage = (ImageView) view.findViewById(R.id.newsImage);
        }
    }
    /**
     * Views of homework_item, filled by the homework branch from classType, status and dateTime.
     */
    class HomeWorkHolder extends BaseViewHolder{
        private TextView workTitle;
        private TextView workContent;
        private TextView workTime;
        private ImageView workIcon;
        void initView(View view) {
            super.initView(view);
            workTitle = (TextView) view.findViewById(R.id.workTitle);
            workTime = (TextView) view.findViewById(R.id.workTime);
            workContent = (TextView) view.findViewById(R.id.workContent);
            workIcon = (ImageView) view.findViewById(R.id.workIcon);

        }
    }
    /**
     * Views of collect_item. The pay way is a Button, and selectImg carries the per-row tick used
     * by the collect branch.
     */
    class CollectHolder extends BaseViewHolder{
        private TextView collect_sub;
        private TextView collect_price;
        private TextView collect_addr;
        private TextView collect_order_time;
        private TextView collect_teacher;
        private Button collect_pay_way;
        private ImageView selectImg;

        void initView(View view) {
            super.initView(view);
            collect_sub = (TextView) view.findViewById(R.id.collect_sub);
            collect_price = (TextView) view.findViewById(R.id.collect_price);
            collect_addr = (TextView) view.findViewById(R.id.collect_addr);
            collect_order_time = (TextView) view.findViewById(R.id.collect_order_time);
            collect_teacher = (TextView) view.findViewById(R.id.collect_teacher);
            collect_pay_way = (Button) view.findViewById(R.id.collect_pay_way);
            selectImg = (ImageView)view.findViewById(R.id.selectImg);

        }
    }
    /**
     * Views of order_item, with one action panel per order type. getView sets listeners only on
     * the cancel, pay and timetable buttons.
     */
    class OrderHolder extends BaseViewHolder{
        private TextView collect_sub;
        private TextView collect_price;
        private TextView collect_addr;
        private TextView collect_order_time;
        private TextView collect_teacher;
        private Button collect_pay_way;
        private LinearLayout payOperateLinear;
        private Button cancelOrderBtn;
        private Button payBtn;
        private LinearLayout listenOperateLinear;
        private Button timetableBtn;
        private RelativeLayout commentOperateLinear;
        private Button unsatisfyBtn;
        private Button unstudyBtn;
        private Button satisfyBtn;
        private RelativeLayout finishOperateLinear;
        private Button unsatisfyFinishBtn;

        void initView(View view) {
            super.initView(view);
            collect_sub = (TextView) view.findViewById(R.id.collect_sub);
            collect_price = (TextView) view.findViewById(R.id.collect_price);
            collect_addr = (TextView) view.findViewById(R.id.collect_addr);
            collect_order_time = (TextView) view.findViewById(R.id.collect_order_time);
            collect_teacher = (TextView) view.findViewById(R.id.collect_teacher);
            collect_pay_way = (Button) view.findViewById(R.id.collect_pay_way);
            payOperateLinear = (LinearLayout)view.findViewById(R.id.payOperateLinear);
            cancelOrderBtn = (Button)view.findViewById(R.id.cancelOrderBtn);
            payBtn = (Button)view.findViewById(R.id.payBtn);
            listenOperateLinear = (LinearLayout)view.findViewById(R.id.listenOperateLinear);
            timetableBtn = (Button)view.findViewById(R.id.timetableBtn);
            commentOperateLinear = (RelativeLayout)view.findViewById(R.id.commentOperateLinear);
            unsatisfyBtn = (Button)view.findViewById(R.id.unsatisfyBtn);
            unstudyBtn = (Button)view.findViewById(R.id.unstudyBtn);
            satisfyBtn =(Button)view.findViewById(R.id.satisfyBtn);
            finishOperateLinear = (RelativeLayout)view.findViewById(R.id.finishOperateLinear);
            unsatisfyFinishBtn = (Button)view.findViewById(R.id.unsatisfyFinishBtn);
        }
    }
    /**
     * Views of interact_message_item. Its view ids match the homework holder's, but the layout is
     * different.
     */
    class InteractMessageHolder extends BaseViewHolder{
        private TextView workTitle;
        private TextView workContent;
        private TextView workTime;
        private ImageView workIcon;
        void initView(View view) {
            super.initView(view);
            workTitle = (TextView) view.findViewById(R.id.workTitle);
            workTime = (TextView) view.findViewById(R.id.workTime);
            workContent = (TextView) view.findViewById(R.id.workContent);
            workIcon = (ImageView) view.findViewById(R.id.workIcon);
        }
    }
    /**
     * Views of course_item. The four action buttons are shown one at a time by evaluate or by the
     * feedback result.
     */
    class CourseHolder extends BaseViewHolder{
        private ImageView courseIcon;
        private TextView courseTitle;
        private TextView courseContent;
        private TextView courseTime;
        private Button feedBtn;
        private Button unstudyBtn;
        private Button satisfyBtn;
        private Button unSatisfyBtn;
        void initView(View view) {
            super.initView(view);
            courseIcon = (ImageView) view.findViewById(R.id.courseIcon);
            courseTitle = (TextView) view.findViewById(R.id.courseTitle);
            courseContent = (TextView) view.findViewById(R.id.courseContent);
            courseTime = (TextView) view.findViewById(R.id.courseTime);
            feedBtn = (Button) view.findViewById(R.id.feedBtn);
            unstudyBtn = (Button) view.findViewById(R.id.unstudyBtn);
            satisfyBtn = (Button) view.findViewById(R.id.satisfyBtn);
            unSatisfyBtn = (Button)view.findViewById(R.id.unSatisfyBtn);
        }
    }
    /**
     * Views of test_result_item, shared by the level and unit score branches.
     */
    class TestResultHolder extends BaseViewHolder{
        private TextView result_time;
        private TextView result_sub;
        private TextView result_type;
        private TextView result_type_hint;
        private TextView result_cj;
        private TextView result_bnpm;
        private TextView result_bjpj;
        private TextView result_nnpm;
        void initView(View view) {
            super.initView(view);
            result_time = (TextView) view.findViewById(R.id.result_time);
            result_sub = (TextView) view.findViewById(R.id.result_sub);
            result_type = (TextView) view.findViewById(R.id.result_type);
            result_cj = (TextView) view.findViewById(R.id.result_cj);
            result_bnpm = (TextView) view.findViewById(R.id.result_bnpm);
            result_bjpj = (TextView) view.findViewById(R.id.result_bjpj);
            result_nnpm = (TextView) view.findViewById(R.id.result_nnpm);
            result_type_hint = (TextView) view.findViewById(R.id.result_type_hint);
        }
    }
    /**
     * Views of interact_detail_item. It holds a teacher bubble and a parent bubble, and the detail
     * branch shows one of them per row.
     */
    class InteractDetailHolder extends BaseViewHolder{
        private TextView teacherContent;
        private TextView parentContent;
        private LinearLayout teacherLinear;
        private LinearLayout parentLinear;
        private ImageView teacherIcon;
        private ImageView parentIcon;
        void initView(View view) {
            super.initView(view);
            teacherContent = (TextView) view.findViewById(R.id.teacherContent);
            parentContent = (TextView) view.findViewById(R.id.parentContent);
            teacherLinear = (LinearLayout)view.findViewById(R.id.teacherLinear);
            parentLinear = (LinearLayout) view.findViewById(R.id.parentLinear);
            teacherIcon =  (ImageView) view.findViewById(R.id.teacherIcon);
            parentIcon = (ImageView) view.findViewById(R.id.parentIcon);
        }
    }
    /**
     * Views of recommend_item, shared by the supervisor and teacher recommendation branches. Each
     * fills only the text views it needs.
     */
    class TeacherRecommendHolder extends BaseViewHolder{
        private TextView recommendName;
        private TextView recommendCourse;
        private TextView recommendInfo;
        private TextView recommendPrice;
        private TextView recommendAge;
        private TextView recommendDetail;
        private ImageView recommendIcon;
        private ImageView recommendAuth;
        private ImageView selectImg;
        private ImageView oneStar, twoStar, threeStar, fourStar, fiveStar;
        void initView(View view) {
            super.initView(view);
            recommendName = (TextView) view.findViewById(R.id.recommendName);
            recommendCourse = (TextView) view.findViewById(R.id.recommendCourse);
            recommendInfo = (TextView) view.findViewById(R.id.recommendInfo);
            recommendPrice = (TextView) view.findViewById(R.id.recommendPrice);
            recommendAge = (TextView) view.findViewById(R.id.recommendAge);
            recommendDetail = (TextView) view.findViewById(R.id.recommendDetail);
            recommendIcon = (ImageView) view.findViewById(R.id.recommendIcon);
            recommendAuth = (ImageView) view.findViewById(R.id.recommendAuth);
            selectImg = (ImageView) view.findViewById(R.id.selectImg);

            oneStar = (ImageView) view.findViewById(R.id.oneStar);
            twoStar = (ImageView) view.findViewById(R.id.twoStar);
            // The third star's view id is thirdStar, unlike the other four, which follow the field
            // names.
            threeStar = (ImageView) view.findViewById(R.id.thirdStar);
            fourStar = (ImageView) view.findViewById(R.id.fourStar);
            fiveStar = (ImageView) view.findViewById(R.id.fiveStar);
        }

        /**
         * Shows as many stars as the level and hides the rest, so a recycled row keeps none of
         * the row before. Values other than "1" to "5", such as "0" or "", show none.
         */
        void setStar(String star){
            for (ImageView starView : new ImageView[] { oneStar, twoStar, threeStar, fourStar, fiveStar }) {
                starView.setVisibility(View.GONE);
            }
            if("1".equals(star)){
                oneStar.setVisibility(View.VISIBLE);
            }else if("2".equals(star)){
                oneStar.setVisibility(View.VISIBLE);
                twoStar.setVisibility(View.VISIBLE);
            }else if("3".equals(star)){
                oneStar.setVisibility(View.VISIBLE);
                twoStar.setVisibility(View.VISIBLE);
                threeStar.setVisibility(View.VISIBLE);
            }else if("4".equals(star)){
                oneStar.setVisibility(View.VISIBLE);
                twoStar.setVisibility(View.VISIBLE);
                threeStar.setVisibility(View.VISIBLE);
                fourStar.setVisibility(View.VISIBLE);
            }else if("5".equals(star)){
                oneStar.setVisibility(View.VISIBLE);
                twoStar.setVisibility(View.VISIBLE);
                threeStar.setVisibility(View.VISIBLE);
                fourStar.setVisibility(View.VISIBLE);
                fiveStar.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Views of course_recommend_item. Its star handling matches the teacher holder's, and
     * tagLinear hosts the course tags.
     */
    class CourseRecommendHolder extends BaseViewHolder{
        private TextView recommendName;
        private TextView recommendPrice;
        private TextView recommendAge;
        private TextView recommendDetail;
        private ImageView recommendIcon;
        private LinearLayout tagLinear;

        private ImageView oneStar, twoStar, threeStar, fourStar, fiveStar;
        void initView(View view) {
            super.initView(view);
            recommendName = (TextView) view.findViewById(R.id.recommendName);
            recommendPrice = (TextView) view.findViewById(R.id.recommendPrice);
            recommendAge = (TextView) view.findViewById(R.id.recommendAge);
            recommendDetail = (TextView) view.findViewById(R.id.recommendDetail);
            recommendIcon = (ImageView) view.findViewById(R.id.recommendIcon);
            oneStar = (ImageView) view.findViewById(R.id.oneStar);
            twoStar = (ImageView) view.findViewById(R.id.twoStar);
            threeStar = (ImageView) view.findViewById(R.id.thirdStar);
            // The third star's view id is thirdStar here too.
            fourStar = (ImageView) view.findViewById(R.id.fourStar);
            fiveStar = (ImageView) view.findViewById(R.id.fiveStar);
            tagLinear = (LinearLayout) view.findViewById(R.id.tagLinear);
        }

        /**
         * Same rule as the teacher holder: shows as many stars as the level and hides the rest, so
         * a recycled row keeps none of the row before. Unknown levels show none.
         */
        void setStar(String star){
            for (ImageView starView : new ImageView[] { oneStar, twoStar, threeStar, fourStar, fiveStar }) {
                starView.setVisibility(View.GONE);
            }
            if("1".equals(star)){
                oneStar.setVisibility(View.VISIBLE);
            }else if("2".equals(star)){
                oneStar.setVisibility(View.VISIBLE);
                twoStar.setVisibility(View.VISIBLE);
            }else if("3".equals(star)){
                oneStar.setVisibility(View.VISIBLE);
                twoStar.setVisibility(View.VISIBLE);
                threeStar.setVisibility(View.VISIBLE);
            }else if("4".equals(star)){
                oneStar.setVisibility(View.VISIBLE);
                twoStar.setVisibility(View.VISIBLE);
                threeStar.setVisibility(View.VISIBLE);
                fourStar.setVisibility(View.VISIBLE);
            }else if("5".equals(star)){
                oneStar.setVisibility(View.VISIBLE);
                twoStar.setVisibility(View.VISIBLE);
                threeStar.setVisibility(View.VISIBLE);
                fourStar.setVisibility(View.VISIBLE);
                fiveStar.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Views of school_inner_course_item, filled from teacherName, classType and courseDateTime.
     */
    class InnerCourseHolder extends BaseViewHolder {
        private ImageView courseIcon;
        private TextView courseTitle;
        private TextView courseContent;
        private TextView courseTime;

        void initView(View view) {
            super.initView(view);
            courseIcon = (ImageView) view.findViewById(R.id.courseIcon);
            courseTitle = (TextView) view.findViewById(R.id.courseTitle);
            courseContent = (TextView) view.findViewById(R.id.courseContent);
            courseTime = (TextView) view.findViewById(R.id.courseTime);
        }
    }
}
