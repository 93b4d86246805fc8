/*
 * Binds the remote_card_item_layout layout, whose root is a CardView containing left and right
 * images, a left placeholder view and a title text view. inflate creates the card and calls bind.
 * bind exposes the root both through getRoot and as remoteCardBackground, then resolves the four
 * children by ID. The binding is built only when all four are found; otherwise a
 * NullPointerException names the first missing ID.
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

import com.android.bc.R;

/**
 * Remote card item layout
 */
public final class RemoteCardItemLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Refers to the same CardView object as rootView, so changes made through either field affect
     * the same card.
     */
    @NonNull
    public final CardView remoteCardBackground;

    @NonNull
    public final ImageView remoteCardItemLeftImageView;

    @NonNull
    public final View remoteCardItemLeftPlaceholder;

    @NonNull
    public final ImageView remoteCardItemRightImageView;

    @NonNull
    public final TextView remoteCardItemTitleTv;

    /**
     * Private; instances come from bind, which passes the root twice, once as rootView and once as
     * remoteCardBackground.
     */
    private RemoteCardItemLayoutBinding(@NonNull CardView rootView,
            @NonNull CardView remoteCardBackground,
            @NonNull ImageView remoteCardItemLeftImageView,
            @NonNull View remoteCardItemLeftPlaceholder,
            @NonNull ImageView remoteCardItemRightImageView,
            @NonNull TextView remoteCardItemTitleTv) {
        this.rootView = rootView;
        this.remoteCardBackground = remoteCardBackground;
        this.remoteCardItemLeftImageView = remoteCardItemLeftImageView;
        this.remoteCardItemLeftPlaceholder = remoteCardItemLeftPlaceholder;
        this.remoteCardItemRightImageView = remoteCardItemRightImageView;
        this.remoteCardItemTitleTv = remoteCardItemTitleTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced off during inflation, so the parent, if any, only supplies layout
        // parameters. attachToParent then decides whether addView runs, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.remote_card_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteCardItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root card itself serves as the card background.
            CardView remoteCardBackground = (CardView) rootView;
            // Child lookups start only after the root cast above, so a root that is not a CardView
            // fails with ClassCastException before any missing-ID check.
            id = R.id.remote_card_item_left_image_view;
            ImageView remoteCardItemLeftImageView = ViewBindings.findChildViewById(rootView, id);
            if (remoteCardItemLeftImageView == null) {
                break missingId;
            }
            // If the left image exists but the placeholder does not, the break leaves id at
            // remote_card_item_left_placeholder and that name is reported.
            id = R.id.remote_card_item_left_placeholder;
            View remoteCardItemLeftPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (remoteCardItemLeftPlaceholder == null) {
                break missingId;
            }
            id = R.id.remote_card_item_right_image_view;
            ImageView remoteCardItemRightImageView = ViewBindings.findChildViewById(rootView, id);
            if (remoteCardItemRightImageView == null) {
                break missingId;
            }
            id = R.id.remote_card_item_title_tv;
            TextView remoteCardItemTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (remoteCardItemTitleTv == null) {
                break missingId;
            }

            // The root is cast again here and passed alongside remoteCardBackground, which is the
            // same object.
            return new RemoteCardItemLayoutBinding((CardView) rootView, remoteCardBackground,
                    remoteCardItemLeftImageView, remoteCardItemLeftPlaceholder,
                    remoteCardItemRightImageView, remoteCardItemTitleTv);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
