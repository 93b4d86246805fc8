/*
 * Full-screen, non-cancelable dialog that reports a cloud file download in one of three modes:
 * downloading, failed or succeeded. Callers pass a mode and a file name to show. If the content
 * view is not built yet, that update is stored and posted by onCreate; otherwise realShow applies
 * it at once. realShow records the mode in mState, which the two bottom buttons read on click to
 * choose between retry, dismiss and view-file, while setProgress updates the bar only once the
 * views exist. On success it also reveals share cards wired to Callback.
 */
package com.android.bc.CloudStorage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadDialog extends Dialog {
    /**
     * Values for the DownloadUiMode parameters; realShow treats any value other than DOWNLOADING
     * and DOWNLOAD_FAILED as success.
     */
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOAD_FAILED = 2;
    public static final int DOWNLOAD_SUCCEEDED = 3;

    /**
     * Source-only marker annotation with no members; it only documents that an int parameter takes
     * one of the constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadUiMode {
        // Empty
    }

    /**
     * Cast from the constructor's context, so every constructor requires a BaseActivity; it is
     * used to report the success event.
     */
    private final BaseActivity mActivity;
    private View mShareCardWeb;

    private LinearLayout mBottomBtnLayout;

    private boolean mIsCreated;
    private Button mDismissBtn;
    private Button mRetryBtn;
    private ProgressBar mProgressBar;
    private TextView mDownloadStateTv;
    private TextView mDownloadFileNameTv;
    private View mShareCard;
    private View mDownloadContentView;
    /**
     * A single pending realShow call held until onCreate; a second show before creation replaces
     * the first.
     */
    private Runnable mRunnableAfterCreated;
    private OnRetryListener mOnRetryListener;
    private Callback callback;
    private int mState;
    private View mBtnCenterDivider;
    private String mPath = "";
    /**
     * Selects the landscape layout in onCreate; only the constructor taking a boolean sets it.
     */
    private boolean mIsland = false;

    public DownloadDialog(Context context) {
        super(context);
        mActivity = (BaseActivity) context;
    }

    public DownloadDialog(Context context, int themeId) {
        super(context, themeId);
        mActivity = (BaseActivity) context;
    }
    public DownloadDialog(Context context, boolean island) {
        super(context);
        mActivity = (BaseActivity) context;
        mIsland = island;
    }

    protected DownloadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mActivity = (BaseActivity) context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean getIsland() {
        return mIsland;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView below, because Android rejects window
        // features requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        int resourceId = !mIsland ? R.layout.download_cloud_file_dialog_layout : R.layout.download_cloud_file_dialog_layout_land;
        // The inflated view is reused if onCreate runs again, so it is first detached from its old
        // parent, since adding a view that still has a parent throws.
        if (mDownloadContentView != null && mDownloadContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mDownloadContentView.getParent()).removeView(mDownloadContentView);
        }

        if (mDownloadContentView == null) {
            mDownloadContentView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            TextView shareDescription = mDownloadContentView.findViewById(R.id.tv_share_web);
            String description = Utility.getResString(GlobalApplication.getInstance().isCaptureSalesOn() ? R.string.capture_video_share_description : R.string.capture_video_share_description_no_gift);
            shareDescription.setText(String.format(description, AppClient.getAppName()));

            mProgressBar = mDownloadContentView.findViewById(R.id.progress_bar);
            mDownloadStateTv = mDownloadContentView.findViewById(R.id.state_tv);
            mDownloadFileNameTv = mDownloadContentView.findViewById(R.id.name_tv);
            mDismissBtn = mDownloadContentView.findViewById(R.id.left_btn);
            mShareCard = mDownloadContentView.findViewById(R.id.card_share);
            mShareCardWeb = mDownloadContentView.findViewById(R.id.card_share_web);
            mRetryBtn = mDownloadContentView.findViewById(R.id.right_btn);
            mBtnCenterDivider = mDownloadContentView.findViewById(R.id.btn_center_divider);
            mBottomBtnLayout = mDownloadContentView.findViewById(R.id.bottom_btn_layout);

            // The right button acts as OK after success and as retry otherwise; with no retry
            // listener, a tap in the failed state does nothing.
            mRetryBtn.setOnClickListener(v -> {
                if (mState == DOWNLOAD_SUCCEEDED) {
                    dismiss();
                } else if (mOnRetryListener != null) {
                    mOnRetryListener.onRetry();
                }
            });

            // The left button opens the file only after success and only when a callback is set;
            // in every case it closes the dialog.
            mDismissBtn.setOnClickListener(v -> {
                if (mState == DOWNLOAD_SUCCEEDED && callback != null) {
                    callback.onViewFileClick();
                    dismiss();
                } else {
                    dismiss();
                }
            });

            // Both share actions are ignored, and the dialog stays open, when no callback is set.
            mDownloadContentView.findViewById(R.id.btn_share_2).setOnClickListener(v -> {
                if (callback != null) {
                    callback.onShareToWebClick();
                    dismiss();
                }
            });
            mDownloadContentView.findViewById(R.id.share).setOnClickListener(v -> {
                if (callback != null) {
                    callback.onShareToOthers();
                    dismiss();
                }
            });
        }

        setContentView(mDownloadContentView);

        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // With cancel and outside touch disabled, the dialog closes only through its buttons or
        // code. In the downloading mode the button row is hidden.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mIsCreated = true;
        Log.d(getClass().getName(), "test (onCreate) --- ");
        if (null != mRunnableAfterCreated) {
            Log.d(getClass().getName(), "test (onCreate) --- null != mRunnableAfterCreated");
            // Posted rather than run directly, so the deferred update runs after onCreate returns;
            // the field is cleared so it runs only once.
            new Handler().post(mRunnableAfterCreated);
            mRunnableAfterCreated = null;
        }
    }

    public interface Callback {
        void onViewFileClick();

        void onShareToWebClick();

        void onShareToOthers();
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    public void show(@DownloadUiMode int downloadUiMode, CharSequence strToShow) {
        // super.show is called only when the dialog is not already showing, so repeated calls just
        // switch the mode and text.
        if (!isShowing()) {
            Log.d(getClass().getName(), "test (realShow) --- show();");
            super.show();
        }
        Log.d(getClass().getName(), "test (show) --- downloadState , message= " + downloadUiMode + strToShow);
        if (!mIsCreated) { // content view is not created yet
            mRunnableAfterCreated = () -> realShow(downloadUiMode, strToShow);
        } else {
            Log.d(getClass().getName(), "test (show) --- realShow(downloadState, message);");
            realShow(downloadUiMode, strToShow);
        }
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    private void realShow(@DownloadUiMode int downloadUiMode, CharSequence strFileName) {
        mState = downloadUiMode;
        mShareCard.setVisibility(DOWNLOAD_SUCCEEDED == downloadUiMode ? View.VISIBLE : View.GONE);
        // The web share card needs success, a specific app name and a path accepted by
        // Utility.isHighQuality, so setPath must come before show for the card to appear.
        mShareCardWeb.setVisibility(DOWNLOAD_SUCCEEDED == downloadUiMode
                && AppClient.getAppName().equalsIgnoreCase("bralerex")
                && Utility.isHighQuality(mPath) ? View.VISIBLE : View.GONE);

        if (DOWNLOAD_FAILED == downloadUiMode) {
            mBottomBtnLayout.setVisibility(View.VISIBLE);
            mDismissBtn.setVisibility(View.VISIBLE);
            mBtnCenterDivider.setVisibility(View.VISIBLE);
            mRetryBtn.setVisibility(View.VISIBLE);
            mRetryBtn.setText(R.string.common_dialog_retry_button);
            mDismissBtn.setText(R.string.common_dialog_cancel_button);
            mDownloadStateTv.setText(R.string.common_view_download_failed);
            mProgressBar.setProgressDrawable(getContext().getResources().
                    getDrawable(R.drawable.downloaddialog_progressbar_fail));
        } else if (DOWNLOADING == downloadUiMode) {
            mBottomBtnLayout.setVisibility(View.GONE);
            mProgressBar.setProgressDrawable(getContext().getResources().
                    getDrawable(R.drawable.downloaddialog_progressbar));
            // Each switch into the downloading mode resets the bar and the label to 0%.
            setProgress(0);
        } else {
            mBottomBtnLayout.setVisibility(View.VISIBLE);
            mDismissBtn.setVisibility(View.VISIBLE);
            mBtnCenterDivider.setVisibility(View.GONE);
            mRetryBtn.setVisibility(View.VISIBLE);
            mDismissBtn.setText(R.string.common_view_video);
            mRetryBtn.setText(R.string.common_dialog_ok_button);
            mDownloadStateTv.setText(R.string.remote_playback_download_dialog_downloaded);
            mProgressBar.setProgressDrawable(getContext().getResources().
                    getDrawable(R.drawable.downloaddialog_progressbar));
            mActivity.reportEvent("Cloud", "cloudDownloadShowShare");
        }
        mDownloadFileNameTv.setText(strFileName);

    }

    public void setProgress(int progress) {
        // Does nothing until onCreate has bound the views. For example, progress 45 sets the bar
        // to 45 and the label to the downloading string followed by " 45%".
        if (mDownloadStateTv != null && mProgressBar != null) {
            mDownloadStateTv.setText(Utility.getResString(R.string.common_Downloading) + " " + progress + "%");
            mProgressBar.setProgress(progress);
        }
    }
}
