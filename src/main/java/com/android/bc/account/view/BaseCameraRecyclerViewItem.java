/*
 * LinearLayout that wraps the base camera list row layout and offers setters for its two icons,
 * its title and the right icon's visibility. Only the constructors taking a LinearLayout or a View
 * look up the child views. The setters therefore need one of those two; the other constructors
 * leave the fields null.
 */
package com.android.bc.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;

public class BaseCameraRecyclerViewItem extends LinearLayout {
    private ImageView leftImageView;
    private TextView title;
    private ImageView rightImageView;

    public BaseCameraRecyclerViewItem(Context context) {
        super(context);
    }

    public BaseCameraRecyclerViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the row into this view but binds no fields.
        LayoutInflater.from(context).inflate(R.layout.base_carmera_list_recyclerview_item, this, true);
    }

    public BaseCameraRecyclerViewItem(Context context, LinearLayout view) {
        super(context);
        // Inflates into the given container rather than into this view. With attachToRoot true the
        // container itself is returned, so the lookups search the whole container and find the
        // first match.
        View root = LayoutInflater.from(context).inflate(R.layout.base_carmera_list_recyclerview_item, view, true);
        leftImageView = root.findViewById(R.id.base_camera_list_item_left_image);
        title = root.findViewById(R.id.base_carmera_list_item_tile);
        rightImageView = root.findViewById(R.id.base_carmera_list_item_right_image);
    }

    /**
     * Binds to a row that is already inflated; this view's own children stay empty.
     */
    public BaseCameraRecyclerViewItem(Context context, View root) {
        super(context);
        leftImageView = root.findViewById(R.id.base_camera_list_item_left_image);
        title = root.findViewById(R.id.base_carmera_list_item_tile);
        rightImageView = root.findViewById(R.id.base_carmera_list_item_right_image);
    }

    public BaseCameraRecyclerViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftImageView(int res) {
        leftImageView.setImageResource(res);
    }

    public void setRightImageView(int res) {
        rightImageView.setImageResource(res);
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    public void setRightImageViewVisible(int visible) {
        rightImageView.setVisibility(visible);
    }
}
