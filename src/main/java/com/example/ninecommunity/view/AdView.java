/*
 * Shows a swipeable strip of ad images with a row of dots that marks the current page.
 * Construction inflates ad_view and keeps its pager and dot container. setData then builds one dot
 * per item and a fresh adapter that loads each item's img value as a URL image and, when asked,
 * moves to the next page on a timer. A page-change listener repaints the dots, and a tap on an
 * image passes that item's map to the callback from setOnItemClick.
 */
package com.example.ninecommunity.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.ninecommunity.R;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.TouchView.UrlTouchImageView;

public class AdView extends RelativeLayout {

	GalleryViewPager viewPager;
	ViewGroup group;
	ImageView[] imageViews;

	ImageView imageView;
	LayoutInflater layoutInflater;
	View view;
	ArrayList<View> viewArrayList;

	InterfaceUtil.CommonMapInterface commonMapInterface;
	List<Map<String, Object>> data;
	boolean isTimer=false;
	/**
	 * The pager's timer, if any: cancelled by the next setData and when the view is detached.
	 */
	Timer timer;
	Context context;
	public AdView(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initView();
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}

	public  void setOnItemClick(InterfaceUtil.CommonMapInterface commonMapInterface){
		this.commonMapInterface=commonMapInterface;
	}

	/**
	 * Rebuilds the dots and creates a new adapter on every call; the previous timer stops, and with
	 * isTimer true the new adapter starts another.
	 */
	public void setData(List<Map<String, Object>> data,boolean isTimer){
		this.data=data;
		this.isTimer=isTimer;
		// Cancel before initData, because the new adapter may store a fresh Timer in this field,
		// and the old one would then keep posting page moves with nothing left to stop it.
		if (timer != null) {
			timer.cancel();
		}
		initData();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
		}
	}

	private void initData(){
		// Both arrays are sized to the new list, so an empty list makes no dots and no pages.
		imageViews=new ImageView[data.size()];
		viewArrayList = new ArrayList<View>(data.size());
		// Clears the dots left by an earlier setData, so repeated calls do not stack rows.
		group.removeAllViews();

		for (int i = 0; i < data.size(); i++) {
			imageView = new ImageView(context);
			// Each dot is 20 by 20 pixels with 15 pixels of padding on each side, and the first
			// one starts white to match page 0.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			imageView.setPadding(15, 0, 15, 0);
			imageViews[i] = imageView;

			if (i == 0)
				imageViews[i].setBackgroundResource(R.drawable.guide_dot_white);
			else
				imageViews[i].setBackgroundResource(R.drawable.guide_dot_black);

			group.addView(imageView);
		}

		// Image URLs are built in instantiateItem from the item's img entry, not from
		// getMediaPathOrUrl, which returns null here.
		pagerAdapter = new AdUrlPagerAdapter<Map<String, Object>>(context, data,viewPager,isTimer) {

			@Override
			public int getMediaType(Map<String, Object> item) {
				return 0;
			}

			@Override
			public String getMediaPathOrUrl(Map<String, Object> item) {
				return null;
			}
		};
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// The listener reads imageViews, so it is attached only after the dots for this data
		// exist.
		viewPager.setOnPageChangeListener(new MyListener());

	}

	private void initView() {
		layoutInflater = LayoutInflater.from(context);
		// Inflated without a parent and then added, so the layout becomes this view's child.
		view = layoutInflater.inflate(R.layout.ad_view, null);

		viewPager = (GalleryViewPager) view.findViewById(R.id.viewpage);
		group = (ViewGroup) view.findViewById(R.id.viewGroup);
		addView(view);

	}


	class MyListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < imageViews.length; i++) {
				// Paints the selected dot white and every other dot black; with position 2 of 4
				// dots, dot 2 turns white and dots 0, 1 and 3 turn black.
				imageViews[position]
						.setBackgroundResource(R.drawable.guide_dot_white);
				if (position != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.guide_dot_black);
				}
			}
		}

	}
	AdUrlPagerAdapter<Map<String, Object>> pagerAdapter;

	/**
	 * Pager adapter showing ad images, optionally auto-advancing on a timer.
	 */
	public   abstract class AdUrlPagerAdapter<T> extends BasePagerAdapter<T>{

		/**
		 * pageNum is the item count, fixed when the adapter is built; currentPage is the timer's
		 * own position and manual swipes do not change it.
		 */
		private int pageNum=0;
		private int currentPage=0;
		/**
		 * Milliseconds between automatic page moves, which follow a first delay of 1000 ms.
		 */
		long period = 5000;
		/**
		 * The no-argument Handler binds to the constructing thread's looper, so pager moves posted
		 * from the timer thread run there. Each move carries its page in arg1.
		 */
		Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==0){
					viewPager.setCurrentItem(msg.arg1);
				}
				super.handleMessage(msg);
			}
		};

		public AdUrlPagerAdapter(Context context, List<T> resources,GalleryViewPager viewPager,boolean isTimer) {
			super(context,resources);
			pageNum=resources.size();
			this.viewPager=viewPager;
			this.instance=context;
			if(isTimer){
				// The task runs on the timer's background thread, so it only works out the next
				// page and hands the actual move to handler.
				timer=new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						Log.d("AdUrlPagerAdapter","currentPage: "+currentPage+" pageum: "+pageNum);
						// Wraps after the last page: with 3 items the moves go 1, 2, 0, 1 and so
						// on, the first at 1000 ms; with no items pageNum is 0 and every tick
						// posts page 0.
						currentPage++;
                        if(currentPage>=pageNum){
							currentPage=0; 	}
						// what 0 is the only code handleMessage acts on.
						handler.obtainMessage(0, currentPage, 0).sendToTarget();
					}
				},1000,period);
			}
		}
		Context instance;
		GalleryViewPager viewPager;




		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// Records the primary page's image view in the pager's mCurrentView; container must be
			// the GalleryViewPager and object a page made by instantiateItem.
			super.setPrimaryItem(container, position, object);
			((GalleryViewPager) container).mCurrentView = ((UrlTouchImageView) object).getImageView();
		}

		@Override
		public Object instantiateItem(ViewGroup collection, final int position) {
			UrlTouchImageView iv = new UrlTouchImageView(mContext);
			final  Map<String, Object> item=(Map<String, Object>)mResources.get(position);
			// The URL is IMAGE_URL without its last character, followed by the item's img value,
			// which must be present and non-null because toString is called on it.
			iv.setUrl(UrlConstant.IMAGE_URL.subSequence(0,UrlConstant.IMAGE_URL.length()-1)
					+item.get("img").toString());

			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				   // Each page captures its own item map; setOnItemClick must have been called
				   // before any image is tapped, since the callback is used directly.
				   commonMapInterface.getCommonMap(item);
				}
			});
			iv.setLayoutParams(new android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			iv.setOnPlayBtnClickListener(playBtnClickListener);
			// Index 0 puts the new page first among the container's children.
			collection.addView(iv, 0);
			return iv;
		}
	}

}
