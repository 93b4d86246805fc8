/*
 * Lets the user set a minimum and a maximum target size, per AI detection type (human, car,
 * non-motorized vehicle, animal, package), by dragging rectangles over a live preview. On view
 * creation it reads the channel's abilities and loads the sizes from the device with a
 * MultiTaskUIHandler run after Device.openDeviceAsync. Sizes are kept as fractions of the player
 * cell's measured size in a pair of beans per type: the temp bean is edited by the rectangle
 * listeners and buttons, and the origin bean is the loaded baseline for isDataChanged. Rotation
 * resizes the player and the overlays and rescales any drawn rectangles. Saving writes the temp
 * beans back and returns to the previous page on success.
 */
package com.android.bc.remoteConfig.detect;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.channel.BC_AI_DETECT_CFG_BEAN;
import com.android.bc.bean.channel.BC_AI_DETECT_CONFIG_BEAN;
import com.android.bc.bean.channel.BC_YOLO_WORLD_DETECT_CFG_BEAN;
import com.android.bc.component.BCBinocularBar;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.IStreamGroupListener;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.realplay.PreviewCenter;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.MultiTaskUIHandler;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Every clickable view registered in initListener, and the load view's retry, goes to the single
 * onClick below, which tells them apart by comparing the view reference.
 */
public class TargetSizeFragment extends BCFragment
        implements View.OnClickListener{

    private static final String TAG = "TargetSizeFragment";

    /**
     * Values for mSelectStatus; NONE_SELECT is the field's initial int value, and onClick ignores
     * the add-minimum and add-maximum buttons while it is still in place, so no size can be added
     * until a refresh method has selected a type.
     */
    private static final int NONE_SELECT = 0;
    private static final int SELECT_HUMAN = 1;
    private static final int SELECT_CAR = 2;
    private static final int SELECT_ANIMAL = 3;
    private static final int SELECT_PACKAGE = 4;
    private static final int SELECT_CAR_NON_MOTORIZED = 5;
    /**
     * Player cell sizes in pixels for each orientation, written by resetPlayerSize. Each
     * orientation's pass divides by the other orientation's last size to get the rectangle scale,
     * so a value of zero means that orientation has not been laid out yet and the scale is left at
     * 0 or scaling is skipped.
     */
    private int cellPortraitWidth;
    private int cellPortraitHeight;
    private int cellLandScapeWidth;
    private int cellLandScapeHeight;

    /**
     * Default edge length in pixels for a newly added rectangle, from 70 dp and 120 dp through
     * Utility.dip2px. setMinimumCard and setMaximumCard overwrite these fields with the player
     * height when they exceed it, so the reduced value stays for the rest of the fragment's life,
     * for example 150 px once a 150 px tall cell has been seen.
     */
    private float mOriginalMiniWidth = Utility.dip2px(70);
    private float mOriginalMaxiWidth = Utility.dip2px(120);
    /**
     * Ability flags read once in initView. When YoloWorld is supported it takes over: all five
     * type cards are shown, and load and save go through the single YoloWorld config instead of
     * one request per type.
     */
    private boolean mIsSupportHuman, mIsSupportCar, mIsSupportAnimal, mIsSupportPackage,mIsSupportYoloWorld;
    private BCNavigationBar mNavigationBar;
    private NestedScrollView mScrollView;
    private View mHintTextView, mAiCardContainer;
    /**
     * The player cell's measured width and height are the reference for every conversion between
     * pixel rectangles and stored fractions in this class.
     */
    private BCPlayerCell mIspPlayerCell;
    /**
     * A new handler is created for each load and each save, replacing the previous one; onDestroy
     * cancels whichever one is current.
     */
    private MultiTaskUIHandler mMultiTaskHandler;
    private LoadDataView mLoadView;
    private PreviewStreamObserve streamObserve;

    private CardView mHumanCard, mCarCard, mCarNonMotorizedCard, mAnimalCard, mPackageCard, mMaxTargetCard, mMinTargetCard;
    private ImageView mHumanImage, mCarImage, mCarNonMotorizedImage, mAnimalImage, mPackageImage, mLandscapeAICheckImage,
            mLandscapeAIFoldImage, mDeleteMaxiTarget, mDeleteMiniTarget;
    private TextView mHumanText, mCarText, mCarNonMotorizedText, mAnimalText, mPackageText, mLanCarText, mLandscapeAnimalText, mLandscapeAICheckText, mTips;
    private TargetRectView mHumanRectView, mCarRectView, mAnimalRectView, mPackageRectView, mCarNonMotorizedRectView;
    private LinearLayout mMinimumCard, mMaximumCard;
    private View mLandscapeAddMin, mLandscapeAddMax, mLandscapeDelMin, mLandscapeDelMax, mLandscapeBar, mLandscapeAITypeHuman, mLandscapeAITypeCar,mLandscapeAITypeCarNonMotorized, mLandscapeAITypePet, mLandscapeAITypePackage,mLandscapeAITypePopup, mLandscapeNav, mLandscapeAIChecker,mDisFullscreenButton;
    /**
     * Edited values for each type. After a per-type load the temp bean is the channel bean's own
     * object, while a type without the ability gets the channel bean's config directly; on the
     * YoloWorld path the temp beans are converted copies. Rectangle listeners and the delete
     * buttons write into these.
     */
    private BC_AI_DETECT_CFG_BEAN mTempHumanInfo = new BC_AI_DETECT_CFG_BEAN(),mTempCarNonMotorizedInfo = new BC_AI_DETECT_CFG_BEAN(), mTempCarInfo = new BC_AI_DETECT_CFG_BEAN(), mTempAnimalInfo = new BC_AI_DETECT_CFG_BEAN(), mTempPackageInfo = new BC_AI_DETECT_CFG_BEAN();
    /**
     * Baseline values that isDataChanged compares the temp beans against; they are replaced on
     * each load and never edited by the UI.
     */
    private BC_AI_DETECT_CFG_BEAN mOriginHumanInfo = new BC_AI_DETECT_CFG_BEAN(),mOriginCarNonMotorizedInfo = new BC_AI_DETECT_CFG_BEAN(),mOriginCarInfo = new BC_AI_DETECT_CFG_BEAN(), mOriginAnimalInfo = new BC_AI_DETECT_CFG_BEAN(), mOriginPackageInfo = new BC_AI_DETECT_CFG_BEAN();
    private int mSelectStatus;//0:NONE SELECT; 1:HUMAN; 2:CAR; 3:ANIMAL; 4:PACKAGE; 5:NON-MOTORIZED
    /**
     * mChannel is the channel whose config is loaded and saved; mPlayerChannel starts equal to it
     * but is what the preview shows, and the binocular bar can switch it to another channel of the
     * same device.
     */
    private Channel mChannel, mPlayerChannel;
    private Device mDevice;
    private Context mContext;
    private View mFullscreenButton;//切换横屏按钮

    /**
     * Tab bar for picking which lens of a binocular device is previewed; its layout is shown only
     * for binocular devices whose bino type is not 1, and only in portrait.
     */
    private BCBinocularBar mBinocularBar;
    private LinearLayout mBinocularLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.target_size_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = getContext();
        mChannel = getEditChannel();
        mPlayerChannel = mChannel;
        mDevice = getEditDevice();
        streamObserve = new PreviewStreamObserve();

        initView(view);
        initListener();
        initPlayer();
        checkHaveShownAnimation();

        getDataAndRefreshUI();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        openCurrentChannel();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        closeCurrentChannel();
    }

    @Override
    public boolean onBackPressed() {
        backToParent();
        return true;
    }

    /**
     * A landscape screen is put back to user portrait before leaving, so the page returned to is
     * not left in landscape; after that backToLastFragment pops this page.
     */
    private void backToParent() {
        if(Utility.getIsLandscape()){
            Activity activity = getActivity();
            if(activity != null){
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        }
        backToLastFragment();
    }

    /**
     * If mChannel is null the ability flags keep their default false, so every type card and
     * landscape entry ends up hidden.
     */
    private void initView(View view) {
        Log.d(TAG, "initView");
        if (mChannel != null) {
            mIsSupportHuman = mChannel.getIsSupportAiPeople();
            mIsSupportCar = mChannel.getIsSupportAiVehicle();
            // Either the animal ability or the dog and cat ability enables the animal card;
            // getDataAndRefreshUI later picks the animal or the pet label from the first of them.
            mIsSupportAnimal = mChannel.getDBAbilityInfo().getIsSupportAIAnimal()||mChannel.getIsSupportAiDogCat();
            mIsSupportPackage = mChannel.getDBAbilityInfo().getIsSupportAIPackage();
            mIsSupportYoloWorld = mChannel.getDBAbilityInfo().getIsSupportYoloWorld();
        }

        //Navigation bar
        mNavigationBar = view.findViewById(R.id.target_size_nav);
        mNavigationBar.showEditPageBarMode();
        mLandscapeNav = view.findViewById(R.id.landscape_nav);
        mLandscapeBar = view.findViewById(R.id.landscape_bar);

        //GuideCard
        mGifBackground = view.findViewById(R.id.guide_page_background);
        mGifCard = view.findViewById(R.id.guide_page_card);
        GifImageView gifView = view.findViewById(R.id.guide_page_gif);
        // If the GIF resource cannot be decoded the exception is only printed, mGifDrawable stays
        // null, and checkHaveShownAnimation then returns without touching the guide views.
        try {
            mGifDrawable = new GifDrawable(getResources(), R.drawable.ai_alarm_gif_en);
            gifView.setBackground(mGifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        mScrollView = view.findViewById(R.id.ai_target_scroll_view);
        mHintTextView = view.findViewById(R.id.ai_target_hint);

        mHumanRectView = view.findViewById(R.id.target_size_human_rect);
        mCarRectView = view.findViewById(R.id.target_size_car_rect);
        mAnimalRectView = view.findViewById(R.id.target_size_animal_rect);
        mPackageRectView = view.findViewById(R.id.target_size_package_rect);
        mCarNonMotorizedRectView = view.findViewById(R.id.target_size_car_non_motorized_rect);
        mCarNonMotorizedText = view.findViewById(R.id.car_non_motorized_motion_card_text);
        mAiCardContainer = view.findViewById(R.id.ai_card_container);
        mHumanCard = view.findViewById(R.id.human_motion_card);
        mCarCard = view.findViewById(R.id.car_motion_card);
        mCarNonMotorizedCard = view.findViewById(R.id.car_non_motorized_motion_card);
        mAnimalCard = view.findViewById(R.id.animal_motion_card);
        mPackageCard = view.findViewById(R.id.package_motion_card);

        mHumanImage = view.findViewById(R.id.human_motion_card_img);
        mCarImage = view.findViewById(R.id.car_motion_card_img);
        mCarNonMotorizedImage = view.findViewById(R.id.car_non_motorized_motion_card_img);
        mAnimalImage = view.findViewById(R.id.animal_motion_card_img);

        mHumanText = view.findViewById(R.id.human_motion_card_text);
        mCarText = view.findViewById(R.id.car_motion_card_text);
        mAnimalText = view.findViewById(R.id.animal_motion_text);
        mPackageText = view.findViewById(R.id.package_motion_text);
        mPackageImage = view.findViewById(R.id.package_motion_card_img);

        mMinimumCard = view.findViewById(R.id.minimum_card);
        mMaximumCard = view.findViewById(R.id.maximum_card);

        mTips = view.findViewById(R.id.target_size_tips);
        mMinTargetCard = view.findViewById(R.id.target_size_minimum_card);
        mMaxTargetCard = view.findViewById(R.id.target_size_maximum_card);
        mDeleteMiniTarget = view.findViewById(R.id.target_minimum_delete);
        mDeleteMaxiTarget = view.findViewById(R.id.target_maximum_delete);

        mLandscapeAddMin = view.findViewById(R.id.landscape_add_min_target);
        mLandscapeAddMax = view.findViewById(R.id.landscape_add_max_target);
        mLandscapeDelMin = view.findViewById(R.id.landscape_delete_min_target);
        mLandscapeDelMax = view.findViewById(R.id.landscape_delete_max_target);
        mLandscapeAITypePopup = view.findViewById(R.id.landscape_ai_type_popup);
        mLandscapeAIChecker = view.findViewById(R.id.landscape_ai_type_check);
        mLandscapeAICheckImage = view.findViewById(R.id.landscape_ai_type_check_img);
        mLandscapeAICheckText = view.findViewById(R.id.landscape_ai_type_check_txt);
        mLandscapeAIFoldImage = view.findViewById(R.id.landscape_ai_type_fold_img);
        mLandscapeAITypeHuman = view.findViewById(R.id.landscape_ai_type_human);
        mLandscapeAITypeCar = view.findViewById(R.id.landscape_ai_type_car);
        mLandscapeAITypeCarNonMotorized = view.findViewById(R.id.landscape_ai_type_car_non_motorized);
        mLandscapeAITypePet = view.findViewById(R.id.landscape_ai_type_pet);
        mLandscapeAnimalText = view.findViewById(R.id.landscape_animal_text);
        mLandscapeAITypePackage = view.findViewById(R.id.landscape_ai_type_package);
        mLanCarText = view.findViewById(R.id.landscape_ai_type_car_text);

        mLoadView = view.findViewById(R.id.load_data_view);

        mBinocularBar = view.findViewById(R.id.remote_config_bino_bar);
        mBinocularLayout = view.findViewById(R.id.binocular_bar_layout);

        // With YoloWorld the car card and its landscape entry get a different label, which
        // refreshCarMotionUI repeats on the landscape selector.
        if(mIsSupportYoloWorld){
            mCarText.setText(R.string.ai_large_model_alarm_type_1);
            mLanCarText.setText(R.string.ai_large_model_alarm_type_1);
        }
        // The non-motorized card exists only on the YoloWorld path; every other card is shown when
        // its own ability or YoloWorld is supported.
        mCarNonMotorizedCard.setVisibility(mIsSupportYoloWorld ? View.VISIBLE: View.GONE);

        mHumanCard.setVisibility(mIsSupportHuman || mIsSupportYoloWorld ? View.VISIBLE : View.GONE);
        mCarCard.setVisibility(mIsSupportCar || mIsSupportYoloWorld ? View.VISIBLE : View.GONE);
        mAnimalCard.setVisibility(mIsSupportAnimal || mIsSupportYoloWorld ? View.VISIBLE : View.GONE);
        mPackageCard.setVisibility(mIsSupportPackage || mIsSupportYoloWorld ? View.VISIBLE : View.GONE);

        // The landscape type popup mirrors the portrait cards one for one, so both layouts offer
        // the same set of types.
        mLandscapeAITypeCarNonMotorized.setVisibility(mIsSupportYoloWorld? View.VISIBLE : View.GONE);
        mLandscapeAITypeHuman.setVisibility(mIsSupportHuman || mIsSupportYoloWorld ? View.VISIBLE : View.GONE);
        mLandscapeAITypeCar.setVisibility(mIsSupportCar || mIsSupportYoloWorld ? View.VISIBLE : View.GONE);
        mLandscapeAITypePet.setVisibility(mIsSupportAnimal || mIsSupportYoloWorld ? View.VISIBLE : View.GONE);
        mLandscapeAITypePackage.setVisibility(mIsSupportPackage || mIsSupportYoloWorld? View.VISIBLE : View.GONE);
    }

    private void initListener() {
        // The left button asks before discarding edits: with changes it shows the save or discard
        // dialog, otherwise it goes back at once.
        mNavigationBar.setLeftClickListener(v -> {
            if (isDataChanged()) {
                showCancelDialog();
            } else {
                backToParent();
            }
        });
        // The right button saves directly; saveData shows progress and returns to the previous
        // page only when every queued task succeeds.
        mNavigationBar.setRightClickListener(v -> {
            Log.d(TAG, "onClick mNavigationBar RIGHT");
            saveData();
        });

        // The guide background and card are registered too, so that the first click in onClick can
        // dismiss the guide.
        mGifBackground.setOnClickListener(this);
        mGifCard.setOnClickListener(this);
        mHumanCard.setOnClickListener(this);
        mCarCard.setOnClickListener(this);
        mCarNonMotorizedCard.setOnClickListener(this);
        mAnimalCard.setOnClickListener(this);
        mPackageCard.setOnClickListener(this);
        mMinimumCard.setOnClickListener(this);
        mMaximumCard.setOnClickListener(this);
        mDeleteMiniTarget.setOnClickListener(this);
        mDeleteMaxiTarget.setOnClickListener(this);
        mLandscapeAddMin.setOnClickListener(this);
        mLandscapeAddMax.setOnClickListener(this);
        mLandscapeDelMin.setOnClickListener(this);
        mLandscapeDelMax.setOnClickListener(this);
        mLandscapeAIChecker.setOnClickListener(this);
        mLandscapeAITypePopup.setOnClickListener(this);
        mLandscapeAITypeHuman.setOnClickListener(this);
        mLandscapeAITypeCar.setOnClickListener(this);
        mLandscapeAITypeCarNonMotorized.setOnClickListener(this);
        mLandscapeAITypePackage.setOnClickListener(this);
        mLandscapeAITypePet.setOnClickListener(this);

        // The load view receives this fragment as its retry listener; onClick spots the retry by
        // comparing against mLoadView.getLoadFailImage().
        mLoadView.setRetryListener(this);

        // The edit device is fetched again from GlobalAppManager here, rather than read from
        // mDevice, to decide whether the binocular bar applies.
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if(device != null && device.getIsBinocularDevice() && 1 != device.getDeviceBinoType()) {
            // indexOf returns -1 when the preview channel is not in the unsorted list; the check
            // then leaves the bar on its default tab.
            int postition = device.getChannelListUnsorted().indexOf(mPlayerChannel);
            if(postition >= 0) {
                mBinocularBar.setCurrentTab(postition);
            }
            mBinocularLayout.setVisibility(View.VISIBLE);
            // On a tab change the old stream is closed before mPlayerChannel is reassigned,
            // because closeCurrentChannel looks up the stream group from mPlayerChannel; a null
            // channel or the one already shown is ignored. Only the preview changes, while loading
            // and saving keep using mChannel.
            mBinocularBar.setListener((index) ->{
                //双目设备切换通道
                Channel channel = device.getChannelAtIndexUnsorted(index);
                if(channel == null || channel == mPlayerChannel){
                    return;
                }
                closeCurrentChannel();
                mPlayerChannel = channel;
                openCurrentChannel();
            });
        } else {
            mBinocularLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on getView() being non-null, which holds because it is called from onViewCreated;
     * otherwise it returns and leaves the player cell and fullscreen buttons unset.
     */
    private void initPlayer(){
        View view = getView();
        if(view == null){
            return;
        }

        mIspPlayerCell = view.findViewById(R.id.ai_target_player);
        // Tapping the cell's reconnect view simply reopens the current preview stream.
        mIspPlayerCell.setCellDelegate(new BCPlayerCell.IPlayerCellDelegate() {
            @Override
            public void playerCellReconnectViewClick(BCPlayerCell cell) {
                openCurrentChannel();
            }
        });
        mFullscreenButton = view.findViewById(R.id.player_fullscreen_button);
        // Only requests landscape orientation; the layout change itself happens in
        // onConfigurationChanged when the new configuration arrives.
        mFullscreenButton.setOnClickListener((v) ->{
            Activity activity = getActivity();
            if(activity == null){
                return;
            }
            //设置横屏
            if(!Utility.getIsLandscape()){
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        mDisFullscreenButton = view.findViewById(R.id.landscape_bar_portrait);
        // The in-player portrait button on the landscape bar does the reverse and requests user
        // portrait only when the screen is currently landscape.
        mDisFullscreenButton.setOnClickListener((v) ->{
            Activity activity = getActivity();
            if(activity == null){
                return;
            }
            //设置竖屏
            if(Utility.getIsLandscape()){
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        });

        // Applies the layout for whatever orientation the screen already has, since no
        // configuration change arrives for the initial one.
        onOrientationChanged(Utility.getIsLandscape());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationType = newConfig.orientation;

        //view旋转的时候会主动调用该方法
        Activity activity = getActivity();
        if(activity == null){
            return;
        }

        //横屏隐藏顶栏
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Shows either the portrait set of views (navigation bar, hint, type cards, fullscreen button)
     * or the landscape set (landscape nav and bar), then resizes the player for the new
     * orientation.
     */
    protected void onOrientationChanged(boolean isLandscape) {
        Device device = getEditDevice();
        //双目设备校验
        if(device != null && device.getIsBinocularDevice() && 1 != device.getDeviceBinoType()) {
            mBinocularLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }

        // Scrolls to the top so the player is in view, and the touch listener returns isLandscape,
        // which consumes every touch in landscape so the scroll view cannot move.
        mScrollView.scrollTo(0,0);
        //横屏状态下屏蔽滚动事件
        mScrollView.setOnTouchListener((v, event)-> isLandscape);

        mNavigationBar.setVisibility(isLandscape? View.GONE : View.VISIBLE);
        mHintTextView.setVisibility(isLandscape? View.GONE : View.VISIBLE);
        mAiCardContainer.setVisibility(isLandscape? View.GONE : View.VISIBLE);
        mLandscapeNav.setVisibility(isLandscape? View.VISIBLE : View.GONE);
        mLandscapeBar.setVisibility(isLandscape? View.VISIBLE : View.GONE);
        mFullscreenButton.setVisibility(!isLandscape ? View.VISIBLE : View.GONE);

        resetPlayerSize(isLandscape);
    }

    /**
     * Both branches post their work to the container so it runs after layout, when the measured
     * heights of the landscape nav and bar are known. Each branch sizes the container, then the
     * player cell, then rescales any drawn rectangles by the ratio between the new and old cell
     * size, and finally gives the cell and all five overlay views the same box so overlay pixels
     * line up with video pixels.
     */
    private void resetPlayerSize(boolean isLandscape) {
        View rootView = getView();
        if(rootView == null){
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View ispPlayerContainer = rootView.findViewById(R.id.ai_target_player_container);
        if(ispPlayerContainer == null){
            return;
        }

        // Screen size is read before posting and captured by the lambdas, so the posted work uses
        // the size seen at call time.
        int screenWidth = Utility.getScreenWidth(activity);
        int screenHeight = Utility.getScreenHeight(activity);
        if(isLandscape){
            //横屏状态,播放器尽可能填满全屏
            ispPlayerContainer.post(()->{
                Channel channel = getEditChannel();
                if(channel == null){
                    return;
                }

                // Example: a 2400 x 1080 landscape screen with 200 px of landscape nav and bar
                // gives a 2400 x 880 container, whose aspect ratio is about 2.73.
                int targetContainerWidth = screenWidth;
                int targetContainerHeight = screenHeight - mLandscapeNav.getMeasuredHeight() - mLandscapeBar.getMeasuredHeight();
                float ratio = channel.getImageRatioFromDB();

                //重置播放器大小
                ViewGroup.LayoutParams layoutParams = ispPlayerContainer.getLayoutParams();
                layoutParams.width = targetContainerWidth;
                layoutParams.height = targetContainerHeight;
                ispPlayerContainer.setLayoutParams(layoutParams);

                // containerRatio is taken from the layout params just written, so it equals the
                // available landscape area's width over height.
                float containerRatio = ((float)layoutParams.width / (float)layoutParams.height);
                float scale = 0;
                // A picture wider than the area fits the full screen width; otherwise it fits the
                // height. In the 2400 x 880 example with a 16:9 image (1.78 < 2.73) the height
                // branch gives 880 x 1564, and a portrait cell 405 px tall gives scale 880 / 405,
                // about 2.17.
                if(ratio > containerRatio){
                    targetContainerWidth = screenWidth;
                    targetContainerHeight = (int) (screenWidth / ratio);
                    if(cellPortraitWidth != 0){
                        scale = (float)targetContainerWidth / (float)cellPortraitWidth;
                    }
                }
                else{
                    targetContainerHeight = screenHeight - mLandscapeNav.getMeasuredHeight() - mLandscapeBar.getMeasuredHeight();
                    targetContainerWidth = (int) (targetContainerHeight * ratio);
                    if(cellPortraitHeight != 0){
                        scale = (float)targetContainerHeight / (float)cellPortraitHeight;
                    }
                }
                // Stored so that scaleTargetRect can clamp in landscape and the next portrait pass
                // can compute its scale back down.
                cellLandScapeWidth = targetContainerWidth;
                cellLandScapeHeight = targetContainerHeight;

                // Index 0 leaves element as the player cell and only resizes it; indexes 1 to 5
                // first rescale that type's rectangles and then resize its overlay, so all six
                // views share one size.
                for(int i = 0 ; i < 6 ; i++){
                    View element = mIspPlayerCell;
                    switch (i){
                        case 0:
                            break;
                        case 1:
                            scaleTargetRect(scale, mHumanRectView);
                            element = mHumanRectView;
                            break;
                        case 2:
                            scaleTargetRect(scale, mCarRectView);
                            element = mCarRectView;
                            break;
                        case 3:
                            scaleTargetRect(scale, mAnimalRectView);
                            element = mAnimalRectView;
                            break;
                        case 4:
                            scaleTargetRect(scale, mPackageRectView);
                            element = mPackageRectView;
                            break;
                        case 5:
                            scaleTargetRect(scale, mCarNonMotorizedRectView);
                            element = mCarNonMotorizedRectView;
                            break;
                    }

                    layoutParams = element.getLayoutParams();
                    layoutParams.width = targetContainerWidth;
                    layoutParams.height = targetContainerHeight;
                    element.setLayoutParams(layoutParams);
                }
            });
        }
        else{
            //竖屏状态,播放器优先满足屏幕宽度
            ispPlayerContainer.post(()->{
                Channel channel = getEditChannel();
                if(channel == null){
                    return;
                }

                // Portrait keeps the full screen width and caps the container height, leaving the
                // cell letterboxed inside it when the image is wide.
                int targetContainerWidth = screenWidth;
                float ratio = channel.getImageRatioFromDB();

                //重置播放器大小
                ViewGroup.LayoutParams layoutParams = ispPlayerContainer.getLayoutParams();
                // ratioCache is capped at 16:9 only to size the container; the uncapped ratio is
                // still used for the cell below. Example: a 2:1 image on a 1080 px wide screen
                // gives a 607 px container and a 1080 x 540 cell.
                float ratioCache = channel.getImageRatioFromDB();
                if(ratioCache > (16.0f/9.0f)){
                    //如果有超过16：9的比例,按照16：9设置播放器的最高边距
                    ratioCache = 16.0f/9.0f;
                }
                int containerHeight = (int) (screenWidth / ratioCache);
                // The container is never taller than dip2px(436); if that came to 1000 px, a 1:1
                // image on a 1080 px screen gets a 1000 px container and, below, a 1000 x 1000
                // cell.
                if(containerHeight > Utility.dip2px(436)){
                    containerHeight = (int) Utility.dip2px(436);
                }
                layoutParams.width = screenWidth;
                layoutParams.height = containerHeight;
                ispPlayerContainer.setLayoutParams(layoutParams);

                // screenRatio holds the cell height in pixels at full width. When that exceeds the
                // container, height is taken from the container and width from height times ratio;
                // otherwise the cell keeps the full screen width.
                float screenRatio = screenWidth / ratio;
                if(screenRatio > containerHeight){
                    targetContainerWidth = (int) (containerHeight * ratio);
                    screenRatio = containerHeight;
                }
                else{
                    targetContainerWidth = screenWidth;
                }

                // Stored for the landscape pass's scale and for scaleTargetRect's portrait
                // clamping.
                cellPortraitWidth = targetContainerWidth;
                cellPortraitHeight = (int) screenRatio;

                // Scale is the new portrait height over the last landscape height; it stays 0
                // until a landscape pass has run, and the guards below skip scaling in that case
                // so rectangles keep their coordinates on the first portrait layout.
                float scale = 0;
                if(screenRatio != 0){
                    if(cellLandScapeHeight != 0){
                        scale = screenRatio / (float)cellLandScapeHeight;
                    }
                }

                // The same six-view loop as landscape, except each rectangle is rescaled only when
                // both portrait and landscape heights are known.
                for(int i = 0 ; i < 6 ; i++){
                    View element = mIspPlayerCell;
                    switch (i){
                        case 0:
                            break;
                        case 1:
                            if(cellPortraitHeight != 0 && cellLandScapeHeight != 0) {
                                scaleTargetRect(scale, mHumanRectView);
                            }
                            element = mHumanRectView;
                            break;
                        case 2:
                            if(cellPortraitHeight != 0 && cellLandScapeHeight != 0) {
                                scaleTargetRect(scale, mCarRectView);
                            }
                            element = mCarRectView;
                            break;
                        case 3:
                            if(cellPortraitHeight != 0 && cellLandScapeHeight != 0) {
                                scaleTargetRect(scale, mAnimalRectView);
                            }
                            element = mAnimalRectView;
                            break;
                        case 4:
                            if(cellPortraitHeight != 0 && cellLandScapeHeight != 0) {
                                scaleTargetRect(scale, mPackageRectView);
                            }
                            element = mPackageRectView;
                            break;
                        case 5:
                            if(cellPortraitHeight != 0 && cellLandScapeHeight != 0) {
                                scaleTargetRect(scale, mCarNonMotorizedRectView);
                            }
                            element = mCarNonMotorizedRectView;
                            break;
                    }

                    layoutParams = element.getLayoutParams();
                    layoutParams.width = targetContainerWidth;
                    layoutParams.height = (int) screenRatio;
                    element.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Does nothing without a channel or without a device behind it. The observer is bound to the
     * view lifecycle owner, so this must only run while the fragment has a view; startFluent then
     * starts the stream group through PreviewCenter.
     */
    private void openCurrentChannel(){
        if(mPlayerChannel == null){
            return;
        }
        if (mPlayerChannel.getDevice() == null) {
            return;
        }

        LiveStreamGroup streamGroup = StreamManager.INSTANCE.getNormalPreviewStream(mPlayerChannel);
        if(streamGroup != null) {
            streamGroup.observeStream(getViewLifecycleOwner(), streamObserve);
            PreviewCenter.getInstance().startFluent(streamGroup);
        }
    }

    /**
     * Stops the stream group before removing this fragment's observer; when no group exists for
     * the channel nothing happens.
     */
    private void closeCurrentChannel(){

        if(mPlayerChannel == null){
            return;
        }
        LiveStreamGroup streamGroup = StreamManager.INSTANCE.getNormalPreviewStream(mPlayerChannel);
        if(streamGroup != null) {
            PreviewCenter.getInstance().stopWithStream(streamGroup);
            streamGroup.removeObserver(streamObserve);
        }
    }

    /**
     * Shows the loading state, then queues one remote read per supported type, or a single
     * YoloWorld read. A missing channel or device fails at once without queuing anything. Tasks
     * run only after the device opens, and any failure ends in the load-failed state, whose retry
     * calls this method again.
     */
    private void getDataAndRefreshUI() {
        mLoadView.setVisibility(View.VISIBLE);
        mLoadView.setLoading();

        if (mChannel == null || mDevice == null) {
            mLoadView.setLoadFailedState(R.string.common_load_failed);
            return;
        }
        
      //Create task handler
        mMultiTaskHandler = new MultiTaskUIHandler();

        // On the YoloWorld path only that one task is queued, so the temp and origin beans stay as
        // they were for any type the YoloWorld config lacks.
        if(mIsSupportYoloWorld) {       //YoloWorld
            getYoloData();
        }else {
            if (mIsSupportHuman) {      //HUMAN
                getHumanData();
            } else {
                // For a type without the ability, temp and origin are set to the same bean object,
                // so isDataChanged can never find a difference for that type; its card is hidden,
                // so the UI offers no way to edit it.
                mTempHumanInfo = mChannel.getChannelBean().getHumanDetectConfig();
                mOriginHumanInfo = mTempHumanInfo;
            }
            if (mIsSupportCar) {         //CAR
                getCarData();
            } else {
                mTempCarInfo = mChannel.getChannelBean().getCarDetectConfig();
                mOriginCarInfo = mTempCarInfo;
            }
            if (mIsSupportAnimal) {     //ANIMAL
                // The label follows the specific ability: the animal ability gives the animal
                // label, otherwise the dog and cat ability gives the pet label.
                if (mChannel.getDBAbilityInfo().getIsSupportAIAnimal()) {
                    mAnimalText.setText(R.string.common_ai_animal_option);
                    mLandscapeAnimalText.setText(R.string.common_ai_animal_option);
                } else {
                    mAnimalText.setText(R.string.common_ai_pet_option);
                    mLandscapeAnimalText.setText(R.string.common_ai_pet_option);
                }
                getAnimalData();
            } else {
                mTempAnimalInfo = mChannel.getChannelBean().getAnimalDetectConfig();
                mOriginAnimalInfo = mTempAnimalInfo;
            }
            if (mIsSupportPackage) {    //PACKAGE
                getPackageData();
            } else {
                mTempPackageInfo = mChannel.getChannelBean().getPackageDetectConfig();
                mOriginPackageInfo = mTempPackageInfo;
            }
        }

        //Run all the tasks of getting data once the device is open
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // Guards against the handler being missing when the open callback arrives, showing
                // the failure state rather than starting nothing.
                if (mMultiTaskHandler == null) {
                    BCLog.d(TAG, "getDataAndRefreshUI, task handler is null");
                    mLoadView.setLoadFailedState(R.string.common_load_failed);
                    return;
                }
                // On success each refresh hides the other types' overlays and selects its own
                // type, so the order decides the final state: human is refreshed last, so human
                // ends up selected with its rectangles shown.
                mMultiTaskHandler.start((success) -> {
                    if (success){
                        mLoadView.setVisibility(View.GONE);
                        refreshCarNonMotorizedMotionUI(mTempCarNonMotorizedInfo);
                        refreshPackageMotionUI(mTempPackageInfo);
                        refreshCarMotionUI(mTempCarInfo);
                        refreshAnimalMotionUI(mTempAnimalInfo);
                        refreshHumanMotionUI(mTempHumanInfo);
                    } else {
                        mLoadView.setLoadFailedState(R.string.common_load_failed);
                    }
                });
            }

            @Override
            public void onError(int error) {
                BCLog.e(TAG, "login device error: " + error);
                mLoadView.setLoadFailedState(R.string.common_load_failed);
            }

            @Override
            public void onWrongPassword() {
                BCLog.e(TAG, "login device password error");
                mLoadView.setLoadFailedState(R.string.common_load_failed);
            }
        });
    }

    /**
     * After the read task succeeds, the YoloWorld config is read back from the channel bean and
     * each type is looked up by its string key. Each match is converted twice, so temp and origin
     * are separate objects and edits to temp leave the baseline alone. A key that returns null
     * leaves that type's beans unchanged.
     */
    private void getYoloData(){
        mMultiTaskHandler.addTask(2553, mChannel,
                () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetYoloWorldDetectCfg()), (taskCode, taskResult) -> {
                    if (taskResult != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                        Log.d(TAG, "get yolo failed");
                        return;
                    }
                    BC_YOLO_WORLD_DETECT_CFG_BEAN yoloWorldDetectCfg = mChannel.getChannelBean().getYoloWorldDetectCfg();
                    BC_AI_DETECT_CONFIG_BEAN people = yoloWorldDetectCfg.getDetectCfgByType("person");
                    if(people != null) {
                        mTempHumanInfo = people.convertToAiDetectCfg();
                        mOriginHumanInfo = people.convertToAiDetectCfg();
                    }
                    BC_AI_DETECT_CONFIG_BEAN car = yoloWorldDetectCfg.getDetectCfgByType("motor vehicle");
                    if(car != null) {
                        mTempCarInfo = car.convertToAiDetectCfg();
                        mOriginCarInfo = car.convertToAiDetectCfg();
                    }

                    BC_AI_DETECT_CONFIG_BEAN carNonMotorized = yoloWorldDetectCfg.getDetectCfgByType("non-motor vehicle");
                    if(carNonMotorized != null) {
                        mTempCarNonMotorizedInfo = carNonMotorized.convertToAiDetectCfg();
                        mOriginCarNonMotorizedInfo = carNonMotorized.convertToAiDetectCfg();
                    }

                    BC_AI_DETECT_CONFIG_BEAN animal = yoloWorldDetectCfg.getDetectCfgByType("animal");
                    if(animal != null) {
                        mTempAnimalInfo = animal.convertToAiDetectCfg();
                        mOriginAnimalInfo = animal.convertToAiDetectCfg();
                    }

                    BC_AI_DETECT_CONFIG_BEAN packages = yoloWorldDetectCfg.getDetectCfgByType("package");
                    if(packages != null) {
                        mTempPackageInfo = packages.convertToAiDetectCfg();
                        mOriginPackageInfo = packages.convertToAiDetectCfg();
                    }
                });
    }
    /**
     * The same number is passed to addTask and to remoteGetAiDetectConfig. On success the temp
     * bean becomes the channel bean's own human config object, so edits write straight into it,
     * while the origin gets a separate copy of just the four size fractions; a null result keeps
     * the previous beans.
     */
    private void getHumanData() {
        mMultiTaskHandler.addTask(2282,
                2, mChannel,
                () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiDetectConfig(2)),
                (taskCode, taskResult) -> {
                    if (taskResult != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                        BCLog.e(TAG, "get human failed");
                        return;
                    }
                    BC_AI_DETECT_CFG_BEAN result = mChannel.getChannelBean().getHumanDetectConfig();
                    if(result == null) {
                        return;
                    }
                    mTempHumanInfo = result;
                    mOriginHumanInfo = copyTargetSize(result);
                });
    }

    /**
     * Same flow as the human read, with the car config and its own number passed to both calls.
     */
    private void getCarData() {
        mMultiTaskHandler.addTask(2282,
                4, mChannel,
                () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiDetectConfig(4)),
                (taskCode, taskResult) -> {
                    if (taskResult != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                        BCLog.e(TAG, "get car failed");
                        return;
                    }
                    BC_AI_DETECT_CFG_BEAN result = mChannel.getChannelBean().getCarDetectConfig();
                    if(result == null) {
                        return;
                    }
                    mTempCarInfo = result;
                    mOriginCarInfo = copyTargetSize(result);
                });
    }

    /**
     * Same flow as the human read, with the animal config and its own number.
     */
    private void getAnimalData() {
        mMultiTaskHandler.addTask(2282,
                16, mChannel,
                () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiDetectConfig(16)),
                (taskCode, taskResult) -> {
                    if (taskResult != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                        BCLog.e(TAG, "get animal failed");
                        return;
                    }
                    BC_AI_DETECT_CFG_BEAN result = mChannel.getChannelBean().getAnimalDetectConfig();
                    if(result == null) {
                        return;
                    }
                    mTempAnimalInfo = result;
                    mOriginAnimalInfo = copyTargetSize(result);
                });
    }

    /**
     * Same flow as the human read with the package config, except addTask receives an extra
     * argument 8 before the task lambda.
     */
    private void getPackageData() {
        mMultiTaskHandler.addTask(2282,
                64, mChannel,
                8,
                () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiDetectConfig(64)),
                (taskCode, taskResult) -> {
                    if (taskResult != MultiTaskUIHandler.TASK_RESULT.SUCCEED) {
                        BCLog.e(TAG, "get package failed");
                        return;
                    }
                    BC_AI_DETECT_CFG_BEAN result = mChannel.getChannelBean().getPackageDetectConfig();
                    if(result == null) {
                        return;
                    }
                    mTempPackageInfo = result;
                    mOriginPackageInfo = copyTargetSize(result);
                });
    }

    /**
     * Returns a separate bean holding the four target size fractions of the given bean.
     */
    private static BC_AI_DETECT_CFG_BEAN copyTargetSize(BC_AI_DETECT_CFG_BEAN src) {
        // Only the four fractions are copied; every other field of the copy keeps a new bean's
        // defaults, so the origin beans are meant only for the size comparisons in isDataChanged.
        BC_AI_DETECT_CFG_BEAN copy = new BC_AI_DETECT_CFG_BEAN();
        copy.origin.minTargetWidth = src.origin.minTargetWidth;
        copy.origin.minTargetHeight = src.origin.minTargetHeight;
        copy.origin.maxTargetWidth = src.origin.maxTargetWidth;
        copy.origin.maxTargetHeight = src.origin.maxTargetHeight;
        return copy;
    }

    /**
     * Converts the stored fractions into pixels of the measured player cell and draws them on the
     * human overlay while hiding the other four. The minimum rectangle is placed against the left
     * edge and the maximum against the right edge, both centred vertically. It then marks human as
     * selected, updates the landscape selector, rebinds the drag listener and updates the tip.
     */
    private void refreshHumanMotionUI(BC_AI_DETECT_CFG_BEAN info) {
        Log.d(TAG, "refreshHumanMotionUI");
        float minWidth = info.origin.minTargetWidth;
        float minHeight = info.origin.minTargetHeight;
        float realMinWidth;
        float realMinHeight;
        // Before the cell is laid out these measure as 0, so any rectangle added then has zero
        // size.
        int width = mIspPlayerCell.getMeasuredWidth();
        int height = mIspPlayerCell.getMeasuredHeight();
        mCarRectView.setVisibility(View.GONE);
        mAnimalRectView.setVisibility(View.GONE);
        mPackageRectView.setVisibility(View.GONE);
        mCarNonMotorizedRectView.setVisibility(View.GONE);
        mHumanRectView.setVisibility(View.VISIBLE);

        //Minimum motion
        if (minWidth != 0 && minHeight != 0) {
            realMinWidth = width * minWidth;
            realMinHeight = height * minHeight;
            // An existing rectangle is not re-added, so a rectangle the user has dragged keeps its
            // place when the type is shown again; only a missing one is created from the
            // fractions.
            if(!mHumanRectView.hasCurrentRect("MINIMUM_RECT")){
                Log.d(TAG, "TargetRectView refreshHumanMotionUI: add min rect");
                mHumanRectView.addRect("MINIMUM_RECT", 0, height / 2f - realMinHeight / 2f, realMinWidth, (height / 2f) + (realMinHeight / 2f));
            }
            mMinTargetCard.setVisibility(View.VISIBLE);
            Log.d(TAG, "refreshHumanMotionUI mMinTargetCard VISIBLE");
        } else {
            mMinTargetCard.setVisibility(View.GONE);
            Log.d(TAG, "refreshHumanMotionUI mMinTargetCard GONE");
        }

        //Maximum motion
        float maxWidth = info.origin.maxTargetWidth;
        float maxHeight = info.origin.maxTargetHeight;
        float realMaxWidth;
        float realMaxHeight;
        // Example: cell 1080 x 607 with 0.3 x 0.5 gives 324 x 303.5 px, drawn from left 756 to
        // right 1080 and top 151.75 to bottom 455.25.
        if (maxWidth != 0 && maxHeight != 0) {
            realMaxWidth = width * maxWidth;
            realMaxHeight = height * maxHeight;
            if(!mHumanRectView.hasCurrentRect("MAXIMUM_RECT")){
                Log.d(TAG, "TargetRectView refreshHumanMotionUI: add max rect");
                mHumanRectView.addRect("MAXIMUM_RECT", width - realMaxWidth, (height / 2f) - (realMaxHeight / 2f), width, (height / 2f) + (realMaxHeight / 2f));
            }
            mMaxTargetCard.setVisibility(View.VISIBLE);
            Log.d(TAG, "refreshHumanMotionUI mMaxTargetCard VISIBLE");
        } else {
            mMaxTargetCard.setVisibility(View.GONE);
            Log.d(TAG, "refreshHumanMotionUI mMaxTargetCard GONE");
        }
        // Setting the status here is what lets refreshTipUI, the add buttons and the delete
        // buttons act on human; it is also why the order of refresh calls on load matters.
        mSelectStatus = SELECT_HUMAN;
        selectMotionCardIcon(SELECT_HUMAN);

        mLandscapeAICheckImage.setImageResource(R.drawable.ai_human_icon_white);
        mLandscapeAICheckText.setText(R.string.common_ai_human_option);
        // Rebinding the listener each time is harmless because it reads mTempHumanInfo when it
        // fires, so it always writes to the current temp bean.
        setHumanRectChangeListener();

        refreshTipUI();
    }

    //Set selected button card background color
    private void selectMotionCardIcon(int cardStatus) {
        mCarNonMotorizedCard.setCardBackgroundColor(cardStatus == SELECT_CAR_NON_MOTORIZED ? Utility.getResColor(R.color.b_6) : Utility.getResColor(R.color.bg_02));
        mCarCard.setCardBackgroundColor(cardStatus == SELECT_CAR ? Utility.getResColor(R.color.b_6) : Utility.getResColor(R.color.bg_02));
        mAnimalCard.setCardBackgroundColor(cardStatus == SELECT_ANIMAL ? Utility.getResColor(R.color.b_6) : Utility.getResColor(R.color.bg_02));
        mPackageCard.setCardBackgroundColor(cardStatus == SELECT_PACKAGE ? Utility.getResColor(R.color.b_6) : Utility.getResColor(R.color.bg_02));
        mHumanCard.setCardBackgroundColor(cardStatus == SELECT_HUMAN ? Utility.getResColor(R.color.b_6) : Utility.getResColor(R.color.bg_02));

        mCarNonMotorizedImage.setSelected(cardStatus == SELECT_CAR_NON_MOTORIZED);
        mCarImage.setSelected(cardStatus == SELECT_CAR);
        mAnimalImage.setSelected(cardStatus == SELECT_ANIMAL);
        mPackageImage.setSelected(cardStatus == SELECT_PACKAGE);
        mHumanImage.setSelected(cardStatus == SELECT_HUMAN);

        mCarNonMotorizedText.setTextColor(cardStatus == SELECT_CAR_NON_MOTORIZED ? Utility.getResColor(R.color.white) :
                Utility.getResColor(R.color.font_primary));
        mCarText.setTextColor(cardStatus == SELECT_CAR ? Utility.getResColor(R.color.white) :
                Utility.getResColor(R.color.font_primary));
        mAnimalText.setTextColor(cardStatus == SELECT_ANIMAL ? Utility.getResColor(R.color.white) :
                Utility.getResColor(R.color.font_primary));
        mPackageText.setTextColor(cardStatus == SELECT_PACKAGE ? Utility.getResColor(R.color.white) :
                Utility.getResColor(R.color.font_primary));
        mHumanText.setTextColor(cardStatus == SELECT_HUMAN ? Utility.getResColor(R.color.white) :
                Utility.getResColor(R.color.font_primary));
    }

    //Draggable rectangular listener
    private void setHumanRectChangeListener() {
        mHumanRectView.setRectChangeListener((rectF, rectName) -> {
            if (rectF == null || rectName == null) {
                return;
            }
            int width = mIspPlayerCell.getMeasuredWidth();
            int height = mIspPlayerCell.getMeasuredHeight();
            float realWidth = (rectF.right - rectF.left) / width;
            float realHeight = (rectF.bottom - rectF.top) / height;

            if ("MINIMUM_RECT".equals(rectName)) {
                mTempHumanInfo.origin.minTargetWidth = realWidth;
                mTempHumanInfo.origin.minTargetHeight = realHeight;
            }
            if ("MAXIMUM_RECT".equals(rectName)) {
                mTempHumanInfo.origin.maxTargetWidth = realWidth;
                mTempHumanInfo.origin.maxTargetHeight = realHeight;
            }
        });
    }

    /**
     * Same conversion and placement as refreshHumanMotionUI but for the car overlay and bean; the
     * only difference is the landscape label, which depends on YoloWorld support.
     */
    private void refreshCarMotionUI(BC_AI_DETECT_CFG_BEAN info) {
        Log.d(TAG, "refreshCarMotionUI");
        float minWidth = info.origin.minTargetWidth;
        float minHeight = info.origin.minTargetHeight;
        float realMinWidth;
        float realMinHeight;
        int width = mIspPlayerCell.getMeasuredWidth();
        int height = mIspPlayerCell.getMeasuredHeight();
        mHumanRectView.setVisibility(View.GONE);
        mAnimalRectView.setVisibility(View.GONE);
        mPackageRectView.setVisibility(View.GONE);
        mCarNonMotorizedRectView.setVisibility(View.GONE);
        mCarRectView.setVisibility(View.VISIBLE);

        //Minimum motion
        if (minWidth != 0 && minHeight != 0) {
            realMinWidth = width * minWidth;
            realMinHeight = height * minHeight;
            if(!mCarRectView.hasCurrentRect("MINIMUM_RECT")){
                mCarRectView.addRect("MINIMUM_RECT", 0, height / 2f - realMinHeight / 2f, realMinWidth, (height / 2f) + (realMinHeight / 2f));
            }
            mMinTargetCard.setVisibility(View.VISIBLE);
            Log.d(TAG, "refreshCarMotionUI mMinTargetCard VISIBLE");
        } else {
            mMinTargetCard.setVisibility(View.GONE);
            Log.d(TAG, "refreshCarMotionUI mMinTargetCard GONE");
        }

        //Maximum motion
        float maxWidth = info.origin.maxTargetWidth;
        float maxHeight = info.origin.maxTargetHeight;
        float realMaxWidth;
        float realMaxHeight;
        if (maxWidth != 0 && maxHeight != 0) {
            realMaxWidth = width * maxWidth;
            realMaxHeight = height * maxHeight;
            if(!mCarRectView.hasCurrentRect("MAXIMUM_RECT")){
                mCarRectView.addRect("MAXIMUM_RECT", width - realMaxWidth, (height / 2f) - (realMaxHeight / 2f), width, (height / 2f) + (realMaxHeight / 2f));
            }
            mMaxTargetCard.setVisibility(View.VISIBLE);
            Log.d(TAG, "refreshCarMotionUI mMaxTargetCard VISIBLE");
        } else {
            mMaxTargetCard.setVisibility(View.GONE);
            Log.d(TAG, "refreshCarMotionUI mMaxTargetCard GONE");
        }
        mSelectStatus = SELECT_CAR;
        selectMotionCardIcon(SELECT_CAR);

        mLandscapeAICheckImage.setImageResource(R.drawable.ai_car_icon_white);
        // Keeps the landscape selector's label in line with the relabelled car card when YoloWorld
        // is supported.
        if(mIsSupportYoloWorld) {
            mLandscapeAICheckText.setText(R.string.ai_large_model_alarm_type_1);
        }else {
            mLandscapeAICheckText.setText(R.string.common_ai_vehicle_option);
        }
        setCarRectChangeListener();

        refreshTipUI();
    }

    //Draggable rectangular listener
    private void setCarRectChangeListener() {
        // Same fraction conversion as the human listener, written into mTempCarInfo.
        mCarRectView.setRectChangeListener((rectF, rectName) -> {
            if (rectF == null || rectName == null) {
                return;
            }
            int width = mIspPlayerCell.getMeasuredWidth();
            int height = mIspPlayerCell.getMeasuredHeight();
            float realWidth = (rectF.right - rectF.left) / width;
            float realHeight = (rectF.bottom - rectF.top) / height;

            if ("MINIMUM_RECT".equals(rectName)) {
                mTempCarInfo.origin.minTargetWidth = realWidth;
                mTempCarInfo.origin.minTargetHeight = realHeight;
            }
            if ("MAXIMUM_RECT".equals(rectName)) {
                mTempCarInfo.origin.maxTargetWidth = realWidth;
                mTempCarInfo.origin.maxTargetHeight = realHeight;
            }
        });
    }

    /**
     * Same conversion and placement as refreshHumanMotionUI for the animal overlay and bean.
     */
    private void refreshAnimalMotionUI(BC_AI_DETECT_CFG_BEAN info) {
        Log.d(TAG, "refreshAnimalMotionUI");
        float minWidth = info.origin.minTargetWidth;
        float minHeight = info.origin.minTargetHeight;
        float realMinWidth;
        float realMinHeight;
        int width = mIspPlayerCell.getMeasuredWidth();
        int height = mIspPlayerCell.getMeasuredHeight();
        mCarRectView.setVisibility(View.GONE);
        mHumanRectView.setVisibility(View.GONE);
        mPackageRectView.setVisibility(View.GONE);
        mCarNonMotorizedRectView.setVisibility(View.GONE);
        mAnimalRectView.setVisibility(View.VISIBLE);

        //Minimum motion
        if (minWidth != 0 && minHeight != 0) {
            realMinWidth = width * minWidth;
            realMinHeight = height * minHeight;
            if(!mAnimalRectView.hasCurrentRect("MINIMUM_RECT")){
                Log.d(TAG, "TargetRectView refreshAnimalMotionUI: add min rect");
                mAnimalRectView.addRect("MINIMUM_RECT", 0, height / 2f - realMinHeight / 2f, realMinWidth, (height / 2f) + (realMinHeight / 2f));
            }
            mMinTargetCard.setVisibility(View.VISIBLE);
            Log.d(TAG, "refreshAnimalMotionUI mMinTargetCard VISIBLE");
        } else {
            mMinTargetCard.setVisibility(View.GONE);
            Log.d(TAG, "refreshAnimalMotionUI mMinTargetCard GONE");
        }

        //Maximum motion
        float maxWidth = info.origin.maxTargetWidth;
        float maxHeight = info.origin.maxTargetHeight;
        float realMaxWidth;
        float realMaxHeight;
        if (maxWidth != 0 && maxHeight != 0) {
            realMaxWidth = width * maxWidth;
            realMaxHeight = height * maxHeight;
            if(!mAnimalRectView.hasCurrentRect("MAXIMUM_RECT")){
                Log.d(TAG, "TargetRectView refreshAnimalMotionUI: add max rect");
                mAnimalRectView.addRect("MAXIMUM_RECT", width - realMaxWidth, (height / 2f) - (realMaxHeight / 2f), width, (height / 2f) + (realMaxHeight / 2f));
            }
            mMaxTargetCard.setVisibility(View.VISIBLE);
            Log.d(TAG, "refreshAnimalMotionUI mMaxTargetCard VISIBLE");
        } else {
            mMaxTargetCard.setVisibility(View.GONE);
            Log.d(TAG, "refreshAnimalMotionUI mMaxTargetCard GONE");
        }
        mSelectStatus = SELECT_ANIMAL;
        selectMotionCardIcon(SELECT_ANIMAL);

        mLandscapeAICheckImage.setImageResource(R.drawable.ai_pet_icon_white);
        // The landscape label uses the same rule as the card label set during loading: the animal
        // ability gives the animal text, otherwise the pet text.
        if (mChannel.getDBAbilityInfo().getIsSupportAIAnimal()) {
            mLandscapeAICheckText.setText(R.string.common_ai_animal_option);
        } else {
            mLandscapeAICheckText.setText(R.string.common_ai_pet_option);
        }
        setAnimalRectChangeListener();

        refreshTipUI();
    }

    //Draggable rectangular listener
    private void setAnimalRectChangeListener() {
        // Same fraction conversion as the human listener, written into mTempAnimalInfo.
        mAnimalRectView.setRectChangeListener((rectF, rectName) -> {
            if (rectF == null || rectName == null) {
                return;
            }
            int width = mIspPlayerCell.getMeasuredWidth();
            int height = mIspPlayerCell.getMeasuredHeight();
            float realWidth = (rectF.right - rectF.left) / width;
            float realHeight = (rectF.bottom - rectF.top) / height;

            if ("MINIMUM_RECT".equals(rectName)) {
                mTempAnimalInfo.origin.minTargetWidth = realWidth;
                mTempAnimalInfo.origin.minTargetHeight = realHeight;
            }
            if ("MAXIMUM_RECT".equals(rectName)) {
                mTempAnimalInfo.origin.maxTargetWidth = realWidth;
                mTempAnimalInfo.origin.maxTargetHeight = realHeight;
            }
        });
    }

    /**
     * Same conversion and placement as refreshHumanMotionUI for the package overlay and bean.
     */
    private void refreshPackageMotionUI(BC_AI_DETECT_CFG_BEAN info) {
        Log.d(TAG, "refreshPackageMotionUI");
        float minWidth = info.origin.minTargetWidth;
        float minHeight = info.origin.minTargetHeight;
        float realMinWidth;
        float realMinHeight;
        int width = mIspPlayerCell.getMeasuredWidth();
        int height = mIspPlayerCell.getMeasuredHeight();
        mHumanRectView.setVisibility(View.GONE);
        mAnimalRectView.setVisibility(View.GONE);
        mCarRectView.setVisibility(View.GONE);
        mCarNonMotorizedRectView.setVisibility(View.GONE);
        mPackageRectView.setVisibility(View.VISIBLE);

        //Minimum motion
        if (minWidth != 0 && minHeight != 0) {
            realMinWidth = width * minWidth;
            realMinHeight = height * minHeight;
            if(!mPackageRectView.hasCurrentRect("MINIMUM_RECT")){
                mPackageRectView.addRect("MINIMUM_RECT", 0, height / 2f - realMinHeight / 2f, realMinWidth, (height / 2f) + (realMinHeight / 2f));
            }
            mMinTargetCard.setVisibility(View.VISIBLE);
            Log.d(TAG, "refreshPackageMotionUI mMinTargetCard VISIBLE");
        } else {
            mMinTargetCard.setVisibility(View.GONE);
            Log.d(TAG, "refreshPackageMotionUI mMinTargetCard GONE");
        }

        //Maximum motion
        float maxWidth = info.origin.maxTargetWidth;
        float maxHeight = info.origin.maxTargetHeight;
        float realMaxWidth;
        float realMaxHeight;
        if (maxWidth != 0 && maxHeight != 0) {
            realMaxWidth = width * maxWidth;
            realMaxHeight = height * maxHeight;
            if(!mPackageRectView.hasCurrentRect("MAXIMUM_RECT")){
                mPackageRectView.addRect("MAXIMUM_RECT", width - realMaxWidth, (height / 2f) - (realMaxHeight / 2f), width, (height / 2f) + (realMaxHeight / 2f));
            }
            mMaxTargetCard.setVisibility(View.VISIBLE);
            Log.d(TAG, "refreshPackageMotionUI mMaxTargetCard VISIBLE");
        } else {
            mMaxTargetCard.setVisibility(View.GONE);
            Log.d(TAG, "refreshPackageMotionUI mMaxTargetCard GONE");
        }
        mSelectStatus = SELECT_PACKAGE;
        selectMotionCardIcon(SELECT_PACKAGE);

        mLandscapeAICheckImage.setImageResource(R.drawable.ai_package_icon_white);
        mLandscapeAICheckText.setText(R.string.common_ai_package_option);
        setPackageRectChangeListener();

        refreshTipUI();
    }

    //Draggable rectangular listener
    private void setPackageRectChangeListener() {
        // Same fraction conversion as the human listener, written into mTempPackageInfo.
        mPackageRectView.setRectChangeListener((rectF, rectName) -> {
            if (rectF == null || rectName == null) {
                return;
            }
            int width = mIspPlayerCell.getMeasuredWidth();
            int height = mIspPlayerCell.getMeasuredHeight();
            float realWidth = (rectF.right - rectF.left) / width;
            float realHeight = (rectF.bottom - rectF.top) / height;

            if ("MINIMUM_RECT".equals(rectName)) {
                mTempPackageInfo.origin.minTargetWidth = realWidth;
                mTempPackageInfo.origin.minTargetHeight = realHeight;
            }
            if ("MAXIMUM_RECT".equals(rectName)) {
                mTempPackageInfo.origin.maxTargetWidth = realWidth;
                mTempPackageInfo.origin.maxTargetHeight = realHeight;
            }
        });
    }

    /**
     * Same conversion and placement as refreshHumanMotionUI for the non-motorized overlay and
     * bean, which the UI shows only with YoloWorld support.
     */
    private void refreshCarNonMotorizedMotionUI(BC_AI_DETECT_CFG_BEAN info) {
        Log.d(TAG, "refreshCarNonMotorizedMotionUI");
        float minWidth = info.origin.minTargetWidth;
        float minHeight = info.origin.minTargetHeight;
        float realMinWidth;
        float realMinHeight;
        int width = mIspPlayerCell.getMeasuredWidth();
        int height = mIspPlayerCell.getMeasuredHeight();
        mHumanRectView.setVisibility(View.GONE);
        mAnimalRectView.setVisibility(View.GONE);
        mCarRectView.setVisibility(View.GONE);
        mCarNonMotorizedRectView.setVisibility(View.VISIBLE);
        mPackageRectView.setVisibility(View.GONE);

        //Minimum motion
        if (minWidth != 0 && minHeight != 0) {
            realMinWidth = width * minWidth;
            realMinHeight = height * minHeight;
            if(!mCarNonMotorizedRectView.hasCurrentRect("MINIMUM_RECT")){
                mCarNonMotorizedRectView.addRect("MINIMUM_RECT", 0, height / 2f - realMinHeight / 2f, realMinWidth, (height / 2f) + (realMinHeight / 2f));
            }
            mMinTargetCard.setVisibility(View.VISIBLE);
            Log.d(TAG, "refreshCarNonMotorizedMotionUI mMinTargetCard VISIBLE");
        } else {
            mMinTargetCard.setVisibility(View.GONE);
            Log.d(TAG, "refreshCarNonMotorizedMotionUI mMinTargetCard GONE");
        }

        //Maximum motion
        float maxWidth = info.origin.maxTargetWidth;
        float maxHeight = info.origin.maxTargetHeight;
        float realMaxWidth;
        float realMaxHeight;
        if (maxWidth != 0 && maxHeight != 0) {
            realMaxWidth = width * maxWidth;
            realMaxHeight = height * maxHeight;
            if(!mCarNonMotorizedRectView.hasCurrentRect("MAXIMUM_RECT")){
                mCarNonMotorizedRectView.addRect("MAXIMUM_RECT", width - realMaxWidth, (height / 2f) - (realMaxHeight / 2f), width, (height / 2f) + (realMaxHeight / 2f));
            }
            mMaxTargetCard.setVisibility(View.VISIBLE);
            Log.d(TAG, "refreshCarNonMotorizedMotionUI mMaxTargetCard VISIBLE");
        } else {
            mMaxTargetCard.setVisibility(View.GONE);
            Log.d(TAG, "refreshCarNonMotorizedMotionUI mMaxTargetCard GONE");
        }
        mSelectStatus = SELECT_CAR_NON_MOTORIZED;
        selectMotionCardIcon(SELECT_CAR_NON_MOTORIZED);

        mLandscapeAICheckImage.setImageResource(R.drawable.ai_bike_icon_white);
        mLandscapeAICheckText.setText(R.string.ai_large_model_alarm_type_2);
        setCarNonMotorizedRectChangeListener();

        refreshTipUI();
    }

    //Draggable rectangular listener
    private void setCarNonMotorizedRectChangeListener() {
        // Same fraction conversion as the human listener, written into mTempCarNonMotorizedInfo.
        mCarNonMotorizedRectView.setRectChangeListener((rectF, rectName) -> {
            if (rectF == null || rectName == null) {
                return;
            }
            int width = mIspPlayerCell.getMeasuredWidth();
            int height = mIspPlayerCell.getMeasuredHeight();
            float realWidth = (rectF.right - rectF.left) / width;
            float realHeight = (rectF.bottom - rectF.top) / height;

            if ("MINIMUM_RECT".equals(rectName)) {
                mTempCarNonMotorizedInfo.origin.minTargetWidth = realWidth;
                mTempCarNonMotorizedInfo.origin.minTargetHeight = realHeight;
            }
            if ("MAXIMUM_RECT".equals(rectName)) {
                mTempCarNonMotorizedInfo.origin.maxTargetWidth = realWidth;
                mTempCarNonMotorizedInfo.origin.maxTargetHeight = realHeight;
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mMultiTaskHandler != null) {
            mMultiTaskHandler.cancel();
        }

        closeCurrentChannel();

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick");
        if(mGifCard.getVisibility() == View.VISIBLE) {
            mGifBackground.setVisibility(View.GONE);
            mGifCard.setVisibility(View.GONE);
            return;
        }
        // Portrait cards and landscape popup entries share one handler per type: close the popup,
        // reset the fold arrow, redraw that type from its temp bean. The status assignment after
        // each refresh repeats what the refresh already set.
        if(v == mHumanCard || v == mLandscapeAITypeHuman) {
            Log.d(TAG, "onClick mHumanCard");
            mLandscapeAITypePopup.setVisibility(View.GONE);
            mLandscapeAIFoldImage.setImageDrawable(getResources().getDrawable(R.drawable.target_arrow_unfold_selector));
            refreshHumanMotionUI(mTempHumanInfo);
            mSelectStatus = SELECT_HUMAN;
        }
        if(v == mCarCard || v == mLandscapeAITypeCar) {
            Log.d(TAG, "onClick mCarCard");
            mLandscapeAITypePopup.setVisibility(View.GONE);
            mLandscapeAIFoldImage.setImageDrawable(getResources().getDrawable(R.drawable.target_arrow_unfold_selector));
            refreshCarMotionUI(mTempCarInfo);
            mSelectStatus = SELECT_CAR;
        }
        if(v == mCarNonMotorizedCard || v == mLandscapeAITypeCarNonMotorized) {
            Log.d(TAG, "onClick mCarNonMotorizedCard");
            mLandscapeAITypePopup.setVisibility(View.GONE);
            mLandscapeAIFoldImage.setImageDrawable(getResources().getDrawable(R.drawable.target_arrow_unfold_selector));
            refreshCarNonMotorizedMotionUI(mTempCarNonMotorizedInfo);
            mSelectStatus = SELECT_CAR_NON_MOTORIZED;
        }
        if(v == mAnimalCard || v == mLandscapeAITypePet) {
            Log.d(TAG, "onClick mAnimalCard");
            mLandscapeAITypePopup.setVisibility(View.GONE);
            mLandscapeAIFoldImage.setImageDrawable(getResources().getDrawable(R.drawable.target_arrow_unfold_selector));
            refreshAnimalMotionUI(mTempAnimalInfo);
            mSelectStatus = SELECT_ANIMAL;
        }
        if(v == mPackageCard || v == mLandscapeAITypePackage) {
            Log.d(TAG, "onClick mPackageCard");
            mLandscapeAITypePopup.setVisibility(View.GONE);
            mLandscapeAIFoldImage.setImageDrawable(getResources().getDrawable(R.drawable.target_arrow_unfold_selector));
            refreshPackageMotionUI(mTempPackageInfo);
            mSelectStatus = SELECT_PACKAGE;
        }
        // Adding is refused with no type selected or when the card shows a rectangle already
        // exists; setMinimumCard also refuses when the bean already holds both fractions.
        if(v == mMinimumCard || v == mLandscapeAddMin) {
            Log.d(TAG, "onClick mMinimumCard");
            if (mSelectStatus == NONE_SELECT || mMinTargetCard.getVisibility() == View.VISIBLE) {
                return;
            }
            setMinimumCard();
        }
        if(v == mMaximumCard || v == mLandscapeAddMax) {
            Log.d(TAG, "onClick mMaximumCard");
            if (mSelectStatus == NONE_SELECT || mMaxTargetCard.getVisibility() == View.VISIBLE) {
                return;
            }
            setMaximumCard();
        }
        // Deleting removes the rectangle from the selected type's overlay and zeroes both
        // fractions, which refreshTipUI, later refreshes and the save all read as "no minimum".
        if(v == mDeleteMiniTarget || v == mLandscapeDelMin) {
            Log.d(TAG, "onClick mDeleteMiniTarget");
            if (mSelectStatus == SELECT_HUMAN) {
                mHumanRectView.deleteRect("MINIMUM_RECT");
                mTempHumanInfo.origin.minTargetWidth = 0;
                mTempHumanInfo.origin.minTargetHeight = 0;
            }
            if (mSelectStatus == SELECT_CAR) {
                mCarRectView.deleteRect("MINIMUM_RECT");
                mTempCarInfo.origin.minTargetWidth = 0;
                mTempCarInfo.origin.minTargetHeight = 0;
            }
            if (mSelectStatus == SELECT_ANIMAL) {
                mAnimalRectView.deleteRect("MINIMUM_RECT");
                mTempAnimalInfo.origin.minTargetWidth = 0;
                mTempAnimalInfo.origin.minTargetHeight = 0;
            }
            if (mSelectStatus == SELECT_PACKAGE) {
                mPackageRectView.deleteRect("MINIMUM_RECT");
                mTempPackageInfo.origin.minTargetWidth = 0;
                mTempPackageInfo.origin.minTargetHeight = 0;
            }
            if (mSelectStatus == SELECT_CAR_NON_MOTORIZED) {
                mCarNonMotorizedRectView.deleteRect("MINIMUM_RECT");
                mTempCarNonMotorizedInfo.origin.minTargetWidth = 0;
                mTempCarNonMotorizedInfo.origin.minTargetHeight = 0;
            }
            refreshTipUI();
            mMinTargetCard.setVisibility(View.GONE);
        }
        // The same as the minimum delete, applied to the maximum rectangle and fractions.
        if(v == mDeleteMaxiTarget || v == mLandscapeDelMax) {
            Log.d(TAG, "onClick mDeleteMaxiTarget");
            if (mSelectStatus == SELECT_HUMAN) {
                mHumanRectView.deleteRect("MAXIMUM_RECT");
                mTempHumanInfo.origin.maxTargetWidth = 0;
                mTempHumanInfo.origin.maxTargetHeight = 0;
            }
            if (mSelectStatus == SELECT_CAR) {
                mCarRectView.deleteRect("MAXIMUM_RECT");
                mTempCarInfo.origin.maxTargetWidth = 0;
                mTempCarInfo.origin.maxTargetHeight = 0;
            }
            if (mSelectStatus == SELECT_ANIMAL) {
                mAnimalRectView.deleteRect("MAXIMUM_RECT");
                mTempAnimalInfo.origin.maxTargetWidth = 0;
                mTempAnimalInfo.origin.maxTargetHeight = 0;
            }
            if (mSelectStatus == SELECT_PACKAGE) {
                mPackageRectView.deleteRect("MAXIMUM_RECT");
                mTempPackageInfo.origin.maxTargetWidth = 0;
                mTempPackageInfo.origin.maxTargetHeight = 0;
            }
            if (mSelectStatus == SELECT_CAR_NON_MOTORIZED) {
                mCarNonMotorizedRectView.deleteRect("MAXIMUM_RECT");
                mTempCarNonMotorizedInfo.origin.maxTargetWidth = 0;
                mTempCarNonMotorizedInfo.origin.maxTargetHeight = 0;
            }
            refreshTipUI();
            mMaxTargetCard.setVisibility(View.GONE);
        }
        // Reached through setRetryListener(this); reloading starts over with a new task handler.
        if(v == mLoadView.getLoadFailImage()){
            Log.d(TAG, "onClick retry load");
            getDataAndRefreshUI();
        }
        // The landscape selector toggles the type popup and flips its arrow between the fold and
        // unfold drawables.
        if(v == mLandscapeAIChecker) {
            if (mLandscapeAITypePopup.getVisibility() == View.VISIBLE) {
                mLandscapeAITypePopup.setVisibility(View.GONE);
                mLandscapeAIFoldImage.setImageDrawable(getResources().getDrawable(R.drawable.target_arrow_unfold_selector));
            } else {
                mLandscapeAITypePopup.setVisibility(View.VISIBLE);
                mLandscapeAIFoldImage.setImageDrawable(getResources().getDrawable(R.drawable.target_arrow_fold_selector));
            }
        }
        // A tap on the popup itself, rather than on one of its entries, just closes it.
        if(v == mLandscapeAITypePopup) {
            mLandscapeAITypePopup.setVisibility(View.GONE);
            mLandscapeAIFoldImage.setImageDrawable(getResources().getDrawable(R.drawable.target_arrow_unfold_selector));
        }
    }

    /**
     * The tip is shown only when the selected type has neither a complete minimum nor a complete
     * maximum (both fractions non-zero); with NONE_SELECT its visibility is left as it was.
     */
    private void refreshTipUI() {
        if (mSelectStatus == SELECT_HUMAN) {
            if ((mTempHumanInfo.origin.minTargetWidth != 0 && mTempHumanInfo.origin.minTargetHeight != 0) ||
                    (mTempHumanInfo.origin.maxTargetWidth != 0 && mTempHumanInfo.origin.maxTargetHeight != 0)) {
                mTips.setVisibility(View.GONE);
            } else {
                mTips.setVisibility(View.VISIBLE);
            }
        }
        if (mSelectStatus == SELECT_CAR) {
            if ((mTempCarInfo.origin.minTargetWidth != 0 && mTempCarInfo.origin.minTargetHeight != 0) ||
                    (mTempCarInfo.origin.maxTargetWidth != 0 && mTempCarInfo.origin.maxTargetHeight != 0)) {
                mTips.setVisibility(View.GONE);
            } else {
                mTips.setVisibility(View.VISIBLE);
            }
        }
        if (mSelectStatus == SELECT_ANIMAL) {
            if ((mTempAnimalInfo.origin.minTargetWidth != 0 && mTempAnimalInfo.origin.minTargetHeight != 0) ||
                    (mTempAnimalInfo.origin.maxTargetWidth != 0 && mTempAnimalInfo.origin.maxTargetHeight != 0)) {
                mTips.setVisibility(View.GONE);
            } else {
                mTips.setVisibility(View.VISIBLE);
            }
        }
        if (mSelectStatus == SELECT_PACKAGE) {
            if ((mTempPackageInfo.origin.minTargetWidth != 0 && mTempPackageInfo.origin.minTargetHeight != 0) ||
                    (mTempPackageInfo.origin.maxTargetWidth != 0 && mTempPackageInfo.origin.maxTargetHeight != 0)) {
                mTips.setVisibility(View.GONE);
            } else {
                mTips.setVisibility(View.VISIBLE);
            }
        }
        if (mSelectStatus == SELECT_CAR_NON_MOTORIZED) {
            if ((mTempCarNonMotorizedInfo.origin.minTargetWidth != 0 && mTempCarNonMotorizedInfo.origin.minTargetHeight != 0) ||
                    (mTempCarNonMotorizedInfo.origin.maxTargetWidth != 0 && mTempCarNonMotorizedInfo.origin.maxTargetHeight != 0)) {
                mTips.setVisibility(View.GONE);
            } else {
                mTips.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Yes saves, and saveData leaves the page only after a successful save; Cancel leaves at once
     * and drops the edits.
     */
    private void showCancelDialog() {
        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        builder.setMessage(Utility.getResString(R.string.remote_config_page_back_to_save_dialog_message))
                .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> saveData())
                .setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> backToParent());
        builder.create().show();
    }

    /**
     * Adds a default minimum rectangle for the selected type as fractions of the measured cell,
     * using one pixel length for both sides. Example: 210 px on a 1080 x 607 cell gives 0.194 x
     * 0.346. Each fraction is then capped to the existing maximum fraction so the minimum is never
     * larger, and the refresh call draws it.
     */
    private void setMinimumCard() {
        int width = mIspPlayerCell.getMeasuredWidth();
        int height = mIspPlayerCell.getMeasuredHeight();
        float realMinWidth;
        float realMinHeight;

        // Keeps the default edge no taller than the cell, so the height fraction never exceeds 1;
        // the field keeps the reduced value.
        if (mOriginalMiniWidth > height) {
            mOriginalMiniWidth = height;
        }
        realMinWidth = mOriginalMiniWidth / width;
        realMinHeight = mOriginalMiniWidth / height;
        if (mSelectStatus == SELECT_HUMAN) {
            // An existing minimum is left as it is: the method returns without changing or
            // redrawing anything.
            if (mTempHumanInfo.origin.minTargetWidth != 0 && mTempHumanInfo.origin.minTargetHeight != 0) {
                return;
            }
            if (realMinWidth > mTempHumanInfo.origin.maxTargetWidth && mTempHumanInfo.origin.maxTargetWidth != 0) {
                realMinWidth = mTempHumanInfo.origin.maxTargetWidth;
            }
            if (realMinHeight > mTempHumanInfo.origin.maxTargetHeight && mTempHumanInfo.origin.maxTargetHeight != 0) {
                realMinHeight = mTempHumanInfo.origin.maxTargetHeight;
            }
            mTempHumanInfo.origin.minTargetWidth = realMinWidth;
            mTempHumanInfo.origin.minTargetHeight = realMinHeight;
            refreshHumanMotionUI(mTempHumanInfo);
        }

        if (mSelectStatus == SELECT_CAR) {
            if (mTempCarInfo.origin.minTargetWidth != 0 && mTempCarInfo.origin.minTargetHeight != 0) {
                return;
            }
            if (realMinWidth > mTempCarInfo.origin.maxTargetWidth && mTempCarInfo.origin.maxTargetWidth != 0) {
                realMinWidth = mTempCarInfo.origin.maxTargetWidth;
            }
            if (realMinHeight > mTempCarInfo.origin.maxTargetHeight && mTempCarInfo.origin.maxTargetHeight != 0) {
                realMinHeight = mTempCarInfo.origin.maxTargetHeight;
            }
            mTempCarInfo.origin.minTargetWidth = realMinWidth;
            mTempCarInfo.origin.minTargetHeight = realMinHeight;
            refreshCarMotionUI(mTempCarInfo);
        }

        if (mSelectStatus == SELECT_ANIMAL) {
            if (mTempAnimalInfo.origin.minTargetWidth != 0 && mTempAnimalInfo.origin.minTargetHeight != 0) {
                return;
            }
            if (realMinWidth > mTempAnimalInfo.origin.maxTargetWidth && mTempAnimalInfo.origin.maxTargetWidth != 0) {
                realMinWidth = mTempAnimalInfo.origin.maxTargetWidth;
            }
            if (realMinHeight > mTempAnimalInfo.origin.maxTargetHeight && mTempAnimalInfo.origin.maxTargetHeight != 0) {
                realMinHeight = mTempAnimalInfo.origin.maxTargetHeight;
            }
            mTempAnimalInfo.origin.minTargetWidth = realMinWidth;
            mTempAnimalInfo.origin.minTargetHeight = realMinHeight;
            refreshAnimalMotionUI(mTempAnimalInfo);
        }

        if (mSelectStatus == SELECT_PACKAGE) {
            if (mTempPackageInfo.origin.minTargetWidth != 0 && mTempPackageInfo.origin.minTargetHeight != 0) {
                return;
            }
            if (realMinWidth > mTempPackageInfo.origin.maxTargetWidth && mTempPackageInfo.origin.maxTargetWidth != 0) {
                realMinWidth = mTempPackageInfo.origin.maxTargetWidth;
            }
            if (realMinHeight > mTempPackageInfo.origin.maxTargetHeight && mTempPackageInfo.origin.maxTargetHeight != 0) {
                realMinHeight = mTempPackageInfo.origin.maxTargetHeight;
            }
            mTempPackageInfo.origin.minTargetWidth = realMinWidth;
            mTempPackageInfo.origin.minTargetHeight = realMinHeight;
            refreshPackageMotionUI(mTempPackageInfo);
        }

        if (mSelectStatus == SELECT_CAR_NON_MOTORIZED) {
            if (mTempCarNonMotorizedInfo.origin.minTargetWidth != 0 && mTempCarNonMotorizedInfo.origin.minTargetHeight != 0) {
                return;
            }
            if (realMinWidth > mTempCarNonMotorizedInfo.origin.maxTargetWidth && mTempCarNonMotorizedInfo.origin.maxTargetWidth != 0) {
                realMinWidth = mTempCarNonMotorizedInfo.origin.maxTargetWidth;
            }
            if (realMinHeight > mTempCarNonMotorizedInfo.origin.maxTargetHeight && mTempCarNonMotorizedInfo.origin.maxTargetHeight != 0) {
                realMinHeight = mTempCarNonMotorizedInfo.origin.maxTargetHeight;
            }
            mTempCarNonMotorizedInfo.origin.minTargetWidth = realMinWidth;
            mTempCarNonMotorizedInfo.origin.minTargetHeight = realMinHeight;
            refreshCarNonMotorizedMotionUI(mTempCarNonMotorizedInfo);
        }
    }

    /**
     * Adds a default maximum rectangle in the same way as setMinimumCard but from the larger
     * default edge, and raises each fraction to at least the existing minimum fraction so the
     * maximum never becomes smaller.
     */
    private void setMaximumCard() {
        int width = mIspPlayerCell.getMeasuredWidth();
        int height = mIspPlayerCell.getMeasuredHeight();
        float realMaxWidth;
        float realMaxHeight;

        if (mOriginalMaxiWidth > height) {
            mOriginalMaxiWidth = height;
        }
        realMaxWidth = mOriginalMaxiWidth / width;
        realMaxHeight = mOriginalMaxiWidth / height;
        if (mSelectStatus == SELECT_HUMAN) {
            if (mTempHumanInfo.origin.maxTargetWidth != 0 && mTempHumanInfo.origin.maxTargetHeight != 0) {
                return;
            }
            // Example: a default width fraction of 0.3 against a minimum of 0.35 is raised to
            // 0.35; a zero minimum means no minimum exists and applies no floor.
            if (realMaxWidth < mTempHumanInfo.origin.minTargetWidth && mTempHumanInfo.origin.minTargetWidth != 0) {
                realMaxWidth = mTempHumanInfo.origin.minTargetWidth;
            }
            if (realMaxHeight < mTempHumanInfo.origin.minTargetHeight && mTempHumanInfo.origin.minTargetHeight != 0) {
                realMaxHeight = mTempHumanInfo.origin.minTargetHeight;
            }
            mTempHumanInfo.origin.maxTargetWidth = realMaxWidth;
            mTempHumanInfo.origin.maxTargetHeight = realMaxHeight;
            refreshHumanMotionUI(mTempHumanInfo);
        }

        if (mSelectStatus == SELECT_CAR) {
            if (mTempCarInfo.origin.maxTargetWidth != 0 && mTempCarInfo.origin.maxTargetHeight != 0) {
                return;
            }
            if (realMaxWidth < mTempCarInfo.origin.minTargetWidth && mTempCarInfo.origin.minTargetWidth != 0) {
                realMaxWidth = mTempCarInfo.origin.minTargetWidth;
            }
            if (realMaxHeight < mTempCarInfo.origin.minTargetHeight && mTempCarInfo.origin.minTargetHeight != 0) {
                realMaxHeight = mTempCarInfo.origin.minTargetHeight;
            }
            mTempCarInfo.origin.maxTargetWidth = realMaxWidth;
            mTempCarInfo.origin.maxTargetHeight = realMaxHeight;
            refreshCarMotionUI(mTempCarInfo);
        }

        if (mSelectStatus == SELECT_ANIMAL) {
            if (mTempAnimalInfo.origin.maxTargetWidth != 0 && mTempAnimalInfo.origin.maxTargetHeight != 0) {
                return;
            }
            if (realMaxWidth < mTempAnimalInfo.origin.minTargetWidth && mTempAnimalInfo.origin.minTargetWidth != 0) {
                realMaxWidth = mTempAnimalInfo.origin.minTargetWidth;
            }
            if (realMaxHeight < mTempAnimalInfo.origin.minTargetHeight && mTempAnimalInfo.origin.minTargetHeight != 0) {
                realMaxHeight = mTempAnimalInfo.origin.minTargetHeight;
            }
            mTempAnimalInfo.origin.maxTargetWidth = realMaxWidth;
            mTempAnimalInfo.origin.maxTargetHeight = realMaxHeight;
            refreshAnimalMotionUI(mTempAnimalInfo);
        }

        if (mSelectStatus == SELECT_PACKAGE) {
            if (mTempPackageInfo.origin.maxTargetWidth != 0 && mTempPackageInfo.origin.maxTargetHeight != 0) {
                return;
            }
            if (realMaxWidth < mTempPackageInfo.origin.minTargetWidth && mTempPackageInfo.origin.minTargetWidth != 0) {
                realMaxWidth = mTempPackageInfo.origin.minTargetWidth;
            }
            if (realMaxHeight < mTempPackageInfo.origin.minTargetHeight && mTempPackageInfo.origin.minTargetHeight != 0) {
                realMaxHeight = mTempPackageInfo.origin.minTargetHeight;
            }
            mTempPackageInfo.origin.maxTargetWidth = realMaxWidth;
            mTempPackageInfo.origin.maxTargetHeight = realMaxHeight;
            refreshPackageMotionUI(mTempPackageInfo);
        }

        if (mSelectStatus == SELECT_CAR_NON_MOTORIZED) {
            if (mTempCarNonMotorizedInfo.origin.maxTargetWidth != 0 && mTempCarNonMotorizedInfo.origin.maxTargetHeight != 0) {
                return;
            }
            if (realMaxWidth < mTempCarNonMotorizedInfo.origin.minTargetWidth && mTempCarNonMotorizedInfo.origin.minTargetWidth != 0) {
                realMaxWidth = mTempCarNonMotorizedInfo.origin.minTargetWidth;
            }
            if (realMaxHeight < mTempCarNonMotorizedInfo.origin.minTargetHeight && mTempCarNonMotorizedInfo.origin.minTargetHeight != 0) {
                realMaxHeight = mTempCarNonMotorizedInfo.origin.minTargetHeight;
            }
            mTempCarNonMotorizedInfo.origin.maxTargetWidth = realMaxWidth;
            mTempCarNonMotorizedInfo.origin.maxTargetHeight = realMaxHeight;
            refreshCarNonMotorizedMotionUI(mTempCarNonMotorizedInfo);
        }
    }

    /**
     * Multiplies all four edges of each named rectangle by scale, then caps bottom and right at
     * the cell size for the orientation in orientationType. Example: scale 2.17 turns right 500
     * into 1085, which stays below a 1564 px landscape width. Left and top are not capped, and a
     * missing rectangle is skipped.
     */
    private void scaleTargetRect(float scale, @NonNull TargetRectView targetRectView){
        RectF rectF = targetRectView.getRect("MINIMUM_RECT");
        if(rectF != null){
            rectF.top *= scale;
            rectF.bottom *= scale;
            rectF.left *= scale;
            rectF.right *= scale;

            // orientationType is updated at the start of onConfigurationChanged, before the posted
            // resize runs, so the clamp already uses the new orientation's cell size.
            if(orientationType == Configuration.ORIENTATION_LANDSCAPE){
                if(rectF.bottom > cellLandScapeHeight){
                    rectF.bottom = cellLandScapeHeight;
                }
                if(rectF.right > cellLandScapeWidth){
                    rectF.right = cellLandScapeWidth;
                }
            }
            else{
                if(rectF.bottom > cellPortraitHeight){
                    rectF.bottom = cellPortraitHeight;
                }
                if(rectF.right > cellPortraitWidth){
                    rectF.right = cellPortraitWidth;
                }
            }
        }

        rectF = targetRectView.getRect("MAXIMUM_RECT");
        if(rectF != null){
            rectF.top *= scale;
            rectF.bottom *= scale;
            rectF.left *= scale;
            rectF.right *= scale;

            if(orientationType == Configuration.ORIENTATION_LANDSCAPE){
                if(rectF.bottom > cellLandScapeHeight){
                    rectF.bottom = cellLandScapeHeight;
                }
                if(rectF.right > cellLandScapeWidth){
                    rectF.right = cellLandScapeWidth;
                }
            }
            else{
                if(rectF.bottom > cellPortraitHeight){
                    rectF.bottom = cellPortraitHeight;
                }
                if(rectF.right > cellPortraitWidth){
                    rectF.right = cellPortraitWidth;
                }
            }
        }
    }

    /**
     * The first-run guide overlay: a dimmed background plus a card holding the animated GIF; both
     * are hidden by the first registered click in onClick.
     */
    private ImageView mGifBackground;
    private CardView mGifCard;

    private GifDrawable mGifDrawable;

    /**
     * Shows the guide only when the shared preference flag is false and sets the flag right away,
     * so the guide appears at most once per install even if the user leaves without dismissing it.
     * Without a context or a decoded GIF it does nothing.
     */
    private void checkHaveShownAnimation() {
        if(mContext == null || mGifDrawable == null){
            return;
        }
        boolean isShown = (boolean) Utility.getShareFileData(mContext, "SHARE_FILE_KEY_IS_HAVE_SHOWN_TARGET_SIZE_ANIMATION", false);
        if(!isShown)
        {
            mGifBackground.setVisibility(View.VISIBLE);
            mGifCard.setVisibility(View.VISIBLE);
            mGifDrawable.start();
            Utility.setShareFileData(mContext, "SHARE_FILE_KEY_IS_HAVE_SHOWN_TARGET_SIZE_ANIMATION", true);
        }
        else
        {
            mGifBackground.setVisibility(View.GONE);
            mGifCard.setVisibility(View.GONE);
            mGifDrawable.stop();
        }
    }

    /**
     * Queues one write per supported type, or a single YoloWorld write, on a new handler and runs
     * them after the device opens. Success stops the progress and leaves the page; a failed task,
     * open error or wrong password shows a toast and keeps the page open with the edits in place.
     */
    private void saveData() {
        if (mChannel == null || mDevice == null){
            return;
        }
        mNavigationBar.showProgress();
        //Create task handler
        mMultiTaskHandler = new MultiTaskUIHandler();
        if(mIsSupportYoloWorld) {   //YoloWorld
            // The channel's YoloWorld config is updated with all five temp sizes, inside the task
            // when it runs, and its origin is sent in one request, so types outside the ability
            // list are still written into that config.
            mMultiTaskHandler.addTask(2554, mChannel, ()->{
                BC_YOLO_WORLD_DETECT_CFG_BEAN yoloWorldDetectCfg = mChannel.getChannelBean().getYoloWorldDetectCfg();
                yoloWorldDetectCfg.setTargetSizeByType("person", mTempHumanInfo);
                yoloWorldDetectCfg.setTargetSizeByType("motor vehicle", mTempCarInfo);
                yoloWorldDetectCfg.setTargetSizeByType("non-motor vehicle", mTempCarNonMotorizedInfo);
                yoloWorldDetectCfg.setTargetSizeByType("animal", mTempAnimalInfo);
                yoloWorldDetectCfg.setTargetSizeByType("package", mTempPackageInfo);

                return BC_RSP_CODE.SUCCEED(mChannel.remoteSetYoloWorldDetectCfg(yoloWorldDetectCfg.origin));
            });
        }else {
            // Only types with their own ability are written; a hidden type's temp bean, which is
            // the channel bean's own config, is not sent.
            if (mIsSupportHuman) {      //HUMAN
                mMultiTaskHandler.addTask(2283,
                        2, mChannel,
                        () -> BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiDetectConfig(mTempHumanInfo)));
            }
            if (mIsSupportCar) {      //CAR
                mMultiTaskHandler.addTask(2283,
                        4, mChannel,
                        () -> BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiDetectConfig(mTempCarInfo)));
            }
            if (mIsSupportAnimal) {      //ANIMAL
                mMultiTaskHandler.addTask(2283,
                        16, mChannel,
                        () -> BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiDetectConfig(mTempAnimalInfo)));
            }
            if (mIsSupportPackage) {      //PACKAGE
                mMultiTaskHandler.addTask(2283,
                        64, mChannel,
                        () -> BC_RSP_CODE.SUCCEED(mChannel.remoteSetAiDetectConfig(mTempPackageInfo)));
            }
        }

        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // The handler used here is the one created at the top of this method, replacing
                // the load handler, so onDestroy cancels the save if the page goes away.
                mMultiTaskHandler.start((success) -> {
                    if (success) {
                        BCLog.i(TAG, "saveData successCallback");
                        mNavigationBar.stopProgress();
                        backToParent();
                    } else {
                        BCLog.e(TAG, "saveData failed");
                        Utility.showToast(Utility.getResString(R.string.common_operate_failed));
                        mNavigationBar.stopProgress();
                    }
                });
            }

            @Override
            public void onError(int i) {
                BCLog.e(TAG, "login failed");
                Utility.showToast(Utility.getResString(R.string.common_operate_failed));
                mNavigationBar.stopProgress();
            }

            @Override
            public void onWrongPassword() {
                BCLog.e(TAG, "password error");
                Utility.showToast(Utility.getResString(R.string.common_operate_failed));
                mNavigationBar.stopProgress();
            }
        });
    }

    /**
     * Compares edited fractions with loaded ones using a 1e-6 tolerance, since the values come
     * from float pixel division. Human and car are always compared, animal and package only when
     * supported or when YoloWorld is supported. Non-motorized is always compared, but its card is
     * shown only for YoloWorld, so
     * otherwise it keeps its initial values.
     */
    private boolean isDataChanged() {
        // Any difference above the tolerance in the human or car sizes counts as a change on its
        // own, before the other types are checked.
        if (Math.abs(mTempHumanInfo.origin.minTargetWidth - mOriginHumanInfo.origin.minTargetWidth) > 0.000001
                || Math.abs(mTempHumanInfo.origin.minTargetHeight - mOriginHumanInfo.origin.minTargetHeight) > 0.000001
                || Math.abs(mTempHumanInfo.origin.maxTargetWidth - mOriginHumanInfo.origin.maxTargetWidth) > 0.000001
                || Math.abs(mTempHumanInfo.origin.maxTargetHeight - mOriginHumanInfo.origin.maxTargetHeight) > 0.000001

                || Math.abs(mTempCarInfo.origin.minTargetWidth - mOriginCarInfo.origin.minTargetWidth) > 0.000001
                || Math.abs(mTempCarInfo.origin.minTargetHeight - mOriginCarInfo.origin.minTargetHeight) > 0.000001
                || Math.abs(mTempCarInfo.origin.maxTargetWidth - mOriginCarInfo.origin.maxTargetWidth) > 0.000001
                || Math.abs(mTempCarInfo.origin.maxTargetHeight - mOriginCarInfo.origin.maxTargetHeight) > 0.000001)
        {
            return true;
        }

        if (mIsSupportAnimal || mIsSupportYoloWorld) {    // ANIMAL
            if (Math.abs(mTempAnimalInfo.origin.minTargetWidth - mOriginAnimalInfo.origin.minTargetWidth) > 0.000001
                    || Math.abs(mTempAnimalInfo.origin.minTargetHeight - mOriginAnimalInfo.origin.minTargetHeight) > 0.000001
                    || Math.abs(mTempAnimalInfo.origin.maxTargetWidth - mOriginAnimalInfo.origin.maxTargetWidth) > 0.000001
                    || Math.abs(mTempAnimalInfo.origin.maxTargetHeight - mOriginAnimalInfo.origin.maxTargetHeight) > 0.000001) {
                return true;
            }
        }
        if (mIsSupportPackage || mIsSupportYoloWorld){
            if(Math.abs(mTempPackageInfo.origin.minTargetWidth - mOriginPackageInfo.origin.minTargetWidth) > 0.000001
                    || Math.abs(mTempPackageInfo.origin.minTargetHeight - mOriginPackageInfo.origin.minTargetHeight) > 0.000001
                    || Math.abs(mTempPackageInfo.origin.maxTargetWidth - mOriginPackageInfo.origin.maxTargetWidth) > 0.000001
                    || Math.abs(mTempPackageInfo.origin.maxTargetHeight - mOriginPackageInfo.origin.maxTargetHeight) > 0.000001)
            {
                return true;
            }
        }

        // NON-MOTORIZED
        if (Math.abs(mTempCarNonMotorizedInfo.origin.minTargetWidth - mOriginCarNonMotorizedInfo.origin.minTargetWidth) > 0.000001
                || Math.abs(mTempCarNonMotorizedInfo.origin.minTargetHeight - mOriginCarNonMotorizedInfo.origin.minTargetHeight) > 0.000001
                || Math.abs(mTempCarNonMotorizedInfo.origin.maxTargetWidth - mOriginCarNonMotorizedInfo.origin.maxTargetWidth) > 0.000001
                || Math.abs(mTempCarNonMotorizedInfo.origin.maxTargetHeight - mOriginCarNonMotorizedInfo.origin.maxTargetHeight) > 0.000001) {
            return true;
        }

        return false;
    }

    /**
     * Starts as portrait and is changed only in onConfigurationChanged, so a page opened in
     * landscape keeps the portrait value until the first configuration change.
     */
    private int orientationType = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Turns stream group status codes into player cell states and renders frames into the cell.
     * Code -3 maps to OPEN_SUCCEED, -9 to VIDEO_LOST, -10 to CAMERA_UNBIND, and -8, -5 and -2 to
     * OPENING; -1 keeps NONE and any other code means CLOSED.
     */
    private class PreviewStreamObserve implements IStreamGroupListener {
        @Override
        public void onStreamGroupStatusChange(StreamGroup<?> streamGroup, int status) {
            PLAYER_DEF.CELL_STATUS cellStatus = PLAYER_DEF.CELL_STATUS.NONE;
            Log.e(TAG, "run: status" + status);
            switch (status) {
                case -3:
                    //打开成功
                    cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                    break;
                case -9:
                    //视频丢失
                    cellStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;
                    break;
                case -10:
                    cellStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                    break;
                case -8:
                case -5:
                case -2:
                    cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                    break;
                case -1:
                    break;
                default:
                    //关闭状态
                    cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED;
                    break;
            }

            // The cell is updated for every status, including NONE for -1; the two false arguments
            // are passed as they stand.
            mIspPlayerCell.updateShowViewByStatus(cellStatus, false, false);
        }

        @Override
        public void onAudioDataChange(StreamGroup<?> streamGroup, BCAudioData bcAudioData) {

        }

        @Override
        public void onFrameDataChange(StreamGroup<?> streamGroup, YUVFrameData yuvFrameData) {
            // Only live stream groups are rendered; other group types are ignored.
            if(!(streamGroup instanceof LiveStreamGroup)){
                return;
            }

            // A frame arriving while the group's preview status is not -3, or while the cell is
            // not yet showing OPEN_SUCCEED, forces the cell into the open state so the picture is
            // not hidden behind a loading or error view.
            if (-3 != ((LiveStreamGroup) streamGroup).getPreviewStatus() || PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED != mIspPlayerCell.getStatus()) {
                mIspPlayerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED);
            }
            // Renders the group's current frame data from getFrameData rather than the
            // yuvFrameData argument.
            mIspPlayerCell.render(streamGroup.getFrameData());
        }

        @Override
        public void onStreamTypeChange(StreamGroup<?> streamGroup, int oldStreamType, int newStreamType) {

        }

        @Override
        public void onRecordStateChange(StreamGroup<?> streamGroup) {

        }
    }
}
