/*
 * Shows and edits a channel's video encode settings for its main, sub and extended streams,
 * working on two copies of the same EncodeCurrentSel: the cached one on mSelGlobalChannel and an
 * edit copy cloned onto mEditChannel. Loading clones the cache when it exists; otherwise it issues
 * a native get on the device's queue and waits for a UIHandler callback that fills the cache and
 * then clones it. The list adapter and the picker sub fragments change only the edit copy, and
 * nothing reaches the device until a save sends all three streams' values. A successful save
 * clones the edit copy back into the cache. Going back or switching channel first compares the two
 * copies and asks whether to save.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCFG;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeSel;

/**
 * The adapter calls back through IEncodePageDelegate for the audio toggle and the resolution,
 * frame rate and bit rate rows.
 */
public class EncodeFragment extends BaseRemoteLoadFragment
        implements EncodeAdapter.IEncodePageDelegate{
    private static final String TAG = "EncodeFragment";

    private EncodeAdapter mEncodeAdapter;

    private ListView mListView;

    /**
     * The get callback is built once and reused by later loads; the set callback is replaced on
     * every save so it holds that save's follow-up runnable.
     */
    private ICallbackDelegate mGetEncodeCallback;
    private ICallbackDelegate mSetEncodeCallback;

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        if (!hidden) {
            // An unchanged edit channel keeps its edit copy, so edits made while the page was
            // hidden are redrawn rather than reloaded.
            if (getGlobalEditChannel() == mEditChannel) {
                refreshDataAndItems();
            }
            else {
                // The channel changed while hidden, so both channel references are rebound and the
                // data for the new channel is loaded.
                mEditChannel = getGlobalEditChannel();
                mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

                refreshSelectChannelText();
                callGetDataOnEnterPage();
            }
        }

        return false;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.encode_fragment_content;
    }

    @Override
    protected void findContainerChildViews() {
        mListView = (ListView) getView().findViewById(R.id.encode_listview);

        // The fragment registers itself as delegate so that row clicks reach hasAudioCheckClick
        // and the sel*ItemClick methods.
        mEncodeAdapter = new EncodeAdapter(getContext());
        mEncodeAdapter.setEncodePageDelegate(this);

        mListView.setAdapter(mEncodeAdapter);

        showChannelSelectViewIfNeeded();
        refreshSelectChannelText();

        reportEvent("RemoteConfig","enterEncodePage");
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.quality_page_title;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        getEncodeData();
    }

    @Override
    protected void refreshDataAndItems() {
        mEncodeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onTitleRightButtonClick() {
        // The right title button saves; the stream selection is set to 0 first, the same reset
        // saveInfoAndHandleRunnable applies before it compares copies.
        EncodeCurrentSel editEncodeCurrentSel = mEditChannel
                                                .getChannelRemoteManager()
                                                .getEncodeCurrentSel();
        if (null == editEncodeCurrentSel) {
            Log.e(TAG, "(setEncodeInfo) --- editEncodeCurrentSel is null");
        }
        else {
            editEncodeCurrentSel.setStreamSel(0);

            // A null follow-up means that on success the progress bar hides after its minimum time
            // and the page stays open.
            setEncodeInfo(null);
        }
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetEncodeCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetEncodeCallback);

        setFirstChannelAsEditChannel();
    }

    @Override
    public void backToLastFragment() {
        // The real back navigation runs only after a save succeeds, after the user declines to
        // save, or at once when nothing differs.
        saveInfoAndHandleRunnable(new Runnable() {
            @Override
            public void run() {
                EncodeFragment.super.backToLastFragment();
            }
        });
    }

    private void getEncodeData() {
        // A cached value avoids a device round trip; cloning it keeps edits off the cache until a
        // save succeeds.
        final EncodeCurrentSel encodeCurrentSel = mSelGlobalChannel
                .getChannelRemoteManager()
                .getEncodeCurrentSel();
        if (null != encodeCurrentSel) {
            mEditChannel
                    .getChannelRemoteManager()
                    .setEncodeCurrentSel((EncodeCurrentSel) encodeCurrentSel.clone());

            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
            // The save button is shown only once data is present and is hidden while loading, so a
            // save never starts before the edit copy exists.
            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
        }
        else {
            setLoadMode(LOADING_MODE);

            mBCNavigationBar.getRightButton().setVisibility(View.GONE);

            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_COMPRESS;
            // The native get runs on the device's own queue and only returns a send code; the data
            // arrives later through the registered callback.
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    if (openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                        int ret = mSelGlobalChannel.remoteGetEncodeCfgJni();
                        // A non-zero code means the request was not accepted, so the page shows
                        // failure and registers no callback.
                        if (0 != ret) {
                            setLoadMode(LOAD_FAIL_MODE);
                        }
                        else {
                            if (null == mGetEncodeCallback) {
                                mGetEncodeCallback = new BaseCallbackDelegate() {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret) {
                                        // By the time success fires the global channel holds the
                                        // fresh device data, which is cloned into the edit copy.
                                        final EncodeCurrentSel updateData = (EncodeCurrentSel) mSelGlobalChannel
                                                .getChannelRemoteManager()
                                                .getEncodeCurrentSel()
                                                .clone();
                                        mEditChannel
                                                .getChannelRemoteManager()
                                                .setEncodeCurrentSel(updateData);

                                        refreshDataAndItems();
                                        setLoadMode(LOAD_SUCCESS_MODE);

                                        mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret) {
                                        setLoadMode(LOAD_FAIL_MODE);
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret) {
                                        setLoadMode(LOAD_FAIL_MODE);
                                    }
                                };
                            }

                            // The callback is keyed by command and channel, and UIHandler calls
                            // its success, fail or timeout method.
                            UIHandler.getInstance().addCallback(bcCmdE,
                                    mSelGlobalChannel,
                                    mGetEncodeCallback);
                        }
                    }
                }
            });
        }
    }

    /**
     * The checks run in this order: channel and device references, admin permission, then edit
     * copy; each early return happens before the progress bar appears.
     */
    public void setEncodeInfo(final Runnable runnableAfterSuccess) {
        if (null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice) {
            Log.e(TAG, "null == mSelGlobalChannel || null == mEditChannel " +
                    "|| null == mSelGlobalDevice");
            return;
        }

        if (!mSelGlobalDevice.getHasAdminPermission()) {
            Toast.makeText(getContext(),
                    R.string.common_no_admin_permission_message,
                    Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        final EncodeCurrentSel editEncodeCurrentSel = mEditChannel
                                                    .getChannelRemoteManager()
                                                    .getEncodeCurrentSel();
        if (null == editEncodeCurrentSel) {
            Log.e(TAG, "(setEncodeInfo) --- editEncodeCurrentSel is null");
            return;
        }

        final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_COMPRESS;

        // The progress bar is shown before the work is posted; every failure path after this point
        // goes through showFailAndHideProgress.
        mDescriptionProgressBar.showWithContent(R.string.common_setting_info);

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                if (openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice)) {
                    // All three streams are sent in one call of 18 values, main then sub then
                    // extended, each as audio, resolution id, frame rate, bit rate, width and
                    // height.
                    EncodeSel mainEncodeSel = editEncodeCurrentSel.getMainEncodeSel();
                    EncodeCFG mainEncodeCFG = mainEncodeSel.getEncodeCFG();
                    EncodeSel subEncodeSel = editEncodeCurrentSel.getSubEncodeSel();
                    EncodeCFG subEncodeCFG = subEncodeSel.getEncodeCFG();
                    EncodeSel extendsEncodeSel = editEncodeCurrentSel.getExtendsEncodeSel();
                    EncodeCFG extendsEncodeCFG = extendsEncodeSel.getEncodeCFG();

                    int ret = mSelGlobalChannel.remoteSetEncodeCfgJni(mainEncodeCFG.getAudio(),
                            mainEncodeCFG.getResolutionID() , mainEncodeCFG.getFrameRate(),
                            mainEncodeCFG.getBitRate(), mainEncodeSel.getWidth(),
                            mainEncodeSel.getHeight(),
                            subEncodeCFG.getAudio(), subEncodeCFG.getResolutionID() ,
                            subEncodeCFG.getFrameRate(), subEncodeCFG.getBitRate(),
                            subEncodeSel.getWidth(), subEncodeSel.getHeight(),
                            extendsEncodeCFG.getAudio(), extendsEncodeCFG.getResolutionID() ,
                            extendsEncodeCFG.getFrameRate(),extendsEncodeCFG.getBitRate() ,
                            extendsEncodeSel.getWidth(), extendsEncodeSel.getHeight());
                    if (0 != ret) {
                        showFailAndHideProgress();
                    }
                    else {
                        // The previous set callback is unregistered so only the one holding this
                        // call's runnableAfterSuccess stays attached to the channel.
                        if (null != mSetEncodeCallback) {
                            UIHandler.getInstance().removeCallback(mSelGlobalChannel,
                                    mSetEncodeCallback);
                        }

                        mSetEncodeCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                // Copying the edit data into the cache makes the two copies equal,
                                // so a later saveInfoAndHandleRunnable will not prompt again.
                                final EncodeCurrentSel updateData = (EncodeCurrentSel) mEditChannel
                                                        .getChannelRemoteManager()
                                                        .getEncodeCurrentSel()
                                                        .clone();
                                mSelGlobalChannel.getChannelRemoteManager()
                                        .setEncodeCurrentSel(updateData);

                                mSelGlobalChannel.updateClearName();

                                // With a follow-up, such as going back after choosing to save in
                                // the change dialog, the bar hides at once and the action is
                                // posted to the UI handler.
                                if (null != runnableAfterSuccess) {
                                    mDescriptionProgressBar.hideImmediately();
                                    mUIHandler.post(runnableAfterSuccess);
                                }
                                else {
                                    mDescriptionProgressBar.hideAfterMinimumTime();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                showFailAndHideProgress();
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                showFailAndHideProgress();
                            }
                        };
                        UIHandler.getInstance().addCallback(bcCmdE,
                                mSelGlobalChannel,
                                mSetEncodeCallback);
                    }
                }
            }
        });
    }

    /**
     * Each picker opens as a sub fragment tagged with its class name.
     */
    public void gotoResSelFragment() {
        EncodeResolutionSelFragment channelFragment = new EncodeResolutionSelFragment();
        goToSubFragment(channelFragment, EncodeResolutionSelFragment.class.getName());
    }

    public void gotoFrameSelFragment() {
        EncodeFrameSelFragment channelFragment = new EncodeFrameSelFragment();
        goToSubFragment(channelFragment, EncodeFrameSelFragment.class.getName());
    }

    public void gotoBitRateSelFragment() {
        EncodeBitSelFragment channelFragment = new EncodeBitSelFragment();
        goToSubFragment(channelFragment, EncodeBitSelFragment.class.getName());
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Switching channel goes through the same unsaved-change check before the channel list
        // opens.
        mBCNavigationBar.setChannelSelectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInfoAndHandleRunnable(new Runnable() {
                    @Override
                    public void run() {
                        goToChannelSelFragment();
                    }
                });
            }
        });
    }

    /**
     * Runs the given action once any unsaved edits are dealt with. If both copies exist and
     * differ, a dialog offers saving, which calls setEncodeInfo with the action so it runs after
     * success, or discarding, which runs the action directly. If the cache is null, for example
     * because loading never finished, or the copies are equal, the action is posted at once
     * without a prompt.
     */
    private void saveInfoAndHandleRunnable(final Runnable runnableAfterCheck) {
        EncodeCurrentSel glObj = mSelGlobalChannel.getChannelRemoteManager()
                .getEncodeCurrentSel();
        EncodeCurrentSel editObj = mEditChannel.getChannelRemoteManager()
                .getEncodeCurrentSel();
        if (null != editObj) {
            editObj.setStreamSel(0);
        }
        if (null != glObj && null != editObj && !glObj.equals(editObj)) {
            showInfoChangeDialog(new Runnable() {
                @Override
                public void run() {
                    setEncodeInfo(runnableAfterCheck);
                }
            }, runnableAfterCheck);
        }
        else{
            mUIHandler.post(runnableAfterCheck);
        }
    }

    @Override
    public void hasAudioCheckClick() {
        if (null != mEditChannel) {
            EncodeCurrentSel encodeSel = mEditChannel.getChannelRemoteManager()
                    .getEncodeCurrentSel();
            // Stream selection 0 toggles the sub stream, 2 the main stream, 1 the extended stream
            int streamSel = encodeSel.getStreamSel();
            if (0 == streamSel) {
                if (encodeSel.getSubEncodeSel().getEncodeCFG().getAudio()) {
                    encodeSel.getSubEncodeSel().getEncodeCFG().setAudio(false);
                }
                else{
                    encodeSel.getSubEncodeSel().getEncodeCFG().setAudio(true);
                }
            }
            else if (2 == streamSel) {
                if (encodeSel.getMainEncodeSel().getEncodeCFG().getAudio()) {
                    encodeSel.getMainEncodeSel().getEncodeCFG().setAudio(false);
                }
                else{
                    encodeSel.getMainEncodeSel().getEncodeCFG().setAudio(true);
                }
            }
            else if (1 == streamSel) {
                if (encodeSel.getExtendsEncodeSel().getEncodeCFG().getAudio()) {
                    encodeSel.getExtendsEncodeSel().getEncodeCFG().setAudio(false);
                }
                else{
                    encodeSel.getExtendsEncodeSel().getEncodeCFG().setAudio(true);
                }
            }

            refreshDataAndItems();
        }
    }

    @Override
    public void selResolutionItemClick() {
        gotoResSelFragment();
    }

    @Override
    public void selFrameItemClick() {
        gotoFrameSelFragment();
    }

    @Override
    public void selBitItemClick() {
        gotoBitRateSelFragment();
    }
}
