/*
 * Inflates a three-bar password strength indicator and a text line into this layout. On each
 * checkPasswordStrength call it scores the password and lights or dims the bars to match. The
 * score counts the character classes present and forces short passwords to weak. Scores of 1, 2
 * and 3 or more then map to the weak, medium and strong texts.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

/**
 * The UI for checking password strength.
 */
public class PasswordStrengthLayout extends android.widget.LinearLayout {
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
        // Inflating with this view as root attaches the layout's children to it and returns this
        // view, which is why the cast to LinearLayout holds.
        LinearLayout strengthLayout = (LinearLayout)LayoutInflater.from(this.getContext())
                .inflate(R.layout.password_strength_layout, this);
        mStrengthLow = (ImageView)strengthLayout.findViewById(R.id.password_strength_low);
        mStrengthMid = (ImageView)strengthLayout.findViewById(R.id.password_strength_mid);
        mStrengthHigh = (ImageView)strengthLayout.findViewById(R.id.password_strength_high);
        mStrengthText = (TextView)strengthLayout.findViewById(R.id.password_strength_text);
    }

    /**
     * One point each for digit, lowercase, uppercase and special character, giving 0 to 4.
     * Example: "abc123" scores 2 and shows medium. "aB1!" scores 4, but its length is 4, so it is
     * set to 1 and shows weak. If the score ends at 0, no branch matches, and the bars and text
     * keep their previous state.
     */
    public void checkPasswordStrength(String password) {
        int strength = 0;

        if (Utility.isContainNumber(password)) {
            strength++;
        }

        if (Utility.isContainLowerCase(password)) {
            strength++;
        }

        if (Utility.isContainUpperCase(password)) {
            strength++;
        }

        if (Utility.isContainSpecialCharacter(password)) {
            strength++;
        }

        // Replaces the count rather than capping it, so even an empty string reads as weak.
        if (password.length() < 6) {
            strength = 1;
        }

        if (strength == 1) {
            mStrengthLow.setAlpha(1f);
            // An alpha of 0.1 shows an unlit bar faintly instead of hiding it.
            mStrengthMid.setAlpha(0.1f);
            mStrengthHigh.setAlpha(0.1f);
            // The tip resource is a format pattern that takes the strength word as its argument.
            String str = String.format(Utility.getResString(R.string.password_strength_tip),
                                       Utility.getResString(R.string.common_password_weak));
            mStrengthText.setText(str);
        } else if (strength == 2) {
            mStrengthLow.setAlpha(1f);
            mStrengthMid.setAlpha(1f);
            mStrengthHigh.setAlpha(0.1f);
            String str = String.format(Utility.getResString(R.string.password_strength_tip),
                                       Utility.getResString(R.string.common_password_medium));
            mStrengthText.setText(str);
        } else if (strength >= 3) {
            mStrengthLow.setAlpha(1f);
            mStrengthMid.setAlpha(1f);
            mStrengthHigh.setAlpha(1f);
            String str = String.format(Utility.getResString(R.string.password_strength_tip),
                                       Utility.getResString(R.string.common_password_strong));
            mStrengthText.setText(str);
        }
    }
}
