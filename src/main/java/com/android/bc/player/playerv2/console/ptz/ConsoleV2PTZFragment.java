/*
 * Hosts the PTZ console: it shows a row of tabs based on the current channel's capabilities, keeps
 * one tab's child fragment in a container, and checks a pan-tilt self-test state when opened.
 * Setup runs in onActivityCreated in a fixed order: views are looked up, tabs shown or hidden and
 * a default tab opened, click listeners attached, then the self-test query started. mCurrentTab
 * and mCurrentTabFragment record the open tab so that switching replaces child fragments instead
 * of stacking them. The quit button switches the player back to the live console.
 */
package com.android.bc.player.playerv2.console.ptz;

import android.os.Bundle;
import android.view.View;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_PT_SELF_TEST_INFO;
import com.android.bc.player.playerv2.console.ConsoleFragment;
import com.android.bc.player.playerv2.state.PlayerConsoleModeState;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.realplay.PTZActionHandler;
import com.bc.library.BCLog;

public class ConsoleV2PTZFragment extends ConsoleFragment {

    private final static String TAG = "ConsoleV2PTZFragment";

    /**
     * PTZ_TAB_NONE means no tab is open; it is the start value and is set again before the default
     * tab is chosen.
     */
    private enum PTZ_TAB{
        PTZ_TAB_NONE,
        PTZ_TAB_PT,
        PTZ_TAB_GUARD,
        PTZ_TAB_PRESET,
        PTZ_TAB_CRUISE,
        PTZ_TAB_MORE
    }

    private PTZ_TAB mCurrentTab = PTZ_TAB.PTZ_TAB_NONE;
    private View mQuitBtn;

    private View mPtzTabPt;
    private View mPtzTabGuard;
    private View mPtzTabPreset;
    private View mPtzTabCruise;
    private View mPtzTabMore;

    /**
     * The child fragment now in the tab container, or null; setCurrentTab removes it before adding
     * the next one.
     */
    private BCFragment mCurrentTabFragment = null;

    private LoadDataView mLoadDataView;
    private View mLoadLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a root view no field is looked up, so the rest of setup is skipped rather than
        // run on null views.
        if (!getViews()){
            BCLog.d(TAG,"getViews is null !");
            return;
        }
        BCLog.d(TAG,"onActivityCreated !");
        assembleTabs();
        addListeners();
        checkSelfTest();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
    }

    /** Get Views */
    private boolean getViews(){
        View view = getView();
        if (null == view){
            return false;
        }

        mQuitBtn = view.findViewById(R.id.ptz_fmg_quit);

        mPtzTabPt = view.findViewById(R.id.ptz_tab_pt);
        mPtzTabGuard = view.findViewById(R.id.ptz_tab_guard);
        mPtzTabPreset = view.findViewById(R.id.ptz_tab_preset);
        mPtzTabCruise = view.findViewById(R.id.ptz_tab_cruise);
        mPtzTabMore = view.findViewById(R.id.ptz_tab_more);

        mLoadLayout = view.findViewById(R.id.load_data_layout);
        mLoadDataView = view.findViewById(R.id.load_data_view);
        return true;
    }

    /** Assemble tabs */
    private void assembleTabs(){
        boolean isSupportPT = false;
        boolean isSupportGuard = false;
        boolean isSupportPreSet = false;
        boolean isSupportCruise = false;
        boolean isSupportPTSelfTest = false;
        Channel channel = getViewModel().getCurrentChannel();
        // All flags stay false unless the channel has a camera and its device reports shared PTZ
        // support, in which case every tab is hidden.
        if (null != channel && channel.getIsHasCamera()) {
            Device device = channel.getDevice();
            if (null != device && device.isShareSupportPTZ()) {
                // The PT tab also covers zoom and focus, so either capability shows it.
                isSupportPT = channel.getIsSupportPT() || channel.getIsSupportZoomAndFocus();
                isSupportGuard = channel.getIsSupportGuardPoint();
                isSupportPreSet = channel.getIsSupportPreset();

                isSupportCruise = channel.getIsSupportCruise();
                isSupportPTSelfTest = channel.getIsSupportPTSelfTest();
            }
        }

        mPtzTabPt.setVisibility(isSupportPT ? View.VISIBLE : View.GONE);
        mPtzTabGuard.setVisibility(isSupportGuard ? View.VISIBLE : View.GONE);
        mPtzTabPreset.setVisibility(isSupportPreSet ? View.VISIBLE : View.GONE);
        mPtzTabCruise.setVisibility(isSupportCruise ? View.VISIBLE : View.GONE);
        mPtzTabMore.setVisibility(isSupportPTSelfTest ? View.VISIBLE : View.GONE);

        // Reset first so the equality check in setCurrentTab cannot skip the default. With no PT
        // but self-test support the More tab opens; in every other case the PT tab opens.
        mCurrentTab = PTZ_TAB.PTZ_TAB_NONE;
        if (!isSupportPT && isSupportPTSelfTest) {
            setCurrentTab(PTZ_TAB.PTZ_TAB_MORE);
        } else {
            setCurrentTab(PTZ_TAB.PTZ_TAB_PT);
        }

    }

    /** set current tab */
    private void setCurrentTab(PTZ_TAB tab){
        // Re-selecting the open tab does nothing, so tapping it again does not rebuild its
        // fragment.
        if (tab == mCurrentTab){
            return;
        }
        mCurrentTab = tab;
        mPtzTabPt.setSelected(false);
        mPtzTabGuard.setSelected(false);
        mPtzTabPreset.setSelected(false);
        mPtzTabCruise.setSelected(false);
        mPtzTabMore.setSelected(false);

        // A new fragment is made on every switch, so a tab's state is not kept between visits;
        // PTZ_TAB_NONE leaves this null, which only removes the current child.
        ConsoleFragment targetFragment = null;
        switch (tab){
            case PTZ_TAB_PT:
                mPtzTabPt.setSelected(true);
                targetFragment = new PtzV2TabPTFragmentX();
                break;
            case PTZ_TAB_GUARD:
                mPtzTabGuard.setSelected(true);
                targetFragment = new PtzV2TabGuardFragment();
                break;
            case PTZ_TAB_PRESET:
                mPtzTabPreset.setSelected(true);
                targetFragment = new PtzV2TabPresetFragment();
                break;
            case PTZ_TAB_CRUISE:
                mPtzTabCruise.setSelected(true);
                targetFragment = new PtzV2TabCruiseFragment();
                break;
            case PTZ_TAB_MORE:
                mPtzTabMore.setSelected(true);
                targetFragment = new PtzV2TabMoreFragment();
                break;
        }

        // Removing before adding keeps at most one fragment in the container.
        if (mCurrentTabFragment != null) {
            BCFragment.removeFragment(getChildFragmentManager(), mCurrentTabFragment);
            mCurrentTabFragment = null;
        }

        if (targetFragment != null) {
            BCFragment.addFragmentToContainer(getChildFragmentManager(), R.id.ptz_tab_container_view, targetFragment);
            mCurrentTabFragment = targetFragment;
        }

    }

    /** add listeners */
    private void addListeners(){
        mQuitBtn.setOnClickListener((view) -> {
            getViewModel().selectConsole(PlayerConsoleModeState.LIVE);
        });

        mPtzTabPt.setOnClickListener((view) -> {
            setCurrentTab(PTZ_TAB.PTZ_TAB_PT);
        });

        mPtzTabGuard.setOnClickListener((view) -> {
            setCurrentTab(PTZ_TAB.PTZ_TAB_GUARD);
        });

        mPtzTabPreset.setOnClickListener((view) -> {
            setCurrentTab(PTZ_TAB.PTZ_TAB_PRESET);
        });

        mPtzTabCruise.setOnClickListener((view) -> {
            setCurrentTab(PTZ_TAB.PTZ_TAB_CRUISE);
        });

        mPtzTabMore.setOnClickListener((view) -> {
            setCurrentTab(PTZ_TAB.PTZ_TAB_MORE);
        });
    }

    private void checkSelfTest() {
        Channel channel = getViewModel().getCurrentChannel();
        if (channel == null) {
            return;
        }
        if (!channel.getIsSupportPTSelfTest()) {
            //设备不支持自检，无用查pt_self_test
            return;
        }
        // Without a PTZ controller the state cannot be fetched, so the loading overlay is never
        // shown.
        PTZActionHandler mPTZV2Controller = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();
        if (mPTZV2Controller == null) {
            return;
        }
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();
        // On success the state is read from the channel's stored self-test info, not from the
        // callback, which only reports a boolean.
        mPTZV2Controller.getPTSelfTestConfig(isSuccess -> {
            if (isSuccess) {
                BC_PT_SELF_TEST_INFO info = (BC_PT_SELF_TEST_INFO) channel.getChannelBean().getPtSelfTestInfo().origin;
                onSelfTestState(info.iTestState);
            }
            //如果获取失败，会一直没数据展示，这里忽略
            mLoadLayout.setVisibility(View.GONE);
            mLoadDataView.loadSuccess();
        });
    }

    private void onSelfTestState(int testState) {
        // The result arrives asynchronously, so it is ignored once the fragment is no longer
        // visible.
        if (!isVisible()) {
            return;
        }
        // Only state 1 opens the self-test page; any other value leaves the tabs as they are.
        if (1 == testState) {
            goToSubFragment(new PtzV2SelfTestFragment());
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.ptz_main_v2_playerlayout;
    }
}
