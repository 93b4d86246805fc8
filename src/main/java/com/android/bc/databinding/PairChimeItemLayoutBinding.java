/*
 * Binds the pair_chime_item_layout tree: a LinearLayout root holding twelve required child views
 * of mixed kinds. These are four TextViews, two ConstraintLayouts, three CardItemViews, one
 * CardItemSwitchView and two LottieAnimationViews. inflate builds the tree from the layout
 * resource and passes the root to bind. bind resolves the twelve ids one after another and either
 * constructs the binding or throws, naming the first id it could not find. The private constructor
 * only stores references, so the object adds no state or behavior beyond these views.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;

public final class PairChimeItemLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it already typed as LinearLayout, so
     * callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chimeName;

    @NonNull
    public final ConstraintLayout chimeNameItem;

    @NonNull
    public final TextView deleteButton;

    @NonNull
    public final CardItemView deviceInfoItem;

    @NonNull
    public final CardItemSwitchView lightItem;

    @NonNull
    public final CardItemView resetDeviceItem;

    @NonNull
    public final LottieAnimationView retryAnimation;

    @NonNull
    public final ConstraintLayout retryLayout;

    @NonNull
    public final TextView retryText;

    @NonNull
    public final CardItemView soundItem;

    @NonNull
    public final LottieAnimationView testAnimation;

    @NonNull
    public final TextView testButton;

    /**
     * Private, so instances come from bind, which calls this only after every lookup has produced
     * a non-null view; as a result none of the public fields holds null.
     */
    private PairChimeItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView chimeName,
                                       @NonNull ConstraintLayout chimeNameItem,
                                       @NonNull TextView deleteButton,
                                       @NonNull CardItemView deviceInfoItem,
                                       @NonNull CardItemSwitchView lightItem,
                                       @NonNull CardItemView resetDeviceItem,
                                       @NonNull LottieAnimationView retryAnimation,
                                       @NonNull ConstraintLayout retryLayout,
                                       @NonNull TextView retryText,
                                       @NonNull CardItemView soundItem,
                                       @NonNull LottieAnimationView testAnimation,
                                       @NonNull TextView testButton) {
        this.rootView = rootView;
        this.chimeName = chimeName;
        this.chimeNameItem = chimeNameItem;
        this.deleteButton = deleteButton;
        this.deviceInfoItem = deviceInfoItem;
        this.lightItem = lightItem;
        this.resetDeviceItem = resetDeviceItem;
        this.retryAnimation = retryAnimation;
        this.retryLayout = retryLayout;
        this.retryText = retryText;
        this.soundItem = soundItem;
        this.testAnimation = testAnimation;
        this.testButton = testButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PairChimeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root has no parent until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PairChimeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated against parent only for layout params; attaching happens afterwards, so bind
        // works on the same root either way.
        View root = inflater.inflate(R.layout.pair_chime_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PairChimeItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each search so that the code after the block knows which lookup
        // failed. With twelve lookups in this fixed order, a layout that lacks both light_item and
        // sound_item reports light_item, the earlier of the two.
        missingId: {
            id = R.id.chime_name;
            TextView chimeName = ViewBindings.findChildViewById(rootView, id);
            if (chimeName == null) {
                break missingId;
            }

            id = R.id.chime_name_item;
            ConstraintLayout chimeNameItem = ViewBindings.findChildViewById(rootView, id);
            if (chimeNameItem == null) {
                break missingId;
            }

            id = R.id.delete_button;
            TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.device_info_item;
            // findChildViewById is generic, so the target type comes from this variable's declared
            // type; a view of another class under device_info_item would throw ClassCastException
            // at this assignment rather than reach the null check.
            CardItemView deviceInfoItem = ViewBindings.findChildViewById(rootView, id);
            if (deviceInfoItem == null) {
                break missingId;
            }

            id = R.id.light_item;
            CardItemSwitchView lightItem = ViewBindings.findChildViewById(rootView, id);
            if (lightItem == null) {
                break missingId;
            }

            id = R.id.reset_device_item;
            CardItemView resetDeviceItem = ViewBindings.findChildViewById(rootView, id);
            if (resetDeviceItem == null) {
                break missingId;
            }

            id = R.id.retry_animation;
            LottieAnimationView retryAnimation = ViewBindings.findChildViewById(rootView, id);
            if (retryAnimation == null) {
                break missingId;
            }

            id = R.id.retry_layout;
            ConstraintLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
            if (retryLayout == null) {
                break missingId;
            }

            id = R.id.retry_text;
            TextView retryText = ViewBindings.findChildViewById(rootView, id);
            if (retryText == null) {
                break missingId;
            }

            id = R.id.sound_item;
            CardItemView soundItem = ViewBindings.findChildViewById(rootView, id);
            if (soundItem == null) {
                break missingId;
            }

            id = R.id.test_animation;
            LottieAnimationView testAnimation = ViewBindings.findChildViewById(rootView, id);
            if (testAnimation == null) {
                break missingId;
            }

            id = R.id.test_button;
            TextView testButton = ViewBindings.findChildViewById(rootView, id);
            if (testButton == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several share a type (the
            // four TextViews, two ConstraintLayouts, three CardItemViews and two Lottie views), so
            // swapping two of them would still compile and silently bind the wrong view to a
            // field.
            return new PairChimeItemLayoutBinding((LinearLayout) rootView, chimeName, chimeNameItem,
                    deleteButton, deviceInfoItem, lightItem, resetDeviceItem, retryAnimation,
                    retryLayout, retryText, soundItem, testAnimation, testButton);
        }
        // Only reached through a break, with id still holding the failed lookup; the exception
        // carries the resource name rather than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
