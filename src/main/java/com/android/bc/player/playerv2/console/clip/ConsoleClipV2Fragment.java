/*
 * Runs the live crop (clip) console. When the fragment becomes visible it registers an observer
 * with the clip controller taken from the view model, starts the controller and its crop action,
 * and decodes a snapshot image on the device's thread to use as the crop view's background.
 * Controller callbacks are moved onto the UI handler: state changes become a view mode that
 * switches the loading, failure, not-supported and crop views, and info changes push the channel's
 * crop config into the crop view. Edits made in the crop view return through the delegate methods
 * and go to the controller, debounced while a drag is in progress.
 */
package com.android.bc.player.playerv2.console.clip;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_CROP_CFG_BEAN;
import com.android.bc.component.DemonstrateDialog;
import com.android.bc.devicemanager.Channel;
import com.android.bc.jna.BC_CROP_CFG;
import com.android.bc.player.playerv2.console.ConsoleFragment;
import com.android.bc.player.playerv2.state.PlayerConsoleModeState;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;

public class ConsoleClipV2Fragment extends ConsoleFragment implements LiveCropV2View.ICropViewDelegate {
    private static final String TAG = "ConsoleClipFragment";

    /**
     * Assigned in onActivityCreated, so every lifecycle and click path below depends on that call
     * having run first.
     */
    private ClipV2Controller mClipController;
    /**
     * One observer instance, so add and delete in the visible, invisible, cancel and destroy paths
     * all refer to the same object.
     */
    private ClipV2Controller.ClipObserver mClipObserver = new ClipObserver();

    //views
    private LiveCropV2View mCropView;
    private View mCancelButton;
    private View mNotSupportView;
    private View mLoadDataLayout;
    private LoadDataView mLoadDataView;
    private View mIvUninitialized;

    private Handler mUIHandler;
    /**
     * Holds the pending delayed update from cropInfoChanging so that a later call can cancel it.
     */
    private Runnable mCropInfoChangeRunnable;
    private DemonstrateDialog mTipDialog;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_console_clip_full;
    }

    enum VIEW_MODE {
        DEFAULT,
        LOADING,
        LOAD_SUCCEED,
        LOAD_FAILED,
        NOT_SUPPORT
    }
    /**
     * Starts at DEFAULT, which setViewMode uses to delay the loading indicator only for the first
     * load.
     */
    private VIEW_MODE mViewMode = VIEW_MODE.DEFAULT;

    private int stream;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mClipController = getViewModel().getMPreviewV2Controller().getMClipV2Controller();

        // findViews must run before initViews, which attaches listeners to the views it finds.
        findViews();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removes the observer here, which covers the case where the fragment is destroyed
        // without first becoming invisible.
        mClipController.deleteObserver(mClipObserver);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        stream = getViewModel().getStreamType();

        // The observer is added before start so that it can receive any notification the
        // controller raises while starting.
        mClipController.addObserver(mClipObserver);
        mClipController.start();
        mClipController.startCropAction();

        updateBackground();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        mClipController.stop();
        mClipController.deleteObserver(mClipObserver);
        mClipController.stopCropAction();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The tip is only wanted in portrait, so turning to landscape dismisses any open dialog.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideTip();
        } else {
            showTip();
        }
    }

    private void findViews() {
        View view = getView();

        // A Handler built without a Looper binds to the calling thread, which is the main thread
        // here because this runs from onActivityCreated.
        mUIHandler = new Handler();
        mNotSupportView = view.findViewById(R.id.clip_not_support_view);
        mLoadDataLayout = view.findViewById(R.id.live_crop_load_layout);
        mCancelButton = view.findViewById(R.id.cancel_button);
        mCropView = view.findViewById(R.id.live_crop_view);
        mLoadDataView = view.findViewById(R.id.clip_load_view);
        mIvUninitialized = view.findViewById(R.id.iv_uninitialized);
    }

    private void initViews() {
        mCropView.setDelegate(this);

        // Retry asks the controller for the crop info again and restarts the crop stream.
        mLoadDataView.setRetryListener(v -> {
            mClipController.cropGetAction();
            mClipController.startCropStreamAction();
        });

        // Returns to the LIVE console and repeats the teardown done in onFragmentInVisible.
        mCancelButton.setOnClickListener((View.OnClickListener) v -> {
            getViewModel().selectConsole(PlayerConsoleModeState.LIVE);
            mClipController.stop();
            mClipController.deleteObserver(mClipObserver);
            mClipController.stopCropAction();
            setViewMode(VIEW_MODE.LOAD_FAILED);
            hideTip();
        });
    }

    @Override
    public boolean canChangeCropSize() {
        Channel currChannel = getViewModel().getChannel();
        if (currChannel == null) {
            return false;
        }

        // Only the lowest bit of iVersion is tested: iVersion 3 gives 3 & 1 = 1, so resizing is
        // allowed, while 2 gives 0, so it is not. A null channel also returns false.
        return (1 == (((BC_CROP_CFG)currChannel.getChannelBean().getCropConfig().origin).iVersion & 1));
    }

    @Override
    public void cropInfoDidChanged(int topLeftX, int topLeftY, int width, int height,
                                   int mainStreamWidth, int mainStreamHeight) {
        // Drops any debounced update still pending from dragging, so that stale values cannot
        // reach the controller after the final ones.
        if (mCropInfoChangeRunnable != null) {
            mUIHandler.removeCallbacks(mCropInfoChangeRunnable);
            mCropInfoChangeRunnable = null;
        }
        mUIHandler.post((Runnable) () ->
                mClipController.setCropInfo(topLeftX, topLeftY, width, height, mainStreamWidth, mainStreamHeight));
    }

    @Override
    public void cropInfoChanging(int topLeftX, int topLeftY, int width, int height,
                                 int mainStreamWidth, int mainStreamHeight) {
        // Debounce: each call replaces the pending runnable, so setCropInfo is only sent after 500
        // ms pass with no further change. Calls at 0, 200 and 400 ms result in a single send at
        // about 900 ms.
        if (mCropInfoChangeRunnable != null) {
            mUIHandler.removeCallbacks(mCropInfoChangeRunnable);
            mCropInfoChangeRunnable = null;
        }
        mCropInfoChangeRunnable = (Runnable) () ->
                mClipController.setCropInfo(topLeftX, topLeftY, width, height, mainStreamWidth, mainStreamHeight);
        mUIHandler.postDelayed(mCropInfoChangeRunnable, 500);
    }

    private class ClipObserver extends ClipV2Controller.ClipObserver {

        @Override
        public void onClipStateChanged() {
            // The mapping runs on the UI handler because it changes view visibility. Any state not
            // listed is shown as LOAD_FAILED.
            mUIHandler.post(() -> {
                ClipV2Controller.CLIP_STATE state = mClipController.getClipState();

                switch (state) {
                    case NOT_SUPPORT:
                        setViewMode(VIEW_MODE.NOT_SUPPORT);
                        break;
                    case LOADING:
                        setViewMode(VIEW_MODE.LOADING);
                        break;
                    case LOAD_SUCCEED:
                        setViewMode(VIEW_MODE.LOAD_SUCCEED);
                        break;
                    case LOAD_FAILED:
                        setViewMode(VIEW_MODE.LOAD_FAILED);
                        break;
                    default:
                        setViewMode(VIEW_MODE.LOAD_FAILED);
                        break;
                }
            });
        }

        @Override
        public void onClipInfoChanged() {
            BC_CROP_CFG_BEAN cropConfigBean;
            Channel channel = getViewModel().getChannel();
            if (channel == null) {
                return;
            }
            cropConfigBean = channel.getChannelBean().getCropConfig();
            // The config fields are read when the runnable runs, not when it is posted. The main
            // stream size is passed as the image size and the sub stream size as the screen size.
            mUIHandler.post((Runnable) () -> setCropInfo(
                    ((BC_CROP_CFG)cropConfigBean.origin).iMainStreamWidth,
                    ((BC_CROP_CFG)cropConfigBean.origin).iMainStreamHeight,
                    ((BC_CROP_CFG)cropConfigBean.origin).iTopLeftX,
                    ((BC_CROP_CFG)cropConfigBean.origin).iTopLeftY,
                    ((BC_CROP_CFG)cropConfigBean.origin).iCropWidth,
                    ((BC_CROP_CFG)cropConfigBean.origin).iCropHeight,
                    ((BC_CROP_CFG)cropConfigBean.origin).iSubStreamWidth,
                    ((BC_CROP_CFG)cropConfigBean.origin).iSubStreamHeight));
        }

        @Override
        public void onClipBackgroundChanged() {
            // Needs no posting here, because updateBackground does its own thread switching.
            updateBackground();
        }
    }

    private void setBackgroundBitmap(Bitmap bitmap) {
        mCropView.setBackgroundBitmap(bitmap);
    }
    /**
     * The argument order differs from the delegate callbacks: the image size comes first and the
     * crop rectangle follows it.
     */
    public void setCropInfo(int imageWidth, int imageHeight,
                            int topLeftX, int topLeftY, int width, int height,
                            int screenWidth, int screenHeight) {
        mCropView.setCropInfo(imageWidth, imageHeight,
                topLeftX, topLeftY, width, height,
                screenWidth, screenHeight);
    }

    private void showTip() {
        // The dialog appears only in portrait, only after a successful load, and only while the
        // stored shown-flag is false; the flag defaults to false.
        if (Utility.getIsLandscape()) {
            return;
        }

        if (VIEW_MODE.LOAD_SUCCEED != mViewMode) {
            return;
        }

        if (!(boolean) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_IS_CLIP_TIP_SHOWN", false) &&
                getContext() != null) {
            // Dismisses any dialog that is already open, so that only one is ever held.
            hideTip();
            mTipDialog = new DemonstrateDialog(getContext(), 1);
            mTipDialog.show();
        } else {
            mTipDialog = null;
        }
    }

    private void hideTip() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
    }

    private void updateBackground() {
        Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }

        // The file lookup and decode run through the device's post, and only the finished bitmap
        // is posted back to the UI handler. A null or empty path, or a failed decode, logs an
        // error and leaves the current background as it is.
        channel.getDevice().post(() -> {
            String path = mClipController.getCropSnapPathForChannel(channel);
            if (path == null ||
                    path.isEmpty()) {
                Utility.showErrorTag();
                return;
            }

            BitmapFactory.Options option = new BitmapFactory.Options();
            // False requests a full pixel decode rather than a read of the size alone.
            option.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(path, option);
            if (bmp == null) {
                Utility.showErrorTag(TAG, "BitmapFactory.decodeFile failed --- " + path);
                return;
            }

            mUIHandler.post((Runnable) () -> setBackgroundBitmap(bmp));
        });
    }

    private void setViewMode(VIEW_MODE mode) {
        Channel channel = getViewModel().getChannel();
        // An uninitialized device overrides every mode: only its icon is shown, and mViewMode is
        // left unchanged because of the early return.
        if (channel != null &&
                channel.getDevice().getIsUninitialized()) {
            mIvUninitialized.setVisibility(View.VISIBLE);
            mLoadDataLayout.setVisibility(View.GONE);
            mCropView.setVisibility(View.GONE);
            mNotSupportView.setVisibility(View.GONE);
            return;
        } else {
            mIvUninitialized.setVisibility(View.GONE);
        }

        if (VIEW_MODE.LOADING == mode) {
            mLoadDataLayout.setVisibility(View.VISIBLE);
            // On the first load from DEFAULT the indicator waits 1000 ms and is shown only if the
            // mode is still LOADING at that point, so quick loads never flash it. Later loads show
            // it at once.
            if (mViewMode == VIEW_MODE.DEFAULT) {
                //display loading view after 1 second
                mUIHandler.postDelayed(() -> {
                    if (mViewMode != VIEW_MODE.LOADING) {
                        return;
                    }
                    mLoadDataView.setVisibility(View.VISIBLE);
                    mLoadDataView.setLoading(com.mcu.bralerex.R.string.live_page_toolbar_clip_accessing_info);
                }, 1000);
            } else {
                mLoadDataView.setVisibility(View.VISIBLE);
                mLoadDataView.setLoading(com.mcu.bralerex.R.string.live_page_toolbar_clip_accessing_info);
            }
        } else if (VIEW_MODE.LOAD_FAILED == mode) {
            mLoadDataLayout.setVisibility(View.VISIBLE);
            mLoadDataView.setVisibility(View.VISIBLE);
            mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.live_page_toolbar_clip_access_info_failed);
        } else {
            mLoadDataLayout.setVisibility(View.GONE);
        }

        // Outside LOAD_SUCCEED the crop view is INVISIBLE rather than GONE, so it keeps its layout
        // space.
        mCropView.setVisibility((VIEW_MODE.LOAD_SUCCEED == mode) ? View.VISIBLE : View.INVISIBLE);
        mNotSupportView.setVisibility((VIEW_MODE.NOT_SUPPORT == mode) ? View.VISIBLE : View.GONE);
        // Assigned before showTip, because showTip checks mViewMode for LOAD_SUCCEED.
        mViewMode = mode;

        if (VIEW_MODE.LOAD_SUCCEED == mode) {
            showTip();
        }
    }
}
