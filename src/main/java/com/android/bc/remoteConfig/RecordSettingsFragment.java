/*
 * Shows a device's recording settings as a list and changes two of them, overwrite and pre-record,
 * on the device. On entry, callGetDataOnEnterPage uses the record cached in the device's remote
 * manager, or else posts a request to the device and waits for the GET_ADVRECORD callback
 * registered with UIHandler. refreshDataAndItems rebuilds the whole list from that record, the
 * device's support flags and this fragment's toggle and in-progress fields. Toggling a switch
 * flips the local flag, marks the row as in progress and sends a set command tagged with a command
 * index. The matching SET_ADVRECORD callback then either commits the flag to the record or
 * restores it from the record, and the duration and post-record rows open sub-fragments instead.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.bc.library.api.JniAPI;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.deviceList.bean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.global.BaseCallbackDelegateBundle;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.record.Record;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 录像设置页面
 */

public class RecordSettingsFragment extends BaseRemoteLoadFragment
{
    private static final String TAG = "RecordPageFragment";
    /**
     * These tag strings are given to the list items and are also matched in the item event
     * listener, so the two uses must stay identical.
     */
    public static final String OVERWRITE_ITEM = "OVERWRITE_ITEM";
    public static final String PACKAGE_DURATION_ITEM = "PACKAGE_DURATION_ITEM";
    public static final String RECORD_EXTENSION_ITEM = "RECORD_EXTENSION_ITEM";
    public static final String PRE_RECORD_ITEM = "PRE_RECORD_ITEM";

    private RecyclerView mRecyclerView;
    private BCRemoteRecyclerAdapter mRecordAdapter;

    /**
     * Local switch states shown in the list; after a tap they hold the requested value before the
     * device confirms it, and are reset from the record on failure.
     */
    private boolean isOverWrite;
    private boolean isPreRecord;

    /**
     * True while a set command for that row is outstanding; passed into the ToggleItem built for
     * the row on every rebuild.
     */
    private boolean mIsSettingOverWrite;
    private boolean mIsSettingPreRecord;

    /**
     * Created lazily on first use and then reused, so repeated requests register the same object;
     * all three are removed in removeCallbacksOnDestroy.
     */
    private ICallbackDelegate mGetDataCallback;
    private BaseCallbackDelegateBundle mSetOverwriteCallback;
    private BaseCallbackDelegateBundle mSetPreRecordCallback;
    @Override
    protected int getContainerLayoutRes()
    {
        return R.layout.remote_config_record_fragment;
    }

    @Override
    protected void findContainerChildViews()
    {
        mRecyclerView = getView().findViewById(R.id.remote_record_list);
        // The adapter starts empty; rows are supplied later through loadData in
        // refreshDataAndItems.
        mRecordAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mRecordAdapter);

        reportEvent("RemoteConfig    ", "enterRecordPage");

        // The navigation bar's left button returns to the previous fragment.
        mBCNavigationBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToLastFragment();
            }
        });
    }


    @Override
    protected void setListener()
    {
        super.setListener();

        // Rows are told apart only by their tag string; the two sub-item tags open a child page,
        // and the two toggle tags send a set command.
        mRecordAdapter.setOnItemEventListener(new OnItemEventListener()
        {
            @Override
            public void onItemEvent(String tagStr, boolean isSwitchOn, Bundle bundle)
            {
                switch (tagStr)
                {
                    case PACKAGE_DURATION_ITEM:
                        RecordDurationFragment recordDurationFragment = new RecordDurationFragment();
                        goToSubFragment(recordDurationFragment);
                        break;
                    case RECORD_EXTENSION_ITEM:
                        RecordPostFragment recordFragment = new RecordPostFragment();
                        goToSubFragment(recordFragment);
                        break;

                    case OVERWRITE_ITEM:
                        // The flag is flipped before setOverwrite runs, because the posted task
                        // sends the current value of isOverWrite to the device.
                        isOverWrite = !isOverWrite;
                        reportEvent("remoteRecordOverwrite");
                        setOverwrite();
                        break;

                    case PRE_RECORD_ITEM:
                        // Same order as for overwrite: flip first, then setPreRecordCfg sends the
                        // new value of isPreRecord.
                        isPreRecord = !isPreRecord;
                        reportEvent("remoteRecordPreRecord");
                        setPreRecordCfg();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void callGetDataOnEnterPage()
    {
        // With no selected device the page returns without changing the load mode.
        if (mSelGlobalDevice == null)
        {
            Log.e(TAG, "(callGetDataOnEnterPage) --- is null");
            return;
        }

        // A cached record skips the request; toggles are read from it first so that the rebuilt
        // list shows the device's values.
        if (mSelGlobalDevice.getDeviceRemoteManager().getRecord() != null)
        {
            // 无需请求数据，模拟获取数据成功，直接使用缓存数据。
            setLoadMode(LOAD_SUCCESS_MODE);
            updateToggleDataByDevice();
            refreshDataAndItems();
        }
        else
        {
            // 自动获取页面数据
            setLoadMode(LOADING_MODE);

            final BC_CMD_E cmdEventGetType = BC_CMD_E.E_BC_CMD_GET_ADVRECORD;

            // The open, request and callback registration run inside the task posted to the device
            // object, not in the caller.
            mSelGlobalDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // 打开设备，并刷新device对象
                    if (!openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice))
                    {
                        // If the device cannot be opened the task stops here without changing the
                        // load mode in this method.
                        return;
                    }

                    // 请求数据
                    if (BC_RSP_CODE.isFailedNoCallback(mSelGlobalDevice.remoteGetRecordInfoFromSDK()))
                    {
                        // A result that isFailedNoCallback accepts means no reply will arrive, so
                        // the page is marked failed at once instead of waiting.
                        setLoadMode(LOAD_FAIL_MODE);
                        return;
                    }

                    if (mGetDataCallback == null)
                    {
                        mGetDataCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object o, int requestIndex) {
                                // The reply can arrive without a record being stored, so it is
                                // checked again before the toggles are read from it.
                                if (mSelGlobalDevice.getDeviceRemoteManager().getRecord() == null)
                                {
                                    Log.e(TAG, "(successCallback) ---mSelGlobalDevice.getDeviceRemoteManager().getRecord() is null");
                                    setLoadMode(LOAD_FAIL_MODE);
                                    return;
                                }

                                // Toggles are set before the rebuild so the switches reflect the
                                // fresh record.
                                updateToggleDataByDevice();
                                refreshDataAndItems();
                                setLoadMode(LOAD_SUCCESS_MODE);
                            }

                            @Override
                            public void failCallback(Object o, int requestIndex) {
                                setLoadMode(LOAD_FAIL_MODE);
                            }

                            @Override
                            public void timeoutCallback(Object o, int requestIndex) {
                                setLoadMode(LOAD_FAIL_MODE);
                            }
                        };
                    }

                    // The callback is registered after the request is sent and is keyed by the
                    // GET_ADVRECORD command and this device.
                    UIHandler.getInstance().addCallback(cmdEventGetType, mSelGlobalDevice, mGetDataCallback);
                }
            });
        }
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden)
    {
        // When the page is shown again a sub-page may have changed the record, so the rows are
        // rebuilt from it; the toggle flags are kept as they are.
        if (!hidden)
        {
            // 从其他页面跳转回来了，根据deviceRemoteManager对象刷新列表
            refreshDataAndItems();
        }
        return false;
    }

    @Override
    protected void removeCallbacksOnDestroy()
    {
        // All three callbacks are unregistered for this device when the fragment is destroyed.
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetDataCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSetOverwriteCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSetPreRecordCallback);
    }

    @Override
    protected void onTitleRightButtonClick()
    {

    }
    /**
     * 刷新列表数据
     */
    @Override
    protected void refreshDataAndItems()
    {
        // The list is built only from this record; if it is null the adapter keeps its previous
        // rows.
        Record Record = mSelGlobalDevice.getDeviceRemoteManager().getRecord();
        if (Record == null)
        {
            Log.e(TAG, "(onTitleRightButtonClick) --- record is null");
            return;
        }

        List items = new ArrayList<>();

        // Each support flag decides whether its row, and for the toggles its tip, is added.
        boolean isSupportOverwrite = mSelGlobalDevice.getIsSupportRecordOverWriteSDK();
        boolean isSupportRecordPackDuration = mSelGlobalDevice.getIsSupportRecordPackDurationSDK();
        boolean isSupportPreRecord = mSelGlobalDevice.getIsSupportPreRecordSDK();
        boolean isSupportRecordExtension = mSelGlobalDevice.getIsSupportRecordExtensionSDK();

        // 录像管理项
        boolean isAddBlankItem = false;
        //前一组没有间隔，只需要在第一组显示此间隔
        if (isSupportOverwrite || isSupportRecordPackDuration)
        {
            isAddBlankItem = true;
        }

        // The first group gets a leading spacer only when it will contain at least one row.
        if (isAddBlankItem)
        {
            BlankItem blankItem = new BlankItem();
            items.add(blankItem);
        }

        // A toggle row is followed by a tip title aligned to the top.
        if (isSupportOverwrite)
        {
            ToggleItem itemOverWrite = new ToggleItem(OVERWRITE_ITEM, Utility.getResString(R.string.recording_page_overwrite),
                    isOverWrite, true, mIsSettingOverWrite);
            items.add(itemOverWrite);

            GroupTitleItem recordTipItem = new GroupTitleItem(Utility.getResString(R.string.record_page_overwright_tip));
            recordTipItem.setGravity(Gravity.TOP);
            items.add(recordTipItem);
        }

        if (isSupportRecordPackDuration)
        {
            // The duration row's value text is formatted from the record's duration by
            // DeviceRemoteManager.
            RemoteSubItem itemPackDuration = new RemoteSubItem(true, PACKAGE_DURATION_ITEM, Utility.getResString(R.string.recording_page_pack_duration),
                    DeviceRemoteManager.getRecordDurString(Record.getRecordDur()));
            items.add(itemPackDuration);

        }

        // Reset so the second group decides its own spacer.
        isAddBlankItem = false;

        //预录像或录像延长有显示时，如果前一个已是间隔Item，则不需要再添加间隔Item
        if (isSupportPreRecord || isSupportRecordExtension)
        {
            boolean isPreBlankItem = false;
            //取出列表数据,寻找前一个item是否是间隔类型
            if (items.size() > 0)
            {
                // Looks at the last row added. Example: overwrite supported and pre-record
                // supported gives spacer, overwrite toggle, tip; the last row is the tip, so a
                // second spacer is added before the pre-record toggle. With no first group the
                // list is empty and a spacer is added too.
                Object preItem = items.get(items.size()-1);
                if (preItem instanceof BlankItem)
                {
                    isPreBlankItem = true;
                }
            }

            //前一个item为间隔Item，则不需要再添加间隔Item
            if (isPreBlankItem)
            {
                isAddBlankItem = false;
            }
            else
            {
                isAddBlankItem = true;
            }
        }

        if (isAddBlankItem)
        {
            BlankItem blankItem = new BlankItem();
            items.add(blankItem);
        }

        if (isSupportPreRecord)
        {
            // The pre-record switch uses the local flag and in-progress state, not the record
            // directly.
            ToggleItem itemPreRecord = new ToggleItem(PRE_RECORD_ITEM, Utility.getResString(R.string.recording_page_pre_record),
                    isPreRecord, true, mIsSettingPreRecord);
            items.add(itemPreRecord);

            GroupTitleItem recordPreRecordTipItem = new GroupTitleItem(Utility.getResString(R.string.recording_page_pre_record_description));
            recordPreRecordTipItem.setGravity(Gravity.TOP);
            items.add(recordPreRecordTipItem);
        }

        if (isSupportRecordExtension)
        {
            // The post-record value text is formatted from the record with the fragment's context.
            RemoteSubItem itemPostRecord = new RemoteSubItem(true, RECORD_EXTENSION_ITEM, Utility.getResString(R.string.recording_page_post_record),
                    DeviceRemoteManager.getPostRecordString(getContext(),Record.getPostRecord()));

            items.add(itemPostRecord);

            GroupTitleItem extensionRecordTipItem = new GroupTitleItem(Utility.getResString(R.string.recording_page_extension_description));
            extensionRecordTipItem.setGravity(Gravity.TOP);
            items.add(extensionRecordTipItem);
        }

        // The whole list is replaced on every call, so each rebuild must re-add every row.
        mRecordAdapter.loadData(items);
    }

    /**
     * Sends only the overwrite flag; requires a selected device with a cached record, otherwise it
     * logs and returns before any command is sent.
     */
    private void setOverwrite()
    {
        if (mSelGlobalDevice == null)
        {
            Log.e(TAG, "(setRecordData) --- mSelGlobalDevice is null");
            return;
        }

        if (mSelGlobalDevice.getDeviceRemoteManager().getRecord() == null)
        {
            Log.e(TAG, "(setRecordData) --- record is null");
            return;
        }

        // The row is marked busy and the list rebuilt before the task is posted, so the switch
        // shows its in-progress state at once.
        setOverwriteItemProcessing(true);

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run()
            {
                // 打开设备，并刷新device对象
                if (!openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice, false))
                {
                    // Opening failure reverts the local flag from the record and shows the
                    // failure.
                    onSetOverwriteFailed();
                    return;
                }

                // This flag is stored before the command is sent, so it is written even if the
                // command then fails.
                Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_RECORD", true);

                // 发送录像覆盖设置命令
                if (BC_RSP_CODE.isFailedNoCallback(JniAPI.nativeRemoteSetRecordOverWriteOnly(
                        mSelGlobalDevice.getDeviceHandle(),
                        isOverWrite,
                        1)))
                {
                    onSetOverwriteFailed();
                    return;
                }

                // The overwrite command is sent with index 1 and pre-record with index 2; both
                // callbacks listen to SET_ADVRECORD, and each ignores replies whose CMD_INDEX_KEY
                // differs from its own index.
                if (mSetOverwriteCallback == null)
                {
                    mSetOverwriteCallback = new BaseCallbackDelegateBundle()
                    {
                        @Override
                        public void successCallback(Object o, int requestIndex, Bundle bundle) {
                            if (bundle == null)
                            {
                                return;
                            }

                            // A missing key yields -1, which never matches, so such replies are
                            // ignored.
                            int cmdIndex = bundle.getInt("CMD_INDEX_KEY", -1);
                            if (cmdIndex != 1)
                            {
                                return;
                            }

                            if (mSelGlobalDevice.getDeviceRemoteManager().getRecord() == null)
                            {
                                Log.e(TAG, "(successCallback) ---mSelGlobalDevice.getDeviceRemoteManager().getRecord() is null");
                                return;
                            }

                            // 设置成功后才更新Record中的isOverWrite
                            mSelGlobalDevice.getDeviceRemoteManager().getRecord().setIsOverWrite(isOverWrite);
                            // Clearing the busy state also rebuilds the list, now with the
                            // confirmed value.
                            setOverwriteItemProcessing(false);
                        }

                        @Override
                        public void failCallback(Object o, int requestIndex, Bundle bundle)
                        {
                            if (bundle == null)
                            {
                                return;
                            }

                            int cmdIndex = bundle.getInt("CMD_INDEX_KEY", -1);
                            if (cmdIndex != 1)
                            {
                                return;
                            }

                            // Only a failure for index 1 reverts the overwrite flag.
                            onSetOverwriteFailed();
                        }

                        @Override
                        public void timeoutCallback(Object o, int requestIndex, Bundle bundle) {
                            // A timeout is handled exactly as a failure, including the index
                            // check.
                            this.failCallback(o, requestIndex, bundle);
                        }
                    };
                }

                // Registered once per tap after the command is sent; the final two arguments are
                // passed through to UIHandler unchanged.
                UIHandler.getInstance().addCallback(
                        BC_CMD_E.E_BC_CMD_SET_ADVRECORD,
                        mSelGlobalDevice,
                        mSetOverwriteCallback,
                        false,
                        8 );
            }
        });
    }

    private void onSetOverwriteFailed()
    {
        // Runs on the UI thread because it rebuilds the adapter's rows.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The record still holds the last confirmed value, since it is only updated on
                // success, so the switch returns to that value.
                isOverWrite = mSelGlobalDevice.getDeviceRemoteManager().getRecord().getIsOverWrite();
                setOverwriteItemProcessing(false);
                showFailed();
            }
        });
    }

    /**
     * Same steps as setOverwrite, for the pre-record flag, with command index 2 and its own
     * callback.
     */
    private void setPreRecordCfg()
    {
        if (mSelGlobalDevice == null)
        {
            Log.e(TAG, "(setRecordData) --- mSelGlobalDevice is null");
            return;
        }

        if (mSelGlobalDevice.getDeviceRemoteManager().getRecord() == null)
        {
            Log.e(TAG, "(setRecordData) --- record is null");
            return;
        }

        setPreRecordItemProcessing(true);

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run()
            {
                // 打开设备，并刷新device对象
                if (!openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice, false))
                {
                    // Opening failure reverts the local pre-record flag from the record.
                    onSetPreRecordFailed();
                    return;
                }

                // Stored before the command is sent, as in setOverwrite.
                Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_RECORD", true);

                // 发送预录像设置命令
                if (BC_RSP_CODE.isFailedNoCallback(JniAPI.nativeRemoteSetPreRecordOnly(
                        mSelGlobalDevice.getDeviceHandle(),
                        isPreRecord,
                        2)))
                {
                    onSetPreRecordFailed();
                    return;
                }

                if (mSetPreRecordCallback == null)
                {
                    mSetPreRecordCallback = new BaseCallbackDelegateBundle()
                    {
                        @Override
                        public void successCallback(Object o, int requestIndex, Bundle bundle) {
                            if (bundle == null)
                            {
                                return;
                            }

                            int cmdIndex = bundle.getInt("CMD_INDEX_KEY", -1);
                            // Replies for index 1 belong to the overwrite command and are ignored
                            // here.
                            if (cmdIndex != 2)
                            {
                                return;
                            }

                            if (mSelGlobalDevice.getDeviceRemoteManager().getRecord() == null)
                            {
                                Log.e(TAG, "(successCallback) ---mSelGlobalDevice.getDeviceRemoteManager().getRecord() is null");
                                return;
                            }

                            // 设置成功后才更新Record中的isPreRecord
                            mSelGlobalDevice.getDeviceRemoteManager().getRecord().setIsPreRecord(isPreRecord);
                            // Committed to the record only after success, then the row leaves its
                            // busy state.
                            setPreRecordItemProcessing(false);
                        }

                        @Override
                        public void failCallback(Object o, int requestIndex, Bundle bundle)
                        {
                            if (bundle == null)
                            {
                                return;
                            }

                            int cmdIndex = bundle.getInt("CMD_INDEX_KEY", -1);
                            if (cmdIndex != 2)
                            {
                                return;
                            }

                            // Restores isPreRecord from the record and shows the failure.
                            onSetPreRecordFailed();
                        }

                        @Override
                        public void timeoutCallback(Object o, int requestIndex, Bundle bundle) {
                            // Timeout follows the same path as failure.
                            this.failCallback(o, requestIndex, bundle);
                        }
                    };
                }

                UIHandler.getInstance().addCallback(
                        BC_CMD_E.E_BC_CMD_SET_ADVRECORD,
                        mSelGlobalDevice,
                        mSetPreRecordCallback,
                        false,
                        8 );
            }
        });
    }

    private void onSetPreRecordFailed()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Resets to the value the record holds, which changes only on a successful set.
                isPreRecord = mSelGlobalDevice.getDeviceRemoteManager().getRecord().getIsPreRecord();
                setPreRecordItemProcessing(false);
                showFailed();
            }
        });
    }

    private void setOverwriteItemProcessing(boolean isProcessing)
    {
        // The flag is read by refreshDataAndItems when building the overwrite row, so it is set
        // before the rebuild.
        mIsSettingOverWrite = isProcessing;

        // 根据加载状态刷新Item
        refreshDataAndItems();
    }

    private void setPreRecordItemProcessing(boolean isProcessing)
    {
        // Same for the pre-record row.
        mIsSettingPreRecord = isProcessing;

        // 根据加载状态刷新Item
        refreshDataAndItems();
    }

    /**
     * 根据底层返回数据更新ToggleItem状态。
     * 有些需要成功后才能更新ToggleItem。
     */
    private void updateToggleDataByDevice()
    {
        // Callers reach this only after checking that the record is not null.
        isOverWrite = mSelGlobalDevice.getDeviceRemoteManager().getRecord().getIsOverWrite();
        isPreRecord = mSelGlobalDevice.getDeviceRemoteManager().getRecord().getIsPreRecord();
    }
    @Override
    public String getModuleName() {
        // Same module string used for reportEvent when the page opens.
        return "RemoteConfig    ";
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.recording_page_title;
    }
}
