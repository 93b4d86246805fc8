/*
 * Lets the user paint or erase a detection-area mask over a channel's latest snapshot and send it
 * back to the device. initData reads a bit-flag mode from the arguments, sets the page title, and
 * loads either the motion config or one AI detection config, depending on the channel's abilities
 * and that mode. The loaded config becomes mIDetectArea, and setZiv hands its grid size and mask
 * to the PickZoneView. On a binocular device a tab bar switches between the two channels, and
 * unsaved masks are kept per channel in mCacheScopeMask. Saving queues set commands per channel in
 * a MultiTaskUIHandler, opens the device, runs them and leaves the page on success.
 */
package com.android.bc.remoteConfig.detect;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.android.bc.bean.channel.BC_AI_DETECT_CFG_BEAN;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.IDetectArea;
import com.android.bc.component.BCBinocularBar;
import com.android.bc.component.PickZoneView;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.memorycache.BitmapFileManager;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmZoneSettingFragment extends BaseLoadingFragment implements View.OnClickListener {

    public static final String TAG = "AlarmZoneSettingFragment";
    /**
     * Argument key for the long control-mode bit set that initData reads.
     */
    public static String ALARM_ZONE_SET_MODE = "ALARM_ZONE_SET_MODE";

    /**
     * Size of the per-channel mask cache; for a binocular device onSaveClick walks exactly this
     * many entries of the unsorted channel list.
     */
    private static final int MAX_CHANNEL_NUMBER = 2;

    // control mode flags
    private static final long AI_ALARM_SET_HUMAN = 0x20000L;
    private static final long AI_ALARM_SET_CAR = 0x80000L;
    private static final long AI_ALARM_SET_ANIMAL = 0x100000L;
    private static final long AI_ALARM_SET_OTHER = 0x200000L;
    private static final long AI_ALARM_SET_PACKAGE = 0x800000L;

    // ai types
    private static final int AI_TYPE_HUMAN = 2;
    private static final int AI_TYPE_VEHICLE = 4;
    private static final int AI_TYPE_ANIMAL = 16;
    private static final int AI_TYPE_OTHER = 32;
    private static final int AI_TYPE_PACKAGE = 64;

    // commands
    private static final int E_BC_CMD_GET_MOTION = 2007;
    private static final int E_BC_CMD_SET_MOTION = 2008;
    private static final int E_BC_CMD_GET_AI_DETECT_CFG = 2282;
    private static final int E_BC_CMD_SET_AI_DETECT_ALARM_AREA = 2285;

    /**
     * Bit set taken from the arguments, or -1 when no argument bundle was given. Every check tests
     * the flags in the order human, car, animal, other, package, so the first set bit wins. Since
     * -1 has every bit set, it selects human in those chains, while pushChannelTask handles -1 as
     * a separate case.
     */
    private long mControlMode = -1;
    private NestedScrollView mScrollView;

    private View mDescriptionTextView;
    private View mFullscreenButton, mDisFullscreenButton;
    private PickZoneView mZiv;
    private ImageView mIvIcon;
    private LinearLayout mDescriptionBar;

    // portrait
    private LinearLayout mCardViewLayout;
    private CardView mDeleteCard;
    private CardView mDrawCard;
    private CardView mDeleteAllCard;
    private CardView mDrawAllCard;

    // landscape
    private View mLandscapeNav;
    private View mLandscapeBar;
    private CardView mLandscapeDeleteCard;
    private CardView mLandscapeDrawCard;
    private CardView mLandscapeDeleteAllCard;
    private CardView mLandscapeDrawAllCard;

    private Drawable mRingCardBackground;
    private Drawable mNormalCardBackground;
    private Drawable mRingCardDarkBackground;
    private Drawable mNormalCardDarkBackground;

    /**
     * Mask of the edit channel that is shown in the PickZoneView and sent by onSaveClick. It stays
     * null until a config has loaded, and setZiv fills it from the config only while it is still
     * null.
     */
    private boolean[] mCurrentScope;
    // Reserve temporarily modified data for multi channel ai alarm zone settings screen
    private boolean[][] mCacheScopeMask = new boolean[MAX_CHANNEL_NUMBER][];

    private BCBinocularBar mBinocularBar;
    /**
     * Holds the newest AI config callback subscribed by getDataAndRefreshUI, so it can be
     * unsubscribed before the next request and in removeAllCallback.
     */
    private ICallbackDelegate mGetAIConfigCallback;

    // Represents sub interface of alarm area
    private IDetectArea mIDetectArea;

    // callback
    private ICallbackDelegate mGetMotionCallback;

    /**
     * A new handler is created on every save; pushChannelTask queues into it and onDetach cancels
     * it.
     */
    private MultiTaskUIHandler mTaskUIHandler;

    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.alarm_zoom_fragment;
    }

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.nothing);
    }

    /**
     * Binds the views and card backgrounds and shows the binocular tab bar only for binocular
     * devices whose bino type is not 1. It then wires the two orientation buttons and lays the
     * page out for the current orientation. Without a context it returns early and leaves every
     * view field null.
     */
    @Override
    public void initView(View view) {
        Context context = getContext();
        if (context == null) {
            Utility.showErrorTag();
            return;
        }

        mScrollView = view.findViewById(com.android.bc.R.id.scrollViewLayout);
        mDescriptionBar = view.findViewById(com.android.bc.R.id.ll_description_bar);
        mIvIcon = view.findViewById(com.android.bc.R.id.iv_icon);
        mZiv = view.findViewById(com.android.bc.R.id.ziv);
        mDescriptionTextView = view.findViewById(com.android.bc.R.id.description_text);
        mBinocularBar = view.findViewById(com.android.bc.R.id.remote_config_bino_bar);

        // portrait
        mCardViewLayout = view.findViewById(com.android.bc.R.id.card_view_layout);
        mDeleteCard = view.findViewById(com.android.bc.R.id.delete_card);
        mDrawCard = view.findViewById(com.android.bc.R.id.draw_card);
        mDeleteAllCard = view.findViewById(com.android.bc.R.id.delete_all_card);
        mDrawAllCard = view.findViewById(com.android.bc.R.id.draw_all_card);

        // landscape
        mLandscapeNav = view.findViewById(com.android.bc.R.id.landscape_nav);
        mLandscapeBar = view.findViewById(com.android.bc.R.id.landscape_bar);
        mLandscapeDeleteCard = mLandscapeBar.findViewById(com.android.bc.R.id.landscape_bar_erase);
        mLandscapeDrawCard = mLandscapeBar.findViewById(com.android.bc.R.id.landscape_bar_paint);
        mLandscapeDeleteAllCard = mLandscapeBar.findViewById(com.android.bc.R.id.landscape_bar_erase_all);
        mLandscapeDrawAllCard = mLandscapeBar.findViewById(com.android.bc.R.id.landscape_bar_paint_all);

        mRingCardBackground = ContextCompat.getDrawable(context, com.android.bc.R.drawable.shape_card_ring_blue);
        mNormalCardBackground = ContextCompat.getDrawable(context, R.drawable.shape_card_background);
        mRingCardDarkBackground = ContextCompat.getDrawable(context, com.android.bc.R.drawable.shape_card_dark_ring_blue);
        mNormalCardDarkBackground = ContextCompat.getDrawable(context, com.android.bc.R.drawable.shape_card_dark_backround);

        Device device = GlobalAppManager.getInstance().getEditDevice();
        // binocular device
        if (device != null && device.getIsBinocularDevice() && 1 != device.getDeviceBinoType()) {
            // set current binocular tab
            List<Channel> channelList = device.getChannelListUnsorted();
            // Selects the tab at the edit channel's position in the unsorted list; a channel not
            // in the list leaves the tab unchanged.
            int index = channelList.indexOf(GlobalAppManager.getInstance().getEditChannel());
            if (index >= 0) {
                mBinocularBar.setCurrentTab(index);
            }
            mBinocularBar.setVisibility(View.VISIBLE);
        } else { // not binocular device
            mBinocularBar.setVisibility(View.GONE);
        }

        mFullscreenButton = view.findViewById(com.android.bc.R.id.player_fullscreen_button);
        // Requests landscape only when the screen is not already landscape, and does nothing once
        // the fragment is detached.
        mFullscreenButton.setOnClickListener(view1 -> {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Landscape
            if (!Utility.getIsLandscape()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        mDisFullscreenButton = view.findViewById(com.android.bc.R.id.landscape_bar_portrait);
        // Mirror of the fullscreen button: requests user portrait only when the screen is
        // currently landscape.
        mDisFullscreenButton.setOnClickListener(view1 -> {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Portrait
            if (Utility.getIsLandscape()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);

            }
        });

        // Applies the starting orientation so the page opens with the matching controls and
        // picture size.
        onOrientationChanged(Utility.getIsLandscape());
    }

    /**
     * Landscape replaces the force-not-fullscreen window flag with the fullscreen flag, and
     * portrait reverses the swap. The controls and picture are then laid out for the new
     * orientation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Shows either the portrait controls or the landscape nav and bar, never both, then resets the
     * scroll and resizes the picture. The binocular tab bar is only changed for devices that pass
     * the same test used in initView.
     */
    protected void onOrientationChanged(boolean isLandscape) {
        // binocular bar
        Device device = getEditDevice();
        if (device != null && device.getIsBinocularDevice() && 1 != device.getDeviceBinoType()) {
            mBinocularBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }

        // nav
        mNavigationBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);

        // description
        mDescriptionTextView.setVisibility(isLandscape ? View.GONE : View.VISIBLE);

        // landscape nav and bar
        mLandscapeNav.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        mLandscapeBar.setVisibility(isLandscape ? View.VISIBLE : View.GONE);

        // fullscreen button, icon and description bar
        mFullscreenButton.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mIvIcon.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mDescriptionBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);

        // reset scroll view
        mScrollView.scrollTo(0, 0);
        // Returning true consumes every touch, so the scroll view cannot scroll in landscape. In
        // portrait the listener returns false and scrolling works normally.
        mScrollView.setOnTouchListener((v1, event) -> isLandscape);

        resetZivSize(isLandscape);
    }

    /**
     * Sizes the picture container and the PickZoneView from the screen size and the channel's
     * stored image ratio. Both branches are posted to run after the pending layout pass, when the
     * landscape nav and bar have measured heights.
     */
    private void resetZivSize(boolean isLandscape) {
        View view = getView();
        if (view == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Without the container view nothing is resized.
        View zivContainer = view.findViewById(com.android.bc.R.id.ziv_container);
        if (zivContainer == null) {
            return;
        }

        int screenWidth = Utility.getScreenWidth(activity);
        int screenHeight = Utility.getScreenHeight(activity);

        if (isLandscape) {
            zivContainer.post(() -> {
                Channel channel = getEditChannel();
                if (channel == null) {
                    return;
                }
                // Height left for the picture below the landscape nav and bar. Example: a
                // 2400x1080 screen with a 100 px nav and a 200 px bar leaves 780.
                int h = screenHeight - mLandscapeNav.getMeasuredHeight() - mLandscapeBar.getMeasuredHeight();
                float dbRatio = channel.getImageRatioFromDB();

                ViewGroup.LayoutParams containerParams = zivContainer.getLayoutParams();
                containerParams.width = screenWidth;
                containerParams.height = h;
                zivContainer.setLayoutParams(containerParams);
                // reset ziv size
                // image wider than container: fit width
                if (dbRatio > (float) (containerParams.width) / containerParams.height) {
                    ViewGroup.LayoutParams zivParams = mZiv.getLayoutParams();
                    zivParams.width = screenWidth;
                    zivParams.height = (int) ((float) screenWidth / dbRatio);
                    mZiv.setLayoutParams(zivParams);
                } else { // otherwise fit height
                    ViewGroup.LayoutParams zivParams = mZiv.getLayoutParams();
                    zivParams.width = (int) (h * dbRatio);
                    zivParams.height = h;
                    mZiv.setLayoutParams(zivParams);
                }
            });
        } else {
            zivContainer.post(() -> {
                Channel channel = getEditChannel();
                if (channel == null) {
                    return;
                }
                // aspect ratio
                float aspectRatio = channel.getImageRatioFromDB();
                // container ratio is capped at 16:9
                float dbRatio = channel.getImageRatioFromDB();
                // aspectRatio keeps the true image ratio for the picture, while the capped dbRatio
                // only sizes the container. Example: a 32:9 image (3.56) on a 1080 px wide screen
                // gets a container 1080/1.78 = 607 high, but a picture only 1080/3.56 = 303 high.
                if (dbRatio > 16f / 9f) {
                    dbRatio = 16f / 9f;
                }

                ViewGroup.LayoutParams containerParams = zivContainer.getLayoutParams();
                int h = (int) ((float) screenWidth / dbRatio);
                // The container is also capped at 436 dp tall, which matters only for tall images.
                // A 9:16 image (0.5625) on a 1080 px screen would otherwise need 1920 px.
                if (h > Utility.dip2px(436)) {
                    h = (int) Utility.dip2px(436);
                }
                containerParams.width = screenWidth;
                containerParams.height = h;
                zivContainer.setLayoutParams(containerParams);

                ViewGroup.LayoutParams zivParams = mZiv.getLayoutParams();
                // When the image at full width is taller than the container, it is fitted to the
                // height instead. In the 9:16 example at density 2.75, the cap is 1199 px, so the
                // picture becomes 1199 high and about 674 wide.
                if ((float) screenWidth / aspectRatio > containerParams.height) {
                    zivParams.width = (int) ((float) containerParams.height * aspectRatio);
                    zivParams.height = containerParams.height;
                } else { // fits inside the container height
                    zivParams.width = screenWidth;
                    zivParams.height = (int) ((float) screenWidth / aspectRatio);
                }
                mZiv.setLayoutParams(zivParams);
            });
        }
    }

    /**
     * Wires the edit-mode nav buttons, the eight drawing cards and the retry view to this
     * fragment. Only binocular devices go on to get a tab listener, which caches the mask of the
     * channel being left, makes the tapped channel the edit channel and shows its mask.
     */
    @Override
    public void initListener() {
        mNavigationBar.showEditMode(view -> {
            onBackPressed();
        }, view -> {
            onSaveClick();
        });

        mDeleteCard.setOnClickListener(this);
        mDrawCard.setOnClickListener(this);
        mDeleteAllCard.setOnClickListener(this);
        mDrawAllCard.setOnClickListener(this);

        mLandscapeDeleteCard.setOnClickListener(this);
        mLandscapeDrawCard.setOnClickListener(this);
        mLandscapeDeleteAllCard.setOnClickListener(this);
        mLandscapeDrawAllCard.setOnClickListener(this);

        // onClick treats a tap on the load-fail image as a retry.
        mLoadDataView.setRetryListener(this);

        Device device = getEditDevice();
        if (device == null || !device.getIsBinocularDevice()) {
            return;
        }

        // listener
        List<Channel> channelList = device.getChannelListUnsorted();
        // channelList is read once here. Its indexes are the cache slots, and onSaveClick walks
        // the same indexes.
        mBinocularBar.setListener(index -> {
            Channel currentChannel = GlobalAppManager.getInstance().getEditChannel();
            Channel nextChannel = device.getChannelAtIndexUnsorted(index);
            // invalid next channel or next channel is the current channel
            if (nextChannel == null || nextChannel == currentChannel) {
                return;
            }

            // save current channel data
            int currentIndex = channelList.indexOf(currentChannel);
            // Stores the mask the view holds now, so edits made on this channel survive the
            // switch. onSaveClick sends them even after this channel is no longer the edit
            // channel.
            mCacheScopeMask[currentIndex] = mZiv.getScopeMask();

            // set edit channel
            GlobalAppManager.getInstance().setEditChannel(nextChannel);

            // Picks the next channel's config with the same precedence as getDataAndRefreshUI,
            // which requested configs for every channel. Motion is used when getIsSupportYoloWorld
            // or getIsSupportMotion holds; otherwise the AI config for the first set flag is used,
            // with human as the default. A null config returns before the view is refreshed.
            if (nextChannel.getDBAbilityInfo().getIsSupportYoloWorld() || nextChannel.getIsSupportMotion()) {
                BC_MOTION_CFG_BEAN motionConfig = nextChannel.getChannelBean().getMotionConfig();
                if (motionConfig == null) {
                    return;
                }
                // Assigned to sub interface of alarm area
                mIDetectArea = motionConfig;
            } else if ((mControlMode & AI_ALARM_SET_HUMAN) != 0) {
                BC_AI_DETECT_CFG_BEAN humanCfg = nextChannel.getChannelBean().getHumanDetectConfig();
                if (humanCfg == null) {
                    return;
                }
                // Assigned to sub interface of alarm area
                mIDetectArea = humanCfg;
            } else if ((mControlMode & AI_ALARM_SET_CAR) != 0) {
                BC_AI_DETECT_CFG_BEAN carCfg = nextChannel.getChannelBean().getCarDetectConfig();
                if (carCfg == null) {
                    return;
                }
                // Assigned to sub interface of alarm area
                mIDetectArea = carCfg;
            } else if ((mControlMode & AI_ALARM_SET_ANIMAL) != 0) {
                BC_AI_DETECT_CFG_BEAN animalCfg = nextChannel.getChannelBean().getAnimalDetectConfig();
                if (animalCfg == null) {
                    return;
                }
                // Assigned to sub interface of alarm area
                mIDetectArea = animalCfg;
            } else if ((mControlMode & AI_ALARM_SET_OTHER) != 0) {
                BC_AI_DETECT_CFG_BEAN otherCfg = nextChannel.getChannelBean().getOtherDetectConfig();
                if (otherCfg == null) {
                    return;
                }
                // Assigned to sub interface of alarm area
                mIDetectArea = otherCfg;
            } else if ((mControlMode & AI_ALARM_SET_PACKAGE) != 0) {
                BC_AI_DETECT_CFG_BEAN otherCfg = nextChannel.getChannelBean().getPackageDetectConfig();
                if (otherCfg == null) {
                    return;
                }
                // Assigned to sub interface of alarm area
                mIDetectArea = otherCfg;
            } else {
                // get human detection detail
                BC_AI_DETECT_CFG_BEAN humanCfg = nextChannel.getChannelBean().getHumanDetectConfig();
                if (humanCfg == null) {
                    return;
                }
                // Assigned to sub interface of alarm area
                mIDetectArea = humanCfg;
            }

            // A cached mask takes priority over the config's stored mask, so returning to a
            // channel shows its unsaved edits. mCurrentScope must be set before setZiv, because
            // setZiv only fills a null mCurrentScope and would otherwise keep the previous
            // channel's mask.
            int fixIndex = channelList.indexOf(nextChannel);
            if (mCacheScopeMask[fixIndex] != null) {
                // set the mask from cache
                mCurrentScope = mCacheScopeMask[fixIndex];
            } else {
                mCurrentScope = mIDetectArea.getScopeMask();
            }
            // update ui
            setZiv();
        });
    }

    /**
     * Drops the two subscriptions held in fields. Earlier callbacks were already unsubscribed when
     * getDataAndRefreshUI replaced them.
     */
    @Override
    public void removeAllCallback() {
        CmdSubscriptionCenter.unsubscribe(mGetAIConfigCallback);
        CmdSubscriptionCenter.unsubscribe(mGetMotionCallback);
    }

    /**
     * Reads the control mode before setting up the title and cards, since both branch on it, then
     * starts loading. Without an edit channel nothing loads and mCurrentScope stays null, so a
     * save does nothing.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (channel == null) {
            BCLog.e(TAG, "initData: mChannel is null");
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong returns 0 when the key is absent, and 0 matches no flag; only a missing
            // bundle leaves the -1 default.
            mControlMode = bundle.getLong(ALARM_ZONE_SET_MODE);
        }
        setNavigationTitle(channel);
        setDefaultSelectCard(channel);
        getDataAndRefreshUI();
    }

    /**
     * Channels that support motion or YOLO world get the non-detection-area title whatever the
     * mode. In animal mode the title depends on the channel's ability. A channel with neither
     * animal nor dog/cat support keeps the current title, and so does a mode with none of the five
     * flags.
     */
    private void setNavigationTitle(Channel channel) {
        if (channel.getDBAbilityInfo().getIsSupportYoloWorld() || channel.getIsSupportMotion()) {
            mNavigationBar.setTitle(Utility.getResString(R.string.alarm_settings_non_detection_area_page_title));
        } else if ((mControlMode & AI_ALARM_SET_HUMAN) != 0) {
            mNavigationBar.setTitle(Utility.getResString(R.string.common_ai_human_option));
        } else if ((mControlMode & AI_ALARM_SET_CAR) != 0) {
            mNavigationBar.setTitle(Utility.getResString(R.string.common_ai_vehicle_option));
        } else if ((mControlMode & AI_ALARM_SET_ANIMAL) != 0) {
            if (channel.getDBAbilityInfo().getIsSupportAIAnimal()) {
                mNavigationBar.setTitle(Utility.getResString(R.string.common_ai_animal_option));
            } else if (channel.getIsSupportAiDogCat()) {
                mNavigationBar.setTitle(Utility.getResString(R.string.common_ai_pet_option));
            }
        } else if ((mControlMode & AI_ALARM_SET_OTHER) != 0) {
            mNavigationBar.setTitle(Utility.getResString(R.string.common_other));
        } else if ((mControlMode & AI_ALARM_SET_PACKAGE) != 0) {
            mNavigationBar.setTitle(Utility.getResString(R.string.common_ai_package_option));
        }
    }

    /**
     * In other mode, on a channel with neither motion support nor AI free drawing, the portrait
     * cards and the landscape paint and erase cards are hidden and drawing on the view is turned
     * off. In every other case the draw card starts ringed, matching the draw mode that setZiv
     * selects.
     */
    private void setDefaultSelectCard(Channel channel) {
        if (!channel.getIsSupportMotion() && (mControlMode & AI_ALARM_SET_OTHER) != 0 && !channel.getSupportAIFreeDrawing()) {
            mCardViewLayout.setVisibility(View.GONE);
            mLandscapeDrawCard.setVisibility(View.GONE);
            mLandscapeDeleteCard.setVisibility(View.GONE);
            mZiv.setDrawMaskEnable(false);
        } else {
            mDrawCard.setBackground(mRingCardBackground);
            mLandscapeDrawCard.setBackground(mRingCardDarkBackground);
        }
    }

    /**
     * Shows the loading state and requests the area config for the edit channel, or for every
     * channel of a binocular device, whose beans the tab listener later reads. Any response with a
     * non-zero status shows a load failure, even for a channel that is not being edited. Only the
     * edit channel's success hides the loading state and fills the view.
     */
    private void getDataAndRefreshUI() {
        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();
        Device device = GlobalAppManager.getInstance().getEditDevice();
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (device == null || channel == null) {
            BCLog.e(TAG, "getDataAndRefreshUI: channel is null");
            mLoadDataView.setLoadFailedState(R.string.common_load_failed);
            return;
        }

        List<Channel> channelList = new ArrayList<>();
        if (device.getIsBinocularDevice()) {
            channelList.addAll(device.getChannelListUnsorted());
            // The edit channel is requested last, so its callback is the one left subscribed.
            if (channelList.remove(channel)) {
                channelList.add(channel);
            }
        } else {
            channelList.add(channel);
        }

        for (Channel nextChannel : channelList) {
            // Unsubscribing before each post leaves only the newest motion callback subscribed.
            // The continue skips the AI request for this channel.
            if (nextChannel.getDBAbilityInfo().getIsSupportYoloWorld() || nextChannel.getIsSupportMotion()) {
                CmdSubscriptionCenter.unsubscribe(mGetMotionCallback);
                // get md data
                nextChannel.postAsync(() -> nextChannel.remoteGetMotion(), E_BC_CMD_GET_MOTION, mGetMotionCallback = (sender, status, msg) -> {
                    if (status != 0) {
                        mLoadDataView.setLoadFailedState(R.string.common_load_failed);
                        BCLog.e(TAG, "getDataAndRefreshUI: E_BC_CMD_GET_MOTION error " + status);
                        return;
                    }
                    // ignore responses for channels other than the edited one
                    if (nextChannel != channel) {
                        return;
                    }
                    mLoadDataView.loadSuccess();
                    // Get motion detail
                    BC_MOTION_CFG_BEAN motionCfg = nextChannel.getChannelBean().getMotionConfig();
                    if (motionCfg == null) {
                        BCLog.e(TAG, "getDataAndRefreshUI: mdDetector is null");
                        return;
                    }
                    // Assigned to sub interface of alarm area
                    mIDetectArea = motionCfg;
                    setZiv();
                });
                continue;
            }
            // choose ai type
            int aiType = AI_TYPE_HUMAN;
            if ((mControlMode & AI_ALARM_SET_HUMAN) != 0) {
                aiType = AI_TYPE_HUMAN;
            } else if ((mControlMode & AI_ALARM_SET_CAR) != 0) {
                aiType = AI_TYPE_VEHICLE;
            } else if ((mControlMode & AI_ALARM_SET_ANIMAL) != 0) {
                aiType = AI_TYPE_ANIMAL;
            } else if ((mControlMode & AI_ALARM_SET_OTHER) != 0) {
                aiType = AI_TYPE_OTHER;
            } else if ((mControlMode & AI_ALARM_SET_PACKAGE) != 0) {
                aiType = AI_TYPE_PACKAGE;
            }

            // using final type in lambda
            int finalAiType = aiType;
            CmdSubscriptionCenter.unsubscribe(mGetAIConfigCallback);
            nextChannel.postAsync(() -> nextChannel.remoteGetAiDetectConfig(finalAiType), E_BC_CMD_GET_AI_DETECT_CFG, finalAiType, mGetAIConfigCallback = (sender, status, msg) -> {
                if (status != 0) {
                    BCLog.e(TAG, "getDataAndRefreshUI: E_BC_CMD_GET_AI_DETECT_CFG error:result = " + status);
                    mLoadDataView.setLoadFailedState(R.string.common_load_failed);
                    return;
                }
                // ignore responses for channels other than the edited one
                if (nextChannel != channel) {
                    return;
                }
                mLoadDataView.loadSuccess();
                // get detection detail for the chosen ai type
                BC_AI_DETECT_CFG_BEAN detectCfg;
                // Picks the bean for the same type that was requested, so the mask shown belongs
                // to the config that save will write.
                if (finalAiType == AI_TYPE_HUMAN) {
                    detectCfg = nextChannel.getChannelBean().getHumanDetectConfig();
                } else if (finalAiType == AI_TYPE_VEHICLE) {
                    detectCfg = nextChannel.getChannelBean().getCarDetectConfig();
                } else if (finalAiType == AI_TYPE_ANIMAL) {
                    detectCfg = nextChannel.getChannelBean().getAnimalDetectConfig();
                } else if (finalAiType == AI_TYPE_OTHER) {
                    detectCfg = nextChannel.getChannelBean().getOtherDetectConfig();
                } else if (finalAiType == AI_TYPE_PACKAGE) {
                    detectCfg = nextChannel.getChannelBean().getPackageDetectConfig();
                } else {
                    detectCfg = nextChannel.getChannelBean().getHumanDetectConfig();
                }

                // A missing bean clears the loading state but leaves the view without a mask.
                if (detectCfg == null) {
                    return;
                }
                // Assigned to sub interface of alarm area
                mIDetectArea = detectCfg;
                setZiv();
            });
        }
    }

    /**
     * Does nothing until a mask has loaded. For a binocular device it queues the live mask for the
     * edit channel and the cached mask for any other channel that has one; a channel the user
     * never switched away from sends nothing. Tasks run only after the device opens: on success
     * the page closes, and on any failure a toast appears and the user stays on the page.
     */
    private void onSaveClick() {
        Channel channel = getEditChannel();
        Device device = getEditDevice();
        if (channel == null || device == null || mCurrentScope == null) {
            BCLog.e(TAG, "onSaveClick: device or channel is null");
            return;
        }
        // Each save queues into a new handler, so pushChannelTask never adds to the queue of an
        // earlier attempt.
        mTaskUIHandler = new MultiTaskUIHandler();
        if (device.getIsBinocularDevice()) {
            List<Channel> channelList = device.getChannelListUnsorted();
            for (int i = 0; i < MAX_CHANNEL_NUMBER; ++i) {
                // Index i matches the cache slot the tab listener filled from the same unsorted
                // list. The loop reads indexes 0 and 1, so the list must hold at least two
                // channels.
                Channel nextChannel = channelList.get(i);
                if (nextChannel.equals(channel)) {
                    // for current channel
                    pushChannelTask(nextChannel, mCurrentScope);
                } else if (mCacheScopeMask[i] != null) {
                    // for custom modified channel
                    pushChannelTask(nextChannel, mCacheScopeMask[i]);
                }
            }
        } else {
            // for current single channel
            pushChannelTask(channel, mCurrentScope);
        }

        // Progress starts before the device is opened, and every outcome below stops it.
        mNavigationBar.showProgress();
        // The queued tasks run only after the device opens. A failed open stops the progress and
        // shows a failure.
        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // start reports one boolean for the whole queue; false leaves the page open and
                // shows a toast.
                mTaskUIHandler.start(result -> {
                    mNavigationBar.stopProgress();
                    if (!result) {
                        Utility.showToast(R.string.common_setting_info_failed);
                        return;
                    }
                    backToParent();
                });
            }

            @Override
            public void onError(int error) {
                BCLog.e(TAG, "onSaveClick: onError " + error);
                mNavigationBar.stopProgress();
                Utility.showToast(R.string.common_setting_info_failed);
            }

            @Override
            public void onWrongPassword() {
                BCLog.e(TAG, "onSaveClick: onWrongPassword");
                mNavigationBar.stopProgress();
                Utility.showToast(R.string.common_setting_info_failed);
            }
        });
    }

    /**
     * Always consumes the back press and leaves through backToParent without saving.
     */
    @Override
    public boolean onBackPressed() {
        backToParent();
        return true;
    }

    /**
     * Requests user portrait when the screen is landscape before returning, so the activity does
     * not stay in landscape after this page closes.
     */
    private void backToParent() {
        if (Utility.getIsLandscape()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        }

        backToLastFragment();
    }

    /**
     * Queues the set commands for one channel and mask; a null channel or a missing handler queues
     * nothing. With a mode from the arguments it sends one AI alarm area for that type. With -1 it
     * sends the motion zone where supported, plus one combined AI area covering every AI type the
     * channel supports. Each task returns whether the device answered with success, and its result
     * callback only logs.
     */
    private void pushChannelTask(Channel channel, boolean[] scope) {
        if (channel == null || mTaskUIHandler == null) {
            return;
        }

        if (mControlMode != -1) {
            // Uses the same precedence as loading. A mode with none of the five flags, such as 0,
            // queues nothing.
            int aiType = AI_TYPE_HUMAN;
            if ((mControlMode & AI_ALARM_SET_HUMAN) != 0) {
                aiType = AI_TYPE_HUMAN;
            } else if ((mControlMode & AI_ALARM_SET_CAR) != 0) {
                aiType = AI_TYPE_VEHICLE;
            } else if ((mControlMode & AI_ALARM_SET_ANIMAL) != 0) {
                aiType = AI_TYPE_ANIMAL;
            } else if ((mControlMode & AI_ALARM_SET_OTHER) != 0) {
                aiType = AI_TYPE_OTHER;
            } else if ((mControlMode & AI_ALARM_SET_PACKAGE) != 0) {
                aiType = AI_TYPE_PACKAGE;
            } else {
                aiType = -1;
            }

            if (aiType != -1) {
                final int finalAiType = aiType;

                // The bean is read when the task runs, and its scope width and height give the
                // grid size that goes with the mask.
                mTaskUIHandler.addTask(E_BC_CMD_SET_AI_DETECT_ALARM_AREA, channel, () -> {
                    BC_AI_DETECT_CFG_BEAN detectCfg;
                    if (finalAiType == AI_TYPE_HUMAN) {
                        detectCfg = channel.getChannelBean().getHumanDetectConfig();
                    } else if (finalAiType == AI_TYPE_VEHICLE) {
                        detectCfg = channel.getChannelBean().getCarDetectConfig();
                    } else if (finalAiType == AI_TYPE_ANIMAL) {
                        detectCfg = channel.getChannelBean().getAnimalDetectConfig();
                    } else if (finalAiType == AI_TYPE_OTHER) {
                        detectCfg = channel.getChannelBean().getOtherDetectConfig();
                    } else if (finalAiType == AI_TYPE_PACKAGE) {
                        detectCfg = channel.getChannelBean().getPackageDetectConfig();
                    } else {
                        detectCfg = channel.getChannelBean().getHumanDetectConfig();
                    }
                    if (detectCfg == null) {
                        BCLog.e(TAG, "pushChannelTask: detectInfo is null");
                        return false;
                    }

                    BCLog.d(TAG, "battery set ai type: " + finalAiType);
                    // Example: vehicle mode sends type 4 with the vehicle bean's scope width and
                    // height and the given mask.
                    return BC_RSP_CODE.SUCCEED(channel.remoteSetAlarmAreas(finalAiType, detectCfg.getScopeWidth(), detectCfg.getScopeHeight(), scope));
                }, (errorCode, o) -> BCLog.i(TAG, "pushChannelTask ai alarm zone: " + errorCode + " result " + o));
            }
        } else {
            // A channel for which getIsSupportYoloWorld holds gets only the motion zone; no AI
            // area task is queued for it.
            if (channel.getDBAbilityInfo().getIsSupportYoloWorld()) {
                mTaskUIHandler.addTask(E_BC_CMD_SET_MOTION, channel, () -> {
                    BCLog.i(TAG, "set motion");
                    return BC_RSP_CODE.SUCCEED(channel.remoteSetMotionZone(scope));
                }, (errorCode, o) -> BCLog.i(TAG, "pushChannelTask set motion zone: " + errorCode + " result " + o));
            } else {
                if (channel.getIsSupportMotion()) {
                    mTaskUIHandler.addTask(E_BC_CMD_SET_MOTION, channel, () -> {
                        BCLog.i(TAG, "set motion");
                        return BC_RSP_CODE.SUCCEED(channel.remoteSetMotionZone(scope));
                    }, (errorCode, o) -> BCLog.i(TAG, "pushChannelTask set motion zone: " + errorCode + " result " + o));
                }

                // AI types are distinct bits, so they combine. A channel supporting people and
                // vehicles gives 2 | 4 = 6; adding dog/cat and package gives 2 | 4 | 16 | 64 = 86.
                int aiType = 0;
                if (channel.getIsSupportAiPeople()) {
                    aiType |= AI_TYPE_HUMAN;
                }
                if (channel.getIsSupportAiVehicle()) {
                    aiType |= AI_TYPE_VEHICLE;
                }
                if (channel.getIsSupportAiDogCat()) {
                    aiType |= AI_TYPE_ANIMAL;
                }
                if (channel.getIsSupportAiOther()) {
                    aiType |= AI_TYPE_OTHER;
                }
                if (channel.getDBAbilityInfo().getIsSupportAIPackage()) {
                    aiType |= AI_TYPE_PACKAGE;
                }
                // When no AI type is supported, only the motion zone is sent, if the channel
                // supports motion.
                if (aiType != 0) {
                    // Without motion support the mask was loaded from the human config, and the
                    // motion config is an empty one, so the human config gives the scope size.
                    IDetectArea areaCfg = channel.getIsSupportMotion() ? channel.getChannelBean().getMotionConfig() : channel.getChannelBean().getHumanDetectConfig();
                    final int finalAiType = aiType;
                    mTaskUIHandler.addTask(E_BC_CMD_SET_AI_DETECT_ALARM_AREA, channel, () -> {
                        BCLog.i(TAG, "ai type: " + finalAiType);
                        // The combined AI areas use that config's scope width and height and the
                        // same mask as the motion zone.
                        return BC_RSP_CODE.SUCCEED(channel.remoteSetAlarmAreas(finalAiType, areaCfg.getScopeWidth(), areaCfg.getScopeHeight(), scope));
                    }, (errorCode, o) -> BCLog.i(TAG, "pushChannelTask set alarm area: " + errorCode + " result " + o));
                }
            }
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();

    }

    /**
     * Passes the cancel to the current save handler, if a save was started.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mTaskUIHandler != null) {
            mTaskUIHandler.cancel();
        }
    }

    /**
     * A retry tap reloads and then falls through the card checks without matching any of them.
     * Each card sets the PickZoneView mode (true on the delete cards, false on the draw cards). It
     * rings only the tapped card in both the portrait and landscape sets, so the selection is the
     * same after a rotation.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == mLoadDataView.getLoadFailImage()) {
            getDataAndRefreshUI();
        }
        if (v == mDeleteCard || v == mLandscapeDeleteCard) {
            mZiv.setMode(true);

            mDeleteCard.setBackground(mRingCardBackground);
            mDrawCard.setBackground(mNormalCardBackground);
            mDeleteAllCard.setBackground(mNormalCardBackground);
            mDrawAllCard.setBackground(mNormalCardBackground);

            mLandscapeDeleteCard.setBackground(mRingCardDarkBackground);
            mLandscapeDrawCard.setBackground(mNormalCardDarkBackground);
            mLandscapeDeleteAllCard.setBackground(mNormalCardDarkBackground);
            mLandscapeDrawAllCard.setBackground(mNormalCardDarkBackground);
        } else if (v == mDrawCard || v == mLandscapeDrawCard) {
            mZiv.setMode(false);

            mDeleteCard.setBackground(mNormalCardBackground);
            mDrawCard.setBackground(mRingCardBackground);
            mDeleteAllCard.setBackground(mNormalCardBackground);
            mDrawAllCard.setBackground(mNormalCardBackground);

            mLandscapeDeleteCard.setBackground(mNormalCardDarkBackground);
            mLandscapeDrawCard.setBackground(mRingCardDarkBackground);
            mLandscapeDeleteAllCard.setBackground(mNormalCardDarkBackground);
            mLandscapeDrawAllCard.setBackground(mNormalCardDarkBackground);
        } else if (v == mDeleteAllCard || v == mLandscapeDeleteAllCard) {
            // Delete all clears the whole mask and leaves the view in delete mode; draw all,
            // below, fills the mask and leaves the view in draw mode.
            mZiv.clearMask();
            mZiv.setMode(true);

            mDeleteCard.setBackground(mNormalCardBackground);
            mDrawCard.setBackground(mNormalCardBackground);
            mDeleteAllCard.setBackground(mRingCardBackground);
            mDrawAllCard.setBackground(mNormalCardBackground);

            mLandscapeDeleteCard.setBackground(mNormalCardDarkBackground);
            mLandscapeDrawCard.setBackground(mNormalCardDarkBackground);
            mLandscapeDeleteAllCard.setBackground(mRingCardDarkBackground);
            mLandscapeDrawAllCard.setBackground(mNormalCardDarkBackground);
        } else if (v == mDrawAllCard || v == mLandscapeDrawAllCard) {
            mZiv.fillMask();
            mZiv.setMode(false);

            mDeleteCard.setBackground(mNormalCardBackground);
            mDrawCard.setBackground(mNormalCardBackground);
            mDeleteAllCard.setBackground(mNormalCardBackground);
            mDrawAllCard.setBackground(mRingCardBackground);

            mLandscapeDeleteCard.setBackground(mNormalCardDarkBackground);
            mLandscapeDrawCard.setBackground(mNormalCardDarkBackground);
            mLandscapeDeleteAllCard.setBackground(mNormalCardDarkBackground);
            mLandscapeDrawAllCard.setBackground(mRingCardDarkBackground);
        }
    }

    /**
     * Loads the snapshot image through the view's message queue. Once a config is loaded, it hands
     * the config's grid size and a mask to the view in draw mode. The first call after loading
     * takes the config's mask; later calls keep whatever mCurrentScope already holds.
     */
    private void setZiv() {
        Channel channel = getEditChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        mZiv.post(() -> {
            // The snapshot comes from the bitmap memory cache keyed by the channel's live snap
            // path, and the result is passed to the view as it is.
            Bitmap bitmap = BitmapFileManager.getInstance().get(channel.getChannelLiveSnapPath());
            mZiv.setImageBitmap(bitmap);
        });

        if (mIDetectArea == null) {
            return;
        }

        if (mCurrentScope == null) {
            mCurrentScope = mIDetectArea.getScopeMask();
        }

        mZiv.setScope(mIDetectArea.getScopeWidth(), mIDetectArea.getScopeHeight(), mCurrentScope);
        mZiv.setMode(false);
    }
}
