/*
 * Wraps the inflated init_hdd_page_layout tree, a LinearLayout root holding a ListView, a
 * BCLoadButton and two TextViews, and exposes each view as a final field. Both inflate overloads
 * route through bind. bind resolves every child by id and either builds the binding or throws, so
 * a returned binding never holds a null view.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

public final class InitHddPageLayoutBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and handed out through getRoot typed as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView hddListview;

    @NonNull
    public final BCLoadButton nextBtn;

    @NonNull
    public final TextView stepTv;

    @NonNull
    public final TextView tip;

    private InitHddPageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView hddListview,
            @NonNull BCLoadButton nextBtn, @NonNull TextView stepTv, @NonNull TextView tip) {
        this.rootView = rootView;
        this.hddListview = hddListview;
        this.nextBtn = nextBtn;
        this.stepTv = stepTv;
        this.tip = tip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitHddPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no layout params from a container until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitHddPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params from
        // the parent without adding the view. When attachToParent is true, parent must be
        // non-null, because addView is then called on it directly.
        View root = inflater.inflate(R.layout.init_hdd_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitHddPageLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource ID.
        int id;
        // Lookups run in declaration order. When one returns null, break skips the constructor
        // call and falls through to the throw, so views after it are never searched.
        missingId: {
            id = R.id.hdd_listview;
            ListView hddListview = ViewBindings.findChildViewById(rootView, id);
            if (hddListview == null) {
                break missingId;
            }

            id = R.id.next_btn;
            BCLoadButton nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.step_tv;
            TextView stepTv = ViewBindings.findChildViewById(rootView, id);
            if (stepTv == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new InitHddPageLayoutBinding((LinearLayout) rootView, hddListview, nextBtn, stepTv, tip);
        }
        // For example, with hdd_listview present and next_btn absent, id is R.id.next_btn at the
        // break, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
