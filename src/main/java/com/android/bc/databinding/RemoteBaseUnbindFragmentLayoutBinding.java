/*
 * Binds the remote_base_unbind_fragment_layout layout, whose LinearLayout root holds an unbind
 * button item and a stream-type sub item. inflate creates the view tree and delegates to bind.
 * bind looks up both children by ID and either returns a binding with both set or throws a
 * NullPointerException naming the missing ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.RemoteLoadingInCenterItem;
import com.android.bc.component.RemoteLoadingSubItemView;

/**
 * Remote base unbind fragment
 */
public final class RemoteBaseUnbindFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both children are held with their own component types, so callers use those types' methods
     * without casting.
     */
    @NonNull
    public final RemoteLoadingInCenterItem remoteBaseUnbindButton;

    @NonNull
    public final RemoteLoadingSubItemView remoteBaseUnbindStreamTypeItem;

    private RemoteBaseUnbindFragmentLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RemoteLoadingInCenterItem remoteBaseUnbindButton,
            @NonNull RemoteLoadingSubItemView remoteBaseUnbindStreamTypeItem) {
        this.rootView = rootView;
        this.remoteBaseUnbindButton = remoteBaseUnbindButton;
        this.remoteBaseUnbindStreamTypeItem = remoteBaseUnbindStreamTypeItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteBaseUnbindFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteBaseUnbindFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout parameters here; attaching is done explicitly
        // below and requires a non-null parent.
        View root = inflater.inflate(R.layout.remote_base_unbind_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteBaseUnbindFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block leaves id set to the view just searched for; if only the
        // stream-type item is missing, the message names remote_base_unbind_stream_type_item.
        missingId: {
            id = R.id.remote_base_unbind_button;
            RemoteLoadingInCenterItem remoteBaseUnbindButton = ViewBindings.findChildViewById(rootView, id);
            if (remoteBaseUnbindButton == null) {
                break missingId;
            }
            id = R.id.remote_base_unbind_stream_type_item;
            RemoteLoadingSubItemView remoteBaseUnbindStreamTypeItem = ViewBindings.findChildViewById(rootView, id);
            if (remoteBaseUnbindStreamTypeItem == null) {
                break missingId;
            }

            // Reached only when both lookups returned views; the cast requires the layout's root
            // to be a LinearLayout.
            return new RemoteBaseUnbindFragmentLayoutBinding((LinearLayout) rootView,
                    remoteBaseUnbindButton, remoteBaseUnbindStreamTypeItem);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
