/*
 * Binds one row of a channel list, which switches between a plain mode with an add or delete
 * button and an edit mode with rename, settings, visibility and sort controls. bindViewData stores
 * the item, its listener and its channel id in fields, then lets initData set the views and
 * initListener wire the handlers. onClick and the sort touch handler read those fields later, so
 * they always act on the item from the latest bind. Every click goes through one onClick that
 * compares the clicked view with each button.
 */
package com.android.bc.deviceList.viewholder;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.ChannelListItem;
import com.android.bc.util.Utility;

/**
 * 频道列表的Item
 *
 */
public class ChannelListItemHolder extends RemoteViewHolder<ChannelListItem> implements View.OnClickListener {

    private TextView channelName;
    private ImageView editName;
    private ImageView editButton;
    private ImageView settingButton;
    private ImageView eyeButton;
    private ImageView adjustButton;
    /**
     * The item from the latest bind; onClick reads its visible count, its video-loss flag and its
     * listener.
     */
    private ChannelListItem itemData;
    private ChannelListItem.ItemTouchListener listener;
    /**
     * Channel id passed to every listener callback.
     */
    private int channelId;

    public ChannelListItemHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    @Override
    public void bindViewData(ChannelListItem data) {
        // A null item returns at once and leaves the views and the stored fields from the previous
        // bind.
        if (data == null) {
            return;
        }
        itemData = data;
        listener = data.getListener();
        channelId = data.getChannelId();
        initData(data);
        initListener(data);
    }

    private void initView(View itemView) {
        channelName = (TextView) itemView.findViewById(R.id.channel_list_name);
        editName = (ImageView) itemView.findViewById(R.id.channel_list_edit_name);
        settingButton = (ImageView) itemView.findViewById(R.id.channel_list_setting_button);
        eyeButton = (ImageView) itemView.findViewById(R.id.channel_list_eye_button);
        adjustButton = (ImageView) itemView.findViewById(R.id.channel_list_adjust_button);
        editButton = (ImageView) itemView.findViewById(R.id.channel_list_edit);
    }

    /**
     * 初始化监听
     *
     * @param data 数据
     */
    private void initListener(ChannelListItem data) {
        // The same holder is set again as the click listener on each bind.
        editName.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        eyeButton.setOnClickListener(this);

        // The sort touch is wired only when isDoorbellAndNotLoss() is false. Otherwise any touch
        // listener attached by an earlier bind is cleared.
        if (!data.isDoorbellAndNotLoss()) {
            // The callback reports only ACTION_DOWN, together with this holder, and returns false
            // so the view's own touch handling still runs.
            adjustButton.setOnTouchListener((v, event) -> {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    listener.onAdjustButtonTouchEvent(channelId, this);
                }
                return false;
            });
        } else {
            adjustButton.setOnTouchListener(null);
        }
    }

    /**
     * 初始化数据
     *
     * @param data 数据
     */
    private void initData(ChannelListItem data) {
        channelName.setText(data.getChannelName());

        // 设置当前状态的按钮信息
        if (data.getIsEdit()) {
            // 视频丢失的通道隐藏编辑名称按钮
            editName.setVisibility((data.isVideoLoss()) ? View.GONE : View.VISIBLE);
            // Settings shows in edit mode only when the item asks for it; the eye and sort
            // controls always show in edit mode.
            settingButton.setVisibility(data.isShowSetting() ? View.VISIBLE : View.GONE);
            eyeButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            adjustButton.setVisibility(View.VISIBLE);
        } else {
            editName.setVisibility(View.GONE);
            settingButton.setVisibility(View.GONE);
            eyeButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            adjustButton.setVisibility(View.GONE);

            // 未编辑状态删除添加切换图片
            if (data.isVideoLoss()) {
                // In plain mode a video-loss channel gets the add icon and any other channel gets
                // the delete icon.
                editButton.setImageResource(com.mcu.bralerex.R.drawable.selector_channel_list_add);
            } else {
                editButton.setImageResource(com.mcu.bralerex.R.drawable.selector_channel_list_delete);
            }
        }

        // 删除和添加按钮监听设置
        editButton.setOnClickListener(this);

        // 显示隐藏按钮选中状态设置
        eyeButton.setSelected(data.isVisible());

        // Doorbell的排序按钮单独设置
        if (data.isDoorbellAndNotLoss()) {
            // The sort icon differs only when isDoorbellAndNotLoss() is true, the same case in
            // which initListener wires no sort touch.
            adjustButton.setImageResource(com.mcu.bralerex.R.drawable.channel_list_sort_click);
        } else {
            adjustButton.setImageResource(com.mcu.bralerex.R.drawable.channel_list_sort);
        }

        // 视频丢失的通道Name后面加上视频丢失，名字颜色暗处理
        if (data.isVideoLoss()) {
            channelName.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_tertiary));
            // The suffix is added after the plain name set at the top of this method, so a channel
            // named Front shows as "Front (" plus the video-loss string and ")".
            channelName.setText(data.getChannelName() + " (" + Utility.getResString(com.mcu.bralerex.R.string.player_views_channel_selection_page_video_loss_state) + ")");
        } else {
            channelName.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
        }
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but the buttons are distinct views, so one click matches at
        // most one of them.
        if (v == editName) {
            listener.onEditNameButtonClick(channelId);
        }
        if (v == settingButton) {
            listener.onSettingButtonClick();
        }
        // Hiding is refused while this is the only visible channel and its eye is selected: with a
        // visible count of 1 a toast shows and the state stays the same, while showing a hidden
        // channel is always allowed.
        if (v == eyeButton) {
            // 处理最少保留一个通道的逻辑
            if (itemData.getVisibleCount() == 1 && eyeButton.isSelected()) {
                Utility.showToast(com.mcu.bralerex.R.string.channel_list_display_at_least_one_tip);
                return;
            }
            // The selection flips before the listener is told, so the new selected state is the
            // flag passed on.
            eyeButton.setSelected(!eyeButton.isSelected());
            listener.onEyeButtonClick(channelId, eyeButton.isSelected());
        }
        if (v == editButton) {
            // The video-loss flag passed here matches the icon plain mode showed: the add icon
            // when it is true, the delete icon when it is false.
            itemData.getListener().onEditClick(channelId, itemData.isVideoLoss());
        }
    }
}
