/*
 * Shows a selectable item with an icon, a label and a marker in one of three states: unselected,
 * selected with a check image, or in progress with a spinning image. setSelected maps onto
 * setStatus, and isOnProgress reads back the last status that was stored.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class RfItem extends FrameLayout {

    private View mContainer;
    private ImageView mIcon;
    private ImageView mSelectedView;
    private TextView mTv;

    private int mStatus;
    /**
     * These are the status values setStatus handles; any other value is still stored in mStatus
     * but changes no view.
     */
    public final static int STATUS_SELECTED = 0;
    public final static int STATUS_UNSELECTED = 1;
    public final static int STATUS_PROGRESS = 2;

    public RfItem(Context context) {
        super(context);
        initView(context);
    }

    public RfItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RfItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // View.inflate with this as root attaches the layout and returns this, so getChildAt(0) is
        // the layout's root, which carries the selected state.
        mContainer = ((ViewGroup) View.inflate(context, R.layout.rf_item, this)).getChildAt(0);
        mIcon = findViewById(R.id.rf_item_icon);
        mSelectedView = findViewById(R.id.rf_item_selected);
        mTv = findViewById(R.id.rf_item_text);
    }

    public void setItem(int iconRes, String text) {
        mIcon.setImageResource(iconRes);
        mTv.setText(text);
    }

    @Override
    public void setSelected(boolean select) {
        // The selected state goes to mContainer, not to this view, because the override does not
        // call super.
        setStatus(select ? STATUS_SELECTED : STATUS_UNSELECTED);
    }

    public void setStatus(int status){
        mStatus = status;
        switch (status){
            case STATUS_UNSELECTED:
                mContainer.setSelected(false);
                mSelectedView.setVisibility(GONE);
                break;
            case STATUS_PROGRESS:
                mContainer.setSelected(true);
                mSelectedView.setVisibility(VISIBLE);
                mSelectedView.setImageResource(com.mcu.bralerex.R.drawable.progress_black);
                // The STATUS_SELECTED branch clears this rotation before it swaps in the check
                // image.
                mSelectedView.startAnimation(Utility.getRotateProgressAnimation());
                break;
            case STATUS_SELECTED:
                mContainer.setSelected(true);
                mSelectedView.setVisibility(VISIBLE);
                mSelectedView.clearAnimation();
                mSelectedView.setImageResource(com.mcu.bralerex.R.drawable.rf_selected);
                break;
            default:
        }
    }

    public boolean isOnProgress(){
        return mStatus == STATUS_PROGRESS;
    }
}
