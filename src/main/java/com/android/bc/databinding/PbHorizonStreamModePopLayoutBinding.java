/*
 * Binds the pb_horizon_stream_mode_pop_layout tree: a LinearLayout root with three required
 * TextViews under the ids balance_button, clear_button and fluent_button. inflate turns the layout
 * resource into views and hands the root to bind. bind looks up the three ids in that order and
 * throws, naming the first one absent, so a returned binding holds all three views.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PbHorizonStreamModePopLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView balanceButton;

    @NonNull
    public final TextView clearButton;

    @NonNull
    public final TextView fluentButton;

    /**
     * All three buttons are TextViews, so argument order alone ties each view to its field; bind
     * passes them in the balance, clear, fluent order that matches this parameter list.
     */
    private PbHorizonStreamModePopLayoutBinding(@NonNull LinearLayout rootView,
                                                @NonNull TextView balanceButton,
                                                @NonNull TextView clearButton,
                                                @NonNull TextView fluentButton) {
        this.rootView = rootView;
        this.balanceButton = balanceButton;
        this.clearButton = clearButton;
        this.fluentButton = fluentButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PbHorizonStreamModePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PbHorizonStreamModePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Parent is used for layout params only; attaching is done by addView afterwards, and it
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pb_horizon_stream_mode_pop_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PbHorizonStreamModePopLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Example: if clear_button is absent, balance_button is found, id is then set to
        // R.id.clear_button, the break skips fluent_button entirely, and the message names
        // clear_button.
        missingId: {
            id = R.id.balance_button;
            TextView balanceButton = ViewBindings.findChildViewById(rootView, id);
            if (balanceButton == null) {
                break missingId;
            }

            id = R.id.clear_button;
            TextView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.fluent_button;
            TextView fluentButton = ViewBindings.findChildViewById(rootView, id);
            if (fluentButton == null) {
                break missingId;
            }

            // The LinearLayout cast runs after all three lookups, so a wrong root type shows up as
            // ClassCastException, not as a missing-id error.
            return new PbHorizonStreamModePopLayoutBinding((LinearLayout) rootView, balanceButton,
                    clearButton, fluentButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
