// Stand-in for the swipe-menu list library's SwipeMenuCreator, written for this project from how
// the app uses it.
package com.gnet.uc.swipe.listview;

/**
 * Fills the menu of one list row with its items.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
