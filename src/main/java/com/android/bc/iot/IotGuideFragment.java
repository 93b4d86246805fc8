/*
 * Shows the IoT devices (plugs, lights, repeaters) in a two-column grid, or an empty-state image
 * and text when the ordered list from DeviceManager is null or empty. Each time the fragment
 * becomes visible it reloads that list and subscribes to command reports and per-device observers,
 * and it removes them again when hidden, so subscriptions follow visibility. Reports and observer
 * callbacks find a device's position in mIotDeviceList and ask the adapter to redraw that one
 * item, sometimes with a string payload. Item clicks store the device as the global edit device
 * and open its screen, and switch clicks send async enable commands. A broadcast receiver
 * registered in onViewCreated and unregistered in onDestroy redraws devices reported as already
 * existing.
 */
package com.android.bc.iot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.iot.repeater.RepeaterActivity;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.router.RouterAppPath;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mcu.bralerex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.List;
import java.util.Objects;

public class IotGuideFragment extends BCFragment implements NormalIotHolder.IotDeviceListener,
        PlugHoleHolder.PlugHoleListener {

    private static final String TAG = "IotGuideFragment";

    /**
     * Image loader options for plug pictures, cached in memory and on disk, falling back to the
     * plug_product drawable when the URI is empty or loading fails; being static, one instance is
     * shared by every user of the field.
     */
    public static DisplayImageOptions PLUG_IMAGE_OPTION = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.plug_product)
            .showImageOnFail(R.drawable.plug_product)
            .resetViewBeforeLoading(false).build();

    /**
     * Backing list for the adapter; positions in it are the indices that holder callbacks pass
     * back, so it must match the adapter's list.
     */
    private List<Device> mIotDeviceList;
    private IotRecyclerAdapter mAdapter;
    /**
     * The observers below are final single instances, so the same reference given to subscribe or
     * addObserver can later be passed to unsubscribe or deleteObserver.
     */
    private final DeviceObserver deviceObserver = new ListDeviceObserver();
    private final IotEnableReport enableObserver = new IotEnableReport();
    private final IotNextTaskReport nextTaskObserver = new IotNextTaskReport();
    /**
     * Created lazily in addChannelObserver and shared by the first unsorted channel of every light
     * device.
     */
    private ChannelPreviewObserver floodlightObserver;
    private final ICallbackDelegate deviceNameCallback = new DeviceNameCallback();
    private final ICallbackDelegate mDeviceAutoAddCallback = new DeviceAutoAddCallback();
    /**
     * Set only in registerBroadcast; stays null if no activity was attached then, and onDestroy
     * then skips unregistering.
     */
    private DeviceExistReceiver deviceExistReceiver;

    private ImageView noDeviceImage;
    private TextView noDeviceText;
    private RecyclerView mIotRecycler;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.android.bc.R.layout.iot_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // register broadcast first
        registerBroadcast();

        // Bound to the view lifecycle owner, so events stop arriving once the view is destroyed;
        // each event reloads the list, rebuilds the adapter and jumps to the first item.
        LiveEventBus.get("KEY_BRALEREX_MAIN_SCROLL_TO_TOP", Device.class).observe(getViewLifecycleOwner(), device -> {
            mIotDeviceList = DeviceManager.getInstance().getOrderIotDeviceList();
            refreshRecyclerView();
            mIotRecycler.scrollToPosition(0);
        });
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        Log.d(TAG, "onFragmentVisible: ");
        // Reloaded before addObservers, because addObservers attaches observers to whatever
        // devices this list holds.
        mIotDeviceList = DeviceManager.getInstance().getOrderIotDeviceList();
        if (mIotDeviceList == null || mIotDeviceList.size() == 0) {
            refreshNoDeviceUi();
        } else {
            refreshRecyclerView();
        }

        addObservers();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        Log.d(TAG, "onFragmentInVisible: ");
        // Mirrors addObservers in onFragmentVisible, so no report redraws the grid while it is
        // hidden.
        deleteObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered on the activity, so it can only be unregistered there.
        if (getActivity() == null) {
            return;
        }
        if (deviceExistReceiver != null) {
            Log.d(TAG, "onDestroy: unregisterReceiver");
            getActivity().unregisterReceiver(deviceExistReceiver);
        }
    }

    private void addObservers() {
        // enableObserver is subscribed under two command ids; deleteObservers unsubscribes each
        // delegate by instance.
        CmdSubscriptionCenter.subscribe(2317, enableObserver);
        CmdSubscriptionCenter.subscribe(2309, enableObserver);
        CmdSubscriptionCenter.subscribe(2332, nextTaskObserver);
        CmdSubscriptionCenter.subscribe(-4004, null, deviceNameCallback, false, -1);
        CmdSubscriptionCenter.subscribe(-4000, mDeviceAutoAddCallback);

        Log.d(TAG, "addObservers: ");

        // Null entries are skipped; light devices also get the shared floodlight observer on their
        // first unsorted channel.
        if (mIotDeviceList == null) {
            return;
        }
        for (int i = 0; i < mIotDeviceList.size(); i++) {
            Device device = mIotDeviceList.get(i);
            if (device == null) {
                continue;
            }
            device.addObserver(deviceObserver);
            if (device.isLightDevice()) {
                Channel channel = device.getChannelAtIndexUnsorted(0);
                addChannelObserver(channel);
            }
        }
    }

    private void addChannelObserver(Channel channel) {
        if (channel == null) {
            BCLog.e(TAG, "addChannelObserver: channel is null");
            return;
        }
        // One observer is reused for all light channels, so deleteObservers can remove it with the
        // same reference.
        if (floodlightObserver == null) {
        floodlightObserver = new ChannelPreviewObserver() {
            @Override
            public void previewFloodlightReportChanged(Channel channel) {
                if (channel == null) {
                    BCLog.e(TAG, "previewFloodlightReportChanged: channel is null");
                    return;
                }
                BCLog.i(TAG, "previewFloodlightReportChanged: report floodlight state");
                // The redraw is posted to the UI thread before it touches the adapter.
                runOnUiThread(() -> refreshDevice(channel.getDevice()));
            }

            @Override
            public void previewAlarmReportChanged(Channel channel) {
                // NOTHING TODO
            }
        };
        }
        channel.addObserver(floodlightObserver);
    }

    private void deleteObservers() {
        CmdSubscriptionCenter.unsubscribe(enableObserver);
        CmdSubscriptionCenter.unsubscribe(nextTaskObserver);
        CmdSubscriptionCenter.unsubscribe(deviceNameCallback);
        CmdSubscriptionCenter.unsubscribe(mDeviceAutoAddCallback);

        if (mIotDeviceList == null) {
            return;
        }
        for (int i = 0; i < mIotDeviceList.size(); i++) {
            Device device = mIotDeviceList.get(i);
            if (device == null) {
                continue;
            }
            // Walks the same mIotDeviceList that addObservers used, so each device loses the
            // observer it was given.
            device.deleteObserver(deviceObserver);

            if (device.isLightDevice()) {
                Channel channel = device.getChannelAtIndexUnsorted(0);
                if (channel != null) {
                    channel.deleteObserver(floodlightObserver);
                }
            }
        }
    }

    private void registerBroadcast() {
        if (getActivity() == null) {
            return;
        }
        Log.d(TAG, "registerBroadcast");
        deviceExistReceiver = new DeviceExistReceiver();
        IntentFilter filter = new IntentFilter("DEVICE_EXIST_ACTION_IOT");
        // From Android 14 (UPSIDE_DOWN_CAKE), a receiver registered at runtime must declare
        // whether it is exported; RECEIVER_NOT_EXPORTED accepts only broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            getActivity().registerReceiver(deviceExistReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(deviceExistReceiver, filter);
        }
    }

    /**
     * ----------------------------------init view-------------------------------------
     *
     * @param view
     */
    private void initView(View view) {
        noDeviceImage = view.findViewById(com.android.bc.R.id.no_device_image);
        noDeviceText = view.findViewById(com.android.bc.R.id.no_device_text);
        mIotRecycler = view.findViewById(com.android.bc.R.id.iot_device_recycler);
        // Added once per view creation, not in refreshRecyclerView, so rebuilding the adapter does
        // not stack extra decorations.
        setItemDecoration();
    }

    private void setItemDecoration() {
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The base call clears outRect to zero, so any side not set below stays at zero.
                super.getItemOffsets(outRect, view, parent, state);
                int childPosition = parent.getChildLayoutPosition(view);
                // Matches the two columns of the GridLayoutManager set in refreshRecyclerView.
                int spanCount = 2;
                // requireNonNull throws NullPointerException if no adapter is attached; with zero
                // items no offsets are applied.
                int itemCount = Objects.requireNonNull(parent.getAdapter()).getItemCount();
                if (itemCount == 0) {
                    return;
                }
                // spacing in px
                int singleSpacing = (int) Utility.dip2px(10);
                int doubleSpacing = (int) Utility.dip2px(15);
                int topSpacing = (int) Utility.dip2px(20);
                int bottomSpacing = (int) Utility.dip2px(60);

                // vertical spacing judge
                if (childPosition == 0 || childPosition == 1) {
                    outRect.top = topSpacing;
                } else {
                    outRect.top = singleSpacing;
                }

                // Even positions are the left column: 15dp on the outer left and 10dp toward the
                // middle. Odd positions get only 15dp on the outer right.
                if (childPosition % spanCount == 0) {
                    outRect.left = doubleSpacing;
                    outRect.right = singleSpacing;
                } else {
                    outRect.right = doubleSpacing;
                }

                // Only the last row gets the 60dp bottom gap. With 4 items, 4 % 2 == 0, so
                // positions 2 and 3 get it; with 5 items only position 4 does.
                if (itemCount % spanCount == 0) {
                    if ((childPosition == (itemCount - 1)) || (childPosition == (itemCount - 2))) {
                        outRect.bottom = bottomSpacing;
                    }
                } else {
                    if (childPosition == itemCount - 1) {
                        outRect.bottom = bottomSpacing;
                    }
                }
            }
        };
        mIotRecycler.addItemDecoration(itemDecoration);
    }

    private void refreshNoDeviceUi() {
        Log.d(TAG, "refreshNoDeviceUi: ");
        noDeviceImage.setVisibility(View.VISIBLE);
        noDeviceText.setVisibility(View.VISIBLE);
        mIotRecycler.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter and layout manager on every call instead of notifying the old adapter,
     * so the whole grid is redrawn from mIotDeviceList.
     */
    private void refreshRecyclerView() {
        noDeviceImage.setVisibility(View.GONE);
        noDeviceText.setVisibility(View.GONE);
        mIotRecycler.setVisibility(View.VISIBLE);

        mAdapter = new IotRecyclerAdapter(getContext(), mIotDeviceList);
        // Holder clicks and hole clicks are routed back to this fragment's listener methods.
        mAdapter.setItemListener(this);
        mAdapter.setPlugHoleListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mIotRecycler.getContext(), 2);
        mIotRecycler.setLayoutManager(gridLayoutManager);
        mIotRecycler.setAdapter(mAdapter);
    }

    private class ListDeviceObserver extends DeviceObserver {
        @Override
        public void deviceAbilityChanged(Device device) {
            Log.d(TAG, "deviceAbilityChanged: " + device.getDeviceName());
        }

        /**
         * Of these observer callbacks, only login-state changes redraw the item, and they post the
         * redraw to the UI thread.
         */
        @Override
        public void deviceLoginStateChanged(Device device) {
            Log.d(TAG, "deviceLoginStateChanged: " + device.getDeviceName());
            Log.d(TAG, "deviceLoginStateChanged: " + device.getDeviceState());
            runOnUiThread(() -> refreshDevice(device));
        }

        @Override
        public void deviceCameraStateChanged(Device device) {
            Log.d(TAG, "deviceCameraStateChanged: " + device.getDeviceName());
        }
    }

    // 插座 OFF ON
    private class IotEnableReport implements ICallbackDelegate {

        @Override
        public void resultCallback(Object o, int i, Bundle bundle) {
            Log.d(TAG, "resultCallback: IotEnableReport " + i);
            // A non-zero result code is ignored, and only a Device payload triggers a redraw.
            if (i != 0) {
                return;
            }
            if (o instanceof Device) {
                Device device = (Device) o;
                refreshDevice(device);
            }
        }
    }

    private class IotNextTaskReport implements ICallbackDelegate {
        @Override
        public void resultCallback(Object o, int i, Bundle bundle) {
            Log.d(TAG, "resultCallback: " + "IotNextTaskReport " + i);
            if (i != 0) {
                return;
            }
            // This report carries a Channel, so the redraw targets the channel's parent device.
            if (o instanceof Channel) {
                Channel channel = (Channel) o;
                Device device = channel.getDevice();
                refreshDevice(device);
            }
        }
    }

    private class DeviceNameCallback implements ICallbackDelegate {

        @Override
        public void resultCallback(Object o, int i, Bundle bundle) {
            if (i != 0) {
                BCLog.e(TAG, "DeviceNameCallback: ERROR");
                return;
            }
            // On success the callback object is cast straight to Device; the IOT_DEVICE_NAME
            // payload lets the adapter rebind just the name.
            Device device = (Device) o;
            Log.d(TAG, "DeviceNameCallback: " + device.getDeviceName());
            refreshDeviceWithPayload(device, "IOT_DEVICE_NAME");
        }
    }

    // 局部刷新 全盘刷新
    private void refreshDevice(Device device) {
        if (device == null) {
            return;
        }
        // indexOf matches with Device.equals; a device that is not in the current list is ignored.
        int index = mIotDeviceList.indexOf(device);
        if (index == -1) {
            return;
        }
        // A notify without a payload makes the whole item rebind.
        mAdapter.notifyItemChanged(index);
    }

    private void refreshDeviceWithPayload(Device device, String payload) {
        if (device == null) {
            return;
        }
        int index = mIotDeviceList.indexOf(device);
        if (index == -1) {
            Log.d(TAG, "refreshDeviceWithPayload: index error");
            return;
        }
        Log.d(TAG, "refreshDeviceWithPayload: " + index + " payload:" + payload);
        // RecyclerView passes the payload to the adapter's bind call, so the holder can update
        // only the part named by the string.
        mAdapter.notifyItemChanged(index, payload);
    }

    @Override
    public void onItemClick(int deviceIndex) {
        BCLog.d(TAG, "onItemClick: deviceIndex " + deviceIndex);
        // Only the upper bound is checked here.
        if (deviceIndex >= mIotDeviceList.size()) {
            return;
        }
        Device device = mIotDeviceList.get(deviceIndex);
        // Set before the type checks because goToLightActivity reads the edit device back, and the
        // plug and repeater screens open with it already set.
        GlobalAppManager.getInstance().setEditDevice(device);
        BCLog.i(TAG, "onItemClick: device uid " + device.getDeviceUid());
        if (device.isLightDevice()) {
            goToLightActivity();
            return;
        }
        if (device.isPlugDevice()) {
            // For example, a four-channel strip gives isMulti true and opens the plug settings
            // starting at channel 0.
            boolean isMulti = device.getChannelCount() > 1;
            goToPlugActivity(isMulti, 0);
            return;
        }
        if (device.isRepeaterDevice()) {
            gotoRepeaterActivity();
        }
    }

    @Override
    public void onSwitchButtonClick(boolean isChecked, int deviceIndex) {
        if ((deviceIndex >= mIotDeviceList.size()) || (deviceIndex < 0)) {
            BCLog.e(TAG, "onSwitchButtonClick: device index error");
            return;
        }
        Device device = mIotDeviceList.get(deviceIndex);
        if (device == null) {
            BCLog.e(TAG, "onSwitchButtonClick: get device error");
            return;
        }
        // A device reporting both types is sent both the plug and the light command.
        if (device.isPlugDevice() || device.isLightDevice()) {
            if (device.isPlugDevice()) {
                setPlugEnable(device, isChecked);
            }
            if (device.isLightDevice()) {
                setLightEnable(device, isChecked);
            }
        }
    }

    @Override
    public void onConnectButtonClick(int deviceIndex) {
        Log.d(TAG, "onConnectButtonClick: deviceIndex " + deviceIndex);
        // deviceIndex + 1 > size is the same as deviceIndex >= size.
        if (deviceIndex + 1 > mIotDeviceList.size() || (deviceIndex < 0)) {
            return;
        }
        Device device = mIotDeviceList.get(deviceIndex);
        if (device == null) {
            return;
        }
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING.equals(device.getDeviceState())) {
            // if device is opening, nothing to do
            return;
        }
        // A password error opens re-login, and an opened device that still needs the setup wizard
        // goes to device init. Any other state except OPENING retries the connection
        // asynchronously.
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.equals(device.getDeviceState())) {
            GlobalAppManager.getInstance().setEditDevice(device);
            ReLoginActivity.open(getContext(), device.getDeviceUUid(), false);
        }else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.equals(device.getDeviceState()) && device.getIsShowSetupWizard()) {
            GlobalAppManager.getInstance().setEditDevice(device);
            RouterLaunch.gotoInitDevice(getContext(), device.getDeviceUUid());
        } else {
            device.openDeviceAsync();
        }
    }

    @Override
    public void onSingleHoleClick(int deviceIndex, int channelIndex) {
        Log.d(TAG, "onSingleHoleClick: deviceIndex " + deviceIndex);
        // Negative indices are not rejected here.
        if (deviceIndex + 1 > mIotDeviceList.size()) {
            return;
        }
        Device device = mIotDeviceList.get(deviceIndex);
        GlobalAppManager.getInstance().setEditDevice(device);
        goToPlugActivity(false, channelIndex);
    }

    @Override
    public void onSingleHoleButtonClick(boolean isChecked, int deviceIndex, int channelIndex) {
        if ((deviceIndex + 1 > mIotDeviceList.size()) || (deviceIndex < 0)) {
            return;
        }
        Device device = mIotDeviceList.get(deviceIndex);
        if (device == null) {
            return;
        }
        // The enable mask is read inside the async task, so it is the value held when the task
        // runs. Example: mask 5 (0b101) with channel 1 checked becomes 7 (0b111); with channel 2
        // unchecked it becomes 1 (0b001).
        device.postAsync(() -> {
            int enableValue = device.getDeviceBean().getSmartPlugEnable().getEnable();
            // each channel is one bit of the enable mask, channel index starts from 0
            if (isChecked) {
                enableValue |= (1 << channelIndex);
            } else {
                enableValue &= ~(1 << channelIndex);
            }
            return device.remoteSetSmartPlugEnable(enableValue);
        }, 2310, (o, i, bundle) -> {
            if (i != 0) {
                Utility.showToast(R.string.common_operate_failed);
                return;
            }
            // On success the adapter is told which channel changed before the device item is
            // redrawn; on failure only a toast is shown.
            mAdapter.setChannelIndex(channelIndex);
            refreshDevice(device);
        });
    }

    /**
     * The target screen relies on the global edit device that the caller set.
     */
    private void goToPlugActivity(boolean isMulti, int channelIndex) {
        Intent intent = new Intent(getActivity(), PlugActivity.class);
        intent.putExtra("IS_INTENT_PLUG_SETTING", isMulti);
        intent.putExtra("CHANNEL_INDEX", channelIndex);
        startActivity(intent);
    }

    private void goToLightActivity() {
        // If no edit device is set, nothing opens.
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        if (editDevice != null) {
            RnServiceImpl.INSTANCE.jumpToDeviceProfilePage(RouterAppPath.DeviceProfile.Router.LightHome,
                    editDevice.getDeviceUUid(), -1, 1);
        }
    }

    private void gotoRepeaterActivity() {
        Intent intent = new Intent(getActivity(), RepeaterActivity.class);
        startActivity(intent);
    }

    private void setPlugEnable(Device device, boolean isChecked) {
        BCLog.i(TAG, "setPlugEnable: " + isChecked);
        device.postAsync(() -> {
            int channelCount = device.getChannelCount();
            int enable = 0;
            int value = 0;
            if (isChecked) {
                // all open
                for (int i = 0; i < channelCount; i++) {
                    value |= (1 << i);
                }
                enable = value;
            } else {
                // all close
                enable = 0;
            }
            return device.remoteSetSmartPlugEnable(enable);
        }, 2310, (o, i, bundle) -> {
            if (i != 0) {
                BCLog.e(TAG, "setPlugEnable fail: " + i);
                Utility.showToast(R.string.common_operate_failed);
            }
            BCLog.i(TAG, "setPlugEnable: success");
            // Runs on failure too, so the item redraws from the device's current state after an
            // error toast.
            refreshDevice(device);
        });
    }

    private void setLightEnable(Device device, boolean isChecked) {
        BCLog.i(TAG, "setLightEnable: " + isChecked);
        // Uses the same unsorted channel 0 that carries the floodlight observer, so its report
        // also redraws the item.
        Channel channel = device.getChannelAtIndexUnsorted(0);
        channel.postAsync(() -> channel.remoteFloodlightManual(isChecked), 2231,
                (o, i, bundle) -> {
                    if (i != 0) {
                        BCLog.e(TAG, "setLightEnable fail: " + i);
                        Utility.showToast(R.string.common_operate_failed);
                    }
                    BCLog.i(TAG, "setLightEnable: success");
                    refreshDevice(device);
                });
    }

    private class DeviceExistReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getAction().equals("DEVICE_EXIST_ACTION_IOT")) {
                BCLog.i(TAG, "DeviceExistReceiver: receive broadcast");
                Device device = null;
                // The device is found by comparing each device's UID with the extra; a missing
                // extra matches nothing and the method returns early.
                String uid = intent.getStringExtra("DEVICE_EXIST_UID");
                for (Device device1 : mIotDeviceList) {
                    if (device1.getDeviceUid().equals(uid)) {
                        device = device1;
                        break;
                    }
                }
                if (device == null) {
                    BCLog.e(TAG, "DeviceExistReceiver: the device not exist");
                    return;
                }
                // The IOT_DEVICE_EXIST payload lets the holder rebind only the existence state.
                refreshDeviceWithPayload(device, "IOT_DEVICE_EXIST");
            }
        }
    }

    private class DeviceAutoAddCallback implements ICallbackDelegate {

        @Override
        public void resultCallback(Object o, int i, Bundle bundle) {
            if (i != 0) {
                return;
            }
            BCLog.d(TAG, "DeviceAutoAddCallback: ");
            // Reloads the list and rebuilds the grid, then removes and re-adds observers so they
            // are attached to the devices now in mIotDeviceList.
            mIotDeviceList = DeviceManager.getInstance().getOrderIotDeviceList();
            refreshRecyclerView();
            deleteObservers();
            addObservers();
        }
    }
}
