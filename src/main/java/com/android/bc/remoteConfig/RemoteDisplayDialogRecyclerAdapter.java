/*
 * Shows a fixed list of six rows labeled with the on-screen text positions, top left through
 * bottom right, and reports taps to a delegate. Each row's label comes from its position in
 * setTitle, not from any data passed in. The row at unClickableIndex is drawn dimmed and disabled
 * and gets no click handler. The row at selectIndex starts out selected with its check image
 * visible. A tap toggles only that row's own selected state and image, then passes its position to
 * the delegate.
 */
package com.android.bc.remoteConfig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

public class RemoteDisplayDialogRecyclerAdapter
        extends RecyclerView.Adapter<RemoteDisplayDialogRecyclerAdapter.ViewHolder> {
    /**
     * Must match the six cases in setTitle; a position outside 0 to 5 would get no label.
     */
    private static final int ItemsNumber = 6;
    private int selectIndex;
    /**
     * If this equals selectIndex, the disabled styling wins, because onBindViewHolder returns
     * before applying the selection.
     */
    private int unClickableIndex;
    private RemoteDisplayDialogDelegate delegate;

    /**
     * Receives the tapped row's position, 0 to 5.
     */
    public interface RemoteDisplayDialogDelegate {
        void onItemClick(int index);
    }

    public RemoteDisplayDialogRecyclerAdapter(RemoteDisplayDialogDelegate delegate, int selectIndex,
                                              int unClickableIndex) {
        this.delegate = delegate;
        this.selectIndex = selectIndex;
        this.unClickableIndex = unClickableIndex;
    }

    @Override
    public int getItemCount() {
        return ItemsNumber;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.remote_display_dialog_recyclerview_item, parent, false);
        return new ViewHolder(v);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        // The title is set before the early return, so the disabled row still shows its label.
        setTitle(holder, position);

        // For example, unClickableIndex 2 makes the "top right" row half transparent and disabled,
        // with no click listener attached.
        if (unClickableIndex == position) {
            holder.containLayout.setEnabled(false);
            holder.containLayout.setAlpha(0.5f);
            return;
        }

        if (selectIndex == position) {
            holder.containLayout.setSelected(true);
            holder.rightImageView.setVisibility(View.VISIBLE);
        }

        // A second tap on the same row deselects it and hides the image again. The delegate gets
        // the same position either way, so the call alone does not say whether the row was turned
        // on or off.
        holder.containLayout.setOnClickListener(view -> {
            if (holder.containLayout.isSelected()) {
                holder.containLayout.setSelected(false);
                holder.rightImageView.setVisibility(View.GONE);
            } else {
                holder.containLayout.setSelected(true);
                holder.rightImageView.setVisibility(View.VISIBLE);
            }
            if (null != delegate) {
                delegate.onItemClick(position);
            }
        });
    }

    ///*** recyclerview item 固定好 不需要解析信令数据
    private void setTitle(ViewHolder holder, int position) {
        // Position 0 to 2 maps to the top row of positions and 3 to 5 to the bottom row, each from
        // left to right.
        switch (position) {
            case 0:
                holder.leftTv.setText(R.string.osd_position_page_top_left);
                break;
            case 1:
                holder.leftTv.setText(R.string.osd_position_page_top_center);
                break;
            case 2:
                holder.leftTv.setText(R.string.osd_position_page_top_right);
                break;
            case 3:
                holder.leftTv.setText(R.string.osd_position_page_bottom_left);
                break;
            case 4:
                holder.leftTv.setText(R.string.osd_position_page_bottom_center);
                break;
            case 5:
                holder.leftTv.setText(R.string.osd_position_page_bottom_right);
                break;
        }
    }

    /**
     * Looks up the row layout, label and check image once, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout containLayout;
        private ImageView rightImageView;
        private TextView leftTv;



        public ViewHolder(View view) {
            super(view);
            containLayout = (LinearLayout) view.findViewById(R.id.remote_display_dialog_recycler_item_layout);
            leftTv = (TextView) view.findViewById(R.id.remote_display_dialog_recycler_item_text_view);
            rightImageView = (ImageView) view.findViewById(R.id.remote_display_dialog_recycler_item_image_view);
        }
    }


}
