/*
 * Wraps a layout rooted in a ConstraintLayout together with four children: a nested empty-state
 * binding, a LoadDataView, a RecyclerView and a hint TextView. Both inflate overloads end in bind.
 * bind looks the children up in order and throws on the first one that is missing, so a returned
 * instance has every field set.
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
import com.android.bc.realplay.LoadDataView;

/**
 * A view binding class for the layout file `fragment_homebase_lan_device.xml`.
 */
public final class FragmentHomebaseLanDeviceBinding implements ViewBinding {
    /**
     * The root view object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * View of `layoutEmpty` in the layout.
     */
    @NonNull
    public final LayoutEmptyDeviceBinding layoutEmpty;

    /**
     * View of `loading` in the layout.
     */
    @NonNull
    public final LoadDataView loading;

    /**
     * View of `rvDevice` in the layout.
     */
    @NonNull
    public final RecyclerView rvDevice;

    /**
     * View of `tvHint` in the layout.
     */
    @NonNull
    public final TextView tvHint;

    /**
     * Only bind calls this. layoutEmpty arrives as a binding object rather than a view, so the
     * views inside it are reached through that binding's own fields.
     */
    private FragmentHomebaseLanDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutEmptyDeviceBinding layoutEmpty, @NonNull LoadDataView loading,
            @NonNull RecyclerView rvDevice, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.loading = loading;
        this.rvDevice = rvDevice;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomebaseLanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Otherwise parent is only used by the
     * inflater to build layout params for the root.
     */
    @NonNull
    public static FragmentHomebaseLanDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_homebase_lan_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomebaseLanDeviceBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.layoutEmpty;
            // Looked up as a plain View, because the field holds a binding rather than a view
            // class. The null check runs before the nested bind, so a missing container is
            // reported under this id.
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // The found view becomes the root of the nested binding. If that call throws, the
            // lookups for loading, rvDevice and tvHint never run.
            LayoutEmptyDeviceBinding binding_layoutEmpty = LayoutEmptyDeviceBinding.bind(layoutEmpty);

            id = R.id.loading;
            LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.rvDevice;
            RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
            if (rvDevice == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Any other root type fails here,
            // even though all four children were found.
            return new FragmentHomebaseLanDeviceBinding((ConstraintLayout) rootView,
                    binding_layoutEmpty, loading, rvDevice, tvHint);
        }
        // id still holds the step that broke. For example, when only the RecyclerView is absent,
        // the message names rvDevice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
