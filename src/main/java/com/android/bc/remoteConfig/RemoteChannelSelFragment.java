/*
 * Lists the edit device's channels by name so one can be picked, with the current edit channel
 * marked. Tapping a row makes that channel the global edit channel and goes back. mStringList and
 * mChannelList are filled from the same sorted list in the same order, so a row position indexes
 * both.
 */
package com.android.bc.remoteConfig;

import android.view.View;

import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;

import java.util.List;

public class RemoteChannelSelFragment extends RemotePositionSelBaseFragment
        implements RemotePositionSelPage.IPositionPageDelegate {

    private static final String TAG = RemoteChannelSelFragment.class.getSimpleName();

    private List<Channel> mChannelList;

    private Device mConfigDevice;

    @Override
    public void initViews() {
        super.initViews();
        // Makes this fragment receive the page's row clicks and left-button clicks.
        mPage.setDelegate(this);
    }

    @Override
    public void iniData() {
        mSelectChannel = getEditChannel();
        mConfigDevice = GlobalAppManager.getInstance().getEditDevice();

        if (mSelectChannel == null || mConfigDevice == null) {
            Utility.showErrorTag();
            return;
        }

        if (mStringList == null) {
            Utility.showErrorTag();
            return;
        }

        mStringList.clear();
        mChannelList = mConfigDevice.getChannelListSorted();
        // Stays -1 when no listed channel has the edit channel's id.
        mSelIndex = -1;

        for (int i = 0; i < mChannelList.size(); ++i) {
            Channel channel = mChannelList.get(i);

            // for get string list
            mStringList.add(channel.getChannelName());

            // Matches by channel id, not by object identity.
            if (mSelectChannel.getChannelId() == channel.getChannelId()) {
                mSelIndex = i;
            }
        }

        mPage.getNavigationBar().setTitle(R.string.remote_config_channel_choose_page_title);

        mPage.refreshListData(mStringList, mSelIndex);
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void listItemClick(View view, int position) {
        // The position indexes mChannelList directly because iniData built the rows in this list's
        // order.
        Channel channel = mChannelList.get(position);

        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        // The chosen channel becomes the edit channel; the row is marked and the page goes back.
        GlobalAppManager.getInstance().setEditChannel(channel);
        mPage.refreshSel(position);
        leftClick();
    }
}
