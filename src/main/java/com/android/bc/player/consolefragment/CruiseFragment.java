/*
 * Shows and edits the PTZ cruise route of the player's current channel. getData fetches the cruise
 * config from the device asynchronously. onGetCruiseSuccess rebuilds mAvailableCruiseList by
 * matching the device's preset ids against the preset list given to setAvailablePositionInfo, then
 * hands both lists to CruiseView. Removing a stop through CruiseSettingDialog edits that list, and
 * remoteSaveCruiseCfg writes it back into the channel's cruise bean arrays and sends it once the
 * device is open. mLoadState drives the loading overlay and decides whether leaving the page
 * saves.
 */
package com.android.bc.player.consolefragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_CRUISE_BEAN;
import com.android.bc.component.Cruise.CruiseItemData;
import com.android.bc.component.Cruise.CruiseSettingDialog;
import com.android.bc.component.Cruise.CruiseView;
import com.android.bc.component.Cruise.EditCruiseDialog;
import com.android.bc.component.Cruise.PresetItemData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.jna._BC_CRUISE;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CruiseFragment extends ConsoleFragment {
    private static final String TAG = "CruiseFragment";
    
    //region >>>>>>>>>>>>>>View
    private View mCancelButton;
    private CruiseView mCruiseView;
    private CruiseSettingDialog mEditCruiseDialog;
    //endregion <<<<<<<<<<<<<<View

    //region Load State
    public static final int DEFAULT = -1;
    /**
     * DEFAULT means no load has started yet; setLoadState delays the loading text only on the
     * first move out of DEFAULT.
     */
    public static final int LOADING = 0;
    public static final int LOAD_FAILED = 1;
    public static final int LOAD_SUCCESS = 2;

    /**
     * Source-retained marker for the load-state ints above; it is dropped at compile time and only
     * documents which ints are expected.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadMode {
    }

    /**
     * Overlay container, shown while loading or after a failure and hidden once the config has
     * loaded.
     */
    private View mGetDataLayout;
    private LoadDataView mLiveMenuLoadDataView;
    //endregion

    List<PresetItemData> mAvailablePositionInfo = new ArrayList<PresetItemData>();
    /**
     * Ordered cruise stops; when saved, entry i fills slot i of the bean's iPresetId, iSpeed and
     * iTime arrays.
     */
    List<CruiseItemData> mAvailableCruiseList = new ArrayList<CruiseItemData>();
    /**
     * Only LOAD_SUCCESS lets the cancel button save, so an unloaded, empty list is never pushed
     * over the device's route.
     */
    private @LoadMode int mLoadState = DEFAULT;

    //region >>>>>>>>>>>>>>Life Cycle
    public CruiseFragment() {
    }

    /**
     * The views exist by this point, so findViews can use getView; findViews must run before
     * setListener and getData because both use the view fields it sets.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        setListener();
        getData();
    }
    //endregion <<<<<<<<<<<<<<Life Cycle

    public void setAvailablePositionInfo(LinkedHashMap<Integer, String> availablePositionInfo) {
        // A null map is logged and ignored, so the previous preset list is kept.
        if (availablePositionInfo == null) {
            Log.e(this.getClass().getName(), "(setAvailablePositionInfo) --- availablePositionInfo is null");
            return;
        }
        // Replaces the list in the map's iteration order; a LinkedHashMap {3:"Door", 5:"Gate"}
        // gives presets 3 then 5.
        mAvailablePositionInfo.clear();
        for(Map.Entry<Integer, String> entry : availablePositionInfo.entrySet()) {
            mAvailablePositionInfo.add(new PresetItemData(entry.getKey(), entry.getValue()));
        }
    }


    private void setListener(){
        // Leaving the page pushes the edited cruise list to the device first, once it has loaded.
        mCancelButton.setOnClickListener(v -> {
            // Without a successful load, remoteSaveCruiseCfg would write all slots as -1 and mark
            // the cruise invalid on the device.
            if (mLoadState == LOAD_SUCCESS) {
                remoteSaveCruiseCfg();
            }
            backToLastFragment();
        });
        mCruiseView.setOnBtnClickListener(new CruiseView.OnBtnClickListener() {
            @Override
            public void onStartClick(View v) {
                Log.d(this.getClass().getName(), "test (onStartClick) --- ");
                Channel currentChannel = getPlayerChannelProvider().getCurrentChannel();
                if (currentChannel == null) {
                    Utility.showErrorTag();
                    return;
                }
                //Count how often the cruise function is used
                int numberOfUsingCruiseDB = currentChannel.getNumberOfUsingCruiseDB();
                numberOfUsingCruiseDB++;
                currentChannel.setNumberOfUsingCruiseDB(numberOfUsingCruiseDB);
                Log.d(TAG,"reportCruiseData: currentChannel.getNumberOfUsingCruiseDB() = "
                        + currentChannel.getNumberOfUsingCruiseDB());
                reportEvent("FunctionAccurateStatistics", "startCruise");
                // Pushes the edited list before asking the device to start cruising, so the route
                // it runs reflects the edits.
                remoteSaveCruiseCfg();
                Device device = currentChannel.getDevice();
                if (device != null){
                    // The invoke runs through device.post rather than inline; its return code is
                    // only logged.
                    device.post(()->{
                        int ret = currentChannel.remoteInvokeCruise();
                        Log.d(this.getClass().getName(), "test (run) --- invokeCruiseJni ret = " + ret);
                    });
                }
            }

            @Override
            public void onPauseClick(View v) {
                Channel currentChannel = getPlayerChannelProvider().getCurrentChannel();
                if (currentChannel == null) {
                    Utility.showErrorTag();
                    return;
                }
                // Pause also saves the current list first, then stops the cruise through
                // device.post.
                remoteSaveCruiseCfg();
                Device device = currentChannel.getDevice();
                if (device != null){
                    device.post(()->currentChannel.remoteStopCruise());
                }
            }

            @Override
            public void onCruiseItemClick(View v, int position) {
                if (mAvailableCruiseList == null) {
                    Utility.showErrorTag();
                    return;
                }

                // Out-of-range positions are ignored without any message.
                if (position < 0 || position >= mAvailableCruiseList.size()) {
                    return;
                }

                Context context = getContext();
                if (context == null) {
                    return;
                }

                CruiseItemData itemData = mAvailableCruiseList.get(position);

                // Closes any dialog still open before the field is replaced, so at most one is
                // tracked and onDestroy can close it.
                if (mEditCruiseDialog != null && mEditCruiseDialog.isShowing()) {
                    mEditCruiseDialog.dismiss();
                }

                mEditCruiseDialog = new CruiseSettingDialog(getContext(),itemData);

                mEditCruiseDialog.setOnFinishListener(new EditCruiseDialog.OnFinishListener() {
                    @Override
                    public void onFinishEdit(CruiseItemData itemData, boolean isConfirm) {
                        // Confirming removes the edited stop. The index is read before removal so
                        // the view is told the right row: with 3 stops, confirming the one at
                        // index 1 reports index 1 and leaves 2 stops. contains guards against an
                        // item that is already gone.
                        if (mAvailableCruiseList.contains(itemData) && isConfirm) {
                            int removedIndex = mAvailableCruiseList.indexOf(itemData);
                            mAvailableCruiseList.remove(itemData);
                            mCruiseView.notifyCruiseItemRemove(removedIndex);
                        }
                    }
                });

                mEditCruiseDialog.show(itemData);
            }
        });

        // Retry simply reruns the whole load.
        mLiveMenuLoadDataView.setRetryListener(v->getData());
    }

    @Override
    public void onDestroy() {
        // Closes a dialog that is still showing before the fragment is torn down.
        if (mEditCruiseDialog != null && mEditCruiseDialog.isShowing()) {
            mEditCruiseDialog.dismiss();
        }
        super.onDestroy();
    }

    private void remoteSaveCruiseCfg(){
        if (mAvailableCruiseList == null) {
            Utility.showErrorTag();
            return;
        }

        Channel currentChannel = getPlayerChannelProvider().getCurrentChannel();
        if (currentChannel == null) {
            Utility.showErrorTag();
            return;
        }

        Device device = currentChannel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        // Writes straight into the channel's cached bean arrays through origin, so the cached
        // config matches what is sent.
        BC_PTZ_CRUISE_BEAN ptzCruise = currentChannel.getChannelBean().getPtzCruise();
        BC_CRUISE_BEAN cruise = ptzCruise.getCruise();
        int[] iSpeed = ((_BC_CRUISE) cruise.origin).iSpeed;
        int[] iTime = ((_BC_CRUISE) cruise.origin).iTime;

        //Clear default
        for(int i = 0; i < ((_BC_CRUISE) cruise.origin).iPresetId.length; ++i) {
            ((_BC_CRUISE) cruise.origin).iPresetId[i] = -1;
        }
        // Every slot is reset first: preset -1 marks an empty slot and speed and time fall back to
        // 1, so slots past the list's end don't keep old stops.
        for(int i = 0; i < iSpeed.length; ++i) {
            iSpeed[i] = 1;
        }
        for(int i = 0; i < iTime.length; ++i) {
            iTime[i] = 1;
        }

        Log.d(this.getClass().getName(), "test (saveBC_CRUISE_BEAN) --- mAvailableCruiseList.size() = "+mAvailableCruiseList.size());
        boolean isCruiseValid = false;
        // Copies the stops in order. Stops past an array's length are not written but still count
        // as valid: with 16 slots and 20 stops, stops 17 to 20 are dropped.
        for (int i = 0; i < mAvailableCruiseList.size(); ++i) {
            if (i < ((_BC_CRUISE) cruise.origin).iPresetId.length) {
                ((_BC_CRUISE) cruise.origin).iPresetId[i] = mAvailableCruiseList.get(i).presetId;
            }
            if (i < iSpeed.length) {
                iSpeed[i] = mAvailableCruiseList.get(i).speed;
            }
            if (i < iTime.length) {
                iTime[i] = mAvailableCruiseList.get(i).time;
            }
            Log.d(this.getClass().getName(), "test (saveBC_CRUISE_BEAN) --- "+mAvailableCruiseList.get(i).presetId + mAvailableCruiseList.get(i).presetName);
            isCruiseValid = true;
        }

        // The cruise is valid exactly when the list has at least one stop; an empty list saves an
        // invalid cruise.
        cruise.iValid(isCruiseValid);
        // A valid cruise with no name gets the name "1".
        if (isCruiseValid && TextUtils.isEmpty(cruise.name())) {
            Log.d(this.getClass().getName(), "test (saveBC_CRUISE_BEAN) --- BC_CRUISE_BEAN.name = \"1\"");
            cruise.name("1");
        }

        // The bean filled above is sent only after the device opens; onError and onWrongPassword
        // do nothing.
        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                Channel currentChannel = getPlayerChannelProvider().getCurrentChannel();
                if (currentChannel == null) {
                    Utility.showErrorTag();
                    return;
                }
                Log.d(this.getClass().getName(), "test (onSuccess) --- currentChannel.setBC_CRUISE_BEANJni"+cruise.name());
                int ret = currentChannel.remoteSetCruiseConfig(ptzCruise);
                Log.d(this.getClass().getName(), "test (onSuccess) --- ret = "+ret);
            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onWrongPassword() {

            }
        });

    }

    private void findViews(){
        // getView is not null here because findViews is called from onActivityCreated.
        View view = getView();
        mCancelButton = view.findViewById(R.id.cancel_button);
        mCruiseView = view.findViewById(R.id.cruise_view);

        //region >>>>>>>>>>>>>>>>>get data state
        mGetDataLayout = view.findViewById(R.id.get_data_layout);
        mLiveMenuLoadDataView = view.findViewById(R.id.live_menu_load_data_view);
        //endregion

    }

    private void getData(){
        Channel currentChannel = getPlayerChannelProvider().getCurrentChannel();
        if (currentChannel == null) {
            Utility.showErrorTag();
            return;
        }
        if (currentChannel.getDevice() == null) {
            Utility.showErrorTag();
            return;
        }

        setLoadState(LOADING);
        // The callback is kept in mGetCruiseCallback so onFragmentInVisible can unsubscribe it.
        currentChannel.postAsync(
                ()-> currentChannel.remoteGetCruiseConfig(),
                2128,
                mGetCruiseCallback = new ICallbackDelegate() {
                    @Override
                    public void resultCallback(Object callbackFrom, int result, Bundle obj) {
                        // Any non-zero result is treated as a failure and shows the retry state.
                        if (result != 0) {
                            onFailed();
                            return;
                        }
                        Log.d(getClass().getName(), "test (successCallback) --- mGetCruiseCallback");
                        // A result for a channel that is no longer current is dropped without
                        // changing the load state.
                        if (getPlayerChannelProvider().getCurrentChannel() != callbackFrom) {
                            return;
                        }
                        onGetCruiseSuccess();
                    }
                });
    }

    private void onGetCruiseSuccess() {
        // Success is set before parsing, so the overlay hides even if a later check returns early.
        setLoadState(LOAD_SUCCESS);
        Channel currentChannel = getPlayerChannelProvider().getCurrentChannel();
        if (currentChannel == null) {
            Utility.showErrorTag();
            return;
        }
        BC_PTZ_CRUISE_BEAN ptzCruiseBean = currentChannel.getChannelBean().getPtzCruise();

        if (mAvailablePositionInfo == null) {
            Utility.showErrorTag();
            return;
        }

        BC_CRUISE_BEAN cruise = ptzCruiseBean.getCruise();
        int[] presetArray = ((_BC_CRUISE) cruise.origin).iPresetId;
        if (presetArray == null) {
            Utility.showErrorTag();
            return;
        }
        mAvailableCruiseList.clear();
        PresetItemData presetItem;
        int presetId;
        int time;
        int speed;
        // Negative ids are empty slots. Ids missing from the preset list are logged and skipped,
        // so the list is compacted: iPresetId [3,-1,7] with presets {3,5} yields one stop, preset
        // 3, using iSpeed[0] and iTime[0]. Saving then writes it to slot 0.
        for (int i = 0; i < presetArray.length; ++i) {
            presetId = presetArray[i];
            presetItem = getPresetItem(presetId);
            if (presetId >= 0 && presetItem == null) {
                Log.d(this.getClass().getName(), "test (onGetCruiseSuccess) --- presetId not exist"+presetId);
            }
            if (presetId >= 0 && presetItem != null) {
                int[] speedArray = ((_BC_CRUISE) cruise.origin).iSpeed;
                int[] timeArray = ((_BC_CRUISE) cruise.origin).iTime;
                // A speed or time array shorter than the preset array falls back to 1 for that
                // stop.
                if (speedArray != null && speedArray.length > i) {
                    speed = speedArray[i];
                } else {
                    Log.e(this.getClass().getName(), "test (onGetCruiseSuccess) --- error speedArray ");
                    speed = 1;
                }

                if (timeArray != null && timeArray.length > i) {
                    time = timeArray[i];
                } else {
                    Log.e(this.getClass().getName(), "test (onGetCruiseSuccess) --- error timeArray ");
                    time = 1;
                }
                mAvailableCruiseList.add(new CruiseItemData(presetId, presetItem.presetName, speed, time));
            }
        }
        Log.d(this.getClass().getName(),
                "test (onGetCruiseSuccess) --- mAvailableCruiseList = " + mAvailableCruiseList.size());
        mCruiseView.setData(mAvailablePositionInfo, mAvailableCruiseList);

        // The tutorial flag defaults to false and is set only when showTutorAnimation returns
        // true, so a tutorial that did not play is tried again on the next load, one second after
        // the data arrives.
        Object isHasShowCruiseTutor = Utility.getShareFileData(getContext(),
                "SHARE_FILE_KEY_IS_HAS_SHOW_CRUISE_TUTOR", false);
        boolean isHasShow = (Boolean) isHasShowCruiseTutor;

        if (!isHasShow) {
            mUIHandler.postDelayed(()->{
                if (mCruiseView == null) {
                    Utility.showErrorTag();
                    return;
                }
                if (mCruiseView.showTutorAnimation()) {
                    Utility.setShareFileData(getContext(),
                            "SHARE_FILE_KEY_IS_HAS_SHOW_CRUISE_TUTOR", true);
                }
            }, 1000);

        }

    }

    /**
     * Linear search returning the first preset with a matching id, or null when none matches.
     */
    private PresetItemData getPresetItem(int presetId) {
        PresetItemData itemData = null;

        if (mAvailablePositionInfo == null) {
            Log.e(this.getClass().getName(), "(isCruisePresetIdInPresetList) --- mAvailablePositionInfo is null");
            return itemData;
        }

        for (PresetItemData item : mAvailablePositionInfo) {
            if (item.presetId == presetId) {
                itemData = item;
                break;
            }
        }

        return itemData;
    }

    private ICallbackDelegate mGetCruiseCallback;
    /**
     * Only switches the overlay to the failed state; the list and view are left unchanged.
     */
    private void onFailed(){
        setLoadState(LOAD_FAILED);
    }

    //region >>>>>>>>>>>>>>Override
    @Override
    protected void onFragmentInVisible() {
        //Stop listening for the cruise config result
        Channel currentChannel = getPlayerChannelProvider().getCurrentChannel();
        // Unsubscribes the pending load callback for whichever channel is current when the page is
        // hidden. mGetCruiseCallback is still null if getData returned before posting.
        CmdSubscriptionCenter.unsubscribe(currentChannel, mGetCruiseCallback);
        super.onFragmentInVisible();
    }

    @Override
    int getLayoutID() {
        return R.layout.cruise_page;
    }
    //endregion <<<<<<<<<<<<<<Override


    //region >>>>>>>>>>>>>>>>>get data state
    public void setLoadState(@LoadMode int loadState){
        // Repeating the current state does nothing, so a second LOADING call posts no extra
        // delayed task.
        if (mLoadState == loadState) {
            return;
        }

        switch (loadState){
            case LOADING:
                mLiveMenuLoadDataView.setVisibility(View.VISIBLE);
                mGetDataLayout.setVisibility(View.VISIBLE);
                // On the first load, the getting-info text waits 600 ms, and the posted task
                // checks that the state is still LOADING, so a quick response never shows it; a
                // retry after a failure shows it at once.
                if (mLoadState == DEFAULT) {
                    mUIHandler.postDelayed(()->{
                        if (mLoadState != LOADING) {
                            return;
                        }
                        mLiveMenuLoadDataView.setLoading(R.string.common_getting_info);
                    }, 600);
                } else {
                    mLiveMenuLoadDataView.setLoading(R.string.common_getting_info);
                }
                break;
            case LOAD_FAILED:
                mLiveMenuLoadDataView.setVisibility(View.VISIBLE);
                mGetDataLayout.setVisibility(View.VISIBLE);
                mLiveMenuLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                break;
            case LOAD_SUCCESS:
                mGetDataLayout.setVisibility(View.GONE);
                mLiveMenuLoadDataView.loadSuccess();
                break;
            default:
                break;
        }

        // The state is stored after the switch so the DEFAULT check above sees the previous state.
        mLoadState = loadState;

    }
    //endregion <<<<<<<<<<<<<<<<<get data state

}
