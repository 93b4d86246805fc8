/*
 * Holds typed references to the dialog_event_type_v2 layout: sixteen CommonSelectItemView rows,
 * three LinearLayouts and one ConstraintLayout as containers, a RecyclerView and four TextViews.
 * Both inflate overloads create the layout and pass its root to bind. bind finds all twenty-five
 * required children in a fixed order and throws a NullPointerException that names the first one
 * missing. bind also accepts a root inflated elsewhere. Unlike DialogEventTypeBinding, this class
 * has no viewBg field and looks up llViewBg, typed ConstraintLayout, together with llBottom and
 * llTitle. Every field is final and set once by the constructor.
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

public final class DialogEventTypeV2Binding implements ViewBinding {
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
    public final CommonSelectItemView itemCarNonMotorized;

    @NonNull
    public final CommonSelectItemView itemCrossLine;

    @NonNull
    public final CommonSelectItemView itemCry;

    @NonNull
    public final CommonSelectItemView itemHuman;

    @NonNull
    public final CommonSelectItemView itemIntrusion;

    @NonNull
    public final CommonSelectItemView itemLegacy;

    @NonNull
    public final CommonSelectItemView itemLoitering;

    @NonNull
    public final CommonSelectItemView itemLoss;

    @NonNull
    public final CommonSelectItemView itemMD;

    @NonNull
    public final CommonSelectItemView itemOther;

    @NonNull
    public final CommonSelectItemView itemPackage;

    @NonNull
    public final CommonSelectItemView itemVisitor;

    @NonNull
    public final CommonSelectItemView itemVisitorAnswered;

    @NonNull
    public final CommonSelectItemView itemVisitorNotAnswered;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * Typed ConstraintLayout even though the other ll-prefixed fields are LinearLayouts. The view
     * with this ID must really be a ConstraintLayout, or the assignment in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llViewBg;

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

    /**
     * Private, so the only way to build an instance is bind, after all twenty-five lookups have
     * returned non-null views. The argument order must match the call in bind exactly. Many
     * parameters share the type CommonSelectItemView, so swapping two of them would still compile
     * but would bind the wrong rows.
     */
    private DialogEventTypeV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull CommonSelectItemView itemAnimal, @NonNull CommonSelectItemView itemCar,
            @NonNull CommonSelectItemView itemCarNonMotorized,
            @NonNull CommonSelectItemView itemCrossLine, @NonNull CommonSelectItemView itemCry,
            @NonNull CommonSelectItemView itemHuman, @NonNull CommonSelectItemView itemIntrusion,
            @NonNull CommonSelectItemView itemLegacy, @NonNull CommonSelectItemView itemLoitering,
            @NonNull CommonSelectItemView itemLoss, @NonNull CommonSelectItemView itemMD,
            @NonNull CommonSelectItemView itemOther, @NonNull CommonSelectItemView itemPackage,
            @NonNull CommonSelectItemView itemVisitor,
            @NonNull CommonSelectItemView itemVisitorAnswered,
            @NonNull CommonSelectItemView itemVisitorNotAnswered, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llItem, @NonNull LinearLayout llTitle,
            @NonNull ConstraintLayout llViewBg, @NonNull RecyclerView rvAnimal,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvSelectAll,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemAnimal = itemAnimal;
        this.itemCar = itemCar;
        this.itemCarNonMotorized = itemCarNonMotorized;
        this.itemCrossLine = itemCrossLine;
        this.itemCry = itemCry;
        this.itemHuman = itemHuman;
        this.itemIntrusion = itemIntrusion;
        this.itemLegacy = itemLegacy;
        this.itemLoitering = itemLoitering;
        this.itemLoss = itemLoss;
        this.itemMD = itemMD;
        this.itemOther = itemOther;
        this.itemPackage = itemPackage;
        this.itemVisitor = itemVisitor;
        this.itemVisitorAnswered = itemVisitorAnswered;
        this.itemVisitorNotAnswered = itemVisitorNotAnswered;
        this.llBottom = llBottom;
        this.llItem = llItem;
        this.llTitle = llTitle;
        this.llViewBg = llViewBg;
        this.rvAnimal = rvAnimal;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvSelectAll = tvSelectAll;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEventTypeV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is not
        // attached. The caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEventTypeV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot stays false so that inflate returns the layout root itself and not the
        // parent, which bind needs as its search root.
        View root = inflater.inflate(R.layout.dialog_event_type_v2, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEventTypeV2Binding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // id is set before each lookup and left alone on success, so at the break it holds exactly
        // the ID that failed. Lookups before it have succeeded, and later ones were never tried.
        missingId: {
            id = R.id.itemAnimal;
            // findChildViewById is generic, so each result is cast to the declared local type on
            // assignment. A view with the right ID but another class throws a ClassCastException
            // here, not the missing-view exception.
            CommonSelectItemView itemAnimal = ViewBindings.findChildViewById(rootView, id);
            if (itemAnimal == null) {
                break missingId;
            }

            id = R.id.itemCar;
            CommonSelectItemView itemCar = ViewBindings.findChildViewById(rootView, id);
            if (itemCar == null) {
                break missingId;
            }

            // The rows are checked one by one in this order. If, say, itemCarNonMotorized and
            // itemCry were both absent, the message would name only item CarNonMotorized, because
            // the break happens before itemCry is searched.
            id = R.id.itemCarNonMotorized;
            CommonSelectItemView itemCarNonMotorized = ViewBindings.findChildViewById(rootView, id);
            if (itemCarNonMotorized == null) {
                break missingId;
            }

            id = R.id.itemCrossLine;
            CommonSelectItemView itemCrossLine = ViewBindings.findChildViewById(rootView, id);
            if (itemCrossLine == null) {
                break missingId;
            }

            id = R.id.itemCry;
            CommonSelectItemView itemCry = ViewBindings.findChildViewById(rootView, id);
            if (itemCry == null) {
                break missingId;
            }

            id = R.id.itemHuman;
            CommonSelectItemView itemHuman = ViewBindings.findChildViewById(rootView, id);
            if (itemHuman == null) {
                break missingId;
            }

            id = R.id.itemIntrusion;
            CommonSelectItemView itemIntrusion = ViewBindings.findChildViewById(rootView, id);
            if (itemIntrusion == null) {
                break missingId;
            }

            id = R.id.itemLegacy;
            CommonSelectItemView itemLegacy = ViewBindings.findChildViewById(rootView, id);
            if (itemLegacy == null) {
                break missingId;
            }

            id = R.id.itemLoitering;
            CommonSelectItemView itemLoitering = ViewBindings.findChildViewById(rootView, id);
            if (itemLoitering == null) {
                break missingId;
            }

            id = R.id.itemLoss;
            CommonSelectItemView itemLoss = ViewBindings.findChildViewById(rootView, id);
            if (itemLoss == null) {
                break missingId;
            }

            id = R.id.itemMD;
            CommonSelectItemView itemMD = ViewBindings.findChildViewById(rootView, id);
            if (itemMD == null) {
                break missingId;
            }

            id = R.id.itemOther;
            CommonSelectItemView itemOther = ViewBindings.findChildViewById(rootView, id);
            if (itemOther == null) {
                break missingId;
            }

            id = R.id.itemPackage;
            CommonSelectItemView itemPackage = ViewBindings.findChildViewById(rootView, id);
            if (itemPackage == null) {
                break missingId;
            }

            id = R.id.itemVisitor;
            CommonSelectItemView itemVisitor = ViewBindings.findChildViewById(rootView, id);
            if (itemVisitor == null) {
                break missingId;
            }

            id = R.id.itemVisitorAnswered;
            CommonSelectItemView itemVisitorAnswered = ViewBindings.findChildViewById(rootView, id);
            if (itemVisitorAnswered == null) {
                break missingId;
            }

            id = R.id.itemVisitorNotAnswered;
            CommonSelectItemView itemVisitorNotAnswered = ViewBindings.findChildViewById(rootView, id);
            if (itemVisitorNotAnswered == null) {
                break missingId;
            }

            // From here on the lookups cover the non-row views: the containers, the list and the
            // text views. A miss among them is reported the same way.
            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llItem;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.llViewBg;
            ConstraintLayout llViewBg = ViewBindings.findChildViewById(rootView, id);
            if (llViewBg == null) {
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

            // Reached only when every lookup found its view. The cast needs the layout root to be
            // a ConstraintLayout.
            return new DialogEventTypeV2Binding((ConstraintLayout) rootView, itemAnimal, itemCar,
                    itemCarNonMotorized, itemCrossLine, itemCry, itemHuman, itemIntrusion,
                    itemLegacy, itemLoitering, itemLoss, itemMD, itemOther, itemPackage, itemVisitor,
                    itemVisitorAnswered, itemVisitorNotAnswered, llBottom, llItem, llTitle, llViewBg,
                    rvAnimal, tvCancel, tvConfirm, tvSelectAll, tvTitle);
        }
        // getResourceName returns the full package:type/entry name. For example, a missing
        // tvTitle, the last lookup, gives id equal to R.id.tvTitle and a message ending in
        // id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
