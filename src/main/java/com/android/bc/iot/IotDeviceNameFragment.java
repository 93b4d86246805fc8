/*
 * Lists the edit device's plug names, with the main plug first, and opens a rename screen for the
 * chosen row. Each time the fragment becomes visible, the list is rebuilt from the device and a
 * new adapter is set, so names changed elsewhere appear on return. Row 0 is the device itself.
 * Channel rows, numbered from 2, are added only when the device has more than one channel.
 * Clicking edit on row 0 opens ChangeIotDeviceName. Any other row makes the channel whose id
 * matches the global edit channel and opens EditCameraNameFragment.
 */
package com.android.bc.iot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.EditCameraNameFragment;
import com.bc.library.component.BCNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// 智能插座设备名称管理
public class IotDeviceNameFragment extends BCFragment
        implements IotDeviceNameAdapter.EditListener {
    // 布局对象
    private ImageView deviceImage;
    private RecyclerView recyclerView;

    // 其他
    private ArrayList<IotPlugDataBean> dataList;
    private IotDeviceNameAdapter adapter;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.iot_device_name_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化View
        initView(view);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();   // 返回上一界面
        return super.onBackPressed();
    }

    /**
     * Building the list here rather than in initView means it always reflects the device's current
     * names when shown again.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // 更新 recyclerview
        refreshRecyclerView();
    }

    private void initView(View view) {
        // 初始化导航栏
        BCNavigationBar navigationBar = view.findViewById(R.id.navigation_bar);
        // 设置左键监听
        navigationBar.setLeftClickListener(v -> onBackPressed());
        // 初始化顶部设备Image
        deviceImage = view.findViewById(R.id.plug_image);
        // 设置设备图片
        setPlugImage();
        // 初始化recyclerview
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void setPlugImage() {
        Device device = getEditDevice();
        if (device == null) {
            return;
        }
        // The product image is loaded with the option set from IotGuideFragment; nothing is loaded
        // when there is no edit device.
        String productImageUrl = device.getProductImageUrl();
        ImageLoader.getInstance().displayImage(productImageUrl, deviceImage,
                IotGuideFragment.PLUG_IMAGE_OPTION);
    }

    private void refreshRecyclerView() {
        // 获取全局变量
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            return;
        }
        List<Channel> channelList = device.getChannelListUnsorted();
        // With no channels the old list and adapter are kept as they are.
        if (channelList == null || channelList.size() == 0) {
            return;
        }
        // 初始化数据
        dataList = new ArrayList<>();

        // 处理主插座名称
        IotPlugDataBean superData = new IotPlugDataBean();
        // The main row's data id is the device id, while channel rows use channel ids.
        superData.setDataId(device.getDeviceId());
        superData.setChannelName(device.getDeviceName());
        // Example: a device with three channels yields rows numbered 1 (device), then 2, 3 and 4
        // for channel positions 0, 1 and 2. A single-channel device yields only row 1.
        superData.setChannelIndex(1);   // 主插座index等于1
        dataList.add(superData);

        // 处理子插座名称
        if (channelList.size() > 1) {
            // 逐个添加子插座
            for (int index = 0; index < channelList.size(); index++) {
                IotPlugDataBean subData = new IotPlugDataBean();
                subData.setDataId(channelList.get(index).getChannelId());
                subData.setChannelName(channelList.get(index).getChannelName());
                subData.setChannelIndex(index + 2); // 子插座index从2开始
                dataList.add(subData);
            }
        }
        // 标记最后一项
        if (dataList.size() > 0) {
            // Marking the last row lets the adapter hide that row's bottom divider.
            dataList.get(dataList.size() - 1).setLastItem(true);
        }
        // 重新创建adapter
        adapter = new IotDeviceNameAdapter(getContext(), dataList);
        adapter.setListener(this);
        // 设置RecyclerView的LayoutManager为LinearLayoutManager
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置RecyclerView的adapter
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickEdit(int position) {
        // 索引如果不在范围内，直接return不处理
        if (position < 0 || position + 1 > dataList.size()) {
            return;
        }
        // 执行跳转逻辑
        if (position == 0) {
            // 跳转到 ChangeIotDeviceName 修改设备名
            goToSubFragment(new ChangeIotDeviceName());
        } else {
            // 获取当前设备
            Device device = GlobalAppManager.getInstance().getEditDevice();
            if (device == null) {
                return;
            }
            // 获取所有子设备
            List<Channel> channelList = device.getChannelListUnsorted();
            // A single channel returns here, matching the list building, which adds no channel
            // rows in that case.
            if (channelList == null || channelList.size() == 0
                    || channelList.size() == 1) {
                return;
            }
            // 根据 data id 判断是哪个子插座
            int dataId = dataList.get(position).getDataId();
            for (int index = 0; index < channelList.size(); index++) {
                // When no channel id matches, the loop ends without opening anything.
                if (channelList.get(index).getChannelId() == dataId) {
                    GlobalAppManager.getInstance().setEditChannel(channelList.get(index));
                    // 跳转到 EditCameraNameFragment 子插座设备名
                    goToSubFragment(new EditCameraNameFragment());
                    return;
                }
            }
        }
    }
}
