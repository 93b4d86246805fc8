/*
 * A toggleable card that shows one motion type title with an optional beta icon. Its selected
 * state drives the card's stroke color and the title color. A click first asks the delegate
 * whether the new state is allowed and flips selection only if it agrees, so the delegate can veto
 * a change.
 */
package com.android.bc.player;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class PlaybackFileMotionTypeSelectView extends LinearLayout {
    private TextView mMotionTypeTv;
    private ImageView mBetaIcon;

    private LinearLayout mCardView;

    /**
     * Read at click time, so it can be assigned after initListener without losing clicks; null
     * means every click toggles.
     */
    private PlaybackFileMotionTypeSelectViewDelegate mDelegate;

    public PlaybackFileMotionTypeSelectView(Context context) {
        this(context, null);
    }

    public PlaybackFileMotionTypeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackFileMotionTypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initListener();
    }

    /**
     * The delegate is assigned last, and setSelected here applies the initial look without
     * consulting it.
     */
    public PlaybackFileMotionTypeSelectView(Context context, String motionTypeTitle, boolean isSelected, boolean showBeta, PlaybackFileMotionTypeSelectViewDelegate delegate) {
        super(context);
        init(context);
        setSelected(isSelected);
        initListener();
        mMotionTypeTv.setText(motionTypeTitle);
        mBetaIcon.setVisibility(showBeta ? View.VISIBLE : View.GONE);
        mDelegate = delegate;
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.playback_file_motion_type_select_view_layout, this, true);

        mMotionTypeTv = rootView.findViewById(R.id.motion_type_tv);
        mCardView = rootView.findViewById(R.id.card_view_layout);
        mBetaIcon = rootView.findViewById(R.id.ivScheduleBetaIcon);

        // Applies the look for whatever selected state the view has at this point.
        setStroke();
    }

    private void initListener() {
        this.setOnClickListener(v -> {
            if (mDelegate != null) {
                // Passes the state being requested, for example true when an unselected card is
                // tapped; a false return leaves selection and colors unchanged.
                boolean canPerformClick = mDelegate.onItemClick(!isSelected());
                if (!canPerformClick) {
                    return;
                }
            }
            this.setSelected(!this.isSelected());
            setStroke();
        });
    }

    /**
     * Recolors the card's 4 px stroke and the title. Selected uses b_6; unselected uses opaque
     * 0xFF424242 in night mode or white in day mode, with matching gray or primary text.
     */
    private void setStroke() {
        try {
            if (this.isSelected()) {
                GradientDrawable gradientDrawable = (GradientDrawable) mCardView.getBackground();
                gradientDrawable.setStroke(4, getContext().getResources().getColor(com.mcu.bralerex.R.color.b_6));
                mMotionTypeTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            } else {
                GradientDrawable gradientDrawable = (GradientDrawable) mCardView.getBackground();
                gradientDrawable.setStroke(4, Utility.getIsNightMode() ? 0xFF424242 : 0xFFFFFFFF);
                mMotionTypeTv.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(com.mcu.bralerex.R.color.gray_4) : Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every selection change, whether from a click or from outside code, goes through here and
     * repaints.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setStroke();
    }

    public interface PlaybackFileMotionTypeSelectViewDelegate {
        /**
         * 移动标签切换点击事件拦截
         *
         * @param isSelectMotionType true：选中；false：取消选中；
         * @return true: 可以执行正常事件； false：不执行；
         */
        boolean onItemClick(boolean isSelectMotionType);
    }
}
