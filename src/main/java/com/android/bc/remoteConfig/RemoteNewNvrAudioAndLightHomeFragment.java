/*
 * Runs the home screen for an NVR channel's audio and lights: a record-audio toggle plus entries
 * for the spotlight and infrared pages. Each time the page becomes visible, it creates a new
 * presenter, shows loading and asks for data. getDataSuccess then rebuilds visibility and texts
 * through refreshUi on the UI thread. The toggle sends its new state and stays in a loading state
 * until the success or failure callback. On failure, the toggle takes the value the presenter
 * passes back.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.View;

import com.android.bc.R;
import com.android.bc.component.BCToast;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;
import com.android.bc.remoteConfig.Contract.RemoteAudioAndLightContract;
import com.android.bc.remoteConfig.Presenter.RemoteAudioAndLightPresenterImpl;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class RemoteNewNvrAudioAndLightHomeFragment extends BaseLoadingFragment implements
        RemoteAudioAndLightContract.View {

    private RemoteToggleView mRecordAudioToggleView;
    private RemoteSubItemView mSpotLightView;
    private RemoteSubItemView mInfraredLightView;
    private RemoteSubItemView mLedLightView;
    private RemoteAudioAndLightContract.Presenter mPresenter;

    @Override
    public int getLayoutRes() {
        return R.layout.remote_new_nvr_audio_light_home_fragment_layout;
    }

    @Override
    public void initView(View view) {
        mRecordAudioToggleView = view.findViewById(R.id.remote_new_nvr_record_audio_toggle);
        mSpotLightView = view.findViewById(R.id.remote_new_nvr_spot_light);
        mInfraredLightView = view.findViewById(R.id.remote_new_nvr_infrared_light);
        mLedLightView = view.findViewById(R.id.remote_new_nvr_led_light);

        mNavigationBar.hideRightButton();
        mNavigationBar.setTitle(
                Utility.getResString(R.string.remote_config_page_nvr_channel_audio_and_light));
    }

    @Override
    public void initListener() {
        //NavigationBar
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        //mRecordAudioToggleView
        mRecordAudioToggleView.setOnToggleItemClickListener((view, isOn) -> {
            mRecordAudioToggleView.setIsLoading(true);
            mPresenter.setRecordAudioEnable(isOn);
        });
        //mSpotLightView
        mSpotLightView.setOnClickListener(view -> {
            // The spotlight page gets no arguments; it reads the current global channel itself.
            goToSubFragment(new RemoteFloodlightSettingFragment());
        });
        //mInfraredLightView
        mInfraredLightView.setOnClickListener(view -> {
            goToLightControlPage(true);
        });
        //mLedLightView
        mLedLightView.setOnClickListener(view -> {
            goToLightControlPage(false);
        });
        //mLoadDataView
        mLoadDataView.setRetryListener(view -> {
            // Retry does nothing while mPresenter is still null.
            if (mPresenter != null) {
                mLoadDataView.setLoading();
                mPresenter.getData();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {

    }

    /**
     * The flag under "IS_INFRARED" is true for the infrared entry and false for the LED entry.
     */
    private void goToLightControlPage(boolean isInfrared) {
        LightControlFragment fragment = new LightControlFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_INFRARED", isInfrared);
        fragment.setArguments(bundle);
        goToSubFragment(fragment);
    }

    @Override
    public void removeAllCallback() {
        // Relies on onFragmentVisible having created mPresenter.
        mPresenter.removeAllCallback();
    }

    // -------------------- LifeCycle --------------------
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Each visit replaces the presenter with a new one before reloading.
        mPresenter = new RemoteAudioAndLightPresenterImpl(this);
        mLoadDataView.setLoading();
        mPresenter.getData();
    }

    /**
     * Collects the visible light entries in screen order, infrared then spotlight, and gives the
     * last one bottom styling. With both supported, the spotlight is the bottom item. With only
     * infrared, the infrared entry is. With neither, the audio toggle takes bottom styling, even
     * if it is hidden.
     */
    private void refreshUi() {
        ArrayList<RemoteSubItemView> visibleItemList = new ArrayList<>();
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
        if (mPresenter.getIsSupportInfraredLight()) {
            mInfraredLightView.setVisibility(View.VISIBLE);
            visibleItemList.add(mInfraredLightView);
            mInfraredLightView.setData(
                    Utility.getResString(R.string.remote_config_page_led_section_led_item_label),
                    mPresenter.getInfraredDescriptionString(),
                    false,
                    "");
        } else {
            mInfraredLightView.setVisibility(View.GONE);
        }
        if (mPresenter.getIsSupportFloodLight()) {
            mSpotLightView.setVisibility(View.VISIBLE);
            mSpotLightView.setData(
                    Utility.getResString(R.string.common_spotlight),
                    "",
                    false,
                    "");
            visibleItemList.add(mSpotLightView);
        } else {
            mSpotLightView.setVisibility(View.GONE);
        }
        // The LED entry is always hidden and never added to the list, so it never takes bottom
        // styling.
        mLedLightView.setVisibility(View.GONE);
        if (visibleItemList.size() > 0) {
            visibleItemList.get(visibleItemList.size()-1).setIsBottomItem(true);
        } else {
            mRecordAudioToggleView.setIsBottomItem(true);
        }
    }

    // -------------------- BCFragment --------------------
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    // -------------------- RemoteAudioAndLightContract.View --------------------
    @Override
    public void getDataSuccess() {
        // Presenter callbacks are posted to the UI thread before they touch views.
        runOnUiThread(() -> {
            mLoadDataView.loadSuccess();
            mLoadDataView.setVisibility(View.GONE);
            refreshUi();
        });
    }

    @Override
    public void getDataFailed() {
        runOnUiThread(() -> mLoadDataView.setLoadFailedState(R.string.nothing));
    }

    @Override
    public void setRecordAudioEnableFailed(boolean isOn) {
        runOnUiThread(() -> {
            mRecordAudioToggleView.setIsLoading(false);
            mRecordAudioToggleView.setIsToggleOn(isOn);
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
