/*
 * Binds the dialog_fragment_device_sort layout to typed fields: a Barrier, a RecyclerView, two
 * TextViews and a background View. The inflate overloads inflate the layout and hand the root to
 * bind. bind finds the five required children in order and throws a NullPointerException that
 * names the first one missing. The fields are final and set once.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DialogFragmentDeviceSortBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier is a view with its own ID inside a ConstraintLayout, so bind looks it up and
     * requires it like any other child.
     */
    @NonNull
    public final Barrier barrierTop;

    @NonNull
    public final RecyclerView rvDevice;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final View viewBg;

    private DialogFragmentDeviceSortBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierTop, @NonNull RecyclerView rvDevice, @NonNull TextView tvCancel,
            @NonNull TextView tvSave, @NonNull View viewBg) {
        this.rootView = rootView;
        this.barrierTop = barrierTop;
        this.rvDevice = rvDevice;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentDeviceSortBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentDeviceSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the addView below so that inflate returns the layout root, not the
        // parent, for bind to search.
        View root = inflater.inflate(R.layout.dialog_fragment_device_sort, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; otherwise this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentDeviceSortBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // id names the view being searched for at each step, so after a break it identifies the
        // first missing one. For example, a missing rvDevice stops the search at the second step,
        // and tvCancel, tvSave and viewBg are never looked up.
        missingId: {
            id = R.id.barrierTop;
            Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = R.id.rvDevice;
            RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
            if (rvDevice == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.viewBg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast requires a ConstraintLayout
            // root.
            return new DialogFragmentDeviceSortBinding((ConstraintLayout) rootView, barrierTop,
                    rvDevice, tvCancel, tvSave, viewBg);
        }
        // Builds the message from the resource name of the failed ID, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
