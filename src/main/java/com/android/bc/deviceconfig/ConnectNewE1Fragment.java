/*
 * Shows two remote instruction images (plugging in the cable, powering on the camera) and a
 * connect button that logs into the device being edited. Images are loaded with Universal Image
 * Loader, and this fragment is its own loading listener. onLoadingStarted sets CENTER scale with a
 * loading drawable, and only onLoadingComplete switches the view to FIT_XY. That scale type
 * therefore marks whether an image has finished loading, and tapping an image reloads it only
 * while it is not FIT_XY. The connect button skips login for a device already under control.
 * Otherwise it shows its spinner, logs in without dialogs, and decides success from the device
 * state once the callback fires.
 */
package com.android.bc.deviceconfig;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ConnectNewE1Fragment extends BCFragment implements View.OnClickListener, ImageLoadingListener
{
    /**
     * Shared by both images: an empty URI shows the loading drawable, and a failed load shows the
     * retry drawable. Bitmaps are downsampled by powers of two and decoded as RGB_565 (2 bytes per
     * pixel instead of 4 for ARGB_8888).
     */
    public static DisplayImageOptions DISPLAY_IMAGE_OPTION = new DisplayImageOptions
            .Builder()
            .showImageForEmptyUri(
                    R.drawable.adddevices_loading)
            .showImageOnFail(
                    R.drawable.adddevices_retry)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .resetViewBeforeLoading(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    private ImageView imPower;
    private ImageView imCable;
    private BCLoadButton btn;
    /**
     * Read once, when the fragment instance is created. The connect path instead re-reads the edit
     * device from GlobalAppManager at click time.
     */
    private Device editDevice = GlobalAppManager.getInstance().getEditDevice();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.connect_new_e1_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        imPower = (ImageView) view.findViewById(R.id.im_power);
        imCable = (ImageView) view.findViewById(R.id.im_cable);
        imPower.setOnClickListener(this);
        imCable.setOnClickListener(this);
        btn = (BCLoadButton) view.findViewById(R.id.btn_connect);
        btn.setOnClickListener(this);
        BCNavigationBar navigationBar = view.findViewById(R.id.nav);
        navigationBar.setTitle(R.string.devices_page_add_device_button);
        navigationBar.getRightButton().setVisibility(View.GONE);
        navigationBar.getLeftButton().setOnClickListener(v -> onBackPressed());
        // Each call reports back to this fragment, which drives the scale-type switching in the
        // listener methods.
        ImageLoader.getInstance().displayImage(getImageUrl(editDevice,
                true), imCable, DISPLAY_IMAGE_OPTION, ConnectNewE1Fragment.this);
        ImageLoader.getInstance().displayImage(getImageUrl(editDevice,
                false), imPower, DISPLAY_IMAGE_OPTION, ConnectNewE1Fragment.this);

    }

    /**
     * The result depends only on isCable: true gives the cable-plugging image path, false gives
     * the power-on image path.
     */
    private static String getImageUrl(Device device, boolean isCable)
    {
        return "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + (isCable? "E1/plug_cable.png": "E1/power_on_camera.png");
    }

    @Override
    public boolean onBackPressed()
    {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        if (v == imCable)
        {
            // FIT_XY is set only in onLoadingComplete. So after a failed or cancelled load the
            // view stays CENTER, showing the retry drawable, and a tap starts the load again.
            if (imCable.getScaleType() != ImageView.ScaleType.FIT_XY)
            {
                ImageLoader.getInstance().displayImage(
                        getImageUrl(editDevice, true), imCable,
                        DISPLAY_IMAGE_OPTION, this
                );
            }
        }
        else if (v == imPower)
        {
            if (imPower.getScaleType() != ImageView.ScaleType.FIT_XY)
            {
                ImageLoader.getInstance().displayImage(
                        getImageUrl(editDevice, false), imPower,
                        DISPLAY_IMAGE_OPTION, this
                );
            }
        }
        else
        {
            // Any remaining click is the connect button, since the navigation bar's left button
            // uses its own lambda.
            Device device = GlobalAppManager.getInstance().getEditDevice();
            if (device == null)
            {
                return;
            }

            if (GlobalAppManager.getInstance().isDeviceUnderControl(device))
            {
                backToBottomFragment();
            }
            else
            {
                // The button's spinner stands in for the suppressed connecting and retry dialogs.
                // It is stopped in the callback whatever the outcome.
                btn.showLoading();
                LoginDeviceProcessor
                        processor = new LoginDeviceProcessor(this, device);
                processor.setShowConnectingDialog(false)
                        .setShowRetryDialogWhenFailed(false).start(result ->
                {
                    btn.stopLoading();
                    // The callback's result argument is not consulted: any device state other than
                    // OPEN_SUCCEED counts as failure and shows a toast.
                    if (device.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
                    {
                        Utility.showToast(R.string.common_camera_connection_failed_tip);
                    }
                    else
                    {
                        reportEvent("QRCodeConfigWiFi", "connectNetwordChooseCableConnectSuccess");
                    }
                });
            }
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        // Only ImageViews are passed to displayImage here, so the cast holds.
        ImageView img = (ImageView) view;
        // CENTER marks the image as not yet loaded, which is what onClick tests for.
        img.setScaleType(ImageView.ScaleType.CENTER);
        img.setImageResource(R.drawable.adddevices_loading);
    }

    /**
     * Leaves the view at CENTER, so the image can be tapped to retry.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // Any view other than imPower is treated as imCable, because only these two views load
        // images.
        if (view == imPower)
        {
            imPower.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        else
        {
            imCable.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * A cancelled load also leaves CENTER, so a later tap reloads.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {

    }
}
