/*
 * Drives the crop ("clip") page of the player console: a crop view over a snapshot background lets
 * the user drag a rectangle, which is passed to ClipController. Becoming visible registers an
 * observer and starts the controller and its crop action; becoming hidden reverses that and puts
 * the UI in the failed mode. Observer callbacks are moved onto a main-thread Handler and mapped to
 * a VIEW_MODE that chooses which layouts show. Rectangle updates during dragging are debounced,
 * while a finished drag is applied at once. A first-use tip dialog appears only in portrait after
 * a successful load.
 */
package com.android.bc.player.consolefragment;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_CROP_CFG_BEAN;
import com.android.bc.component.DemonstrateDialog;
import com.android.bc.component.LiveCropView;
import com.android.bc.devicemanager.Channel;
import com.android.bc.jna.BC_CROP_CFG;
import com.android.bc.player.consolefragment.flow.ConsolePage;
import com.android.bc.player.consolefragment.flow.ConsolePageEnum;
import com.android.bc.realplay.ClipController;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;

public class ConsoleClipFragment extends ConsoleFragment implements LiveCropView.ICropViewDelegate {
    private static final String TAG = "ConsoleClipFragment";

    private View mLoadDataLayout;

    private View mCancelButton;

    private View mNotSupportView;

    private View mIvUninitialized;

    private ClipController mClipController;

    /**
     * One observer instance, added when visible and removed when hidden or destroyed.
     */
    private ClipObserver mClipObserver = new ClipObserver();

    /**
     * Created in findViews, so it belongs to the thread running onActivityCreated; used to run UI
     * work and crop updates there.
     */
    private Handler mUIHandler;

    private LiveCropView mCropView;

    private LoadDataView mLoadDataView;

    /**
     * Last mode applied by setViewMode; starts at DEFAULT, which decides whether the loading
     * indicator is delayed.
     */
    private VIEW_MODE mViewMode = VIEW_MODE.DEFAULT;

    private DemonstrateDialog mTipDialog;

    /**
     * Pending delayed crop update from cropInfoChanging, kept so a newer change can cancel it.
     */
    private Runnable mCropInfoChangeRunnable;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mClipController = getPlayerStateProvider().getClipController();

        findViews();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mClipController.deleteObserver(mClipObserver);
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();

        mClipController.stop();
        mClipController.deleteObserver(mClipObserver);
        mClipController.stopCropAction();

        // Leaves mViewMode non-DEFAULT, so a later LOADING shows its indicator at once instead of
        // after the delay.
        setViewMode(VIEW_MODE.LOAD_FAILED);

        hideTip();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        ConsolePage.INSTANCE.changePage(getLifecycle(), ConsolePageEnum.ZOOM_IN_OUT);

        // The observer is registered before start so that state changes caused by start reach it.
        mClipController.addObserver(mClipObserver);
        mClipController.start();
        mClipController.startCropAction();

        updateBackground();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The tip belongs to portrait only; showTip also checks the load state itself.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideTip();
        } else {
            showTip();
        }
    }

    private void findViews() {
        View rootView = getView();

        mUIHandler = new Handler();

        mNotSupportView = rootView.findViewById(R.id.clip_not_support_view);
        mLoadDataLayout = rootView.findViewById(R.id.live_crop_load_layout);
        mCancelButton = rootView.findViewById(R.id.cancel_button);
        mCropView = rootView.findViewById(R.id.live_crop_view);
        mLoadDataView = rootView.findViewById(R.id.clip_load_view);
        mIvUninitialized = rootView.findViewById(R.id.iv_uninitialized);
    }

    private void initViews() {
        mCropView.setDelegate(this);
        // Retry fetches the crop configuration again and restarts the crop stream.
        mLoadDataView.setRetryListener((View view) -> {
            mClipController.cropGetAction();
            mClipController.startCropStreamAction();
        });
        mCancelButton.setOnClickListener((View view) -> {
            getPlayerStateProvider().gotoLive();
        });
    }

    /**
     * Resizing is allowed only when bit 0 of the crop config version is set: version 3 gives 3 & 1
     * = 1, true; version 2 gives 0, false.
     */
    @Override
    public boolean canChangeCropSize() {
        Channel channel = getPlayerChannelProvider().getCurrentChannel();
        if (channel == null) {
            return false;
        }
        BC_CROP_CFG_BEAN beanCfg =  channel.getChannelBean().getCropConfig();
        BC_CROP_CFG cfg = (BC_CROP_CFG) beanCfg.origin;
        return 0x01 == (cfg.iVersion & 0x01);
    }

    @Override
    public void cropInfoDidChanged(int mainStreamWidth, int mainStreamHeight, int topLeftX, int topLeftY, int cropWidth, int cropHeight) {
        if (this.mCropInfoChangeRunnable != null) {
            mUIHandler.removeCallbacks(this.mCropInfoChangeRunnable);
            this.mCropInfoChangeRunnable = null;
        }
        mUIHandler.post(() -> {
            mClipController.setCropInfo(mainStreamWidth, mainStreamHeight, topLeftX, topLeftY, cropWidth, cropHeight);
        });
    }

    @Override
    public void cropInfoChanging(int mainStreamWidth, int mainStreamHeight, int topLeftX, int topLeftY, int cropWidth, int cropHeight) {
        if (this.mCropInfoChangeRunnable != null) {
            mUIHandler.removeCallbacks(this.mCropInfoChangeRunnable);
            this.mCropInfoChangeRunnable = null;
        }
        this.mCropInfoChangeRunnable = () -> {
            mClipController.setCropInfo(mainStreamWidth, mainStreamHeight, topLeftX, topLeftY, cropWidth, cropHeight);
        };
        mUIHandler.postDelayed(this.mCropInfoChangeRunnable, 500);
    }

    private void setBackgroundBitmap(Bitmap bitmap) {
        mCropView.setBackgroundBitmap(bitmap);
    }

    /**
     * Also passes the sub-stream size, which the crop view receives alongside the main-stream
     * rectangle.
     */
    public void setCropInfo(int mainStreamWidth, int mainStreamHeight, int topLeftX, int topLeftY, int cropWidth, int cropHeight, int subStreamWidth, int subStreamHeight) {
        mCropView.setCropInfo(mainStreamWidth, mainStreamHeight, topLeftX, topLeftY, cropWidth, cropHeight, subStreamWidth, subStreamHeight);
    }

    enum VIEW_MODE {
        DEFAULT,
        LOADING,
        LOAD_SUCCEED,
        LOAD_FAILED,
        NOT_SUPPORT;
    }

    /**
     * Shows nothing in landscape or unless the last load succeeded; the saved flag defaults to
     * false, so the dialog appears until something stores true. Any dialog already open is
     * dismissed first, so only one is kept.
     */
    private void showTip() {
        if (Utility.getIsLandscape()) {
            return;
        }
        if (VIEW_MODE.LOAD_SUCCEED != mViewMode) {
            return;
        }
        boolean isClipTipShown = (boolean) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_IS_CLIP_TIP_SHOWN", false);
        if (!isClipTipShown) {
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
        Channel channel = getPlayerChannelProvider().getCurrentChannel();
        if (channel == null) {
            return;
        }
        // Decodes the snapshot inside the device's posted task, then hands the bitmap to the UI
        // handler. A null or empty path, or a failed decode, only logs and leaves the old
        // background.
        channel.getDevice().post(() -> {
            String cropSnapPath = mClipController.getCropSnapPathForChannel(channel);
            if (cropSnapPath != null && !cropSnapPath.isEmpty()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(cropSnapPath, options);
                if (bitmap == null) {
                    Utility.showErrorTag(TAG, "BitmapFactory.decodeFile failed --- " + cropSnapPath);
                    return;
                }
                mUIHandler.post(() -> {
                    setBackgroundBitmap(bitmap);
                });
            } else {
                Utility.showErrorTag();
            }
        });
    }

    /**
     * A device that is not initialised overrides every mode: only its image is shown and mViewMode
     * is left unchanged. NOT_SUPPORT switches back to live but still updates the views below.
     */
    private void setViewMode(VIEW_MODE op) {
        Channel channel = getPlayerChannelProvider().getCurrentChannel();
        if (channel != null && channel.getDevice().getIsUninitialized()) {
            mIvUninitialized.setVisibility(View.VISIBLE);
            mLoadDataLayout.setVisibility(View.GONE);
            mCropView.setVisibility(View.GONE);
            mNotSupportView.setVisibility(View.GONE);
            return;
        } else {
            mIvUninitialized.setVisibility(View.GONE);
        }

        // 根据不同状态设置对应的UI显示
        if (VIEW_MODE.NOT_SUPPORT == op) {
            getPlayerStateProvider().gotoLive();
        }
        if (VIEW_MODE.LOADING == op) {
            mLoadDataLayout.setVisibility(View.VISIBLE);
            // Coming from DEFAULT the loading view waits one second and appears only if the mode
            // is still LOADING, so quick loads never flash it.
            if (mViewMode == VIEW_MODE.DEFAULT) {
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
        } else if (VIEW_MODE.LOAD_FAILED == op) {
            mLoadDataLayout.setVisibility(View.VISIBLE);
            mLoadDataView.setVisibility(View.VISIBLE);
            mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.live_page_toolbar_clip_access_info_failed);
        } else {
            mLoadDataLayout.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the crop view's layout space while it is hidden.
        mCropView.setVisibility((op == VIEW_MODE.LOAD_SUCCEED) ? View.VISIBLE : View.INVISIBLE);
        mNotSupportView.setVisibility((op == VIEW_MODE.NOT_SUPPORT) ? View.VISIBLE : View.GONE);
        // Stored before showTip, which checks that mViewMode is LOAD_SUCCEED.
        this.mViewMode = op;

        if (VIEW_MODE.LOAD_SUCCEED == op) {
            showTip();
        }
    }

    @Override
    int getLayoutID() {
        return R.layout.preview_crop_page;
    }

    /**
     * Forwards controller events to the page; states are mapped on the UI thread, and any unknown
     * state counts as a failed load.
     */
    private class ClipObserver extends ClipController.ClipObserver {
        @Override
        public void onClipStateChanged() {
            mUIHandler.post(() -> {
                ClipController.CLIP_STATE status = mClipController.getClipState();
                switch (status) {
                    case LOADING:
                        setViewMode(VIEW_MODE.LOADING);
                        break;
                    case LOAD_SUCCEED:
                        setViewMode(VIEW_MODE.LOAD_SUCCEED);
                        break;
                    case LOAD_FAILED:
                        setViewMode(VIEW_MODE.LOAD_FAILED);
                        break;
                    case NOT_SUPPORT:
                        setViewMode(VIEW_MODE.NOT_SUPPORT);
                        break;
                    default:
                        setViewMode(VIEW_MODE.LOAD_FAILED);
                }
            });
        }

        @Override
        public void onClipInfoChanged() {
            Channel channel = getPlayerChannelProvider().getCurrentChannel();
            if (channel == null) {
                return;
            }
            BC_CROP_CFG_BEAN beanCfg = channel.getChannelBean().getCropConfig();
            // The config bean is fetched now, but its fields are read when the posted task runs,
            // so values that change in between are the ones applied.
            mUIHandler.post(() -> {
                setCropInfo(((BC_CROP_CFG) beanCfg.origin).iMainStreamWidth, ((BC_CROP_CFG) beanCfg.origin).iMainStreamHeight,
                        ((BC_CROP_CFG) beanCfg.origin).iTopLeftX, ((BC_CROP_CFG) beanCfg.origin).iTopLeftY,
                        ((BC_CROP_CFG) beanCfg.origin).iCropWidth, ((BC_CROP_CFG) beanCfg.origin).iCropHeight,
                        ((BC_CROP_CFG) beanCfg.origin).iSubStreamWidth, ((BC_CROP_CFG) beanCfg.origin).iSubStreamHeight);
            });
        }

        @Override
        public void onClipBackgroundChanged() {
            updateBackground();
        }
    }
}
