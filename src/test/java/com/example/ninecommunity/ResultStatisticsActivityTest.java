/*
 * Checks ResultStatisticsActivity's line chart: every load replaces chartLinear's only child with
 * a new LineChart02View. nextChart reads that view's private resultList by reflection and returns
 * each row's "score". The unit and level tabs and the subject picker each reload the chart, and a
 * load with no results leaves chartLinear empty.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import com.example.ninecommunity.activity.ResultStatisticsActivity;
import com.example.ninecommunity.view.LineChart02View;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResultStatisticsActivityTest extends SchoolTestCase {

	private LinearLayout chartLinear;

	/** Waits for a new chart in place of the given one and returns the scores it draws. */
	private List<Object> nextChart(View previous) throws Exception {
		// Waiting for a child other than the previous one keeps the old chart from being read
		// while the reload runs.
		waitFor(() -> chartLinear.getChildCount() == 1 && chartLinear.getChildAt(0) != previous);
		// Reads the chart's private field by name; renaming resultList breaks this test.
		Field rows = LineChart02View.class.getDeclaredField("resultList");
		rows.setAccessible(true);
		List<Object> scores = new ArrayList<Object>();
		for (Object row : (List<?>) rows.get(chartLinear.getChildAt(0))) {
			scores.add(((Map<?, ?>) row).get("score"));
		}
		return scores;
	}

	@Test
	public void chartShowsTheSubjectsResultsAndTheTabAndSubjectReloadIt() throws Exception {
		logIn("u1001", "13800000001");
		ResultStatisticsActivity stats = open(ResultStatisticsActivity.class, null);
		chartLinear = stats.findViewById(R.id.chartLinear);
		assertEquals("[92, 96]", nextChart(null).toString());

		stats.findViewById(R.id.unitBtn).performClick();
		assertEquals("[90, 94]", nextChart(chartLinear.getChildAt(0)).toString());

		stats.findViewById(R.id.subText).performClick();
		pick(2);
		assertEquals("英语", text(stats, R.id.subText));
		assertEquals("[86]", nextChart(chartLinear.getChildAt(0)).toString());

		stats.findViewById(R.id.levelBtn).performClick(); // no level results in 英语
		// No results removes the chart and adds none.
		waitFor(() -> chartLinear.getChildCount() == 0);
		stats.findViewById(R.id.subText).performClick();
		// Choosing subject 0 again reloads that subject's results as at the start.
		pick(0);
		assertEquals("[92, 96]", nextChart(chartLinear.getChildAt(0)).toString());
	}
}
