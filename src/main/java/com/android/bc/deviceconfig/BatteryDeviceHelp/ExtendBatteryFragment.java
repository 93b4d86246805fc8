/*
 * Shows a help page on extending battery life, with up to three links for choosing a battery,
 * installing it and setting the motion sensor, each opening the page that matches the product
 * type. findViews reads the product type and a chargeable flag from the arguments, hides the
 * battery-choice link for chargeable cameras, and styles the remaining links. setListener then
 * adds click handlers that branch first on isArgusCameras and then on KEEN, so a type that matches
 * neither opens nothing. As in the other help pages, findViews must run before setListener because
 * the listeners use the views it assigns.
 */
package com.android.bc.deviceconfig.BatteryDeviceHelp;

import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.LeftSpotLayout;
import com.android.bc.deviceconfig.BatteryDeviceWizard.ArgusStepThreeFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.ArgusStepTwoFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.KeenStepThreeFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.KeenStepTwoFragment;

/**
 * 电池摄像头延长电池寿命帮助界面
 */

public class ExtendBatteryFragment extends BCFragment{
    private static final String TAG = "ExtendBatteryFragment";

    private BCNavigationBar mBCNavigationBar;

    LeftSpotLayout mChooseAndInstallBattery;
    LeftSpotLayout mInstallation;
    LeftSpotLayout mPIRTip;

    /**
     * Decides which family of pages each link opens, and is passed on to the Argus install and PIR
     * settings pages.
     */
    private BC_SONG_P2P_TYPE_E mProductType;
    /**
     * When true, the battery-choice link is hidden.
     */
    private boolean mIsChargeableCamera;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.extend_battery_layout, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        setListener();
    }

    private void findViews(View view) {

        // This is null when the fragment was created without arguments, which the try block below
        // covers.
        Bundle bundle = getArguments();

        // Both values are read in one try block, so a null bundle sets both fallbacks at once:
        // BATTERY_CARD and false. A bundle without the boolean key returns false through Bundle's
        // default.
        try{
            mProductType = BC_SONG_P2P_TYPE_E.getEnumByValue(bundle.getInt("APP_INTENT_SONG_P2P_TYPE_KEY"));
            mIsChargeableCamera = bundle.getBoolean("APP_INTENT_IS_CHARGEABLE_CAMERA_KEY");
        } catch (Exception e) {
            mProductType = BC_SONG_P2P_TYPE_E.BATTERY_CARD;
            mIsChargeableCamera = false;
        }

        mChooseAndInstallBattery = view.findViewById(R.id.choose_and_install_battery);
        mInstallation = view.findViewById(R.id.battery_install);
        mPIRTip = view.findViewById(R.id.battery_pir);

        mBCNavigationBar = view.findViewById(R.id.battery_help_navigation_bar);

        mBCNavigationBar.getRightButton().setVisibility(View.GONE);

        ColorStateList colorStateList = getResources().getColorStateList(R.color.battery_help_blue_text_color_selector);

        // GONE removes the link from the layout so it cannot be clicked; its styling and text are
        // skipped, and its listener, though still attached, is never reached.
        if(mIsChargeableCamera){
            mChooseAndInstallBattery.setVisibility(View.GONE);
        } else {
            mChooseAndInstallBattery.setDotBackground(R.drawable.link_left_dot);
            mChooseAndInstallBattery.setTextColor(colorStateList);
            mChooseAndInstallBattery.setTextUnderline();
            mChooseAndInstallBattery.setTextSize(16);

            mChooseAndInstallBattery.setTextContent(R.string.battery_extend_battery_help_page_select_battery);
        }

        // The install and PIR links are styled the same way whether or not the camera is
        // chargeable.
        mInstallation.setDotBackground(R.drawable.link_left_dot);
        mInstallation.setTextColor(colorStateList);
        mInstallation.setTextUnderline();
        mInstallation.setTextSize(16);

        mPIRTip.setDotBackground(R.drawable.link_left_dot);
        mPIRTip.setTextColor(colorStateList);
        mPIRTip.setTextUnderline();
        mPIRTip.setTextSize(16);

        mInstallation.setTextContent(R.string.battery_extend_battery_help_page_install_battery);
        mPIRTip.setTextContent(R.string.battery_extend_battery_help_page_set_pir);
    }

    private void setListener() {

        // The left button takes the same route as the system back key.
        mBCNavigationBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 选择并安装电池链接
        mChooseAndInstallBattery.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the text selected so it shows the selected colour from the shared list.
                mChooseAndInstallBattery.getText().setSelected(true);
                // The Argus check comes first and includes BATTERY_CARD. Example: missing
                // arguments give BATTERY_CARD, which opens the Argus step two page; KEEN opens its
                // own page; any other type only marks the link selected.
                if(isArgusCameras()){
                    // Argus设备
                    ArgusStepTwoFragment fragment = new ArgusStepTwoFragment();
                    goToSubFragment(fragment);
                } else if(mProductType == BC_SONG_P2P_TYPE_E.KEEN){
                    KeenStepTwoFragment keenStepTwoFragment;
                    keenStepTwoFragment = new KeenStepTwoFragment();
                    goToSubFragment(keenStepTwoFragment);
                }
            }
        });

        // 安装电池链接
        mInstallation.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInstallation.getText().setSelected(true);
                if (isArgusCameras()) {
                    // Argus设备
                    ArgusStepThreeFragment fragment;
                    fragment = new ArgusStepThreeFragment();
                    Bundle bundle = new Bundle();
                    // Passes the product type on so the Argus install page can pick its model; the
                    // Keen install page below is opened with no arguments.
                    bundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", mProductType.getValue());
                    fragment.setArguments(bundle);
                    goToSubFragment(fragment);
                } else if(mProductType == BC_SONG_P2P_TYPE_E.KEEN){
                    // 小雪豹智能摄像头
                    KeenStepThreeFragment keenStepThreeFragment;
                    keenStepThreeFragment = new KeenStepThreeFragment();
                    goToSubFragment(keenStepThreeFragment);
                }
            }
        });

        // 设置PIR链接
        mPIRTip.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPIRTip.getText().setSelected(true);
                if (isArgusCameras()) {
                    // Argus设备
                    ArgusPIRSettingsFragment argusPIRSettingsFragment = new ArgusPIRSettingsFragment();
                    // The Argus PIR settings page receives the product type under the same key,
                    // while the Keen settings page gets no arguments.
                    Bundle bundle = new Bundle();
                    bundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", mProductType.getValue());
                    argusPIRSettingsFragment.setArguments(bundle);

                    goToSubFragment(argusPIRSettingsFragment);
                } else if(mProductType == BC_SONG_P2P_TYPE_E.KEEN) {
                    KeenPIRSettingsFragment keenPIRSettingsFragment = new KeenPIRSettingsFragment();
                    goToSubFragment(keenPIRSettingsFragment);
                }
            }
        });

    }

    private boolean isArgusCameras(){
        // True for BATTERY_CARD and the two Argus model types. Because BATTERY_CARD is also the
        // fallback, missing arguments route every link to the Argus pages.
        return mProductType == BC_SONG_P2P_TYPE_E.BATTERY_CARD
                || mProductType == BC_SONG_P2P_TYPE_E.ARGUS_2
                || mProductType == BC_SONG_P2P_TYPE_E.ARGUS_PRO;
    }

    @Override
    public boolean onBackPressed() {
        // Returns to the previous fragment, then passes on the base class's result to the caller.
        backToLastFragment();
        return super.onBackPressed();
    }
}
