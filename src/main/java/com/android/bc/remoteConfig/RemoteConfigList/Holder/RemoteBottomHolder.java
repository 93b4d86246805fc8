/*
 * Binds a bottom-style list row: the title, description and right-side subtitle are copied from
 * the model, taps on the sub layout go to the model's delegate, and the divider is hidden on the
 * row flagged as the bottom item.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.bc.R;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListBottomModel;

public class RemoteBottomHolder extends RemoteListAbstractHolder<RemoteListBottomModel> {

    private TextView mItemTitleTv;
    private TextView mItemDescriptionTv;
    private View mBottomLineView;
    private ConstraintLayout mSubLayout;
    private TextView mSubTitleTv;

    public RemoteBottomHolder(View view) {
        super(view);

        mItemTitleTv = view.findViewById(R.id.remote_config_normal_item_title_tv);
        mItemDescriptionTv = view.findViewById(R.id.remote_config_normal_item_sub_title_tv);
        mBottomLineView = view.findViewById(R.id.remote_config_bottom_line);
        mSubLayout = view.findViewById(R.id.ll_item_sub);
        mSubTitleTv = view.findViewById(R.id.tv_sub_right);
    }

    @Override
    public void initHolder(RemoteListBottomModel model) {
        mItemTitleTv.setText(model.getTitle());
        mItemDescriptionTv.setText(model.getDescription());
        // A new listener is set on every bind and reads the delegate only at click time, so a null
        // delegate makes the tap do nothing.
        mSubLayout.setOnClickListener(v -> {
            if (model.getDelegate() != null) {
                model.getDelegate().onItemClick();
            }
        });
        // The divider shows under every row except the one whose model reports getIsBottomItem as
        // true.
        mBottomLineView.setVisibility(model.getIsBottomItem() ? View.GONE : View.VISIBLE);
        mSubTitleTv.setText(model.getSubTitle());
    }

}
