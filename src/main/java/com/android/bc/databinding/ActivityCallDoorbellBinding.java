/*
 * Holds typed references to the 30 views that the activity_call_doorbell layout exposes under its
 * ConstraintLayout root: two constraint Groups, a BitRateBar, a BCTextureView, a
 * LottieAnimationView, and a range of frames, image views, text views and linear layouts. A caller
 * gets an instance from inflate, which builds the view tree and hands its root to bind, or calls
 * bind directly on a root inflated elsewhere. bind looks up the 30 ids one by one in a fixed order
 * and builds the object only when every lookup succeeds, so every field of a built instance is
 * non-null. The first failed lookup stops bind with a NullPointerException naming that id. The
 * fields are final, so an instance never changes after construction.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bcsurface.BCTextureView;
import com.android.bc.component.BitRateBar;

@SuppressWarnings("unused")
public final class ActivityCallDoorbellBinding implements ViewBinding {
    /**
     * This field is private and reached only through getRoot; it is the same view that bind
     * received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group holds no content of its own; setting its visibility applies to
     * every view id it references, so AnsweredGroup and NotAnsweredGroup each switch a set of
     * views at once.
     */
    @NonNull
    public final Group AnsweredGroup;

    @NonNull
    public final Group NotAnsweredGroup;

    @NonNull
    public final BitRateBar bitRateBar;

    /**
     * flQuickReplay is the only FrameLayout here and rlPlayerCellIconRecording the only
     * RelativeLayout, so for these two a wrong view class shows up as a ClassCastException in
     * bind.
     */
    @NonNull
    public final FrameLayout flQuickReplay;

    /**
     * Seven fields from here to ivScreenshot share the type AppCompatImageView, so the compiler
     * cannot catch two of them being swapped in the constructor call.
     */
    @NonNull
    public final AppCompatImageView ivCallDoorBellAnsweredHangUp;

    @NonNull
    public final AppCompatImageView ivCallDoorBellHangUp;

    @NonNull
    public final AppCompatImageView ivCallDoorBellMute;

    @NonNull
    public final AppCompatImageView ivPlayerCellIconLowBattery;

    @NonNull
    public final AppCompatImageView ivPlayerCellRecording;

    @NonNull
    public final AppCompatImageView ivRecord;

    @NonNull
    public final AppCompatImageView ivScreenshot;

    /**
     * Ten LinearLayoutCompat fields follow, up to llTopViewNotAnswered; like the image views, they
     * are told apart only by name and position.
     */
    @NonNull
    public final LinearLayoutCompat llCallDoorBellAnswer;

    @NonNull
    public final LinearLayoutCompat llCallDoorBellAnsweredHangUp;

    @NonNull
    public final LinearLayoutCompat llCallDoorBellHangUp;

    @NonNull
    public final LinearLayoutCompat llCallDoorBellMute;

    @NonNull
    public final LinearLayoutCompat llCellIcon;

    @NonNull
    public final LinearLayoutCompat llDeviceLoginState;

    @NonNull
    public final LinearLayoutCompat llPlayerTools;

    @NonNull
    public final LinearLayoutCompat llQuickMessage;

    @NonNull
    public final LinearLayoutCompat llTopViewAnswered;

    @NonNull
    public final LinearLayoutCompat llTopViewNotAnswered;

    /**
     * LottieAnimationView is the Lottie library's view for playing Lottie animations; bind only
     * finds it and starts no animation.
     */
    @NonNull
    public final LottieAnimationView lottieCallDoorBellAnswer;

    /**
     * BCTextureView is an app type; like BitRateBar, it is only found by id, and nothing in this
     * class configures it.
     */
    @NonNull
    public final BCTextureView playerSingleView;

    @NonNull
    public final RelativeLayout rlPlayerCellIconRecording;

    /**
     * Six AppCompatTextView fields end the list; bind sets no text, so their content comes from
     * the layout until a caller changes it.
     */
    @NonNull
    public final AppCompatTextView tvAnsweredDeviceName;

    @NonNull
    public final AppCompatTextView tvNotAnsweredDeviceName;

    @NonNull
    public final AppCompatTextView tvNotAnsweredTip;

    @NonNull
    public final AppCompatTextView tvPlayerCellRecording;

    @NonNull
    public final AppCompatTextView tvStateText;

    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * Stores each reference as given, without checks; only bind calls it, and bind has already
     * rejected every null. Parameters are positional, so their order must match the argument list
     * at the end of bind.
     */
    private ActivityCallDoorbellBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group AnsweredGroup, @NonNull Group NotAnsweredGroup,
            @NonNull BitRateBar bitRateBar, @NonNull FrameLayout flQuickReplay,
            @NonNull AppCompatImageView ivCallDoorBellAnsweredHangUp,
            @NonNull AppCompatImageView ivCallDoorBellHangUp,
            @NonNull AppCompatImageView ivCallDoorBellMute,
            @NonNull AppCompatImageView ivPlayerCellIconLowBattery,
            @NonNull AppCompatImageView ivPlayerCellRecording, @NonNull AppCompatImageView ivRecord,
            @NonNull AppCompatImageView ivScreenshot,
            @NonNull LinearLayoutCompat llCallDoorBellAnswer,
            @NonNull LinearLayoutCompat llCallDoorBellAnsweredHangUp,
            @NonNull LinearLayoutCompat llCallDoorBellHangUp,
            @NonNull LinearLayoutCompat llCallDoorBellMute,
            @NonNull LinearLayoutCompat llCellIcon,
            @NonNull LinearLayoutCompat llDeviceLoginState,
            @NonNull LinearLayoutCompat llPlayerTools,
            @NonNull LinearLayoutCompat llQuickMessage,
            @NonNull LinearLayoutCompat llTopViewAnswered,
            @NonNull LinearLayoutCompat llTopViewNotAnswered,
            @NonNull LottieAnimationView lottieCallDoorBellAnswer,
            @NonNull BCTextureView playerSingleView,
            @NonNull RelativeLayout rlPlayerCellIconRecording,
            @NonNull AppCompatTextView tvAnsweredDeviceName,
            @NonNull AppCompatTextView tvNotAnsweredDeviceName,
            @NonNull AppCompatTextView tvNotAnsweredTip,
            @NonNull AppCompatTextView tvPlayerCellRecording,
            @NonNull AppCompatTextView tvStateText, @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.AnsweredGroup = AnsweredGroup;
        this.NotAnsweredGroup = NotAnsweredGroup;
        this.bitRateBar = bitRateBar;
        this.flQuickReplay = flQuickReplay;
        this.ivCallDoorBellAnsweredHangUp = ivCallDoorBellAnsweredHangUp;
        this.ivCallDoorBellHangUp = ivCallDoorBellHangUp;
        this.ivCallDoorBellMute = ivCallDoorBellMute;
        this.ivPlayerCellIconLowBattery = ivPlayerCellIconLowBattery;
        this.ivPlayerCellRecording = ivPlayerCellRecording;
        this.ivRecord = ivRecord;
        this.ivScreenshot = ivScreenshot;
        this.llCallDoorBellAnswer = llCallDoorBellAnswer;
        this.llCallDoorBellAnsweredHangUp = llCallDoorBellAnsweredHangUp;
        this.llCallDoorBellHangUp = llCallDoorBellHangUp;
        this.llCallDoorBellMute = llCallDoorBellMute;
        this.llCellIcon = llCellIcon;
        this.llDeviceLoginState = llDeviceLoginState;
        this.llPlayerTools = llPlayerTools;
        this.llQuickMessage = llQuickMessage;
        this.llTopViewAnswered = llTopViewAnswered;
        this.llTopViewNotAnswered = llTopViewNotAnswered;
        this.lottieCallDoorBellAnswer = lottieCallDoorBellAnswer;
        this.playerSingleView = playerSingleView;
        this.rlPlayerCellIconRecording = rlPlayerCellIconRecording;
        this.tvAnsweredDeviceName = tvAnsweredDeviceName;
        this.tvNotAnsweredDeviceName = tvNotAnsweredDeviceName;
        this.tvNotAnsweredTip = tvNotAnsweredTip;
        this.tvPlayerCellRecording = tvPlayerCellRecording;
        this.tvStateText = tvStateText;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root on every call; because it implements ViewBinding, code that holds
        // only the interface can still reach the layout root.
        return rootView;
    }

    @NonNull
    public static ActivityCallDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root is returned detached, with no layout params from
        // any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallDoorbellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to the inflater as false, so it returns the layout root rather
        // than parent, while a non-null parent still supplies layout params; addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.activity_call_doorbell, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallDoorbellBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        // id is reassigned before each lookup, so at a break it still holds the id that just
        // failed. Example: if AnsweredGroup and NotAnsweredGroup are found but bitRateBar is not,
        // id equals R.id.bitRateBar at the break, and the remaining 27 ids are never looked up.
        missingId: {
            id = R.id.AnsweredGroup;
            // findChildViewById searches the views below rootView and returns null when the id is
            // absent. Its result is cast to the declared type on assignment, so an id bound to a
            // different view class throws ClassCastException here instead of taking the null path.
            Group AnsweredGroup = ViewBindings.findChildViewById(rootView, id);
            if (AnsweredGroup == null) {
                break missingId;
            }

            id = R.id.NotAnsweredGroup;
            Group NotAnsweredGroup = ViewBindings.findChildViewById(rootView, id);
            if (NotAnsweredGroup == null) {
                break missingId;
            }

            // BitRateBar is an app type, but the lookup works the same as for platform views
            // because findChildViewById only needs a View subclass.
            id = R.id.bitRateBar;
            BitRateBar bitRateBar = ViewBindings.findChildViewById(rootView, id);
            if (bitRateBar == null) {
                break missingId;
            }

            id = R.id.flQuickReplay;
            FrameLayout flQuickReplay = ViewBindings.findChildViewById(rootView, id);
            if (flQuickReplay == null) {
                break missingId;
            }

            id = R.id.ivCallDoorBellAnsweredHangUp;
            AppCompatImageView ivCallDoorBellAnsweredHangUp = ViewBindings.findChildViewById(rootView, id);
            if (ivCallDoorBellAnsweredHangUp == null) {
                break missingId;
            }

            id = R.id.ivCallDoorBellHangUp;
            AppCompatImageView ivCallDoorBellHangUp = ViewBindings.findChildViewById(rootView, id);
            if (ivCallDoorBellHangUp == null) {
                break missingId;
            }

            id = R.id.ivCallDoorBellMute;
            AppCompatImageView ivCallDoorBellMute = ViewBindings.findChildViewById(rootView, id);
            if (ivCallDoorBellMute == null) {
                break missingId;
            }

            id = R.id.ivPlayerCellIconLowBattery;
            AppCompatImageView ivPlayerCellIconLowBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerCellIconLowBattery == null) {
                break missingId;
            }

            id = R.id.ivPlayerCellRecording;
            AppCompatImageView ivPlayerCellRecording = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerCellRecording == null) {
                break missingId;
            }

            id = R.id.ivRecord;
            AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.ivScreenshot;
            AppCompatImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (ivScreenshot == null) {
                break missingId;
            }

            // From here, ten lookups assign to LinearLayoutCompat; the type check cannot tell them
            // apart, so a wrong id among them would bind the wrong view without any exception.
            id = R.id.llCallDoorBellAnswer;
            LinearLayoutCompat llCallDoorBellAnswer = ViewBindings.findChildViewById(rootView, id);
            if (llCallDoorBellAnswer == null) {
                break missingId;
            }

            id = R.id.llCallDoorBellAnsweredHangUp;
            LinearLayoutCompat llCallDoorBellAnsweredHangUp = ViewBindings.findChildViewById(rootView, id);
            if (llCallDoorBellAnsweredHangUp == null) {
                break missingId;
            }

            id = R.id.llCallDoorBellHangUp;
            LinearLayoutCompat llCallDoorBellHangUp = ViewBindings.findChildViewById(rootView, id);
            if (llCallDoorBellHangUp == null) {
                break missingId;
            }

            id = R.id.llCallDoorBellMute;
            LinearLayoutCompat llCallDoorBellMute = ViewBindings.findChildViewById(rootView, id);
            if (llCallDoorBellMute == null) {
                break missingId;
            }

            id = R.id.llCellIcon;
            LinearLayoutCompat llCellIcon = ViewBindings.findChildViewById(rootView, id);
            if (llCellIcon == null) {
                break missingId;
            }

            id = R.id.llDeviceLoginState;
            LinearLayoutCompat llDeviceLoginState = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceLoginState == null) {
                break missingId;
            }

            id = R.id.llPlayerTools;
            LinearLayoutCompat llPlayerTools = ViewBindings.findChildViewById(rootView, id);
            if (llPlayerTools == null) {
                break missingId;
            }

            id = R.id.llQuickMessage;
            LinearLayoutCompat llQuickMessage = ViewBindings.findChildViewById(rootView, id);
            if (llQuickMessage == null) {
                break missingId;
            }

            id = R.id.llTopViewAnswered;
            LinearLayoutCompat llTopViewAnswered = ViewBindings.findChildViewById(rootView, id);
            if (llTopViewAnswered == null) {
                break missingId;
            }

            id = R.id.llTopViewNotAnswered;
            LinearLayoutCompat llTopViewNotAnswered = ViewBindings.findChildViewById(rootView, id);
            if (llTopViewNotAnswered == null) {
                break missingId;
            }

            id = R.id.lottieCallDoorBellAnswer;
            LottieAnimationView lottieCallDoorBellAnswer = ViewBindings.findChildViewById(rootView, id);
            if (lottieCallDoorBellAnswer == null) {
                break missingId;
            }

            // Each lookup starts from the same rootView, not from a view found earlier, so nesting
            // in the layout changes neither the order nor the outcome.
            id = R.id.playerSingleView;
            BCTextureView playerSingleView = ViewBindings.findChildViewById(rootView, id);
            if (playerSingleView == null) {
                break missingId;
            }

            id = R.id.rlPlayerCellIconRecording;
            RelativeLayout rlPlayerCellIconRecording = ViewBindings.findChildViewById(rootView, id);
            if (rlPlayerCellIconRecording == null) {
                break missingId;
            }

            // The six text view lookups run last; a missing tvTime, the final id, is reported only
            // after the 29 earlier lookups have all passed.
            id = R.id.tvAnsweredDeviceName;
            AppCompatTextView tvAnsweredDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnsweredDeviceName == null) {
                break missingId;
            }

            id = R.id.tvNotAnsweredDeviceName;
            AppCompatTextView tvNotAnsweredDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvNotAnsweredDeviceName == null) {
                break missingId;
            }

            id = R.id.tvNotAnsweredTip;
            AppCompatTextView tvNotAnsweredTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNotAnsweredTip == null) {
                break missingId;
            }

            id = R.id.tvPlayerCellRecording;
            AppCompatTextView tvPlayerCellRecording = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayerCellRecording == null) {
                break missingId;
            }

            id = R.id.tvStateText;
            AppCompatTextView tvStateText = ViewBindings.findChildViewById(rootView, id);
            if (tvStateText == null) {
                break missingId;
            }

            // This is the last of the 30 lookups; reaching the return below proves that every
            // field is non-null.
            id = R.id.tvTime;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Arguments go in the constructor's order. rootView comes first, cast to
            // ConstraintLayout, which throws ClassCastException for any other root type; the 30
            // views follow in field order.
            return new ActivityCallDoorbellBinding((ConstraintLayout) rootView, AnsweredGroup,
                    NotAnsweredGroup, bitRateBar, flQuickReplay, ivCallDoorBellAnsweredHangUp,
                    ivCallDoorBellHangUp, ivCallDoorBellMute, ivPlayerCellIconLowBattery,
                    ivPlayerCellRecording, ivRecord, ivScreenshot, llCallDoorBellAnswer,
                    llCallDoorBellAnsweredHangUp, llCallDoorBellHangUp, llCallDoorBellMute,
                    llCellIcon, llDeviceLoginState, llPlayerTools, llQuickMessage, llTopViewAnswered,
                    llTopViewNotAnswered, lottieCallDoorBellAnswer, playerSingleView,
                    rlPlayerCellIconRecording, tvAnsweredDeviceName, tvNotAnsweredDeviceName,
                    tvNotAnsweredTip, tvPlayerCellRecording, tvStateText, tvTime);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry name of
        // the failed id, with entry bitRateBar in the example above, and concat appends it to the
        // fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown rather than returned, so callers of inflate and bind see a
        // layout mismatch at once rather than later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
