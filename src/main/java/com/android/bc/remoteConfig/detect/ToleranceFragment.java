/*
 * Lets the user edit, per detection type, a stay time of 0 to 8 seconds for the channel and device
 * currently being edited. On view creation it reads the channel's ability bits to decide which
 * cards to show. It then queues read tasks on a MultiTaskUIHandler: one per supported type, or a
 * single combined read when the channel supports the YOLO-world configuration. The device is
 * opened asynchronously and only then are the tasks started; their results are copied into the
 * seek bars. Each loaded value is kept as a working copy changed by the seek bars and as an
 * original used to detect unsaved edits. Saving queues new tasks that write the working values
 * into the cached channel beans and send them.
 */
package com.android.bc.remoteConfig.detect;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_AI_DETECT_CFG_BEAN;
import com.android.bc.bean.channel.BC_AI_DETECT_CONFIG_BEAN;
import com.android.bc.bean.channel.BC_YOLO_WORLD_DETECT_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BCSeekBarWithText;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_AI_DETECT_CFG;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.MultiTaskUIHandler;

/**
 * Acts as the seek-bar listener for all five bars and as the retry click listener of the load
 * view, telling sources apart by identity in the callbacks.
 */
public class ToleranceFragment extends BCFragment implements View.OnClickListener, BCSeekBar.OnSeekBarChangeListener {
    private static final String TAG = "ToleranceFragment";

    private CardView mHumanCard;
    private BCSeekBarWithText mHumanSeekBar;
    /**
     * Working stay time for the human card; the seek bar changes it and saveData sends it. It
     * stays 0 until a read task fills it.
     */
    private int mHumanProgress;
    /**
     * Value as last read from the device; cancelClick compares it with mHumanProgress to decide
     * whether there are unsaved edits. The other mOriginal fields play the same role for their
     * types.
     */
    private int mOriginalHumanProgress;
    private CardView mCarCard;
    private BCSeekBarWithText mCarSeekBar;
    private int mCarProgress;
    private int mOriginalCarProgress;

    private CardView mNonMotorizedCarCard;
    private BCSeekBarWithText mNonMotorizedCarSeekBar;
    /**
     * Only filled and saved on the YOLO-world path, the only path that shows the non-motorized
     * card.
     */
    private int mNonMotorizedCarProgress;
    private int mOriginalNonMotorizedCarProgress;

    private CardView mAnimalCard;
    private BCSeekBarWithText mAnimalSeekBar;
    /**
     * Label whose text switches between the animal and pet wording, depending on the channel's
     * animal ability.
     */
    private TextView mAnimalText;
    private int mAnimalProgress;
    private int mOriginalAnimalProgress;
    private CardView mPackageCard;
    private BCSeekBarWithText mPackageSeekBar;
    private int mPackageProgress;
    private int mOriginalPackageProgress;
    private BCNavigationBar mNavigationBar;
    /**
     * These four flags are set from the stay-time ability bits in getDataAndRefreshUI. saveData
     * also reads them, so they must be set before any save.
     */
    private boolean mIsSupportHuman;
    private boolean mIsSupportAnimal;
    private boolean mIsSupportCar;
    private boolean mIsSupportPackage;
    private Channel mChannel;
    private Device mDevice;

    /**
     * Replaced by a fresh instance on every load and every save. Tasks must be added to the
     * current instance before start is called on it.
     */
    private MultiTaskUIHandler mMultiTaskHandler;
    /**
     * When true, all five cards are shown and read or written through the single YOLO-world
     * configuration instead of per-type configs.
     */
    private boolean mIsSupportYoloWorld;
    private LoadDataView mLoadView;
    private TextView mCarType;

    /**
     * Inflates the layout only; views are bound in onViewCreated, after the hierarchy exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tolerance_layout, container, false);
        return view;
    }

    /**
     * Hardware back leaves the page at once, without the unsaved-change check that cancelClick
     * applies to the navigation bar's left button.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * The order matters: views must be bound before listeners are attached, and both before data
     * loading touches the seek bars and the load view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        getDataAndRefreshUI();
    }

    /**
     * All five bars get the same look and a maximum of 8. That maximum matches the 0..8 range that
     * setSeekBarContent accepts, so every reachable position can be labelled.
     */
    private void initView(View view) {
        mNavigationBar = view.findViewById(R.id.tolerance_nav);
        mNavigationBar.showEditPageBarMode();
        mHumanCard = view.findViewById(R.id.human_motion_card);
        mCarCard = view.findViewById(R.id.car_motion_card);
        mAnimalCard = view.findViewById(R.id.animal_motion_card);
        mAnimalText = view.findViewById(R.id.animal_motion_text);
        mPackageCard = view.findViewById(R.id.package_motion_card);
        mNonMotorizedCarCard = view.findViewById(R.id.car_non_motorize_motion_card);
        mCarType = view.findViewById(R.id.tvCarType);
        mHumanSeekBar = view.findViewById(R.id.tolerance_human_motion_seek_bar);
        mHumanSeekBar.setIsMagnifyWhenTouched(false);
        mHumanSeekBar.setRollerStyle(1);
        mHumanSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26));
        mHumanSeekBar.setTextSize(Utility.sp2px(17));
        mHumanSeekBar.setMax(8);

        mCarSeekBar = view.findViewById(R.id.tolerance_car_motion_seek_bar);
        mCarSeekBar.setIsMagnifyWhenTouched(false);
        mCarSeekBar.setRollerStyle(1);
        mCarSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26));
        mCarSeekBar.setTextSize(Utility.sp2px(17));
        mCarSeekBar.setMax(8);

        mNonMotorizedCarSeekBar = view.findViewById(R.id.tolerance_car_non_motorized_motion_seek_bar);
        mNonMotorizedCarSeekBar.setIsMagnifyWhenTouched(false);
        mNonMotorizedCarSeekBar.setRollerStyle(1);
        mNonMotorizedCarSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26));
        mNonMotorizedCarSeekBar.setTextSize(Utility.sp2px(17));
        mNonMotorizedCarSeekBar.setMax(8);

        mAnimalSeekBar = view.findViewById(R.id.tolerance_animal_motion_seek_bar);
        mAnimalSeekBar.setIsMagnifyWhenTouched(false);
        mAnimalSeekBar.setRollerStyle(1);
        mAnimalSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26));
        mAnimalSeekBar.setTextSize(Utility.sp2px(17));
        mAnimalSeekBar.setMax(8);

        mPackageSeekBar = view.findViewById(R.id.tolerance_package_motion_seek_bar);
        mPackageSeekBar.setIsMagnifyWhenTouched(false);
        mPackageSeekBar.setRollerStyle(1);
        mPackageSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26));
        mPackageSeekBar.setTextSize(Utility.sp2px(17));
        mPackageSeekBar.setMax(8);

        mLoadView = view.findViewById(R.id.load_data_view);
    }

    /**
     * Left and right navigation buttons map to cancel and save. The load view's retry goes to
     * onClick, which reloads only when the failed-load image is the source.
     */
    private void initListener() {
        mNavigationBar.setLeftClickListener(v -> cancelClick());
        mNavigationBar.setRightClickListener(v -> saveClick());
        mHumanSeekBar.setOnSeekBarChangeListener(this);
        mCarSeekBar.setOnSeekBarChangeListener(this);
        mAnimalSeekBar.setOnSeekBarChangeListener(this);
        mPackageSeekBar.setOnSeekBarChangeListener(this);
        mLoadView.setRetryListener(this);
        mNonMotorizedCarSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Returns silently when no edit channel or device is set, leaving the load view in whatever
     * state it had. Otherwise it shows the loading state and queues read tasks by ability. The
     * device is opened asynchronously and the tasks are started only in its success callback. The
     * seek bars are filled only after the task set completes, from the fields that the per-task
     * callbacks wrote.
     */
    private void getDataAndRefreshUI() {
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (mChannel == null || mDevice == null) {
            return;
        }
        // Stay-time ability bits: 0x2 human, 0x4 car, 0x10 animal, 0x40 package
        mIsSupportAnimal = (mChannel.getDBAbilityInfo().getAvailableAIStayTimeType() & 0x10) != 0;
        mIsSupportHuman = (mChannel.getDBAbilityInfo().getAvailableAIStayTimeType() & 2) != 0;
        mIsSupportCar = (mChannel.getDBAbilityInfo().getAvailableAIStayTimeType() & 4) != 0;
        mIsSupportPackage = ( mChannel.getDBAbilityInfo().getAvailableAIStayTimeType() & 0x40) !=0;
        mIsSupportYoloWorld = mChannel.getDBAbilityInfo().getIsSupportYoloWorld();
        mLoadView.setVisibility(View.VISIBLE);
        mLoadView.setLoading();
        // A new handler per load, so a retry through onClick does not reuse tasks from an earlier
        // attempt.
        mMultiTaskHandler = new MultiTaskUIHandler();

        // In YOLO-world mode the per-type ability bits are ignored for visibility: every card is
        // shown and one task reads them all.
        if (mIsSupportYoloWorld) {
            mHumanCard.setVisibility(View.VISIBLE);
            mCarCard.setVisibility(View.VISIBLE);
            mAnimalCard.setVisibility(View.VISIBLE);
            mPackageCard.setVisibility(View.VISIBLE);
            mNonMotorizedCarCard.setVisibility(View.VISIBLE);
            mCarType.setText(com.mcu.bralerex.R.string.ai_large_model_alarm_type_1);
            getYoloData();
        } else {
            mNonMotorizedCarCard.setVisibility(View.GONE);
            if (mIsSupportHuman) {
                mHumanCard.setVisibility(View.VISIBLE);
                getHumanData();
            } else {
                mHumanCard.setVisibility(View.GONE);
            }

            if (mIsSupportCar) {
                mCarCard.setVisibility(View.VISIBLE);
                getCarData();
            } else {
                mCarCard.setVisibility(View.GONE);
            }

            // The label depends on a second ability flag, while the card's visibility depends only
            // on the stay-time bit.
            if (mIsSupportAnimal) {
                mAnimalCard.setVisibility(View.VISIBLE);
                if (mChannel.getDBAbilityInfo().getIsSupportAIAnimal()) {
                    mAnimalText.setText(com.mcu.bralerex.R.string.common_ai_animal_option);
                } else {
                    mAnimalText.setText(com.mcu.bralerex.R.string.common_ai_pet_option);
                }
                getAnimalData();
            } else {
                mAnimalCard.setVisibility(View.GONE);
            }

            if (mIsSupportPackage) {
                mPackageCard.setVisibility(View.VISIBLE);
                getPackageData();
            } else {
                mPackageCard.setVisibility(View.GONE);
            }
        }

        // Device opening and the task run are separate steps. A failure in either step switches
        // the load view to its failed state, whose image triggers a retry.
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // The completion callback writes every bar, including bars for hidden cards. Their
                // fields still hold 0, or values from an earlier load, which pass the 0..8 range
                // check.
                mMultiTaskHandler.start(isSucceed -> {
                    if (isSucceed) {
                        setSeekBarContent(mCarSeekBar, mCarProgress);
                        setSeekBarContent(mAnimalSeekBar, mAnimalProgress);
                        setSeekBarContent(mPackageSeekBar, mPackageProgress);
                        setSeekBarContent(mNonMotorizedCarSeekBar, mNonMotorizedCarProgress);
                        setSeekBarContent(mHumanSeekBar, mHumanProgress);
                        mLoadView.setVisibility(View.GONE);
                    } else {
                        mLoadView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
                    }
                });
            }

            @Override
            public void onError(int errCode) {
                BCLog.e(TAG, "login device error: " + errCode);
                mLoadView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
            }

            @Override
            public void onWrongPassword() {
                BCLog.e(TAG, "login device password error");
                mLoadView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
            }
        });
    }

    /**
     * Reads the combined configuration once, then picks each type's entry by its string key. A
     * missing entry leaves that type's fields and bar untouched.
     */
    private void getYoloData() {
        mMultiTaskHandler.addTask(
                2553,
                mChannel,
                () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetYoloWorldDetectCfg()),
                (task, taskRet) -> {
                    if (taskRet != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                        Log.d(TAG, "get yolo failed");
                        return;
                    }
                    // Reads the bean cached on the channel after the remote get. saveData later
                    // changes this same cached bean before sending it.
                    BC_YOLO_WORLD_DETECT_CFG_BEAN bean = mChannel.getChannelBean().getYoloWorldDetectCfg();
                    BC_AI_DETECT_CONFIG_BEAN personBean = bean.getDetectCfgByType("person");
                    if (personBean != null) {
                        mHumanProgress = personBean.iStayTime();
                        mOriginalHumanProgress = personBean.iStayTime();
                        // Unlike the per-type loaders, this path also records the bar's last-time
                        // progress, alongside the working and original values.
                        mHumanSeekBar.setLastTimeProgress(personBean.iStayTime());
                    }
                    BC_AI_DETECT_CONFIG_BEAN vehicleBean = bean.getDetectCfgByType("motor vehicle");
                    if (vehicleBean != null) {
                        mCarProgress = vehicleBean.iStayTime();
                        mOriginalCarProgress = vehicleBean.iStayTime();
                        mCarSeekBar.setLastTimeProgress(vehicleBean.iStayTime());
                    }
                    BC_AI_DETECT_CONFIG_BEAN noVehicleBean = bean.getDetectCfgByType("non-motor vehicle");
                    if (noVehicleBean != null) {
                        mNonMotorizedCarProgress = noVehicleBean.iStayTime();
                        mOriginalNonMotorizedCarProgress = noVehicleBean.iStayTime();
                        mNonMotorizedCarSeekBar.setLastTimeProgress(noVehicleBean.iStayTime());
                    }
                    BC_AI_DETECT_CONFIG_BEAN animalBean = bean.getDetectCfgByType("animal");
                    if (animalBean != null) {
                        mAnimalProgress = animalBean.iStayTime();
                        mOriginalAnimalProgress = animalBean.iStayTime();
                        mAnimalSeekBar.setLastTimeProgress(animalBean.iStayTime());
                    }
                    BC_AI_DETECT_CONFIG_BEAN packageBean = bean.getDetectCfgByType("package");
                    if (packageBean != null) {
                        mPackageProgress = packageBean.iStayTime();
                        mOriginalPackageProgress = packageBean.iStayTime();
                        mPackageSeekBar.setLastTimeProgress(packageBean.iStayTime());
                    }
                }
        );
    }

    /**
     * Queues a read of one per-type config. The value 2 passed here equals the human stay-time
     * ability bit. The callback copies stayTime from the bean's underlying structure into both the
     * working and original fields, and skips the copy on failure or a missing bean.
     */
    private void getHumanData() {
        mMultiTaskHandler.addTask(
                2282,
                2,
                mChannel,
                () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiDetectConfig(2)),
                (task, taskRet) -> {
                    if (taskRet != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                        Log.d(TAG, "get human failed");
                        return;
                    }
                    BC_AI_DETECT_CFG_BEAN humanDetectConfig = mChannel.getChannelBean().getHumanDetectConfig();
                    if (humanDetectConfig == null) {
                        return;
                    }
                    mHumanProgress = ((BC_AI_DETECT_CFG) humanDetectConfig.origin).stayTime;
                    mOriginalHumanProgress = ((BC_AI_DETECT_CFG) humanDetectConfig.origin).stayTime;
                    Log.d(TAG, "mHumanProgress stayTime: " + mHumanProgress);
                }
        );
    }

    /**
     * Same pattern as getHumanData, with 4, the car ability bit's value. The car bean's stayTime
     * fills the car fields.
     */
    private void getCarData() {
        mMultiTaskHandler.addTask(
                2282,
                4,
                mChannel,
                () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiDetectConfig(4)),
                (task, taskRet) -> {
                    if (taskRet != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                        Log.d(TAG, "get car failed");
                        return;
                    }
                    BC_AI_DETECT_CFG_BEAN carDetectConfig = mChannel.getChannelBean().getCarDetectConfig();
                    if (carDetectConfig == null) {
                        return;
                    }
                    mCarProgress = ((BC_AI_DETECT_CFG) carDetectConfig.origin).stayTime;
                    mOriginalCarProgress = ((BC_AI_DETECT_CFG) carDetectConfig.origin).stayTime;
                    Log.d(TAG, "mCarProgress stayTime: " + mCarProgress);
                }
        );
    }

    /**
     * Same pattern with 16, which equals 0x10, the animal ability bit. The animal bean fills the
     * animal fields.
     */
    private void getAnimalData() {
        mMultiTaskHandler.addTask(
                2282,
                16,
                mChannel,
                () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiDetectConfig(16)),
                (task, taskRet) -> {
                    if (taskRet != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                        Log.d(TAG, "get animal failed");
                        return;
                    }
                    BC_AI_DETECT_CFG_BEAN animalDetectConfig = mChannel.getChannelBean().getAnimalDetectConfig();
                    if (animalDetectConfig == null) {
                        return;
                    }
                    mAnimalProgress = ((BC_AI_DETECT_CFG) animalDetectConfig.origin).stayTime;
                    mOriginalAnimalProgress = ((BC_AI_DETECT_CFG) animalDetectConfig.origin).stayTime;
                    Log.d(TAG, "mAnimalProgress stayTime: " + mAnimalProgress);
                }
        );
    }

    /**
     * Same pattern with 64, which equals 0x40, the package ability bit. This is the only per-type
     * read that passes an extra argument (8) to addTask.
     */
    private void getPackageData() {
        mMultiTaskHandler.addTask(
                2282,
                64,
                mChannel,
                8,
                () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiDetectConfig(64)),
                (task, taskRet) -> {
                    if (taskRet != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                        Log.d(TAG, "get package failed");
                        return;
                    }
                    BC_AI_DETECT_CFG_BEAN packageDetectConfig = mChannel.getChannelBean().getPackageDetectConfig();
                    if (packageDetectConfig == null) {
                        return;
                    }
                    mPackageProgress = ((BC_AI_DETECT_CFG) packageDetectConfig.origin).stayTime;
                    mOriginalPackageProgress = ((BC_AI_DETECT_CFG) packageDetectConfig.origin).stayTime;
                    Log.d(TAG, "mCarProgress stayTime: " + mPackageProgress);
                }
        );
    }

    /**
     * Leaves at once when every working value still equals its original, for example human 3 and
     * 3. If any differs, for example human moved from 3 to 5, it asks whether to save first.
     */
    private void cancelClick() {
        if (mOriginalHumanProgress == mHumanProgress
                && mOriginalCarProgress == mCarProgress
                && mOriginalAnimalProgress == mAnimalProgress
                && mOriginalPackageProgress == mPackageProgress
                && mOriginalNonMotorizedCarProgress == mNonMotorizedCarProgress)
        {
            backToLastFragment();
        } else {
            showCancelDialog();
        }
    }

    /**
     * Save does not compare against the originals, so it sends even when nothing changed.
     */
    private void saveClick() {
        saveData();
    }

    /**
     * Called by the load view's retry listener. Only a click on the failed-load image starts a new
     * load, which rebuilds the task handler and reopens the device.
     */
    @Override
    public void onClick(View v) {
        if (v == mLoadView.getLoadFailImage()) {
            Log.d(TAG, "onClick retry load data");
            getDataAndRefreshUI();
        }
    }

    /**
     * "Yes" runs the full save, which itself leaves the page on success. "Cancel" discards the
     * edits and leaves.
     */
    private void showCancelDialog() {
        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        builder.setMessage(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_back_to_save_dialog_message))
                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (dialog, which) -> saveData())
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, (dialog, which) -> backToLastFragment());
        builder.create().show();
    }

    /**
     * The bars are distinct objects, so exactly one branch matches a given bar. It updates that
     * type's working value and redraws the label.
     */
    @Override
    public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == mHumanSeekBar) {
            Log.d(TAG, "onProgressChanged mHumanSeekBar progress:" + progress);
            mHumanProgress = progress;
            setSeekBarContent(mHumanSeekBar, progress);
        }
        if (seekBar == mCarSeekBar) {
            Log.d(TAG, "onProgressChanged mCarSeekBar progress:" + progress);
            mCarProgress = progress;
            setSeekBarContent(mCarSeekBar, progress);
        }
        if (seekBar == mAnimalSeekBar) {
            Log.d(TAG, "onProgressChanged mAnimalSeekBar progress:" + progress);
            mAnimalProgress = progress;
            setSeekBarContent(mAnimalSeekBar, progress);
        }
        if (seekBar == mPackageSeekBar) {
            Log.d(TAG, "onProgressChanged mPackageSeekBar progress:" + progress);
            mPackageProgress = progress;
            setSeekBarContent(mPackageSeekBar, progress);
        }
        if (seekBar == mNonMotorizedCarSeekBar) {
            Log.d(TAG, "onProgressChanged mNonMotorizedCarSeekBar progress:" + progress);
            mNonMotorizedCarProgress = progress;
            setSeekBarContent(mNonMotorizedCarSeekBar, progress);
        }
    }

    /**
     * Ignores a null bar or a value outside 0..8. Example: 5 gives the label "5s" and moves the
     * bar to 5, while 9 or -1 changes nothing. The identity checks route the call to the matching
     * field, so a bar not held by this page is ignored.
     */
    private void setSeekBarContent(BCSeekBar seekBar, int progress) {
        if (seekBar == null || progress < 0 || progress > 8) {
            return;
        }
        String content = progress + "s";
        if (seekBar == mHumanSeekBar) {
            mHumanSeekBar.setContent(content);
            mHumanSeekBar.setProgress(progress);
        }
        if (seekBar == mCarSeekBar) {
            mCarSeekBar.setContent(content);
            mCarSeekBar.setProgress(progress);
        }
        if (seekBar == mAnimalSeekBar) {
            mAnimalSeekBar.setContent(content);
            mAnimalSeekBar.setProgress(progress);
        }
        if (seekBar == mPackageSeekBar) {
            mPackageSeekBar.setContent(content);
            mPackageSeekBar.setProgress(progress);
        }
        if (seekBar == mNonMotorizedCarSeekBar) {
            mNonMotorizedCarSeekBar.setContent(content);
            mNonMotorizedCarSeekBar.setProgress(progress);
        }
    }

    /**
     * Needs the channel and device captured by a load, and returns otherwise. It shows progress on
     * the navigation bar, queues write tasks on a fresh handler, opens the device, then runs them.
     * Success stops the progress and leaves the page. Any failure stops the progress, shows a
     * toast and keeps the page, so the edits remain for another try.
     */
    private void saveData() {
        if (mChannel == null || mDevice == null) {
            return;
        }
        mNavigationBar.showProgress();

        mMultiTaskHandler = new MultiTaskUIHandler();
        if (mIsSupportYoloWorld) {
            // All five stay times are written into the cached YOLO-world bean inside the task,
            // then its underlying structure is sent in one call.
            mMultiTaskHandler.addTask(
                    2554,
                    mChannel,
                    () -> {
                        BC_YOLO_WORLD_DETECT_CFG_BEAN bean = mChannel.getChannelBean().getYoloWorldDetectCfg();
                        bean.setStayTimeByType("person", mHumanProgress);
                        bean.setStayTimeByType("motor vehicle", mCarProgress);
                        bean.setStayTimeByType("non-motor vehicle", mNonMotorizedCarProgress);
                        bean.setStayTimeByType("animal", mAnimalProgress);
                        bean.setStayTimeByType("package", mPackageProgress);
                        return BC_RSP_CODE.SUCCEED(mChannel.remoteSetYoloWorldDetectCfg(bean.origin));
                    }
            );
        } else {
            if (mIsSupportHuman) {
                // Each per-type write changes stayTime in the cached bean's underlying structure
                // in place, then sends the whole bean. Other fields of the config are sent back as
                // they were last read.
                mMultiTaskHandler.addTask(
                        2283,
                        2,
                        mChannel,
                        () -> {
                            BC_AI_DETECT_CFG_BEAN humanDetectConfig = mChannel.getChannelBean().getHumanDetectConfig();
                            ((BC_AI_DETECT_CFG) humanDetectConfig.origin).stayTime = mHumanProgress;
                            return BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiDetectConfig(humanDetectConfig));
                        }
                );
            }

            if (mIsSupportCar) {
                mMultiTaskHandler.addTask(
                        2283,
                        4,
                        mChannel,
                        () -> {
                            BC_AI_DETECT_CFG_BEAN carDetectConfig = mChannel.getChannelBean().getCarDetectConfig();
                            ((BC_AI_DETECT_CFG) carDetectConfig.origin).stayTime = mCarProgress;
                            return BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiDetectConfig(carDetectConfig));
                        }
                );
            }

            if (mIsSupportAnimal) {
                mMultiTaskHandler.addTask(
                        2283,
                        16,
                        mChannel,
                        () -> {
                            BC_AI_DETECT_CFG_BEAN animalDetectConfig = mChannel.getChannelBean().getAnimalDetectConfig();
                            ((BC_AI_DETECT_CFG) animalDetectConfig.origin).stayTime = mAnimalProgress;
                            return BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiDetectConfig(animalDetectConfig));
                        }
                );
            }

            if (mIsSupportPackage) {
                mMultiTaskHandler.addTask(
                        2283,
                        64,
                        mChannel,
                        () -> {
                            BC_AI_DETECT_CFG_BEAN packageDetectConfig = mChannel.getChannelBean().getPackageDetectConfig();
                            ((BC_AI_DETECT_CFG) packageDetectConfig.origin).stayTime = mPackageProgress;
                            return BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiDetectConfig(packageDetectConfig));
                        }
                );
            }
        }

        // Opens the device again for the save, so a session lost after the load is reopened before
        // writing.
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // Stopping the progress in both branches keeps the save button from staying busy
                // after a result.
                mMultiTaskHandler.start(isSucceed -> {
                    if (!isSucceed) {
                        Log.d(TAG, "saveData failed");
                        mNavigationBar.stopProgress();
                        Utility.showToast(Utility.getResString(com.mcu.bralerex.R.string.common_operate_failed));
                    } else {
                        Log.d(TAG, "saveData successCallback");
                        mNavigationBar.stopProgress();
                        backToLastFragment();
                    }
                });
            }

            @Override
            public void onError(int errCode) {
                Log.d(TAG, "login failed");
                mNavigationBar.stopProgress();
                Utility.showToast(Utility.getResString(com.mcu.bralerex.R.string.common_operate_failed));
            }

            @Override
            public void onWrongPassword() {
                Log.d(TAG, "password error");
                mNavigationBar.stopProgress();
                Utility.showToast(Utility.getResString(com.mcu.bralerex.R.string.common_operate_failed));
            }
        });
    }
}
