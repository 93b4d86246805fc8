/*
 * Shows a short menu of sensitivity settings for the channel being edited and routes each tap to a
 * settings screen. The list is rebuilt when the view is created and again each time the fragment
 * becomes visible. A motion-detection row is added only if the channel supports motion, and it
 * carries a summary of the current sensitivity. The smart-detection row is always added. Tapping
 * the motion row opens one of three motion editors, chosen from flags on the channel's motion
 * config.
 */
package com.android.bc.remoteConfig.detect;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.ISensitivity;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Get into either single or multi sensitivity according to different capability
 */
public class SensitivityOptionFragment extends BCFragment {

    private static final String TAG              = "SensitivityOptionFragment";
    /**
     * Each row carries one of these event keys, and the item listener matches the key to decide
     * where a tap goes; any other event is ignored.
     */
    private static final String MOTION_DETECT    = "MOTION_DETECT";
    private static final String AI_SENSITIVITY   = "AI_SENSITIVITY";
    private ArrayList<Viewable>   mViewableList;
    private RecyclerView          mRecyclerView;
    private BCRemoteRecyclerAdapter mRecyclerAdapter;
    private BCNavigationBar       mNavigationBar;

    private Channel mChannel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sensitivity_option_layout, container, false);
        initView(view);
        initListener();
        refreshItem();
        return view;
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        // Navigates back first, then still returns whatever the base class decides.
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        refreshItem();
    }

    private void initView(View view) {
        // The channel is read once when the view is built, and every refresh uses that same
        // reference.
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        mNavigationBar = view.findViewById(R.id.ai_sensitivity_nav);
        mRecyclerView = view.findViewById(R.id.ai_sensitivity_rcy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    private void initListener() {
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        mRecyclerAdapter.setOnItemEventListener((event, extra, data) -> {
            if (MOTION_DETECT.equals(event)) {
                Log.d(TAG, "onItemEvent MOTION_DETECT");
                goMotionDetect();
            } else if (AI_SENSITIVITY.equals(event)) {
                Log.d(TAG, "onItemEvent AI_SENSITIVITY");
                BCFragment fragment = new AiSensitivityFragment();
                goToSubFragment(fragment);
            }
        });
    }

    /**
     * One list is reused and cleared first, so repeated refreshes don't duplicate rows.
     */
    private void refreshItem() {
        if (mViewableList == null) {
            mViewableList = new ArrayList<>();
        }
        mViewableList.clear();
        // Without motion support, only the smart-detection row is listed.
        if (mChannel.getIsSupportMotion()) {
            mViewableList.add(new RemoteSubItem(false, MOTION_DETECT, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_alarm_section_md_settings_item_label), getSensitivity()));
        }
        mViewableList.add(new RemoteSubItem(true, AI_SENSITIVITY, Utility.getResString(com.mcu.bralerex.R.string.smart_detection_page_title), ""));
        mRecyclerAdapter.setData(mViewableList);
        mRecyclerAdapter.notifyDataSetChanged();
    }

    private void goMotionDetect() {
        if (mChannel == null) {
            return;
        }
        BC_MOTION_CFG_BEAN motionConfig = mChannel.getChannelBean().getMotionConfig();
        // A single-sensitivity config takes priority over the version flag. Only old-version
        // multi-period configs reach SensitivityMultiFragment, and its start page is set to
        // MotionHomeFragment rather than this screen.
        if (motionConfig.isSingleSensitivity()) {
            SingleSensitivityFragment singleSensitivityFragment = new SingleSensitivityFragment();
            singleSensitivityFragment.setStartPage(SensitivityOptionFragment.class.getName());
            goToSubFragment(singleSensitivityFragment, -1);
        } else if (motionConfig.getIsNewVersion()) {
            NewMultiSensitivityFragment newMultiSensitivityFragment = new NewMultiSensitivityFragment();
            newMultiSensitivityFragment.setStartPage(SensitivityOptionFragment.class.getName());
            goToSubFragment(newMultiSensitivityFragment, -1);
        } else {
            SensitivityMultiFragment oldMultiFragment = new SensitivityMultiFragment();
            oldMultiFragment.setStartPage(MotionHomeFragment.class.getName());
            goToSubFragment(oldMultiFragment, -1);
        }
    }

    /**
     * Returns an empty summary when there is no channel or config, or when the periods differ.
     * Otherwise, new-version configs describe their default value and old ones the first period's
     * value.
     */
    private String getSensitivity() {
        if (mChannel == null) {
            return "";
        }
        BC_MOTION_CFG_BEAN motionConfig = mChannel.getChannelBean().getMotionConfig();
        if (motionConfig == null) {
            return "";
        }
        String sensitivityStr = "";
        List<ISensitivity> sensitivities = motionConfig.getSensitivities();
        if (motionConfig.getIsNewVersion()) {
            // The equality check is taken from the editor class that matches the config version.
            if (NewMultiSensitivityFragment.isAllSensitivitiesEqual(sensitivities)) {
                sensitivityStr = getSensitivityStr(motionConfig.getDefaultValue());
            }
        } else {
            if (SensitivityMultiFragment.isAllSensitivitiesEqual(sensitivities)) {
                sensitivityStr = getSensitivityStr(sensitivities.get(0).getSensitivity());
            }
        }
        return sensitivityStr;
    }

    /**
     * Turns the value into 51 - progress and then picks a label: below 17 is low, above 34 is
     * high, and 17 to 34 is medium. The chosen string is formatted with that number. For example,
     * progress 40 gives 11 (low), progress 25 gives 26 (medium) and progress 5 gives 46 (high).
     */
    private String getSensitivityStr(int progress) {
        String titleStr = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
        int sensitivity = 51 - progress;
        if (sensitivity < 17) {
            titleStr = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);
        } else if (sensitivity > 34) {
            titleStr = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
        }
        return String.format(titleStr, sensitivity);
    }
}
