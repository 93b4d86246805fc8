/*
 * Binds the dialog_event_type layout to typed final fields, so callers get the four
 * CommonSelectItemView rows, the RecyclerView, the container, the background view and the four
 * text views without further lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind finds each required child by ID and stops with a NullPointerException that names the
 * first one it cannot find. bind can also wrap a root the caller inflated elsewhere. The
 * constructor sets every reference once, and nothing changes them afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.CommonSelectItemView;

public final class DialogEventTypeBinding implements ViewBinding {
    /**
     * Root of the inflated layout. Only getRoot exposes it, and bind's cast fixes its type as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonSelectItemView itemAnimal;

    @NonNull
    public final CommonSelectItemView itemCar;

    @NonNull
    public final CommonSelectItemView itemHuman;

    @NonNull
    public final CommonSelectItemView itemOther;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final RecyclerView rvAnimal;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBg;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private DialogEventTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonSelectItemView itemAnimal, @NonNull CommonSelectItemView itemCar,
            @NonNull CommonSelectItemView itemHuman, @NonNull CommonSelectItemView itemOther,
            @NonNull LinearLayout llItem, @NonNull RecyclerView rvAnimal, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvSelectAll, @NonNull TextView tvTitle,
            @NonNull View viewBg) {
        this.rootView = rootView;
        this.itemAnimal = itemAnimal;
        this.itemCar = itemCar;
        this.itemHuman = itemHuman;
        this.itemOther = itemOther;
        this.llItem = llItem;
        this.rvAnimal = rvAnimal;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvSelectAll = tvSelectAll;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not
        // attached. The caller must add it to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEventTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can build layout params for the root, but passes false for
        // attaching. With true, inflate would return the parent instead of the layout root, and
        // bind would then search the wrong view.
        View root = inflater.inflate(R.layout.dialog_event_type, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEventTypeBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // Each step sets id before its lookup, so after a break id still holds the ID that was not
        // found. The lookups run in a fixed order, so when several views are absent only the first
        // is reported. Adding that one back can expose the next.
        missingId: {
            id = R.id.itemAnimal;
            CommonSelectItemView itemAnimal = ViewBindings.findChildViewById(rootView, id);
            if (itemAnimal == null) {
                break missingId;
            }

            id = R.id.itemCar;
            CommonSelectItemView itemCar = ViewBindings.findChildViewById(rootView, id);
            if (itemCar == null) {
                break missingId;
            }

            id = R.id.itemHuman;
            CommonSelectItemView itemHuman = ViewBindings.findChildViewById(rootView, id);
            if (itemHuman == null) {
                break missingId;
            }

            id = R.id.itemOther;
            CommonSelectItemView itemOther = ViewBindings.findChildViewById(rootView, id);
            if (itemOther == null) {
                break missingId;
            }

            id = R.id.llItem;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            id = R.id.rvAnimal;
            RecyclerView rvAnimal = ViewBindings.findChildViewById(rootView, id);
            if (rvAnimal == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewBg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. The cast requires the layout's root to
            // be a ConstraintLayout; any other root throws a ClassCastException instead of the
            // missing-view error.
            return new DialogEventTypeBinding((ConstraintLayout) rootView, itemAnimal, itemCar,
                    itemHuman, itemOther, llItem, rvAnimal, tvCancel, tvConfirm, tvSelectAll,
                    tvTitle, viewBg);
        }
        // Converts the numeric ID to its resource name in package:type/entry form for the message.
        // For example, if only tvConfirm is absent, the first seven lookups pass, the eighth
        // breaks with id equal to R.id.tvConfirm, and the message ends in id/tvConfirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
