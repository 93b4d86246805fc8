/*
 * Shows and edits how sensitive each AI detection kind is (person, motor vehicle, non-motorized
 * vehicle, animal, package and baby cry) for the channel and device currently being edited. When
 * the view is created, the fragment reads the channel's capability flags and shows only the
 * supported cards. It queues one read task per supported kind on a MultiTaskUIHandler, opens the
 * device, then runs the queue, copying each result into a current field and an original field.
 * Slider moves change only the current fields, and through setSeekBarContent they also change the
 * shared preview image, the description text and the card highlight. Saving queues matching write
 * tasks on a fresh handler, and leaving the page compares current with original values to decide
 * whether to ask first.
 */
package com.android.bc.remoteConfig.detect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_AI_CFG_BEAN;
import com.android.bc.bean.channel.BC_AI_DETECT_CFG_BEAN;
import com.android.bc.bean.channel.BC_AI_DETECT_CONFIG_BEAN;
import com.android.bc.bean.channel.BC_YOLO_WORLD_DETECT_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.LevelSeekBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.MultiTaskUIHandler;

/**
 * Implements View.OnClickListener only for the load view's retry image, and
 * BCSeekBar.OnSeekBarChangeListener for the five 0–100 sliders; the baby-cry LevelSeekBar reports
 * through its own lambda instead.
 */
public class AiSensitivityFragment extends BCFragment implements View.OnClickListener, BCSeekBar.OnSeekBarChangeListener {
    private static final String TAG = "AiSensitivityFragment";

    private Context mContext;
    /**
     * Edit targets taken from GlobalAppManager on every load; saveData does nothing while either
     * is null.
     */
    private Device mDevice;
    private Channel mChannel;
    private BCNavigationBar mNavigationBar;
    private LoadDataView mLoadView;
    /**
     * Task queue for the current load or save batch; a new one is built by each load and by each
     * save, and onDestroy cancels and clears whichever is current.
     */
    private MultiTaskUIHandler mMultiTaskHandler;

    /**
     * Current slider values, written by the load callbacks and by slider changes and read by
     * saveData; baby cry holds a level, the others a 0–100 sensitivity.
     */
    private int mHumanProgress;
    private int mCarProgress;
    private int mNonMotorizedCarProgress;
    private int mAnimalProgress;
    private int mBabyCryProgress;
    private int mPackageProgress;

    /**
     * Values as loaded from the device; cancelClick leaves without asking only when all six equal
     * their current counterparts. A kind that is never loaded keeps 0 in both fields, so it never
     * counts as changed.
     */
    private int mOriginalHumanProgress;
    private int mOriginalCarProgress;
    private int mOriginalAnimalProgress;
    private int mOriginalNonMotorizedCarProgress;
    private int mOriginalPackageProgress;
    private int mOriginalBabyCryProgress;

    /**
     * Shared preview image and description above the cards, replaced by whichever slider last went
     * through setSeekBarContent.
     */
    private ImageView mSensitivityImage;
    private TextView mSensitivityTips;
    private ScrollView mScrollView;

    /**
     * Cards whose background ring marks the slider handled last; their visibility follows the
     * capability flags read in getDataAndRefreshUI.
     */
    private CardView mHumanCard;
    private CardView mCarCard;
    private CardView mAnimalCard;
    /**
     * Label of the animal card, switched between the animal wording and the pet wording by the
     * channel's general animal ability.
     */
    private TextView mAnimalText;
    private CardView mPackageCard;
    private CardView mBabyCryCard;
    private CardView mNonMotorizedCarCard;

    // person
    private BCSeekBar mHumanSeekBar;
    private TextView mHumanSeekBarTitle;

    // car
    private BCSeekBar mCarSeekBar;
    private TextView mCarSeekBarTitle;
    // non-motorized car
    private BCSeekBar mNonMotorizedCarSeekBar;
    private TextView mNonMotorizedCarSeekBarTitle;

    // animal
    private BCSeekBar mAnimalSeekBar;
    private TextView mAnimalSeekBarTitle;

    // package
    private BCSeekBar mPackageSeekBar;
    private TextView mPackageSeekBarTitle;

    // Baby cry
    private LevelSeekBar mBabyCrySeekBar;
    private TextView mBabyCryHint;

    /**
     * Capability flags, refilled from the channel on every load; they choose which cards are
     * shown, which read tasks run and which write tasks saveData queues. In YoloWorld mode the
     * person, vehicle, animal and package cards ignore their own flags, but baby cry still depends
     * on its flag.
     */
    private boolean mIsSupportHuman = false;
    private boolean mIsSupportCar = false;
    private boolean mIsSupportAnimal = false;
    private boolean mIsSupportBabyCry = false;
    private boolean mIsSupportPackage = false;
    private boolean mIsSupportYoloWorld = false;
    /**
     * Title of the car card, replaced with the large-model wording when YoloWorld is supported.
     */
    private TextView mTvCarType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ai_sensitivity_layout, container, false);
    }

    /**
     * Order matters here: views and listeners must exist before getDataAndRefreshUI, because its
     * callbacks write straight into the seek bars, cards and load view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        initView(view);
        initListener();
        getDataAndRefreshUI();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Finds every widget and gives the five BCSeekBars the same setup: no magnifier on touch,
     * roller style 1, a 26 dp unpressed roller and a 0–100 range, which matches the range
     * setSeekBarContent accepts.
     */
    private void initView(View view) {
        mNavigationBar = view.findViewById(R.id.ai_alarm_nav);
        mSensitivityImage = view.findViewById(R.id.ai_sensitivity_image);
        mSensitivityTips = view.findViewById(R.id.ai_sensitivity_tips);
        mScrollView = view.findViewById(R.id.ai_sensitivity_scroll);

        mHumanCard = view.findViewById(R.id.human_motion_card);
        mCarCard = view.findViewById(R.id.car_motion_card);
        mAnimalCard = view.findViewById(R.id.animal_motion_card);
        mAnimalText = view.findViewById(R.id.animal_motion_text);
        mPackageCard = view.findViewById(R.id.package_motion_card);
        mBabyCryCard = view.findViewById(R.id.cry_motion_card);
        mNonMotorizedCarCard = view.findViewById(R.id.car_non_motorized_motion_card);
        mTvCarType = view.findViewById(R.id.tvCarType);

        // Text under the baby-cry level bar; only the LevelSeekBar branch of setSeekBarContent
        // writes it.
        mBabyCryHint = view.findViewById(R.id.baby_cry_hint);

        // human
        mHumanSeekBar = view.findViewById(R.id.human_motion_seek_bar);
        mHumanSeekBarTitle = view.findViewById(R.id.tv_human_motion_seek_bar_title);
        mHumanSeekBar.setIsMagnifyWhenTouched(false);
        mHumanSeekBar.setRollerStyle(1);
        mHumanSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26));
        mHumanSeekBar.setMax(100);

        //car
        mCarSeekBar = view.findViewById(R.id.car_motion_seek_bar);
        mCarSeekBarTitle = view.findViewById(R.id.tv_car_motion_seek_bar_title);
        mCarSeekBar.setIsMagnifyWhenTouched(false);
        mCarSeekBar.setRollerStyle(1);
        mCarSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26));
        mCarSeekBar.setMax(100);

        // non-motorized car
        mNonMotorizedCarSeekBar = view.findViewById(R.id.car_non_motorized_motion_seek_bar);
        mNonMotorizedCarSeekBarTitle = view.findViewById(R.id.tv_carnon_motorized__motion_seek_bar_title);
        mNonMotorizedCarSeekBar.setIsMagnifyWhenTouched(false);
        mNonMotorizedCarSeekBar.setRollerStyle(1);
        mNonMotorizedCarSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26));
        mNonMotorizedCarSeekBar.setMax(100);

        // animal
        mAnimalSeekBar = view.findViewById(R.id.animal_motion_seek_bar);
        mAnimalSeekBarTitle = view.findViewById(R.id.tv_animal_motion_seek_bar_title);
        mAnimalSeekBar.setIsMagnifyWhenTouched(false);
        mAnimalSeekBar.setRollerStyle(1);
        mAnimalSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26));
        mAnimalSeekBar.setMax(100);

        // package
        mPackageSeekBar = view.findViewById(R.id.package_motion_seek_bar);
        mPackageSeekBarTitle = view.findViewById(R.id.tv_package_motion_seek_bar_title);
        mPackageSeekBar.setIsMagnifyWhenTouched(false);
        mPackageSeekBar.setRollerStyle(1);
        mPackageSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26));
        mPackageSeekBar.setMax(100);

        // babycry
        mBabyCrySeekBar = view.findViewById(R.id.cry_motion_seek_bar);

        // load view
        mLoadView = view.findViewById(R.id.load_data_view);
    }

    /**
     * The left navigation button goes through cancelClick's change check, while the right one
     * saves straight away with no comparison.
     */
    private void initListener() {
        mNavigationBar.setLeftClickListener(v -> cancelClick());
        mNavigationBar.setRightTextClickListener(v -> saveClick());

        mHumanSeekBar.setOnSeekBarChangeListener(this);
        mCarSeekBar.setOnSeekBarChangeListener(this);
        mNonMotorizedCarSeekBar.setOnSeekBarChangeListener(this);

        mAnimalSeekBar.setOnSeekBarChangeListener(this);
        mPackageSeekBar.setOnSeekBarChangeListener(this);

        // The level bar's callback stores the level for saveData, refreshes the preview and rings
        // only the baby-cry card; it returns null as its result.
        mBabyCrySeekBar.setOnLevelChange(progress -> {
            Log.d(TAG, "mPackageSeekBar onProgressChanged progress:" + progress);
            mBabyCryProgress = progress;
            setSeekBarContent(mBabyCrySeekBar, progress);
            changeCardBackground(false, false, false, false, true, false);
            return null;
        });

        // Registers this fragment as the retry listener; onClick acts only when the clicked view
        // is the load view's failure image.
        mLoadView.setRetryListener(this);

        // Every callback only logs and returns false (or nothing), so the detector handles no
        // gesture and serves only to log touches on the scroll view.
        final GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                Log.d(TAG, "onDown");
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                Log.d(TAG, "onShowPress");
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {  //手指松开时触发的事件
                Log.d(TAG, "onSingleTapUp");
                return false;
            }

            @Override  //手指滑动时触发
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.d(TAG, "onScroll");
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Log.d(TAG, "onLongPress");
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.d(TAG, "onFling");
                return false;
            }
        });

        // Returning the detector's result, which is false from each callback above, leaves the
        // touch unconsumed, so the ScrollView still scrolls on its own.
        mScrollView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    /**
     * Each accessor returns a config bean cached on the channel bean. Read tasks fill these beans
     * and write tasks edit them in place before sending, and the read callbacks check them for
     * null before use.
     */
    private BC_AI_DETECT_CFG_BEAN getHumanCfgBean() {
        return mChannel.getChannelBean().getHumanDetectConfig();
    }

    private BC_AI_DETECT_CFG_BEAN getAnimalCfgBean() {
        return mChannel.getChannelBean().getAnimalDetectConfig();
    }

    private BC_AI_DETECT_CFG_BEAN getCarCfgBean() {
        return mChannel.getChannelBean().getCarDetectConfig();
    }

    private BC_AI_DETECT_CFG_BEAN getPackageCfgBean() {
        return mChannel.getChannelBean().getPackageDetectConfig();
    }

    private BC_AI_CFG_BEAN getBabyCryBean() {
        return mChannel.getChannelBean().getAiConfig();
    }

    private BC_AI_DETECT_CFG_BEAN getOtherCfgBean() {
        return mChannel.getChannelBean().getOtherDetectConfig();
    }

    /**
     * Runs on view creation and again on every retry. It shows the loading state, reloads the
     * channel, device and flags, queues the reads, and starts them only after the device opens.
     * Progress reaches the sliders in the batch callback, not in the individual task callbacks.
     */
    private void getDataAndRefreshUI() {
        mLoadView.setVisibility(View.VISIBLE);
        mLoadView.setLoading();

        // If either edit target is missing, the page stops in the failed state; tapping the
        // failure image runs this method again.
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (mChannel == null || mDevice == null) {
            mLoadView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
            return;
        }
        // Animal counts as supported through either the general animal ability or the dog/cat
        // ability; the card label below uses the general one alone to choose its wording.
        mIsSupportAnimal = mChannel.getDBAbilityInfo().getIsSupportAIAnimal() || mChannel.getIsSupportAiDogCat();
        mIsSupportHuman = mChannel.getDBAbilityInfo().getIsSupportAiPeople();
        mIsSupportCar = mChannel.getDBAbilityInfo().getIsSupportAiVehicle();
        mIsSupportPackage = mChannel.getDBAbilityInfo().getIsSupportAIPackage();
        mIsSupportBabyCry = mChannel.getDBAbilityInfo().getIsSupportAIBabyCry();
        mIsSupportYoloWorld = mChannel.getDBAbilityInfo().getIsSupportYoloWorld();

        // A fresh handler on each call, so a retry starts from an empty queue. The read methods
        // below only add tasks, and nothing runs until start is called once the device opens.
        mMultiTaskHandler = new MultiTaskUIHandler();

        // One combined YoloWorld config feeds the person, vehicle, animal and package cards, so
        // all four are shown and a single read task replaces the per-kind reads.
        if (mIsSupportYoloWorld) {
            mHumanCard.setVisibility(View.VISIBLE);
            mCarCard.setVisibility(View.VISIBLE);
            mAnimalCard.setVisibility(View.VISIBLE);
            mPackageCard.setVisibility(View.VISIBLE);
            mTvCarType.setText(com.mcu.bralerex.R.string.ai_large_model_alarm_type_1);
            getYoloData();
        } else {
            // Without YoloWorld the non-motorized card is hidden, and each supported kind gets its
            // own card and its own read task.
            mNonMotorizedCarCard.setVisibility(View.GONE);
            //region human
            if (mIsSupportHuman) {
                mHumanCard.setVisibility(View.VISIBLE);
                getHumanData();
            } else {
                mHumanCard.setVisibility(View.GONE);
            }
            //endregion

            //region car
            if (mIsSupportCar) {
                mCarCard.setVisibility(View.VISIBLE);
                getCarData();
            } else {
                mCarCard.setVisibility(View.GONE);
            }
            //endregion

            //region animal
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
            //endregion

            //region package
            if (mIsSupportPackage) {
                mPackageCard.setVisibility(View.VISIBLE);
                getPackageData();
            } else {
                mPackageCard.setVisibility(View.GONE);
            }
            //endregion
        }

        //region baby cry
        if (mIsSupportBabyCry) {
            // Baby cry sits outside both branches because it comes from the general AI config
            // rather than a detect config, so it loads in either mode.
            mBabyCryCard.setVisibility(View.VISIBLE);
            getBabyCryData();
        } else {
            mBabyCryCard.setVisibility(View.GONE);
        }
        //endregion

        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // Stops the batch from starting if the device finishes opening after onDestroy has
                // cancelled and cleared the handler.
                if (mMultiTaskHandler == null) {
                    return;
                }
                // isSuccess covers the whole batch. Each setSeekBarContent call also moves the
                // card ring, so the last call wins. Example: with car and human supported, car is
                // applied first and human second, leaving the human card ringed and the preview
                // showing the human image and text.
                mMultiTaskHandler.start((isSuccess) -> {
                    if (isSuccess) {
                        // In YoloWorld mode the baby-cry bar is not passed through here;
                        // getBabyCryData has already set its level directly.
                        if (mIsSupportYoloWorld) {
                            setSeekBarContent(mPackageSeekBar, mPackageProgress);
                            setSeekBarContent(mAnimalSeekBar, mAnimalProgress);
                            setSeekBarContent(mCarSeekBar, mCarProgress);
                            setSeekBarContent(mNonMotorizedCarSeekBar, mNonMotorizedCarProgress);
                            setSeekBarContent(mHumanSeekBar, mHumanProgress);
                        } else {
                            if (mIsSupportPackage) {
                                setSeekBarContent(mPackageSeekBar, mPackageProgress);
                            }
                            if (mIsSupportAnimal) {
                                setSeekBarContent(mAnimalSeekBar, mAnimalProgress);
                            }
                            if (mIsSupportCar) {
                                setSeekBarContent(mCarSeekBar, mCarProgress);
                            }
                            if (mIsSupportBabyCry) {
                                setSeekBarContent(mBabyCrySeekBar, mBabyCryProgress);
                            }
                            if (mIsSupportHuman) {
                                setSeekBarContent(mHumanSeekBar, mHumanProgress);
                            }
                        }
                        // The load view is hidden only after every slider has been set, so the
                        // user never sees bars at their unloaded default of 0.
                        mLoadView.setVisibility(View.GONE);
                    } else {
                        mLoadView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                // An open error and a wrong password both end in the same failed state as a failed
                // batch, and any of them can be retried from the failure image.
                BCLog.e(TAG, "login device error: " + errorCode);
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
     * Reads the combined YoloWorld config with one task, and the callback pulls each kind out by
     * its type string. A kind missing from the config leaves its current and original values as
     * they were, so cancelClick sees no change for it.
     */
    private void getYoloData() {
        mMultiTaskHandler.addTask(2553, mChannel, () -> {
            return BC_RSP_CODE.SUCCEED(mChannel.remoteGetYoloWorldDetectCfg());
        }, (id, result) -> {
            if (result != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                Log.d(TAG, "get yolo failed");
                return;
            }

            // The callback reads the config back from the channel bean, not from the task result,
            // so it relies on the remote read having updated that bean.
            BC_YOLO_WORLD_DETECT_CFG_BEAN yoloBean = mChannel.getChannelBean().getYoloWorldDetectCfg();
            BC_AI_DETECT_CONFIG_BEAN humanBean = yoloBean.getDetectCfgByType("person");
            if (humanBean != null) {
                mHumanProgress = humanBean.iSensitivity();
                mOriginalHumanProgress = humanBean.iSensitivity();
                // Only the starting value is recorded here; the visible bar position is applied
                // later through setSeekBarContent, once the whole batch succeeds.
                mHumanSeekBar.setLastTimeProgress(humanBean.iSensitivity());
            }

            BC_AI_DETECT_CONFIG_BEAN carBean = yoloBean.getDetectCfgByType("motor vehicle");
            if (carBean != null) {
                mCarProgress = carBean.iSensitivity();
                mOriginalCarProgress = carBean.iSensitivity();
                mCarSeekBar.setLastTimeProgress(carBean.iSensitivity());
            }

            BC_AI_DETECT_CONFIG_BEAN nonCarBean = yoloBean.getDetectCfgByType("non-motor vehicle");
            if (nonCarBean != null) {
                mNonMotorizedCarProgress = nonCarBean.iSensitivity();
                mOriginalNonMotorizedCarProgress = nonCarBean.iSensitivity();
                mNonMotorizedCarSeekBar.setLastTimeProgress(nonCarBean.iSensitivity());
            }

            BC_AI_DETECT_CONFIG_BEAN animalBean = yoloBean.getDetectCfgByType("animal");
            if (animalBean != null) {
                mAnimalProgress = animalBean.iSensitivity();
                mOriginalAnimalProgress = animalBean.iSensitivity();
                mAnimalSeekBar.setLastTimeProgress(animalBean.iSensitivity());
            }

            BC_AI_DETECT_CONFIG_BEAN packageBean = yoloBean.getDetectCfgByType("package");
            if (packageBean != null) {
                mPackageProgress = packageBean.iSensitivity();
                mOriginalPackageProgress = packageBean.iSensitivity();
                mPackageSeekBar.setLastTimeProgress(packageBean.iSensitivity());
            }
        });
    }

    /**
     * The per-kind reads share one task id and differ only in the type value passed both to
     * addTask and to remoteGetAiDetectConfig: 2 here, 4 for car, 16 for animal and 64 for package.
     * saveData's write tasks use the same values.
     */
    private void getHumanData() {
        mMultiTaskHandler.addTask(2282, 2, mChannel, () -> {
            return BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiDetectConfig(2));
        }, (id, result) -> {
            if (result != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                Log.d(TAG, "get human failed");
                return;
            }

            // With a null bean the human fields keep their previous values, and the batch can
            // still count as successful.
            BC_AI_DETECT_CFG_BEAN detectCfgBean = getHumanCfgBean();
            if (detectCfgBean == null) {
                return;
            }

            // Current and original are set to the same value, so an untouched slider never
            // triggers the unsaved-changes dialog.
            mHumanProgress = detectCfgBean.origin.sensitivity;
            mOriginalHumanProgress = detectCfgBean.origin.sensitivity;
            mHumanSeekBar.setLastTimeProgress(detectCfgBean.origin.sensitivity);
            Log.d(TAG, "mHumanProgress sensitivity: " + mHumanProgress);
        });
    }

    private void getCarData() {
        mMultiTaskHandler.addTask(2282, 4, mChannel, () -> {
            return BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiDetectConfig(4));
        }, (id, result) -> {
            if (result != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                Log.d(TAG, "get car failed");
                return;
            }

            BC_AI_DETECT_CFG_BEAN detectCfgBean = getCarCfgBean();
            if (detectCfgBean == null) {
                return;
            }

            mCarProgress = detectCfgBean.origin.sensitivity;
            mOriginalCarProgress = detectCfgBean.origin.sensitivity;
            mCarSeekBar.setLastTimeProgress(detectCfgBean.origin.sensitivity);
            Log.d(TAG, "mCarProgress sensitivity: " + mCarProgress);
        });
    }

    private void getAnimalData() {

        mMultiTaskHandler.addTask(2282, 16, mChannel, () -> {
            return BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiDetectConfig(16));
        }, (id, result) -> {
            if (result != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                Log.d(TAG, "get animal failed");
                return;
            }

            // Reads the same bean that getAnimalCfgBean returns, just without going through the
            // accessor.
            BC_AI_DETECT_CFG_BEAN detectCfgBean = mChannel.getChannelBean().getAnimalDetectConfig();
            if (detectCfgBean == null) {
                return;
            }

            mAnimalProgress = detectCfgBean.origin.sensitivity;
            mOriginalAnimalProgress = detectCfgBean.origin.sensitivity;
            mAnimalSeekBar.setLastTimeProgress(detectCfgBean.origin.sensitivity);
            Log.d(TAG, "mAnimalProgress sensitivity: " + mAnimalProgress);
        });
    }

    private void getPackageData() {
        // Unlike the other detect reads, this task passes an extra argument of 8 to addTask before
        // the task body.
        mMultiTaskHandler.addTask(2282, 64, mChannel, 8, () -> {
            return BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiDetectConfig(64));
        }, (id, result) -> {
            if (result != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                Log.d(TAG, "get package failed");
                return;
            }

            BC_AI_DETECT_CFG_BEAN detectCfgBean = getPackageCfgBean();
            if (detectCfgBean == null) {
                return;
            }

            mPackageProgress = detectCfgBean.origin.sensitivity;
            mOriginalPackageProgress = detectCfgBean.origin.sensitivity;
            mPackageSeekBar.setLastTimeProgress(detectCfgBean.origin.sensitivity);

            Log.d(TAG, "mPackageProgress sensitivity: " + mPackageProgress);
        });
    }

    /**
     * Reads the general AI config, whose cry-detect level drives the baby-cry level bar rather
     * than a 0–100 sensitivity.
     */
    private void getBabyCryData() {
        mMultiTaskHandler.addTask(2242, mChannel, () -> {
            return BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiCfg());
        }, (id, result) -> {
            if (result != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                Log.d(TAG, "get getBabyCryData failed");
                return;
            }

            BC_AI_CFG_BEAN babyCryBean = getBabyCryBean();
            if (babyCryBean == null) {
                return;
            }

            // Levels below 1 are raised to 1 for both the current and the original value. A device
            // reporting 0 therefore shows level 1 without counting as a change, and a later save
            // writes 1 even if the bar was never touched.
            mBabyCryProgress = Math.max(babyCryBean.origin.cryDetect.iLevel, 1);
            mOriginalBabyCryProgress = Math.max(babyCryBean.origin.cryDetect.iLevel, 1);
            // The level bar is set directly here because in YoloWorld mode the batch callback does
            // not pass it through setSeekBarContent.
            mBabyCrySeekBar.setCurrentLevel(mBabyCryProgress);
            mBabyCrySeekBar.setLastLevel(mBabyCryProgress);

            Log.d(TAG, "getBabyCryData: " + mBabyCryProgress);
        });
    }

    /**
     * Cancelling the handler stops pending tasks. Clearing the field makes the load callback's
     * null check skip a batch that would otherwise start after the device opens late.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        if (mMultiTaskHandler != null) {
            mMultiTaskHandler.cancel();
            mMultiTaskHandler = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the load view's failure image triggers a reload; clicks from any other view are
        // ignored.
        if (v == mLoadView.getLoadFailImage()) {
            Log.d(TAG, "onClick retry load data");
            getDataAndRefreshUI();
        }
    }

    /**
     * All six current values must equal their originals for the page to close without asking.
     * Example: moving car from 40 to 70 and back to 40 counts as unchanged, while any remaining
     * difference opens the save-or-discard dialog.
     */
    private void cancelClick() {
        if (mOriginalHumanProgress == mHumanProgress && mOriginalCarProgress == mCarProgress && mOriginalAnimalProgress == mAnimalProgress
                && mOriginalPackageProgress == mPackageProgress && mOriginalBabyCryProgress == mBabyCryProgress && mOriginalNonMotorizedCarProgress == mNonMotorizedCarProgress) {
            backToLastFragment();
        } else {
            showCancelDialog();
        }
    }

    private void saveClick() {
        Log.d(TAG, "onClick mNavigationBar save button");
        saveData();
    }

    /**
     * Rings one card and resets the others to the plain background. Blocks run in the order human,
     * car, pet, package, baby cry, non-motorized, and each one resets every other card, so the
     * last true flag wins. The non-motorized slider passes package and non-motorized as true,
     * which ends with only the non-motorized card ringed. With every flag false nothing changes.
     */
    private void changeCardBackground(boolean flagHuman, boolean flagCar, boolean flagPet, boolean flagPackage, boolean flagBabyCry, boolean flagCarNon) {
        Drawable humanBackgroundHighlight = ContextCompat.getDrawable(mContext, R.drawable.shape_card_ring_blue);
        Drawable humanBackground = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.shape_card_background);
        int[] humanLocation = new int[2];
        mHumanCard.getLocationOnScreen(humanLocation);

        int[] carLocation = new int[2];
        mCarCard.getLocationOnScreen(carLocation);

        int[] petLocation = new int[2];
        mAnimalCard.getLocationOnScreen(petLocation);

        int[] packageLocation = new int[2];
        mPackageCard.getLocationOnScreen(packageLocation);

        if (flagHuman) {
            mHumanCard.setBackground(humanBackgroundHighlight);
            mCarCard.setBackground(humanBackground);
            mAnimalCard.setBackground(humanBackground);
            mPackageCard.setBackground(humanBackground);
            mBabyCryCard.setBackground(humanBackground);
            mNonMotorizedCarCard.setBackground(humanBackground);
        }

        if (flagCar) {
            mCarCard.setBackground(humanBackgroundHighlight);
            mHumanCard.setBackground(humanBackground);
            mAnimalCard.setBackground(humanBackground);
            mPackageCard.setBackground(humanBackground);
            mBabyCryCard.setBackground(humanBackground);
            mNonMotorizedCarCard.setBackground(humanBackground);
        }

        if (flagPet) {
            mAnimalCard.setBackground(humanBackgroundHighlight);
            mCarCard.setBackground(humanBackground);
            mHumanCard.setBackground(humanBackground);
            mPackageCard.setBackground(humanBackground);
            mBabyCryCard.setBackground(humanBackground);
            mNonMotorizedCarCard.setBackground(humanBackground);
        }

        if (flagPackage) {
            mPackageCard.setBackground(humanBackgroundHighlight);
            mAnimalCard.setBackground(humanBackground);
            mCarCard.setBackground(humanBackground);
            mHumanCard.setBackground(humanBackground);
            mBabyCryCard.setBackground(humanBackground);
            mNonMotorizedCarCard.setBackground(humanBackground);
        }

        if (flagBabyCry) {
            mPackageCard.setBackground(humanBackground);
            mAnimalCard.setBackground(humanBackground);
            mCarCard.setBackground(humanBackground);
            mHumanCard.setBackground(humanBackground);
            mBabyCryCard.setBackground(humanBackgroundHighlight);
            mNonMotorizedCarCard.setBackground(humanBackground);
        }

        if (flagCarNon) {
            mPackageCard.setBackground(humanBackground);
            mAnimalCard.setBackground(humanBackground);
            mCarCard.setBackground(humanBackground);
            mHumanCard.setBackground(humanBackground);
            mBabyCryCard.setBackground(humanBackground);
            mNonMotorizedCarCard.setBackground(humanBackgroundHighlight);
        }

    }

    /**
     * Yes saves, and the page then closes only if the save batch succeeds; cancel leaves at once
     * and discards the slider changes.
     */
    private void showCancelDialog() {

        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        builder.setMessage(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_back_to_save_dialog_message))
                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, ((dialog, which) -> saveData()))
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, ((dialog, which) -> backToLastFragment()));
        builder.create().show();
    }

    /**
     * touchByUser is not checked, so every call of this listener is handled alike. Each branch
     * stores the value for saveData, refreshes the preview and moves the ring; a bar that matches
     * none of the five does nothing.
     */
    @Override
    public void onProgressChanged(BCSeekBar seekBar, int progress, boolean touchByUser) {
        if (seekBar == mHumanSeekBar) {
            Log.d(TAG, "mHumanSeekBar onProgressChanged progress:" + progress);
            mHumanProgress = progress;
            setSeekBarContent(mHumanSeekBar, progress);
            changeCardBackground(true, false, false, false, false, false);
        } else if (seekBar == mCarSeekBar) {
            Log.d(TAG, "mCarSeekBar onProgressChanged progress:" + progress);
            mCarProgress = progress;
            setSeekBarContent(mCarSeekBar, progress);
            changeCardBackground(false, true, false, false, false, false);
        } else if (seekBar == mAnimalSeekBar) {
            Log.d(TAG, "mAnimalSeekBar onProgressChanged progress:" + progress);
            mAnimalProgress = progress;
            setSeekBarContent(mAnimalSeekBar, progress);
            changeCardBackground(false, false, true, false, false, false);
        } else if (seekBar == mPackageSeekBar) {
            Log.d(TAG, "mPackageSeekBar onProgressChanged progress:" + progress);
            mPackageProgress = progress;
            setSeekBarContent(mPackageSeekBar, progress);
            changeCardBackground(false, false, false, true, false, false);
        } else if (seekBar == mNonMotorizedCarSeekBar) {
            Log.d(TAG, "mNonMotorizedCarSeekBar onProgressChanged progress:" + progress);
            mNonMotorizedCarProgress = progress;
            setSeekBarContent(mNonMotorizedCarSeekBar, progress);
            // Both the package flag and the non-motorized flag are true, but the non-motorized
            // block runs last, so only that card ends up ringed.
            changeCardBackground(false, false, false, true, false, true);
        }
    }

    /**
     * Shared refresher for every slider, called on load and on each change. It picks a low, medium
     * or high band from the value and writes the band text into that bar's title (or the baby-cry
     * hint). It sets the kind-specific image and description on the shared preview, moves the bar
     * and rings its card.
     */
    private void setSeekBarContent(View seekBar, int progress) {
        // Values outside 0–100 are dropped without any update; the level bar's levels also pass
        // this check.
        if (mContext == null || seekBar == null || progress < 0 || progress > 100) {
            return;
        }
        Drawable humanBackgroundHighlight = ContextCompat.getDrawable(mContext, R.drawable.shape_card_ring_blue);
        Drawable humanBackground = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.shape_card_background);
        String formatString = "";
        Drawable formatImageView = null;
        String tips = "";
        if (seekBar instanceof BCSeekBar) {
            BCSeekBar bcSeekBar = (BCSeekBar) seekBar;
            // Three bands: 0–33 low, 34–66 medium, 67–100 high. Example: 50 fails progress < 34
            // but passes progress < 67, so a human bar gets the medium image and the person medium
            // description.
            if (progress < 34) {
                tips = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);
                if (bcSeekBar == mHumanSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.human_low);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_person_sensitivity_low_description);
                }
                if (bcSeekBar == mCarSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.car_low);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_vehicle_sensitivity_low_description);
                }
                if (bcSeekBar == mAnimalSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.animal_low);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_animal_sensitivity_low_description);
                }
                if (bcSeekBar == mPackageSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.package_low);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_package_sensitivity_low_description);
                }
                // The non-motorized bar reuses the vehicle descriptions in every band but has its
                // own bike images.
                if (bcSeekBar == mNonMotorizedCarSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.bike_low);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_vehicle_sensitivity_low_description);
                }
            } else if (progress < 67) {
                tips = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
                if (bcSeekBar == mHumanSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.human_medium);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_person_sensitivity_mid_description);
                }
                if (bcSeekBar == mCarSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.car_medium);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_vehicle_sensitivity_mid_description);
                }
                if (bcSeekBar == mAnimalSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.animal_medium);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_animal_sensitivity_mid_description);
                }
                if (bcSeekBar == mPackageSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.package_medium);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_package_sensitivity_mid_description);
                }
                if (bcSeekBar == mNonMotorizedCarSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.bike_mid);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_vehicle_sensitivity_mid_description);
                }
            } else {
                tips = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
                if (bcSeekBar == mHumanSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.human_high);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_person_sensitivity_high_description);
                }
                if (bcSeekBar == mCarSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.car_high);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_vehicle_sensitivity_high_description);
                }
                if (bcSeekBar == mAnimalSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.animal_high);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_animal_sensitivity_high_description);
                }
                if (bcSeekBar == mPackageSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.package_high);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_package_sensitivity_high_description);
                }
                if (bcSeekBar == mNonMotorizedCarSeekBar) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.bike_high);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_vehicle_sensitivity_high_description);
                }

            }

            // A BCSeekBar that matches none of the five fields leaves the image null and returns
            // here, so the preview, titles and rings stay as they were.
            if (TextUtils.isEmpty(tips) || formatImageView == null || TextUtils.isEmpty(formatString)) {
                return;
            }

            // The band string is used as a format pattern and receives the raw progress value as
            // its argument.
            tips = String.format(tips, progress);


            if (bcSeekBar == mHumanSeekBar) {
                mNonMotorizedCarCard.setBackground(humanBackground);
                mHumanCard.setBackground(humanBackgroundHighlight);
                mCarCard.setBackground(humanBackground);
                mAnimalCard.setBackground(humanBackground);
                mPackageCard.setBackground(humanBackground);
                mBabyCryCard.setBackground(humanBackground);

                // Moving the bar here matters mostly for calls from the load callback, where the
                // value came from the device rather than from a drag.
                mHumanSeekBar.setProgress(progress);
                mHumanSeekBarTitle.setText(tips);
            }
            if (bcSeekBar == mCarSeekBar) {
                mNonMotorizedCarCard.setBackground(humanBackground);
                mCarCard.setBackground(humanBackgroundHighlight);
                mHumanCard.setBackground(humanBackground);
                mAnimalCard.setBackground(humanBackground);
                mPackageCard.setBackground(humanBackground);
                mBabyCryCard.setBackground(humanBackground);

                mCarSeekBar.setProgress(progress);
                mCarSeekBarTitle.setText(tips);
            }
            if (bcSeekBar == mNonMotorizedCarSeekBar) {
                mNonMotorizedCarCard.setBackground(humanBackgroundHighlight);
                mCarCard.setBackground(humanBackground);
                mHumanCard.setBackground(humanBackground);
                mAnimalCard.setBackground(humanBackground);
                mPackageCard.setBackground(humanBackground);
                mBabyCryCard.setBackground(humanBackground);

                mNonMotorizedCarSeekBar.setProgress(progress);
                mNonMotorizedCarSeekBarTitle.setText(tips);
            }

            if (bcSeekBar == mAnimalSeekBar) {
                mNonMotorizedCarCard.setBackground(humanBackground);
                mAnimalCard.setBackground(humanBackgroundHighlight);
                mCarCard.setBackground(humanBackground);
                mHumanCard.setBackground(humanBackground);
                mPackageCard.setBackground(humanBackground);
                mBabyCryCard.setBackground(humanBackground);

                mAnimalSeekBar.setProgress(progress);
                mAnimalSeekBarTitle.setText(tips);
            }
            if (bcSeekBar == mPackageSeekBar) {
                mNonMotorizedCarCard.setBackground(humanBackground);
                mPackageCard.setBackground(humanBackgroundHighlight);
                mAnimalCard.setBackground(humanBackground);
                mCarCard.setBackground(humanBackground);
                mHumanCard.setBackground(humanBackground);
                mBabyCryCard.setBackground(humanBackground);

                mPackageSeekBar.setProgress(progress);
                mPackageSeekBarTitle.setText(tips);
            }

        } else if (seekBar instanceof LevelSeekBar) {

            // Level bands: 2 or below is low, exactly 3 is medium, 4 or 5 is high. A level above 5
            // matches none of them, so tips stays empty and the image null; the hint text is then
            // emptied and the lines after this branch clear the preview image and description.
            LevelSeekBar levelSeekBar = (LevelSeekBar) seekBar;
            if (levelSeekBar == mBabyCrySeekBar) {
                mPackageCard.setBackground(humanBackground);
                mAnimalCard.setBackground(humanBackground);
                mCarCard.setBackground(humanBackground);
                mHumanCard.setBackground(humanBackground);
                mBabyCryCard.setBackground(humanBackgroundHighlight);
                mNonMotorizedCarCard.setBackground(humanBackground);

                // The bar is set to the level before the texts are chosen, so a call from the load
                // callback also moves the bar.
                mBabyCrySeekBar.setCurrentLevel(progress);
                if (progress <= 2) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.babaycry_low);
                    tips = String.format(Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low), progress);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_cry_sensitivity_high_description);
                } else if (progress == 3) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.babaycry_medium);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_cry_sensitivity_mid_description);
                    tips = String.format(Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid), progress);
                } else if (progress <= 5) {
                    formatImageView = ContextCompat.getDrawable(mContext, com.mcu.bralerex.R.drawable.babaycry_high);
                    formatString = Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_cry_sensitivity_low_description);
                    tips = String.format(Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high), progress);
                }
                mBabyCryHint.setText(tips);
            }

        }

        // Reached for every level-bar call and for every BCSeekBar that passed the emptiness
        // check, so the shared preview always reflects the bar handled last.
        mSensitivityImage.setBackground(formatImageView);
        mSensitivityTips.setText(formatString);

    }

    /**
     * Each supported kind gets a write task on a new handler. The device is opened, then the batch
     * runs, and the page closes only if every task succeeds; otherwise a toast is shown and the
     * user's slider values stay in place.
     */
    private void saveData() {
        if (mChannel == null || mDevice == null) {
            return;
        }

        // Replaces the handler field, so onDestroy cancels this save batch; the navigation bar
        // spinner runs until the device open or the batch ends.
        mMultiTaskHandler = new MultiTaskUIHandler();
        mNavigationBar.showProgress();

        if (mIsSupportYoloWorld) {
            // Writes all five sensitivities into the cached combined config and sends its origin
            // in a single request, using the same type strings that getYoloData reads.
            mMultiTaskHandler.addTask(2554, mChannel, () -> {
                BC_YOLO_WORLD_DETECT_CFG_BEAN yoloBean = mChannel.getChannelBean().getYoloWorldDetectCfg();
                yoloBean.setSensitivityByType("person", mHumanProgress);
                yoloBean.setSensitivityByType("motor vehicle", mCarProgress);
                yoloBean.setSensitivityByType("non-motor vehicle", mNonMotorizedCarProgress);
                yoloBean.setSensitivityByType("animal", mAnimalProgress);
                yoloBean.setSensitivityByType("package", mPackageProgress);

                return BC_RSP_CODE.SUCCEED(mChannel.remoteSetYoloWorldDetectCfg(yoloBean.origin));
            });
        } else {
            //region human
            if (mIsSupportHuman) {
                // Each write edits the cached bean in place and then sends it whole, so fields
                // other than sensitivity carry what the last read stored.
                mMultiTaskHandler.addTask(2283, 2, mChannel, () -> {
                    BC_AI_DETECT_CFG_BEAN detectCfgBean = getHumanCfgBean();
                    detectCfgBean.origin.sensitivity = mHumanProgress;
                    return BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiDetectConfig(detectCfgBean));
                });
            }
            //endregion

            //region car
            if (mIsSupportCar) {
                mMultiTaskHandler.addTask(2283, 4, mChannel, () -> {
                    BC_AI_DETECT_CFG_BEAN detectCfgBean = getCarCfgBean();
                    detectCfgBean.origin.sensitivity = mCarProgress;
                    return BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiDetectConfig(detectCfgBean));
                });
            }
            //endregion

            //region animal
            if (mIsSupportAnimal) {
                mMultiTaskHandler.addTask(2283, 16, mChannel, () -> {
                    BC_AI_DETECT_CFG_BEAN detectCfgBean = getAnimalCfgBean();
                    detectCfgBean.origin.sensitivity = mAnimalProgress;
                    return BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiDetectConfig(detectCfgBean));
                });
            }
            //endregion

            //region package
            if (mIsSupportPackage) {
                mMultiTaskHandler.addTask(2283, 64, mChannel, () -> {
                    BC_AI_DETECT_CFG_BEAN detectCfgBean = getPackageCfgBean();
                    detectCfgBean.origin.sensitivity = mPackageProgress;
                    return BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiDetectConfig(detectCfgBean));
                });
            }
            //endregion
        }

        //region baby cry
        if (mIsSupportBabyCry) {
            // Sends the whole general AI config after changing only the cry-detect level; the
            // level sent is the one possibly raised to 1 during loading.
            mMultiTaskHandler.addTask(2243, mChannel, () -> {
                BC_AI_CFG_BEAN aiCfgBean = getBabyCryBean();
                aiCfgBean.origin.cryDetect.iLevel = mBabyCryProgress;
                return BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiCfg(aiCfgBean));
            });
        }
        //endregion

        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // On success the spinner stops and the page closes. On failure the page stays with
                // the user's values, so pressing save again retries the whole batch.
                mMultiTaskHandler.start((successCallback) -> {
                    if (!successCallback) {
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
            public void onError(int errorCode) {
                // Device open errors and wrong passwords show the same generic failure toast as a
                // failed batch and keep the page open.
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
