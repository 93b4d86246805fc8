/*
 * Shows a three-bar password strength meter with a text label. checkPasswordStrength scores the
 * password, then sets each bar to full or faint opacity and fills the label from a format string.
 * The bar and label views are looked up once in init, after the layout is inflated into this view.
 */
package com.bc.library.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bc.library.R;
import com.bc.library.extension.StringExtKt;

public class PasswordStrengthLayout extends LinearLayout {
    private ImageView mStrengthLow;
    private ImageView mStrengthMid;
    private ImageView mStrengthHigh;
    private TextView mStrengthText;

    public PasswordStrengthLayout(Context context) {
        super(context);
        init();
    }

    public PasswordStrengthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordStrengthLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this view as the root attaches the layout's content here and returns this
        // view, so the ids below are found among its children.
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.password_strength_layout, this);

        mStrengthLow = view.findViewById(R.id.password_strength_low);
        mStrengthMid = view.findViewById(R.id.password_strength_mid);
        mStrengthHigh = view.findViewById(R.id.password_strength_high);
        mStrengthText = view.findViewById(R.id.password_strength_text);
    }

    public void checkPasswordStrength(String password) {
        // The level counts the character classes present, from 0 to 4: digits, lower case, upper
        // case and special characters. For example, abcDEF12 has three classes and is rated
        // medium.
        int level = 0;
        if (StringExtKt.isContainNumber(password)) {
            level++;
        }
        if (StringExtKt.isContainLowerCase(password)) {
            level++;
        }
        if (StringExtKt.isContainUpperCase(password)) {
            level++;
        }
        if (StringExtKt.isContainSpecialCharacter(password)) {
            level++;
        }
        // Any password shorter than 8 characters is forced to level 1 whatever its classes, so
        // Ab1! is rated weak.
        if (password.length() < 8) {
            level = 1;
        }
        // Level 0 matches no case, so the bars and label keep whatever they showed before.
        switch (level) {
            case 1:
            case 2:{
                // Opaque bars mark the reached level, and the rest are dimmed to 0.1 alpha.
                mStrengthLow.setAlpha(1.0f);
                mStrengthMid.setAlpha(0.1f);
                mStrengthHigh.setAlpha(0.1f);

                String text = String.format(getContext().getString(com.bc.resources.R.string.password_strength_tip),
                        getContext().getString(com.bc.resources.R.string.common_password_weak));

                mStrengthText.setText(text);
            }break;
            case 3:{
                mStrengthLow.setAlpha(1.0f);
                mStrengthMid.setAlpha(1.0f);
                mStrengthHigh.setAlpha(0.1f);

                String text = String.format(getContext().getString(com.bc.resources.R.string.password_strength_tip),
                        getContext().getString(com.bc.resources.R.string.common_password_medium));

                mStrengthText.setText(text);
            }break;
            case 4:{
                mStrengthLow.setAlpha(1.0f);
                mStrengthMid.setAlpha(1.0f);
                mStrengthHigh.setAlpha(1.0f);

                String text = String.format(getContext().getString(com.bc.resources.R.string.password_strength_tip),
                        getContext().getString(com.bc.resources.R.string.common_password_strong));

                mStrengthText.setText(text);
            }break;
        }
    }
}
