// Stand-in for the swipe-menu list library's SwipeMenu, written for this project from how the
// app uses it.
package com.gnet.uc.swipe.listview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's swipe menu, in the order they show.
 */
public class SwipeMenu {
	private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}
}
