/*
 * Binds one NVR device row: a header with name, existence marker, account icon, mode button and
 * settings button, plus a GridLayout of channel tiles. Tiles are NvrCameraItemHolder objects taken
 * from a static RecycleBin shared by every row. setGridLayout builds the grid when the row is
 * attached, and detaching returns the tiles to the pool. bindViewData fills the header, and
 * payload updates refresh the name, the connection states or the tile data without rebuilding the
 * grid. Picking a mode from the popup stores the new column count on the item, notifies the
 * listener and rebuilds the grid.
 */
package com.android.bc.deviceList.viewholder;

import android.app.Activity;
import android.graphics.Outline;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.deviceList.NvrModePopupWindow;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.bean.NvrDeviceItem;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.RecycleBin;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装NvrDeviceItem及相应子控件的holder
 */
public class NvrDeviceItemHolder extends AbsViewHolder<NvrDeviceItem> implements AnimateHolder, View.OnClickListener,
        NvrModePopupWindow.NvrModeSelectListener
{
    private static final String TAG = "NvrDeviceItemHolder";

    // 网格模式
    private static final int NVR_MODE_TYPE_ONE = 1;
    private static final int NVR_MODE_TYPE_TWO = 2;
    private static final int NVR_MODE_TYPE_THREE = 3;
    private static final int NVR_MODE_TYPE_FOUR = 4;

    // 子holderRecyclerBin
    private static final RecycleBin<NvrCameraItemHolder> mHolderRecycleBin = new RecycleBin<>(() ->
    {
        View contentView = LayoutInflater.from(GlobalApplication.getInstance()).inflate(R.layout.nvr_item_holder, null);
        NvrCameraItemHolder nvrCameraItemHolder = new NvrCameraItemHolder(contentView);
        return nvrCameraItemHolder;
    });

    // 控件
    private LinearLayout deviceExistLayout;
    private ImageView accountIcon;
    private TextView deviceName;
    private ImageView nvrModeButton;
    private ImageView settingButton;
    private GridLayout mGridLayout;
    /**
     * Created on the first show and reused after that.
     */
    private NvrModePopupWindow modePopupWindow;

    // 数据
    private NvrDeviceItem.EventListener listener;
    private NvrDeviceItem mData;

    // 列表持有的子holder的列表
    private final List<NvrCameraItemHolder> holderList = new ArrayList<>();

    public NvrDeviceItemHolder(View itemView)
    {
        super(itemView);
        initView();
    }

    /**
     * A full bind refreshes the header and any tiles already present but does not rebuild the
     * grid, which happens on attach.
     */
    @Override
    public void bindViewData(NvrDeviceItem nvrDeviceItem)
    {
        this.mData = nvrDeviceItem;
        listener = mData.getEventListener();
        initData();
        initListener();
    }

    @Override
    public void bindViewData(NvrDeviceItem item, Payload payload)
    {
        // A payload with a channel index of zero or more returns without any change here.
        if (payload.getChannelSortedIndex() >= 0)
        {
            return;
        }

        // 依据局部刷新的类型更新对应的显示
        switch (payload.getViewType())
        {
            case 0:
                deviceName.setText(item.title);
                break;
            case 1:
                // mData is replaced first, so the size check inside the refresh compares the tiles
                // against the new camera list. If the camera count changed, the refresh is skipped
                // until the next rebuild.
                this.mData = item;
                setConnectStatus();
                break;
            case 2:
            case 4:
                this.mData = item;
                setNvrCameraData();
                break;
            default:
        }
    }

    // 添加到窗口时构建网格
    @Override
    protected void onViewAttachedToWindow(NvrDeviceItem bookDataItem)
    {
        super.onViewAttachedToWindow(bookDataItem);
        Log.d(TAG, "onViewAttachedToWindow: ");
        setGridLayout();
    }

    // 回收子holder
    @Override
    public void onViewDetachedFromWindow()
    {
        super.onViewDetachedFromWindow();
        Log.d(TAG, "onViewDetachedFromWindow: ");
        for (NvrCameraItemHolder holder : holderList)
        {
            mHolderRecycleBin.recycleBin(holder);
        }
        mGridLayout.removeAllViews();
        holderList.clear();
    }

    private void initData()
    {
        if (mData == null)
        {
            Utility.showErrorTag();
            return;
        }

        // 填充标题
        if (mData.title != null)
        {
            deviceName.setText(mData.title);
        }

        // 依据列数设置模式按钮图标
        setNvrModeButton();

        // 在当前账户情况下是否存在此设备
        deviceExistLayout.setVisibility(mData.needMarkExist ? View.VISIBLE : View.GONE);

        // 账号类型图标是否展示
        accountIcon.setVisibility(mData.isShowAccount ? View.VISIBLE : View.GONE);

        // 网格已有子视图时，刷新里面的图像块的数据
        if (mGridLayout != null && mGridLayout.getChildCount() != 0)
        {
            setNvrCameraData();
        }
    }

    /**
     * A count of 0 or above 4 falls back to the one-column icon.
     */
    private void setNvrModeButton()
    {
        if (mData == null) return;
        int numberOfColumns = mData.getNumberOfColumns();
        if (numberOfColumns == NVR_MODE_TYPE_ONE)
        {
            this.nvrModeButton.setBackgroundResource(R.drawable.devices_channel_1);
        }
        else if (numberOfColumns == NVR_MODE_TYPE_TWO)
        {
            this.nvrModeButton.setBackgroundResource(R.drawable.devices_channel_2);
        }
        else if (numberOfColumns == NVR_MODE_TYPE_THREE)
        {
            this.nvrModeButton.setBackgroundResource(R.drawable.devices_channel_3);
        }
        else if (numberOfColumns == NVR_MODE_TYPE_FOUR)
        {
            this.nvrModeButton.setBackgroundResource(R.drawable.devices_channel_4);
        }
        else
        {
            this.nvrModeButton.setBackgroundResource(R.drawable.devices_channel_1);
        }
    }

    /**
     * 设置GridLayout网格
     */
    private void setGridLayout()
    {
        if (mData == null)
        {
            Utility.showErrorTag();
            return;
        }

        // 相机数
        int channelNum = mData.cameras.size();

        // 网格展示的列数，为0时按1列处理
        int columnNum = mData.getNumberOfColumns();
        columnNum = columnNum == 0 ? 1 : columnNum;

        // 相应列数的网格最少需要的行数
        int rowNum = channelNum / columnNum;
        rowNum = (channelNum % columnNum != 0) ? rowNum + 1 : rowNum;

        // 依据行列数设置网格的宽高
        setGridLayoutParams(rowNum, columnNum);

        // 将之前添加网格视图的holder回收
        for (NvrCameraItemHolder nvrCameraItemHolder : holderList)
        {
            mHolderRecycleBin.recycleBin(nvrCameraItemHolder);
        }

        // 持有的子holder列表清除、网格视图清空
        holderList.clear();
        mGridLayout.removeAllViews();
        mGridLayout.setRowCount(GridLayout.UNDEFINED);
        mGridLayout.setColumnCount(GridLayout.UNDEFINED);
        mGridLayout.setRowCount(rowNum);
        mGridLayout.setColumnCount(columnNum);

        // Rounding the whole grid by 6dp clips the outer corners of the corner tiles.
        mGridLayout.setOutlineProvider(new ViewOutlineProvider()
        {
            @Override
            public void getOutline(View view, Outline outline)
            {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Utility.dip2px(6f));
            }
        });
        mGridLayout.setClipToOutline(true);

        // Cells are laid out row-major; with 2 columns, i = 4 falls in row 2, column 0. A size of
        // 0 combined with weight 1f makes cells split the grid's space evenly.
        for (int i = 0; i < rowNum * columnNum; i++)
        {
            GridLayout.LayoutParams childLayoutParams = new GridLayout.LayoutParams();
            childLayoutParams.width = 0;
            childLayoutParams.height = 0;
            childLayoutParams.rowSpec = GridLayout.spec(i / columnNum, 1f);
            childLayoutParams.columnSpec = GridLayout.spec(i % columnNum, 1f);

            // 设置网格块之间的间距
            setNvrCameraMargin(i, rowNum * columnNum, childLayoutParams);

            if (i < channelNum)
            {
                // 这里的key是项的下标
                NvrCameraItemHolder childHolder = mHolderRecycleBin.makeBin(String.valueOf(i));
                childHolder.getView().setLayoutParams(childLayoutParams);
                holderList.add(childHolder);
                mGridLayout.addView(childHolder.getView());
            }
            else
            {
                // 没有相机的空余网格用背景色填充
                View coverView = new View(mGridLayout.getContext());
                coverView.setBackgroundColor(Utility.getResColor(R.color.nvr_background_blue_1E70F2));
                coverView.setLayoutParams(childLayoutParams);
                mGridLayout.addView(coverView);
            }
        }

        // 添加子holder后，需要刷新一下数据
        setNvrCameraData();
    }

    /**
     * Width is the screen width minus 30dp. If the context is not an Activity, the cast throws,
     * the error is logged and width stays 0. It then goes negative and falls back to 996. Each row
     * is 16:9 of one column, computed with integer math: width 1000 in 2 columns gives 1000/2*9/16
     * = 281. The gaps added between rows, 15, 3, 2 or 1 dp per column mode, match the bottom
     * margins in setNvrCameraMargin. A column count above 4 leaves the height unchanged.
     */
    private void setGridLayoutParams(int rowNum, int columnNum)
    {
        int width = 0;
        try
        {
            width = Utility.getScreenWidth((Activity) mGridLayout.getContext());
        }
        catch (Exception e)
        {
            Log.e(TAG, "setGridLayoutParams: " + e.getMessage());
        }

        // 宽度给定值为屏幕宽度-间隔
        width -= Utility.dip2px(30);
        width = width < 0 ? 996 : width;
        int itemHeight = width / columnNum * 9 / 16;

        ViewGroup.LayoutParams gridLayoutParams = mGridLayout.getLayoutParams();
        gridLayoutParams.width = width;
        int itemsHeight = itemHeight * rowNum;
        if (columnNum == 1)
        {
            gridLayoutParams.height = itemsHeight + (int) Utility.dip2px(15f) * (rowNum - 1);
        }
        else if (columnNum == 2)
        {
            gridLayoutParams.height = itemsHeight + (int) Utility.dip2px(3f) * (rowNum - 1);
        }
        else if (columnNum == 3)
        {
            gridLayoutParams.height = itemsHeight + (int) Utility.dip2px(2f) * (rowNum - 1);
        }
        else if (columnNum == 4)
        {
            gridLayoutParams.height = itemsHeight + (int) Utility.dip2px(1f) * (rowNum - 1);
        }
        mGridLayout.setLayoutParams(gridLayoutParams);
    }

    /**
     * Every cell outside the last column gets an end margin, and every cell outside the last row
     * gets a bottom margin. setGridLayout passes rowNum*columnNum as size, which is a multiple of
     * the column count, so the last columnNum cells form the row that gets no bottom margin.
     */
    private void setNvrCameraMargin(int i, int size, GridLayout.LayoutParams layoutParams)
    {
        if (mData == null)
        {
            return;
        }

        // This reads the stored count rather than the value setGridLayout normalized, so a stored
        // 0 gives no margins at all.
        int columnNum = mData.getNumberOfColumns();

        if (columnNum == 1)
        {
            if (i == size - 1)
            {
                return;
            }
            layoutParams.bottomMargin = (int) Utility.dip2px(15);
        }

        if (columnNum == 2)
        {
            boolean isSingle = size % columnNum != 0;
            if ((i + 1) % columnNum != 0)
            {
                layoutParams.setMarginEnd((int) Utility.dip2px(3));
            }
            if (!isSingle && (i == size - 1 || i == size - 2))
            {
                return;
            }
            else if (isSingle && i == size - 1)
            {
                return;
            }
            layoutParams.bottomMargin = (int) Utility.dip2px(3);
        }

        if (columnNum == 3)
        {
            if ((i + 1) % columnNum != 0)
            {
                layoutParams.setMarginEnd((int) Utility.dip2px(2));
            }
            int singleNum = size % columnNum;
            if (singleNum == 0 && (i == size - 1 || i == size - 2 || i == size - 3))
            {
                return;
            }
            if (singleNum == 1 && i == size - 1)
            {
                return;
            }
            if (singleNum == 2 && (i == size - 1 || i == size - 2))
            {
                return;
            }
            layoutParams.bottomMargin = (int) Utility.dip2px(2);
        }

        if (columnNum == 4)
        {
            if ((i + 1) % columnNum != 0)
            {
                layoutParams.setMarginEnd((int) Utility.dip2px(1));
            }
            int singleNum = size % columnNum;
            if (singleNum == 0 && (i == size - 1 || i == size - 2 || i == size - 3 || i == size - 4))
            {
                return;
            }
            if (singleNum == 1 && i == size - 1)
            {
                return;
            }
            if (singleNum == 2 && (i == size - 1 || i == size - 2))
            {
                return;
            }
            if (singleNum == 3 && (i == size - 1 || i == size - 2 || i == size - 3))
            {
                return;
            }
            layoutParams.bottomMargin = (int) Utility.dip2px(1);
        }
    }

    /**
     * 刷新子holder中展示的相机的数据与连接状态
     */
    private void setNvrCameraData()
    {
        if (mData == null) return;

        // The check skips the refresh whenever the tiles and cameras are out of step, such as
        // after the camera list changes and before the grid is rebuilt.
        if (holderList.size() != mData.cameras.size()) return;

        for (int i = 0; i < holderList.size(); i++)
        {
            NvrCameraItemHolder nvrCameraItemHolder = holderList.get(i);
            // Each tile gets its data first and its connection state second, both with the same
            // column count.
            nvrCameraItemHolder.setData(mData.cameras.get(i), mData.getNumberOfColumns());
            nvrCameraItemHolder.setConnectStatus(mData.cameras.get(i), mData.getNumberOfColumns());
        }
    }

    /**
     * 设置子网格的连接状态显示
     */
    private void setConnectStatus()
    {
        if (mData == null) return;

        if (holderList.size() != mData.cameras.size()) return;

        // 为holder设置连接状态
        for (int i = 0; i < holderList.size(); i++)
        {
            NvrCameraItemHolder nvrCameraItemHolder = holderList.get(i);
            nvrCameraItemHolder.setConnectStatus(mData.cameras.get(i), mData.getNumberOfColumns());
        }
    }

    /**
     * 为持有的控件设置监听器
     */
    private void initListener()
    {
        settingButton.setOnClickListener(this);
        nvrModeButton.setOnClickListener(this);
    }

    /**
     * 初始化所持有的控件
     */
    private void initView()
    {
        deviceExistLayout = (LinearLayout) getView(R.id.device_exist_layout);
        accountIcon = (ImageView) getView(R.id.nvr_account_icon);
        deviceName = (TextView) getView(R.id.nvr_device_name);
        nvrModeButton = (ImageView) getView(R.id.nvr_mode_button);
        settingButton = (ImageView) getView(R.id.nvr_setting_button);
        mGridLayout = (GridLayout) getView(R.id.nvr_grid_layout);
        mGridLayout.setUseDefaultMargins(false);
    }

    /**
     * 显示Nvr模式选择弹框
     */
    public void showModePopupWindow()
    {
        if (Utility.getApplicationContext() == null) return;

        // 模式按钮可见且未选中时显示弹出窗
        if (nvrModeButton != null
                && nvrModeButton.getVisibility() == View.VISIBLE
                && !nvrModeButton.isSelected())
        {
            if (modePopupWindow == null)
            {
                // This holder is passed as the selection listener, so the mode callbacks below
                // receive the choice.
                modePopupWindow = new NvrModePopupWindow(nvrModeButton.getContext(), this);
            }
            modePopupWindow.show(nvrModeButton);
        }
    }

    @Override
    public void endAnimation()
    {
        // Stops the loading animation of every current tile.
        if (mGridLayout == null)
        {
            return;
        }

        for (NvrCameraItemHolder nvrCameraItemHolder : holderList)
        {
            nvrCameraItemHolder.endAnimation();
        }
    }

    @Override
    public void hidePopupWindow()
    {
        if (modePopupWindow != null && modePopupWindow.isShowing())
        {
            modePopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view == settingButton)
        {
            listener.onDeviceSettingClick();
        }
        if (view == nvrModeButton)
        {
            showModePopupWindow();
        }
    }

    /**
     * Each mode callback follows the same order. setNumberOfColumns must come before
     * setGridLayout, because the rebuild and its margins read the stored count.
     */
    @Override
    public void onSelectModeOne()
    {
        listener.onDeviceModeClick(NVR_MODE_TYPE_ONE);
        nvrModeButton.setBackgroundResource(R.drawable.devices_channel_1);
        mData.setNumberOfColumns(NVR_MODE_TYPE_ONE);
        setGridLayout();
    }

    @Override
    public void onSelectModeTwo()
    {
        listener.onDeviceModeClick(NVR_MODE_TYPE_TWO);
        nvrModeButton.setBackgroundResource(R.drawable.devices_channel_2);
        mData.setNumberOfColumns(NVR_MODE_TYPE_TWO);
        setGridLayout();
    }

    @Override
    public void onSelectModeThree()
    {
        listener.onDeviceModeClick(NVR_MODE_TYPE_THREE);
        nvrModeButton.setBackgroundResource(R.drawable.devices_channel_3);
        mData.setNumberOfColumns(NVR_MODE_TYPE_THREE);
        setGridLayout();
    }

    @Override
    public void onSelectModeFour()
    {
        listener.onDeviceModeClick(NVR_MODE_TYPE_FOUR);
        nvrModeButton.setBackgroundResource(R.drawable.devices_channel_4);
        mData.setNumberOfColumns(NVR_MODE_TYPE_FOUR);
        setGridLayout();
    }
}
