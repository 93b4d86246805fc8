/*
 * Wraps a layout rooted in a ConstraintLayout with a RecyclerView and a TextView. It uses the same
 * path as the other bindings: inflate, then bind. bind throws on a missing child rather than
 * returning an incomplete binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * A view binding class for the layout file `fragment_homebase_ring_setting.xml`.
 */
public final class FragmentHomebaseRingSettingBinding implements ViewBinding {
    /**
     * The root view object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * View of `rvDefault` in the layout.
     */
    @NonNull
    public final RecyclerView rvDefault;

    /**
     * View of `tvDefault` in the layout.
     */
    @NonNull
    public final TextView tvDefault;

    /**
     * Stores references only; bind has already ensured that none of them is null.
     */
    private FragmentHomebaseRingSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvDefault, @NonNull TextView tvDefault) {
        this.rootView = rootView;
        this.rvDefault = rvDefault;
        this.tvDefault = tvDefault;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomebaseRingSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomebaseRingSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the root is attached afterwards when requested,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_homebase_ring_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomebaseRingSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // rvDefault is checked before tvDefault, so if both are absent the message names
            // rvDefault.
            id = R.id.rvDefault;
            RecyclerView rvDefault = ViewBindings.findChildViewById(rootView, id);
            if (rvDefault == null) {
                break missingId;
            }

            id = R.id.tvDefault;
            TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvDefault == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. A different root type fails
            // here with a ClassCastException even when both children were found.
            return new FragmentHomebaseRingSettingBinding((ConstraintLayout) rootView, rvDefault,
                    tvDefault);
        }
        // Builds the exception message from the resource name of the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
