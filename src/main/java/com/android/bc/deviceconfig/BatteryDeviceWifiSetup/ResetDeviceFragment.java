/*
 * Guides the user through resetting a device before network setup, using the device being edited
 * from GlobalAppManager and an AddOrResetDeviceViewModel shared with the host activity.
 * onCreateView reads that device and picks one of two layouts. onViewCreated then binds views,
 * wires listeners, and refreshes the static scan parameters from the device profile. The screen
 * has a front page of reset instructions and a back page where the user confirms hearing the
 * device prompt. The "hear" button stays disabled until a heard toggle is selected, and its click
 * routes to a Bluetooth/scan chooser, Wi-Fi settings or Bluetooth connection depending on the
 * device's capabilities.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.android.bc.R;
import com.android.bc.deviceconfig.AddOrResetDeviceMode;
import com.android.bc.deviceconfig.AddOrResetDeviceViewModel;
import com.android.bc.deviceconfig.bluetoothConfig.ConnectBluetoothFragment;
import com.android.bc.deviceconfig.bluetoothConfig.SelectBluetoothOrScan;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.ServerImageUtil;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.OnSingleClickListener;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;

/**
 * Shows instructions for resetting the device.
 */
public class ResetDeviceFragment extends PlayTipsSoundFragment {
    private static final String TAG = "ResetDeviceFragment";

    private TextView mBtnHear;
    private Button mBtnNotHear;
    private ImageView mImFront;
    private TextView mDescriptionTv;

    private ImageView mHeardButton;
    private View mSupportSoundHeardButton;
    private View mDividerLine;
    private LinearLayout mPlaySoundLayout;
    private PlaySoundAnimationImageView mPlaySoundButton;

    private ImageView mTopDeviceImageView;

    /**
     * Front and back pages share one screen and are swapped by toggling visibility; back press
     * reverses the swap.
     */
    private NestedScrollView mFrFront;
    private NestedScrollView mBackLayout;
    private TextView mIHeardTipsTv;
    private Device mDevice;
    /**
     * Obtained from the activity's ViewModelStore, so every fragment of the same activity gets
     * this same instance and sees the same add/reset mode.
     */
    private AddOrResetDeviceViewModel addOrResetDeviceViewModel;


    /** QR code scan distance of the device. */
    public static int reset_device_qr_distance = 20;

    /** Wi-Fi type of the device. */
    public static int reset_device_wifi_type = 0;

    /** Maximum number of channels of the device. */
    public static int reset_device_max_channels;
    private BCNavigationBar mNavigationBar;
    private View mNotSupportSoundCard;
    private View mSupportSoundCard;

    /**
     * The bundle is stored as fragment arguments, so Android restores it when the fragment is
     * re-created.
     */
    public static ResetDeviceFragment newInstance(Bundle bundle) {
        ResetDeviceFragment fragment = new ResetDeviceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Scoped to the activity rather than this fragment, so the mode set earlier in the flow is
        // still readable here.
        addOrResetDeviceViewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()).get(AddOrResetDeviceViewModel.class);

        // Read here because onCreateView runs before onViewCreated, and both the layout choice and
        // findViews depend on the device.
        mDevice = GlobalAppManager.getInstance().getEditDevice();

        // Dip-switch devices get their own layout; a null device falls through to the default
        // layout.
        if (mDevice != null && mDevice.getIsDipSwitchDevice()) {
            return inflater.inflate(R.layout.rst_device_b23_layout, container, false);
        }
        return inflater.inflate(R.layout.rst_device_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        setListener();

        // These fields are static and outlive this fragment, so they are reset to defaults first;
        // otherwise a failed profile parse would leave a previous device's values in place.
        reset_device_qr_distance = 20;
        reset_device_wifi_type = 0;
        reset_device_max_channels = 0;
        getGetDistanceAndWifiTypeData();
    }

    private void findViews(@NonNull View view) {
        mNavigationBar = view.findViewById(R.id.reset_device_navigation_bar);
        // Returning here leaves every view except the navigation bar null, which is why
        // setListener null-checks the views and onBackPressed handles a null mFrFront.
        if (mDevice == null) {
            BCLog.e(TAG, "findViews: mDevice is null");
            return;
        }
        mFrFront = view.findViewById(R.id.front_layout);
        // mBackLayout is only assigned further down, but the lambda reads it at click time, after
        // findViews has finished.
        view.<TextView>findViewById(R.id.btn_front).setOnClickListener(view1 -> {
            mFrFront.setVisibility(View.GONE);
            mBackLayout.setVisibility(View.VISIBLE);
        });

        mImFront = view.findViewById(R.id.im_camera);
        String imageUrl;
        // Dip-switch devices show the reset-hole image; other devices show the first server image
        // for the device.
        if (mDevice.getIsDipSwitchDevice()) {
            imageUrl = getImageUrl();
        } else  {
            imageUrl = ServerImageUtil.INSTANCE.getImageUrl(mDevice, 0);
        }

        // Glide errors are caught and logged so a bad URL cannot abort view setup; the reset-hole
        // drawable shows while loading.
        try {
            Glide.with(this)
                    .load(imageUrl)
                    .fitCenter()
                    .placeholder(com.mcu.bralerex.R.drawable.ipc_reset_hole)
                    .listener(null)
                    .into(mImFront);
        } catch (Exception e) {
            BCLog.e(TAG, "load imageUrl error: " + e.getMessage());
        }

        mBackLayout = (NestedScrollView) view.findViewById(R.id.back_layout);
        mBtnHear = view.findViewById(R.id.btn_hear);
        mBtnNotHear = view.findViewById(R.id.btn_not_hear);
        mHeardButton = view.findViewById(R.id.i_heard_tips_button);
        mTopDeviceImageView = view.findViewById(R.id.rest_device_picture_image_view);
        mDescriptionTv = view.findViewById(R.id.rest_device_description_tv);

        mDividerLine = view.findViewById(R.id.play_sound_divide_line);
        mPlaySoundLayout = view.findViewById(R.id.play_sound_layout);
        mPlaySoundButton = view.findViewById(R.id.play_sound_button);

        mNotSupportSoundCard = view.findViewById(R.id.not_support_sound_card);
        mSupportSoundCard = view.findViewById(R.id.support_sound_card);
        mSupportSoundHeardButton = view.findViewById(R.id.support_sound_i_heard_tips_button);
        mIHeardTipsTv = view.<TextView>findViewById(R.id.i_heard_tips_tv);

        // The "if heard voice" template is filled with the name of the sound the device should
        // play.
        mIHeardTipsTv.setText(String.format(
                Utility.getResString(com.mcu.bralerex.R.string.smart_config_if_heard_voice),
                Utility.getResString(com.mcu.bralerex.R.string.smart_config_ding_wait_for_scan_sound)));

        // Kept disabled until the user selects one of the heard toggles wired in setListener.
        mBtnHear.setEnabled(false);

        // Dip-switch devices use a separate disabled text colour, which the toggle listeners swap
        // with the enabled colour.
        if (mDevice.getIsDipSwitchDevice()) {
            mBtnHear.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.gradient_device_selecttips_start));
        }

        setDeviceImageAndDescription();

        // Sound-guidance devices get the player loaded with the start sound. Five-countries
        // devices also get the sound card, but setFiveCountriesUi then hides the play controls and
        // swaps the tip text.
        if (isShowSoundTipsDeviceMode() || mDevice.isSupportFiveCountries()) {
            initMediaPlayer(R.raw.z_start);
            showSupportSoundUi();
            if (mDevice.isSupportFiveCountries()) {
                setFiveCountriesUi();
            }
        } else {
            showNotSupportSoundUi();
        }

        mNavigationBar.setDividerVisible(false);

        // Has no effect unless the device supports wired setup with QR scanning.
        setUpForNewE1(view);
    }

    /**
     * Three cases. A dip-switch device gets only the top image and keeps its layout's description.
     * In reset mode the image and the reset-effect text are set. Otherwise only the power-on text
     * is set and no image is loaded. The loader shows the reset-hole drawable on an empty URL, on
     * failure and while loading, and caches in memory and on disk. RGB_565 uses 2 bytes per pixel
     * instead of ARGB_8888's 4.
     */
    private void setDeviceImageAndDescription() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(com.mcu.bralerex.R.drawable.ipc_reset_hole)
                .showImageOnFail(com.mcu.bralerex.R.drawable.ipc_reset_hole)
                .showImageOnLoading(com.mcu.bralerex.R.drawable.ipc_reset_hole)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        if (mDevice.getIsDipSwitchDevice()) {
            ImageLoader.getInstance().displayImage(getImageUrl(), mTopDeviceImageView, options);
        } else {
            if (addOrResetDeviceViewModel.getMode() == AddOrResetDeviceMode.RESET) {
                ImageLoader.getInstance().displayImage(getImageUrl(), mTopDeviceImageView, options);
                mDescriptionTv.setText(com.mcu.bralerex.R.string.smart_config_reset_page_reset_effect_tip);
            } else {
                mDescriptionTv.setText(com.mcu.bralerex.R.string.smart_config_power_on_and_wait_prompt);
            }
        }
    }

    private void setUpForNewE1(View rootView) {
        if (!mDevice.isSupportWireAndScanQr()) {
            return;
        }
        // The size is applied in raw pixels, so the dimension resource value is used as is.
        mDescriptionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Utility.getResDimention(com.bc.library.R.dimen.dp_17));
        rootView.findViewById(R.id.ll_new_e1).setVisibility(View.VISIBLE);
    }

    private void setFiveCountriesUi() {
        if (mDevice == null) {
            return;
        }
        mIHeardTipsTv.setText(Utility.getResString(com.mcu.bralerex.R.string.wifi_qr_reset_heard_voice_tip));
        // Hides the divider and play-sound row, leaving only the heard toggle and its tip.
        mDividerLine.setVisibility(View.GONE);
        mPlaySoundLayout.setVisibility(View.GONE);
    }

    public String getImageUrl() {
        return ServerImageUtil.INSTANCE.getResetHoleImageUrl(mDevice);
    }

    @Override
    public boolean onBackPressed() {
        // Reached when findViews returned early for a null device; the screen is simply left.
        if (mFrFront == null) {
            BCLog.e(TAG, "onBackPressed: mFrFront is null");
            backToLastFragment();
            return super.onBackPressed();
        }

        // From the front page the fragment is left; from the back page the back press only returns
        // to the front page.
        if (mFrFront.getVisibility() == View.VISIBLE) {
            backToLastFragment();
        } else {
            mFrFront.setVisibility(View.VISIBLE);
            mBackLayout.setVisibility(View.GONE);
        }
        return super.onBackPressed();
    }

    /** Shows the card for devices without sound guidance. */
    private void showNotSupportSoundUi() {
        mNotSupportSoundCard.setVisibility(View.VISIBLE);
        mSupportSoundCard.setVisibility(View.GONE);
    }

    private void showSupportSoundUi() {
        mNotSupportSoundCard.setVisibility(View.GONE);
        mSupportSoundCard.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        // The toolbar back arrow follows the same path as the system back button.
        mNavigationBar.setLeftClickListener(v -> onBackPressed());

        if (mBtnHear != null) {
            mBtnHear.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onClicked(View v) {
                    // The device is fetched again at click time; a null device makes the click a
                    // no-op.
                    Device device = getEditDevice();
                    if (device == null) {
                        return;
                    }
                    // Devices that support QR code setup.
                    if (device.getDBInfo().getIsSupportQRCode()) {
                        // Let the user choose Bluetooth or scanning when Bluetooth is also supported.
                        if (device.getDBInfo().getIsSupportBluetoothLow()) {
                            // Example: QR and Bluetooth both supported opens the chooser; QR only
                            // opens Wi-Fi settings; Bluetooth only connects directly; neither does
                            // nothing.
                            goToSubFragment(new SelectBluetoothOrScan());
                        } else {
                            WifiSettingsActivity.open(getContext());
                        }
                    } else if (device.getDBInfo().getIsSupportBluetoothLow()) {
                        // Bluetooth-only setup.
                        BCLog.d(TAG, "setListener: go to connect bluetooth");
                        goToSubFragment(new ConnectBluetoothFragment());
                    }
                }
            });
        }
        if (mBtnNotHear != null) {
            // Opens the reset help dialog for users who did not hear the prompt.
            mBtnNotHear.setOnClickListener(v -> new ResetHelpDialog(getContext()).show());
        }
        if (mHeardButton != null) {
            // Each toggle enables the next button from its own selection state only; the two
            // toggles sit on different cards, and showSupportSoundUi or showNotSupportSoundUi
            // shows just one of them.
            mHeardButton.setOnClickListener(v -> {
                mHeardButton.setSelected(!mHeardButton.isSelected());
                mBtnHear.setEnabled(mHeardButton.isSelected());

                if (mDevice.getIsDipSwitchDevice()) {
                    mBtnHear.setTextColor(Utility.getResColor(mHeardButton.isSelected()
                            ? com.mcu.bralerex.R.color.b_6 : com.mcu.bralerex.R.color.gradient_device_selecttips_start));
                }
            });
        }

        if (mSupportSoundHeardButton != null) {
            mSupportSoundHeardButton.setOnClickListener(v -> {
                mSupportSoundHeardButton.setSelected(!mSupportSoundHeardButton.isSelected());
                mBtnHear.setEnabled(mSupportSoundHeardButton.isSelected());

                if (mDevice.getIsDipSwitchDevice()) {
                    mBtnHear.setTextColor(Utility.getResColor(mSupportSoundHeardButton.isSelected()
                            ? com.mcu.bralerex.R.color.b_6 : com.mcu.bralerex.R.color.gradient_device_selecttips_start));
                }
            });
        }

        if (mPlaySoundButton != null) {
            mPlaySoundButton.setOnClickListener(v -> {
                // Selection drives the play/stop icon; it is flipped before playback is started or
                // stopped.
                mPlaySoundButton.setSelected(!mPlaySoundButton.isSelected());
                playOrStopTheSound();
            });

            // When playback ends on its own, the selection is flipped back so the icon returns to
            // its idle state.
            setMediaPlayerCompletionListener(
                    mp -> mPlaySoundButton.setSelected(!mPlaySoundButton.isSelected()));
        }
    }

    /**
    * Reads the QR code scan distance, Wi-Fi type and maximum channel count from the device profile.
    */
    private void getGetDistanceAndWifiTypeData() {
        // Any exception is swallowed, for example a null device, an unparsable profile or a
        // missing qrScan. The fields are assigned one by one, so if getQrScan() fails the Wi-Fi
        // type is already updated while the distance and channel count keep their defaults of 20
        // and 0.
        try {
            ProfileDeviceInfoBean bean = Utility.jsonToBean(mDevice.getProfileDeviceInfoDB(),
                    ProfileDeviceInfoBean.class);
            reset_device_wifi_type = bean.getWifiType();
            reset_device_qr_distance = bean.getQrScan().getDistance();
            reset_device_max_channels = bean.getMaxChannels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
