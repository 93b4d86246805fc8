/*
 * Shows a device summary card at the top of a remote settings screen, with the device image, name,
 * type, UID, storage text and bar, and a row of status icons for network, hub and sharing. Callers
 * get the inner builder with getBuilder, set values through its chained setters, then call apply,
 * which copies the stored values onto the inflated child views. Apart from setIsBindingBase, which
 * toggles its view at once, the setters change nothing on screen. The card has a single builder,
 * so values carry over between apply calls until overwritten or partly reset by cleanData.
 */
package com.android.bc.remoteConfig.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.bc.library.util.ViewUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoteSettingTopCard extends LinearLayout {
    private ImageView mDeviceImageView;
    private View mBindBaseImageView;
    private TextView mDeviceNameTv;
    private TextView mDeviceTypeTv;
    private TextView mDeviceStorageTv;
    private ProgressBar mDeviceStorageBar;
    private TextView mDeviceUidTv;
    /**
     * Copied from the builder at the start of apply and read later in the same apply, so they
     * always hold the values of the most recent apply.
     */
    private boolean isIpc;
    private boolean isShareDevice;
    /**
     * Row of icons created in code; apply empties it and rebuilds it on every call.
     */
    private LinearLayout llNetContainer;

    private RemoteSettingTopCardBuilder mBuilder = new RemoteSettingTopCardBuilder();

    public RemoteSettingTopCard(Context context) {
        super(context);
        initView(context);
    }

    public RemoteSettingTopCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RemoteSettingTopCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this card and
     * the lookups below search them. The storage bar is fixed to a 0 to 100 scale. The device
     * image starts on ipc_product until apply sets one.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.remote_setting_top_device_card, this, true);
        mDeviceImageView = view.findViewById(R.id.device_image_view);
        mBindBaseImageView = view.findViewById(R.id.bind_base_view);
        mDeviceNameTv = view.findViewById(R.id.device_name_tv);
        mDeviceTypeTv = view.findViewById(R.id.device_type_tv);
        mDeviceStorageTv = view.findViewById(R.id.device_storage_tv);
        mDeviceStorageBar = view.findViewById(R.id.device_storage_progress_bar);
        mDeviceUidTv = view.findViewById(R.id.device_uid_tv);
        mDeviceStorageBar.setMax(100);
        mDeviceImageView.setImageResource(com.mcu.bralerex.R.drawable.ipc_product);
        llNetContainer = view.findViewById(R.id.ll_net_container);
    }

    public RemoteSettingTopCardBuilder getBuilder() {
        return mBuilder;
    }

    /**
     * Non-static inner class that reads and writes the enclosing card's views and fields directly.
     * String fields start empty, and apply treats an empty string as "hide this row".
     */
    public class RemoteSettingTopCardBuilder {
        /**
         * -1 means no placeholder was chosen, and apply then falls back to ipc_product or
         * nvr_product.
         */
        private int mImagePlaceholder = -1;
        private String mDeviceName = "";
        private String mDeviceType = "";
        private String mDeviceStorageString = "";
        private String mDeviceImageUrl = "";
        private int mProgress = 0;
        private boolean mBuildIsIpc;
        private boolean mIsProgressBarVisible = false;
        private String mUid = "";
        private boolean isBuildShareDevice;
        /**
         * May be null. With null no type counts as current, so WIFI, SIM and WIRED each get their
         * unavailable icon.
         */
        private NetInfo currentNetInfo;
        /**
         * Five icons per list, ordered so that a signal level of 1 to 5 maps to index level - 1.
         */
        private final List<Integer> sign4gRes = Arrays.asList(
                com.mcu.bralerex.R.drawable.app_stateicon_4g_signal_1,
                com.mcu.bralerex.R.drawable.app_stateicon_4g_signal_2,
                com.mcu.bralerex.R.drawable.app_stateicon_4g_signal_3,
                com.mcu.bralerex.R.drawable.app_stateicon_4g_signal_4,
                com.mcu.bralerex.R.drawable.app_stateicon_4g_signal_5);
        private final List<Integer> sign3gRes = Arrays.asList(
                com.mcu.bralerex.R.drawable.app_stateicon_3g_signal_1,
                com.mcu.bralerex.R.drawable.app_stateicon_3g_signal_2,
                com.mcu.bralerex.R.drawable.app_stateicon_3g_signal_3,
                com.mcu.bralerex.R.drawable.app_stateicon_3g_signal_4,
                com.mcu.bralerex.R.drawable.app_stateicon_3g_signal_5
        );
        private final List<Integer> sign2gRes = Arrays.asList(
                com.mcu.bralerex.R.drawable.app_stateicon_2g_signal_1,
                com.mcu.bralerex.R.drawable.app_stateicon_2g_signal_2,
                com.mcu.bralerex.R.drawable.app_stateicon_2g_signal_3,
                com.mcu.bralerex.R.drawable.app_stateicon_2g_signal_4,
                com.mcu.bralerex.R.drawable.app_stateicon_2g_signal_5
        );

        /**
         * Indexed by simMode - 1, so simMode 1 picks sign2gRes, 2 picks sign3gRes and 3 picks
         * sign4gRes. Entry 4 of index 2, the last sign4gRes icon, is the fallback for out-of-range
         * values.
         */
        private final List<List<Integer>> signRes = Arrays.asList(sign2gRes,sign3gRes,sign4gRes);
        private boolean isIpcWithHomeBase;
        private boolean isBatteryDevice = false;
        /**
         * Index 0 holds wifi_4 and index 3 holds wifi_1, so a level is used directly as an index
         * into a list kept in reverse name order.
         */
        private final List<Integer> wifiRes = Arrays.asList(
                com.mcu.bralerex.R.drawable.app_stateicon_wifi_4,
                com.mcu.bralerex.R.drawable.app_stateicon_wifi_3,
                com.mcu.bralerex.R.drawable.app_stateicon_wifi_2,
                com.mcu.bralerex.R.drawable.app_stateicon_wifi_1
        );
        private final List<Integer> wifi6Res = Arrays.asList(
                com.mcu.bralerex.R.drawable.app_stateicon_wifi6_4,
                com.mcu.bralerex.R.drawable.app_stateicon_wifi6_3,
                com.mcu.bralerex.R.drawable.app_stateicon_wifi6_2,
                com.mcu.bralerex.R.drawable.app_stateicon_wifi6_1
        );
        /**
         * Fixed display order for supported types that are not current: WIRED, then WIFI, then
         * SIM. The loop in apply never draws UNKNOWN or any type missing from this list.
         */
        private final List<NetInfo.NetType> priorityList = Arrays.asList(
                NetInfo.NetType.WIRED,
                NetInfo.NetType.WIFI,
                NetInfo.NetType.SIM
        );
        /**
         * setSupportNetType stores the caller's list reference and does not copy it. The list must
         * not be null, because apply calls isEmpty on it.
         */
        private List<NetInfo.NetType> supportNetType = new ArrayList<>();
        public RemoteSettingTopCardBuilder setDeviceName(String deviceName){
            mDeviceName = deviceName;
            return this;
        }

        public RemoteSettingTopCardBuilder setDeviceType(String deviceType){
            mDeviceType = deviceType;
            return this;
        }

        public RemoteSettingTopCardBuilder setDeviceStorageString(String deviceStorageString){
            mDeviceStorageString = deviceStorageString;
            return this;
        }

        public RemoteSettingTopCardBuilder setImageUrl(String deviceImageUrl){
            mDeviceImageUrl = deviceImageUrl;
            return this;
        }

        public RemoteSettingTopCardBuilder setImagePlaceholder(int placeholder){
            mImagePlaceholder = placeholder;
            return this;
        }

        public RemoteSettingTopCardBuilder setProgress(int progress){
            mProgress = progress;
            return this;
        }

        public RemoteSettingTopCardBuilder setIsIpc( boolean isIpc){
            mBuildIsIpc = isIpc;
            return this;
        }

        public RemoteSettingTopCardBuilder setIsProgressBarVisible(boolean visible){
            mIsProgressBarVisible = visible;
            return this;
        }

        public RemoteSettingTopCardBuilder setUid(String uid){
            mUid = uid;
            return this;
        }

        public RemoteSettingTopCardBuilder setIsShareDevice(boolean isShareDevice){
            isBuildShareDevice = isShareDevice;
            return this;
        }

        public RemoteSettingTopCardBuilder setCurrentNetInfo(NetInfo currentNetInfo){
            this.currentNetInfo = currentNetInfo;
            return this;
        }

        public RemoteSettingTopCardBuilder setIsDeviceInHomeBase(boolean isIpcWithHomeBase){
            this.isIpcWithHomeBase = isIpcWithHomeBase;
            return this;
        }

        public RemoteSettingTopCardBuilder setIsBatteryDevice(boolean isBatteryDevice){
            this.isBatteryDevice = isBatteryDevice;
            return this;
        }

        public RemoteSettingTopCardBuilder setSupportNetType(List<NetInfo.NetType> supportNetType){
            this.supportNetType = supportNetType;
            return this;
        }

        /**
         * Unlike the other setters, this stores nothing and changes the binding-base view
         * immediately, so apply and cleanData never touch it.
         */
        public RemoteSettingTopCardBuilder setIsBindingBase(boolean visible){
            mBindBaseImageView.setVisibility(visible?VISIBLE:GONE);
            return this;
        }

        /**
         * Pushes builder state onto the views in a fixed order: texts and visibility first, then
         * the image, then the network icon row. Empty type, UID and storage strings hide their
         * views instead of showing blank text.
         */
        public void apply(){
            mDeviceNameTv.setText(mDeviceName);
            isIpc = mBuildIsIpc;
            isShareDevice = isBuildShareDevice;
            if (TextUtils.isEmpty(mDeviceType)){
                mDeviceTypeTv.setVisibility(GONE);
            }else {
                mDeviceTypeTv.setVisibility(VISIBLE);
                mDeviceTypeTv.setText(mDeviceType);
            }
            if (TextUtils.isEmpty(mUid)){
                mDeviceUidTv.setVisibility(GONE);
            }else {
                mDeviceUidTv.setVisibility(VISIBLE);
                mDeviceUidTv.setText(mUid);
            }
            if (TextUtils.isEmpty(mDeviceStorageString)){
                mDeviceStorageTv.setVisibility(GONE);
            }else {
                mDeviceStorageTv.setVisibility(VISIBLE);
                mDeviceStorageTv.setText(mDeviceStorageString);
            }
            if (mIsProgressBarVisible){
                mDeviceStorageBar.setVisibility(VISIBLE);
                mDeviceStorageBar.setProgress(mProgress);
            }else {
                mDeviceStorageBar.setVisibility(GONE);
            }
            // When a URL is set, Glide loads it and shows a placeholder meanwhile. The explicit
            // placeholder wins if set; otherwise isIpc false gives nvr_product and isIpc true
            // gives ipc_product. Example: isIpc false with placeholder -1 gives nvr_product.
            if (!TextUtils.isEmpty(mDeviceImageUrl)){
                int resId = com.mcu.bralerex.R.drawable.ipc_product;
                if (!isIpc){
                    resId = com.mcu.bralerex.R.drawable.nvr_product;
                }
                if (mImagePlaceholder!=-1){
                    resId = mImagePlaceholder;
                }
                if (getContext() != null) {
                    // Exceptions thrown while starting the load are printed and swallowed, so the
                    // rest of apply still runs.
                    try {
                        Glide.with(getContext()).load(mDeviceImageUrl)
                                .placeholder(resId).into(mDeviceImageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else{
                // Without a URL, ipc_product is shown whatever isIpc or the placeholder are.
                mDeviceImageView.setImageResource(com.mcu.bralerex.R.drawable.ipc_product);
            }
            // With no supported types the row is cleared and shows at most the hub icon, plus the
            // share icon added at the end. The row's visibility is left as it was.
            if (supportNetType.isEmpty()) {
                llNetContainer.removeAllViews();
                //没有连接网络但是还是可以连接上HomeHub
                if (isIpcWithHomeBase) {
                    createImageView(com.mcu.bralerex.R.drawable.app_stateicon_hub);
                }
            } else {
                llNetContainer.removeAllViews();
                llNetContainer.setVisibility(View.VISIBLE);
                if(isIpcWithHomeBase) {
                    createImageView(com.mcu.bralerex.R.drawable.app_stateicon_hub);
                }
                // Only an unknown network type is supported: show the unavailable icon
                if (supportNetType.size() == 1 && supportNetType.get(0) == NetInfo.NetType.UNKNOWN) {
                    createNetImageView(NetInfo.NetType.UNKNOWN);
                    //在支持网络里加上分享图标
                    if (isShareDevice) {
                        createImageView(com.mcu.bralerex.R.drawable.app_stateicon_share);
                    }
                    // Returning here skips the current-type step, the priority loop and the final
                    // share step, which is why the share icon is added just above.
                    return;
                }
                //把当前连上的网络图标放在第一位
                if (currentNetInfo != null && supportNetType.contains(currentNetInfo.getCurrentType())) {
                    createNetImageView(currentNetInfo.getCurrentType());
                }
                for (NetInfo.NetType s : priorityList) {
                    // Skips the type already drawn first and any unsupported type. Example:
                    // supported [SIM, WIFI, WIRED] with current WIFI gives WIFI with its signal
                    // icon, then WIRED and SIM with their unavailable icons.
                    if ((currentNetInfo == null || s != currentNetInfo.getCurrentType()) && supportNetType.contains(s)) {
                        createNetImageView(s);
                    }
                }
            }
                //在支持网络里加上分享图标
                if (isShareDevice) {
                    // Reached from both the empty and non-empty branches, so a shared device
                    // always ends the row with the share icon, even when no network type is
                    // supported.
                    createImageView(com.mcu.bralerex.R.drawable.app_stateicon_share);
                }
        }
        /**
         * Appends a 22dp square icon with a 10dp right margin to the end of the row. The callers
         * here ignore the returned view.
         */
        private ImageView createImageView(@DrawableRes int resId) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(resId);
            final int size = (int) ViewUtils.dip2px(22, getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.setMargins(0, 0, (int) ViewUtils.dip2px(10, getContext()), 0);
            llNetContainer.addView(imageView, layoutParams);
            return imageView;
        }

        /**
         * Adds the view to the row before choosing its drawable, so icon order follows call order.
         * If the row view was not found, it returns without adding anything.
         */
        private void createNetImageView(NetInfo.NetType netType) {
            if (llNetContainer == null){
              return;
            }
            ImageView imageView = new ImageView(getContext());
            final int size = (int) ViewUtils.dip2px(22, getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.setMargins(0, 0, (int) ViewUtils.dip2px(10, getContext()), 0);
            llNetContainer.addView(imageView, layoutParams);
            setNetState(imageView, netType);
        }

        /**
         * Set network state.
         *
         * @param iv       icon
         * @param netType {@link NetInfo.NetType} to show
         */
        private void setNetState(ImageView iv, NetInfo.NetType netType) {
            // UNKNOWN gets the network-unavailable icon and returns before the final setVisibility
            // call.
            if (netType == NetInfo.NetType.UNKNOWN) {
                //网络未知，显示未连接
                iv.setImageResource(com.mcu.bralerex.R.drawable.app_stateicon_network_unavailable);
                return;
            } else {
                // A null currentNetInfo counts as UNKNOWN, so every type that reaches here is
                // treated as not current.
                NetInfo.NetType currentNetType = currentNetInfo == null ? NetInfo.NetType.UNKNOWN :currentNetInfo.getCurrentType();
                // A type that is not current gets its unavailable drawable; any other enum value
                // leaves the image unset.
                if (netType != currentNetType) {
                    switch (netType) {
                        case WIFI:
                            iv.setImageResource(com.mcu.bralerex.R.drawable.app_stateicon_wifi_unavailable);
                            break;
                        case SIM:
                            iv.setImageResource(com.mcu.bralerex.R.drawable.app_stateicon_signal_unavailable);
                            break;
                        case WIRED:
                            iv.setImageResource(com.mcu.bralerex.R.drawable.app_stateicon_ethernet_unavailable);
                            break;
                        default:
                            break;
                    }

                    //正在显示当前类型
                } else {
                    if (currentNetInfo==null){
                        return;
                    }
                    int simMode = currentNetInfo.getSimMode();
                    int level = currentNetInfo.getSignLevel();
                    switch (netType){
                        case WIFI:
                            // The wifi6 list is used only when simMode is 3 and isBatteryDevice is
                            // false. Levels 0 to 3 index the list directly and any other level
                            // falls back to index 0. Example: level 2 gives wifi_2 or wifi6_2, and
                            // level 7 gives wifi_4 or wifi6_4.
                            List<Integer> signId = simMode==3 && !isBatteryDevice ? wifi6Res : wifiRes;
                            if (level>=0 && level<=3){
                                iv.setImageResource(signId.get(level));
                            }else {
                                iv.setImageResource(signId.get(0));
                            }
                            break;
                        case SIM:
                            // Stays on the last sign4gRes icon unless simMode is 1 to 3 and level
                            // is 1 to 5. Example: simMode 2 with level 3 picks sign3gRes index 2,
                            // app_stateicon_3g_signal_3, while simMode 2 with level 0 keeps the
                            // fallback.
                            int signLevelId = signRes.get(2).get(4);
                            if (simMode>=1 && simMode<=3){
                               List<Integer> signLevelIds = signRes.get(simMode - 1);
                               if (level>=1 && level<=5){
                                   signLevelId = signLevelIds.get(level -1);
                               }
                            }
                            iv.setImageResource(signLevelId);
                            break;
                        case WIRED:
                            iv.setImageResource(com.mcu.bralerex.R.drawable.app_stateicon_ethernet);
                            break;
                        default:
                            break;
                    }
                }
            }
            iv.setVisibility(View.VISIBLE);
        }

        /**
         * Resets only the text and storage fields. Image URL, placeholder, IPC, share, network,
         * hub and battery settings keep their values, and nothing on screen changes until the next
         * apply.
         */
        public void cleanData(){
            mDeviceName = "";
            mDeviceType = "";
            mDeviceStorageString = "";
            mUid = "";
            mProgress = 0;
            mIsProgressBarVisible = false;
        }
    }
}
