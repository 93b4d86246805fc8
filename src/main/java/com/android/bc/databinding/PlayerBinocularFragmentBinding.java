/*
 * Binds the views of the player_binocular_fragment layout to typed final fields, so a fragment can
 * reach them without repeated lookups. inflate turns the layout resource into a view tree and
 * hands its root to bind. bind searches that tree once per field by ID and passes every result to
 * the private constructor. A required view that is absent aborts the binding with a
 * NullPointerException naming the first missing ID, while an absent optional view is stored as
 * null. The object holds only these references, so each call to bind creates a new binding over
 * the same views.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.android.bc.component.ListenTouchLinearLayout;
import com.android.bc.playback.PlaybackSeekBar;
import com.android.bc.player.BCPlayerContainer;
import com.android.bc.player.ConsoleFrameLayout;

public final class PlayerBinocularFragmentBinding implements ViewBinding {
    /**
     * This is the view passed to bind; every other field was found among its descendants, and
     * getRoot hands it back for the fragment to display.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View binocularPlayerLayout;

    @NonNull
    public final FrameLayout binocularStatusBarHolder;

    @NonNull
    public final TextView cameraName;

    @NonNull
    public final ListenTouchLinearLayout firstMenuLayoutTop;

    /**
     * This field is looked up without a check, so it stays null when the inflated layout has no
     * view with this ID; code using it must test for null first.
     */
    @Nullable
    public final ImageView foldButton;

    @Nullable
    public final ImageView imFloodLight;

    @Nullable
    public final ImageView imPlaybackDownload;

    @Nullable
    public final ImageView ivDivideLine;

    @Nullable
    public final ImageView ivLargeAiSearch;

    @NonNull
    public final ImageView landscapeBackButton;

    @NonNull
    public final FrameLayout landscapeContainer;

    @NonNull
    public final ImageView landscapeFileEntryButton;

    @NonNull
    public final ImageView landscapePbSpeedButton;

    @NonNull
    public final ImageView landscapePbStreamButton;

    @NonNull
    public final ImageView landscapeScreenModeButton;

    @NonNull
    public final ImageView landscapeSoundButton;

    @Nullable
    public final ConstraintLayout llSidebar;

    @Nullable
    public final ImageView manualAlarmEntryBtn;

    @NonNull
    public final RelativeLayout pipTipsScreenMask;

    @NonNull
    public final BCPlayerContainer playerCellsContainer;

    @NonNull
    public final ConsoleFrameLayout playerConsoleContainer;

    @NonNull
    public final View playerDividerLine;

    @NonNull
    public final FrameLayout playerLandscapeLayout;

    @NonNull
    public final ViewPager2 playerPagerView;

    @NonNull
    public final PlaybackSeekBar playerSeekBar;

    @Nullable
    public final ImageView playerToolbarCloud;

    @Nullable
    public final ImageView playerToolbarDayNight;

    @Nullable
    public final ImageView playerToolbarMore;

    @NonNull
    public final RelativeLayout screenMask;

    @Nullable
    public final View viewCloudRedDot;

    /**
     * This stores the references exactly as bind found them, with no checks of its own; each
     * parameter's annotation mirrors whether bind verified that view as non-null.
     */
    private PlayerBinocularFragmentBinding(@NonNull View rootView, @NonNull View binocularPlayerLayout,
                                           @NonNull FrameLayout binocularStatusBarHolder, @NonNull TextView cameraName,
                                           @NonNull ListenTouchLinearLayout firstMenuLayoutTop, @Nullable ImageView foldButton,
                                           @Nullable ImageView imFloodLight, @Nullable ImageView imPlaybackDownload,
                                           @Nullable ImageView ivDivideLine, @Nullable ImageView ivLargeAiSearch,
                                           @NonNull ImageView landscapeBackButton, @NonNull FrameLayout landscapeContainer,
                                           @NonNull ImageView landscapeFileEntryButton,
                                           @NonNull ImageView landscapePbSpeedButton,
                                           @NonNull ImageView landscapePbStreamButton,
                                           @NonNull ImageView landscapeScreenModeButton,
                                           @NonNull ImageView landscapeSoundButton, @Nullable ConstraintLayout llSidebar,
                                           @Nullable ImageView manualAlarmEntryBtn, @NonNull RelativeLayout pipTipsScreenMask,
                                           @NonNull BCPlayerContainer playerCellsContainer,
                                           @NonNull ConsoleFrameLayout playerConsoleContainer,
                                           @NonNull View playerDividerLine, @NonNull FrameLayout playerLandscapeLayout,
                                           @NonNull ViewPager2 playerPagerView, @NonNull PlaybackSeekBar playerSeekBar,
                                           @Nullable ImageView playerToolbarCloud, @Nullable ImageView playerToolbarDayNight,
                                           @Nullable ImageView playerToolbarMore, @NonNull RelativeLayout screenMask,
                                           @Nullable View viewCloudRedDot) {
        // This is assignment only; no view is changed, so creating a binding has no visual effect
        // on the tree.
        this.rootView = rootView;
        this.binocularPlayerLayout = binocularPlayerLayout;
        this.binocularStatusBarHolder = binocularStatusBarHolder;
        this.cameraName = cameraName;
        this.firstMenuLayoutTop = firstMenuLayoutTop;
        this.foldButton = foldButton;
        this.imFloodLight = imFloodLight;
        this.imPlaybackDownload = imPlaybackDownload;
        this.ivDivideLine = ivDivideLine;
        this.ivLargeAiSearch = ivLargeAiSearch;
        this.landscapeBackButton = landscapeBackButton;
        this.landscapeContainer = landscapeContainer;
        this.landscapeFileEntryButton = landscapeFileEntryButton;
        this.landscapePbSpeedButton = landscapePbSpeedButton;
        this.landscapePbStreamButton = landscapePbStreamButton;
        this.landscapeScreenModeButton = landscapeScreenModeButton;
        this.landscapeSoundButton = landscapeSoundButton;
        this.llSidebar = llSidebar;
        this.manualAlarmEntryBtn = manualAlarmEntryBtn;
        this.pipTipsScreenMask = pipTipsScreenMask;
        this.playerCellsContainer = playerCellsContainer;
        this.playerConsoleContainer = playerConsoleContainer;
        this.playerDividerLine = playerDividerLine;
        this.playerLandscapeLayout = playerLandscapeLayout;
        this.playerPagerView = playerPagerView;
        this.playerSeekBar = playerSeekBar;
        this.playerToolbarCloud = playerToolbarCloud;
        this.playerToolbarDayNight = playerToolbarDayNight;
        this.playerToolbarMore = playerToolbarMore;
        this.screenMask = screenMask;
        this.viewCloudRedDot = viewCloudRedDot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerBinocularFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent, so the root gets no layout params from a container and
        // stays detached; the caller must add getRoot to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerBinocularFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // false is passed to the inflater even when attaching, so the parent is used only to build
        // layout params. Attachment happens below through addView, which keeps the inflated root,
        // not the parent, as the view handed to bind.
        View root = inflater.inflate(R.layout.player_binocular_fragment, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so a caller asking to attach must supply a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerBinocularFragmentBinding bind(@NonNull View rootView) {
        // Views without a null check are optional in the layout and may be absent.
        int id;
        // Leaving this labelled block with break skips the constructor call and falls through to
        // the exception. Reaching the return inside it ends the method normally, so the code after
        // the block runs only when a view is missing.
        missingId: {
            id = R.id.binocular_player_layout;
            View binocularPlayerLayout = ViewBindings.findChildViewById(rootView, id);
            if (binocularPlayerLayout == null) {
                break missingId;
            }

            id = R.id.binocular_status_bar_holder;
            FrameLayout binocularStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (binocularStatusBarHolder == null) {
                break missingId;
            }

            id = R.id.camera_name;
            TextView cameraName = ViewBindings.findChildViewById(rootView, id);
            if (cameraName == null) {
                break missingId;
            }

            id = R.id.first_menu_layout_top;
            ListenTouchLinearLayout firstMenuLayoutTop = ViewBindings.findChildViewById(rootView, id);
            if (firstMenuLayoutTop == null) {
                break missingId;
            }

            // Optional lookups do not assign id, because a null result here is accepted and never
            // reaches the error path.
            ImageView foldButton = ViewBindings.findChildViewById(rootView, R.id.fold_button);

            ImageView imFloodLight = ViewBindings.findChildViewById(rootView, R.id.im_flood_light);

            ImageView imPlaybackDownload = ViewBindings.findChildViewById(rootView, R.id.im_playback_download);

            ImageView ivDivideLine = ViewBindings.findChildViewById(rootView, R.id.ivDivideLine);

            ImageView ivLargeAiSearch = ViewBindings.findChildViewById(rootView, R.id.ivLargeAiSearch);

            // Required checks resume here; any optional view found earlier is discarded if a later
            // required view is missing.
            id = R.id.landscape_back_button;
            ImageView landscapeBackButton = ViewBindings.findChildViewById(rootView, id);
            if (landscapeBackButton == null) {
                break missingId;
            }

            id = R.id.landscape_container;
            FrameLayout landscapeContainer = ViewBindings.findChildViewById(rootView, id);
            if (landscapeContainer == null) {
                break missingId;
            }

            id = R.id.landscape_file_entry_button;
            ImageView landscapeFileEntryButton = ViewBindings.findChildViewById(rootView, id);
            if (landscapeFileEntryButton == null) {
                break missingId;
            }

            id = R.id.landscape_pb_speed_button;
            ImageView landscapePbSpeedButton = ViewBindings.findChildViewById(rootView, id);
            if (landscapePbSpeedButton == null) {
                break missingId;
            }

            id = R.id.landscape_pb_stream_button;
            ImageView landscapePbStreamButton = ViewBindings.findChildViewById(rootView, id);
            if (landscapePbStreamButton == null) {
                break missingId;
            }

            id = R.id.landscape_screen_mode_button;
            ImageView landscapeScreenModeButton = ViewBindings.findChildViewById(rootView, id);
            if (landscapeScreenModeButton == null) {
                break missingId;
            }

            id = R.id.landscape_sound_button;
            ImageView landscapeSoundButton = ViewBindings.findChildViewById(rootView, id);
            if (landscapeSoundButton == null) {
                break missingId;
            }

            // findChildViewById returns its result cast to the declared type, so a view of another
            // class carrying this ID fails with a ClassCastException instead of the missing-view
            // error.
            ConstraintLayout llSidebar = ViewBindings.findChildViewById(rootView, R.id.llSidebar);

            ImageView manualAlarmEntryBtn = ViewBindings.findChildViewById(rootView, R.id.manual_alarm_entry_btn);

            id = R.id.pip_tips_screen_mask;
            RelativeLayout pipTipsScreenMask = ViewBindings.findChildViewById(rootView, id);
            if (pipTipsScreenMask == null) {
                break missingId;
            }

            id = R.id.player_cells_container;
            BCPlayerContainer playerCellsContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerCellsContainer == null) {
                break missingId;
            }

            id = R.id.player_console_container;
            ConsoleFrameLayout playerConsoleContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerConsoleContainer == null) {
                break missingId;
            }

            id = R.id.player_divider_line;
            View playerDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (playerDividerLine == null) {
                break missingId;
            }

            id = R.id.player_landscape_layout;
            FrameLayout playerLandscapeLayout = ViewBindings.findChildViewById(rootView, id);
            if (playerLandscapeLayout == null) {
                break missingId;
            }

            id = R.id.player_pager_view;
            ViewPager2 playerPagerView = ViewBindings.findChildViewById(rootView, id);
            if (playerPagerView == null) {
                break missingId;
            }

            id = R.id.player_seek_bar;
            PlaybackSeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (playerSeekBar == null) {
                break missingId;
            }

            ImageView playerToolbarCloud = ViewBindings.findChildViewById(rootView, R.id.player_toolbar_cloud);

            ImageView playerToolbarDayNight = ViewBindings.findChildViewById(rootView, R.id.player_toolbar_day_night);

            ImageView playerToolbarMore = ViewBindings.findChildViewById(rootView, R.id.player_toolbar_more);

            id = R.id.screen_mask;
            RelativeLayout screenMask = ViewBindings.findChildViewById(rootView, id);
            if (screenMask == null) {
                break missingId;
            }

            View viewCloudRedDot = ViewBindings.findChildViewById(rootView, R.id.view_cloud_red_dot);

            // Each required local is non-null here because any null result broke out above, which
            // is what lets the constructor's @NonNull parameters hold.
            return new PlayerBinocularFragmentBinding(rootView, binocularPlayerLayout,
                    binocularStatusBarHolder, cameraName, firstMenuLayoutTop, foldButton,
                    imFloodLight, imPlaybackDownload, ivDivideLine, ivLargeAiSearch,
                    landscapeBackButton, landscapeContainer, landscapeFileEntryButton,
                    landscapePbSpeedButton, landscapePbStreamButton, landscapeScreenModeButton,
                    landscapeSoundButton, llSidebar, manualAlarmEntryBtn, pipTipsScreenMask,
                    playerCellsContainer, playerConsoleContainer, playerDividerLine,
                    playerLandscapeLayout, playerPagerView, playerSeekBar, playerToolbarCloud,
                    playerToolbarDayNight, playerToolbarMore, screenMask, viewCloudRedDot);
        }
        // id still holds the last required ID assigned, which is the one whose lookup failed;
        // getResourceName turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view means the layout does not match this binding, and it is not
        // handled here; the exception propagates out of bind, and out of inflate too, to the
        // caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
