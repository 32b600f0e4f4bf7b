// Stand-in for the swipe-menu list library's SwipeMenuItem, written for this project from how
// the app uses it.
package com.gnet.uc.swipe.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks of one swipe-menu item: a titled box of the given size and background.
 */
public class SwipeMenuItem {
	private Drawable background;
	private int width;
	private int height;
	private String title;
	private int titleSize;
	private int titleColor;

	/** The context is not needed here; the list builds the item's view with its own. */
	public SwipeMenuItem(Context context) {
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	/** Width in pixels. */
	public void setWidth(int width) {
		this.width = width;
	}

	/** Height in pixels, or a layout constant such as MATCH_PARENT. */
	public void setHeight(int height) {
		this.height = height;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Title size in sp. */
	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	Drawable getBackground() {
		return background;
	}

	int getWidth() {
		return width;
	}

	int getHeight() {
		return height;
	}

	String getTitle() {
		return title;
	}

	int getTitleSize() {
		return titleSize;
	}

	int getTitleColor() {
		return titleColor;
	}
}
