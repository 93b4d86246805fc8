/*
 * Shows a full-screen, non-cancelable dialog for a device firmware upload in one of four modes: a
 * ready prompt with an optional changelog, an in-progress bar, a failure with retry, or a plain
 * notice. Callers pick the mode through show(int); if the dialog's onCreate has not run yet, the
 * mode is held in a runnable that onCreate posts once the views exist. realShow sets button
 * visibility, texts and progress drawable for the mode and records it, and setProgress updates the
 * bar during an upload. Button taps always dismiss first and then report to the OperationListener.
 */
package com.android.bc.CloudStorage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.MaxHeightScrollView;
import com.android.bc.devicemanager.CheckUpgradeBoardManager;
import com.android.bc.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UrgentUploadUpdateDialog extends Dialog {

    /**
     * Source-only int enum so lint flags values passed to show(int) other than the four constants
     * below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UPLOADING, UPLOADING_FAILED, UPLOADING_SUCCEEDED, READY_TO_UPLOAD})
    public @interface DownloadUiMode {
    }

    /**
     * onStart fires from the right-hand button in any mode where it is visible; onIgnore fires
     * from the left-hand button only while the recorded mode is READY_TO_UPLOAD.
     */
    public interface OperationListener {
        void onStart();
        void onIgnore();
    }

    public static final int UPLOADING = 1;
    public static final int UPLOADING_FAILED = 2;
    public static final int UPLOADING_SUCCEEDED = 3;
    public static final int READY_TO_UPLOAD = 4;
    private TextView mLogTv;
    private String deviceName = "";

    private LinearLayout mBottomBtnLayout;
    private ProgressBar mProgressBar;
    private TextView mDownloadStateTv;
    private View mDownloadContentView;
    /**
     * Read by the left-button handler to decide whether dismissing counts as ignoring the update;
     * realShow overwrites it on each call.
     */
    private int mDownloadState = READY_TO_UPLOAD;

    /**
     * Holds only the latest mode requested before creation: two show calls before onCreate leave
     * just the second one to apply.
     */
    private Runnable mRunnableAfterCreated;
    /**
     * Set once in onCreate and never cleared, so later show calls apply their mode at once.
     */
    private boolean mIsCreated;

    private Button mDismissBtn;
    private Button mRetryBtn;
    private View mBtnCenterDivider;
    private OperationListener mOperationListener;

    public UrgentUploadUpdateDialog(@NonNull Context context) {
        super(context);
    }

    public UrgentUploadUpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UrgentUploadUpdateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The inflated view is kept across re-creations; it must be detached from any old parent
        // before setContentView, or adding it again would fail because it already has a parent.
        if (null != mDownloadContentView) {
            if (mDownloadContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mDownloadContentView.getParent()).removeView(mDownloadContentView);
            }
        }

        if(mDownloadContentView == null) {
            mDownloadContentView = LayoutInflater.from(getContext()).inflate(R.layout.urgent_upload_update_dialog, null);
            mProgressBar = mDownloadContentView.findViewById(R.id.progress_bar);
            mDownloadStateTv = mDownloadContentView.findViewById(R.id.state_tv);
            mLogTv =  mDownloadContentView.findViewById(R.id.log_tv);
            MaxHeightScrollView scrollView = mDownloadContentView.findViewById(R.id.scroll);
            // Caps the changelog scroll area at 400 so a long log scrolls instead of growing the
            // dialog.
            scrollView.setHeight(400);
            mDismissBtn = mDownloadContentView.findViewById(R.id.left_btn);
            mRetryBtn = mDownloadContentView.findViewById(R.id.right_btn);
            mBtnCenterDivider = mDownloadContentView.findViewById(R.id.btn_center_divider);
            mBottomBtnLayout = mDownloadContentView.findViewById(R.id.bottom_btn_layout);
            // Dismisses before notifying so the listener can show this dialog again, for example
            // in UPLOADING mode, without it being closed afterwards.
            mRetryBtn.setOnClickListener(view -> {
                this.dismiss();
                if(null != mOperationListener) {
                    mOperationListener.onStart();
                }
            });
            mDismissBtn.setOnClickListener(view -> {
                this.dismiss();
                if (mDownloadState == READY_TO_UPLOAD && mOperationListener != null) {
                    mOperationListener.onIgnore();
                }
            });
        }
        setContentView(mDownloadContentView);
        // 使外部布局全屏
        Window dialogWindow = getWindow();
        // A transparent window background lets the layout's own background show through across the
        // full-screen window.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With cancel and outside-touch closing off, only the buttons or code can close it; in
        // UPLOADING mode the buttons are hidden, so only code can.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        mIsCreated = true;
        Log.d(this.getClass().getName(), "test (onCreate) --- ");
        if (null != mRunnableAfterCreated) {
            Log.d(this.getClass().getName(), "test (onCreate) --- null != mRunnableAfterCreated");
            // Posting defers the pending mode until onCreate returns and setContentView has
            // finished, and clearing the field stops it from running twice.
            new Handler().post(mRunnableAfterCreated);
            mRunnableAfterCreated = null;
        }
    }

    public void setOperationListener(OperationListener listener) {
        mOperationListener = listener;
    }

    /**
     * Returns false when showing throws, such as when the window can't be added, and true
     * otherwise.
     */
    public boolean show(@DownloadUiMode int downloadUiMode) {
        try {
            if (!isShowing()) {
                Log.d(this.getClass().getName(), "test (realShow) --- show();");
                show();
            }
            Log.d(this.getClass().getName(), "test (show) --- downloadState , message= " + downloadUiMode);
            // On the first call, show() may not have run onCreate yet, so realShow would hit null
            // views; the mode is queued instead.
            if (!mIsCreated) {
                mRunnableAfterCreated = () -> realShow(downloadUiMode);
            } else {
                Log.d(this.getClass().getName(), "test (show) --- realShow(downloadState, message);");
                realShow(downloadUiMode);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The bar is made visible first and only READY_TO_UPLOAD hides it again, so every other mode
     * shows it.
     */
    private void realShow(int downloadState) {
        mProgressBar.setVisibility(View.VISIBLE);
        mDownloadState = downloadState;
        if (UPLOADING_FAILED == downloadState) {
            mBottomBtnLayout.setVisibility(View.VISIBLE);
            mDismissBtn.setVisibility(View.VISIBLE);
            mBtnCenterDivider.setVisibility(View.VISIBLE);
            mRetryBtn.setVisibility(View.VISIBLE);
            mRetryBtn.setText(R.string.common_dialog_retry_button);
            mDismissBtn.setText(R.string.common_dialog_cancel_button);

            mDownloadStateTv.setText(R.string.common_view_upload_failed);
            mProgressBar.setProgressDrawable(getContext().getResources()
                    .getDrawable(R.drawable.downloaddialog_progressbar_fail));
        } else if(UPLOADING == downloadState){
            mBottomBtnLayout.setVisibility(View.GONE);
            mProgressBar.setProgressDrawable(getContext().getResources()
                    .getDrawable(R.drawable.downloaddialog_progressbar));
            mDownloadStateTv.setText(R.string.common_view_uploading_not_out_of_app);

            // Starts the text at the uploading message followed by " 0%" and resets the bar.
            setProgress(0);
        } else if (READY_TO_UPLOAD == downloadState) {
            mBottomBtnLayout.setVisibility(View.VISIBLE);
            mDismissBtn.setVisibility(View.VISIBLE);
            mBtnCenterDivider.setVisibility(View.VISIBLE);
            mRetryBtn.setVisibility(View.VISIBLE);
            mDismissBtn.setText(R.string.common_ignore);
            mRetryBtn.setText(R.string.common_view_upgrade_button);
            // The changelog comes from shared state in CheckUpgradeBoardManager; when it is empty
            // the label and log view are skipped.
            boolean hasChangeLog = !TextUtils.isEmpty(CheckUpgradeBoardManager.mLastLog);
            String changeLog = "";
            if(hasChangeLog) changeLog = "\n" + "\n" + Utility.getResString(R.string.common_new_firmware_ver_changelog) + ":";
            // The format string takes deviceName as its argument; for example with a log present
            // the text reads the update message, a blank line, then the changelog label and ":".
            mDownloadStateTv.setText(String.format(Utility.getResString(R.string.update_device_dialog_message) + changeLog, deviceName));
            if(hasChangeLog) {
                mLogTv.setVisibility(View.VISIBLE);
                mLogTv.setText(Html.fromHtml(CheckUpgradeBoardManager.mLastLog));
            }
            mProgressBar.setVisibility(View.GONE);
        }  else {
            mBottomBtnLayout.setVisibility(View.VISIBLE);
            mDismissBtn.setVisibility(View.VISIBLE);
            mBtnCenterDivider.setVisibility(View.GONE);
            mRetryBtn.setVisibility(View.GONE);
            mDismissBtn.setText(R.string.common_i_got_it_button);

            mDownloadStateTv.setText(R.string.common_view_upgrade_tip);
            mProgressBar.setProgressDrawable(getContext().getResources()
                    .getDrawable(R.drawable.downloaddialog_progressbar));
        }
    }

    public void setProgress(int progress) {
        // Does nothing before onCreate has inflated the views, so early progress updates are
        // dropped rather than queued.
        if (null != mDownloadStateTv && null != mProgressBar) {
            mDownloadStateTv.setText(Utility.getResString(R.string.common_view_uploading_not_out_of_app)+" "+progress+"%");
            mProgressBar.setProgress(progress);
        }
    }
}
