/*
 * Wraps one inflated cruise-item view tree and keeps typed references to its card, image, title,
 * subtitle and edit, move and remove buttons, so callers need no repeated id lookups. Each inflate
 * overload builds the tree and passes it to bind. bind can also be called on a view inflated
 * elsewhere. It finds each required child by id and only then calls the private constructor, so an
 * instance exists only when every view was found. All references are final and set once. A missing
 * child stops binding with a NullPointerException naming the absent id, and a root that is not a
 * RelativeLayout fails its cast.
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

/**
 * A view binding class for the cruise item layout of the full player.
 */
public final class PtzCruiseItemFullPlayerLayoutBinding implements ViewBinding {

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
     * Not looked up by id: bind passes the cast root for both this field and rootView, so both
     * refer to the same object.
     */
    @NonNull
    public final RelativeLayout ptzTabPtContainer;

    /**
     * Returned by getRoot; bind requires the inflated root to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    private PtzCruiseItemFullPlayerLayoutBinding(@NonNull RelativeLayout rootView,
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
    public static PtzCruiseItemFullPlayerLayoutBinding inflate(
            @NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PtzCruiseItemFullPlayerLayoutBinding inflate(
            @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup,
            final boolean attachToRoot) {
        // Always passes false to the inflater, so the parent only supplies layout params;
        // attaching is done by addView below, which requires viewGroup to be non-null whenever
        // attachToRoot is true.
        final View rootView = layoutInflater
                .inflate(R.layout.ptz_cruise_item_full_player_layout, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PtzCruiseItemFullPlayerLayoutBinding bind(@NonNull final View rootView) {
        // Assigned only on the failure path below; every successful branch has already returned by
        // then.
        final String missingId;
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.preset_item_card;
        // Lookups run in a fixed order (card, edit, image, move, remove, subtitle, title), and
        // each nested check proceeds only when the previous view was found, so the first absent
        // view leaves id pointing at itself.
        final CardView presetItemCard = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (presetItemCard != null) {
            id = R.id.preset_item_edit_btn;
            final ImageView presetItemEditBtn =
                    (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (presetItemEditBtn != null) {
                id = R.id.preset_item_image;
                final ShapeableImageView presetItemImage = (ShapeableImageView) ViewBindings
                        .findChildViewById(rootView, id);
                if (presetItemImage != null) {
                    id = R.id.preset_item_move_btn;
                    final ImageView presetItemMoveBtn =
                            (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (presetItemMoveBtn != null) {
                        id = R.id.preset_item_remove_btn;
                        final ImageView presetItemRemoveBtn =
                                (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (presetItemRemoveBtn != null) {
                            id = R.id.preset_item_sub_title;
                            final TextView presetItemSubTitle =
                                    (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (presetItemSubTitle != null) {
                                id = R.id.preset_item_title;
                                final TextView presetItemTitle =
                                        (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (presetItemTitle != null) {
                                    // The container field is the root itself. A root of another
                                    // type throws ClassCastException here instead of the
                                    // NullPointerException below.
                                    final RelativeLayout ptzTabPtContainer =
                                            (RelativeLayout) rootView;
                                    return new PtzCruiseItemFullPlayerLayoutBinding(
                                            (RelativeLayout) rootView, presetItemCard,
                                            presetItemEditBtn, presetItemImage,
                                            presetItemMoveBtn, presetItemRemoveBtn,
                                            presetItemSubTitle, presetItemTitle,
                                            ptzTabPtContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if the card and edit button exist but
        // preset_item_image does not, id still holds R.id.preset_item_image and the message ends
        // with that id's full resource name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
