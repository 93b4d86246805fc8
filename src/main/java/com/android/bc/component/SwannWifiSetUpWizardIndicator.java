/*
 * Inflates a four-step wizard header and marks progress by setting the selected state on each
 * step's image and number views. showStep(n) selects every step from one up to n. hideStepThree
 * collapses the third step's image, the divider and the fourth number. After that,
 * showStep(SHOW_STEP_FOUR) selects the third number instead of the fourth, so hideStepThree must
 * come first for the short layout to be honoured. Nothing in the class ever clears a selection.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class SwannWifiSetUpWizardIndicator extends RelativeLayout {

    private TextView mStepFour;

    private ImageView mStepOneNum, mStepTwoNum, mStepThreeNum, mStepFourNum;

    private View mStepThreeDivider;

    /**
     * Set only by hideStepThree; showStep(SHOW_STEP_FOUR) reads it to choose which number view
     * marks the last step.
     */
    private boolean mIsStepThreeHidden;

    private ImageView mStepOneImage;

    private ImageView mStepTwoImage;

    private ImageView mStepThreeImage;

    /**
     * Values accepted by showStep; any other value falls into the default branch and changes
     * nothing.
     */
    public static final int SHOW_STEP_ONE = 1;
    public static final int SHOW_STEP_TWO = 2;
    public static final int SHOW_STEP_THREE = 3;
    public static final int SHOW_STEP_FOUR = 4;

    public SwannWifiSetUpWizardIndicator(Context context) {
        super(context);
        init();
    }

    public SwannWifiSetUpWizardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwannWifiSetUpWizardIndicator(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.swann_wifi_set_up_wizard_title, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header fills the width and keeps its
        // own height. The layout was inflated with a null root, so these are the params that
        // apply.
        addView(view, new RelativeLayout.LayoutParams(-1, -2));
        mStepOneImage = view.findViewById(R.id.wizard_step_one);
        mStepTwoImage = view.findViewById(R.id.wizard_step_two);
        mStepThreeImage = view.findViewById(R.id.wizard_step_three);
        mStepFour = view.findViewById(R.id.wizard_step_four);
        mStepOneNum = view.findViewById(R.id.step_one_num);
        mStepTwoNum = view.findViewById(R.id.step_two_num);
        mStepThreeNum = view.findViewById(R.id.step_three_num);
        mStepFourNum = view.findViewById(R.id.step_four_num);
        mStepThreeDivider = view.findViewById(R.id.step_three_divider);
        mIsStepThreeHidden = false;
    }

    /**
     * Each case also selects every earlier step; for example, showStep(3) selects the images and
     * numbers of steps one to three. Selection is only ever turned on, so calling a lower step
     * later leaves the higher ones still selected.
     */
    public void showStep(int toStep) {
        switch (toStep) {
            default:
                break;
            case SHOW_STEP_FOUR:
                mStepOneImage.setSelected(true);
                mStepOneNum.setSelected(true);
                mStepTwoImage.setSelected(true);
                mStepTwoNum.setSelected(true);
                // Step four is a TextView with no image, so it is marked by recolouring its text
                // rather than by selection.
                mStepFour.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                // With step three hidden, the third number view stands for the final step.
                // Otherwise step three's image and number and the fourth number are all selected.
                if (mIsStepThreeHidden) {
                    mStepThreeNum.setSelected(true);
                } else {
                    mStepFourNum.setSelected(true);
                    mStepThreeImage.setSelected(true);
                    mStepThreeNum.setSelected(true);
                }
                return;

            case SHOW_STEP_THREE:
                mStepOneImage.setSelected(true);
                mStepOneNum.setSelected(true);
                mStepTwoImage.setSelected(true);
                mStepTwoNum.setSelected(true);
                mStepThreeImage.setSelected(true);
                mStepThreeNum.setSelected(true);
                return;

            case SHOW_STEP_TWO:
                mStepOneImage.setSelected(true);
                mStepOneNum.setSelected(true);
                mStepTwoImage.setSelected(true);
                mStepTwoNum.setSelected(true);
                return;

            case SHOW_STEP_ONE:
                mStepOneImage.setSelected(true);
                mStepOneNum.setSelected(true);
                return;
        }
    }

    /**
     * Leaves mStepThreeNum visible and only affects later showStep calls; views that are already
     * selected stay selected.
     */
    public void hideStepThree() {
        mIsStepThreeHidden = true;
        mStepThreeImage.setVisibility(View.GONE);
        mStepThreeDivider.setVisibility(View.GONE);
        mStepFourNum.setVisibility(View.GONE);
    }

    public TextView getStepFour() {
        return mStepFour;
    }

    public ImageView getStepFourNum() {
        return mStepFourNum;
    }

    public ImageView getStepOneImage() {
        return mStepOneImage;
    }

    public ImageView getStepOneNum() {
        return mStepOneNum;
    }

    public ImageView getStepThreeImage() {
        return mStepThreeImage;
    }

    public ImageView getStepThreeNum() {
        return mStepThreeNum;
    }

    public ImageView getStepTwoImage() {
        return mStepTwoImage;
    }

    public ImageView getStepTwoNum() {
        return mStepTwoNum;
    }
}
