/*
 * Shows a setup-help screen offering two expandable sections, a port section and a Wi-Fi section,
 * for a device that failed its initial network setup. The device comes from the ID in the fragment
 * arguments. When that device supports both QR-code AP sync and init AP, the Wi-Fi card is shown
 * and getSSidAndPw opens the device, requests its Wi-Fi info and subscribes for the reply. It then
 * renders the SSID and password as a QR image, while the LoadDataView shows loading, failure or
 * retry. Otherwise only the port section is shown, already expanded. The subscription callback is
 * created once, reused on retry and unsubscribed in onDestroy.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.Zxing.decoding.EncodeHandler;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.google.zxing.WriterException;

/**
 * 配网异常展示界面，扫一扫和通过电脑设置
 *
 **/
public class ConnectInitFailFragment extends BCFragment implements View.OnClickListener {
    /**
     * Argument key holding the int device ID that onViewCreated looks up; a missing key yields -1.
     */
    public static final String SCAN_CODE_DEVICE_ID_KEY = "SCAN_CODE_DEVICE_ID_KEY";

    private BCNavigationBar mNav;
    private ImageView mImPortDown;
    private LinearLayout mLlContainerPort;
    private ImageView mImWifiDown;
    private LinearLayout mLlContainerWifi;
    private ImageView mImWifiQr;
    /**
     * Tracks whether the port section is open; onViewCreated sets it to match the container
     * visibility it chooses, so the first header tap always closes what is open.
     */
    private boolean mPortExpanded;
    /**
     * Starts false, so the first tap on the Wi-Fi header opens the Wi-Fi container.
     */
    private boolean mWifiExpanded;
    private Device mSelDevice;
    /**
     * Lazily created in getSSidAndPw and kept, so a retry subscribes the same instance that
     * onDestroy later unsubscribes.
     */
    private ICallbackDelegate mGetWifiCallback;
    private LoadDataView mLoadView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sync_help_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNav = view.findViewById(R.id.nav);
        mNav.setLeftClickListener(v -> backToLastFragment());
        mImPortDown = view.findViewById(R.id.im_port_down);
        mLlContainerPort = view.findViewById(R.id.ll_container_port);
        mImWifiDown = view.findViewById(R.id.im_wifi_down);
        mLlContainerWifi = view.findViewById(R.id.ll_container_wifi);
        mImWifiQr = view.findViewById(R.id.im_wifi_qr);
        mLoadView = view.findViewById(R.id.load_view);
        getView().findViewById(R.id.fr_port).setOnClickListener(this);
        getView().findViewById(R.id.fr_wifi).setOnClickListener(this);
        // Without arguments mSelDevice stays null, which hides the Wi-Fi card and leaves only the
        // port section.
        if (getArguments() != null) {
            int id = getArguments().getInt(SCAN_CODE_DEVICE_ID_KEY, -1);
            mSelDevice = GlobalAppManager.getInstance().getDeviceByDeviceID(id);
        }
        // Both capability flags must hold; a device with QR-code sync but no init AP falls back to
        // the port-only layout.
        boolean isSupportQrCodeSyncAp = mSelDevice != null && mSelDevice.getIsSupportQrCodeSyncAp() && mSelDevice.getIsSupportInitAP();
        getView().findViewById(R.id.card_wifi).setVisibility(isSupportQrCodeSyncAp ? View.VISIBLE : View.GONE);
        mLlContainerPort.setVisibility(isSupportQrCodeSyncAp ? View.GONE : View.VISIBLE);
        mPortExpanded = !isSupportQrCodeSyncAp;
        if (isSupportQrCodeSyncAp) {
            getSSidAndPw();
        }
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Requests the Wi-Fi config in steps: open the device asynchronously, then send
     * remoteGetWifiInfo on the device's own thread. The result arrives later through command 2073
     * on mGetWifiCallback. Any failure along the way ends in loadFailed, whose retry button calls
     * this method again.
     */
    private void getSSidAndPw() {
        if (null == mSelDevice) {
            Utility.showErrorTag();
            return;
        }
        mLoadView.setLoading(com.mcu.bralerex.R.string.nothing);
        mLoadView.setVisibility(View.VISIBLE);
        mSelDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // The remote request runs through mSelDevice.post rather than in the open callback
                // directly.
                mSelDevice.post(() -> {
                    // A failed send ends here without subscribing, so no callback will fire for
                    // this attempt.
                    if (BC_RSP_CODE.FAILED(mSelDevice.remoteGetWifiInfo(false, -1))) {
                        loadFailed();
                        return;
                    }
                    if (mGetWifiCallback == null) {
                        mGetWifiCallback = new ICallbackDelegate() {
                            @Override
                            public void resultCallback(Object o, int resultCode, Bundle data) {
                                // Any nonzero result code counts as failure and shows the retry
                                // state.
                                if (resultCode != 0) {
                                    loadFailed();
                                    Log.d(this.getClass().getName(), "test (failCallback) --- mGetWifiCallback");
                                    return;
                                }
                                runOnUiThread(() -> {
                                    mLoadView.loadSuccess();
                                    mLoadView.setVisibility(View.GONE);
                                });
                                if (mSelDevice == null) {
                                    loadFailed();
                                    return;
                                }
                                // Reads the Wi-Fi config from the device's common bean, filled by
                                // the request above; the index -1 matches the one passed to
                                // remoteGetWifiInfo.
                                BC_WIFI_CFG_BEAN bean = mSelDevice.getCommonBean().getWiFiConfig(-1);
                                // Payload format: for SSID "home" and password "abc" the string is
                                // <QR><S>home</S><P>abc</P></QR>.
                                String str = "<QR>" + "<S>" + bean.essid() + "</S>" + "<P>" + bean.password() + "</P>" + "</QR>";
                                // Posting to the image view defers generation until the view has
                                // been laid out and can report a width.
                                mImWifiQr.post(() -> {
                                    mImWifiQr.setImageBitmap(generateScanCode(str, mImWifiQr.getWidth()));
                                });
                            }
                        };
                    }
                    CmdSubscriptionCenter.subscribe(2073, mSelDevice, mGetWifiCallback, true, 20);
                });
            }

            @Override
            public void onError(int errorCode) {
                loadFailed();
            }

            @Override
            public void onWrongPassword() {
                loadFailed();
            }
        });
    }

    /**
     * Both the failure state and the retry listener are set on the UI thread, since device
     * callbacks may arrive on other threads.
     */
    private void loadFailed() {
        runOnUiThread(() -> {
            mLoadView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            mLoadView.setRetryListener(v -> getSSidAndPw());
        });
    }

    @Override
    public void onDestroy() {
        CmdSubscriptionCenter.unsubscribe(mSelDevice, mGetWifiCallback);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fr_port) {
            mPortExpanded = !mPortExpanded;
            // The header arrow switches between the player_back and next_month_bg drawables to
            // mark open versus closed.
            mImPortDown.setImageResource(mPortExpanded ? com.mcu.bralerex.R.drawable.player_back : com.mcu.bralerex.R.drawable.next_month_bg);
            mLlContainerPort.setVisibility(mPortExpanded ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.fr_wifi) {
            mWifiExpanded = !mWifiExpanded;
            mImWifiDown.setImageResource(mWifiExpanded ? com.mcu.bralerex.R.drawable.player_back : com.mcu.bralerex.R.drawable.next_month_bg);
            mLlContainerWifi.setVisibility(mWifiExpanded ? View.VISIBLE : View.GONE);
        } else {
            backToLastFragment();
        }
    }

    /**
     * Encodes contents as a QR bitmap sized from the dp_320 dimension resource. On WriterException
     * it logs and returns null, which clears the image view.
     */
    private Bitmap generateScanCode(String contents, int dimension) {
        Bitmap qrCodeBitmap = null;
        try {
            dimension = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_320);
            qrCodeBitmap = EncodeHandler.createQRCode(contents, dimension);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrCodeBitmap;
    }
}
