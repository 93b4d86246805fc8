/*
 * Runs the spotlight settings screen for the current channel: night-vision mode,
 * turn-on-during-live-view, brightness slider and auto/manual brightness. onViewCreated finds the
 * views, sets up the bar and slider, builds the presenter from the current global device and
 * channel, then loads. A successful load copies the channel's FloodlightInfo into four int fields,
 * and refreshFloodlightView paints the screen from them. Each user change writes one field, shows
 * the nav progress and sends it through the presenter. All six set callbacks stop the progress,
 * reread FloodlightInfo and repaint, so after a failure the screen shows what the channel holds.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BCToast;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.Contract.RemoteFloodlightContract;
import com.android.bc.remoteConfig.Presenter.RemoteFloodlightPresenterImpl;
import com.android.bc.sdkdata.remoteConfig.Floodlight.FloodlightInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;

/**
 * Serves as the presenter's view and also takes clicks and slider events for its own widgets.
 */
public class RemoteFloodlightSettingFragment extends BCFragment implements RemoteFloodlightContract.View,
        View.OnClickListener, BCSeekBar.OnSeekBarChangeListener {

    private static final String TAG = "RemoteFloodlightSettingFragment";
    private RemoteFloodlightContract.Presenter mPresenter;
    private Channel mChannel;
    private LoadDataView mLoadDateView;

    private RelativeLayout mNightModeButton;
    private ImageView imPreviewAuto;
    private TextView mNightVisionModeTxt;
    private BCNavigationBar nav;
    private BCSeekBar mBcSeekBar;
    private ImageView mSpotlightDarkImage;
    private CardView mAdjustBrightnessCard;
    private RelativeLayout mBrightnessLayout;
    private TextView mBrightnessState;
    private RemoteDisplayDialog mBrightnessDialog;

    /**
     * Local copies of FloodlightInfo values, filled by getFloodlightInfo. Click and slider
     * handlers also write them before sending. mNightVisionMode uses 0 to 3, and mAutoBright uses
     * 0 for auto and 1 for manual.
     */
    private int mNightVisionMode;
    private int mAutoByPreview;
    private int mBrightCur;
    private int mAutoBright;

    /**
     * Mirror the selected state of imPreviewAuto: selected means AUTO_BY_PREVIEW_ON.
     */
    private static final int AUTO_BY_PREVIEW_OFF = 0;
    private static final int AUTO_BY_PREVIEW_ON = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.flood_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // findView must run before initView, which uses nav, the load view and the slider. The
        // presenter must exist before loadData calls it.
        super.onViewCreated(view, savedInstanceState);
        // findView
        findView(view);
        // init view
        initView();
        //init presenter
        mPresenter = new RemoteFloodlightPresenterImpl(this,
                GlobalAppManager.getInstance().getCurrentGlDevice(), GlobalAppManager.getInstance().getCurrentGlobalChannel());
        //Load data
        loadData();
        reportEvent("RemoteConfig", "remoteFlashlight");
    }

    @Override
    protected void onFragmentVisible() {
        // reload the floodlight info whenever the page becomes visible again
        loadData();
        super.onFragmentVisible();
    }

    /**
     * Needs mPresenter to be set. The result comes back through loadFloodlightTaskSucceed or
     * loadFloodlightTaskFailed.
     */
    private void loadData() {
        mLoadDateView.setLoading();
        mPresenter.loadData();
    }

    private void initView() {
        nav.setTitle(R.string.common_spotlight);
        nav.hideRightButton();
        nav.setLeftClickListener(view -> onBackPressed());

        // The retry button repeats the full load, including the loading state.
        mLoadDateView.setRetryListener(view -> loadData());

        // Converts a 26 dp roller height to pixels.
        mBcSeekBar.setUnpressedRollerHeight ((int) Utility.dip2px(26));
        mBcSeekBar.setIsMagnifyWhenTouched(false);
        mBcSeekBar.setRollerStyle(1);
        mBcSeekBar.setOnSeekBarChangeListener(this);
    }

    private void findView(View view) {
        // The channel is read once, here. When it is null, the preview and brightness rows keep
        // their layout defaults, and getFloodlightInfo and showBrightnessDialog return early.
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        mLoadDateView = view.findViewById(R.id.remote_floodlight_load_data_view);
        nav = view.findViewById(R.id.nav);
        LinearLayout previewLayout = view.findViewById(R.id.ll_preview);
        View nightModeDividerLine = view.findViewById(R.id.night_mode_divider_line);

        imPreviewAuto = view.findViewById(R.id.im_preview_auto);
        imPreviewAuto.setOnClickListener(RemoteFloodlightSettingFragment.this);
        mNightModeButton = view.findViewById(R.id.night_vision_mode);
        mNightModeButton.setOnClickListener(RemoteFloodlightSettingFragment.this);
        mNightVisionModeTxt = view.findViewById(R.id.night_vision_mode_txt);

        mBcSeekBar = view.findViewById(R.id.light_intensity_seek_bar);
        mSpotlightDarkImage = view.findViewById(R.id.spotlight_dark_image);
        mAdjustBrightnessCard = view.findViewById(R.id.adjust_brightness_card);

        mBrightnessLayout = view.findViewById(R.id.floodlight_brightness_layout);
        mBrightnessLayout.setOnClickListener(RemoteFloodlightSettingFragment.this);
        mBrightnessState = view.findViewById(R.id.floodlight_brightness_state);

        if (mChannel != null) {
            // The live-view row and its divider appear only when the channel supports turning on
            // by preview.
            previewLayout.setVisibility(mChannel.getIsSupportFloodlightAutoByPreview() ? View.VISIBLE : View.GONE);
            nightModeDividerLine.setVisibility(!mChannel.getIsSupportFloodlightAutoByPreview() ? View.GONE : View.VISIBLE);
            initBrightnessUi(mChannel);
        }
    }

    /**
     * Sets the brightness rows from the channel's cached FloodlightInfo before any load finishes.
     * With brightness control, 0 shows the Auto label and hides the slider card, and 1 shows
     * Manual with the card. Any other value hides the mode row but still shows the card. Without
     * brightness control, both are hidden.
     */
    private void initBrightnessUi(Channel channel) {

        if (channel.getIsSupportFloodlightBrightnessCtrl()) {
            if (channel.getChannelRemoteManager().getFloodlightInfo().getAutoBright() == 0) {
                mBrightnessLayout.setVisibility(View.VISIBLE);
                mBrightnessState.setText(Utility.getResString(R.string.common_view_auto));
                mAdjustBrightnessCard.setVisibility(View.GONE);
            } else if (channel.getChannelRemoteManager().getFloodlightInfo().getAutoBright() == 1) {
                mBrightnessLayout.setVisibility(View.VISIBLE);
                mBrightnessState.setText(Utility.getResString(R.string.common_view_manual));
                mAdjustBrightnessCard.setVisibility(View.VISIBLE);
            } else {
                mBrightnessLayout.setVisibility(View.GONE);
                mAdjustBrightnessCard.setVisibility(View.VISIBLE);
            }
        } else {
            mBrightnessLayout.setVisibility(View.GONE);
            mAdjustBrightnessCard.setVisibility(View.GONE);
        }
    }

    /**
     * Night-vision values outside 0 to 3 leave the mode text unchanged. mAutoBright values other
     * than 0 or 1 leave the brightness label and card as they were last set.
     */
    private void refreshFloodlightView() {

        if (mNightVisionMode == 0) {
            mNightVisionModeTxt.setText(Utility.getResString(R.string.common_view_close));
        } else if (mNightVisionMode == 1) {
            mNightVisionModeTxt.setText(Utility.getResString(R.string.common_view_auto));
        } else if (mNightVisionMode == 2) {
            mNightVisionModeTxt.setText(Utility.getResString(R.string.remote_settings_spotlight_page_night_vision_always_on_title));
        } else if (mNightVisionMode == 3) {
            mNightVisionModeTxt.setText(Utility.getResString(R.string.remote_settings_spotlight_page_timing_always_on_title));
        }

        imPreviewAuto.setSelected(mAutoByPreview == AUTO_BY_PREVIEW_ON);
        mBcSeekBar.setProgress(mBrightCur);
        // The dark overlay fades as brightness rises. At 0 the alpha is 255, fully dark. At 50 it
        // is 255 - 127.5, cast to 127. At 100 it is 0.
        mSpotlightDarkImage.setImageAlpha((int) (255 -  (255 / 100.0 * mBrightCur)));
        if (mAutoBright == 0) {
            mBrightnessState.setText(Utility.getResString(R.string.common_view_auto));
            mAdjustBrightnessCard.setVisibility(View.GONE);
        } else if (mAutoBright == 1) {
            mBrightnessState.setText(Utility.getResString(R.string.common_view_manual));
            mAdjustBrightnessCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(RemoteFloodlightContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadFloodlightTaskSucceed() {
        // The fields must be copied from the channel before refreshFloodlightView reads them.
        getFloodlightInfo();
        mLoadDateView.setVisibility(View.GONE);
        mLoadDateView.loadSuccess();
        refreshFloodlightView();
    }

    @Override
    public void loadFloodlightTaskFailed() {
        // Leaves the load view in its failed state, and its retry listener from initView reloads.
        mLoadDateView.setLoadFailedState(R.string.nothing);
        BCToast.showToast(getContext(), R.string.common_failed_to_get_info);
    }

    /**
     * When FloodlightInfo is null, the fields keep their previous values, so the repaint shows the
     * last known state.
     */
    private void getFloodlightInfo() {
        if (mChannel == null) {
            return;
        }

        FloodlightInfo floodlightInfo = mChannel.getChannelRemoteManager().getFloodlightInfo();
        if (floodlightInfo != null) {
            mNightVisionMode = floodlightInfo.getNightVisionMode();
            mAutoByPreview = floodlightInfo.getAutoByPreview();
            mBrightCur = floodlightInfo.getBright().getCur();
            mAutoBright = floodlightInfo.getAutoBright();
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Stops presenter callbacks while the page is hidden. onFragmentVisible starts a new load
        // when it returns.
        mPresenter.removeCallback();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        // The checks are independent ifs that compare the clicked view by identity.
        if (view == mNightModeButton) {
            goToSubFragment(new RemoteFloodlightModeFragment());
        }

        if (imPreviewAuto != null && view == imPreviewAuto) {

            // The new value is the opposite of the current selection. The icon flips at once,
            // before the device answers, and the callback repaints it from FloodlightInfo.
            if (imPreviewAuto.isSelected()){
                mAutoByPreview = AUTO_BY_PREVIEW_OFF;
            } else {
                mAutoByPreview = AUTO_BY_PREVIEW_ON;
            }
            view.setSelected(!view.isSelected());
            // The event name is read after the flip, so it reports the newly chosen state.
            reportEvent("RemoteConfig",
                    view.isSelected() ? "remoteFlashlightLiveEnable"
                            : "remoteFlashlightLiveDisable");
            nav.showProgress();
            mPresenter.setAutoByPreview(mAutoByPreview);
        }
        if (view == mBrightnessLayout) {
            showBrightnessDialog();
        }
    }

    /**
     * Offers Auto and Manual. The checked entry comes from the channel's cached FloodlightInfo,
     * not from mAutoBright. Picking an entry closes the dialog, stores 0 or 1 in mAutoBright and
     * sends it with the nav progress showing.
     */
    private void showBrightnessDialog() {
        if(mChannel == null) {
            return;
        }
        ArrayList<RemoteDisplayDialog.DialogAdapter.DialogModel> dataList =
                new ArrayList<>();
        int brightnessMode = mChannel.getChannelRemoteManager().getFloodlightInfo().getAutoBright();
        dataList.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(
                Utility.getResString(R.string.common_view_auto), "",
                brightnessMode == 0, view -> {
            mBrightnessDialog.dismiss();
            mAutoBright = 0;
            nav.showProgress();
            mPresenter.setAutoBright(mAutoBright);
        }));
        dataList.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(
                Utility.getResString(R.string.common_view_manual), "",
                brightnessMode == 1, view -> {
            mBrightnessDialog.dismiss();
            mAutoBright = 1;
            nav.showProgress();
            mPresenter.setAutoBright(mAutoBright);
        }));
        // The dialog is assigned before show, so the entry lambdas find it in mBrightnessDialog
        // when clicked.
        mBrightnessDialog = new RemoteDisplayDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.common_Brightness))
                .setRecyclerViewAdapter(dataList)
                .create();
        mBrightnessDialog.show();
    }

    @Override
    public void onStartTrackingTouch(BCSeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
        // Updates the overlay and mBrightCur on every change while dragging, without checking
        // fromUser. Nothing is sent until the touch ends.
        mSpotlightDarkImage.setImageAlpha((int) (255 -  (255 / 100.0 * progress)));
        mBrightCur = progress;
    }

    @Override
    public void onStopTrackingTouch(BCSeekBar seekBar) {
        Log.d(TAG, "onStopTrackingTouch progress:" + seekBar.getProgress());
        nav.showProgress();
        // Sends one request per drag, using the last value stored by onProgressChanged.
        mPresenter.setBrightProgress(mBrightCur);
    }

    @Override
    public void onSetAutoByPreviewSucceed() {
        // Each success and failure handler rereads FloodlightInfo before repainting, so the screen
        // follows the channel's stored values.
        Log.d(TAG, "onSetAutoByPreviewSucceed");
        nav.stopProgress();
        getFloodlightInfo();
        refreshFloodlightView();
    }

    @Override
    public void onSetAutoByPreviewFailed() {
        // Besides the toast, the reread and repaint put the live-view icon back to what
        // FloodlightInfo holds.
        Log.d(TAG, "onSetAutoByPreviewFailed");
        nav.stopProgress();
        getFloodlightInfo();
        refreshFloodlightView();
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    @Override
    public void onSetBrightProgressSucceed() {
        Log.d(TAG, "onSetBrightProgressSucceed");
        nav.stopProgress();
        getFloodlightInfo();
        refreshFloodlightView();
    }

    @Override
    public void onSetBrightProgressFailed() {
        Log.d(TAG, "onSetBrightProgressFailed");
        nav.stopProgress();
        getFloodlightInfo();
        refreshFloodlightView();
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    @Override
    public void onSetAutoBrightSucceed() {
        Log.d(TAG, "onSetAutoBrightSucceed");
        nav.stopProgress();
        getFloodlightInfo();
        refreshFloodlightView();
    }

    @Override
    public void onSetAutoBrightFailed() {
        Log.d(TAG, "onSetAutoBrightFailed");
        nav.stopProgress();
        // Here the toast comes before the reread and repaint. Otherwise this handler matches the
        // other failure handlers.
        BCToast.showToast(getContext(), R.string.common_operate_failed);
        getFloodlightInfo();
        refreshFloodlightView();
    }
}
