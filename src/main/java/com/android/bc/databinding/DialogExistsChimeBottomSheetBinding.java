/*
 * Binds the dialog_exists_chime_bottom_sheet layout to typed fields: a plain View named blocker,
 * four BCBottomSheetDialogItem entries and a title TextView. The inflate overloads build the
 * layout and pass its root to bind. bind finds the six required children in order and throws a
 * NullPointerException that names the first one missing. bind can also wrap a root inflated
 * elsewhere, and the fields never change after construction.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCBottomSheetDialogItem;

public final class DialogExistsChimeBottomSheetBinding implements ViewBinding {
    /**
     * Layout root, exposed through getRoot. bind's cast requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View blocker;

    @NonNull
    public final BCBottomSheetDialogItem itemDigit1;

    @NonNull
    public final BCBottomSheetDialogItem itemDigit2;

    @NonNull
    public final BCBottomSheetDialogItem itemMachine;

    @NonNull
    public final BCBottomSheetDialogItem itemNone;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances are made only by bind after every view has been found.
     */
    private DialogExistsChimeBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull View blocker, @NonNull BCBottomSheetDialogItem itemDigit1,
            @NonNull BCBottomSheetDialogItem itemDigit2,
            @NonNull BCBottomSheetDialogItem itemMachine, @NonNull BCBottomSheetDialogItem itemNone,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.blocker = blocker;
        this.itemDigit1 = itemDigit1;
        this.itemDigit2 = itemDigit2;
        this.itemMachine = itemMachine;
        this.itemNone = itemNone;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExistsChimeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout with no parent and no attachment; the caller places the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExistsChimeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root for bind. The parent,
        // if given, only supplies layout params here, and the explicit addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.dialog_exists_chime_bottom_sheet, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExistsChimeBottomSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // The first failed lookup breaks out with id still set to that view's ID. blocker is
        // checked first, so if it is absent the message names blocker even when other views are
        // missing too.
        missingId: {
            id = R.id.blocker;
            View blocker = ViewBindings.findChildViewById(rootView, id);
            if (blocker == null) {
                break missingId;
            }

            // The resource IDs use underscore names such as item_digit1, while the fields are
            // camelCase; the mapping is item_digit1 to itemDigit1. An error message shows the
            // underscore form.
            id = R.id.item_digit1;
            BCBottomSheetDialogItem itemDigit1 = ViewBindings.findChildViewById(rootView, id);
            if (itemDigit1 == null) {
                break missingId;
            }

            id = R.id.item_digit2;
            BCBottomSheetDialogItem itemDigit2 = ViewBindings.findChildViewById(rootView, id);
            if (itemDigit2 == null) {
                break missingId;
            }

            id = R.id.item_machine;
            BCBottomSheetDialogItem itemMachine = ViewBindings.findChildViewById(rootView, id);
            if (itemMachine == null) {
                break missingId;
            }

            id = R.id.item_none;
            BCBottomSheetDialogItem itemNone = ViewBindings.findChildViewById(rootView, id);
            if (itemNone == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed. A root that is not a ConstraintLayout
            // throws a ClassCastException here.
            return new DialogExistsChimeBottomSheetBinding((ConstraintLayout) rootView, blocker,
                    itemDigit1, itemDigit2, itemMachine, itemNone, tvTitle);
        }
        // Turns the failed ID into a readable package:type/entry name for the message. For
        // example, a missing item_machine, the fourth lookup, gives a message ending in
        // id/item_machine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
