/*
 * Shows and changes the on/off state of one light on the channel being edited: either the status
 * indicator light or the infrared light, picked by the IS_INFRARED argument. After the views are
 * found, setUpViews loads the off and on preview pictures, applies the channel's current LED state
 * to the toggle or the two selection markers, and sets the info text and title. A user change
 * first updates the screen, then writes the channel's LED state bean back to the device through
 * setLedData. A failed write puts the previous selection back, and a successful one re-reads the
 * channel's LED state into the views.
 */
package com.android.bc.remoteConfig;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_LED_LIGHT_STATE_BEAN;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LightControlFragment extends BCFragment implements View.OnClickListener {

    private BCNavigationBar mNav;
    private TextView        mTvInfo;
    private ImageView       mImCam1;
    private ImageView       mImCam;
    private ImageView       mImToggle;
    private View            mInfraredLightOpenSelectedImageView;
    private View            mInfraredLightCloseSelectedImageView;

    private Device  mDevice;
    private Channel mChannel;

    /**
     * Read once in onCreateView and used everywhere else to pick the layout, the listeners, the
     * texts and the image types, so it must not change while the view exists.
     */
    private boolean mIsForInfrared;
    public static final String IS_INFRARED = "IS_INFRARED";

    /**
     * Image type codes shared by getImageOption and getImageUrl: 0 and 1 are the status light off
     * and on, and 2 and 3 are the infrared light on and off.
     */
    private static final int STATUS_ON       = 1;
    public static final  int STATUS_OFF       = 0;
    private static final int INFRARED_ON     = 2;
    private static final int INFRARED_OFF    = 3;

    /**
     * Resolved once when the class is initialised, so later changes to the app's string resources
     * do not reach these fields.
     */
    private static final String EXPLAIN_STATUS   = Utility.getResString(R.string.device_settings_status_light_page_explain);
    private static final String EXPLAIN_INFRARED = Utility.getResString(R.string.ir_light_usage);
    private static final String DARK             = Utility.getResString(R.string.device_settings_infrared_light_page_low_light);
    private static final String LIGHT            = Utility.getResString(R.string.device_settings_infrared_light_page_ambient_light);
    private static final String KEEP_OFF         = Utility.getResString(R.string.device_settings_infrared_light_page_keep_off);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getBoolean returns false for a missing key, so arguments without IS_INFRARED give
        // the status light layout.
        mIsForInfrared = getArguments().getBoolean(IS_INFRARED);
        if (mIsForInfrared) {
            return inflater.inflate(R.layout.light_control_fragment_infrared, container, false);
        } else {
            return inflater.inflate(R.layout.light_control_fragment, container, false);
        }
    }

    /**
     * Any value other than 0 or 1 is treated as infrared: 2 gives the infrared_on drawable and
     * anything else, such as 3, gives infrared_off. The chosen drawable is used while loading, on
     * failure and for an empty URI, so a preview shows even when the download does not arrive.
     */
    public DisplayImageOptions getImageOption(int value) {
        int drawableRes;
        if (value != STATUS_ON && value != STATUS_OFF)
        {
            if (value == INFRARED_ON) {
                drawableRes = R.drawable.infrared_on;
            } else {
                drawableRes = R.drawable.infrared_off;
            }
        } else {
            drawableRes = value == STATUS_ON ? R.drawable.status_on : R.drawable.light_off;
        }
        return new DisplayImageOptions.Builder().showImageForEmptyUri(drawableRes)
                .showImageOnFail(drawableRes)
                .showImageOnLoading(drawableRes)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The channel and device must be set before setUpViews, because setModeImage and
        // setUpCameraImage read them straight away.
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        mDevice = mChannel.getDevice();
        findViews(view);
        setUpViews();
    }

    private void findViews(View view) {
        mNav = (BCNavigationBar) view.findViewById(R.id.nav);
        mTvInfo = (TextView) view.findViewById(R.id.tv_info);
        mImCam = (ImageView) view.findViewById(R.id.im_cam);
        mImCam1 = (ImageView) view.findViewById(R.id.im_cam_1);
        mImToggle = (ImageView) view.findViewById(R.id.im_toggle);

        View infraredLightOpenLayout = view.findViewById(R.id.infrared_light_open_layout);
        View infraredLightCloseLayout = view.findViewById(R.id.infrared_light_close_layout);
        mInfraredLightOpenSelectedImageView = view.findViewById(R.id.infrared_light_open_selected_image);
        mInfraredLightCloseSelectedImageView = view.findViewById(R.id.infrared_light_close_selected_image);
        if (mIsForInfrared) {
            // The two infrared rows get listeners only in infrared mode, so their views are not
            // touched when the status layout is in use.
            infraredLightOpenLayout.setOnClickListener(v-> {
                if (mDevice == null || !mDevice.getHasAdminPermission()) {
                    Log.e(getClass().toString(), "not have admin permission");
                    return;
                }
                BC_LED_LIGHT_STATE_BEAN new_led = mChannel.getChannelBean().getLedState();

                // Tapping the option that is already active returns before anything is sent, so
                // repeated taps cause no extra writes.
                if (new_led.getIsInfraredLightOn()) {
                    return;
                }
                reportEvent("RemoteConfig", "remoteIRLEDTurnOn");
                // The selection marker moves before the device answers. The failure paths in
                // setLedData restore it.
                setInfraredButtonSelectedState(true);
                new_led.setInfraredLightOn(true);
                setLedData(new_led);
            });
            infraredLightCloseLayout.setOnClickListener(v-> {
                if (mDevice == null || !mDevice.getHasAdminPermission()) {
                    Log.e(getClass().toString(), "not have admin permission");
                    return;
                }
                BC_LED_LIGHT_STATE_BEAN new_led = mChannel.getChannelBean().getLedState();

                if (!new_led.getIsInfraredLightOn()) {
                    return;
                }
                reportEvent("RemoteConfig", "remoteIRLEDTurnOff");
                setInfraredButtonSelectedState(false);
                new_led.setInfraredLightOn(false);
                setLedData(new_led);
            });

        } else {
            // In status mode only the toggle and, through setUpNav, the navigation back button go
            // to onClick.
            mImToggle.setOnClickListener(this);
        }
    }

    /**
     * Exactly one of the two markers is visible at a time. true shows the "open" marker and false
     * shows the "close" marker.
     */
    private void setInfraredButtonSelectedState(boolean isInfraredLightOn) {
        if (isInfraredLightOn) {
            mInfraredLightOpenSelectedImageView.setVisibility(View.VISIBLE);
            mInfraredLightCloseSelectedImageView.setVisibility(View.GONE);
        } else {
            mInfraredLightOpenSelectedImageView.setVisibility(View.GONE);
            mInfraredLightCloseSelectedImageView.setVisibility(View.VISIBLE);
        }
    }

    private void setUpViews() {
        setModeImage();
        setUpCameraImage();
        setInfoText();
        String title;
        if (mIsForInfrared) {
            title = Utility.getResString(R.string.remote_config_page_led_section_led_item_label);
        } else {
            title = Utility.getResString(R.string.remote_config_page_tip_light_section_led_item_label);
        }
        mNav.setTitle(title);
        setUpNav();
    }

    private void setInfoText() {
        if (mIsForInfrared) {
            mTvInfo.setText(EXPLAIN_INFRARED);
        } else {
            mTvInfo.setText(EXPLAIN_STATUS);
        }
    }

    private void setUpNav() {
        mNav.getRightButton().setVisibility(View.GONE);
        mNav.getLeftButton().setOnClickListener(this);
    }

    /**
     * Sends the given LED state bean to the device on the channel's async queue. Both failure
     * routes reverse the optimistic change: infrared mode shows the opposite of the state that was
     * sent, and status mode flips the toggle back.
     */
    private void setLedData(final BC_LED_LIGHT_STATE_BEAN bean) {
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mChannel.remoteSetLEDState(bean);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int rspCode) {
                // Undoes the optimistic change made before sending. In infrared mode the
                // selection markers are restored.
                if (mIsForInfrared) {
                    setInfraredButtonSelectedState(!bean.getIsInfraredLightOn());
                } else {
                    mImToggle.setSelected(!mImToggle.isSelected());
                }
            }
        }, 2152, (obj, result, param)-> {
            // A non-zero result is a failure, so the selection is reversed and the progress bar
            // stopped before returning.
            if (result != 0) {
                if (mIsForInfrared) {
                    setInfraredButtonSelectedState(!bean.getIsInfraredLightOn());
                } else {
                    mImToggle.setSelected(!mImToggle.isSelected());
                }
                mNav.stopProgress();
                return;
            }
            mNav.stopProgress();
            // On success the views are rebuilt from the channel's stored LED state, not from the
            // bean that was sent.
            setUpCameraImage();
            setInfoText();
            // 成功更新UI
        });
        // The progress indicator is shown right after the command is queued. Every path of the
        // result callback stops it.
        mNav.showProgress();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        // Returning true marks the back press as handled after leaving the page.
        return true;
    }

    /**
     * Reads both flags from the channel's LED state but applies only the one for the current mode:
     * the infrared markers or the indicator toggle.
     */
    private void setUpCameraImage() {
        BC_LED_LIGHT_STATE_BEAN led = mChannel.getChannelBean().getLedState();
        boolean infraredState = led.getIsInfraredLightOn();

        boolean mode = led.getIsIndicatorLightOn();
        if (mIsForInfrared) {
            setInfraredButtonSelectedState(infraredState);
        } else {
            mImToggle.setSelected(mode);
        }
    }

    private void setModeImage() {
        // Devices without channel version support skip the version request and use device-level
        // model images straight away.
        if (!mDevice.getIsDeviceSupportChannelVersion()) {
            setNoChannelVerImage();
            return;
        }
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mChannel.remoteGetChannelVersion();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int rspCode) {
                setNoChannelVerImage();
            }
        }, 2261, (obj, result, param)-> {
            if (result != 0) {
                setNoChannelVerImage();
                return;
            }
            String endStr;
            if (mIsForInfrared) {
                endStr = "/infrared_on.png";
            } else {
                endStr = "/status_on.png";
            }

            // The model type is changed before use in the path. For example "AB+" becomes
            // "ABplus", so URLEncoder never turns the plus sign into "%2B" and other characters
            // are percent-encoded.
            String type = mChannel.getChannelBean().getVersionInfo().cType();
            // "+" is written out as "plus" before the model type is URL-encoded
            try {
                type = type.replace("+", "plus");
                type = URLEncoder.encode(type, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String imgUrl = "https://cdn.vendor.example/wp-content/assets/app/model-images/" + type + "/light_off.png";
            String imgUrl1 = "https://cdn.vendor.example/wp-content/assets/app/model-images/" + type + endStr;
            // mImCam1 always gets the "off" picture and mImCam the "on" picture for the current
            // mode, each with the matching drawable as placeholder.
            ImageLoader.getInstance().displayImage(imgUrl, mImCam1, getImageOption(mIsForInfrared ? INFRARED_OFF : STATUS_OFF));
            ImageLoader.getInstance().displayImage(imgUrl1, mImCam, getImageOption(mIsForInfrared ? INFRARED_ON : STATUS_ON));
            // 成功更新UI
        });
    }

    /**
     * Same off/on pairing as the version-based path, but the URLs come from getImageUrl using the
     * device's model name.
     */
    private void setNoChannelVerImage() {
        ImageLoader.getInstance().displayImage(
                getImageUrl(mChannel.getDevice(), mIsForInfrared ? INFRARED_OFF : STATUS_OFF), mImCam1,
                getImageOption(mIsForInfrared ? INFRARED_OFF : STATUS_OFF));
        ImageLoader.getInstance().displayImage(
                getImageUrl(mChannel.getDevice(), mIsForInfrared ? INFRARED_ON : STATUS_ON), mImCam,
                getImageOption(mIsForInfrared ? INFRARED_ON : STATUS_ON));
    }

    /**
     * Builds an image URL from the device's model name and a suffix picked by image type. For
     * example, type 2 gives "<model>/infrared_on.png". Both off types, 0 and 3, share
     * light_off.png, and an unknown type adds no suffix. A null device gives no model-based URL at
     * all.
     */
    public static String getImageUrl(Device device, int imageType) {
        if (device == null) {
            return "";
        }
        String endStr = "";
        if (imageType == STATUS_OFF) {
            endStr = "/light_off.png";
        } else if (imageType == STATUS_ON) {
            endStr = "/status_on.png";
        } else if (imageType == INFRARED_ON) {
            endStr = "/infrared_on.png";
        } else if (imageType == INFRARED_OFF) {
            endStr = "/light_off.png";
        }

        return "https://cdn.vendor.example/wp-content/assets/app/model-images/" + device.getModelNameForImageUrl() + endStr;
    }

    @Override
    public void onClick(View v) {
        // In infrared mode the toggle returns without action, since that mode's rows have their
        // own listeners.
        if (v == mImToggle) {
            if (mIsForInfrared) {
                return;
            }
            if (mDevice == null || !mDevice.getHasAdminPermission()) {
                Log.e(getClass().toString(), "not have admin permission");
                return;
            }
            // The toggle is flipped before the event is reported and the bean is written, so its
            // new selected state is the indicator value that gets sent.
            mImToggle.setSelected(!mImToggle.isSelected());
            boolean isSelected = mImToggle.isSelected();
            if (isSelected) {
                reportEvent("RemoteConfig", "remoteIndicatorLEDTurnOn");
            } else {
                reportEvent("RemoteConfig", "remoteIndicatorLEDTurnOff");
            }
            BC_LED_LIGHT_STATE_BEAN new_led = mChannel.getChannelBean().getLedState();
            new_led.setIndicatorLightOn(isSelected);
            setLedData(new_led);
        } else {
            // Any other clicked view is the navigation bar's left button, registered in setUpNav,
            // and leaves the page.
            backToLastFragment();
        }
    }
}
