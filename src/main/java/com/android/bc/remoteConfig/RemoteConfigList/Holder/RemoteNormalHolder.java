/*
 * Binds a plain text row: the title and description come from the model, taps on the sub layout go
 * to the model's delegate, and the divider is hidden on the bottom item.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListNormalModel;

public class RemoteNormalHolder extends RemoteListAbstractHolder<RemoteListNormalModel> {

    private TextView mItemTitleTv;
    private TextView mItemDescriptionTv;
    private View mBottomLineView;
    private LinearLayout mSubLayout;

    public RemoteNormalHolder(View view) {
        super(view);

        mItemTitleTv = view.findViewById(R.id.remote_config_normal_item_title_tv);
        mItemDescriptionTv = view.findViewById(R.id.remote_config_normal_item_description_tv);
        mBottomLineView = view.findViewById(R.id.remote_config_bottom_line);
        mSubLayout = view.findViewById(R.id.ll_item_sub);
    }

    @Override
    public void initHolder(RemoteListNormalModel model) {
        mItemTitleTv.setText(model.getTitle());
        mItemDescriptionTv.setText(model.getDescription());
        // The listener is replaced on each bind so a recycled row calls the delegate of its
        // current model. A null delegate makes the tap a no-op.
        mSubLayout.setOnClickListener(v -> {
            if (model.getDelegate() != null) {
                model.getDelegate().onItemClick();
            }
        });
        mBottomLineView.setVisibility(model.getIsBottomItem() ? View.GONE : View.VISIBLE);
    }

}
