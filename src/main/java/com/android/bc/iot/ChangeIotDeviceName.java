/*
 * Lets the user rename the device currently being edited. Loading hides the input and the save
 * text, shows a loading view, fills the field with the locally stored name, then asks the device
 * for its general system config through postAsync. Only a zero result reveals the field and the
 * save action. Saving checks admin permission and the field's regex, writes the new name into the
 * general config bean taken from the device's common bean, and sends it. On a zero result it
 * updates the local name and the database before leaving.
 */
package com.android.bc.iot;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

// 修改IOT设备名称
public class ChangeIotDeviceName extends BCFragment {
    // 修改IOT设备名称界面的TAG
    private static final String TAG = "ChangeIotDeviceName";

    // 布局对象
    private BCNavigationBar navigationBar;
    private CustomEditText editText;
    private LoadDataView loadDataView;

    // 其他
    private Device device;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.change_iot_device_name_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化View
        initView(view);
        // 设置View监听器
        initListener();
        // 获取数据
        getData();
    }

    @Override
    public boolean onBackPressed() {
        hideSoftInput();        // 隐藏软键盘
        backToLastFragment();   // 返回上一界面
        return super.onBackPressed();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        editText = view.findViewById(R.id.edit_device_name);
        // Accepts one or more ASCII letters, digits, whitespace, square brackets, braces, hyphen,
        // plus or equals. For example "Plug-1 [A]" passes, while "Plug_1" or an empty string
        // fails.
        editText.setRegex("^[A-Za-z0-9\\[\\]{}\\-+=\\s]+$");
        editText.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
        // The bubble tip lists the same allowed set as the regex: the localized words for letters,
        // numbers and spaces, plus the literal symbols.
        String bubbleTip = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips4),
                Utility.getResString(com.mcu.bralerex.R.string.common_letter),
                Utility.getResString(com.mcu.bralerex.R.string.comon_numbers),
                Utility.getResString(com.mcu.bralerex.R.string.common_spaces), "[]{}-=+");
        editText.setRegexErrorTip(bubbleTip);
        editText.setIsAllowTrimSpace(false);
        editText.setIsAllowNoBreakSpace(false);
        loadDataView = view.findViewById(R.id.load_data_view);
    }

    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        navigationBar.setRightClickListener(v -> saveData());
        loadDataView.setRetryListener(v -> getData());
    }

    /**
     * Called once from onViewCreated and again by the retry listener. Each call resets the screen
     * to the loading state before fetching.
     */
    private void getData() {
        // 正在获取设备名
        editText.setVisibility(View.GONE);
        navigationBar.showRightTextOnly(false);
        loadDataView.setLoading();
        // 获取设备名
        device = GlobalAppManager.getInstance().getEditDevice();
        // With no edit device the screen stays in the failed state, and saveData returns at once
        // because device is still null.
        if (device == null) {
            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            return;
        }
        // The cached name is placed in the field now, while it is hidden, so the field already
        // holds it when the fetch succeeds.
        editText.setText(device.getDeviceName());
        // The callback only tests the status code and does not read the fetched config. saveData
        // later takes the general config from device.getCommonBean().
        device.postAsync(() -> device.remoteGetSysGeneralCfg(),
                2021, (o, result, bundle) -> {
                    // On a non-zero result the field and the save action stay hidden, and the user
                    // can only retry.
                    if (result != 0) {
                        Log.e(TAG, "resultCallback: E_BC_CMD_GET_SYS error " + result);
                        loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                        return;
                    }
                    // 数据获取成功
                    navigationBar.showRightTextOnly(true);
                    editText.setVisibility(View.VISIBLE);
                    loadDataView.setVisibility(View.GONE);
                });
    }

    /**
     * Runs from the navigation bar's right click, which is only shown after a successful fetch.
     */
    private void saveData() {
        if (device == null) {
            return;
        }
        // The permission check comes before validation, so a user without admin rights sees the
        // permission toast and no field error.
        if (!device.getHasAdminPermission()) {
            Utility.showToast(com.mcu.bralerex.R.string.common_no_admin_permission_message);
            return;
        }
        // 判断非法字符和非法空格，这个函数会弹出输入框下方的红字
        if (!editText.filterEditText()) {
            return;
        }
        String name = editText.getText();
        // The progress shown here is stopped only on failure; on success the screen is left
        // instead.
        navigationBar.showProgress();
        // 设置设备名称
        BC_SYS_GENERAL_CFG_BEAN systemGeneralConfig =
                device.getCommonBean().getSystemGeneralConfig(-1);
        // The bean is changed in place and the same object is sent to the device.
        systemGeneralConfig.cDeviceName(name);
        device.postAsync(() -> device.remoteSetGeneralConfig(systemGeneralConfig),
                2022, (o, result, bundle) -> {
                    if (result != 0) {
                        Log.e(TAG, "resultCallback: save data error" + result);
                        navigationBar.stopProgress();
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                        return;
                    }
                    // The local name and database change only after the device accepts, so a
                    // failed save leaves both untouched.
                    device.setDeviceName(name);
                    // 更新数据库中的设备
                    GlobalAppManager.getInstance().updateDeviceInDB(device);
                    // Reuses onBackPressed so the soft keyboard is hidden before returning.
                    onBackPressed();
                });
    }
}
