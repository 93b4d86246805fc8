/*
 * Renames one audio file of the channel being edited. The file is chosen by an identity int passed
 * in the arguments under FILE_INFO_IDENTIFY_KEY, and its current name fills a validated edit
 * field. Saving renames that entry in the channel bean's audio file list and sends the whole list
 * to the device. On success it passes the new name to the activity-scoped AutoReplyAudioViewModel
 * and goes back.
 */
package com.android.bc.remoteConfig.doorbell;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_AUDIO_FILE_INFO_BEAN;
import com.android.bc.bean.channel.BC_AUDIO_FILE_LIST_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.doorbell.vm.AutoReplyAudioViewModel;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

/**
 * @Description: 音频设置 - 重命名音频
 */
public class EditAudioNameFragment extends BCFragment
{
    /**
     * Argument key for the identity of the file to rename; callers must put an int under it.
     */
    public static final String FILE_INFO_IDENTIFY_KEY = "FILE_INFO_IDENTIFY_KEY";
    private static final String TAG = "EditAudioNameFragment";
    private BCNavigationBar navigationBar;
    private CustomEditText editText;
    /**
     * Identity of the file being renamed; it stays 0 when no arguments are given.
     */
    private int selectAudioId;
    private Channel channel;
    private AutoReplyAudioViewModel autoReplyAudioViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.edit_audio_name_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initViewModel();
    }

    @Override
    public boolean onBackPressed()
    {
        hideSoftInput();
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view)
    {
        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setLeftText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button));
        navigationBar.setTitle(com.mcu.bralerex.R.string.common_Rename);
        navigationBar.setRightText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_save_button));
        editText = view.findViewById(R.id.edit_name_layout);
        setEditTextRule();
        channel = GlobalAppManager.getInstance().getEditChannel();
        // On this early return the field keeps whatever text it had, and nothing is prefilled.
        if (getArguments() == null || channel == null)
        {
            BCLog.e(TAG, "getArguments is null or channel is null");
            return;
        }
        selectAudioId = getArguments().getInt(FILE_INFO_IDENTIFY_KEY);
        // Stays empty when no file in the list has the given identity.
        String selectAudioName = "";
        for (BC_AUDIO_FILE_INFO_BEAN bcAudioFileInfoBean : channel.getChannelBean().getAudioFileList().getItems())
        {
            if (bcAudioFileInfoBean.getIdentity() == selectAudioId)
            {
                selectAudioName = bcAudioFileInfoBean.getFileName();
                break;
            }
        }
        editText.setText(selectAudioName);
    }

    private void initViewModel()
    {
        try
        {
            // Activity scope gives the instance a lifetime beyond this fragment and shares it with
            // other fragments of the same activity. If creation throws, the field stays null and
            // the rename is saved without notifying the view model.
            ViewModelProvider provider = new ViewModelProvider(requireActivity());
            autoReplyAudioViewModel = provider.get(AutoReplyAudioViewModel.class);
        }
        catch (Exception e)
        {
            BCLog.e(TAG, "创建viewmodel失败: " + e.getMessage());
        }

    }

    private void setEditTextRule()
    {
        // Accepts any string, including an empty one, that contains none of \ / : * ? " < > |. The
        // error tip lists the same characters.
        editText.setRegex("^[^\\\\\\/\\:\\*\\?\\\"\\<\\>\\|]*$");
        editText.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
        String tip = String.format(
                Utility.getResString(com.mcu.bralerex.R.string.edit_rule_ftp_photos_or_overwrite_recordings_name_error),
                "\\/:*?\"<>|");
        editText.setRegexErrorTip(tip);
        // Leading and trailing spaces are not trimmed, and no-break spaces are not allowed.
        editText.setIsAllowTrimSpace(false);
        editText.setIsAllowNoBreakSpace(false);
    }

    private void initListener()
    {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        navigationBar.setRightClickListener(v -> saveData());
    }

    private void saveData()
    {
        if (channel == null)
        {
            return;
        }
        // Nothing is sent while the text fails the rules set in setEditTextRule.
        if (!editText.filterEditText())
        {
            Log.d(TAG, "saveData: input data error");
            return;
        }
        // The matching entry is renamed in the bean's list before the request; the failure branch
        // only shows a toast and stops progress.
        BC_AUDIO_FILE_LIST_BEAN audioFileListBean = channel.getChannelBean().getAudioFileList();
        String currentSelectName = "";
        // If no entry matches, the id stays -1 and the name stays empty, but the list is still
        // sent.
        int selectedId = -1;
        for (BC_AUDIO_FILE_INFO_BEAN bcAudioFileInfoBean : audioFileListBean.getItems())
        {
            if (selectAudioId == bcAudioFileInfoBean.getIdentity())
            {
                bcAudioFileInfoBean.setFileName(editText.getText());
                currentSelectName = editText.getText();
                selectedId = selectAudioId;
                break;
            }
        }
        // Effectively final copies for use inside the callback lambda.
        int currentAudioId = selectedId;
        String finalCurrentSelectName = currentSelectName;
        navigationBar.showProgress();
        channel.postAsync(() -> channel.remoteSetAudioFileList(audioFileListBean),
                2304,
                (backData, resultCallback, resultMsg) ->
                {
                    if (resultCallback != 0)
                    {
                        Log.e(TAG, "saveData resultCallback: " + resultCallback);
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                        navigationBar.stopProgress();
                        return;
                    }

                    if (autoReplyAudioViewModel != null)
                    {
                        autoReplyAudioViewModel.renameSpecialDataName(
                                currentAudioId, finalCurrentSelectName);
                    }

                    // Success leaves through onBackPressed, which also hides the keyboard.
                    onBackPressed();
                });

    }
}
