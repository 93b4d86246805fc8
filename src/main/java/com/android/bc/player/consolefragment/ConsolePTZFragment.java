/*
 * Shows a tabbed pan-tilt-zoom panel for the current channel, with one child fragment per tab
 * placed in ptz_tab_container_view. onActivityCreated binds the views, shows only the tabs that
 * the channel and its device support, picks a first tab, wires the clicks, then asks the PTZ
 * handler for the self-test config. setCurrentTab is the only place that swaps child fragments,
 * and mCurrentTab and mCurrentTabFragment record what is on screen. When the fetched self-test
 * state equals 1 and the panel is still visible, a self-test sub-page opens on top.
 */
package com.android.bc.player.consolefragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_PT_SELF_TEST_INFO;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.player.consolefragment.flow.ConsolePage;
import com.android.bc.player.consolefragment.flow.ConsolePageEnum;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.realplay.PTZActionHandler;

public class ConsolePTZFragment extends ConsoleFragment {
    private static final String TAG = "ConsolePTZFragment";

    private enum PTZ_TAB {
        PTZ_TAB_NONE,
        PTZ_TAB_PT,
        PTZ_TAB_GUARD,
        PTZ_TAB_PRESET,
        PTZ_TAB_CRUISE,
        PTZ_TAB_MORE,
    }

    /**
     * Starts at PTZ_TAB_NONE so the first setCurrentTab call from assembleTabs never takes its
     * early return.
     */
    private PTZ_TAB mCurrentTab = PTZ_TAB.PTZ_TAB_NONE;

    private View mQuitBtn;
    private View mPtzTabPt;
    private View mPtzTabGuard;
    private View mPtzTabPreset;
    private View mPtzTabCruise;
    private View mPtzTabMore;
    /**
     * The tab fragment now in the container, kept so it can be removed before the next one is
     * added.
     */
    private ConsoleFragment mCurrentTabFragment = null;

    private View mTabTitleView;

    private View mLoadLayout;
    private LoadDataView mLoadDataView;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a root view no field is bound, so every later step would dereference null; all
        // of them are skipped.
        if(!getViews()) {
            return;
        }
        // Order matters: assembleTabs and addListeners need the bound views, and checkSelfTest
        // uses mLoadLayout and mLoadDataView.
        assembleTabs();
        addListeners();
        checkSelfTest();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        ConsolePage.INSTANCE.changePage(getLifecycle(), ConsolePageEnum.Reorientation);
    }

    /**
     * Returns false only when getView() is null; the individual findViewById results are not
     * checked.
     */
    private boolean getViews(){
        View contentView = getView();
        if (contentView == null) {
            return false;
        }

        mQuitBtn = contentView.findViewById(R.id.ptz_fmg_quit);
        mPtzTabPt = contentView.findViewById(R.id.ptz_tab_pt);
        mPtzTabGuard = contentView.findViewById(R.id.ptz_tab_guard);
        mPtzTabPreset = contentView.findViewById(R.id.ptz_tab_preset);
        mPtzTabCruise = contentView.findViewById(R.id.ptz_tab_cruise);
        mPtzTabMore = contentView.findViewById(R.id.ptz_tab_more);

        mLoadLayout = contentView.findViewById(R.id.load_data_layout);
        mLoadDataView = contentView.findViewById(R.id.load_data_view);

        mTabTitleView = contentView.findViewById(R.id.tab_title_view);
        return true;
    }

    private void assembleTabs() {
        boolean supportPt = false;
        boolean supportGuard = false;
        boolean supportPreset = false;
        boolean supportCruise = false;
        boolean supportPtSelfTest = false;

        // Every flag stays false unless the channel has a camera and its device allows PTZ
        // sharing; then all tabs are hidden, yet the PT tab is still selected below.
        Channel channel = getPlayerChannelProvider().getCurrentChannel();
        if(null != channel && channel.getIsHasCamera()) {
            Device device = channel.getDevice();
            if(null != device && device.isShareSupportPTZ()) {
                // The PT tab covers both pan/tilt and zoom/focus, so a zoom-only channel still
                // gets it.
                supportPt = channel.getIsSupportPT() || channel.getIsSupportZoomAndFocus();
                supportGuard = channel.getIsSupportGuardPoint();
                supportPreset = channel.getIsSupportPreset();
                supportCruise = channel.getIsSupportCruise();
                supportPtSelfTest = channel.getIsSupportPTSelfTest();
            }
        }

        mPtzTabPt.setVisibility(supportPt ? View.VISIBLE : View.GONE);
        mPtzTabGuard.setVisibility(supportGuard ? View.VISIBLE : View.GONE);
        mPtzTabPreset.setVisibility(supportPreset ? View.VISIBLE : View.GONE);
        mPtzTabCruise.setVisibility(supportCruise ? View.VISIBLE : View.GONE);
        mPtzTabMore.setVisibility(supportPtSelfTest ? View.VISIBLE : View.GONE);

        // Example: no PT and self-test supported selects the More tab; any other combination
        // selects the PT tab, even when it is hidden.
        if(!supportPt && supportPtSelfTest) {
            setCurrentTab(PTZ_TAB.PTZ_TAB_MORE);
        } else {
            setCurrentTab(PTZ_TAB.PTZ_TAB_PT);
        }
    }

    private void setCurrentTab(PTZ_TAB tab) {
        // Tapping the tab that is already selected keeps its child fragment instead of rebuilding
        // it.
        if(tab == mCurrentTab) {
            return;
        }
        mCurrentTab = tab;

        // All tabs are cleared first so that only the chosen one ends up selected.
        mPtzTabPt.setSelected(false);
        mPtzTabGuard.setSelected(false);
        mPtzTabPreset.setSelected(false);
        mPtzTabCruise.setSelected(false);
        mPtzTabMore.setSelected(false);

        ConsoleFragment newFragment = null;

        switch (tab) {
            case PTZ_TAB_PT:
                mPtzTabPt.setSelected(true);
                newFragment = new PtzTabPTFragmentX();
                break;
            case PTZ_TAB_GUARD:
                mPtzTabGuard.setSelected(true);
                newFragment = new PtzTabGuardFragment();
                break;
            case PTZ_TAB_PRESET:
                mPtzTabPreset.setSelected(true);
                newFragment = new PtzTabPresetFragment();
                break;
            case PTZ_TAB_CRUISE:
                mPtzTabCruise.setSelected(true);
                newFragment = new PtzTabCruiseFragment();
                break;
            case PTZ_TAB_MORE:
                mPtzTabMore.setSelected(true);
                newFragment = new PtzTabMoreFragment();
                break;
        }

        // The old fragment is removed before the new one is added, so the container holds at most
        // one tab fragment.
        if(null != mCurrentTabFragment) {
            BCFragment.removeFragment(getChildFragmentManager(), mCurrentTabFragment);
            mCurrentTabFragment = null;
        }
        // newFragment is null only for PTZ_TAB_NONE, which no caller in this class passes.
        if(null != newFragment) {
            BCFragment.addFragmentToContainer(getChildFragmentManager(), R.id.ptz_tab_container_view, newFragment);
            mCurrentTabFragment = newFragment;
        }
    }

    private void addListeners() {
        mQuitBtn.setOnClickListener(v -> backToLastFragment());
        mPtzTabPt.setOnClickListener(v -> setCurrentTab(PTZ_TAB.PTZ_TAB_PT));
        mPtzTabGuard.setOnClickListener(v -> setCurrentTab(PTZ_TAB.PTZ_TAB_GUARD));
        mPtzTabPreset.setOnClickListener(v -> setCurrentTab(PTZ_TAB.PTZ_TAB_PRESET));
        mPtzTabCruise.setOnClickListener(v -> setCurrentTab(PTZ_TAB.PTZ_TAB_CRUISE));
        mPtzTabMore.setOnClickListener(v -> setCurrentTab(PTZ_TAB.PTZ_TAB_MORE));
    }

    /**
     * Each null or unsupported case returns before the loading overlay is shown, so the overlay is
     * never left visible by these exits.
     */
    private void checkSelfTest() {
        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        IPlayerStateProvider playerStateProvider = getPlayerStateProvider();
        if(null == channelProvider || null == playerStateProvider) {
            return;
        }

        Channel channel = channelProvider.getCurrentChannel();
        if(null == channel) {
            return;
        }
        if(!channel.getIsSupportPTSelfTest()) {
            return;
        }

        PTZActionHandler ptzActionHandler = playerStateProvider.getPTZActionHandler();
        if(null == ptzActionHandler) {
            return;
        }

        // The overlay appears before the request and is hidden in the callback whether the result
        // is true or false.
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();
        ptzActionHandler.getPTSelfTestConfig(result -> {
            if(result) {
                // After a successful fetch the state is read from the channel bean, whose origin
                // is cast to the native self-test struct.
                BC_PT_SELF_TEST_INFO nativeSelfTestInfo = (BC_PT_SELF_TEST_INFO) channel.getChannelBean().getPtSelfTestInfo().origin;
                onSelfTestState(nativeSelfTestInfo.iTestState);
            }
            mLoadLayout.setVisibility(View.GONE);
            mLoadDataView.loadSuccess();
        });
    }

    private void onSelfTestState(int state) {
        // The callback may arrive after the panel is hidden; navigation is then skipped.
        if(!isVisible()) {
            return;
        }

        // Only a state equal to 1 opens the self-test page; other values leave the panel as it is.
        if(1 == state) {
            PtzSelfTestFragment newFragment = new PtzSelfTestFragment();
            goToSubFragment(newFragment);
        }
    }

    @Override
    int getLayoutID() {
        return R.layout.ptz_main_layout;
    }
}
