/*
 * Image view that shows a three-state check box: full, partial or empty. setCheckBoxType records
 * the state and swaps the drawable; the constructors set no image, so nothing is shown until it is
 * first called.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.bc.R;

public class CheckBoxImageView extends AppCompatImageView
{
    public static final int ALL = 0;
    public static final int SOME = 1;
    public static final int NO = 2;

    /**
     * Starts as NO and keeps whatever value is passed, even an unknown one, which is drawn as
     * empty.
     */
    private int mStatus = NO;

    public CheckBoxImageView(Context context) {
        this(context, null);
    }

    public CheckBoxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setBackGroundType(int status) {
        switch (status) {
            case ALL:
                setImageResource(R.drawable.list_box_full);
                break;
            case SOME:
                setImageResource(R.drawable.list_box_half);
                break;
            case NO:
            default:
                setImageResource(R.drawable.list_box_empty);
                break;
        }
    }

    public void setCheckBoxType(int status)
    {
        mStatus = status;
        setBackGroundType(status);
    }
}
