/*
 * Lets the user change the title of one cloud video and submits the new title to the server. The
 * file id and current name come in through the fragment arguments and fill the edit field. Tapping
 * the right navigation button validates the text, shows progress and sends an async modify
 * request. When the server confirms the same id, the title is updated in the list the listener
 * supplies, success is reported and the page closes. Any mismatch, missing listener, exception or
 * rejection instead shows an error under the field and keeps the page open.
 */
package com.android.bc.account.cloud.cloudService;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudVideoInfo;
import com.android.bc.account.cloud.cloudService.bean.RenameVideoResultBean;
import com.android.bc.account.cloud.cloudService.request.ModifyUserVideoInfoRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

import java.util.List;

public class RenameVideoFragment extends BCFragment {
    private static final String TAG = "RenameVideoFragment";
    /**
     * Argument keys read in initData: FILE_ID holds a long and VIDEO_NAME holds a String.
     */
    public static final String FILE_ID = "FILE_ID";
    public static final String VIDEO_NAME = "VIDEO_NAME";

    private BCNavigationBar navigationBar;
    private CustomEditText editLayout;
    /**
     * Stays 0 when there are no arguments, since Bundle.getLong defaults to 0. It is used both to
     * send the request and to check the response.
     */
    private long mFileId;
    /**
     * Built on the first save and reused afterwards through setParams, so onDestroy always cancels
     * the instance last sent.
     */
    private ModifyUserVideoInfoRequest mModifyUserVideoInfoRequest;
    private TaskCallback mTaskCallback;
    private RenameVideoListener mRenameVideoListener;
    /**
     * The name sent in the latest request. It is written into the list on success, so the stored
     * title is the one sent even if the field is edited while the request runs.
     */
    private String mTempEditContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rename_video_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigationBar = view.findViewById(R.id.navigation_bar);
        editLayout = view.findViewById(R.id.edit_name_layout);
        initData();
        initListener();
    }

    @Override
    public boolean onBackPressed() {
        // Closes the keyboard before leaving so it does not stay open over the previous screen.
        hideSoftInput();
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initData() {
        // If there are no arguments, the field starts empty.
        String title = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFileId = bundle.getLong(FILE_ID);
            title = bundle.getString(VIDEO_NAME);
        }
        editLayout.setText(title);
    }

    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        navigationBar.setRightClickListener(v -> saveName());
    }

    private void saveName() {
        // When validation fails, nothing is sent and no progress is shown.
        if (!editLayout.filterEditText()) {
            return;
        }
        String name = editLayout.getText();
        mTempEditContent = name;
        navigationBar.showProgress();
        if (mTaskCallback == null) {
            mTaskCallback = new TaskCallback();
        }
        if (mModifyUserVideoInfoRequest == null) {
            mModifyUserVideoInfoRequest = new ModifyUserVideoInfoRequest(mTaskCallback, name, mFileId);
        } else {
            mModifyUserVideoInfoRequest.setParams(name, mFileId);
        }
        mModifyUserVideoInfoRequest.sendRequestAsync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending rename, if any, when the fragment is destroyed.
        if (mModifyUserVideoInfoRequest != null) {
            mModifyUserVideoInfoRequest.cancelTask();
        }
    }

    /**
     * Stops the spinner and shows the failure text. The user stays on the page and can save again.
     */
    private void onSaveFailed() {
        navigationBar.stopProgress();
        editLayout.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.sidebar_cloud_video_edit_page_edit_failed));
    }

    /**
     * Registers the listener that supplies the shared video list and receives the result. If it is
     * never set, every confirmed response is treated as a failure.
     */
    public void setCloudVideoListFetcher(RenameVideoListener renameVideoListener) {
        mRenameVideoListener = renameVideoListener;
    }


    private class TaskCallback implements BaseRequest.Delegate {

        @Override
        public void onConfirm(String resultString) {
            // The spinner is stopped first, whatever the outcome.
            navigationBar.stopProgress();
            try {
                RenameVideoResultBean userBean = Utility.jsonToBean(resultString, RenameVideoResultBean.class);
                // A response counts only when its id equals the id sent. For example, sending 42
                // and receiving 41 takes the failure path.
                if (userBean == null || userBean.id != mFileId) {
                    Log.e(TAG, "TaskCallback onConfirm: userBean.id not equal mFileId");
                    onSaveFailed();
                    return;
                }

                if (mRenameVideoListener == null || mRenameVideoListener.getCloudVideoInfoList() == null) {
                    Log.e(TAG, "TaskCallback onConfirm: mRenameVideoListener is null");
                    onSaveFailed();
                    return;
                }

                List<CloudVideoInfo> videoInfoList = mRenameVideoListener.getCloudVideoInfoList();
                // Updates the first entry whose id matches, in place, so the owner of the list
                // sees the new title without fetching again. If no entry matches, success is still
                // reported.
                for (CloudVideoInfo videoInfo : videoInfoList) {
                    if (videoInfo.id.longValue() == mFileId) {
                        videoInfo.title = mTempEditContent;
                        break;
                    }
                }
                Log.d(TAG, "TaskCallback onConfirm: success");
                mRenameVideoListener.onRenameResult(true);
                // Leaves the page after a successful rename.
                onBackPressed();
            } catch (Exception e) {
                Log.e(TAG, "onConfirm: " + e.getMessage());
                onSaveFailed();
            }

        }

        @Override
        public void onReject(int errorCode, String errorMessage) {
            Log.e(TAG, "onReject code: " + errorCode + " msg: " + errorMessage);
            onSaveFailed();
        }
    }

    public interface RenameVideoListener {
        List<CloudVideoInfo> getCloudVideoInfoList();

        void onRenameResult(boolean success);
    }
}
