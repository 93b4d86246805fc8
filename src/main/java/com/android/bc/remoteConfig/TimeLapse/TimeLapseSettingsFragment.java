/*
 * Shows the channel's time-lapse overwrite setting as a toggle and changes it. onViewCreated sets
 * the toggle from the cached config list. onClick flips the toggle at once, shows a loading
 * animation and sends the whole config list to the device through postAsync. The animation also
 * works as a busy flag, because clicks are ignored while it is visible. On failure the cached
 * value is reverted, and setFail resets the toggle from the cache.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_LIST_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;

public class TimeLapseSettingsFragment extends BCFragment implements View.OnClickListener {

    private LottieAnimationView lottieAnimationView;
    private ImageView toggle;
    private BCNavigationBar nav;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tl_settings_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toggle = view.findViewById(R.id.im_remote_toggle);
        lottieAnimationView = view.findViewById(R.id.load_view);
        Channel mChannel = getEditChannel();
        if (mChannel != null) {
            BC_TIMELAPSE_CFG_LIST_BEAN mTimeLapseCfgListBean = mChannel.getTimelapse().getTimelapseConfigList();
            // iOverwrite() with no argument reads the cached value, and the call with a boolean
            // sets it.
            toggle.setSelected(mTimeLapseCfgListBean.iOverwrite());
        }
        toggle.setOnClickListener(this);

        nav = view.findViewById(R.id.nav);
        nav.setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_view_settings));
        nav.setLeftClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    @Override
    public void onClick(View v) {
        // A request is still in flight, so this tap is ignored.
        if(lottieAnimationView.getVisibility() == View.VISIBLE) {
            return;
        }
        Channel mChannel = getEditChannel();
        if (mChannel == null) {
            return;
        }

        // The toggle flips before the device answers; on failure, setFail flips it back from the
        // reverted cache.
        boolean newToggle = !v.isSelected();
        v.setSelected(newToggle);

        mChannel.postAsync(() -> {
                    BC_TIMELAPSE_CFG_LIST_BEAN mTimeLapseCfgListBean = mChannel.getTimelapse().getTimelapseConfigList();
                    // The new value goes into the cached list before it is sent, so the cache
                    // already matches on success.
                    mTimeLapseCfgListBean.iOverwrite(newToggle);
                    return mChannel.remoteSetTimeLapseConfig(mTimeLapseCfgListBean, mTimeLapseCfgListBean.config.getType());
                }, 2263,
                (o, code, msg) -> {
                    // Code 5 returns without hiding the animation or reverting the value, so the
                    // toggle stays flipped and clicks stay blocked while the animation is visible.
                    if (5 == code) {
                        return;
                    }
                    if (0 != code) {
                        // The old value is restored in the cache first, because setFail reads the
                        // toggle state from it.
                        mChannel.getTimelapse().getTimelapseConfigList().iOverwrite(!newToggle);
                        setFail();
                        return;
                    }
                    lottieAnimationView.setVisibility(View.GONE);
                    lottieAnimationView.cancelAnimation();
                });
        // Shown right after posting; only the success path or setFail hides it.
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
    }

    /**
     * Hides the loading animation, sets the toggle from the cached value and shows a failure
     * toast; does nothing if there is no edit channel.
     */
    private void setFail() {
        Channel mChannel = getEditChannel();
        if (mChannel == null) {
            return;
        }
        BC_TIMELAPSE_CFG_LIST_BEAN mTimeLapseCfgListBean = mChannel.getTimelapse().getTimelapseConfigList();
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
        toggle.setSelected(mTimeLapseCfgListBean.iOverwrite());
        Utility.showToast(com.mcu.bralerex.R.string.common_setting_info_failed);
    }
}
