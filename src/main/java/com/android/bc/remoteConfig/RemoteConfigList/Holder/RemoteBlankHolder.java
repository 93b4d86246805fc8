/*
 * Binds a blank separator row: when the model has a non-empty title, the title is shown along with
 * its container, and otherwise both are cleared and the container is hidden.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteBlankModel;

public class RemoteBlankHolder extends RemoteListAbstractHolder<RemoteBlankModel> {

    private TextView mTvTitle;
    private View mBlankView;

    public RemoteBlankHolder(View view) {
        super(view);

        mTvTitle = view.findViewById(R.id.remote_config_blank_item_title);
        mBlankView = view.findViewById(R.id.remote_config_blank_item);
    }

    @Override
    public void initHolder(RemoteBlankModel model) {
        if (!TextUtils.isEmpty(model.getTitle())) {
            mTvTitle.setText(model.getTitle());
            mBlankView.setVisibility(View.VISIBLE);
        } else {
            // The text is reset as well as hidden so a recycled view does not keep a previous
            // model's title, and GONE makes the row take no layout space.
            mTvTitle.setText("");
            mBlankView.setVisibility(View.GONE);
        }
    }

}
