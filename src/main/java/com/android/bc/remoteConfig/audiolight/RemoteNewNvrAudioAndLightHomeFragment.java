/*
 * Settings page for an NVR channel's record-audio toggle and its infrared and spot light entries.
 * Each time it becomes visible, it makes a new presenter and loads data. On success, refreshUi
 * shows or hides each row from the presenter's capability getters and marks the last visible row
 * as the bottom row. Taps on the light rows open sub-pages; the audio toggle shows a loading state
 * until the presenter reports back. View callbacks can arrive off the main thread, so each one
 * switches to it with runOnUiThread.
 */
package com.android.bc.remoteConfig.audiolight;

import android.os.Bundle;
import android.view.View;

import com.android.bc.R;
import com.android.bc.component.BCToast;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.remoteConfig.common.LightControlFragment;
import com.android.bc.remoteConfig.floodlight.RemoteFloodlightSettingFragment;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class RemoteNewNvrAudioAndLightHomeFragment extends BaseLoadingFragment implements RemoteAudioAndLightContract.View {

    private RemoteToggleView mRecordAudioToggleView;
    private RemoteSubItemView mSpotLightView;
    private RemoteSubItemView mInfraredLightView;
    private RemoteSubItemView mLedLightView;

    private RemoteAudioAndLightContract.Presenter mPresenter;

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.remote_config_page_nvr_channel_audio_and_light);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.remote_new_nvr_audio_light_home_fragment_layout;
    }

    @Override
    public void initView(View rootView) {
        mRecordAudioToggleView = rootView.findViewById(R.id.remote_new_nvr_record_audio_toggle);
        mSpotLightView = rootView.findViewById(R.id.remote_new_nvr_spot_light);
        mInfraredLightView = rootView.findViewById(R.id.remote_new_nvr_infrared_light);
        mLedLightView = rootView.findViewById(R.id.remote_new_nvr_led_light);

        mNavigationBar.hideRightButton();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(view -> onBackPressed());

        // The toggle has already changed its visual state when this runs; it stays in loading
        // until success or a revert arrives.
        mRecordAudioToggleView.setOnToggleItemClickListener((v, isToggleOn) -> {
            mRecordAudioToggleView.setIsLoading(true);
            mPresenter.setRecordAudioEnable(isToggleOn);
        });

        mSpotLightView.setOnClickListener(view -> {
            // Opens the floodlight settings page with -1 as its extra argument.
            goToSubFragment(new RemoteFloodlightSettingFragment(), -1);
        });

        mInfraredLightView.setOnClickListener(view -> {
            goToLightControlPage(true);
        });

        mLedLightView.setOnClickListener(view -> {
            goToLightControlPage(false);
        });

        mLoadDataView.setRetryListener(view -> {
            if (mPresenter != null) {
                mLoadDataView.setLoading();
                mPresenter.getData();
            }
        });
    }

    private void goToLightControlPage(boolean isInfrared) {
        LightControlFragment fragment = new LightControlFragment();
        Bundle bundle = new Bundle();
        // The light-control page reads this flag to choose between infrared and LED control.
        bundle.putBoolean("IS_INFRARED", isInfrared);
        fragment.setArguments(bundle);
        goToSubFragment(fragment);
    }

    @Override
    public void removeAllCallback() {
        // Assumes onFragmentVisible has already created the presenter.
        mPresenter.removeAllCallback();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // Creates a new presenter, and with it a new model, on each visit, so the page re-reads
        // the current edit channel.
        mPresenter = new RemoteAudioAndLightPresenterImpl(this);
        mLoadDataView.setLoading();
        mPresenter.getData();
    }

    private void refreshUi() {
        List<RemoteSubItemView> lightViewList = new ArrayList<>();

        // Add record audio item.
        if (mPresenter.getIsSupportRecordAudio()) {
            mRecordAudioToggleView.setVisibility(View.VISIBLE);
            mRecordAudioToggleView.setData(
                    Utility.getResString(R.string.remote_config_page_video_section_sound_label),
                    mPresenter.getIsRecordAudioEnable(),
                    false,
                    Utility.getResString(R.string.remote_config_page_video_section_sound_description));
        } else {
            mRecordAudioToggleView.setVisibility(View.GONE);
        }

        // Add infrared light item.
        if (mPresenter.getIsSupportInfraredLight()) {
            mInfraredLightView.setVisibility(View.VISIBLE);
            lightViewList.add(mInfraredLightView);

            mInfraredLightView.setData(
                    Utility.getResString(R.string.remote_config_page_led_section_led_item_label),
                    mPresenter.getInfraredDescriptionString(),
                    false,
                    "");
        } else {
            mInfraredLightView.setVisibility(View.GONE);
        }

        // Add spot light item.
        if (mPresenter.getIsSupportFloodLight()) {
            mSpotLightView.setVisibility(View.VISIBLE);

            String title = Utility.getResString(R.string.common_spotlight);

            // Light type 1 switches the row title to the floodlight title; every other value,
            // including -1 when there is no channel, keeps the spotlight title.
            if (mPresenter.getLightType() == 1) {
                title = Utility.getResString(R.string.floodlight_title);
            }

            mSpotLightView.setData(title, "", false, "");
            lightViewList.add(mSpotLightView);
        } else {
            mSpotLightView.setVisibility(View.GONE);
        }

        // The LED item is always hidden; its state can't be adjusted here.
        mLedLightView.setVisibility(View.GONE);

        // Only rows added to the list can be the last one; for example, with infrared and spot
        // both shown, spot is added last and gets the bottom style. With no light rows, the audio
        // toggle gets it even if it is hidden.
        if (lightViewList.size() > 0) {
            lightViewList.get(lightViewList.size() - 1).setIsBottomItem(true);
        } else {
            mRecordAudioToggleView.setIsBottomItem(true);
        }
    }

    @Override
    public void getDataSuccess() {
        // Model callbacks may run on a worker thread, so view changes are switched to the UI
        // thread.
        runOnUiThread(() -> {
            mLoadDataView.loadSuccess();
            mLoadDataView.setVisibility(View.GONE);
            refreshUi();
        });
    }

    @Override
    public void getDataFailed() {
        runOnUiThread(() -> {
            // Shows the failed state with an empty message, and the retry listener reloads.
            mLoadDataView.setLoadFailedState(R.string.nothing);
        });
    }

    @Override
    public void setRecordAudioEnableFailed(boolean isToggleOn) {
        runOnUiThread(() -> {
            mRecordAudioToggleView.setIsLoading(false);
            // The value passed in is already the state to restore, so it is applied as it is.
            mRecordAudioToggleView.setIsToggleOn(isToggleOn);

            BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
        });
    }

    @Override
    public void setRecordAudioEnableSuccess() {
        runOnUiThread(() -> {
            mRecordAudioToggleView.setIsLoading(false);
        });
    }

}
