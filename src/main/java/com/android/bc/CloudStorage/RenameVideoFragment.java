/*
 * Lets the user rename one cloud video. It shows the name passed in the arguments and sends the
 * edited name with the file id through ModifyUserVideoInfoRequest. On a matching response it
 * writes the new title into the list supplied by RenameVideoListener, then returns to the previous
 * fragment. The navigation bar's progress indicator runs from the save tap until a response or
 * rejection arrives, and failures show an error under the edit field.
 */
package com.android.bc.CloudStorage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.CloudStorage.bean.CloudVideoInfo;
import com.android.bc.CloudStorage.bean.RenameVideoResultBean;
import com.android.bc.R;
import com.android.bc.URLRequest.VideoCloud.ModifyUserVideoInfoRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;
import com.android.bc.util.Utility;

import java.util.List;

public class RenameVideoFragment extends BCFragment {
    public static final String FILE_ID = "FILE_ID";
    public static final String VIDEO_NAME = "VIDEO_NAME";
    private static final String TAG = "RenameVideoFragment";

    private CustomEditText editLayout;
    private BCNavigationBar navigationBar;
    /**
     * Read from the FILE_ID argument; it stays 0 without arguments, and the response id is
     * compared to it.
     */
    private long mFileId;
    private TaskCallback mTaskCallback;
    /**
     * Holds the name that was sent, because the response is checked only by id and the list entry
     * is updated from this copy.
     */
    private String mTempEditContent;
    private ModifyUserVideoInfoRequest mModifyUserVideoInfoRequest;
    private RenameVideoListener mRenameVideoListener;

    public RenameVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rename_video_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigationBar = (BCNavigationBar) view.findViewById(R.id.navigation_bar);
        editLayout = (CustomEditText) view.findViewById(R.id.edit_name_layout);
        initData();
        initListener();
    }

    @Override
    public boolean onBackPressed() {
        hideSoftInput();
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initData() {
        String name = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFileId = bundle.getLong(FILE_ID);
            name = bundle.getString(VIDEO_NAME);
        }
        editLayout.setText(name);
    }

    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        navigationBar.setRightClickListener(v -> saveName());
    }

    private void saveName() {
        // Returns early when the text fails the edit view's own check, so no request is sent.
        if (!editLayout.filterEditText()) {
            return;
        }
        String name = editLayout.getText();
        mTempEditContent = name;
        navigationBar.showProgress();
        if (mTaskCallback == null) {
            mTaskCallback = new TaskCallback();
        }
        // One request object is kept and given new parameters on later saves, so onDestroy can
        // cancel whichever call is in flight.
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
        if (mModifyUserVideoInfoRequest != null) {
            mModifyUserVideoInfoRequest.cancelTask();
        }
    }

    private void onSaveFailed() {
        navigationBar.stopProgress();
        editLayout.setErrorText(Utility.getResString(R.string.sidebar_cloud_video_edit_page_edit_failed));
    }

    public void setCloudVideoListFetcher(RenameVideoListener renameVideoListener) {
        mRenameVideoListener = renameVideoListener;
    }

    public interface RenameVideoListener {
        List<CloudVideoInfo> getCloudVideoInfoList();

        void onRenameResult(boolean success);
    }

    private class TaskCallback implements BaseRequest.Delegate {

        @Override
        public void onConfirm(String responseEntity) {
            navigationBar.stopProgress();
            try {
                RenameVideoResultBean renameVideoResultBean = Utility.jsonToBean(responseEntity, RenameVideoResultBean.class);
                // Success needs a parsed response whose id equals mFileId. A null bean or a
                // different id counts as failure, and parse exceptions fall to the catch below.
                if (renameVideoResultBean != null && renameVideoResultBean.id == mFileId) {
                    // Without a listener or list the new title cannot be stored, so this is
                    // reported as a failure even though the server answered.
                    if (mRenameVideoListener != null && mRenameVideoListener.getCloudVideoInfoList() != null) {
                        // Renames the first matching entry in place; if no entry matches, success
                        // is still reported.
                        for (CloudVideoInfo videoInfo : mRenameVideoListener.getCloudVideoInfoList()) {
                            if (videoInfo.id == mFileId) {
                                videoInfo.title = mTempEditContent;
                                break;
                            }
                        }
                    } else {
                        Log.e(TAG, "TaskCallback onConfirm: mRenameVideoListener is null");
                        onSaveFailed();
                        return;
                    }
                    Log.d(TAG, "TaskCallback onConfirm: success");
                    mRenameVideoListener.onRenameResult(true);
                    onBackPressed();
                } else {
                    Log.e(TAG, "TaskCallback onConfirm: userBean.id not equal mFileId");
                    onSaveFailed();
                }
            } catch (Exception e) {
                Log.e(TAG, "onConfirm: " + e.getMessage());
                onSaveFailed();
            }
        }

        @Override
        public void onReject(int i, String msg) {
            Log.e(TAG, "onReject code: " + i + " msg: " + msg);
            onSaveFailed();
        }

    }
}
