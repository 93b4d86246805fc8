/*
 * Hosts a two-page pager that switches between the live player and an immersive preview list, both
 * kept as child fragments. The preview list's delegate callbacks and the player's scroll delegate
 * change pages, and each page change swaps system bar visibility and requested orientation on the
 * activity. Channel selection requested before the children exist is held in mNeedSelectChannel
 * and handed over once they are built. Alarm shortcuts, back presses, visible-channel queries and
 * network-change prompts are routed to whichever page is current. While this fragment is visible
 * it listens for network changes through the application object.
 */
package com.android.bc.player;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.bc.R;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CellularDataReminder;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class BCPagerPlayerFragment extends BCFragment implements NetworkChangeReceiver.NetworkObserver {
    private static final String TAG = "BCPagerPlayerFragment";
    private BCPlayerPager mPlayerPager;
    private ArrayList<Fragment> mFragmentList;
    private BCPlayerFragment mPlayerFragment;
    private PreviewListFragment mPreviewListFragment;
    /**
     * Channel to preview that was requested before the player child existed; consumed and cleared
     * by initFragments.
     */
    private Channel mNeedSelectChannel;

    public BCPagerPlayerFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.player_pager_fragment, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fragments must be built first, because initViewPager puts these instances into the page
        // list.
        this.initFragments();
        this.initViewPager();
    }

    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Registration is tied to visibility, so onNetworkChanged runs only while this fragment is
        // shown.
        GlobalApplication.getInstance().addNetworkObserver(this);
    }

    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        GlobalApplication.getInstance().removeNetworkObserver(this);
    }

    private void initFragments() {
        // After the activity is recreated the child fragment manager already holds the old
        // children, so they are reused instead of adding second copies.
        BCPlayerFragment restoredPlayer = this.findRestoredChild(BCPlayerFragment.class);
        this.mPlayerFragment = restoredPlayer != null ? restoredPlayer : new BCPlayerFragment();
        this.mPlayerFragment.setContainerId(R.id.player_pager_container);
        BCPagerPlayerFragment fragment = this;
        this.mPlayerFragment.setScrollDelegate(() -> {
            fragment.gotoPreviewListFragment();
        });
        // A pending channel is turned into its normal stream here and then cleared, so it is
        // applied only once.
        this.mPlayerFragment.setNeedPreviewChannel(this.mNeedSelectChannel == null ? null : StreamManager.INSTANCE.getChannelStreamWithType(this.mNeedSelectChannel, StreamGroup.Type.NORMAL));
        this.mNeedSelectChannel = null;
        PreviewListFragment restoredPreviewList = this.findRestoredChild(PreviewListFragment.class);
        this.mPreviewListFragment = restoredPreviewList != null ? restoredPreviewList : new PreviewListFragment();
        // The list drives the player: scrolling the list moves the player's current item, a tap
        // opens that channel alone, and going back keeps the player's current channel.
        this.mPreviewListFragment.setPreviewListDelegate(new PreviewListFragment.PreviewListDelegate() {
            public void onPreviewListCurrentItemChange(int position) {
                BCPagerPlayerFragment.this.mPlayerFragment.setCurrentItemWithIndex(position);
            }

            public void onPreviewListItemClick(int position) {
                BCPagerPlayerFragment.this.gotoPlayerFragment(position);
            }

            public void onPreviewListGoBack() {
                BCPagerPlayerFragment.this.gotoPlayerFragment(-1);
            }
        });
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            try {
                // The host's own arguments are passed through to the player; setArguments can
                // throw once the child is added and its state saved, which is logged and ignored.
                this.mPlayerFragment.setArguments(arguments);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the first child of the given class, or null when none has been attached yet.
     */
    private <T extends Fragment> T findRestoredChild(Class<T> type) {
        for (Fragment child : this.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    private void initViewPager() {
        View root = this.getView();
        if (root != null) {
            // Page 0 is the player and page 1 the preview list; other code looks up the index with
            // indexOf rather than assuming these numbers.
            this.mFragmentList = new ArrayList();
            this.mFragmentList.add(this.mPlayerFragment);
            this.mFragmentList.add(this.mPreviewListFragment);
            this.mPlayerPager = root.findViewById(R.id.player_view_pager);
            this.mPlayerPager.setEnabled(false);
            // The second argument is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            // so only the page on screen reaches the resumed state.
            this.mPlayerPager.setAdapter(new FragmentPagerAdapter(this.getChildFragmentManager(), 1) {
                public Fragment getItem(int position) {
                    return (Fragment) BCPagerPlayerFragment.this.mFragmentList.get(position);
                }

                public int getCount() {
                    return BCPagerPlayerFragment.this.mFragmentList.size();
                }
            });
            this.mPlayerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                public void onPageSelected(int position) {
                    Objects.requireNonNull(BCPagerPlayerFragment.this.getActivity());
                    // Page changes that arrive while the activity is finishing, this fragment is
                    // hidden or either child is detached are ignored.
                    if (!BCPagerPlayerFragment.this.getActivity().isFinishing() && BCPagerPlayerFragment.this.isVisible() && BCPagerPlayerFragment.this.mFragmentList != null && BCPagerPlayerFragment.this.mFragmentList.size() >= 2 && !BCPagerPlayerFragment.this.mPreviewListFragment.isDetached() && !BCPagerPlayerFragment.this.mPlayerFragment.isDetached()) {
                        if (position == BCPagerPlayerFragment.this.mFragmentList.indexOf(BCPagerPlayerFragment.this.mPlayerFragment)) {
                            BCPagerPlayerFragment.this.showSystemStatusBar();
                            // The page being left is told it is no longer visible, because the
                            // pager does not call onFragmentInVisible on it.
                            BCPagerPlayerFragment.this.mPreviewListFragment.onFragmentInVisible();
                            // The preview list below locks to portrait and hides the system bars.
                            BCPagerPlayerFragment.this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                        } else if (position == BCPagerPlayerFragment.this.mFragmentList.indexOf(BCPagerPlayerFragment.this.mPreviewListFragment)) {
                            BCPagerPlayerFragment.this.hideSystemStatusBar();
                            BCPagerPlayerFragment.this.mPlayerFragment.onFragmentInVisible();
                            BCPagerPlayerFragment.this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else {
                            Utility.showErrorTag("Unknown page !!!");
                        }
                    }

                }

                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    private void gotoPreviewListFragment() {
        if (this.mPlayerPager != null && this.mFragmentList != null && this.mFragmentList.size() >= 2) {
            // Also reached from the player's scroll delegate set in initFragments.
            this.mPlayerPager.setCurrentItem(this.mFragmentList.indexOf(this.mPreviewListFragment));
            this.reportEvent("player", "liveEnterImmersiveLive");
        }

    }

    /**
     * An index of -1 returns to the player without changing its channel; an index of 0 or more
     * selects that channel and switches to single-view mode first.
     */
    private void gotoPlayerFragment(int showChannelIndex) {
        Log.d("BCPagerPlayerFragment", "gotoPlayerFragment:" + "index = " + showChannelIndex);
        if (this.mPlayerPager != null && this.mFragmentList != null && this.mFragmentList.size() >= 2) {
            if (showChannelIndex >= 0) {
                this.mPlayerFragment.setCurrentItemWithIndex(showChannelIndex);
                this.mPlayerFragment.setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
            }

            this.mPlayerPager.setCurrentItem(this.mFragmentList.indexOf(this.mPlayerFragment));
            this.reportEvent("player", "liveClickExitImmersiveLive");
        }

    }

    public void goSeeAlarmLive() {
        if (this.mPlayerPager != null && this.mFragmentList != null && this.mFragmentList.size() >= 2) {
            // Alarms are shown on the player, so the preview list is left first when it is on
            // screen.
            if (this.mPlayerPager.getCurrentItem() == this.mFragmentList.indexOf(this.mPreviewListFragment)) {
                this.gotoPlayerFragment(-1);
            }

            this.mPlayerFragment.goSeeAlarmLive();
        }

    }

    public void goSeeAlarmPlayback(Date timeToPlay) {
        if (this.mPlayerPager != null && this.mFragmentList != null && this.mFragmentList.size() >= 2) {
            if (this.mPlayerPager.getCurrentItem() == this.mFragmentList.indexOf(this.mPreviewListFragment)) {
                this.gotoPlayerFragment(-1);
            }

            // Playback flags go through the player's arguments; if setArguments throws because the
            // player's state is already saved, playback is not started at all.
            try {
                Bundle arguments = this.mPlayerFragment.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                }

                arguments.putBoolean("OPEN_PLAYBACK_RIGHT_NOW", true);
                // Example: an alarm at a given Date is stored as its epoch milliseconds under
                // THE_TIME_TO_SEEK.
                arguments.putLong("THE_TIME_TO_SEEK", timeToPlay.getTime());
                this.mPlayerFragment.setArguments(arguments);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return;
            }

            this.mPlayerFragment.goSeeAlarmPlayback();
        }

    }

    /**
     * Only the first channel in sorted order is chosen; null or channel-less devices are ignored
     * and leave any earlier request in place.
     */
    public void setNeedPreviewDevice(Device device) {
        if (device != null && device.getChannelCount() > 0) {
            Channel channel = device.getChannelAtIndexSorted(0);
            this.mNeedSelectChannel = channel;
            if (this.mPlayerFragment != null) {
                this.mPlayerFragment.setNeedPreviewChannel(StreamManager.INSTANCE.getChannelStreamWithType(channel, StreamGroup.Type.NORMAL));
            }

        }
    }

    /**
     * Stores the channel for initFragments and, when the player already exists, also pushes it at
     * once.
     */
    public void setNeedPreviewChannel(Channel channel) {
        this.mNeedSelectChannel = channel;
        if (this.mPlayerFragment != null) {
            this.mPlayerFragment.setNeedPreviewChannel(StreamManager.INSTANCE.getChannelStreamWithType(channel, StreamGroup.Type.NORMAL));
        }

    }

    /**
     * Returns false when the current page matches neither child.
     */
    public boolean onBackPressed() {
        if (this.mPlayerPager.getCurrentItem() == this.mFragmentList.indexOf(this.mPlayerFragment)) {
            return this.mPlayerFragment.onBackPressed();
        } else {
            return this.mPlayerPager.getCurrentItem() == this.mFragmentList.indexOf(this.mPreviewListFragment) ? this.mPreviewListFragment.onBackPressed() : false;
        }
    }

    public void onNetworkChanged(BC_NET_TYPE type) {
        // The cellular-data prompt is only shown on the preview list page, and only when
        // CellularDataReminder asks for it.
        boolean shouldShow = this.mPlayerPager.getCurrentItem() == this.mFragmentList.indexOf(this.mPreviewListFragment);
        if (shouldShow && CellularDataReminder.getInstance().shouldRemindCellularData()) {
            this.show4gTipsDialog();
        }

    }

    public void show4gTipsDialog() {
        // Confirming starts preview of the list's visible channels and records the choice with the
        // reminder; cancelling leaves the list for the player page.
        AlertDialog tipsDialog = (new BCDialogBuilder(this.getContext())).setMessage(R.string.common_cellular_tip).setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> {
            this.mPreviewListFragment.previewVisibleChannel();
            CellularDataReminder.getInstance().userStop();
        }).setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> {
            this.gotoPlayerFragment(-1);
        }).create();
        // Only the two buttons close the dialog; touches outside it are ignored.
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.show();
    }

    /**
     * Returns an empty list when the pager is not set up or the current page is neither child.
     */
    public List<Channel> getVisibleChannels() {
        List<Channel> visibleChannelList = new ArrayList();
        if (this.mPlayerPager != null && this.mFragmentList != null && this.mFragmentList.size() >= 2) {
            if (this.mPlayerPager.getCurrentItem() == this.mFragmentList.indexOf(this.mPreviewListFragment)) {
                visibleChannelList = this.mPreviewListFragment.getVisibleChannels();
            } else if (this.mPlayerPager.getCurrentItem() == this.mFragmentList.indexOf(this.mPlayerFragment)) {
                visibleChannelList = this.mPlayerFragment.getVisibleChannels();
            }
        }

        return (List) visibleChannelList;
    }
}
