/*
 * Shows and edits the LED settings of the channel being edited. When the view is created, it reads
 * that channel from GlobalAppManager and fetches its LED state in the background, showing the
 * loading view until the result arrives. The switch turns the doorbell light on or off and sends
 * the whole LED bean back to the device. The infrared row opens LightControlFragment, and that
 * fragment's listener sets isNeedReload, which the next onFragmentVisible uses to refresh the
 * infrared text from the channel bean.
 */
package com.android.bc.remoteConfig.doorbell;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_LED_LIGHT_STATE_BEAN;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.common.LightControlFragment;
import com.android.bc.util.Utility;

public class DoorbellLightFragment extends BCFragment {
    private final static String TAG = "DoorbellLightFragment";

    private Channel channel;
    private BC_LED_LIGHT_STATE_BEAN ledBean;

    private BCNavigationBar navigationBar;
    private LinearLayout lightLayout;
    private LinearLayout infraredLightLayout;
    private TextView infraredStatus;
    private ImageView switchButton;
    private LoadDataView loadDataView;

    /**
     * Set by the LightControlFragment listener; when true, the next onFragmentVisible refreshes
     * the infrared text and clears the flag.
     */
    private boolean isNeedReload;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doorbell_light_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        channel = GlobalAppManager.getInstance().getEditChannel();
        // Without an edit channel no request is made, and channel stays null, so onFragmentVisible
        // also returns early.
        if (channel == null) {
            return;
        }
        getData();
    }

    @Override
    public boolean onBackPressed() {
        // backToLastFragment runs before the base class handling, and the result of that handling
        // is returned unchanged.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (channel == null || !isNeedReload) {
            return;
        }
        // Re-reads the cached bean instead of querying the device again; only the infrared text is
        // refreshed, not the switch.
        ledBean = channel.getChannelBean().getLedState();
        infraredStatus.setText(ledBean.getIsInfraredLightOn() ? Utility.getResString(R.string.common_view_auto) : Utility.getResString(R.string.remote_infrared_light_page_keep_off));
        isNeedReload = false;
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setTitle(R.string.remote_config_page_led_section_title);
        lightLayout = view.findViewById(R.id.light_layout);
        infraredLightLayout = view.findViewById(R.id.infrared_light_layout);
        infraredStatus = view.findViewById(R.id.light_status);
        switchButton = view.findViewById(R.id.switch_button);
        loadDataView = view.findViewById(R.id.load_data_view);
    }

    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        infraredLightLayout.setOnClickListener(v -> {
            LightControlFragment lightControlFragment = new LightControlFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_INFRARED", true);
            lightControlFragment.setArguments(bundle);
            // The flag reported by the sub fragment is only stored here; it is acted on when this
            // fragment becomes visible again.
            lightControlFragment.setLightControlListener(isNeedReload -> DoorbellLightFragment.this.isNeedReload = isNeedReload);
            goToSubFragment(lightControlFragment);
        });
        switchButton.setOnClickListener(v -> {
            // The switch flips before the request finishes, so the new state shows at once;
            // setDoorbellLight reverts it on failure.
            boolean isOn = !switchButton.isSelected();
            switchButton.setSelected(isOn);
            setDoorbellLight(isOn);
        });
    }

    private void getData() {
        lightLayout.setVisibility(View.GONE);
        loadDataView.setLoading();
        // Any non-zero result shows the failed state and leaves the light layout hidden; only a
        // result of 0 reveals it.
        channel.postAsync(() -> channel.remoteGetLEDState(), 2151, (data, result, handle) -> {
            if (result != 0) {
                Log.e(TAG, "getData resultCallback: " + result);
                loadDataView.setLoadFailedState(R.string.common_load_failed);
                return;
            }
            loadDataView.loadSuccess();
            lightLayout.setVisibility(View.VISIBLE);
            // ledBean is first filled here, and setDoorbellLight changes and sends this same
            // field.
            ledBean = channel.getChannelBean().getLedState();
            infraredStatus.setText(ledBean.getIsInfraredLightOn() ? Utility.getResString(R.string.common_view_auto) : Utility.getResString(R.string.remote_infrared_light_page_keep_off));
            switchButton.setSelected(ledBean.getIsDoorbellLightOn());
        });
    }

    private void setDoorbellLight(boolean isOn) {
        navigationBar.showProgress();
        channel.postAsync(() -> {
            // The bean is changed inside the posted task and then sent whole, so the other LED
            // fields keep their fetched values.
            ledBean.setDoorbellLightOn(isOn);
            return channel.remoteSetLEDState(ledBean);
        }, 2152, (data, result, handle) -> {
            if (result != 0) {
                Log.e(TAG, "resultCallback: result " + result);
                Utility.showToast(R.string.common_operate_failed);
                navigationBar.stopProgress();
                // On failure the switch goes back to its previous state, and ledBean is re-read
                // from the channel bean, replacing the object changed in the task.
                switchButton.setSelected(!isOn);
                ledBean = channel.getChannelBean().getLedState();
                return;
            }
            // Progress is stopped on both paths, so the navigation bar never stays busy after a
            // reply.
            navigationBar.stopProgress();
        });
    }
}
