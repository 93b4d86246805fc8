/*
 * Binds a scene row by setting its icon resource and title from the item.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.SceneItem;

public class SceneHolder extends AbsViewHolder<SceneItem>
{
    private ImageView imIcon;
    private TextView  tvTitle;

    public SceneHolder(View itemView)
    {
        super(itemView);
        imIcon = itemView.findViewById(R.id.im_icon);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindViewData(SceneItem data)
    {
        imIcon.setImageResource(data.getIconRes());
        tvTitle.setText(data.getTitle());
    }
}
