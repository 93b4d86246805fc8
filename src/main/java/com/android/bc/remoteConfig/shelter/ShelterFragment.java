/*
 * Implements a privacy-mask editor screen for one camera channel. It shows either a live preview
 * or a remotely fetched snapshot, with a RectView overlay where the user draws up to the channel's
 * maximum number of boxes, and then writes them to the device through remoteSetShelter.
 * initBinocularBar sorts the device into one of four channel types, and that type decides several
 * things: live stream or snapshot, whether the tab bar shows, and whether saving sends one request
 * or two. With two tabs, each tab's drawn boxes are kept in cacheShelters while the other tab is
 * shown. Saving queues tasks in a MultiTaskUIHandler, opens the device, and runs them from a
 * device post.
 */
package com.android.bc.remoteConfig.shelter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.channel.BC_COVER_CFG_BEAN;
import com.android.bc.component.BCBinocularBar;
import com.android.bc.component.BCFragment;
import com.android.bc.component.RectView;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.IStreamGroupListener;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_COVER_AREA;
import com.android.bc.jna.BC_COVER_CFG;
import com.android.bc.realplay.PreviewCenter;
import com.android.bc.util.Utility;
import com.android.bc.util.task.AsyncTaskManager;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.memorycache.BitmapFileManager;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as the click listener for the delete, delete-all and refresh buttons in both the portrait
 * and landscape layouts, so one onClick handles both sets.
 */
public class ShelterFragment extends BCFragment implements View.OnClickListener {

    private final static String TAG = "ShelterFragment";

    private Device mDevice;

    private Channel mChannel;

    /**
     * Set once in initBinocularBar and read almost everywhere after that. Only SD7_B21 and NVRSD7
     * use snapshots instead of a live stream, and only IPC hides the tab bar and saves a single
     * task.
     */
    private EChannelType mChannelType = EChannelType.IPC;

    private RectView rectView;
    private BCNavigationBar nav;

    //Shelter
    private ImageView imDelete;
    private TextView imDeleteAll;
    private ImageView imRefresh;

    private BCBinocularBar mBinocularBar;

    //PlayerCell
    private BCPlayerCell mISPPlayerCell;
    private NestedScrollView mScrollView;

    /**
     * One shared instance, so the same listener object that observeStream registers can later be
     * passed to removeObserver.
     */
    protected final PreviewStreamObserve streamObserve = new PreviewStreamObserve();

    /**
     * Queues the RemoteSnapTask used by the snapshot-based channel types in openCurrentChannel.
     */
    private final AsyncTaskManager snapManager = new AsyncTaskManager();

    private View mFullscreenButton;
    private View mDisFullscreenButton;
    private View mLandscapeNav;
    private View mLandscapeBar;
    private View mLandscapeDelete;
    private View mLandscapeDeleteImage;
    private View mLandscapeDeleteAll;
    private View mLandscapeDeleteAllImage;
    private View mLandscapeTutorial;

    private GifDrawable gifDrawable;

    /**
     * Set at the end of the first onFragmentVisible, so the existing-mask dialog can appear only
     * on the first visit.
     */
    private boolean onFragmentVisibleInvoked;

    //Cache shelters for two channel in binocular camera.
    private BC_COVER_CFG_BEAN[] cacheShelters;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remote_config_shelter_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Allocated and filled with empty beans before any view wiring, because the tab listener
        // and reloadCachedShelter index into it without null checks on the array.
        cacheShelters = new BC_COVER_CFG_BEAN[2];
        cacheShelters[0] = new BC_COVER_CFG_BEAN();
        cacheShelters[1] = new BC_COVER_CFG_BEAN();

        mDevice = getEditDevice();
        mChannel = getEditChannel();

        nav = view.findViewById(R.id.nav);
        mLandscapeNav = view.findViewById(R.id.landscape_nav);
        setNav();

        mScrollView = view.findViewById(R.id.scrollViewLayout);

        imRefresh = view.findViewById(R.id.im_refresh);
        imRefresh.setOnClickListener(this);

        imDelete = view.findViewById(R.id.im_delete);
        imDelete.setOnClickListener(this);

        imDeleteAll = view.findViewById(R.id.im_delete_all);
        imDeleteAll.setOnClickListener(this);
        // On binocular devices the delete-all button clears only the channel being shown, so its
        // label is swapped.
        if(mDevice != null && mDevice.getIsBinocularDevice()) {
            imDeleteAll.setText(com.mcu.bralerex.R.string.remote_settings_privacy_mask_clear_channel_title);
        }

        mLandscapeBar = view.findViewById(R.id.landscape_bar);
        mLandscapeDelete = view.findViewById(R.id.landscape_bar_delete);
        mLandscapeDeleteImage = view.findViewById(R.id.landscape_bar_delete_img);
        mLandscapeDeleteAll = view.findViewById(R.id.landscape_bar_delete_all);
        mLandscapeDeleteAllImage = view.findViewById(R.id.landscape_bar_delete_all_img);
        mLandscapeTutorial = view.findViewById(R.id.landscape_bar_tutorial);
        mLandscapeDelete.setOnClickListener(this);
        mLandscapeDeleteAll.setOnClickListener(this);

        mLandscapeTutorial.setOnClickListener(view1 -> {
            Activity current = getActivity();
            if (current == null) {
                return;
            }
            ViewGroup root = current.findViewById(android.R.id.content);
            if (root == null) {
                return;
            }
            ShelterTutorialController controller = new ShelterTutorialController(getContext());
            controller.show(root);
        });

        // Both delete actions start disabled. The RectView delegate enables them once at least one
        // box exists.
        setDeleteEnable(false);
        setDeleteAllEnable(false);
        // Falls back to 3 boxes without a channel. The same number becomes the RectView limit and
        // is formatted into the description text.
        int number = 3;
        if (mChannel != null) {
            number = mChannel.getChannelBean().getCoverConfig().getMaxCoverNumber();
        }
        rectView = view.findViewById(R.id.rect_v);
        rectView.setMax(number);
        // Receives the current box count after each change. Zero boxes disables both delete
        // actions, and the save button follows hasDataToSave, which can stay enabled through
        // stored masks on other channels.
        rectView.setDelegate(boxNum -> {
            setDeleteEnable(boxNum > 0);
            setDeleteAllEnable(boxNum > 0);
            nav.setRightTextViewEnable(hasDataToSave());
        });

        TextView textView = view.findViewById(R.id.mask_description);
        String description = String.format(Locale.getDefault(),
                Utility.getResString(com.mcu.bralerex.R.string.remote_settings_privacy_mask_describe),
                number);
        textView.setText(description);
        initBinocularBar();
        initPlayer();
        initGif();
    }

    /**
     * Returns true if the overlay has boxes now. For binocular devices it also returns true when
     * any channel's stored cover config has a non-empty area, so clearing one lens can still be
     * saved. A null device always gives false.
     */
    private boolean hasDataToSave() {
        if (mDevice == null) {
            return false;
        }
        if (rectView.hasShelter()) {
            return true;
        } else if (mDevice.getIsBinocularDevice()) {
            List<Channel> channelList = mDevice.getChannelListUnsorted();
            for (Channel channel : channelList) {
                BC_COVER_CFG cfg = (BC_COVER_CFG)channel.getChannelBean().getCoverConfig().origin;
                if (hasShelter(cfg.area)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the portrait and landscape delete controls in step. The null checks cover views that
     * were never found.
     */
    private void setDeleteEnable(boolean enable) {
        if (imDelete != null) {
            imDelete.setEnabled(enable);
        }

        if (mLandscapeDelete != null) {
            mLandscapeDelete.setEnabled(enable);
            mLandscapeDeleteImage.setEnabled(enable);
            TextView text = mLandscapeDelete.findViewById(R.id.landscape_bar_delete_text);
            // The landscape text has no separate disabled style, so the enabled state is shown by
            // switching between two fixed ARGB colours.
            text.setTextColor(enable ? 0xFFE1E1E1 : 0xFF424242);
        }
    }

    private void setDeleteAllEnable(boolean enable) {
        if (imDeleteAll != null) {
            imDeleteAll.setEnabled(enable);
            // The portrait delete-all colours depend on night mode, because the enabled and
            // disabled colours differ between the two themes.
            if (Utility.getIsNightMode()) {
                imDeleteAll.setTextColor(enable ? 0xFFE1E1E1 : 0xFF424242);
            } else {
                imDeleteAll.setTextColor(enable ? 0xFF333333 : 0xFFE1E1E1);
            }
        }
        if (mLandscapeDeleteAll != null) {
            mLandscapeDeleteAll.setEnabled(enable);
            mLandscapeDeleteAllImage.setEnabled(enable);
            TextView text = mLandscapeDeleteAll.findViewById(R.id.landscape_bar_delete_all_text);
            // Relabels the landscape delete-all text for binocular devices, as the portrait button
            // is relabelled in onViewCreated.
            if (mDevice.getIsBinocularDevice()) {
                text.setText(com.mcu.bralerex.R.string.remote_settings_privacy_mask_clear_channel_title);
            }
            text.setTextColor(enable ? 0xFFE1E1E1 : 0xFF424242);
        }
    }

    /**
     * Classifies the channel, then sets up the refresh button and tab bar. For example, a
     * binocular device with bino type 1 becomes SD7_B21 and any other binocular device becomes
     * BINO. An NVR or home-base channel whose ability channel type is 3 or 5 becomes NVRSD7, and
     * everything else stays IPC.
     */
    private void initBinocularBar() {
        View view = getView();
        if (view == null) {
            Utility.showErrorTag();
            return;
        }
        mBinocularBar = view.findViewById(R.id.remote_config_bino_bar);
        if (mBinocularBar == null) {
            return;
        }
        mChannelType = EChannelType.IPC;
        if (mDevice != null) {
            if (mDevice.getIsBinocularDevice()) {
                if (1 == mDevice.getDeviceBinoType()) {
                    mChannelType = EChannelType.SD7_B21;
                } else {
                    mChannelType = EChannelType.BINO;
                }
            } else if (mDevice.getIsNVRDevice() || mDevice.getIsHomeBaseDevice()) {
                if (mChannel != null) {
                    int channelType = mChannel.getDBAbilityInfo().getChannelType();
                    if (channelType == 3 || channelType == 5) {
                        mChannelType = EChannelType.NVRSD7;
                    }
                }
            }
        }

        // Refresh is offered only for the snapshot types, since their image is a single fetched
        // frame and not a running stream.
        boolean isRefreshNeed = false;
        if (EChannelType.SD7_B21 == mChannelType || EChannelType.NVRSD7 == mChannelType) {
            isRefreshNeed = true;
        }
        imRefresh.setVisibility(isRefreshNeed ? View.VISIBLE : View.GONE);

        if (EChannelType.IPC == mChannelType) {
            mBinocularBar.setVisibility(View.GONE);
        } else {
            if (EChannelType.SD7_B21 == mChannelType || EChannelType.NVRSD7 == mChannelType) {
                mBinocularBar.setTitles(
                        com.mcu.bralerex.R.string.bino_switch_wide_angle_picture_title,
                        com.mcu.bralerex.R.string.common_telephoto_image
                );
            }
            // channelList is captured by the tab listener below. NVRSD7 always starts on tab 0
            // because both tabs edit the same channel. Other types select the tab matching
            // mChannel's position in the unsorted list, and keep the bar's default if it is
            // absent.
            List<Channel> channelList = mDevice.getChannelListUnsorted();
            if (EChannelType.NVRSD7 == mChannelType) {
                mBinocularBar.setCurrentTab(0);
            } else {
                int index = channelList.indexOf(mChannel);
                if (index >= 0) {
                    mBinocularBar.setCurrentTab(index);
                }
            }
            mBinocularBar.setVisibility(View.VISIBLE);
            // With two tabs, 1 - index is the tab being left, so its boxes are cached before the
            // overlay is cleared. Switching from tab 0 to tab 1 stores the boxes in
            // cacheShelters[0]. For BINO and SD7_B21 it swaps mChannel and the global edit channel
            // to channelList.get(1). It then reopens and loads cacheShelters[1]. NVRSD7 keeps the
            // same channel, and openCurrentChannel picks the image from the current tab.
            mBinocularBar.setListener(index -> {
                cacheShelters[1-index] = rectView.getShelter();
                rectView.deleteAll();
                closeCurrentChannel();
                if ((EChannelType.SD7_B21 == mChannelType) || (EChannelType.BINO == mChannelType)) {
                    Channel channel = channelList.get(index);
                    if (channel != null && channel != mChannel) {
                        GlobalAppManager.getInstance().setEditChannel(channel);
                        mChannel = channel;
                    }
                }
                openCurrentChannel();
                reloadCachedShelter();
            });
        }
    }

    /**
     * Starts the animated drawable from the layout, which must be a GifDrawable for the cast.
     * onFragmentInVisible stops it.
     */
    private void initGif() {
        GifImageView imageView = getView().findViewById(R.id.gifImageView);
        gifDrawable = (GifDrawable) imageView.getDrawable();
        gifDrawable.start();
    }

    /**
     * A reconnect tap on the cell reopens the channel by closing and opening it again. The
     * fullscreen buttons only request an orientation, and the resulting configuration change
     * drives the layout.
     */
    private void initPlayer() {
        View view = getView();
        if (view == null) {
            Utility.showErrorTag();
            return;
        }

        mISPPlayerCell = getView().findViewById(R.id.shelter_player);
        mISPPlayerCell.setCellDelegate(new BCPlayerCell.IPlayerCellDelegate() {
            @Override
            public void playerCellReconnectViewClick(BCPlayerCell cell) {
                closeCurrentChannel();
                openCurrentChannel();
            }
        });
        mFullscreenButton = view.findViewById(R.id.player_fullscreen_button);
        mFullscreenButton.setOnClickListener(v -> {
            Activity current = getActivity();
            if (current == null) {
                return;
            }
            // Requests landscape only when not already landscape, so repeated taps do not
            // re-trigger a rotation.
            if (!Utility.getIsLandscape()) {
                current.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        mDisFullscreenButton = view.findViewById(R.id.landscape_bar_portrait);
        mDisFullscreenButton.setOnClickListener(v -> {
            Activity current = getActivity();
            if (current == null) {
                return;
            }
            if (Utility.getIsLandscape()) {
                current.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        });

        // Applies the layout for the current orientation right away, because no configuration
        // change arrives if the screen is already landscape.
        onOrientationChanged(Utility.getIsLandscape());
    }

    /**
     * Switches the window between fullscreen in landscape and forced non-fullscreen in portrait.
     * It clears the opposite flag first so the two never both apply.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // change ui base on orientation
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * In landscape the portrait nav, tab bar and fullscreen button are hidden and the landscape
     * nav and bar are shown. The tab bar returns in portrait only for non-IPC types. The touch
     * listener returns isLandscape, so in landscape the scroll view consumes touches and cannot
     * scroll, while in portrait touches pass through normally.
     */
    protected void onOrientationChanged(boolean isLandscape) {
        Device device = getEditDevice();
        if (device != null) {
            if (isLandscape) {
                mBinocularBar.setVisibility(View.GONE);
            } else {
                if (mChannelType != EChannelType.IPC) {
                    mBinocularBar.setVisibility(View.VISIBLE);
                } else {
                    mBinocularBar.setVisibility(View.GONE);
                }
            }
        }
        nav.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mLandscapeNav.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        mLandscapeBar.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        mFullscreenButton.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mScrollView.scrollTo(0, 0);
        mScrollView.setOnTouchListener((v, event) -> isLandscape);
        resetPlayerSize(isLandscape);
    }

    /**
     * Runs inside post so the landscape nav and bar have measured heights. In landscape, with w =
     * 2000 and 1000 px left for the container, the container ratio is 2.0. An image ratio of 1.78
     * is not larger, so the cell becomes 1778 x 1000. An image ratio of 2.5 is larger, so the cell
     * becomes 2000 x 800.
     */
    private void resetPlayerSize(boolean isLandscape) {
        View view = getView();
        if (view == null) {
            return;
        }
        FragmentActivity current = getActivity();
        if (current == null) {
            return;
        }
        View player = view.findViewById(R.id.shelter_player_container);
        if (player == null) {
            return;
        }
        int w = Utility.getScreenWidth(current);
        int h = Utility.getScreenHeight(current);
        if (isLandscape) {
            player.post(() -> {
                Channel channel = getEditChannel();
                if (channel == null) {
                    return;
                }
                int height = h - mLandscapeNav.getMeasuredHeight() - mLandscapeBar.getMeasuredHeight();
                float ratio = channel.getImageRatioFromDB();
                ViewGroup.LayoutParams pl = player.getLayoutParams();
                pl.width = w;
                pl.height = height;
                player.setLayoutParams(pl);

                // Compares the image ratio with the container's ratio to decide whether the width
                // or the height limits the cell. The overlay is always sized like the cell so
                // drawn boxes line up with the picture.
                if (ratio > (float)pl.width / pl.height) {
                    ViewGroup.LayoutParams cl = mISPPlayerCell.getLayoutParams();
                    cl.width = w;
                    cl.height = (int)(w / ratio);
                    mISPPlayerCell.setLayoutParams(cl);
                    ViewGroup.LayoutParams ll = rectView.getLayoutParams();
                    ll.width = w;
                    ll.height = cl.height;
                    rectView.setLayoutParams(ll);
                } else {
                    ViewGroup.LayoutParams cl = mISPPlayerCell.getLayoutParams();
                    cl.width = (int)(height * ratio);
                    cl.height = height;
                    mISPPlayerCell.setLayoutParams(cl);
                    ViewGroup.LayoutParams ll = rectView.getLayoutParams();
                    ll.width = cl.width;
                    ll.height = height;
                    rectView.setLayoutParams(ll);
                }
            });
        } else {
            player.post(() -> {
                Channel channel = getEditChannel();
                if (channel == null) {
                    return;
                }
                float ratio = channel.getImageRatioFromDB();
                // the container ratio is limited to 16:9
                float containerRatio = ratio > 1.7777778f ? 1.7777778f : ratio;

                ViewGroup.LayoutParams pl = player.getLayoutParams();
                int height = (int) ((float) w / containerRatio);
                if (height > Utility.dip2px(436.0f)) {
                    height = (int) Utility.dip2px(436.0f);
                }
                pl.width = w;
                pl.height = height;
                player.setLayoutParams(pl);

                ViewGroup.LayoutParams cl = mISPPlayerCell.getLayoutParams();
                int cellWidth = w;
                float cellHeight = (float) w / ratio;
                if (cellHeight > height) {
                    cellWidth = (int) (ratio * height);
                    cellHeight = height;
                }
                cl.width = cellWidth;
                cl.height = (int) cellHeight;
                mISPPlayerCell.setLayoutParams(cl);
                // The overlay is given the cell's own LayoutParams object, so both take the same
                // width and height.
                rectView.setLayoutParams(cl);
            });
        }
    }

    /**
     * Opens the preview on every visit. On the first visit only, if masks are already stored, a
     * dialog offers to save in withResult mode, which stays on the page, or to leave.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        openCurrentChannel();

        if (!onFragmentVisibleInvoked && checkHasShelter() && getContext() != null) {
            ShelterDialog dialog = new ShelterDialog(getContext());
            dialog.setOnClickShelterDialogListener(new ShelterDialog.ClickShelterDialogListener() {
                @Override
                public void onClickConfirm() {
                    dialog.dismiss();
                    onSaveClick(true);
                }

                @Override
                public void onClickCancel() {
                    dialog.dismiss();
                    backToDisplay();
                }
            });
            dialog.show();
        }

        // Set after the dialog check, so later visits skip the prompt even if masks still exist.
        onFragmentVisibleInvoked = true;
    }

    /**
     * Counts an area only when both its width and height are positive, which is stricter than
     * hasShelter. NVRSD7 checks both cover configs of the one channel, binocular devices check
     * every channel, and other types check only mChannel.
     */
    private boolean checkHasShelter() {
        if (mChannelType == EChannelType.NVRSD7) {
            BC_COVER_AREA[] areas = ((BC_COVER_CFG)mChannel.getChannelBean().getCoverConfig().origin).area;
            for (int i = 0; i < areas.length; i++) {
                if (areas[i].coverHeight > 0 && areas[i].coverWidth > 0) {
                    return true;
                }
            }

            areas = ((BC_COVER_CFG)mChannel.getChannelBean().getCoverConfig2().origin).area;
            for (int i = 0; i < areas.length; i++) {
                if (areas[i].coverHeight > 0 && areas[i].coverWidth > 0) {
                    return true;
                }
            }
        } else {
            List<Channel> channels = new ArrayList<>();
            if (mDevice.getIsBinocularDevice()) {
                channels.addAll(mDevice.getChannelListUnsorted());
            } else {
                channels.add(mChannel);
            }

            for (Channel channel : channels) {
                BC_COVER_AREA[] areas = ((BC_COVER_CFG) channel.getChannelBean().getCoverConfig().origin).area;
                for (int i = 0; i < areas.length; i++) {
                    if (areas[i].coverHeight > 0 && areas[i].coverWidth > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Stops the animation and detaches the observer from the preview stream. Stopping the preview
     * itself is left to closeCurrentChannel.
     */
    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (mChannel == null || mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        if (gifDrawable != null) {
            gifDrawable.stop();
        }

        LiveStreamGroup streamGroup = StreamManager.INSTANCE.getNormalPreviewStream(mChannel);
        if (streamGroup != null) {
            streamGroup.removeObserver(streamObserve);
        }
    }

    /**
     * IPC and BINO observe the live stream under the view lifecycle, start it, and apply the
     * group's current status at once so the cell matches it. The snapshot types hide the overlay
     * and fetch an image instead. For example, NVRSD7 on tab 1 gets index 1 and telephoto 1, while
     * SD7_B21 on channel id 0 gets index 0 and telephoto 0.
     */
    private void openCurrentChannel() {
        if (mChannel == null || mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        if (EChannelType.SD7_B21 != mChannelType && EChannelType.NVRSD7 != mChannelType) {
            LiveStreamGroup streamGroup = StreamManager.INSTANCE.getNormalPreviewStream(mChannel);
            if (streamGroup != null) {
                streamGroup.observeStream(this.getViewLifecycleOwner(), streamObserve);
                PreviewCenter.getInstance().startFluent(streamGroup);
                onStreamStatusChange(streamGroup.getPreviewStatus());
            }
        } else {
            rectView.setVisibility(View.INVISIBLE);
            int fakeChannelIndex = 0;
            if (EChannelType.NVRSD7 == mChannelType) {
                fakeChannelIndex = mBinocularBar.getCurrentTab();
            }
            int isTelephoto = ((EChannelType.NVRSD7 == mChannelType) && (fakeChannelIndex != 0) ||
                    (EChannelType.SD7_B21 == mChannelType) && (mChannel.getChannelId() == 1)) ? 1 : 0;
            String path = mChannel.getChannelShelterSnapTempPath(fakeChannelIndex);
            // Shows whatever file is already at the snapshot path while the new fetch runs.
            mISPPlayerCell.setImageBackground(path);
            RemoteSnapTask task = new RemoteSnapTask(mChannel, path, fakeChannelIndex, 1, isTelephoto, () -> {
                // onPreTask
                mISPPlayerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPENING, false, false);
            }, (result) -> {
                // On a failed fetch the cell still leaves the opening state, but the overlay stays
                // invisible, so no boxes can be drawn.
                if (!result) {
                    mISPPlayerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED, false, false);
                    return;
                }
                // Evicts the cached bitmap for the path so the following setImageBackground loads
                // the newly written file, not the old one.
                BitmapFileManager.getInstance().remove(path);
                rectView.setVisibility(View.VISIBLE);
                mISPPlayerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED, false, false);
                mISPPlayerCell.setImageBackground(path);
            });
            snapManager.addTask(task);
        }
    }

    /**
     * Save starts disabled. The left action goes through onBackPressed, and the right one saves
     * and then leaves the page.
     */
    private void setNav() {
        nav.setTitle(com.mcu.bralerex.R.string.common_privacyMask);
        nav.setRightTextViewEnable(false);
        nav.showEditMode(v -> onBackPressed(), v -> onSaveClick(false));
    }

    /**
     * withResult is true for the reset paths (the first-visit dialog and its retry) and keeps the
     * user on the page. false leaves on success. The back button is disabled until the queue
     * reports a result, and the first task always writes the overlay's boxes to mChannel.
     */
    private void onSaveClick(boolean withResult) {
        if (mChannel == null || mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        nav.setLeftTextViewEnable(false);
        BC_COVER_CFG_BEAN shelterBean = rectView.getShelter();
        nav.showProgress();
        MultiTaskUIHandler task = new MultiTaskUIHandler();
        Channel channel1 = mChannel;
        task.addTask(2012, channel1, () -> {
            // NVRSD7 holds two images in one channel, so the logical channel field tells the
            // device which tab's image the boxes belong to.
            if (mChannelType == (EChannelType.NVRSD7)) {
                // need to set iLogicChannel field
                BC_COVER_CFG shelter = (BC_COVER_CFG)shelterBean.origin;
                shelter.iLogicChannel = mBinocularBar.getCurrentTab();
            }
            // Each write stamps the target's own maximum box count and mode 1 onto the bean before
            // sending.
            shelterBean.setMaxCoverNumber(mChannel.getChannelBean().getCoverConfig().getMaxCoverNumber());
            shelterBean.setMode(1);
            int code = mChannel.remoteSetShelter(shelterBean);
            return BC_RSP_CODE.SUCCEED(code);
        });
        // Only non-IPC types write a second target. BINO and SD7_B21 use the first other channel
        // in the list, while NVRSD7 reuses mChannel with the other logical index, 1 - current tab.
        if (mChannelType != EChannelType.IPC) {
            Channel channel2 = mChannel;
            if (mChannelType == EChannelType.BINO || mChannelType == EChannelType.SD7_B21) {
                List<Channel> channelList = mDevice.getChannelListUnsorted();
                for (Channel channel : channelList) {
                    if (channel == mChannel) {
                        continue;
                    }
                    channel2 = channel;
                    break;
                }
            }
            final Channel channel3 = channel2;
            int index = 1-mBinocularBar.getCurrentTab();
            task.addTask(2012, channel3, () -> {
                // The withResult branch sends the same bean object as the first task, so for
                // NVRSD7 its iLogicChannel is overwritten with the other index before sending.
                // Otherwise the cached boxes for the other tab are sent.
                if (withResult) {
                    if (mChannelType == EChannelType.NVRSD7) {
                        // need to set iLogicChannel field
                        BC_COVER_CFG shelter = (BC_COVER_CFG)shelterBean.origin;
                        shelter.iLogicChannel = index;
                    }
                    shelterBean.setMaxCoverNumber(channel3.getChannelBean().getCoverConfig().getMaxCoverNumber());
                    shelterBean.setMode(1);
                    int code = channel3.remoteSetShelter(shelterBean);
                    return BC_RSP_CODE.SUCCEED(code);
                } else {
                    BC_COVER_CFG_BEAN anotherShelterBean = cacheShelters[index];
                    if (mChannelType == EChannelType.NVRSD7) {
                        // need to set iLogicChannel field
                        BC_COVER_CFG shelter = (BC_COVER_CFG)anotherShelterBean.origin;
                        shelter.iLogicChannel = index;
                    }
                    anotherShelterBean.setMaxCoverNumber(channel3.getChannelBean().getCoverConfig().getMaxCoverNumber());
                    anotherShelterBean.setMode(1);
                    int code = channel3.remoteSetShelter(anotherShelterBean);
                    return BC_RSP_CODE.SUCCEED(code);
                }
            });
        }
        // Asks the device to open, then starts the queued tasks from a device post. A false result
        // from any task reports failure and gives back the back button.
        mDevice.openDeviceAsync();
        mDevice.post(() -> task.startOneByOne(result -> {
            if (result == false) {
                setFail(withResult);
                nav.setLeftTextViewEnable(true);
            } else {
                if (withResult) {
                    nav.stopProgress();
                    nav.setLeftTextViewEnable(true);
                    // After a successful reset on a snapshot type, the image is fetched again 1000
                    // ms later so it reflects the new masks.
                    if (mChannelType == EChannelType.SD7_B21 || mChannelType == EChannelType.NVRSD7) {
                        UIHandler.postDelayed(this::openCurrentChannel, 1000);
                    }
                } else {
                    backToDisplay();
                }
            }
        }));
    }

    /**
     * Only live-stream types hold a preview to stop. For snapshot types this does nothing.
     */
    private void closeCurrentChannel() {
        if (mChannel == null) {
            Utility.showErrorTag();
            return;
        }
        if (EChannelType.SD7_B21 != mChannelType && EChannelType.NVRSD7 != mChannelType) {
            LiveStreamGroup streamGroup = StreamManager.INSTANCE.getNormalPreviewStream(mChannel);
            if (streamGroup != null) {
                PreviewCenter.getInstance().stopWithStream(streamGroup);
                streamGroup.removeObserver(streamObserve);
            }
        }
    }

    /**
     * Stops the progress in both cases. A reset failure offers a retry or leaving the page, while
     * a save failure only shows a toast and keeps the page.
     */
    private void setFail(boolean withResult) {
        nav.stopProgress();

        if (withResult) {
            new BCDialogBuilder(getContext())
                    .setMessage(com.mcu.bralerex.R.string.remote_settings_privacy_mask_reset_failed_tips)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, (dialog, which) -> {
                        onSaveClick(true);
                    })
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, (dialog, which) -> {
                        backToDisplay();
                    })
                    .show();
        } else {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
        }
    }

    /**
     * Returns to portrait before leaving. For SD7_B21 the global edit channel is reset to the
     * first channel in the list, because tab switching may have changed it.
     */
    private void backToDisplay() {
        if (Utility.getIsLandscape()) {
            Activity current = getActivity();
            if (current != null) {
                current.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        }
        if (mChannelType == EChannelType.SD7_B21) {
            List<Channel> channelList = mDevice.getChannelListUnsorted();
            if(channelList.size() > 0) {
                Channel channel = channelList.get(0);
                if (channel != mChannel) {
                    GlobalAppManager.getInstance().setEditChannel(channel);
                }
            }
        }
        backToLastFragment();
    }

    /**
     * In landscape, back only rotates to portrait and is consumed. Otherwise it leaves directly
     * when nothing needs saving, or asks whether to save. The method always returns true.
     */
    @Override
    public boolean onBackPressed() {

        if (Utility.getIsLandscape()) {
            Activity current = getActivity();
            if (current != null) {
                current.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return true;
        }

        if (hasDataToSave() == false) {
            backToDisplay();
        } else {
            BCDialogBuilder dialog = new BCDialogBuilder(getContext())
                    .setMessage(com.mcu.bralerex.R.string.remote_config_page_back_to_save_dialog_message)
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, (d, which) -> {
                        backToDisplay();
                    })
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (d, which) -> {
                        onSaveClick(false);
                    });
            dialog.show();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Portrait and landscape buttons share actions by id. Refresh only re-runs
        // openCurrentChannel, which fetches a new snapshot for the snapshot types.
        if (v.getId() == R.id.im_delete || v.getId() == R.id.landscape_bar_delete) {
            rectView.delete();
        } else if (v.getId() == R.id.im_delete_all || v.getId() == R.id.landscape_bar_delete_all) {
            rectView.deleteAll();
        } else if (v.getId() == R.id.im_refresh) {
            openCurrentChannel();
        }
    }

    /**
     * IPC shows one live channel with no tabs. BINO switches live channels by tab. SD7_B21
     * switches channels but uses snapshots. NVRSD7 keeps one channel and switches between two
     * snapshot images.
     */
    private enum EChannelType {
        IPC, BINO, SD7_B21, NVRSD7
    }

    /**
     * Bridges stream-group callbacks to the cell. Only status changes and video frames are
     * handled.
     */
    private class PreviewStreamObserve implements IStreamGroupListener {
        @Override
        public void onStreamGroupStatusChange(StreamGroup<?> streamGroup, int status) {
            onStreamStatusChange(status);
        }

        @Override
        public void onFrameDataChange(StreamGroup<?> streamGroup, YUVFrameData yuvFrameData) {
            if (!(streamGroup instanceof LiveStreamGroup)) {
                return;
            }
            // -3: stream opened
            if (-3 != ((LiveStreamGroup)streamGroup).getPreviewStatus() || PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED != mISPPlayerCell.getStatus()) {
                mISPPlayerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED);
            }
            mISPPlayerCell.render(streamGroup.getFrameData());
        }

        @Override
        public void onAudioDataChange(StreamGroup<?> streamGroup, BCAudioData bcAudioData) {

        }

        @Override
        public void onRecordStateChange(StreamGroup<?> streamGroup) {
        }

        @Override
        public void onStreamTypeChange(StreamGroup<?> streamGroup, int oldType, int newType) {

        }
    }

    /**
     * Maps preview status codes to cell states. Only -3 reveals the overlay and reloads the cached
     * boxes, -8, -5 and -2 hide it while opening, -1 leaves the state as NONE, and any code
     * without a case shows the cell as CLOSED.
     */
    private void onStreamStatusChange(int status) {
        PLAYER_DEF.CELL_STATUS state = PLAYER_DEF.CELL_STATUS.NONE;
        switch (status) {
            case -3: {
                state = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                // Make sure the rect view has reloaded shelter.
                rectView.setVisibility(View.INVISIBLE);
                rectView.setVisibility(View.VISIBLE);
                reloadCachedShelter();
                break;
            }
            case -8:
            case -5:
            case -2: {
                state = PLAYER_DEF.CELL_STATUS.OPENING;
                rectView.setVisibility(View.INVISIBLE);
                break;
            }
            case -1: {
                break;
            }
            case -9: {
                state = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;
                break;
            }
            case -10: {
                state = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                break;
            }
            default: {
                state = PLAYER_DEF.CELL_STATUS.CLOSED;
                break;
            }
        }
        mISPPlayerCell.updateShowViewByStatus(state);
    }

    /**
     * Loads the current tab's cached boxes into the overlay and refreshes the delete and save
     * buttons from them. An empty cached bean clears the button states along with the overlay.
     */
    private void reloadCachedShelter() {
        if (mDevice == null || mChannel == null) {
            Utility.showErrorTag();
            return;
        }
        if (cacheShelters[mBinocularBar.getCurrentTab()] != null) {
            Log.d(TAG, "reloadCachedShelter: rectView setShelter");
            rectView.setShelter(cacheShelters[mBinocularBar.getCurrentTab()]);
            boolean hasData = hasShelter(((BC_COVER_CFG)cacheShelters[mBinocularBar.getCurrentTab()].origin).area);
            setDeleteEnable(hasData);
            setDeleteAllEnable(hasData);
            nav.setRightTextViewEnable(hasDataToSave());

        }
    }

    /**
     * Treats an area as present when any of its four coordinates is nonzero. An empty array
     * returns false.
     */
    private boolean hasShelter(BC_COVER_AREA[] areas) {
        boolean hasShelter = false;
        for (BC_COVER_AREA area : areas) {
            if (area.coverX != 0 || area.coverY != 0 || area.coverWidth != 0 || area.coverHeight != 0) {
                hasShelter = true;
                break;
            }
        }

        return hasShelter;
    }

}
