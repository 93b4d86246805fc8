/*
 * Binds a navigation-style settings row: a title, a right-hand value text, an optional left icon,
 * an explanation line, a next arrow and an auth tip icon. A click on the row notifies two
 * listeners from the base class: first the sort-index listener, then the tag-based event listener.
 * The item may also supply its own click listener for the inner background view.
 */
package com.android.bc.deviceList.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.RemoteSubItem;

public class RemoteSubHolder extends RemoteViewHolder<RemoteSubItem> {
    private TextView mTvRemoteSub;
    private View mRlRemoteEditBg;
    private TextView mTvSubRight;
    private View mVRemoteSubLine;
    private final View mImRight;
    private final TextView mTvExplain;
    private ImageView mTextLeftImageView;

    private View mBetaView;

    private ImageView mAuthTipIcon;


    public RemoteSubHolder(View itemView) {
        super(itemView);
        mTvRemoteSub = itemView.findViewById(R.id.tv_remote_sub);
        mRlRemoteEditBg = itemView.findViewById(R.id.rl_remote_sub_bg);
        mTvSubRight = itemView.findViewById(R.id.tv_sub_right);
        mVRemoteSubLine = itemView.findViewById(R.id.v_remote_sub_line);
        mImRight = itemView.findViewById(R.id.right_image_button);
        mTvExplain = itemView.findViewById(R.id.tv_explain);
        mTextLeftImageView = itemView.findViewById(R.id.text_left_image_view);
        mBetaView = itemView.findViewById(R.id.remote_toggle_beta_icon);
        mAuthTipIcon = itemView.findViewById(R.id.ivAuthTipIcon);
    }

    @Override
    public void bindViewData(RemoteSubItem item) {
        mVRemoteSubLine.setBackgroundResource(item.isBottomLineFill() ? com.mcu.bralerex.R.color.bg_02 : com.mcu.bralerex.R.drawable.divide_line_setting);
        // This listener goes on the inner background view, not on the whole row; a null value
        // leaves any earlier listener attached.
        if(item.getOnClickListener() != null){
            mRlRemoteEditBg.setOnClickListener(item.getOnClickListener());
        }
        mTvRemoteSub.setText(item.getTitle());
        mTvSubRight.setText(item.getRightText());
        // INVISIBLE keeps the arrow's space, so the right text stays aligned on rows without an
        // arrow.
        mImRight.setVisibility(item.isHideNext() ? View.INVISIBLE : View.VISIBLE);
        // A drawable value of -1 means there is no left icon.
        if (-1 != item.getTextLeftDrawable()) {
            mTextLeftImageView.setVisibility(View.VISIBLE);
            mTextLeftImageView.setImageResource(item.getTextLeftDrawable());
        } else {
            mTextLeftImageView.setVisibility(View.GONE);
        }

        // Either listener may be null; when both are set, the sort-index callback runs before the
        // tag callback.
        itemView.setOnClickListener(view -> {
            if (mListenerDiff != null) {
                mListenerDiff.onItemClick(item.getSortIndex(), false, null);
            }
            if (mListener != null) {
                mListener.onItemEvent(item.getTag(), false, null);
            }

        });
        // An empty or null explanation hides the line, so it takes no space.
        if (!TextUtils.isEmpty(item.getExplain())) {
            mTvExplain.setVisibility(View.VISIBLE);
            mTvExplain.setText(item.getExplain());
        } else {
            mTvExplain.setVisibility(View.GONE);
        }
        // The right text is made neither selectable nor enabled, so it does not take touches meant
        // for the row.
        mTvSubRight.setTextIsSelectable(false);
        mTvSubRight.setEnabled(false);
        // findViewById returns null when the inflated layout has no view with this id, so the icon
        // is optional.
        if (null != mAuthTipIcon) {
            mAuthTipIcon.setVisibility(item.isShowAuthTip() ? View.VISIBLE : View.GONE);
        }
    }
}
