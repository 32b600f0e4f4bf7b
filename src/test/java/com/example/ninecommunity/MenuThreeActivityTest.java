/*
 * Tests the third menu's two tabs and its sorting lists. tjText and flText swap which of two
 * layouts shows, the left list holds five school types, and the right list shows course-type
 * groups, each with a grid of courses. A grid tap starts the search with hotList false plus
 * school, course and class extras from that cell. Tapping the first school type starts the search
 * with hotList true instead of loading courses. Choosing another school type reloads the right
 * list, and a type with no course types leaves it empty.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.example.ninecommunity.activity.MenuThreeActivity;
import com.example.ninecommunity.activity.SearchActivity;
import com.example.ninecommunity.adapter.CourseSortAdapter;
import com.example.ninecommunity.adapter.SchoolSortAdapter;

import org.junit.Test;

public class MenuThreeActivityTest extends AppTestCase {

	@Test
	public void schoolTypesWithTheirCourseTypesOpenTheSearch() {
		MenuThreeActivity menu = open(MenuThreeActivity.class, null);
		menu.findViewById(R.id.tjText).performClick();
		assertEquals(View.GONE, menu.findViewById(R.id.flLinear).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.tjLinear).getVisibility());
		menu.findViewById(R.id.flText).performClick();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.flLinear).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.tjLinear).getVisibility());

		ListView schools = menu.findViewById(R.id.sortListView);
		ListView courses = menu.findViewById(R.id.courseListView);
		CourseSortAdapter courseAdapter = (CourseSortAdapter) courses.getAdapter();
		// The course groups load after the screen opens, so the test waits for two before reading
		// either adapter.
		waitFor(() -> courseAdapter.getCount() == 2);
		SchoolSortAdapter schoolAdapter = (SchoolSortAdapter) schools.getAdapter();
		assertEquals(5, schoolAdapter.getCount());
		assertEquals("热门推荐", text(schoolAdapter.getView(0, null, schools), R.id.schoolName));
		assertEquals("小学", text(schoolAdapter.getView(1, null, schools), R.id.schoolName));

		View group = courseAdapter.getView(1, null, courses);
		assertEquals("思维拓展", text(group, R.id.courseName));
		GridView grid = group.findViewById(R.id.gridView);
		assertEquals("数学", text(grid.getAdapter().getView(0, null, grid), R.id.courseName));
		grid.performItemClick(null, 0, 0);
		Intent search = shadowOf(menu).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertFalse(search.getBooleanExtra("hotList", true));
		assertEquals("st01", search.getStringExtra("schoolId"));
		assertEquals("k02", search.getStringExtra("courseNum"));
		assertEquals("02", search.getStringExtra("classType"));

		schools.performItemClick(null, 2, 2);
		// The wait also checks the second group's courseType, because the count is already 2
		// before the reload and would not show the change.
		waitFor(() -> courseAdapter.getCount() == 2 && "中考冲刺".equals(courseAdapter.getCurrentItem(1).get("courseType")));
		View junior = courseAdapter.getView(0, null, courses);
		GridView juniorGrid = junior.findViewById(R.id.gridView);
		assertEquals("物理", text(juniorGrid.getAdapter().getView(2, null, juniorGrid), R.id.courseName));
		juniorGrid.performItemClick(null, 2, 2);
		search = shadowOf(menu).getNextStartedActivity();
		assertEquals("st02", search.getStringExtra("schoolId"));
		assertEquals("k01", search.getStringExtra("courseNum"));
		assertEquals("04", search.getStringExtra("classType"));
		schools.performItemClick(null, 0, 0); // 热门推荐, then back to 初中's courses
		shadowOf(menu).getNextStartedActivity();
		// The 热门推荐 tap only started a search, taken just above, so the old grid still serves 初中's
		// data and gives st02.
		juniorGrid.performItemClick(null, 2, 2);
		assertEquals("st02", shadowOf(menu).getNextStartedActivity().getStringExtra("schoolId"));

		schools.performItemClick(null, 4, 4); // 幼儿园, with no course types
		// 幼儿园 has no course types, so the right list must empty out completely, not keep the
		// previous groups.
		waitFor(() -> courseAdapter.getCount() == 0);

		schools.performItemClick(null, 0, 0);
		search = shadowOf(menu).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		// The first school type is the only entry that sends hotList true; grid taps send false.
		assertTrue(search.getBooleanExtra("hotList", false));
	}
}
