/*
 * Gives typed access to the views of the ptz_preset_item_layout layout. Both inflate overloads
 * build the view tree and pass its root to bind, and callers that already have an inflated tree
 * call bind directly, so bind is where every instance is made. bind looks up seven views by id in
 * a fixed order and throws on the first one it cannot find. Otherwise it stores the root and those
 * views in final fields, with getRoot and the public ptzTabPtContainer field both referring to the
 * root object.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PtzPresetItemLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind gets it by casting the view it is given, and that cast runs only
     * after every lookup has succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView presetItemCard;

    @NonNull
    public final ConstraintLayout presetItemContent;

    @NonNull
    public final ImageView presetItemEditBtn;

    @NonNull
    public final ImageView presetItemIcon;

    @NonNull
    public final ShapeableImageView presetItemImage;

    @NonNull
    public final ImageView presetItemRemoveBtn;

    @NonNull
    public final TextView presetItemTitle;

    @NonNull
    public final RelativeLayout ptzTabPtContainer;

    /**
     * Private, so each instance comes from bind, which has already checked every argument for
     * null.
     */
    private PtzPresetItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView presetItemCard, @NonNull ConstraintLayout presetItemContent,
            @NonNull ImageView presetItemEditBtn, @NonNull ImageView presetItemIcon,
            @NonNull ShapeableImageView presetItemImage, @NonNull ImageView presetItemRemoveBtn,
            @NonNull TextView presetItemTitle, @NonNull RelativeLayout ptzTabPtContainer) {
        this.rootView = rootView;
        this.presetItemCard = presetItemCard;
        this.presetItemContent = presetItemContent;
        this.presetItemEditBtn = presetItemEditBtn;
        this.presetItemIcon = presetItemIcon;
        this.presetItemImage = presetItemImage;
        this.presetItemRemoveBtn = presetItemRemoveBtn;
        this.presetItemTitle = presetItemTitle;
        this.ptzTabPtContainer = ptzTabPtContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtzPresetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater builds no layout parameters for the root element, so its XML
        // layout attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtzPresetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching. The parent still supplies layout
        // parameters, and attaching here would make inflate return the parent instead of the
        // layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.ptz_preset_item_layout, parent, false);
        // A true attachToParent with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtzPresetItemLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.preset_item_card;
            // Searches below rootView, not rootView itself, and yields null when no view has the
            // id; a view of another class fails the implicit cast with ClassCastException.
            CardView presetItemCard = ViewBindings.findChildViewById(rootView, id);
            if (presetItemCard == null) {
                break missingId;
            }

            id = R.id.preset_item_content;
            ConstraintLayout presetItemContent = ViewBindings.findChildViewById(rootView, id);
            if (presetItemContent == null) {
                break missingId;
            }

            id = R.id.preset_item_edit_btn;
            ImageView presetItemEditBtn = ViewBindings.findChildViewById(rootView, id);
            if (presetItemEditBtn == null) {
                break missingId;
            }

            id = R.id.preset_item_icon;
            ImageView presetItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (presetItemIcon == null) {
                break missingId;
            }

            id = R.id.preset_item_image;
            ShapeableImageView presetItemImage = ViewBindings.findChildViewById(rootView, id);
            if (presetItemImage == null) {
                break missingId;
            }

            id = R.id.preset_item_remove_btn;
            ImageView presetItemRemoveBtn = ViewBindings.findChildViewById(rootView, id);
            if (presetItemRemoveBtn == null) {
                break missingId;
            }

            id = R.id.preset_item_title;
            TextView presetItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (presetItemTitle == null) {
                break missingId;
            }

            RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

            // Example: if preset_item_icon is absent, the card, content and edit button are found,
            // the icon lookup yields null, id stays R.id.preset_item_icon, and control jumps to
            // the throw.
            return new PtzPresetItemLayoutBinding((RelativeLayout) rootView, presetItemCard,
                    presetItemContent, presetItemEditBtn, presetItemIcon, presetItemImage,
                    presetItemRemoveBtn, presetItemTitle, ptzTabPtContainer);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // if the id is unknown it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
