/*
 * Wraps a layout rooted in a ConstraintLayout and holds fourteen child views. They include a group
 * of volume controls (a BCSeekBar with mute, full and test image views), a Lottie animation view,
 * a LoadDataView, a navigation bar and a SettingsItemLayout. Both inflate overloads end in bind.
 * bind resolves each child from a snake_case resource id into a camelCase field and passes all of
 * them to the private constructor. A missing child stops bind with an exception that names it, so
 * a returned instance has every field set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.bc.library.component.BCNavigationBar;

/**
 * A view binding class for the layout file `fragment_light_audio.xml`.
 */
public final class FragmentLightAudioBinding implements ViewBinding {
    /**
     * The root view object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * View of `audioLayout` in the layout.
     */
    @NonNull
    public final LinearLayout audioLayout;

    /**
     * View of `audioMessageItem` in the layout.
     */
    @NonNull
    public final ConstraintLayout audioMessageItem;

    /**
     * View of `ivRightAlarmAudio` in the layout.
     */
    @NonNull
    public final ImageView ivRightAlarmAudio;

    /**
     * View of `loadDataView` in the layout.
     */
    @NonNull
    public final LoadDataView loadDataView;

    /**
     * View of `loadImg` in the layout.
     */
    @NonNull
    public final LottieAnimationView loadImg;

    /**
     * View of `navigationBar` in the layout.
     */
    @NonNull
    public final BCNavigationBar navigationBar;

    /**
     * View of `recordAudioLayout` in the layout.
     */
    @NonNull
    public final SettingsItemLayout recordAudioLayout;

    /**
     * View of `tvAlarmAudioSub` in the layout.
     */
    @NonNull
    public final TextView tvAlarmAudioSub;

    /**
     * View of `tvAlarmAudioTitle` in the layout.
     */
    @NonNull
    public final TextView tvAlarmAudioTitle;

    /**
     * View of `volumeFullButton` in the layout.
     */
    @NonNull
    public final ImageView volumeFullButton;

    /**
     * View of `volumeLayout` in the layout.
     */
    @NonNull
    public final LinearLayout volumeLayout;

    /**
     * View of `volumeMuteButton` in the layout.
     */
    @NonNull
    public final ImageView volumeMuteButton;

    /**
     * View of `volumeSeekBar` in the layout.
     */
    @NonNull
    public final BCSeekBar volumeSeekBar;

    /**
     * View of `volumeTestButton` in the layout.
     */
    @NonNull
    public final ImageView volumeTestButton;

    /**
     * Only bind calls this, after checking each view for null; the constructor itself just stores
     * the references in order.
     */
    private FragmentLightAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout audioLayout, @NonNull ConstraintLayout audioMessageItem,
            @NonNull ImageView ivRightAlarmAudio, @NonNull LoadDataView loadDataView,
            @NonNull LottieAnimationView loadImg, @NonNull BCNavigationBar navigationBar,
            @NonNull SettingsItemLayout recordAudioLayout, @NonNull TextView tvAlarmAudioSub,
            @NonNull TextView tvAlarmAudioTitle, @NonNull ImageView volumeFullButton,
            @NonNull LinearLayout volumeLayout, @NonNull ImageView volumeMuteButton,
            @NonNull BCSeekBar volumeSeekBar, @NonNull ImageView volumeTestButton) {
        // rootView is exposed only through getRoot; the fourteen children are public final fields
        // fixed at construction.
        this.rootView = rootView;
        this.audioLayout = audioLayout;
        this.audioMessageItem = audioMessageItem;
        this.ivRightAlarmAudio = ivRightAlarmAudio;
        this.loadDataView = loadDataView;
        this.loadImg = loadImg;
        this.navigationBar = navigationBar;
        this.recordAudioLayout = recordAudioLayout;
        this.tvAlarmAudioSub = tvAlarmAudioSub;
        this.tvAlarmAudioTitle = tvAlarmAudioTitle;
        this.volumeFullButton = volumeFullButton;
        this.volumeLayout = volumeLayout;
        this.volumeMuteButton = volumeMuteButton;
        this.volumeSeekBar = volumeSeekBar;
        this.volumeTestButton = volumeTestButton;
    }

    /**
     * Returns the root as a ConstraintLayout, narrowing the View type of the ViewBinding contract
     * so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root has no container layout params and stays detached until the
     * caller places it.
     */
    @NonNull
    public static FragmentLightAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLightAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params match the parent's type; attaching
        // waits for the explicit addView below, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_light_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups use snake_case ids such as audio_layout, while the fields use camelCase names.
     * Renaming an id in the layout therefore means changing the R.id reference here as well, or
     * this code no longer compiles.
     */
    @NonNull
    public static FragmentLightAudioBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups follow the alphabetical order of the ids, so when several are missing the
            // earliest in this order is the one reported.
            id = R.id.audio_layout;
            LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioLayout == null) {
                break missingId;
            }

            id = R.id.audio_message_item;
            ConstraintLayout audioMessageItem = ViewBindings.findChildViewById(rootView, id);
            if (audioMessageItem == null) {
                break missingId;
            }

            id = R.id.iv_right_alarm_audio;
            ImageView ivRightAlarmAudio = ViewBindings.findChildViewById(rootView, id);
            if (ivRightAlarmAudio == null) {
                break missingId;
            }

            id = R.id.load_data_view;
            LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.load_img;
            // Only the reference is taken; no animation is loaded or started by this class.
            LottieAnimationView loadImg = ViewBindings.findChildViewById(rootView, id);
            if (loadImg == null) {
                break missingId;
            }

            id = R.id.navigation_bar;
            BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.record_audio_layout;
            // Declared as a SettingsItemLayout, so the view carrying this id must be that class or
            // a subclass; otherwise the assignment throws a ClassCastException.
            SettingsItemLayout recordAudioLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordAudioLayout == null) {
                break missingId;
            }

            id = R.id.tv_alarm_audio_sub;
            TextView tvAlarmAudioSub = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmAudioSub == null) {
                break missingId;
            }

            id = R.id.tv_alarm_audio_title;
            TextView tvAlarmAudioTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmAudioTitle == null) {
                break missingId;
            }

            id = R.id.volume_full_button;
            ImageView volumeFullButton = ViewBindings.findChildViewById(rootView, id);
            if (volumeFullButton == null) {
                break missingId;
            }

            id = R.id.volume_layout;
            LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
            if (volumeLayout == null) {
                break missingId;
            }

            id = R.id.volume_mute_button;
            ImageView volumeMuteButton = ViewBindings.findChildViewById(rootView, id);
            if (volumeMuteButton == null) {
                break missingId;
            }

            id = R.id.volume_seek_bar;
            // The view with this id must be a BCSeekBar or a subclass; a plain SeekBar with the
            // same id fails with a ClassCastException rather than a null.
            BCSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (volumeSeekBar == null) {
                break missingId;
            }

            id = R.id.volume_test_button;
            // The last lookup. Passing it means all fourteen children exist beneath rootView.
            ImageView volumeTestButton = ViewBindings.findChildViewById(rootView, id);
            if (volumeTestButton == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout. A different root type
            // fails here, after every child lookup has already succeeded.
            return new FragmentLightAudioBinding((ConstraintLayout) rootView, audioLayout,
                    audioMessageItem, ivRightAlarmAudio, loadDataView, loadImg, navigationBar,
                    recordAudioLayout, tvAlarmAudioSub, tvAlarmAudioTitle, volumeFullButton,
                    volumeLayout, volumeMuteButton, volumeSeekBar, volumeTestButton);
        }
        // Converts the id of the failed step into its full package:type/entry name, for example a
        // name ending in id/volume_seek_bar when the seek bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so bind never hands back an instance with a missing
        // view; a caller binding an unrelated layout must catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
