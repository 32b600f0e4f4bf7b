/*
 * A list panel that fetches paged JSON from a server endpoint chosen by adapterType, shows it
 * through a CommonAdapter inside a pull-to-refresh swipe list, and opens a detail activity when a
 * row is tapped. Callers set the query fields first (teacher type, order status, class type, study
 * status, recommend parameters), then call setAdapterType. That call builds the adapter, hooks the
 * pull gestures and fires the first loadData at once. setSelection, setOrderType and refreshData
 * all need that adapter to exist, and the click handler and loadData branch on the same
 * adapterType codes.
 */
package com.example.ninecommunity.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.ninecommunity.R;
import com.example.ninecommunity.activity.AddTestResultActivity;
import com.example.ninecommunity.activity.HomeWorkDetailActivity;
import com.example.ninecommunity.activity.InteractDetailListActivity;
import com.example.ninecommunity.activity.NewsNotificationDetailActivity;
import com.example.ninecommunity.activity.RecommendDetailActivity;
import com.example.ninecommunity.activity.TestResultListActivity;
import com.example.ninecommunity.adapter.CommonAdapter;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.SerializableMap;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.DeviceUtil;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.JsonUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.gnet.uc.swipe.listview.SwipeMenu;
import com.gnet.uc.swipe.listview.SwipeMenuCreator;
import com.gnet.uc.swipe.listview.SwipeMenuItem;
import com.gnet.uc.swipe.listview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CommonAdapter View
 * 
 */

public class PullToRefreshView extends LinearLayout {
	PullToRefreshListView pullToRefreshListView = null;
	SwipeMenuListView listView = null;
	/**
	 * Page number sent to the server. Every load that is not a load-more resets it to 1, and each
	 * load-more increments it before sending, so the first pull-up after an initial load asks for
	 * page 2.
	 */
	private int currentPage = 1;
	CommonAdapter commonAdapter = null;
	/**
	 * Module code given to setAdapterType. It picks the URL and parameters in loadData, the detail
	 * screen in the click handler, and whether a swipe delete does anything.
	 */
	int adapterType;
	/** 新闻通知详情 */
	String listType = "01";
	/**
	 * listType and detailType are both sent in the news-list query and forwarded to the news
	 * detail screen. The four-argument setAdapterType overwrites them.
	 */
	String detailType = "01";

	private Context context;

	public PullToRefreshView(final Context context) {
		super(context);
		initView(context);
	}

	public PullToRefreshView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullToRefreshView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	LinearLayout parentLinear;

	/**
	 * Scrolls to the last row. commonAdapter starts null, so setAdapterType must have run first.
	 */
	public void setSelection() {
		listView.setSelection(commonAdapter.getCount() - 1);
	}

	/**
	 * Takes a color resource id, not an ARGB value, and resolves it through the context's
	 * resources.
	 */
	public void setBgColor(int background) {
		parentLinear.setBackgroundColor(context.getResources().getColor(
				background));
	}

	/**
	 * Runs from every constructor. It inflates the layout, keeps the inner SwipeMenuListView,
	 * installs the item click router, and adds the inflated tree as this view's full-size child.
	 */
	private void initView(Context context) {
		this.context = context;
		/** 加载布局文件 */
		View parentView = LayoutInflater.from(context).inflate(
				R.layout.pull_to_refresh_view, null);
		parentLinear = (LinearLayout) parentView
				.findViewById(R.id.parentLinear);

		/** 初始化listview */
		pullToRefreshListView = (PullToRefreshListView) parentView
				.findViewById(R.id.refreshListView);
		pullToRefreshListView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// BOTH enables pull-down refresh and pull-up load-more; setOnlyRefresh narrows this to
		// pull-down only.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		listView = (SwipeMenuListView) pullToRefreshListView
				.getRefreshableView();
		listView.setDivider(new ColorDrawable(
				context.getResources().getColor(R.color.view_bg)));
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> adapterView,
					final View view, final int i, final long l) {
				// The position is shifted by one to skip the header row the pull-to-refresh list
				// adds above the data, so a tap on the first data row (i = 1) reads adapter item
				// 0.
				Map<String, Object> map = commonAdapter.getCurrentItem(i - 1);
				// Each branch below passes the row map as a Serializable extra under the key
				// "map".
				SerializableMap serializableMap = new SerializableMap();
				serializableMap.setMap(map);
				// News, notification and both study modules share one detail screen, which also
				// receives listType and detailType. Any adapterType not matched by these branches,
				// such as collection or order, makes a tap do nothing.
				if (adapterType == CommonAdapter.NEWS_MODULE
						|| adapterType == CommonAdapter.NOTIFICATION_MODULE
						|| adapterType == CommonAdapter.STUDY_WAY_MODULE
						|| adapterType == CommonAdapter.STUDY_ARTICLE_MODULE) {
					Intent intent = new Intent(PullToRefreshView.this.context,
							NewsNotificationDetailActivity.class);
					intent.putExtra("map", serializableMap);
					intent.putExtra("listType", listType);
					intent.putExtra("detailType", detailType);
					PullToRefreshView.this.context.startActivity(intent);
				} else if (adapterType == CommonAdapter.HOMEWORK_MODULE) {
					Intent intent = new Intent(PullToRefreshView.this.context,
							HomeWorkDetailActivity.class);
					intent.putExtra("map", serializableMap);
					PullToRefreshView.this.context.startActivity(intent);
				} else if (adapterType == CommonAdapter.INTERACT_MESSAGE_MODULE) {
					Intent intent = new Intent(PullToRefreshView.this.context,
							InteractDetailListActivity.class);
					intent.putExtra("map", serializableMap);
					PullToRefreshView.this.context.startActivity(intent);
				} else if (adapterType == CommonAdapter.LEVEL_SCORE_MODULE) {
					Intent intent = new Intent(PullToRefreshView.this.context,
							AddTestResultActivity.class);
					intent.putExtra("map", serializableMap);
					intent.putExtra("type", TestResultListActivity.LEVEL_TYPE);
					PullToRefreshView.this.context.startActivity(intent);
				} else if (adapterType == CommonAdapter.UNIT_SCORE_MODULE) {
					Intent intent = new Intent(PullToRefreshView.this.context,
							AddTestResultActivity.class);
					intent.putExtra("map", serializableMap);
					intent.putExtra("type", TestResultListActivity.UNIT_TYPE);
					PullToRefreshView.this.context.startActivity(intent);
				} else if (adapterType == CommonAdapter.RECOMMEND_DUJIAO_MODULE
						|| adapterType == CommonAdapter.RECOMMEND_TEACHER_MODULE
						|| adapterType == CommonAdapter.RECOMMEND_COURSE_MODULE
						|| adapterType == CommonAdapter.RECOMMEND_HOT_MODULE) {
					// Recommend modules forward the fields stored by setRecommendParams. For the
					// hot module, recommendType is 3 once any loadData has run.
					Intent intent = new Intent(PullToRefreshView.this.context,
							RecommendDetailActivity.class);
					intent.putExtra("map", serializableMap);
					intent.putExtra("type", recommendType);
					intent.putExtra("schoolId", schoolId);
					intent.putExtra("courseNum", courseNum);
					intent.putExtra("classType", classType);
					PullToRefreshView.this.context.startActivity(intent);
				}
			}
		});
		addView(parentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}

	/**
	 * 初始化选项
	 */
	private void initSlideView() {
		// Each row's swipe menu holds a single red 65 dp delete item, so menu index 0 in the
		// listener below is that delete item.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(final SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(context);
				deleteItem.setBackground(new ColorDrawable(getResources()
						.getColor(R.color.red)));
				deleteItem.setWidth(DeviceUtil.dp2px(context, 65));
				deleteItem.setHeight(LayoutParams.MATCH_PARENT);
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(15);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
			}
		};
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final int position,
					final SwipeMenu menu, final int index) {
				final Map<String, Object> item = commonAdapter
						.getCurrentItem(position);
				switch (index) {
				case 0:
					// Only the collection module acts on delete; other modules that enable sliding
					// show the item but ignore taps on it.
					if (adapterType == CommonAdapter.COLLECT_MODULE) {
						deleteItem(item, position);
					}
					break;
				default:
					break;
				}
				return false;
			}
		});
	}

	public CommonAdapter getCommonAdapter() {
		return commonAdapter;
	}

	/**
	 * 设置适配器类型
	 */
	public void setAdapterType(final int adapterType,
			final boolean isSlideView, String listType, String detailType) {
		// Both strings are stored before delegating, so the first request that the two-argument
		// overload fires already uses them.
		this.listType = listType;
		this.detailType = detailType;
		setAdapterType(adapterType, isSlideView);
	}

	/** 设置只能刷新 */
	public void setOnlyRefresh() {
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	/**
	 * 设置适配器类型
	 */
	public void setAdapterType(final int adapterType,
			final boolean isSlideView) {
		this.adapterType = adapterType;
		// Each call builds a fresh adapter and refresh listener, replacing the rows and handlers
		// from any earlier call.
		commonAdapter = new CommonAdapter(context, adapterType);
		listView.setAdapter(commonAdapter);
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							final PullToRefreshBase<ListView> refreshView) {
						// In the interaction detail module a pull-down fetches the next page
						// instead of refreshing, because that list inserts new pages above the
						// rows already shown.
						if (adapterType == CommonAdapter.INTERACT_DETAIL_MODULE) {
							loadData(false, true);
						} else {
							loadData(true, false);
						}
					}

					@Override
					public void onPullUpToRefresh(
							final PullToRefreshBase<ListView> refreshView) {
						loadData(false, true);
					}
				});
		// The first page loads right away with the loading indicator, so the query setters must be
		// called before this method.
		loadData(false, false);
		// The swipe menu is attached only when requested; without it, swiping a row shows nothing.
		if (isSlideView) {
			initSlideView();
		}
	}

	/**
	 * Reloads page 1 with the loading indicator; the adapter is cleared before the response
	 * arrives.
	 */
	public void refreshData() {
		loadData(false, false);
	}

	/**
	 * 加载数据
	 */
	private void loadData(final boolean isRefresh, final boolean isLoadMore) {
		// isRefresh marks a pull-down and isLoadMore a pull-up; with both false the load is
		// initial or programmatic. Example: with page 3 shown, a pull-down resets currentPage to 1
		// and clears the rows, while a pull-up asks for page 4.
		String url = "";
		boolean isShowLoading = true;
		RequestParams params = null;
		// Rows are cleared as soon as the request is sent, so the list stays empty until the
		// response arrives.
		if (!isLoadMore) {
			currentPage = 1;
			commonAdapter.clearData();
		} else {
			currentPage++;
		}
		// Gesture loads already show progress in the pull header, so the handler's loading
		// indicator is shown only for plain loads.
		if (isRefresh || isLoadMore) {
			isShowLoading = false;
		}
		if (adapterType == CommonAdapter.NEWS_MODULE) {
			url = UrlConstant.NEWS_LIST_URL;
			params = UrlConstant.getNewsListParams(context, listType,
					detailType, currentPage);
		} else if (adapterType == CommonAdapter.NOTIFICATION_MODULE) {
			url = UrlConstant.NEWS_LIST_URL;
			params = UrlConstant.getNewsListParams(context, listType,
					detailType, currentPage);
		} else if (adapterType == CommonAdapter.HOMEWORK_MODULE) {
			url = UrlConstant.HOMEWORK_LIST_URL;
			params = UrlConstant.getHomeWorkListParams(context, currentPage);
		} else if (adapterType == CommonAdapter.STUDY_WAY_MODULE) {
			url = UrlConstant.NEWS_LIST_URL;
			params = UrlConstant.getNewsListParams(context, listType,
					detailType, currentPage);
		} else if (adapterType == CommonAdapter.STUDY_ARTICLE_MODULE) {
			url = UrlConstant.NEWS_LIST_URL;
			params = UrlConstant.getNewsListParams(context, listType,
					detailType, currentPage);
		} else if (adapterType == CommonAdapter.INTERACT_MESSAGE_MODULE) {
			url = UrlConstant.GUESTBOOK_LIST_URL;
			// The guestbook query takes no page number, so every gesture resends the same request.
			params = UrlConstant.getGuestBookListParams(context);
		} else if (adapterType == CommonAdapter.LEVEL_SCORE_MODULE) {
			url = UrlConstant.LEVEL_TEST_LIST_URL;
			params = UrlConstant.getTestListParams(context, "", currentPage, "");
		} else if (adapterType == CommonAdapter.UNIT_SCORE_MODULE) {
			url = UrlConstant.UNIT_TEST_LIST_URL;
			params = UrlConstant.getTestListParams(context, "", currentPage, "");
		} else if (adapterType == CommonAdapter.INTERACT_DETAIL_MODULE) {
			url = UrlConstant.GUESTBOOK_DETAIL_LIST_URL;
			params = UrlConstant.getInteractDetailListParams(context,
					teacherType, currentPage);
		} else if (adapterType == CommonAdapter.COLLECT_MODULE) {
			url = UrlConstant.COLLECTION_LIST_URL;
			params = UrlConstant.getCommonListParams(context, currentPage);
		} else if (adapterType == CommonAdapter.ORDER_MODULE) {
			url = UrlConstant.ORDER_LIST_URL;
			params = UrlConstant.getOrderListParams(context, orderStatus,
					currentPage);
		} else if (adapterType == CommonAdapter.COURSE_MODULE) {
			url = UrlConstant.COURSE_LIST_URL;
			params = UrlConstant.getCourseListParams(context, classType,
					studyStatus, currentPage);
		} else if (adapterType == CommonAdapter.RECOMMEND_DUJIAO_MODULE) {
			url = UrlConstant.DUJIAO_RECOMMEND_LIST_URL;
			params = UrlConstant.getRecommendListParams(context, searchKey,
					schoolId, courseNum, classType, sortField, currentPage, "");
		} else if (adapterType == CommonAdapter.RECOMMEND_TEACHER_MODULE) {
			url = UrlConstant.TEACHER_RECOMMEND_LIST_URL;
			params = UrlConstant.getRecommendTeacherListParams(context,
					searchKey, "", "", schoolId, courseNum, classType,
					sortField, currentPage, "");
		} else if (adapterType == CommonAdapter.RECOMMEND_COURSE_MODULE) {
			url = UrlConstant.COURSE_RECOMMEND_LIST_URL;
			params = UrlConstant.getRecommendCourseListParams(context,
					searchKey, "", schoolId, courseNum, classType, sortField,
					currentPage, "");
		} else if (adapterType == CommonAdapter.RECOMMEND_HOT_MODULE) {
			// recommendType is assigned here so the click handler sends 3 for the hot list,
			// whatever setRecommendParams stored.
			recommendType = 3; // 热门推荐列表
			url = UrlConstant.HOT_RECOMMEND_LIST_URL;
			params = UrlConstant.getCommonListParams(context, currentPage);
		} else if (adapterType == CommonAdapter.SCHOOL_INNNER_MODULE) {
			url = UrlConstant.SCHOOL_INNER_URL;
			params = UrlConstant.getCommonListParams(context, currentPage);
		}
		HttpUtil.get(url, params, new BaseAsyncHttpResponseHandle(context,
				isShowLoading, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess() {
				// Each callback ends the pull animation for gesture loads; otherwise the refresh
				// header would stay in its refreshing state.
				if (isRefresh || isLoadMore) {
					pullToRefreshListView.onRefreshComplete();
				}
				// A load-more that lands in the no-argument success callback gets the same
				// no-more-data toast as an empty page.
				if (isLoadMore) {
					PromptUtil.showToastMessage("暂无更多数据",
							PullToRefreshView.this.context, false);
				}
				super.onSuccess();
			}

			@Override
			public void onSuccess(final JSONArray result) {
				super.onSuccess(result);
				if (isRefresh || isLoadMore) {
					pullToRefreshListView.onRefreshComplete();
				}
				List<Map<String, Object>> list = JsonUtil.getMapList(result);
				// The toast appears only for an empty load-more page; an empty first page simply
				// leaves the list empty.
				if (list.size() == 0 && isLoadMore) {
					PromptUtil.showToastMessage("暂无更多数据",
							PullToRefreshView.this.context, false);
				}
				// Reversed before adding, so each page appears in the reverse of the order the
				// server sent it, oldest first; an older page goes above the rows already shown.
				if (adapterType == CommonAdapter.INTERACT_DETAIL_MODULE) {
					Collections.reverse(list);
					if (isLoadMore) {
						// On load-more, the existing rows are appended after the reversed new
						// page; the adapter is then emptied and refilled with the combined list by
						// addData below.
						list.addAll(commonAdapter.getCommonList());
						commonAdapter.clearData();
					}
				}
				commonAdapter.addData(list);
				if (adapterType == CommonAdapter.INTERACT_DETAIL_MODULE) {
					// Only a plain load jumps to the last row; gesture loads keep the current
					// scroll position.
					if (!isLoadMore && !isRefresh) {
						listView.setSelection(commonAdapter.getCount() - 1);
					}
				}
			}

			@Override
			public void onFailure(final Throwable error, final String content) {
				super.onFailure(error, content);
				// The adapter is left as it was when the request was sent, so a failed refresh
				// leaves the list empty.
				if (isRefresh || isLoadMore) {
					pullToRefreshListView.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * 删除选项
	 */
	private void deleteItem(final Map<String, Object> item, final int position) {
		// Asks for confirmation before deleting. On confirm, for the collection module, it sends a
		// one-element JSON array holding userId and id, and removes the row only after the server
		// reports success. The negative button does nothing beyond closing the dialog.
		PromptUtil.showAlertMessage("", "确定要删除吗", context,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							final int which) {
						if (adapterType == CommonAdapter.COLLECT_MODULE) {
							JSONArray array = new JSONArray();
							JSONObject obj = new JSONObject();
							try {
								obj.put("userId", SharePreferenceUtil
										.getInstance().getLoginUserId());
								// Expects the row map to contain an "id" entry; its string form
								// identifies the collection to delete.
								obj.put("id", item.get("id").toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							array.put(obj);
							HttpUtil.get(
									UrlConstant.DELETE_COLLECT_URL,
									UrlConstant.getDeleteCollectParams(context,
											array),
									new BaseAsyncHttpResponseHandle(context,
											true,
											BaseAsyncHttpResponseHandle.LOAD_TYPE) {
										@Override
										public void onSuccess() {
											super.onSuccess();
											PromptUtil.showToastMessage("删除成功",
													PullToRefreshView.this.context, false);
											// position is the swipe position captured when the
											// menu item was tapped, and the row is removed from
											// the adapter without reloading.
											commonAdapter.removeItem(position);
										}
									});
						}
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							final int which) {
					}
				}, false);
	}

	/**
	 * 设置排序方式
	 * 
	 * @param orderType
	 */
	public void setOrderType(CommonAdapter.OrderType orderType) {
		// Hands the new order to the adapter and redraws the current rows without a new request;
		// this needs the adapter that setAdapterType creates.
		commonAdapter.setOrderType(orderType);
		commonAdapter.notifyDataSetChanged();
	}

	/** 导师类型 **/
	private String teacherType = "";
	/** 订单类型 **/
	private String orderStatus = "";
	/**
	 * classType feeds both the course and recommend queries and the recommend detail extra;
	 * setRecommendParams also overwrites it.
	 */
	private String classType = "";
	private String studyStatus = ""; // 课程学习类型

	public void setTeacherType(String teacherType) {
		this.teacherType = teacherType;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public void setStudyStatus(String studyStatus) {
		this.studyStatus = studyStatus;
	}

	/** 推荐页面参数 */
	private int recommendType; // 3:热门课程
	/**
	 * Recommend query fields. They default to empty and are sent to the server exactly as stored.
	 */
	private String searchKey = "", schoolId = "", courseNum = "",
			sortField = ""; // 排序字段

	/**
	 * Must run before setAdapterType for the first request to use these values; later calls take
	 * effect on the next loadData.
	 */
	public void setRecommendParams(int recommendType, String keys,
			String schoolId, String courseNum, String classType, String sortField) {
		this.recommendType = recommendType;
		this.searchKey = keys;
		this.schoolId = schoolId;
		this.courseNum = courseNum;
		this.classType = classType;
		this.sortField = sortField;
	}
}
