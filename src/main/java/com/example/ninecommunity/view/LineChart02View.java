/*
 * Builds all its data in the constructor: it copies the results, sorts them by their dateTime
 * strings and turns each term or unit code into a display label once. onDraw works out the margins
 * from the current size, then draws the grid, the legend, the x labels and both lines. dateTime is
 * compared as text, so the order is by date only while every value has the same zero-padded,
 * year-first format. The data is fixed once the view is built.
 */
package com.example.ninecommunity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.example.ninecommunity.R;
import com.example.ninecommunity.activity.TestResultListActivity;
import com.example.ninecommunity.base.util.ConvertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Line chart of one subject's test results, oldest test on the left: the pupil's "score" and the
 * class average "classScore" on a 0-150 axis. Each test is labelled below the x axis with its term
 * (type 1, level tests) or unit (type 2, unit tests) and its date.
 */
public class LineChart02View extends View {
    /** Highest score a result may hold (the add-result screen accepts up to 150). */
    private static final float MAX_SCORE = 150;
    /**
     * The number of grid intervals: 150 / 5 puts a gridline every 30 points, labelled 0, 30, 60,
     * 90, 120 and 150.
     */
    private static final int Y_STEPS = 5;
    private static final int SCORE_COLOR = Color.rgb(0x2e, 0x9c, 0xe6);
    private static final int CLASS_COLOR = Color.rgb(0xf5, 0x9a, 0x23);

    private final List<Map<String, Object>> resultList;
    private final String[] labels;
    /**
     * One Paint is shared by every drawing step, so each step sets the colour, style and stroke it
     * needs before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cached to scale dp to pixels; for example, the 40dp left margin is 120px at density 3.
     */
    private final float density;

    /**
     * @param resultList the results, each with "score", "classScore", "dateTime" and "term" (type
     *                   1) or "unit" (type 2)
     * @param type       1 for level tests, 2 for unit tests
     */
    public LineChart02View(Context context, List<Map<String, Object>> resultList, int type) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        // Copied so that sorting does not reorder the caller's list.
        this.resultList = new ArrayList<Map<String, Object>>(resultList);
        Collections.sort(this.resultList, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return a.get("dateTime").toString().compareTo(b.get("dateTime").toString());
            }
        });
        // Level tests take their labels from the term arrays and every other type from the unit
        // arrays, in step with the "term" or "unit" key chosen below.
        String[] codes = context.getResources().getStringArray(type == TestResultListActivity.LEVEL_TYPE ? R.array.termTypeCode : R.array.unitTypeCode);
        String[] names = context.getResources().getStringArray(type == TestResultListActivity.LEVEL_TYPE ? R.array.termType : R.array.unitType);
        String key = type == TestResultListActivity.LEVEL_TYPE ? "term" : "unit";
        labels = new String[this.resultList.size()];
        for (int i = 0; i < labels.length; i++) {
            // The labels are resolved once here, so onDraw makes no resource lookups while
            // drawing.
            labels[i] = ConvertUtil.typeConvert(context, codes, names, this.resultList.get(i).get(key).toString(), false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 12 * density;
        float left = 40 * density;
        float right = getWidth() - 20 * density;
        float top = 40 * density;
        // The margins leave 40dp above the plot for the legend and 50dp below the axis for two
        // rows of labels.
        float bottom = getHeight() - 50 * density;
        paint.setTextSize(textSize);
        paint.setStrokeWidth(density);

        // y axis grid and labels
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i <= Y_STEPS; i++) {
            // Gridline i sits i/5 of the plot height above bottom. With top at 120 and bottom at
            // 1000, i = 2 gives 1000 - 880 × 2 / 5 = 648.
            float y = bottom - (bottom - top) * i / Y_STEPS;
            paint.setColor(i == 0 ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(Color.DKGRAY);
            String label = String.valueOf((int) (MAX_SCORE * i / Y_STEPS));
            // Each label ends 4dp left of the axis and is lowered by a third of the text size so
            // it sits roughly centred on its line.
            canvas.drawText(label, left - paint.measureText(label) - 4 * density, y + textSize / 3, paint);
        }
        canvas.drawLine(left, top, left, bottom, paint);

        // legend
        drawLegend(canvas, "成绩", SCORE_COLOR, left, top / 2);
        drawLegend(canvas, "班级平均", CLASS_COLOR, left + 80 * density, top / 2);

        int count = resultList.size();
        // Each test gets an equal slot and is drawn at its centre. With 600px between left and
        // right and 4 tests, step is 150 and the points are at left + 75, 225, 375 and 525.
        float step = (right - left) / count;
        for (int i = 0; i < count; i++) {
            float x = left + step * i + step / 2;
            paint.setColor(Color.DKGRAY);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(labels[i], x - paint.measureText(labels[i]) / 2, bottom + textSize * 1.5f, paint);
            String date = resultList.get(i).get("dateTime").toString();
            canvas.drawText(date, x - paint.measureText(date) / 2, bottom + textSize * 3f, paint);
        }
        // The score line is drawn before the class line, so the class line and its values paint
        // over the score where they overlap.
        drawSeries(canvas, "score", SCORE_COLOR, left, step, top, bottom);
        drawSeries(canvas, "classScore", CLASS_COLOR, left, step, top, bottom);
    }

    private void drawLegend(Canvas canvas, String name, int color, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(x + 4 * density, y, 4 * density, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(name, x + 12 * density, y + paint.getTextSize() / 3, paint);
    }

    /**
     * Draws the polyline of one value through the tests, a dot at each test and its value above it.
     */
    private void drawSeries(Canvas canvas, String key, int color, float left, float step, float top, float bottom) {
        int count = resultList.size();
        float[] xs = new float[count];
        float[] ys = new float[count];
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            // The value is parsed from its string form, so both a stored number and a numeric
            // string work.
            float value = Float.parseFloat(resultList.get(i).get(key).toString());
            xs[i] = left + step * i + step / 2;
            // Scaled against MAX_SCORE: a score of 90 on a plot from 120 to 1000 lands at 1000 -
            // 880 × 90 / 150 = 472.
            ys[i] = bottom - (bottom - top) * value / MAX_SCORE;
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(density);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(xs[i], ys[i], 3 * density, paint);
            String value = resultList.get(i).get(key).toString();
            // Each value is printed as stored, centred 6dp above its dot.
            canvas.drawText(value, xs[i] - paint.measureText(value) / 2, ys[i] - 6 * density, paint);
        }
    }
}
