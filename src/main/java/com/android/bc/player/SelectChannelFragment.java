/*
 * Lets the user choose which channels of the normal devices are selected by flipping the selection
 * flags on the shared Channel objects from DeviceManager as each tap happens. When the page
 * becomes visible it records each available channel's flag; every tap then rebuilds the whole item
 * list from the live devices, reloads the adapter and recounts. Leaving saves all channels through
 * GlobalAppManager or writes the recorded flags back. The back key compares the live flags with
 * the record and asks before saving or discarding only when they differ.
 */
package com.android.bc.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.bean.otherbean.SelChannelItem;
import com.android.bc.bean.otherbean.SelDeviceItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class SelectChannelFragment extends BCFragment {
    private BCNavigationBar mNav;

    private BCRecyclerAdapter bcRecyclerAdapter;

    /**
     * True means the select-all button will set every flag; false means it will clear them.
     * Recomputed on each refresh as the negation of "every available channel is selected".
     */
    private boolean mAllSel = true;

    private TextView mSelectBtn;

    private TextView mTvCount;

    /**
     * Suffix added to the names of devices without ability data; the resource string is read once,
     * when the fragment is constructed.
     */
    private final String NEVER_CONNECTED = " " + "(" + Utility.getResString(R.string.player_views_channel_selection_page_not_ever_login) + ")";

    /**
     * Device id, channel id and flag of every available channel, taken on each visible event; the
     * reference for change detection and restore.
     */
    private ArrayList<SelBean> mSelSnapShot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.android.bc.R.layout.select_channel_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        initNavigation();
        initSelectAllButton();
        // Must run after initSelectAllButton, because it writes the label of mSelectBtn.
        setTotalCountAndSelectAllButton();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // A new record replaces the old one each time the page is shown, so "unchanged" means
        // unchanged since the last showing; devices without ability data are recorded too.
        mSelSnapShot = new ArrayList<>();
        ArrayList<Device> deviceList = DeviceManager.getInstance().getNormalDeviceList();
        for (Device device : deviceList) {
            List<Channel> channelList = device.getAvailableChannelListSorted();
            for (Channel channel : channelList) {
                SelBean selBean = new SelBean(device.getDeviceId(), channel.getChannelId(), channel.getIsSelected());
                mSelSnapShot.add(selBean);
            }
        }
    }

    private void initSelectAllButton() {
        mSelectBtn = getView().findViewById(com.android.bc.R.id.tv_select_all);
        // Applies mAllSel to available channels of devices that have ability data only;
        // never-connected devices keep their flags. The refresh afterwards flips mAllSel, so the
        // button alternates between selecting and clearing.
        mSelectBtn.setOnClickListener(v -> {
            ArrayList<Device> deviceList = DeviceManager.getInstance().getNormalDeviceList();
            for (Device device : deviceList) {
                if (device.isHasAbilityData()) {
                    List<Channel> channelList = device.getAvailableChannelListSorted();
                    for (Channel channel : channelList) {
                        channel.setIsSelected(mAllSel ? 1 : 0);
                    }
                }
            }
            bcRecyclerAdapter.loadData(getItems());
            setTotalCountAndSelectAllButton();
        });
    }

    /**
     * Recounts selected channels and relabels the select-all button. Example: a binocular device
     * with two channels plus a four-channel device with three selected gives 1 + 3 = 4.
     */
    private void setTotalCountAndSelectAllButton() {
        int totalCount = 0;
        ArrayList<Device> deviceList = DeviceManager.getInstance().getNormalDeviceList();
        for (Device device : deviceList) {
            // A binocular device counts as exactly one, whatever its channels' flags are.
            if (device.getIsBinocularDevice()) {
                totalCount++;
            } else {
                List<Channel> channelList = device.getAvailableChannelListSorted();
                for (Channel channel : channelList) {
                    if (channel.getIsSelected()) {
                        totalCount++;
                    }
                }
            }
        }
        mTvCount = getView().findViewById(com.android.bc.R.id.tv_selected_count);
        mTvCount.setText(String.format(Utility.getResString(R.string.player_views_channel_selection_page_seleted), totalCount));

        // Logical AND over available channels of devices with ability data; the break leaves only
        // the inner loop, but the value stays false. With no such channel it stays true, so the
        // button offers to clear.
        boolean selectAll = true;
        for (Device device : deviceList) {
            if (device.isHasAbilityData()) {
                List<Channel> channelList = device.getAvailableChannelListSorted();
                for (Channel channel : channelList) {
                    selectAll &= channel.getIsSelected();
                    if (!selectAll) {
                        break;
                    }
                }
            }
        }
        mAllSel = !selectAll;
        mSelectBtn.setText(mAllSel ? R.string.player_views_channel_selection_page_select_all : R.string.player_views_channel_selection_page_unselect_all);
    }

    private void initNavigation() {
        mNav = getView().findViewById(com.android.bc.R.id.nav_sel_channel);
        mNav.setLeftTextColor(Utility.getResColor(com.android.bc.R.color.blue_gray_text_color_selector));
        // Discards edits: the recorded flags are written back before returning to the bottom
        // fragment.
        mNav.setLeftClickListener(v -> {
            restoreSnapShot();
        });

        // Keeps edits: the flags already live on the channels, so saving only persists them and
        // steps back one fragment.
        mNav.setRightClickListener(v -> {
            saveIt();
        });
    }

    private void initRecyclerView() {
        RecyclerView mSelChannelRecycler = getView().findViewById(com.android.bc.R.id.select_channel_recycle);
        mSelChannelRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSelChannelRecycler.setNestedScrollingEnabled(false);
        // The adapter is built once; later changes hand it a freshly built list through loadData.
        bcRecyclerAdapter = new BCRecyclerAdapter(getItems());
        mSelChannelRecycler.setAdapter(bcRecyclerAdapter);
    }

    /**
     * Builds one flat list in device order with three row shapes. A device with at most one
     * channel gets a single row whose state is -1 without ability data, else 1 or 0. A binocular
     * device gets a row whose state follows channel 0, plus child rows marked to ignore checks.
     * Any other device gets a row with fixed state 2 and clickable child rows; children appear
     * only when ability data exists.
     */
    private List<Viewable> getItems() {
        List<Viewable> modelList = new ArrayList<>();
        ArrayList<Device> deviceList = DeviceManager.getInstance().getNormalDeviceList();
        for (int i = 0; i < deviceList.size(); i++) {
            Device device = deviceList.get(i);
            if (device.getChannelCount() <= 1) {
                // 单通道设备
                Channel channel = device.getChannelAtIndexUnsorted(0);
                // The fourth argument is false only for the first device in the list; the last is
                // 0 with ability data and 3 without.
                SelDeviceItem selDeviceItem = new SelDeviceItem(new ChannelSelListener(channel),
                        !device.isHasAbilityData() ? (device.getName() + NEVER_CONNECTED) : device.getName(),
                        !device.isHasAbilityData() ? -1 : channel.getIsSelected() ? 1 : 0, i != 0, device.isHasAbilityData(), device.isHasAbilityData() ? 0 : 3);
                modelList.add(selDeviceItem);
            } else {
                if (device.getIsBinocularDevice()) {
                    // 双目设备
                    SelDeviceItem selDeviceItem = new SelDeviceItem(new DeviceSelListener(device),
                            !device.isHasAbilityData() ? (device.getName() + NEVER_CONNECTED) : device.getName(),
                            device.getChannelAtIndexUnsorted(0).getIsSelected() ? 1 : 0, true, true, device.isHasAbilityData() ? 0 : 3);
                    modelList.add(selDeviceItem);

                    if (device.isHasAbilityData()) {
                        List<Channel> channelList = device.getAvailableChannelListSorted();
                        for (Channel channel : channelList) {
                            String channelName = channel.getName();
                            if (channel.getIsVideoLostFromSDK()) {
                                channelName += " (" + Utility.getResString(R.string.player_views_channel_selection_page_video_loss_state) + ")";
                            }
                            // Video-lost channels get a suffix on their name; binocular children
                            // are flagged to ignore the check and their taps are also dropped by
                            // ChannelSelListener.
                            SelChannelItem selChannelItem = new SelChannelItem(new ChannelSelListener(channel), channelName, channel.getIsSelected());
                            selChannelItem.setIsIgnoreCheck(true);
                            modelList.add(selChannelItem);
                        }
                    }
                } else {
                    // 多通道设备
                    SelDeviceItem selDeviceItem = new SelDeviceItem(new DeviceSelListener(device),
                            !device.isHasAbilityData() ? (device.getName() + NEVER_CONNECTED) : device.getName(),
                            2, true, false, device.isHasAbilityData() ? 0 : 2);
                    // Multi-channel rows use 2 as the last argument when never connected, where
                    // the other shapes use 3.
                    modelList.add(selDeviceItem);

                    if (device.isHasAbilityData()) {
                        List<Channel> channelList = device.getAvailableChannelListSorted();
                        for (Channel channel : channelList) {
                            String channelName = channel.getName();
                            if (channel.getIsVideoLostFromSDK()) {
                                channelName += " (" + Utility.getResString(R.string.player_views_channel_selection_page_video_loss_state) + ")";
                            }
                            SelChannelItem selChannelItem = new SelChannelItem(new ChannelSelListener(channel), channelName, channel.getIsSelected());
                            modelList.add(selChannelItem);
                        }
                    }
                }
            }
        }
        return modelList;
    }

    /**
     * False when the sorted list is null or the device has no ability data; otherwise true only if
     * every available channel is selected. A device with no available channels yields true.
     */
    private boolean isDeviceAllChannelSelected(Device device) {
        List<Channel> allChannelList = device.getChannelListSorted();
        if (allChannelList == null) {
            return false;
        }
        if (!device.isHasAbilityData()) {
            return false;
        }
        for (Channel channel : device.getAvailableChannelListSorted()) {
            if (!channel.getIsSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Toggles one channel and refreshes list, count and button label.
     */
    private class ChannelSelListener implements View.OnClickListener {
        private final Channel channel;

        private ChannelSelListener(Channel channel) {
            this.channel = channel;
        }

        @Override
        public void onClick(View v) {
            if (channel.getDevice().getIsBinocularDevice()) {
                return;
            }
            // A channel whose device lacks ability data can only be cleared by a tap, never
            // selected.
            if (channel.getDevice() == null || !channel.getDevice().isHasAbilityData()) {
                if (!channel.getIsSelected()) {
                    return;
                }
            }

            channel.setIsSelected(!channel.getIsSelected() ? 1 : 0);
            bcRecyclerAdapter.loadData(getItems());
            setTotalCountAndSelectAllButton();
        }
    }

    /**
     * Selects or clears a whole device: if every available channel is selected, all channels are
     * cleared, otherwise all are set. Example: three of four selected gives all four set to 1.
     */
    private class DeviceSelListener implements View.OnClickListener {
        private final Device device;

        private DeviceSelListener(Device device) {
            this.device = device;
        }

        @Override
        public void onClick(View v) {
            boolean isSelected = isDeviceAllChannelSelected(device);
            // Writes every channel in the full sorted list, not only the available ones; a device
            // without ability data always ends with all channels selected.
            List<Channel> channelList = device.getChannelListSorted();
            for (Channel channel : channelList) {
                channel.setIsSelected(isSelected ? 0 : 1);
            }
            bcRecyclerAdapter.loadData(getItems());
            setTotalCountAndSelectAllButton();
        }
    }

    /**
     * Always reports the key as handled; with changes the dialog decides, Yes saving and No
     * restoring the record.
     */
    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        if (dataNoChange()) {
            backToLastFragment();
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.player_views_channel_selection_page_titile)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveIt();
                        }
                    })
                    .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            restoreSnapShot();
                        }
                    }).show();
        }
        return true;
    }

    /**
     * Looks each recorded channel up by its ids and reports a change at the first flag that
     * differs.
     */
    private boolean dataNoChange() {
        for (SelBean selBean : mSelSnapShot) {
            Channel channel = DeviceManager.getInstance().getChannelByDeviceIdAndChannelId(selBean.deviceID, selBean.channelID);
            if (channel.getIsSelected() != selBean.selected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes each recorded flag back to its live channel, undoing every edit made since the page
     * was shown.
     */
    private void restoreSnapShot() {
        for (SelBean selBean : mSelSnapShot) {
            Channel channel = DeviceManager.getInstance().getChannelByDeviceIdAndChannelId(selBean.deviceID, selBean.channelID);
            channel.setIsSelected(selBean.selected ? 1 : 0);
        }
        backToBottomFragment();
    }

    private void saveIt() {
        GlobalAppManager.getInstance().updateDBAllChannels();
        backToLastFragment();
    }
}
