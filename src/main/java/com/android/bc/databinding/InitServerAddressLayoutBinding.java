/*
 * Binds init_server_address_layout, a LinearLayout root with a next button, a RecyclerView and a
 * step label. inflate creates the tree and passes it to bind. bind resolves the three children by
 * id and throws on the first missing one, so a returned binding has every field set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

public final class InitServerAddressLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BCLoadButton nextBtn;

    /**
     * The RecyclerView is found under the id rcy; the binding only holds the reference and sets no
     * adapter or layout manager.
     */
    @NonNull
    public final RecyclerView rcy;

    @NonNull
    public final TextView stepTv;

    private InitServerAddressLayoutBinding(@NonNull LinearLayout rootView, @NonNull BCLoadButton nextBtn,
            @NonNull RecyclerView rcy, @NonNull TextView stepTv) {
        this.rootView = rootView;
        this.nextBtn = nextBtn;
        this.rcy = rcy;
        this.stepTv = stepTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitServerAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitServerAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout root, which is what bind needs;
        // attaching is done below only on request.
        View root = inflater.inflate(R.layout.init_server_address_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitServerAddressLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource ID.
        int id;
        // Lookup order is next_btn, rcy, step_tv. If next_btn is absent, the message names it even
        // when the others are missing too.
        missingId: {
            id = R.id.next_btn;
            BCLoadButton nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.rcy;
            RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
            if (rcy == null) {
                break missingId;
            }

            id = R.id.step_tv;
            TextView stepTv = ViewBindings.findChildViewById(rootView, id);
            if (stepTv == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout root.
            return new InitServerAddressLayoutBinding((LinearLayout) rootView, nextBtn, rcy, stepTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
