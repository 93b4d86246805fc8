/*
 * Wraps the activity_bind_base layout, whose root is itself a FragmentContainerView, so the one
 * exposed field and getRoot return the same view. inflate builds the view tree and passes its root
 * to bind, which only checks and casts it. bind does no child lookup, so it cannot fail on a
 * missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

@SuppressWarnings("unused")
public final class ActivityBindBaseBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private ActivityBindBaseBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bind_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindBaseBinding bind(@NonNull View rootView) {
        // This explicit check throws a NullPointerException with the message rootView before the
        // cast below is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup step is needed because the root view is the container; a root of any other
        // type throws ClassCastException here.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new ActivityBindBaseBinding((FragmentContainerView) rootView, fragmentContainer);
    }
}
