/*
 * Modal dialog that shows a cloud file download as in progress, failed or finished, with progress,
 * retry, view and share actions. The content view is inflated once, in portrait or landscape form,
 * and its buttons read mState so that each action depends on the last state shown. show(state,
 * message) displays the dialog and applies the state; if onCreate has not run yet, the update is
 * stored and replayed from onCreate. setPath should be called before a success state is shown,
 * because the web share card depends on that path.
 */
package com.android.bc.account.cloud.cloudService;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadDialog extends Dialog {

    /**
     * Limits show and realShow arguments to the three state constants at compile time; the
     * annotation is not kept at runtime.
     */
    @IntDef({DOWNLOADING, DOWNLOAD_FAILED, DOWNLOAD_SUCCEEDED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadUiMode{}

    public static final int DOWNLOADING = 1;
    public static final int DOWNLOAD_FAILED = 2;
    public static final int DOWNLOAD_SUCCEEDED = 3;

    private View mDownloadContentView;
    private ProgressBar mProgressBar;
    private TextView mDownloadStateTv;
    private TextView mDownloadFileNameTv;
    private Button mDismissBtn;
    private Button mRetryBtn;
    private View mBtnCenterDivider;
    private LinearLayout mBottomBtnLayout;
    private View mShareCard;
    private View mShareCardWeb;
    /**
     * Last state applied by realShow; the bottom buttons read it to pick between retry/cancel and
     * OK/view behaviour.
     */
    private int mState;

    /**
     * mIsCreated turns true at the end of onCreate; until then, view fields are null, so state
     * updates are parked in mRunnableAfterCreated.
     */
    private boolean mIsCreated;
    private Runnable mRunnableAfterCreated;

    public interface Callback{
        void onViewFileClick();
        void onShareToOthers();
        void onShareToWebClick();
    }

    public interface OnRetryListener{
        void onRetry();
    }

    private Callback callback;
    private OnRetryListener mOnRetryListener;
    private String mPath = "";
    /**
     * Chooses the landscape layout when true and the portrait layout otherwise.
     */
    private boolean mIsland;

    public DownloadDialog(Context context,boolean isIsland) {
        super(context);
        this.mIsland = isIsland;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        int layout = !mIsland ? R.layout.download_cloud_file_dialog_layout : R.layout.download_cloud_file_dialog_layout_land ;
        // If the kept content view is still attached to an earlier window, it is detached first;
        // adding a view that already has a parent throws IllegalStateException.
        if (null != mDownloadContentView
                && mDownloadContentView.getParent() instanceof ViewGroup) {
            ViewGroup decorView = (ViewGroup)mDownloadContentView.getParent();
            decorView.removeView(mDownloadContentView);
        }
        // Inflation and listener binding happen only once; later onCreate calls reuse the same
        // views, so the layout choice is fixed at first creation.
        if (null == mDownloadContentView) {
            mDownloadContentView = LayoutInflater.from(getContext()).inflate(layout, null);
            TextView tvShareWeb = mDownloadContentView.findViewById(R.id.tv_share_web);
            //Capture share to web content
            String shareWebContent = String.format(Utility.getResString(GlobalApplication.getInstance().isCaptureSalesOn() ?
                            com.mcu.bralerex.R.string.capture_video_share_description :
                            com.mcu.bralerex.R.string.capture_video_share_description_no_gift),
                    AppClient.getAppName());
            tvShareWeb.setText(shareWebContent);

            mProgressBar = mDownloadContentView.findViewById(R.id.progress_bar);
            mDownloadStateTv = mDownloadContentView.findViewById(R.id.state_tv);
            mDownloadFileNameTv = mDownloadContentView.findViewById(R.id.name_tv);
            mDismissBtn = mDownloadContentView.findViewById(R.id.left_btn);
            mShareCard = mDownloadContentView.findViewById(R.id.card_share);
            mShareCardWeb = mDownloadContentView.findViewById(R.id.card_share_web);
            mRetryBtn = mDownloadContentView.findViewById(R.id.right_btn);
            mBtnCenterDivider = mDownloadContentView.findViewById(R.id.btn_center_divider);
            mBottomBtnLayout = mDownloadContentView.findViewById(R.id.bottom_btn_layout);

            // The right button acts as OK (just dismiss) after success and as retry in any other
            // state.
            mRetryBtn.setOnClickListener(v ->{
                if (DOWNLOAD_SUCCEEDED == mState) {
                    dismiss();
                } else {
                    if (null != mOnRetryListener){
                        mOnRetryListener.onRetry();
                    }
                }
            });

            // The left button opens the file through the callback after success and otherwise only
            // closes the dialog.
            mDismissBtn.setOnClickListener(v ->{
                if (DOWNLOAD_SUCCEEDED == mState) {
                    if (null != callback){
                        callback.onViewFileClick();
                    }
                    dismiss();
                } else {
                    dismiss();
                }
            });

            // Both share buttons do nothing, and the dialog stays open, when no callback is set.
            mDownloadContentView.findViewById(R.id.btn_share_2).setOnClickListener(v -> {
                if (null != callback){
                    callback.onShareToWebClick();
                    dismiss();
                }
            });

            mDownloadContentView.findViewById(R.id.share).setOnClickListener(v -> {
                if (null != callback){
                    callback.onShareToOthers();
                    dismiss();
                }
            });
        }
        setContentView(mDownloadContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back presses and outside taps cannot close it; only the buttons or a dismiss call can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mIsCreated = true;
        Log.d(this.getClass().getName(), "test (onCreate) --- ");
        // The stored update is posted rather than run inline, so it runs after onCreate returns;
        // clearing it stops it from being replayed on a later onCreate.
        if (null != mRunnableAfterCreated){
            Log.d(this.getClass().getName(), "test (onCreate) --- null != mRunnableAfterCreated");
            new Handler().post(mRunnableAfterCreated);
            mRunnableAfterCreated = null;
        }
    }

    public void show(@DownloadUiMode int state,CharSequence message){
        if (!isShowing()){
            Log.d(this.getClass().getName(), "test (realShow) --- show();");
            // Shows the dialog first, so that creation can happen before the state is applied.
            show();
        }
        Log.d(this.getClass().getName(), "test (show) --- downloadState , message= " + state + message);
        if (!mIsCreated){
            mRunnableAfterCreated = () -> realShow(state,message);
        }else {
            Log.d(this.getClass().getName(), "test (show) --- realShow(downloadState, message);");
            realShow(state,message);
        }
    }

    private void realShow(@DownloadUiMode int state,CharSequence message){
        mState = state;
        mShareCard.setVisibility(DOWNLOAD_SUCCEEDED == state ? View.VISIBLE : View.GONE);
        // The web share card appears only after success, when the app name matches a fixed name
        // ignoring case, and when Utility.isHighQuality accepts the path given through setPath.
        mShareCardWeb.setVisibility(DOWNLOAD_SUCCEEDED == state && AppClient.getAppName().equalsIgnoreCase("bralerex") && Utility.isHighQuality(mPath) ? View.VISIBLE : View.GONE);
        // Failed: both buttons and the divider are shown as Retry and Cancel, and the bar gets the
        // failure drawable.
        if (DOWNLOAD_FAILED == state){
            mBottomBtnLayout.setVisibility(View.VISIBLE);
            mDismissBtn.setVisibility(View.VISIBLE);
            mBtnCenterDivider.setVisibility(View.VISIBLE);
            mRetryBtn.setVisibility(View.VISIBLE);
            mRetryBtn.setText(com.mcu.bralerex.R.string.common_dialog_retry_button);
            mDismissBtn.setText(com.mcu.bralerex.R.string.common_dialog_cancel_button);
            mDownloadStateTv.setText(com.mcu.bralerex.R.string.common_view_download_failed);
            mProgressBar.setProgressDrawable(getContext().getResources().getDrawable(com.mcu.bralerex.R.drawable.downloaddialog_progressbar_fail));
        }else if(DOWNLOADING == state){
            mBottomBtnLayout.setVisibility(View.GONE);
            mProgressBar.setProgressDrawable(getContext().getResources().getDrawable(com.mcu.bralerex.R.drawable.downloaddialog_progressbar));
            setProgress(0);
        }else {
            mBottomBtnLayout.setVisibility(View.VISIBLE);
            mDismissBtn.setVisibility(View.VISIBLE);
            mBtnCenterDivider.setVisibility(View.GONE);
            mRetryBtn.setVisibility(View.VISIBLE);
            mDismissBtn.setText(com.mcu.bralerex.R.string.common_view_video);
            mRetryBtn.setText(com.mcu.bralerex.R.string.common_dialog_ok_button);
            mDownloadStateTv.setText(com.mcu.bralerex.R.string.remote_playback_download_dialog_downloaded);
            mProgressBar.setProgressDrawable(getContext().getResources().getDrawable(com.mcu.bralerex.R.drawable.downloaddialog_progressbar));
        }
        mDownloadFileNameTv.setText(message);
    }

    public void setProgress(int progress) {
        // Does nothing until onCreate has found the views. Example: 42 sets the bar to 42 and the
        // text to the downloading label followed by " 42%".
        if (null != mDownloadStateTv && null != mProgressBar) {
            mDownloadStateTv.setText(Utility.getResString(com.mcu.bralerex.R.string.common_Downloading) +
                    " " + progress + "%");
            mProgressBar.setProgress(progress);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.mOnRetryListener = onRetryListener;
    }

    public void setPath(String path) {
        // Only read by realShow to decide whether the web share card is shown, so it must be set
        // before a success state.
        this.mPath = path;
    }
}
