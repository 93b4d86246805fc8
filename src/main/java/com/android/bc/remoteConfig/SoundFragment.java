/*
 * Shows and edits the sound switch in a remote channel's encode settings. On entering the page,
 * getEncodeData puts a clone of the selected channel's cached encode selection into a separate
 * edit channel. If nothing is cached, it asks the device through a JNI call and waits for a
 * callback registered with UIHandler. The toggle writes one audio flag into the main, sub and
 * extended stream configs of that edit copy. setEncodeInfo sends all three configs to the device
 * and, on success, copies the edit state back into the global channel. Leaving the page or
 * switching channels first compares the two copies and offers to save when they differ.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCFG;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeSel;
import com.android.bc.util.Utility;

public class SoundFragment extends BaseRemoteLoadFragment
{
    private static final String TAG = "SoundFragment";

    //View
    private RemoteItemLayout  mSoundToggleItem;
    private TextView          mNotSupportText;

    //Data
    private ICallbackDelegate mGetDataCallback;
    private ICallbackDelegate mSetDataCallback;

    //region Override method

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden)
    {
        // Work happens only when the fragment becomes visible again; becoming hidden does nothing,
        // and false is returned either way.
        if (!hidden) {
            // An unchanged edit channel means its edit copy is still loaded, so only the views are
            // redrawn. Otherwise the new edit and selected channels are adopted and the data is
            // fetched again.
            if (getGlobalEditChannel() == mEditChannel) {
                //If fragment changed back, the mEditChannel still is the same one.
                refreshDataAndItems();
            } else {
                mEditChannel = getGlobalEditChannel();
                mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

                refreshSelectChannelText();
                callGetDataOnEnterPage();
            }
        }

        return false;
    }

    @Override
    protected int getContainerLayoutRes()
    {
        return R.layout.remote_sound_fragment_layout;
    }

    @Override
    protected void findContainerChildViews()
    {
        this.mSoundToggleItem = (RemoteItemLayout) getView().findViewById(R.id.sound_open_toggle);
        this.mNotSupportText = (TextView) getView().findViewById(R.id.not_support_audio_text);

        showChannelSelectViewIfNeeded();
        refreshSelectChannelText();

        reportEvent("RemoteConfig", "enterEncodeSoundPage");
    }

    @Override
    protected int getTitleTextRes()
    {
        return R.string.sound_page_title;
    }

    @Override
    protected void callGetDataOnEnterPage()
    {
        getEncodeData();
    }

    @Override
    public void backToLastFragment()
    {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                SoundFragment.super.backToLastFragment();
            }
        };

        saveInfoAndHandleRunnable(runnable);
    }

    @Override
    protected void refreshDataAndItems()
    {
        // If any of the three channel or device references is null, the method logs and returns,
        // and the views keep their previous state.
        if (null == mEditChannel || null == mSelGlobalChannel || null == mSelGlobalDevice) {

            Log.e(TAG, "(refreshDataAndItems) --- is null");
            return;
        }
            // On a channel without audio support this hides the toggle and shows the not-supported
            // text, so the block below is skipped.
            boolean isSupport = checkAndShowIfSupportAudio();

            if (isSupport) {
                // The extended stream counts only when the channel info reports extended stream
                // config support; otherwise its audio flag is ignored.
                boolean isSupportExtendsCfg = mSelGlobalChannel.getDBChannelInfo().getIsSupportExtenStreamCfg();
                boolean isSoundOpen = false;

                // Sound shows as on if any counted stream has audio enabled, and as off when there
                // is no encode selection. For example, main off, sub off and extended on gives on
                // with extended support, but off without it.
                if (mEditChannel.getChannelRemoteManager().getEncodeCurrentSel() == null) {
                    isSoundOpen = false;
                } else if (!mEditChannel.getChannelRemoteManager().getEncodeCurrentSel().getMainEncodeSel().getEncodeCFG().getAudio()
                        && !mEditChannel.getChannelRemoteManager().getEncodeCurrentSel().getSubEncodeSel().getEncodeCFG().getAudio()
                        && (!isSupportExtendsCfg || !mEditChannel.getChannelRemoteManager().getEncodeCurrentSel().getExtendsEncodeSel().getEncodeCFG().getAudio())) {
                    isSoundOpen = false;
                } else {
                    isSoundOpen = true;
                }

                // The toggle's checked state is set from the computed flag; the label and
                // description come from string resources.
                mSoundToggleItem.setCheckModeWithParams(
                        R.drawable.sound_label,
                        Utility.getResString(R.string.remote_config_page_video_section_sound_label),
                        Utility.getResString(R.string.remote_config_page_video_section_sound_description),
                        isSoundOpen);
            }

    }

    /**
     * Returns whether the selected channel supports audio and switches the toggle and the notice
     * to match. A null channel logs and returns false without changing any view.
     */
    private boolean checkAndShowIfSupportAudio() {

        boolean isSupport = false;
        if (mSelGlobalChannel == null) {
            Log.e(TAG, "(checkIfSupportAudio) --- mSelGlobalChannel is null");
        } else if (mSelGlobalChannel.getDBChannelInfo().getIsSupportAudio()) {

            mSoundToggleItem.setVisibility(View.VISIBLE);
            mNotSupportText.setVisibility(View.GONE);

            isSupport = true;
        } else {

            mSoundToggleItem.setVisibility(View.GONE);
            // The navigation bar's right button, which triggers the save in
            // onTitleRightButtonClick, is hidden too, since there is nothing to save.
            mBCNavigationBar.getRightButton().setVisibility(View.GONE);
            mNotSupportText.setVisibility(View.VISIBLE);

            isSupport = false;
        }

        return isSupport;
    }

    @Override
    protected void setListener()
    {
        super.setListener();

        // Switching channels goes through saveInfoAndHandleRunnable, so unsaved edits bring up the
        // save prompt before the channel picker opens.
        this.mBCNavigationBar.setChannelSelectClickListener(new TextView.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        goToChannelSelFragment();
                    }
                };

                saveInfoAndHandleRunnable(runnable);
            }
        });

        this.mSoundToggleItem.setOnToggleItemClickListener(new RemoteItemLayout.OnToggleItemClickListener() {

            @Override
            public void onItemClick(View view, boolean isToggleOnAfterClick)
            {
                // One value is written to all three streams, whatever the extended support; the
                // change stays in the edit copy until it is saved.
                EncodeCurrentSel encodeCurrentSel = mEditChannel.getChannelRemoteManager().getEncodeCurrentSel();
                encodeCurrentSel.getMainEncodeSel().getEncodeCFG().setAudio(isToggleOnAfterClick);
                encodeCurrentSel.getSubEncodeSel().getEncodeCFG().setAudio(isToggleOnAfterClick);
                encodeCurrentSel.getExtendsEncodeSel().getEncodeCFG().setAudio(isToggleOnAfterClick);
            }
        });
    }

    @Override
    protected void onTitleRightButtonClick() {
        // With no follow-up action, a successful save hides the progress bar after its minimum
        // time and the page stays open.
        setEncodeInfo(null);
    }

    @Override
    protected void removeCallbacksOnDestroy()
    {
        // Both the get and set callbacks are unregistered for the selected channel, so device
        // replies after destruction no longer reach this fragment. The first channel then becomes
        // the edit channel again.
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetDataCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetDataCallback);
        setFirstChannelAsEditChannel();
    }

    //endregion

    //region Data process

    private void saveInfoAndHandleRunnable(final Runnable runnableAfterCheck)
    {
        // glObj holds the last state known from the device and editObj holds the user's working
        // copy.
        EncodeCurrentSel glObj = mSelGlobalChannel.getChannelRemoteManager().getEncodeCurrentSel();
        EncodeCurrentSel editObj = mEditChannel.getChannelRemoteManager().getEncodeCurrentSel();

        // With no data on either side, or equal copies, the follow-up action is posted at once.
        // Otherwise the dialog's save choice runs it only after a successful set, and its no-save
        // choice runs it directly.
        if (glObj == null || editObj == null || glObj.equals(editObj))
        {
            mUIHandler.post(runnableAfterCheck);
        }
        else
        {
            // dialog consist of save and no save button
            showInfoChangeDialog(new Runnable() {
                @Override
                public void run() {
                    setEncodeInfo(runnableAfterCheck);
                }
            }, runnableAfterCheck);
        }
    }

    private void getEncodeData()
    {
        // Channels without audio support skip the device request: the refresh shows the
        // not-supported text and the page is marked as loaded.
        if (!mSelGlobalChannel.getDBChannelInfo().getIsSupportAudio()){

            refreshDataAndItems();
            setLoadMode(LOAD_SUCCESS_MODE);
        } else {

            EncodeCurrentSel encodeCurrentSel = mSelGlobalChannel.getChannelRemoteManager().getEncodeCurrentSel();

            if (encodeCurrentSel != null) {

                // The edit channel receives a clone, so toggling leaves the global copy untouched
                // and the equals check in saveInfoAndHandleRunnable can detect changes.
                mEditChannel.getChannelRemoteManager().setEncodeCurrentSel((EncodeCurrentSel) encodeCurrentSel.clone());

                setLoadMode(LOAD_SUCCESS_MODE);
                refreshDataAndItems();
                mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
            } else {

                // With nothing cached, the page shows its loading state and the save button stays
                // hidden until data arrives.
                setLoadMode(LOADING_MODE);
                mBCNavigationBar.getRightButton().setVisibility(View.GONE);

                final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_COMPRESS;

                // The request runs in a runnable posted to the device. If opening the device
                // fails, the runnable ends without sending anything.
                this.mSelGlobalDevice.post(new Runnable() {
                    @Override
                    public void run() {

                        if (openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice))
                        {
                            // A non-zero return marks the load as failed at once. Zero means the
                            // answer arrives later through the callback registered below.
                            int ret = mSelGlobalChannel.remoteGetEncodeCfgJni();

                            if (ret != 0) {
                                setLoadMode(LOAD_FAIL_MODE);
                            } else {

                                // The get callback is created once and reused for later fetches;
                                // it is then registered for the compress-get command on the
                                // selected channel.
                                if (mGetDataCallback == null) {
                                    mGetDataCallback = new BaseCallbackDelegate() {

                                        @Override
                                        public void successCallback(Object dataObj, int ccode) {

                                            // By the time of success the global channel holds the
                                            // fresh selection. A clone of it becomes the edit
                                            // copy, as in the cached branch above.
                                            EncodeCurrentSel updateData = (EncodeCurrentSel) mSelGlobalChannel.getChannelRemoteManager()
                                                    .getEncodeCurrentSel().clone();
                                            mEditChannel.getChannelRemoteManager().setEncodeCurrentSel(updateData);

                                            refreshDataAndItems();
                                            setLoadMode(LOAD_SUCCESS_MODE);
                                            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void failCallback(Object dataObj, int ccode) {
                                            setLoadMode(LOAD_FAIL_MODE);
                                        }

                                        @Override
                                        public void timeoutCallback(Object dataObj, int ccode) {
                                            setLoadMode(LOAD_FAIL_MODE);
                                        }
                                    };
                                }
                                UIHandler
                                        .getInstance()
                                        .addCallback(bcCmdE, mSelGlobalChannel, mGetDataCallback);
                            }
                        }
                    }
                });
            }
        }
    }

    public void setEncodeInfo(final Runnable runnableAfterSuccess)
    {
        // If any channel or device reference is null, the method logs and returns without sending.
        if (null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice) {

            Log.e(TAG, "null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice");
            return;
        }

        // Without admin permission the user sees a short toast and nothing is sent.
        if(!mSelGlobalDevice.getHasAdminPermission()) {

            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }

        final EncodeCurrentSel editEncodeCurrentSel = mEditChannel.getChannelRemoteManager().getEncodeCurrentSel();

        if (null == editEncodeCurrentSel) {

            Log.e(TAG, "(setEncodeInfo) --- editEncodeCurrentSel is null");
            return;
        }

        final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_COMPRESS;

        // The progress bar appears before the device work is posted. A non-zero return or a fail
        // or timeout callback hides it through showFailAndHideProgress.
        this.mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
        this.mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {

                if (openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice))
                {
                    // All three streams are sent with their full settings: audio, resolution id,
                    // frame rate, bit rate, width and height. So a sound change also resends the
                    // unchanged video parameters taken from the edit copy.
                    EncodeSel mainEncodeSel           = editEncodeCurrentSel.getMainEncodeSel();
                    EncodeCFG mainEncodeCFG           = mainEncodeSel.getEncodeCFG();
                    EncodeSel subEncodeSel            = editEncodeCurrentSel.getSubEncodeSel();
                    EncodeCFG subEncodeCFG            = subEncodeSel.getEncodeCFG();
                    EncodeSel extendsEncodeSel        = editEncodeCurrentSel.getExtendsEncodeSel();
                    EncodeCFG extendsEncodeCFG        = extendsEncodeSel.getEncodeCFG();

                    int ret = mSelGlobalChannel.remoteSetEncodeCfgJni(
                            mainEncodeCFG.getAudio(), mainEncodeCFG.getResolutionID(),
                            mainEncodeCFG.getFrameRate(), mainEncodeCFG.getBitRate(),
                            mainEncodeSel.getWidth(), mainEncodeSel.getHeight(),
                            subEncodeCFG.getAudio(), subEncodeCFG.getResolutionID(),
                            subEncodeCFG.getFrameRate(), subEncodeCFG.getBitRate(),
                            subEncodeSel.getWidth(), subEncodeSel.getHeight(),
                            extendsEncodeCFG.getAudio(), extendsEncodeCFG.getResolutionID(),
                            extendsEncodeCFG.getFrameRate(), extendsEncodeCFG.getBitRate(),
                            extendsEncodeSel.getWidth(), extendsEncodeSel.getHeight()
                    );

                    if (ret != 0) {
                        showFailAndHideProgress();
                    } else {

                        // Any earlier set callback is removed before a new one is built. That new
                        // callback captures this call's runnableAfterSuccess.
                        if (mSetDataCallback != null)
                            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetDataCallback);

                        mSetDataCallback = new BaseCallbackDelegate() {

                            @Override
                            public void successCallback(Object dataObj, int ccode) {

                                // On success the edited state becomes the global state, so a later
                                // equals check sees no pending change.
                                EncodeCurrentSel updateData = (EncodeCurrentSel) mEditChannel
                                        .getChannelRemoteManager().getEncodeCurrentSel()
                                        .clone();
                                mSelGlobalChannel.getChannelRemoteManager().setEncodeCurrentSel(updateData);
                                // With a follow-up action the progress bar hides at once and the
                                // action is posted; without one it hides after its minimum display
                                // time.
                                if (runnableAfterSuccess != null) {
                                    mDescriptionProgressBar.hideImmediately();
                                    mUIHandler.post(runnableAfterSuccess);
                                } else {
                                    mDescriptionProgressBar.hideAfterMinimumTime();
                                }
                            }

                            @Override
                            public void failCallback(Object dataObj, int ccode) {
                                showFailAndHideProgress();
                            }

                            @Override
                            public void timeoutCallback(Object dataObj, int ccode) {
                                showFailAndHideProgress();
                            }
                        };
                        // The callback is registered for the compress-set command on the selected
                        // channel, and removeCallbacksOnDestroy removes it again.
                        UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel, mSetDataCallback);
                    }
                }
            }
        });
    }

    //endregion
}
