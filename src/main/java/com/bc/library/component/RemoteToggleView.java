/*
 * Renders one settings row with a title, an optional explanation, an on/off switch image, a
 * divider line and a loading animation, all inflated from a layout into this FrameLayout. The
 * on/off state lives only in the switch image's selected flag. setIsToggleOn writes that flag and
 * swaps the drawable, and getIsToggleOn and switchToggle read it back. A click on the image flips
 * the state first and then reports the new value to the registered listener. setIsLoading blocks
 * those clicks while an operation is pending.
 */
package com.bc.library.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bc.library.R;

public class RemoteToggleView extends FrameLayout {

    /**
     * The switch image; its selected flag is the row's only record of on/off state.
     */
    private ImageView mImRemoteToggle;
    private TextView mTvRemoteToggle;
    private TextView mExplainTv;
    private View mVRemoteToggleLine;
    private LottieAnimationView mLoadView;
    private View mFlContainer;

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
        // attachToRoot is true, so the layout becomes this row's children and the lookups below
        // search only this row. Every constructor runs this, so the fields are set before any
        // setter can be called.
        View view = LayoutInflater.from(context).inflate(R.layout.toggle_item, this, true);
        mTvRemoteToggle = view.findViewById(R.id.tv_remote_toggle);
        mExplainTv = view.findViewById(R.id.tv_explain);
        mImRemoteToggle = view.findViewById(R.id.im_remote_toggle);
        mVRemoteToggleLine = view.findViewById(R.id.v_remote_toggle_line);
        mLoadView = view.findViewById(R.id.load_view);
        mFlContainer = view.findViewById(R.id.fl_container);
    }


    public void setData(@StringRes int toggleTitleStringRes, boolean isToggle, boolean isBottom) {
        mTvRemoteToggle.setText(toggleTitleStringRes);
        setIsToggleOn(isToggle);
        setIsBottomItem(isBottom);
    }

    /**
     * Unlike the other overloads, this one always makes the explanation visible, even when an
     * earlier call hid it.
     */
    public void setData(@StringRes int toggleTitleStringRes, @StringRes int explainStringRes, boolean isToggle, boolean isBottom) {
        mTvRemoteToggle.setText(toggleTitleStringRes);
        setIsToggleOn(isToggle);
        mExplainTv.setVisibility(VISIBLE);
        mExplainTv.setText(explainStringRes);
        setIsBottomItem(isBottom);
    }

    public void setData(String toggleTitleStringRes, boolean isToggle, boolean isBottom, String explainStringRes) {
        mTvRemoteToggle.setText(toggleTitleStringRes);
        setIsToggleOn(isToggle);
        setIsBottomItem(isBottom);
        // Null or empty hides the explanation, so reusing a row for an item without one also
        // clears the old text from view.
        if (TextUtils.isEmpty(explainStringRes)) {
            mExplainTv.setVisibility(GONE);
        } else {
            mExplainTv.setVisibility(VISIBLE);
            mExplainTv.setText(explainStringRes);
        }
    }

    public void setIsToggleOn(boolean isToggleOn) {
        // The selected flag and the drawable are set together, so the image shown always matches
        // what getIsToggleOn returns.
        mImRemoteToggle.setSelected(isToggleOn);
        mImRemoteToggle.setImageResource(isToggleOn ? com.bc.resources.R.drawable.switch_on : com.bc.resources.R.drawable.switch_off);
    }

    public void setIsBottomItem(boolean isBottomItem) {
        // The last row gets a plain bg_02 colour on its line instead of the divider drawable; the
        // line itself stays visible.
        mVRemoteToggleLine.setBackgroundResource(isBottomItem ? com.bc.resources.R.color.bg_02 : com.bc.resources.R.drawable.divide_line_setting);
    }

    public boolean getIsToggleOn() {
        return mImRemoteToggle.isSelected();
    }

    public void setOnToggleItemClickListener(final OnToggleItemClickListener onToggleItemClickListener) {
        // A null listener is only logged, and any listener set earlier stays attached.
        if (onToggleItemClickListener == null) {
            Log.e(this.getClass().getName(), "(setOnToggleItemClickListener) --- onToggleItemClickListener is null");
            return;
        }
        mImRemoteToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToggleItemClickListener != null) {
                    // The state is flipped before the callback, so isOn is the new value; for
                    // example, a row that was off reports true.
                    boolean isOn = switchToggle();
                    onToggleItemClickListener.onItemClick(v, isOn);
                }
            }
        });
    }

    public boolean switchToggle() {
        // Returns the new state by reading the flag back; calling it twice restores the original
        // state.
        setIsToggleOn(!mImRemoteToggle.isSelected());
        return mImRemoteToggle.isSelected();
    }

    public void setIsLoading(boolean loading) {
        // Disabling the image stops clicks from flipping the state while loading; the animation
        // plays only while it is visible.
        mImRemoteToggle.setEnabled(!loading);
        if (loading) {
            mLoadView.setVisibility(VISIBLE);
            mLoadView.playAnimation();
        } else {
            mLoadView.setVisibility(GONE);
            mLoadView.cancelAnimation();
        }
    }

    public void hideBottomLine() {
        mVRemoteToggleLine.setVisibility(GONE);
    }

    public void hideItemBackground() {
        // Removes the container's background entirely; the two setters below replace it with a
        // colour or a drawable resource instead.
        mFlContainer.setBackground(null);
    }

    public void setBackgroundColorRes(int res) {
        mFlContainer.setBackgroundColor(ContextCompat.getColor(getContext(), res));
    }

    public void setBackgroundDrawableRes(int res) {
        mFlContainer.setBackgroundResource(res);
    }


    public interface OnToggleItemClickListener {
        void onItemClick(View view, boolean isOnOff);
    }
}
