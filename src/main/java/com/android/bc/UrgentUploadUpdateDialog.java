/*
 * Shows a full-screen, non-cancelable dialog for an urgent firmware upload. It offers the upgrade
 * with a changelog, shows progress, reports failure with a retry, or shows a closing tip. Callers
 * set the device name, log and listener, then call show(int). That call displays the dialog and
 * applies the state right away, or queues it as a runnable that onCreate posts once the views
 * exist. Both buttons dismiss first and then report to the listener. A static flag mirrors whether
 * a dialog of this class was last shown or hidden.
 */
package com.android.bc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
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

import com.android.bc.devicemanager.CheckUpgradeBoardManager;
import com.android.bc.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UrgentUploadUpdateDialog extends Dialog {

    public UrgentUploadUpdateDialog(Context context) {
        super(context);
    }

    public UrgentUploadUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        // hasShow is static, so any instance's show, dismiss or detach changes the value every
        // instance reports.
        hasShow = true;
        super.show();
    }

    @Override
    public void dismiss() {
        hasShow = false;
        super.dismiss();
    }

    protected UrgentUploadUpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // Also cleared when the window detaches without a dismiss() call.
        hasShow = false;
        super.onDetachedFromWindow();
    }

    private LinearLayout mBottomBtnLayout;
    private ProgressBar mProgressBar;
    private TextView mDownloadStateTv;
    private TextView mLogTv;
    private Button mDismissBtn;
    private View mBtnCenterDivider;
    private Button mRetryBtn;
    private View mDownloadContentView;

    private String deviceName = "";
    private String upgradeLog;

    private OperationListener mOperationListener;

    /**
     * Interface definition for a callback that operation button click event.
     */
    public interface OperationListener {

        /**
         * When ignore is clicked, this is called.
         */
        void onIgnore();
        /**
         * When start is clicked, this is called.
         */
        void onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The inflated view is kept across onCreate calls. If it still has a parent it is detached
        // first, because a view that already has a parent cannot be set as content again.
        // Inflation and button wiring happen only the first time.
        if (null != mDownloadContentView) {
            if (mDownloadContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mDownloadContentView.getParent()).removeView(mDownloadContentView);
            }
        }
        if (null == mDownloadContentView) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
            mDownloadContentView = mLayoutInflater.inflate(R.layout.urgent_upload_update_dialog, null);

            mProgressBar  = mDownloadContentView.findViewById(R.id.progress_bar);
            mDownloadStateTv = mDownloadContentView.findViewById(R.id.state_tv);
            mLogTv = mDownloadContentView.findViewById(R.id.log_tv);
            mLogTv.setMovementMethod(ScrollingMovementMethod.getInstance());

            mDismissBtn = mDownloadContentView.findViewById(R.id.left_btn);
            mRetryBtn = mDownloadContentView.findViewById(R.id.right_btn);
            mBtnCenterDivider = mDownloadContentView.findViewById(R.id.btn_center_divider);
            mBottomBtnLayout = mDownloadContentView.findViewById(R.id.bottom_btn_layout);

            // The right button is labelled upgrade in READY_TO_UPLOAD and retry in
            // UPLOADING_FAILED; in both it reports onStart after dismissing.
            mRetryBtn.setOnClickListener(v -> {
                dismiss();
                if(null != mOperationListener)
                    mOperationListener.onStart();
            });
            // The left button reports onIgnore only when the last applied state is
            // READY_TO_UPLOAD. In the failed state and the final else state it only closes.
            mDismissBtn.setOnClickListener(v -> {
                dismiss();
                if (mDownloadState == READY_TO_UPLOAD) {
                    if (mOperationListener != null) {
                        mOperationListener.onIgnore();
                    }
                }
            });
        }
        setContentView(mDownloadContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The back key and outside taps cannot close the dialog; only the buttons or an explicit
        // dismiss() can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // show(int) checks this flag before touching views. A pending state is posted rather than
        // run inline, so it applies after onCreate returns, and it is cleared so it runs once.
        mIsCreated = true;
        Log.d(getClass().getName(), "test (onCreate) --- ");
        if(null != mRunnableAfterCreated) {
            Log.d(getClass().getName(), "test (onCreate) --- null != mRunnableAfterCreated");
            new Handler().post(mRunnableAfterCreated);
            mRunnableAfterCreated = null;
        }
    }

    /**
     * Values accepted by show(int). UPLOADING_SUCCEEDED and any unlisted value take the final else
     * branch of realShow.
     */
    public static final int UPLOADING = 1;
    public static final int UPLOADING_FAILED = 2;
    public static final int UPLOADING_SUCCEEDED = 3;
    public static final int READY_TO_UPLOAD = 4;
    @IntDef({UPLOADING, UPLOADING_FAILED, UPLOADING_SUCCEEDED, READY_TO_UPLOAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadUiMode{}

    private boolean mIsCreated;
    private Runnable mRunnableAfterCreated;
    @DownloadUiMode
    private int mDownloadState = READY_TO_UPLOAD;

    /**
     * Returns false only when an exception is thrown. show() is called first if the dialog is not
     * showing. If onCreate still has not run, the state is stored as mRunnableAfterCreated, and a
     * later call before creation overwrites it, so only the latest state is applied.
     */
    public boolean show( @DownloadUiMode int downloadState){
        try{
            if(!isShowing()){
                Log.d(getClass().getName(), "test (realShow) --- show();");
                show();
            }
            Log.d(getClass().getName(), "test (show) --- downloadState , message= " + downloadState);
            if(!mIsCreated){
                mRunnableAfterCreated = () -> realShow(downloadState);
            }else {
                Log.d(getClass().getName(), "test (show) --- realShow(downloadState, message);");
                realShow(downloadState);
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    private void realShow(@DownloadUiMode int downloadState){
        // The progress bar is visible by default and hidden only in READY_TO_UPLOAD. Storing the
        // state here is what the left button checks.
        mProgressBar.setVisibility(View.VISIBLE);
        mDownloadState = downloadState;
        if ( UPLOADING_FAILED == downloadState) {
            mBottomBtnLayout.setVisibility(View.VISIBLE);
            mDismissBtn.setVisibility(View.VISIBLE);
            mBtnCenterDivider.setVisibility(View.VISIBLE);
            mRetryBtn.setVisibility(View.VISIBLE);
            mRetryBtn.setText(com.mcu.bralerex.R.string.common_dialog_retry_button);
            mDismissBtn.setText(com.mcu.bralerex.R.string.common_dialog_cancel_button);
            mDownloadStateTv.setText(com.mcu.bralerex.R.string.common_view_upload_failed);
            mProgressBar.setProgressDrawable(getContext().getResources().getDrawable(com.mcu.bralerex.R.drawable.downloaddialog_progressbar_fail));

        } else if ( UPLOADING == downloadState) {
            mBottomBtnLayout.setVisibility(View.GONE);
            mProgressBar.setProgressDrawable(getContext().getResources().getDrawable(com.mcu.bralerex.R.drawable.downloaddialog_progressbar));
            mDownloadStateTv.setText(com.mcu.bralerex.R.string.common_view_uploading_not_out_of_app);
            // Resets the bar, and setProgress also replaces the text set just above with the
            // uploading text plus " 0%".
            setProgress(0);

        } else if(READY_TO_UPLOAD == downloadState) {
            mBottomBtnLayout.setVisibility(View.VISIBLE);
            mDismissBtn.setVisibility(View.VISIBLE);
            mBtnCenterDivider.setVisibility(View.VISIBLE);
            mRetryBtn.setVisibility(View.VISIBLE);
            mDismissBtn.setText(com.mcu.bralerex.R.string.common_ignore);
            mRetryBtn.setText(com.mcu.bralerex.R.string.common_view_upgrade_button);

            // A log set through setLog overrides CheckUpgradeBoardManager.mLastLog whenever it is
            // non-null, even when empty. For example, upgradeLog "" with mLastLog "x" gives hasLog
            // false, so no changelog is shown.
            boolean hasLog = !TextUtils.isEmpty(CheckUpgradeBoardManager.mLastLog);
            if( upgradeLog != null) {
                hasLog = !TextUtils.isEmpty(upgradeLog);
            }

            // The changelog heading is appended before formatting, so the resource text plus the
            // heading together form the pattern, with deviceName as its single argument.
            String message = hasLog ? "\n\n" + Utility.getResString(com.mcu.bralerex.R.string.common_new_firmware_ver_changelog) + ":" : "";
            mDownloadStateTv.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.update_device_dialog_message) + message, deviceName));
            if (hasLog) {
                mLogTv.setVisibility(View.VISIBLE);
                // An empty upgradeLog means hasLog came from mLastLog, so the shared log is
                // rendered instead. Either log is parsed as HTML.
                if(!TextUtils.isEmpty(upgradeLog)) {
                    mLogTv.setText(Html.fromHtml(upgradeLog));
                }else {
                    mLogTv.setText(Html.fromHtml(CheckUpgradeBoardManager.mLastLog));
                }
            }
            mProgressBar.setVisibility(View.GONE);

        } else {
            // A single dismiss button: the divider and the right button are hidden.
            mBottomBtnLayout.setVisibility(View.VISIBLE);
            mDismissBtn.setVisibility(View.VISIBLE);
            mBtnCenterDivider.setVisibility(View.GONE);
            mRetryBtn.setVisibility(View.GONE);
            mDismissBtn.setText(com.mcu.bralerex.R.string.common_i_got_it_button);
            mDownloadStateTv.setText(com.mcu.bralerex.R.string.common_view_upgrade_tip);
            mProgressBar.setProgressDrawable(getContext().getResources().getDrawable(com.mcu.bralerex.R.drawable.downloaddialog_progressbar));
        }
    }

    public void setProgress(int progress) {
        // The call is ignored until onCreate has inflated the views. The text shows the raw value
        // followed by "%", and the bar receives the same value.
        if( mDownloadStateTv != null  && mProgressBar != null) {
            mDownloadStateTv.setText(Utility.getResString(com.mcu.bralerex.R.string.common_view_uploading_not_out_of_app) + " " + progress + "%");
            mProgressBar.setProgress(progress);
        }
    }

    /**
     * Static, so one value is shared by all instances of this dialog class.
     */
    private static boolean hasShow;

    public boolean hasShow() {
        return hasShow;
    }

    public void setDeviceName(String deviceName) {
        // Read only when realShow builds the READY_TO_UPLOAD message, so set it before
        // show(READY_TO_UPLOAD) for it to take effect.
        this.deviceName = deviceName;
    }

    public void setLog(String log) {
        // Passing null falls back to CheckUpgradeBoardManager.mLastLog, while an empty string
        // suppresses the changelog entirely.
        this.upgradeLog = log;
    }

    public void setOperationListener(OperationListener listener) {
        mOperationListener = listener;
    }
}
