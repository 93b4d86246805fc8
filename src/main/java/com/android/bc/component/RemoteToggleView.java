/*
 * A settings row with a label, an optional explanation line, an on/off switch image, a divider and
 * a loading indicator, inflated from one layout into this frame. The switch state is stored only
 * as the image's selected flag. setIsToggleOn writes it and swaps the drawable, getIsToggleOn
 * reads it, and switchToggle flips it. A click on the image flips the state first and then reports
 * the new state to the registered listener. While setIsLoading(true) is in effect, the image is
 * disabled and the loading view animates.
 */
package com.android.bc.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;

public class RemoteToggleView extends FrameLayout {


    private TextView mTvRemoteToggle;
    private TextView mExplainTv;
    private ImageView mImRemoteToggle;
    private View mVRemoteToggleLine;
    private LoadingImage mLoadView;

    public RemoteToggleView(Context context) {
        super(context);
        init(context);
    }

    public RemoteToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RemoteToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attached to this view, so the layout's children become children of this frame, and the
        // lookups below search that tree.
        View view = LayoutInflater.from(context).inflate(R.layout.toggle_item, this, true);
        mTvRemoteToggle = view.findViewById(R.id.tv_remote_toggle);
        mExplainTv = view.findViewById(R.id.tv_explain);
        mImRemoteToggle = view.findViewById(R.id.im_remote_toggle);
        mVRemoteToggleLine = view.findViewById(R.id.v_remote_toggle_line);
        mLoadView = view.findViewById(R.id.load_view);
    }

    /**
     * id is a string resource. Unlike the other overload, this one leaves the explanation view as
     * it was.
     */
    public void setData(int id, boolean isToggleOn, boolean isBottomItem)
    {
        mTvRemoteToggle.setText(id);
        setIsToggleOn(isToggleOn);
        setIsBottomItem(isBottomItem);
    }

    public void setData(String name, boolean isToggleOn, boolean isBottomItem, String explain)
    {
        mTvRemoteToggle.setText(name);
        setIsToggleOn(isToggleOn);
        setIsBottomItem(isBottomItem);
        // Null or empty text hides the explanation and frees its space; any other text shows it.
        if (TextUtils.isEmpty(explain))
        {
            mExplainTv.setVisibility(GONE);
        }
        else
        {
            mExplainTv.setVisibility(VISIBLE);
            mExplainTv.setText(explain);
        }

    }

    public void setIsToggleOn(boolean isToggleOn)
    {
        // The selected flag is the stored state that getIsToggleOn and switchToggle read, so it
        // must change together with the drawable.
        mImRemoteToggle.setSelected(isToggleOn);
        if (isToggleOn)
        {
            mImRemoteToggle.setImageResource(R.drawable.switch_on);
        }
        else
        {
            mImRemoteToggle.setImageResource(R.drawable.switch_off);
        }
    }

    public void setIsBottomItem(boolean isBottomItem)
    {
        // The bottom row gets a plain G2 fill in place of the divider drawable used between rows.
        mVRemoteToggleLine.setBackgroundResource(isBottomItem ? R.color.G2 : R.drawable.divide_line_setting);
    }

    public boolean getIsToggleOn()
    {
        return mImRemoteToggle.isSelected();
    }

    public void setOnToggleItemClickListener(final OnToggleItemClickListener onToggleItemClickListener)
    {
        // A null listener is refused and logged, and any listener already set stays in place.
        if (onToggleItemClickListener == null)
        {
            Log.e(this.getClass().getName(), "(setOnToggleItemClickListener) --- onToggleItemClickListener is null");
            return;
        }
        mImRemoteToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToggleItemClickListener != null)
                {
                    // The state is flipped before the callback, so the listener gets the new
                    // value. For example, a tap on a switch that was off passes true.
                    boolean isToggleOn = switchToggle();
                    onToggleItemClickListener.onItemClick(v, isToggleOn);
                }
            }
        });
    }

    /**
     * Returns the state after flipping, so two calls in a row restore the original state.
     */
    public boolean switchToggle()
    {
		setIsToggleOn(!mImRemoteToggle.isSelected());
		return mImRemoteToggle.isSelected();
    }



    public interface OnToggleItemClickListener
    {
        void onItemClick(View view, boolean isToggleOn);
    }


    public void setIsLoading(boolean isLoading)
    {
        // A disabled image does not deliver clicks, so the state cannot be flipped while loading
        // is shown.
        mImRemoteToggle.setEnabled(!isLoading);
        if (isLoading)
        {
            mLoadView.setVisibility(VISIBLE);
            mLoadView.startAnimation();
        }
        else
        {
            mLoadView.setVisibility(GONE);
            mLoadView.stopAnimation();
        }
    }
}
