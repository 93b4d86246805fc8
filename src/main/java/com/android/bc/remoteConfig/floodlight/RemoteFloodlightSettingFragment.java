/*
 * Shows and edits the floodlight settings of the channel being edited: the light-mode entry,
 * switching the light on with preview, and brightness as auto or manual with a slider. Each time
 * the fragment becomes visible it shows a loading view and asks the presenter to load the task. On
 * success it copies the task's fields into member fields and redraws from them. User actions
 * update those fields, show progress in the navigation bar and call one presenter setter. Every
 * setter outcome stops the progress, re-reads the cached task and redraws, and failures also show
 * a toast. When the fragment is hidden it stops the progress and has the presenter drop its
 * callbacks.
 */
package com.android.bc.remoteConfig.floodlight;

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
import com.android.bc.bean.channel.BC_FLOODLIGHT_TASK_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSeekBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_FLOODLIGHT_TASK;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.RemoteDialog;

import java.util.ArrayList;

public class RemoteFloodlightSettingFragment extends BCFragment
        implements View.OnClickListener
        , RemoteFloodlightContract.View, BCSeekBar.OnSeekBarChangeListener {
    private static final String TAG = "RemoteFloodlightSettingFragment";
    private RemoteDialog mBrightnessDialog;

    /**
     * These are the values of iAutoByPreview as this screen reads and writes them. The toggle is
     * drawn selected only for AUTO_BY_PREVIEW_ON.
     */
    private static final int AUTO_BY_PREVIEW_OFF = 0;
    private static final int AUTO_BY_PREVIEW_ON = 1;
    // Whether the light turns on automatically when preview starts
    private int mAutoByPreview;
    //Brightness
    private int mAutoBright;
    /**
     * These copy the task's bright.iCur, iMin and iMax. mBrightCur also follows the slider while
     * it is dragged and is the value onStopTrackingTouch sends.
     */
    private int mBrightCur;
    private int mBrightMin;
    private int mBrightMax;
    /**
     * Taken from getLightMode. refreshFloodlightView gives 0, 1, 2, 3 and 6 their own labels and
     * every other value the scheduled label.
     */
    private int mNightVisionMode;
    /**
     * Taken from GlobalAppManager when the fragment object is created. The presenter reads the
     * same edit channel later, in onViewCreated.
     */
    private Channel mChannel = GlobalAppManager.getInstance().getEditChannel();
    private TextView adjustText, autoOnDescription, modeDescription;
    //白光灯
    private RelativeLayout mNightModeButton;
    private BCNavigationBar nav;
    private ImageView imPreviewAuto;
    private LoadDataView mLoadDateView;

    // 白光灯亮度调节
    private CardView mAdjustBrightnessCard;
    private RelativeLayout mBrightnessLayout;
    private TextView mBrightnessState;
    private TextView mNightVisionModeTxt;
    private BCSeekBar mBcSeekBar;
    private ImageView mSpotlightDarkImage;
    private LinearLayout previewLayout;
    private View dividerLine;

    private RemoteFloodlightContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.floodlight_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView must run first because initView and the view callbacks use the views it looks
        // up. The presenter is created last, and its constructor also calls setPresenter with
        // itself.
        findView(view);
        initView();
        mPresenter = new RemoteFloodlightPresenterImpl(this);
    }

    @Override
    protected void onFragmentVisible() {
        // Reloads each time onFragmentVisible runs, not only after creation. It relies on
        // mPresenter having been set in onViewCreated.
        loadData();
        super.onFragmentVisible();
    }

    private void loadData() {
        mLoadDateView.setLoading();
        mPresenter.loadData();
    }

    private void initView() {
        // Light type 1 gets the floodlight title, and every other type gets the spotlight title.
        nav.setTitle((mChannel.getDBAbilityInfo().getLightType()) == 1 ?
                com.mcu.bralerex.R.string.floodlight_title : com.mcu.bralerex.R.string.common_spotlight);
        nav.setLeftClickListener(v -> {
            onBackPressed();
        });
        mLoadDateView.setRetryListener(v -> loadData());
        // The roller height is given in dp and converted to pixels. Magnifying on touch is turned
        // off, and this fragment receives the seek bar events.
        mBcSeekBar.setUnpressedRollerHeight(((int) Utility.dip2px(26)));
        mBcSeekBar.setIsMagnifyWhenTouched(false);
        mBcSeekBar.setRollerStyle(1);
        mBcSeekBar.setOnSeekBarChangeListener(this);
    }

    private void findView(View rootView) {
        mLoadDateView = rootView.findViewById(R.id.remote_floodlight_load_data_view);
        nav = rootView.findViewById(R.id.nav);
        modeDescription = rootView.findViewById(R.id.night_mode_description);
        autoOnDescription = rootView.findViewById(R.id.auto_on_description);
        adjustText = rootView.findViewById(R.id.light_describe_text);
        previewLayout = rootView.findViewById(R.id.ll_preview);
        dividerLine = rootView.findViewById(R.id.night_mode_divider_line);
        imPreviewAuto = rootView.findViewById(R.id.im_preview_auto);
        imPreviewAuto.setOnClickListener(this);
        mNightModeButton = rootView.findViewById(R.id.night_vision_mode);
        mNightModeButton.setOnClickListener(this);
        mNightVisionModeTxt = rootView.findViewById(R.id.night_vision_mode_txt);
        //Brightness
        mBcSeekBar = rootView.findViewById(R.id.light_intensity_seek_bar);
        mSpotlightDarkImage = rootView.findViewById(R.id.spotlight_dark_image);
        mAdjustBrightnessCard = rootView.findViewById(R.id.adjust_brightness_card);
        mBrightnessLayout = (RelativeLayout) rootView.findViewById(R.id.floodlight_brightness_layout);
        mBrightnessLayout.setOnClickListener(this);
        mBrightnessState = (TextView) rootView.findViewById(R.id.floodlight_brightness_state);
        // Runs before any load, so the first layout uses whatever floodlight task the channel
        // already has cached.
        refreshBrightnessView();
        //Brightness end
    }

    private void refreshBrightnessView() {
        if (mChannel != null) {
            // The preview row and its divider are shown or hidden together from the same
            // capability flag.
            previewLayout.setVisibility(mChannel.getIsSupportFloodlightAutoByPreview()
                    ? View.VISIBLE : View.GONE);
            dividerLine.setVisibility(!mChannel.getIsSupportFloodlightAutoByPreview()
                    ? View.GONE : View.VISIBLE);

            initBrightnessUi(mChannel);
            // Only light type 1 swaps in the floodlight texts; for other types the layout's own
            // texts stay.
            if (mChannel.getDBAbilityInfo().getLightType() == 1/*floodlight type*/) {
                modeDescription.setText(com.mcu.bralerex.R.string.remote_settings_floodlight_page_func_intro);
                autoOnDescription.setText(com.mcu.bralerex.R.string.remote_settings_floodlight_page_auto_on_preview_description);
                adjustText.setText(com.mcu.bralerex.R.string.remote_settings_floodlight_page_brightness_description);
            }
        }
    }

    private void initBrightnessUi(Channel channel) {
        // Without brightness control, both the row and the card are hidden. Otherwise iAutoBright
        // 0 shows the row as Auto and hides the slider card, and 1 shows it as Manual with the
        // card. Any other value hides the row but keeps the card, so only the slider is offered.
        if (channel.getIsSupportFloodlightBrightnessCtrl()) {
            if (((BC_FLOODLIGHT_TASK) channel.getChannelBean().getFloodlightTask().origin).iAutoBright == 0) {
                mBrightnessLayout.setVisibility(View.VISIBLE);
                mBrightnessState.setText(Utility.getResString(com.mcu.bralerex.R.string.common_view_auto));
                mAdjustBrightnessCard.setVisibility(View.GONE);
            } else if (((BC_FLOODLIGHT_TASK) channel.getChannelBean().getFloodlightTask().origin).iAutoBright == 1) {
                mBrightnessLayout.setVisibility(View.VISIBLE);
                mBrightnessState.setText(Utility.getResString(com.mcu.bralerex.R.string.common_view_manual));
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

    private void refreshFloodlightView() {
        // Modes 4 and 5, like any other value not listed, fall through to the scheduled label.
        if (mNightVisionMode == 0) {
            mNightVisionModeTxt.setText(Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full));
        } else if (mNightVisionMode == 1) {
            mNightVisionModeTxt.setText(Utility.getResString(com.mcu.bralerex.R.string.night_light_alert));
        } else if (mNightVisionMode == 2) {
            mNightVisionModeTxt.setText(Utility.getResString(
                    com.mcu.bralerex.R.string.remote_settings_spotlight_page_night_vision_always_on_title));
        } else if (mNightVisionMode == 3) {
            mNightVisionModeTxt.setText(Utility.getResString(com.mcu.bralerex.R.string.custom_schedule));
        } else if (mNightVisionMode == 6) {
            mNightVisionModeTxt.setText(Utility.getResString(com.mcu.bralerex.R.string.auto_supplement_lighting));
        } else {
            mNightVisionModeTxt.setText(Utility.getResString(com.mcu.bralerex.R.string.scheduled_light_alert));
        }

        imPreviewAuto.setSelected(mAutoByPreview == AUTO_BY_PREVIEW_ON);
        // Max and min are applied before the progress, so the progress is set within the loaded
        // range.
        mBcSeekBar.setMax(mBrightMax);
        mBcSeekBar.setMinProgress(mBrightMin);
        mBcSeekBar.setProgress(mBrightCur);
        // The dark overlay fades as brightness rises. For example, 0 gives alpha 255, 40 gives 255
        // - 102 = 153, and 100 gives 0.
        mSpotlightDarkImage.setImageAlpha((int) (255 - mBrightCur * 2.55));

        // Only 0 and 1 are handled here. For any other value, the row and card keep what
        // initBrightnessUi set.
        if(mAutoBright == 0) {
            mBrightnessState.setText(Utility.getResString(com.mcu.bralerex.R.string.common_view_auto));
            mAdjustBrightnessCard.setVisibility(View.GONE);
        } else if(mAutoBright == 1) {
            mBrightnessState.setText(Utility.getResString(com.mcu.bralerex.R.string.common_view_manual));
            mAdjustBrightnessCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadFloodlightTaskSucceed() {
        // The member fields must be refreshed from the task before the redraws, which read them.
        // refreshBrightnessView reads the channel directly and runs first, and
        // refreshFloodlightView then adjusts the same card for 0 and 1.
        getFloodlightInfo();
        mLoadDateView.setVisibility(View.GONE);
        mLoadDateView.loadSuccess();
        refreshBrightnessView();
        refreshFloodlightView();
    }

    @Override
    public void loadFloodlightTaskFailed() {
        // The loading view stays in its failed state, and the retry listener set in initView calls
        // loadData again.
        mLoadDateView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_failed_to_get_info);
    }

    private void getFloodlightInfo() {
        // Without a channel the member fields keep their previous values.
        if (mChannel == null)
            return;
        BC_FLOODLIGHT_TASK_BEAN floodlightTask =  mPresenter.getFloodLightTask();
        mNightVisionMode = floodlightTask.getLightMode();
        mAutoByPreview = ((BC_FLOODLIGHT_TASK) floodlightTask.origin).iAutoByPreview;
        mBrightCur = ((BC_FLOODLIGHT_TASK) floodlightTask.origin).bright.iCur;
        mAutoBright = ((BC_FLOODLIGHT_TASK) floodlightTask.origin).iAutoBright;
        mBrightMax = ((BC_FLOODLIGHT_TASK) floodlightTask.origin).bright.iMax;
        mBrightMin = ((BC_FLOODLIGHT_TASK) floodlightTask.origin).bright.iMin;
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Drops the presenter's subscriptions while the fragment is hidden. The next
        // onFragmentVisible loads again, which creates a fresh load callback.
        nav.stopProgress();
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
    public void onClick(View v) {
        // The three checks are separate ifs, but each compares against a different view, so a
        // click matches at most one.
        if (v == mNightModeButton) {
            goToSubFragment(new RemoteSpotlightModeFragment());
        }

        if (imPreviewAuto != null && v == imPreviewAuto) {
            // The toggle is flipped and sent at once. The setter's result method then redraws it
            // from the cached task.
            if (imPreviewAuto.isSelected()) {
                mAutoByPreview = AUTO_BY_PREVIEW_OFF;
            } else {
                mAutoByPreview = AUTO_BY_PREVIEW_ON;
            }
            v.setSelected(!v.isSelected());
            nav.showProgress();
            mPresenter.setAutoByPreview(mAutoByPreview);
        }

        if (v == mBrightnessLayout) {
            showBrightnessDialog();
        }
    }


    private void showBrightnessDialog() {
        if (mChannel == null)
            return;
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> modelList = new ArrayList<>();
        // The dialog is rebuilt on every tap. The option matching the current iAutoBright is
        // marked as chosen, and neither is marked for other values.
        BC_FLOODLIGHT_TASK beFloodlightTask = (BC_FLOODLIGHT_TASK) mPresenter.getFloodLightTask().origin;
        int mode = beFloodlightTask.iAutoBright;

        RemoteDialog.DialogAdapter.DialogModel dialogModel = new RemoteDialog.DialogAdapter.DialogModel(
                Utility.getResString(com.mcu.bralerex.R.string.common_view_auto), "", mode == 0,
                v -> {
                    // mBrightnessDialog is assigned below before show(), so it is already set by
                    // the time an option can be clicked.
                    mBrightnessDialog.dismiss();
                    mAutoBright = 0;
                    nav.showProgress();
                    mPresenter.setAutoBright(mAutoBright);
                });
        modelList.add(dialogModel);

        dialogModel = new RemoteDialog.DialogAdapter.DialogModel(
                Utility.getResString(com.mcu.bralerex.R.string.common_view_manual), "", mode == 1,
                v -> {
                    mBrightnessDialog.dismiss();
                    mAutoBright = 1;
                    nav.showProgress();
                    mPresenter.setAutoBright(mAutoBright);
                });
        modelList.add(dialogModel);

        mBrightnessDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_Brightness))
                .setRecyclerViewAdapter(modelList)
                .create();
        mBrightnessDialog.show();
    }

    @Override
    public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
        // Only the overlay and mBrightCur follow the drag; nothing is sent until the touch ends.
        mSpotlightDarkImage.setImageAlpha((int) (255 - progress * 2.55));
        mBrightCur = progress;
    }

    @Override
    public void onStopTrackingTouch(BCSeekBar seekBar) {
        Log.d(TAG, "onStopTrackingTouch progress:" + seekBar.getProgress());
        nav.showProgress();
        // Sends mBrightCur, the last progress seen in onProgressChanged, once per drag.
        mPresenter.setBrightProgress(mBrightCur);
    }

    @Override
    public void onSetAutoByPreviewSucceed() {
        Log.d(TAG,"onSetAutoByPreviewSucceed");
        nav.stopProgress();
        // Every setter outcome re-reads the member fields from the presenter's task and redraws,
        // so the screen follows the cached task whether the request worked or not.
        getFloodlightInfo();
        refreshFloodlightView();
    }

    @Override
    public void onSetAutoByPreviewFailed() {
        Log.d(TAG,"onSetAutoByPreviewFailed");
        nav.stopProgress();
        // Redraws from the cached task even on failure, replacing the toggle state set by onClick.
        getFloodlightInfo();
        refreshFloodlightView();
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
    }

    @Override
    public void onSetBrightProgressSucceed() {
        Log.d(TAG,"onSetBrightProgressSucceed");
        nav.stopProgress();
        getFloodlightInfo();
        refreshFloodlightView();
    }

    @Override
    public void onSetBrightProgressFailed() {
        Log.d(TAG,"onSetBrightProgressFailed");
        nav.stopProgress();
        // The slider and overlay are reset from the cached task's bright values.
        getFloodlightInfo();
        refreshFloodlightView();
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
    }

    @Override
    public void onSetAutoBrightSucceed() {
        Log.d(TAG,"onSetAutoBrightSucceed");
        nav.stopProgress();
        getFloodlightInfo();
        refreshFloodlightView();
    }

    @Override
    public void onSetAutoBrightFailed() {
        Log.d(TAG,"onSetAutoBrightFailed");
        nav.stopProgress();
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
        // The toast is shown before the redraw here, unlike the other failure methods, but the
        // redraw is the same.
        getFloodlightInfo();
        refreshFloodlightView();
    }

    @Override
    public void setPresenter(RemoteFloodlightContract.Presenter presenter) {
        // Called from the presenter's constructor with the same instance that onViewCreated
        // stores.
        mPresenter = presenter;
    }
}
