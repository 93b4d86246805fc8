/*
 * Shows and edits a device's recording settings as a sectioned list, working on a cloned copy of
 * the record so that edits can be saved or dropped. On entry, the record held by the global device
 * is cloned into the edit device, or it is first fetched through the SDK, with the result arriving
 * in a callback registered for the get command. Toggles change only the edit copy, and sub pages
 * open for the timed values. Saving sends the edited values and then copies them back into the
 * global device on success, or reverts the edit copy on failure or timeout. Leaving with unsaved
 * changes asks whether to save first.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.record.Record;
import com.android.bc.util.Utility;

/**
 * Two device objects are kept in step: mSelGlobalDevice holds the record last read from or saved
 * to the device, and mEditDevice holds the working copy that the list shows and the controls
 * change.
 */
public class RecordPageFragment extends BaseRemoteLoadFragment
{
    private final static String TAG = "RecordPageFragment";
    /// GUI
    private ListView                                          mListView;

    private RemoteSectionListViewAdapter                      mAdapter;

    /**
     * Taken from the adapter once in findContainerChildViews and reused by every
     * refreshDataAndItems call, so that setup must run before any refresh.
     */
    private RemoteSectionListViewAdapter.SectionListModelBuilder mSectionListModelBuilder;

    /// Constant Strings
    public final static String NORMAL_RECORD_SECTION               = "NORMAL_RECORD_SECTION";
    /**
     * Keys passed to the builder for the two section headers; each header is built only when at
     * least one item under it is shown.
     */
    public final static String TRIGGER_RECORD_SECTION             = "TRIGGER_RECORD_SECTION";

    /**
     * Item keys for the normal section: overwrite is a toggle, package duration opens a sub page.
     */
    public final static String OVERWRITE_ITEM = "OVERWRITE_ITEM";
    public final static String PACKAGE_DURATION_ITEM = "PACKAGE_DURATION_ITEM";

    /**
     * Item keys for the trigger section: pre-record is a toggle, record extension opens a sub
     * page.
     */
    public final static String PRE_RECORD_ITEM = "PRE_RECORD_ITEM";
    public final static String RECORD_EXTENSION_ITEM = "RECORD_EXTENSION_ITEM";

    @Override
    protected int getContainerLayoutRes()
    {
        return R.layout.remote_config_record_fragment;
    }

    @Override
    protected void findContainerChildViews()
    {
        // Bind views.
        mListView = (ListView) getView().findViewById(R.id.remote_record_list);

        // Init Adapter
        mAdapter = new RemoteSectionListViewAdapter(getContext());
        mSectionListModelBuilder = mAdapter.getSectionListModelBuilder();

        // Set Adapter.
        mListView.setAdapter(mAdapter);
        // report
        reportEvent("RemoteConfig", "enterRecordPage");
    }

    @Override
    protected int getTitleTextRes()
    {
        return R.string.recording_page_title;
    }

    @Override
    protected void callGetDataOnEnterPage()
    {
        if(mSelGlobalDevice == null)
        {
            Log.e(TAG, "(callGetDataOnEnterPage) --- is null");
            return;
        }
        /// To show the existing data firstly if data exists.
        /// No need to fetch data if it already exists on the device object.
        if(mSelGlobalDevice.getDeviceRemoteManager().getRecord() != null)
        {
            // A record is already cached, so the page shows it at once and does not fetch again.
            setLoadMode(LOAD_SUCCESS_MODE);
            // Cloning keeps edits off the global record, which backToLastFragment later compares
            // against to find unsaved changes.
            mEditDevice.getDeviceRemoteManager().setRecord((Record) mSelGlobalDevice.getDeviceRemoteManager().getRecord().clone());
            // The title's right button is the save button, so it is shown only once data is
            // loaded.
            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
            refreshDataAndItems();
        }
        /// Otherwise, it should fetch data from SDK.
        else
        {
            setLoadMode(LOADING_MODE);
            // Saving is hidden while loading so no save can be sent before a record exists to
            // edit.
            mBCNavigationBar.getRightButton().setVisibility(View.GONE);
            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_ADVRECORD;
            // The open, request and callback registration run inside a Runnable handed to the
            // device's post, not directly in this method.
            mSelGlobalDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    boolean isDeviceOpen = openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice);
                    if(isDeviceOpen)
                    {
                        // A nonzero return means the request failed here, so no callback is
                        // registered and the page shows the failure state.
                        int ret = mSelGlobalDevice.remoteGetRecordInfoFromSDK();
                        if(ret != 0)
                        {
                            setLoadMode(LOAD_FAIL_MODE);
                        }
                        else
                        {
                            // The callback is registered under the get command and removed in
                            // removeCallbacksOnDestroy.
                            UIHandler.getInstance().addCallbackToAll(bcCmdE, new BaseCallbackDelegate()
                            {
                                @Override
                                public void successCallback(Object callbackObj, int msgId)
                                {
                                    // The device manager's record is what successCallback reads
                                    // back after the fetch, so a missing record leaves the page in
                                    // loading mode.
                                    if(mSelGlobalDevice.getDeviceRemoteManager().getRecord() == null)
                                    {
                                        Log.e(TAG, "(successCallback) ---" +
                                                "mSelGlobalDevice.getDeviceRemoteManager().getRecord() is null");
                                        return;
                                    }
                                    // The fresh record is cloned into the edit copy before the
                                    // list is rebuilt, because refreshDataAndItems reads only from
                                    // mEditDevice.
                                    mEditDevice.getDeviceRemoteManager().setRecord((Record) mSelGlobalDevice.getDeviceRemoteManager().getRecord().clone());
                                    refreshDataAndItems();
                                    setLoadMode(LOAD_SUCCESS_MODE);
                                    mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void failCallback(Object callbackObj, int msgId)
                                {
                                    setLoadMode(LOAD_FAIL_MODE);
                                }

                                @Override
                                public void timeoutCallback(Object callbackObj, int msgId)
                                {
                                    setLoadMode(LOAD_FAIL_MODE);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden)
    {
        // Rebuilds the list each time the page becomes visible again, so values changed while it
        // was hidden, for example on a sub page, are shown.
        if(!hidden)
        {
            refreshDataAndItems();
        }
        return false;
    }

    @Override
    protected void onTitleRightButtonClick()
    {
        // false keeps the user on this page after a successful save.
        setRecordData(false);
    }

    @Override
    protected void removeCallbacksOnDestroy()
    {
        // Drops the callbacks for both commands this page registers: the fetch in
        // callGetDataOnEnterPage and the save in setRecordData.
        UIHandler.getInstance().removeCallbackToAll(BC_CMD_E.E_BC_CMD_GET_ADVRECORD);
        UIHandler.getInstance().removeCallbackToAll(BC_CMD_E.E_BC_CMD_SET_ADVRECORD);
    }

    @Override
    public void backToLastFragment()
    {
        Record glRecord = mSelGlobalDevice.getDeviceRemoteManager().getRecord();
        Record editRecord = mEditDevice.getDeviceRemoteManager().getRecord();
        // With either record missing, or when glRecord.equals(editRecord) holds, nothing is
        // pending and the page closes at once; otherwise a save prompt is shown.
        if(glRecord == null || editRecord == null || glRecord.equals(editRecord))
        {
            super.backToLastFragment();
            return;
        }
        mSafeInfoDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.recording_page_title)
                .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Saves with isExitAfterSuccess set, so the success callback copies the
                        // edit record into the global device and then calls backToLastFragment
                        // again to run the comparison against the saved values.
                        setRecordData(true);
                    }
                })
                .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The qualified super call is needed inside the listener; calling
                        // backToLastFragment plainly would run this override again and show the
                        // same dialog.
                        RecordPageFragment.super.backToLastFragment();
                    }
                })
                .create();
        mSafeInfoDialog.show();
    }

    @Override
    protected void refreshDataAndItems()
    {
        // The list is built from the edit copy, so unsaved changes are what the user sees.
        Record record = mEditDevice.getDeviceRemoteManager().getRecord();
        if(record == null)
        {
            Log.e(TAG, "(onTitleRightButtonClick) --- record is null");
            return;
        }
        // Each refresh rebuilds the whole model, starting with initBuilder before any build call.
        mSectionListModelBuilder.initBuilder();

        // Device capability flags decide which items appear. For example, with overwrite supported
        // but no duration, the normal section holds only the overwrite toggle; with neither
        // pre-record nor extension supported, no trigger header is built.
        boolean isShowOverwriteItem = mSelGlobalDevice.getIsSupportRecordOverWriteSDK();
        boolean isShowDurationItem = mSelGlobalDevice.getIsSupportRecordPackDurationSDK();
        boolean isShowPreRecordItem = mSelGlobalDevice.getIsSupportPreRecordSDK();
        boolean isShowRecordExtensionItem = mSelGlobalDevice.getIsSupportRecordExtensionSDK();


        if(isShowOverwriteItem || isShowDurationItem)
        {
            mSectionListModelBuilder.buildSectionTitle(NORMAL_RECORD_SECTION, "");
        }

        if(isShowOverwriteItem)
        {
            mSectionListModelBuilder.buildToggleItem(OVERWRITE_ITEM,
                    Utility.getResString(R.string.recording_page_overwrite),
                    Utility.getResString(R.string.recording_page_overwrite_description),
                    record.getIsOverWrite(),
                    mOverWriteClick);
        }

        if(isShowDurationItem)
        {
            // null is passed as the description, so this item has only a title and the formatted
            // duration value.
            mSectionListModelBuilder.buildGoSubItem(PACKAGE_DURATION_ITEM,
                    Utility.getResString(R.string.recording_page_pack_duration),
                    null,
                    DeviceRemoteManager.getRecordDurString(record.getRecordDur()),
                    mPackDurationClick);
        }

        if(isShowPreRecordItem || isShowRecordExtensionItem)
        {
            mSectionListModelBuilder.buildSectionTitle(TRIGGER_RECORD_SECTION, "");
        }

        if(isShowPreRecordItem)
        {
            mSectionListModelBuilder.buildToggleItem(PRE_RECORD_ITEM,
                    Utility.getResString(R.string.recording_page_pre_record),
                    Utility.getResString(R.string.recording_page_pre_record_description),
                    record.getIsPreRecord(),
                    mPreRecordClick);
        }

        if(isShowRecordExtensionItem)
        {
            mSectionListModelBuilder.buildGoSubItem(RECORD_EXTENSION_ITEM,
                    Utility.getResString(R.string.recording_page_post_record),
                    Utility.getResString(R.string.recording_page_extension_description),
                    DeviceRemoteManager.getPostRecordString(getContext(), record.getPostRecord()),
                    mPostRecordClick);
        }

        // The adapter is told of the rebuilt model only after every item has been added.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * isExitAfterSuccess chooses between staying on the page (save button) and leaving it (save
     * from the back prompt) once the device confirms.
     */
    private void setRecordData(final boolean isExitAfterSuccess)
    {
        if(mSelGlobalDevice == null)
        {
            Log.e(TAG, "(setRecordData) --- mSelGlobalDevice is null");
            return;
        }
        // Without admin permission only a toast is shown, and nothing is sent.
        if(!mSelGlobalDevice.getHasAdminPermission())
        {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The record is captured as final before posting, so the Runnable sends the edit copy as
        // it stood when save was pressed.
        final Record record = mEditDevice.getDeviceRemoteManager().getRecord();
        if(record == null)
        {
            Log.e(TAG, "(setRecordData) --- record is null");
            return;
        }
        // The progress bar is shown before the request is posted; the callbacks hide it,
        // immediately when leaving, after a minimum time when staying, or through
        // showFailAndHideProgress.
        mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
        mSelGlobalDevice.post(new Runnable()
        {
            @Override
            public void run()
            {
                boolean isOpenSuccess = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                if (isOpenSuccess)
                {
                    // All four settings go in one request, so fields a device does not support are
                    // sent with whatever values the edit copy holds.
                    int ret = mSelGlobalDevice.remoteSetRecordGenConfigSDK(record.getIsOverWrite(),
                            record.getRecordDur(),
                            record.getPostRecord(),
                            record.getIsPreRecord());
                    // A failed return other than busy means the request was not sent, so no
                    // callback will arrive.
                    if(BC_RSP_CODE.isFailedNoCallback(ret))
                    {
                        showFailAndHideProgress();
                        return;
                    }
                    // The callback is registered only after the request has been sent, and only
                    // when a callback is expected.
                    UIHandler.getInstance().addCallbackToAll(BC_CMD_E.E_BC_CMD_SET_ADVRECORD, new BaseCallbackDelegate()
                    {
                        @Override
                        public void successCallback(Object callbackObj, int msgId)
                        {
                            if(mSelGlobalDevice.getDeviceRemoteManager().getRecord() == null)
                            {
                                Log.e(TAG, "(successCallback) ---" +
                                        "mSelGlobalDevice.getDeviceRemoteManager().getRecord() is null");
                                return;
                            }
                            // After a confirmed save the global record becomes a clone of the edit
                            // copy, so the two compare as unchanged when the page is left.
                            mSelGlobalDevice.getDeviceRemoteManager().setRecord((Record) mEditDevice.getDeviceRemoteManager().getRecord().clone());
                            if(isExitAfterSuccess)
                            {
                                mDescriptionProgressBar.hideImmediately();
                                // Runs the change check again, now against the saved values.
                                backToLastFragment();
                            }
                            else
                            {
                                mDescriptionProgressBar.hideAfterMinimumTime();
                            }
                        }

                        @Override
                        public void failCallback(Object callbackObj, int msgId)
                        {
                            // The failed save is undone in the UI by re-cloning the global record
                            // into the edit copy, so the list shows the device's values again.
                            mEditDevice.getDeviceRemoteManager().setRecord((Record) mSelGlobalDevice.getDeviceRemoteManager().getRecord().clone());
                            refreshDataAndItems();
                            showFailAndHideProgress();
                        }

                        @Override
                        public void timeoutCallback(Object callbackObj, int msgId)
                        {
                            // A timeout is handled the same way as a failure: edits are reverted
                            // to the global record and the error is shown.
                            mEditDevice.getDeviceRemoteManager().setRecord((Record) mSelGlobalDevice.getDeviceRemoteManager().getRecord().clone());
                            refreshDataAndItems();
                            showFailAndHideProgress();
                        }
                    });
                }
            }
        });
    }

    /**
     * Toggles flip only the edit copy and rebuild the list; nothing reaches the device until save.
     * For example, an overwrite value of true becomes false, and the rebuilt toggle shows it off.
     */
    View.OnClickListener mOverWriteClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            boolean isOverWrite = !mEditDevice.getDeviceRemoteManager().getRecord().getIsOverWrite();
            mEditDevice.getDeviceRemoteManager().getRecord().setIsOverWrite(isOverWrite);
            refreshDataAndItems();
        }
    };

    /**
     * Opens the package duration sub page, with the class name as its tag.
     */
    View.OnClickListener mPackDurationClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            RecordDurationFragment channelFragment = new RecordDurationFragment();
            goToSubFragment(channelFragment, RecordDurationFragment.class.getName());
        }
    };

    /**
     * Opens the post-record sub page; the list is rebuilt from the edit copy when this page is
     * shown again.
     */
    View.OnClickListener mPostRecordClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            RecordPostFragment channelFragment = new RecordPostFragment();
            goToSubFragment(channelFragment, RecordPostFragment.class.getName());
        }
    };

    /**
     * Works like mOverWriteClick, for the pre-record flag.
     */
    View.OnClickListener mPreRecordClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            boolean isPreRecord = !mEditDevice.getDeviceRemoteManager().getRecord().getIsPreRecord();
            mEditDevice.getDeviceRemoteManager().getRecord().setIsPreRecord(isPreRecord);
            refreshDataAndItems();
        }
    };
}
