/*
 * Binds the ptz_cruise_item_layout view tree to typed fields for its card, image, title, subtitle
 * and edit, move and remove buttons. The inflate overloads build the tree and hand it to bind.
 * bind resolves each child by id in a fixed sequence and calls the private constructor only after
 * all seven are found. Its fields, lookup order and failure reporting match
 * PtzCruiseItemFullPlayerLayoutBinding. The differences are the layout resource it inflates and a
 * labelled block in place of nested checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PtzCruiseItemLayoutBinding implements ViewBinding {

    @NonNull
    public final CardView presetItemCard;

    @NonNull
    public final ImageView presetItemEditBtn;

    @NonNull
    public final ShapeableImageView presetItemImage;

    @NonNull
    public final ImageView presetItemMoveBtn;

    @NonNull
    public final ImageView presetItemRemoveBtn;

    @NonNull
    public final TextView presetItemSubTitle;

    @NonNull
    public final TextView presetItemTitle;

    /**
     * Same object as rootView; bind assigns the cast root to both, and there is no lookup by id
     * for it.
     */
    @NonNull
    public final RelativeLayout ptzTabPtContainer;

    @NonNull
    private final RelativeLayout rootView;

    private PtzCruiseItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView presetItemCard, @NonNull ImageView presetItemEditBtn,
            @NonNull ShapeableImageView presetItemImage, @NonNull ImageView presetItemMoveBtn,
            @NonNull ImageView presetItemRemoveBtn, @NonNull TextView presetItemSubTitle,
            @NonNull TextView presetItemTitle, @NonNull RelativeLayout ptzTabPtContainer) {
        this.rootView = rootView;
        this.presetItemCard = presetItemCard;
        this.presetItemEditBtn = presetItemEditBtn;
        this.presetItemImage = presetItemImage;
        this.presetItemMoveBtn = presetItemMoveBtn;
        this.presetItemRemoveBtn = presetItemRemoveBtn;
        this.presetItemSubTitle = presetItemSubTitle;
        this.presetItemTitle = presetItemTitle;
        this.ptzTabPtContainer = ptzTabPtContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtzCruiseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtzCruiseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, addView on the next lines
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.ptz_cruise_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtzCruiseItemLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A failed lookup breaks out of this block with id still set to the view just searched,
        // skipping the constructor. Success returns from inside the block, so the lines after it
        // run only on failure.
        missingId: {
            id = R.id.preset_item_card;
            // The generic result is checked against the declared type at this assignment, so a
            // view with this id but an unrelated class throws ClassCastException rather than
            // reaching the missing-view path.
            CardView presetItemCard = ViewBindings.findChildViewById(rootView, id);
            if (presetItemCard == null) {
                break missingId;
            }
            id = R.id.preset_item_edit_btn;
            ImageView presetItemEditBtn = ViewBindings.findChildViewById(rootView, id);
            if (presetItemEditBtn == null) {
                break missingId;
            }
            id = R.id.preset_item_image;
            ShapeableImageView presetItemImage = ViewBindings.findChildViewById(rootView, id);
            if (presetItemImage == null) {
                break missingId;
            }
            id = R.id.preset_item_move_btn;
            ImageView presetItemMoveBtn = ViewBindings.findChildViewById(rootView, id);
            if (presetItemMoveBtn == null) {
                break missingId;
            }
            id = R.id.preset_item_remove_btn;
            ImageView presetItemRemoveBtn = ViewBindings.findChildViewById(rootView, id);
            if (presetItemRemoveBtn == null) {
                break missingId;
            }
            id = R.id.preset_item_sub_title;
            TextView presetItemSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (presetItemSubTitle == null) {
                break missingId;
            }
            id = R.id.preset_item_title;
            TextView presetItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (presetItemTitle == null) {
                break missingId;
            }
            // The root is cast only after all seven lookups succeed; a root that is not a
            // RelativeLayout fails here.
            final RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;
            return new PtzCruiseItemLayoutBinding((RelativeLayout) rootView, presetItemCard,
                    presetItemEditBtn, presetItemImage, presetItemMoveBtn, presetItemRemoveBtn,
                    presetItemSubTitle, presetItemTitle, ptzTabPtContainer);
        }
        // Example: if only preset_item_title is absent, the six earlier checks pass, id holds
        // R.id.preset_item_title, and its full resource name is appended to the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
