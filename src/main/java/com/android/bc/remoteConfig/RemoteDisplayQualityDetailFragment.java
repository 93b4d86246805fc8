/*
 * Edits the encoding of one video stream of a channel and sends it to the device. fragmentType
 * chooses the stream: 0 is main, 1 is sub and 2 is extends. onCreateView keeps a cloned snapshot
 * of the channel's encode selection, and three grids built from QualityDetailRecyclerViewAdapter
 * show resolution, frame rate and bit rate. Picking a resolution calls back into
 * onResolutionChange, which refreshes the other two grids. Save runs setEncodeInfo, after a
 * confirmation if the resolution ID differs from the snapshot. That method sends all three streams
 * through JNI and then waits for an E_BC_CMD_SET_COMPRESS response through CMDSubscriptionCenter.
 * Back puts the snapshot back on the channel.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCFG;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeProfile;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeSel;
import com.android.bc.util.Utility;

import java.util.List;

public class RemoteDisplayQualityDetailFragment extends BCFragment  implements View.OnClickListener, QualityDetailRecyclerViewAdapter.ResolutionChangeDelegate {
    /**
     * Bundle keys written by newInstance and read back in onCreateView; they must stay identical
     * in both places.
     */
    private static final String FragmentTypeMark = "fragment_type_mack";
    private static final String deviceKey = "device_key";
    private static final String channelKey = "channel_key";

    private int fragmentType;
    /**
     * Snapshot of the encode selection: onBackPressed restores it, isReslutionDataChange compares
     * against it, and a successful save replaces it.
     */
    EncodeCurrentSel originalEncode;
    protected Device mSelGlobalDevice;
    protected Channel mSelGlobalChannel;
    private BCNavigationBar navigationBar;
    private RecyclerView resolutionRecyclerview,fpsRecyclerview,kbpsRecyclerview;
    private QualityDetailRecyclerViewAdapter resolutionAdapter,fpsAdapter,kbpsAdapter;

    /**
     * Holds the single live subscription for the set-encode response; setEncodeInfo replaces it on
     * each save and onFragmentInVisible drops it.
     */
    private ICallbackDelegate mSetEncodeCallback;

    /**
     * Only packs the arguments into a Bundle; the fields are filled later in onCreateView, so
     * device and channel must be Parcelable.
     */
    public static RemoteDisplayQualityDetailFragment newInstance(int fragmentType, Device device, Channel channel) {
        RemoteDisplayQualityDetailFragment fragment = new RemoteDisplayQualityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FragmentTypeMark, fragmentType);
        bundle.putParcelable(deviceKey, device);
        bundle.putParcelable(channelKey, channel);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Used as the column count of all three grids, and also passed as the resolution adapter's
     * second constructor argument, where the fps and kbps adapters get 4 and 5.
     */
    private static final int rowNumber = 3;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            fragmentType = getArguments().getInt(FragmentTypeMark);
            mSelGlobalDevice = getArguments().getParcelable(deviceKey);
            mSelGlobalChannel = getArguments().getParcelable(channelKey);
            // Taken before the grids exist, so the snapshot holds the values as they were when the
            // page opened.
            originalEncode = (EncodeCurrentSel) mSelGlobalChannel.getChannelRemoteManager().getEncodeCurrentSel().clone();
        }

        return inflater.inflate(R.layout.remote_config_display_quality_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        navigationBar = (BCNavigationBar) view.findViewById(R.id.quality_detail_navigationbar);
        navigationBar.showEditPageBarMode();
        // Only types 0, 1 and 2 set a title.
        if(fragmentType==0){
            navigationBar.setTitle(R.string.common_clarity_stream_clear);
        }else if (fragmentType==1){
            navigationBar.setTitle(R.string.common_clarity_stream_fluent);
        }else if (fragmentType==2){
            navigationBar.setTitle(R.string.common_clarity_stream_balanced);
        }
        // Both navigation texts share onClick, which tells them apart by identity.
        navigationBar.getLeftTv().setOnClickListener(this);
        navigationBar.getRightTextView().setOnClickListener(this);
        resolutionRecyclerview = (RecyclerView) view.findViewById(R.id.quality_resolution_recyclerview);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), rowNumber);
        resolutionRecyclerview.setLayoutManager(gridLayoutManager);

        resolutionAdapter = new QualityDetailRecyclerViewAdapter(fragmentType,rowNumber,mSelGlobalChannel);
        // Only the resolution adapter gets this delegate, so a resolution pick is the only event
        // that refreshes the fps and kbps grids.
        resolutionAdapter.setResolutionChangeDelegate(this);
        resolutionRecyclerview.setAdapter(resolutionAdapter);
        // The dimension comes back in pixels as a float and is truncated to int; the same spacing
        // decorates all three grids.
        int dividerWidth= (int) getResources().getDimension(R.dimen.dp_15);
        resolutionRecyclerview.addItemDecoration(new QualityDetailRecyclerViewAdapter.SpaceItemDecoration(dividerWidth));


        fpsRecyclerview = (RecyclerView) view.findViewById(R.id.quality_fps_recyclerview);
        fpsRecyclerview.setLayoutManager(new  GridLayoutManager(getContext(), rowNumber));
        fpsAdapter = new QualityDetailRecyclerViewAdapter(fragmentType,4,mSelGlobalChannel);
        fpsRecyclerview.setAdapter(fpsAdapter);
        fpsRecyclerview.addItemDecoration(new QualityDetailRecyclerViewAdapter.SpaceItemDecoration(dividerWidth));


        kbpsRecyclerview = (RecyclerView) view.findViewById(R.id.quality_kbps_recyclerview);
        kbpsRecyclerview.setLayoutManager(new  GridLayoutManager(getContext(), rowNumber));
        kbpsAdapter = new QualityDetailRecyclerViewAdapter(fragmentType,5,mSelGlobalChannel);
        kbpsRecyclerview.setAdapter(kbpsAdapter);
        kbpsRecyclerview.addItemDecoration(new QualityDetailRecyclerViewAdapter.SpaceItemDecoration(dividerWidth));
    }

    @Override
    public void onClick(View v) {
        if(v== navigationBar.getLeftTv()){
            onBackPressed();
        }
        if(v== navigationBar.getRightTextView()){

            // A changed resolution ID needs an explicit yes; "no" keeps the page open and sends
            // nothing.
            if(isReslutionDataChange()){
                BCDialogBuilder builder = new BCDialogBuilder(getContext());
                builder.setMessage(R.string.encode_resolution_page_change_dialog_msg)
                        .setPositiveButton(R.string.common_dialog_yes_button,(dialog,which) ->{
                            setEncodeInfo();
                        })
                        .setNegativeButton(R.string.common_dialog_no_button,null)
                        .create().show();
            }else {
                setEncodeInfo();
            }
        }
    }

    /**
     * Takes the resolution profile at the resolution adapter's selected index from the list that
     * matches fragmentType. It copies that profile's default frame rate and bit rate into the
     * main-stream EncodeCFG fetched from the global current channel. The index must be within that
     * list's bounds.
     */
    private void changeFpsAndKbpsDefaultOnResolotionChange(){
        EncodeCurrentSel currentEncode = GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelRemoteManager().getEncodeCurrentSel();
        EncodeCFG encodeCFG= currentEncode.getMainEncodeSel().getEncodeCFG();
        if(fragmentType ==0){
            //mainProfile
            List<EncodeProfile.ResolutionProfile> mainResoProfiles = resolutionAdapter.getMainResoProfiles();
            EncodeProfile.ResolutionProfile resolutionProfile = mainResoProfiles.get(resolutionAdapter.getResolutionSelectedIndex());
            encodeCFG.setFrameRate(resolutionProfile.getDefFrameRate());
            encodeCFG.setBitRate(resolutionProfile.getDefBitRate());

        }else if(fragmentType==1){
            List<EncodeProfile.ResolutionProfile> subResoProfiles = resolutionAdapter.getSubResoProfiles();
            EncodeProfile.ResolutionProfile resolutionProfile = subResoProfiles.get(resolutionAdapter.getResolutionSelectedIndex());
            encodeCFG.setFrameRate(resolutionProfile.getDefFrameRate());
            encodeCFG.setBitRate(resolutionProfile.getDefBitRate());
        }else if(fragmentType==2){
            List<EncodeProfile.ResolutionProfile> mobileResolutionProfiles = resolutionAdapter.getExtendsResolutionProfiles();
            EncodeProfile.ResolutionProfile resolutionProfile = mobileResolutionProfiles.get(resolutionAdapter.getResolutionSelectedIndex());
            encodeCFG.setFrameRate(resolutionProfile.getDefFrameRate());
            encodeCFG.setBitRate(resolutionProfile.getDefBitRate());
        }

    }

    @Override
    public boolean onBackPressed() {
        // Discards unsaved edits by putting the snapshot back before leaving. After a successful
        // save the snapshot is already the fresh clone, so this keeps the saved values.
        mSelGlobalChannel.getChannelRemoteManager().setEncodeCurrentSel(originalEncode);
        backToLastFragment();
        return super.onBackPressed();
    }

    private boolean isReslutionDataChange(){
        boolean bool = false;
        EncodeCurrentSel currentEncode = mSelGlobalChannel.getChannelRemoteManager().getEncodeCurrentSel();
        EncodeCFG currentEncodeCFG=null;
        EncodeCFG originEncodeCFG=null;
        if(fragmentType ==0){
            currentEncodeCFG = currentEncode.getMainEncodeSel().getEncodeCFG();
            originEncodeCFG = this.originalEncode.getMainEncodeSel().getEncodeCFG();

        }else if(fragmentType==1){
            currentEncodeCFG = currentEncode.getSubEncodeSel().getEncodeCFG();
            originEncodeCFG = this.originalEncode.getSubEncodeSel().getEncodeCFG();

        }else if(fragmentType==2){
            currentEncodeCFG = currentEncode.getExtendsEncodeSel().getEncodeCFG();
            originEncodeCFG = this.originalEncode.getExtendsEncodeSel().getEncodeCFG();

        }
        // Only the resolution ID is compared, so a change in frame rate or bit rate alone saves
        // without the dialog.
        bool = !(currentEncodeCFG.getResolutionID()==originEncodeCFG.getResolutionID());
        return bool;
    }

    private void commandLoading() {
        navigationBar.showProgress();
    }

    /**
     * Stops the progress shown by commandLoading on every path. Success also leaves the page
     * through onBackPressed, while failure shows a toast and stays.
     */
    final void commandLoaded(boolean isSuccess) {
        if (isSuccess) {
            runOnUiThread(() -> {
                navigationBar.stopProgress();
            });
            onBackPressed();
        } else {
            runOnUiThread(() -> {
                navigationBar.stopProgress();
                BCToast.showToast(getContext(), R.string.common_operate_failed);
            });
        }
    }


    /**
     * Progress starts first so that each early return below can stop it through
     * commandLoaded(false). A missing device or channel, or a device without admin permission,
     * fails at once without sending anything.
     */
    public void setEncodeInfo() {
        commandLoading();
        if (mSelGlobalChannel == null || mSelGlobalDevice == null) {
            Utility.showErrorTag();
            commandLoaded(false);
            return;
        }
        if (!mSelGlobalDevice.getHasAdminPermission()) {
            commandLoaded(false);
            return;
        }

        // The values sent are read from GlobalAppManager's current channel, not from
        // mSelGlobalChannel, though the response handling below works on mSelGlobalChannel.
        EncodeCurrentSel editEncodeCurrentSel = GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelRemoteManager().getEncodeCurrentSel();

        if (editEncodeCurrentSel == null) {
            Log.e(this.getClass().toString(), "(setEncodeInfo) --- editEncodeCurrentSel is null");
            commandLoaded(false);
            return;
        }
        BC_CMD_E set_compress = BC_CMD_E.E_BC_CMD_SET_COMPRESS;
        // Everything from opening the device to subscribing runs in the task handed to the
        // device's post, not inline in the click handler.
        mSelGlobalDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice, true)) {
                commandLoaded(false);
                return;
            }
            EncodeSel mainEncodeSel = editEncodeCurrentSel.getMainEncodeSel();
            EncodeCFG mainEncodeCFG = mainEncodeSel.getEncodeCFG();

            EncodeSel subEncodeSel = editEncodeCurrentSel.getSubEncodeSel();
            EncodeCFG subEncodeCFG = subEncodeSel.getEncodeCFG();

            EncodeSel extendsEncodeSel = editEncodeCurrentSel.getExtendsEncodeSel();
            EncodeCFG extendsEncodeCFG = extendsEncodeSel.getEncodeCFG();

            Log.d(this.getClass().toString(), "run: getResolutionID ="+mainEncodeCFG.getResolutionID());
            Log.d(this.getClass().toString(), "run: getfps ="+mainEncodeCFG.getFrameRate());
            Log.d(this.getClass().toString(), "run: getkbps ="+mainEncodeCFG.getBitRate());
            // Sends the main, sub and extends streams in one call, each as audio, resolution ID,
            // frame rate, bit rate, width and height. A failed send ends here; an accepted send
            // reports its result later through the subscription below.
            if (BC_RSP_CODE.isFailedNoCallback(mSelGlobalChannel
                    .remoteSetEncodeCfgJni(mainEncodeCFG.getAudio(),
                            mainEncodeCFG.getResolutionID(),
                            mainEncodeCFG.getFrameRate(),
                            mainEncodeCFG.getBitRate(),
                            mainEncodeSel.getWidth(),
                            mainEncodeSel.getHeight(),
                            subEncodeCFG.getAudio(),
                            subEncodeCFG.getResolutionID(),
                            subEncodeCFG.getFrameRate(),
                            subEncodeCFG.getBitRate(),
                            subEncodeSel.getWidth(),
                            subEncodeSel.getHeight(),
                            extendsEncodeCFG.getAudio(),
                            extendsEncodeCFG.getResolutionID(),
                            extendsEncodeCFG.getFrameRate(),
                            extendsEncodeCFG.getBitRate(),
                            extendsEncodeSel.getWidth(),
                            extendsEncodeSel.getHeight()))
            ){
                commandLoaded(false);
                return;
            }

            // Drops the callback from an earlier save, so repeated saves do not leave several
            // callbacks that each call commandLoaded.
            if (mSetEncodeCallback != null) {
                CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mSetEncodeCallback);
            }
            mSetEncodeCallback = new ICallbackDelegate() {
                @Override
                public void resultCallback(Object obj, int ccode, Bundle bundle) {
                    // Any response code other than E_BC_RSP_OK counts as failure.
                    BC_RSP_CODE ret_code = BC_RSP_CODE.getEnumByValue(ccode);
                    if (BC_RSP_CODE.E_BC_RSP_OK != ret_code) {
                        commandLoaded(false);
                        return;
                    }

                    // Stores a clone of the channel's current selection back on the channel and
                    // updates the channel's clarity name before the page closes.
                    EncodeCurrentSel mEncodeCurrentSel = (EncodeCurrentSel) mSelGlobalChannel.getChannelRemoteManager().getEncodeCurrentSel().clone();

                    // 更新data
                    mSelGlobalChannel.getChannelRemoteManager().setEncodeCurrentSel(mEncodeCurrentSel);
                    // 更新UI
                    mSelGlobalChannel.updateClearName();
                    // Must come before commandLoaded(true), because that leads to onBackPressed,
                    // which writes originalEncode back onto the channel; the snapshot must already
                    // hold the saved values.
                    originalEncode = mEncodeCurrentSel;
                    commandLoaded(true);
                    Log.d(this.getClass().toString(), "setEncodeInfo successCallback: ");
                }
            };
            // Subscribed only after the command was accepted, so the callback handles only a
            // response to this send.
            CMDSubscriptionCenter.subscribe(set_compress, mSelGlobalChannel, mSetEncodeCallback);
        });
    }

    /**
     * Returns true only when openDevice leaves the device in BC_DEVICE_STATE_OPEN_SUCCEED. A null
     * device returns false and opens nothing.
     */
    boolean openDeviceAndRefreshUIBeforeSet(Device device, boolean isForceRefresh) {
        if (device == null) {
            return false;
        }

        device.openDevice();
        if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            return true;
        } else {
            runOnUiThread(() -> {
            });
            return false;
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Once the page is not visible, a late response can no longer call commandLoaded on it.
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mSetEncodeCallback);
    }

    @Override
    public void onResolutionChange() {
        fpsAdapter.getFpsData();
        kbpsAdapter.getkbpsData();
        fpsAdapter.notifyDataSetChanged();
        kbpsAdapter.notifyDataSetChanged();
    }
}
