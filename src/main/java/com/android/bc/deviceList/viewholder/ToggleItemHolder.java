/*
 * Binds one settings row made of a title, an on/off switch image, an optional beta badge, an
 * optional explanation line and a loading animation. Each bind redraws every view from the item,
 * because a recycled holder may still show an earlier item's state. Tapping the switch flips the
 * item's toggled flag, redraws the switch, and then notifies up to two inherited listeners with
 * the new value. Disabled items get a dimmer title and no click handler. While the item is
 * processing, the switch is disabled and the animation plays.
 */
package com.android.bc.deviceList.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.util.Utility;

public class ToggleItemHolder extends RemoteViewHolder<ToggleItem> {

    private TextView mTvRemoteToggle;
    private ImageView mImRemoteToggle;
    private View mVRemoteToggleLine;
    private LottieAnimationView mLoadView;
    private TextView mTvExplain;

    private ImageView mImBetaIcon;
    public ToggleItemHolder(View itemView) {
        super(itemView);
        findViews(itemView);
    }

    private void findViews(View view) {
        mTvRemoteToggle = view.findViewById(R.id.tv_remote_toggle);
        mImRemoteToggle = view.findViewById(R.id.im_remote_toggle);
        mVRemoteToggleLine = view.findViewById(com.mcu.bralerex.R.id.v_remote_toggle_line);
        mLoadView = view.findViewById(R.id.load_view);
        mTvExplain = view.findViewById(R.id.tv_explain);
        mImBetaIcon = view.findViewById(R.id.remote_toggle_beta_icon);
    }

    @Override
    public void bindViewData(ToggleItem item) {
        // The title colour depends on both night mode and the disabled flag. In night mode a
        // disabled title is drawn darker, and in day mode it is drawn lighter than normal text.
        if (Utility.getIsNightMode()) {
            mTvRemoteToggle.setTextColor(item.isDisabled() ?
                    0xFF424242 : 0xFFE1E1E1);
        } else {
            mTvRemoteToggle.setTextColor(item.isDisabled() ?
                    0xFF7F7F7F : 0xFF333333);
        }
        mTvRemoteToggle.setText(item.getTitle());
        setToggle(item.isToggled());
        mVRemoteToggleLine.setBackgroundResource(item.isBottomLineFill() ?
                com.mcu.bralerex.R.color.bg_02 : com.mcu.bralerex.R.drawable.divide_line_setting);
        mImBetaIcon.setVisibility(item.isBeta() ? View.VISIBLE : View.GONE);
        // While processing, the switch view is disabled so it takes no taps, and the animation
        // runs until a later bind with processing off cancels it.
        if (item.isProcessing()) {
            mLoadView.setVisibility(View.VISIBLE);
            mLoadView.playAnimation();
            mImRemoteToggle.setEnabled(false);
        } else {
            mLoadView.setVisibility(View.GONE);
            mLoadView.cancelAnimation();
            mImRemoteToggle.setEnabled(true);
        }

        // A disabled item clears the click handler instead of leaving it, so a recycled view
        // cannot fire for an item it no longer shows.
        if (!item.isDisabled()) {
            mImRemoteToggle.setOnClickListener(view -> {
                // The flag is flipped before either listener runs, so both receive the new state
                // rather than the old one.
                item.setIsToggled(!item.isToggled());
                setToggle(item.isToggled());

                // This listener is keyed by the item's sort index, whereas the one below is keyed
                // by its tag.
                if (mListenerDiff != null) {
                    mListenerDiff.onItemClick(item.getSortIndex(),item.isToggled(),null);
                }

                if (mListener != null) {
                    mListener.onItemEvent(item.getTag(), item.isToggled(), null);
                }
            });
        } else {
            mImRemoteToggle.setOnClickListener(null);
        }

        // TextUtils.isEmpty treats null as empty, so a missing explanation hides the line just as
        // an empty string does.
        if (!TextUtils.isEmpty(item.getExplain())) {
            mTvExplain.setVisibility(View.VISIBLE);
            mTvExplain.setText(item.getExplain());
        } else {
            mTvExplain.setVisibility(View.GONE);
        }
    }

    /**
     * The drawable is the only visual record of the state; callers must keep it in step with the
     * item's toggled flag.
     */
    private void setToggle(boolean isToggled) {
        mImRemoteToggle.setImageResource(isToggled ? com.mcu.bralerex.R.drawable.switch_on
                : com.mcu.bralerex.R.drawable.switch_off);
    }
}
