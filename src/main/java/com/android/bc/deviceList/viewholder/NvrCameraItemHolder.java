/*
 * Drives one channel tile inside an NVR device's grid. It finds the tile's child views once and
 * wires their clicks, then maps an NvrCameraItem's title, snapshot path and connection state onto
 * those views. The parent holder calls setData and then setConnectStatus with the same column
 * count, and both use that count to size the state icon. With more than one column, both also hide
 * the status text and name row. Clicks on the setting button, snapshot or channel name go to the
 * listener captured by the most recent setData. Instances are pooled through RecycleBin, so one
 * tile object is rebound to different cameras over time.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.Outline;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.bc.R;
import com.android.bc.deviceList.bean.NvrCameraItem;
import com.android.bc.global.GlobalApplication;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.RecycleBin;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 封装NvrCameraItem及相应子控件的holder 为{@link NvrDeviceItemHolder}提供服务
 */
public class NvrCameraItemHolder implements View.OnClickListener, RecycleBin.IRecyclable
{
    /**
     * Returned by getView so the parent holder can add it to its GridLayout, where its layout
     * params are assigned.
     */
    private View contentView;// 在父holder中attach

    // 控件
    private ImageView connectIcon;
    /**
     * Its background is replaced in initView by the loading animation that animationDrawable
     * controls.
     */
    private ImageView connectProgress;
    private TextView connectStatus;
    private TextView channelName;
    private ImageView snapShot;
    private ImageView settingButton;
    private AnimationDrawable animationDrawable;
    private LinearLayout nameLayout;

    // 数据
    private NvrCameraItem.EventListener listener;
    /**
     * Starts empty and only changes through setIdentifier.
     */
    private String identifier = "";

    /**
     * initView must run before initListener, because the listeners attach to views that initView
     * looks up.
     */
    public NvrCameraItemHolder(View contentView)
    {
        super();
        initView(contentView);
        initListener();
    }

    private void initView(View contentView)
    {
        this.contentView = contentView;
        connectIcon = contentView.findViewById(R.id.nvr_connect_state_icon);
        connectProgress = contentView.findViewById(R.id.nvr_connect_progress);
        // 用加载动画替换背景
        connectProgress.setBackground(getLoadingDrawable());
        animationDrawable = (AnimationDrawable) connectProgress.getBackground();
        channelName = contentView.findViewById(R.id.nvr_channel_name);
        snapShot = contentView.findViewById(R.id.nvr_snapshot_mask);
        connectStatus = contentView.findViewById(R.id.nvr_connect_status);
        settingButton = contentView.findViewById(R.id.nvr_channel_setting);
        nameLayout = contentView.findViewById(R.id.nvr_name_layout);
    }

    private void initListener()
    {
        settingButton.setOnClickListener(this);
        snapShot.setOnClickListener(this);
        channelName.setOnClickListener(this);
    }

    /**
     * @return nvrCameraItemHolder绑定的contentView，需要在父holder中attach
     */
    public View getView()
    {
        return contentView;
    }

    /**
     * 展示nvrCameraItem计算后数据显示到viewHolder上，比如名字，缩略图
     *
     * @param nvrCameraItem nvrCameraItem数据
     * @param gridColumnNum 网格列数 1，2，3，4
     */
    public void setData(final NvrCameraItem nvrCameraItem, int gridColumnNum)
    {
        // A null item returns early, so the views and listener from the previous binding stay as
        // they were.
        if (nvrCameraItem == null)
        {
            return;
        }

        // 监听器
        listener = nvrCameraItem.getListener();

        // 标题名
        if (!TextUtils.isEmpty(nvrCameraItem.title))
        {
            channelName.setText(nvrCameraItem.title);
        }

        // 将网格连接状态图标尺寸设置一下
        setConnectIconSize(gridColumnNum);

        // 依据网格的列数动态调整缩略图圆角、名字、连接状态的显示
        if (gridColumnNum > 1)
        {
            snapShot.setClipToOutline(false);
            nameLayout.setVisibility(View.GONE);
            connectStatus.setVisibility(View.GONE);
        }
        else
        {
            snapShot.setOutlineProvider(new ViewOutlineProvider()
            {
                @Override
                public void getOutline(View view, Outline outline)
                {
                    // The outline reads the view's current size each time it is requested, so the
                    // rounded corners follow the laid-out width and height.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Utility.dip2px(6f));
                }
            });
            snapShot.setClipToOutline(true);
            nameLayout.setVisibility(View.VISIBLE);
            connectStatus.setVisibility(View.VISIBLE);
        }

        // 缩略图
        snapShot.post(() -> {
            ImageLoader.getInstance().displayImage("file://" + nvrCameraItem.snapImagePath, snapShot,
                    AbsViewHolder.DISPLAY_IMAGE_OPTION);
        });
    }

    /**
     * 依据网格列数设置连接状态图标和加载进度的大小
     *
     * @param gridColumnNum 网格的列数 1，2，3，4
     */
    private void setConnectIconSize(int gridColumnNum)
    {
        // Icon and spinner share one square size: 1 column gives 50dp, 2 gives 34dp, 3 gives 22dp
        // and 4 gives 18dp. Any other count leaves the existing size, which is still reapplied
        // below.
        ViewGroup.LayoutParams iconLayoutParams = connectIcon.getLayoutParams();
        ViewGroup.LayoutParams connectProgLayoutParams = connectProgress.getLayoutParams();
        if (gridColumnNum == 1)
        {
            iconLayoutParams.width = (int) Utility.dip2px(50f);
            iconLayoutParams.height = (int) Utility.dip2px(50f);
            connectProgLayoutParams.width = (int) Utility.dip2px(50f);
            connectProgLayoutParams.height = (int) Utility.dip2px(50f);
        }
        if (gridColumnNum == 2)
        {
            iconLayoutParams.width = (int) Utility.dip2px(34f);
            iconLayoutParams.height = (int) Utility.dip2px(34f);
            connectProgLayoutParams.width = (int) Utility.dip2px(34f);
            connectProgLayoutParams.height = (int) Utility.dip2px(34f);

        }
        if (gridColumnNum == 3)
        {
            iconLayoutParams.width = (int) Utility.dip2px(22f);
            iconLayoutParams.height = (int) Utility.dip2px(22f);
            connectProgLayoutParams.width = (int) Utility.dip2px(22f);
            connectProgLayoutParams.height = (int) Utility.dip2px(22f);
        }
        if (gridColumnNum == 4)
        {
            iconLayoutParams.width = (int) Utility.dip2px(18f);
            iconLayoutParams.height = (int) Utility.dip2px(18f);
            connectProgLayoutParams.width = (int) Utility.dip2px(18f);
            connectProgLayoutParams.height = (int) Utility.dip2px(18f);
        }
        // Reassigning the mutated params makes the views request a new layout.
        connectIcon.setLayoutParams(iconLayoutParams);
        connectProgress.setLayoutParams(connectProgLayoutParams);
    }

    /**
     * 展示Nvr设备中相机的连接状态显示到viewHolder上
     *
     * @param nvrCameraItem 相机item
     * @param gridColumnNum 网格列数
     */
    public void setConnectStatus(final NvrCameraItem nvrCameraItem, int gridColumnNum)
    {
        if (nvrCameraItem == null)
        {
            return;
        }

        // The state selects exactly one branch below. Every branch except OPEN_SUCCEED disables
        // name editing and hides the setting button.
        final BC_DEVICE_STATE_E connectState = nvrCameraItem.connectState;
        final String connectText = nvrCameraItem.connectText;
        // This icon is used only in the video-loss and not-online branch.
        final int notBindIconId =
                nvrCameraItem.isWifiNvr ? R.drawable.live_initialization : R.drawable.liveview_cell_not_bind;

        // 依据所处的网格的状态显示
        if (connectState == null
                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED.equals(connectState)
                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING.equals(connectState))
        {
            endAnimation();
            connectIcon.setVisibility(View.VISIBLE);
            connectIcon.setBackgroundResource(R.drawable.liveview_cell_not_bind);
            connectStatus.setVisibility(gridColumnNum > 1 ? View.GONE : View.VISIBLE);
            connectStatus.setText(R.string.common_Disconnected);
            channelName.setEnabled(false);
            settingButton.setVisibility(View.GONE);
        }
        else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.equals(connectState))
        {
            endAnimation();
            connectIcon.setVisibility(View.GONE);
            connectStatus.setVisibility(View.GONE);
            channelName.setEnabled(true);
            settingButton.setVisibility(View.VISIBLE);
        }
        else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING.equals(connectState))
        {
            // If the animation is already running, this whole branch is skipped. Repeated OPENING
            // updates therefore neither restart the spinner nor replace the status text.
            if (animationDrawable != null && !animationDrawable.isRunning())
            {
                connectIcon.setVisibility(View.GONE);
                connectProgress.setVisibility(View.VISIBLE);
                animationDrawable.start();
                connectStatus.setVisibility(View.VISIBLE);
                connectStatus.setText(connectText);
                channelName.setEnabled(false);
                settingButton.setVisibility(View.GONE);
            }
        }
        else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT.equals(connectState))
        {
            endAnimation();
            connectIcon.setVisibility(View.VISIBLE);
            connectIcon.setBackgroundResource(R.drawable.live_initialization);
            connectStatus.setVisibility(View.VISIBLE);
            connectStatus.setText(connectText);
            channelName.setEnabled(false);
            settingButton.setVisibility(View.GONE);
        }
        else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.equals(connectState))
        {
            endAnimation();
            connectIcon.setVisibility(View.VISIBLE);
            connectIcon.setBackgroundResource(R.drawable.liveview_cell_password_error);
            connectStatus.setVisibility(View.VISIBLE);
            connectStatus.setText(connectText);
            channelName.setEnabled(false);
            settingButton.setVisibility(View.GONE);
        }
        else if (BC_DEVICE_STATE_E.BC_NVR_DEVICE_STATE_VIDEO_LOSS.equals(connectState)
                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE.equals(connectState))
        {
            endAnimation();
            connectIcon.setVisibility(View.VISIBLE);
            connectIcon.setBackgroundResource(notBindIconId);
            connectStatus.setVisibility(View.VISIBLE);
            connectStatus.setText(connectText);
            channelName.setEnabled(false);
            settingButton.setVisibility(View.GONE);
        }
        else
        {
            endAnimation();
            connectIcon.setVisibility(View.VISIBLE);
            connectIcon.setBackgroundResource(R.drawable.liveview_cell_disconnect);
            connectStatus.setVisibility(View.VISIBLE);
            connectStatus.setText(connectText);
            channelName.setEnabled(false);
            settingButton.setVisibility(View.GONE);
        }

        // 依据所处的网格的状态显示
        if (gridColumnNum > 1)
        {
            connectStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Loads through the application context, and each call returns a drawable for the caller to
     * use as a background.
     */
    private Drawable getLoadingDrawable()
    {
        return ContextCompat.getDrawable(GlobalApplication.getInstance().getApplicationContext(), R.drawable.loading_anim_white_large);
    }

    @Override
    public void onClick(View view)
    {
        if (listener == null)
        {
            return;
        }

        // 调用监听器
        if (view == settingButton)
        {
            listener.onSettingClick(view);
        }
        else if (view == snapShot)
        {
            listener.onPlayBtnClick(view);
        }
        else if (view == channelName)
        {
            listener.onEditNameClick(view);
        }
    }

    /**
     * 隐藏加载进度并结束动画
     */
    public void endAnimation()
    {
        // Hides the spinner before stopping it. The parent calls this both directly and from
        // setConnectStatus.
        if (animationDrawable != null)
        {
            connectProgress.setVisibility(View.GONE);
            animationDrawable.stop();
        }
    }

    @Override
    public String getIdentifier()
    {
        return identifier;
    }

    @Override
    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }

    /**
     * Nothing is reset here; the next setData and setConnectStatus calls overwrite the tile's
     * views.
     */
    @Override
    public void onRecycled()
    {

    }
}
