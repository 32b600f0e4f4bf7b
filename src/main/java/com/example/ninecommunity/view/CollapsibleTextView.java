/*
 * setDesc sets the text with no line limit, hides the toggle and sets needCheck. The next onLayout
 * reads the laid-out line count and, when it is over FOLDED_LINES, posts the change to the folded
 * state. After that, each click on the toggle flips folded and updates both the line limit and the
 * toggle's label.
 */
package com.example.ninecommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ninecommunity.R;

/**
 * A description folded to a few lines, with a toggle text below it that unfolds and folds it. The
 * toggle shows only when the description is longer than the folded lines.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    /** Lines shown while folded. */
    private static final int FOLDED_LINES = 3;

    private TextView descTv;
    private TextView descOpTv;
    private boolean folded = true;
    /** Set by setDesc; the next layout checks the line count of the new text. */
    private boolean needCheck = false;

    public CollapsibleTextView(Context context) {
        super(context);
        init(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.collapsible_textview, this);
        descTv = (TextView) view.findViewById(R.id.desc_tv);
        descOpTv = (TextView) view.findViewById(R.id.desc_op_tv);
        descOpTv.setOnClickListener(this);
    }

    /**
     * Shows desc folded; whether it needs the toggle is decided once it has been laid out.
     */
    public void setDesc(CharSequence desc, TextView.BufferType bufferType) {
        descTv.setText(desc, bufferType);
        // Starting unfolded means a short text needs no further change; only text found to be
        // longer than FOLDED_LINES is folded afterwards.
        descTv.setMaxLines(Integer.MAX_VALUE);
        descOpTv.setVisibility(View.GONE);
        folded = true;
        needCheck = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (needCheck) {
            // Cleared before the check, so the layout that the posted changes trigger does not
            // check again.
            needCheck = false;
            // getLineCount reflects the new text only after it has been laid out, which is why the
            // check waits for onLayout instead of running in setDesc.
            if (descTv.getLineCount() > FOLDED_LINES) {
                // Changing the views inside a layout pass would be lost, so do it afterwards.
                post(new Runnable() {
                    @Override
                    public void run() {
                        descTv.setMaxLines(FOLDED_LINES);
                        descOpTv.setText(R.string.desc_spread);
                        descOpTv.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // folded is still true after the posted fold, so the first click unfolds the text and
        // shows the shrink label.
        folded = !folded;
        descTv.setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
        descOpTv.setText(folded ? R.string.desc_spread : R.string.desc_shrinkup);
    }
}
