/*
 * Keeps the typed digits in password and the dots in passBoxes in step, so password's length is
 * always the index of the next empty box. The keypad is filled from KEYS through an ArrayAdapter,
 * so a tap's position indexes straight into KEYS. Reaching six digits clears nothing: further
 * digit taps are ignored until a delete or clearData shortens the input.
 */
package com.example.ninecommunity.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.example.ninecommunity.R;
import com.example.ninecommunity.activity.basic.FindPwdActivity;
import com.example.ninecommunity.interfaces.OnPasswordInputFinish;

/**
 * Bottom dialog for the six-digit pay password: six boxes that show a dot per entered digit and a
 * digit keypad with a delete key. Entering the sixth digit hands the six digits to the
 * OnPasswordInputFinish listener; the dialog stays open until the caller dismisses it. The
 * "forgotten" link closes it and opens FindPwdActivity for the pay password.
 */
public class PasswordDialog extends Dialog {
    /**
     * Sizes both the box array and the cap on typed digits; boxIds in the constructor must list
     * exactly this many ids.
     */
    private static final int LENGTH = 6;
    /** Keypad labels in grid order; the blank key does nothing. */
    private static final String[] KEYS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除" };
    /**
     * Position of the last label in KEYS; it must follow any change to KEYS' order.
     */
    private static final int DELETE_KEY = 11;

    private final TextView[] passBoxes = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onPasswordInputFinish;

    public PasswordDialog(Context context) {
        super(context);
        // Must run before setContentView, because a window feature can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_popup_bottom);
        Window window = getWindow();
        // A transparent background, bottom gravity and a full-width layout make the content sit as
        // a sheet along the bottom edge of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int[] boxIds = { R.id.tv_pass1, R.id.tv_pass2, R.id.tv_pass3, R.id.tv_pass4, R.id.tv_pass5, R.id.tv_pass6 };
        for (int i = 0; i < LENGTH; i++) {
            passBoxes[i] = (TextView) findViewById(boxIds[i]);
        }
        findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_forgetPwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                getContext().startActivity(new Intent(getContext(), FindPwdActivity.class).putExtra("isChangePayPwd", true));
            }
        });
        GridView keyboard = (GridView) findViewById(R.id.gv_keybord);
        keyboard.setAdapter(new ArrayAdapter<String>(context, R.layout.item_gride, R.id.btn_keys, KEYS));
        keyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes the last digit first and then blanks the box at the new length, which is
                // where that digit's dot was. For example, with 4 digits the length drops to 3 and
                // passBoxes[3] is cleared. On empty input it does nothing.
                if (position == DELETE_KEY) {
                    if (password.length() > 0) {
                        password.deleteCharAt(password.length() - 1);
                        passBoxes[password.length()].setText("");
                    }
                } else if (KEYS[position].length() > 0 && password.length() < LENGTH) {
                    // The dot goes into the box at the current length before the append, so the
                    // third digit lands in passBoxes[2]. The blank key at position 9 fails the
                    // label check and is ignored.
                    passBoxes[password.length()].setText("●");
                    password.append(KEYS[position]);
                    // Fires only on the tap that brings the input to six digits; if no listener is
                    // set, the digits simply stay.
                    if (password.length() == LENGTH && onPasswordInputFinish != null) {
                        onPasswordInputFinish.inputFinish(password.toString());
                    }
                }
            }
        });
    }

    /**
     * Sets the listener called with the six digits when the sixth one is entered.
     */
    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    /**
     * Empties the entered digits and the six boxes.
     */
    public void clearData() {
        // With the length back at 0, the next digit goes into the first box again.
        password.setLength(0);
        for (TextView box : passBoxes) {
            box.setText("");
        }
    }
}
