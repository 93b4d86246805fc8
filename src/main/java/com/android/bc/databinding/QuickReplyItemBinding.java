/*
 * Gives typed access to quick_reply_item: a CardView root with six children looked up by id,
 * namely three ImageViews, a LottieAnimationView, a TextView and a PlayStatusView from
 * com.bc.library.view. Either inflate overload builds the tree and hands its root to bind. bind
 * looks up the children in a fixed order and throws a NullPointerException naming the first one
 * not found. Only then does it cast the root to CardView and build the instance.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bc.library.view.PlayStatusView;

public final class QuickReplyItemBinding implements ViewBinding {
    /**
     * Reachable only through getRoot; no public field points at the root.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView auditionMoreButton;

    @NonNull
    public final ImageView autoReplyIcon;

    @NonNull
    public final LottieAnimationView loadingButton;

    @NonNull
    public final TextView quickReplyText;

    @NonNull
    public final ImageView sendQuickReplyButton;

    /**
     * Its class comes from com.bc.library.view; the lookup result is cast to it, so a view of a
     * different class under test_quick_reply_button raises ClassCastException.
     */
    @NonNull
    public final PlayStatusView testQuickReplyButton;

    /**
     * Private; bind is the sole caller, passing only views it found.
     */
    private QuickReplyItemBinding(@NonNull CardView rootView,
            @NonNull ImageView auditionMoreButton, @NonNull ImageView autoReplyIcon,
            @NonNull LottieAnimationView loadingButton, @NonNull TextView quickReplyText,
            @NonNull ImageView sendQuickReplyButton, @NonNull PlayStatusView testQuickReplyButton) {
        this.rootView = rootView;
        this.auditionMoreButton = auditionMoreButton;
        this.autoReplyIcon = autoReplyIcon;
        this.loadingButton = loadingButton;
        this.quickReplyText = quickReplyText;
        this.sendQuickReplyButton = sendQuickReplyButton;
        this.testQuickReplyButton = testQuickReplyButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root's XML layout attributes are not applied, and the card is not added
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickReplyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.quick_reply_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickReplyItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that after a break it holds the id of the missing view.
        int id;
        missingId: {
            id = R.id.audition_more_button;
            ImageView auditionMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (auditionMoreButton == null) {
                break missingId;
            }

            id = R.id.auto_reply_icon;
            ImageView autoReplyIcon = ViewBindings.findChildViewById(rootView, id);
            if (autoReplyIcon == null) {
                break missingId;
            }

            id = R.id.loading_button;
            LottieAnimationView loadingButton = ViewBindings.findChildViewById(rootView, id);
            if (loadingButton == null) {
                break missingId;
            }

            id = R.id.quick_reply_text;
            TextView quickReplyText = ViewBindings.findChildViewById(rootView, id);
            if (quickReplyText == null) {
                break missingId;
            }

            id = R.id.send_quick_reply_button;
            ImageView sendQuickReplyButton = ViewBindings.findChildViewById(rootView, id);
            if (sendQuickReplyButton == null) {
                break missingId;
            }

            id = R.id.test_quick_reply_button;
            PlayStatusView testQuickReplyButton = ViewBindings.findChildViewById(rootView, id);
            if (testQuickReplyButton == null) {
                break missingId;
            }

            // The CardView cast comes after all six lookups, so a missing child is reported before
            // a wrongly typed root.
            return new QuickReplyItemBinding((CardView) rootView, auditionMoreButton, autoReplyIcon,
                    loadingButton, quickReplyText, sendQuickReplyButton, testQuickReplyButton);
        }
        // Example: if quick_reply_text is absent, the first three lookups succeed, the fourth
        // yields null, and the message names the quick_reply_text resource; the two later views
        // are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
