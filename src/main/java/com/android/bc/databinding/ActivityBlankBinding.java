/*
 * Wraps the activity_blank layout: a ConstraintLayout root holding one FrameLayout with id
 * main_config_container. Both inflate overloads end in bind, which finds that one child and builds
 * the object. If the child is absent, bind throws a NullPointerException naming the id, so
 * mainConfigContainer is never null in a built instance.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

@SuppressWarnings("unused")
public final class ActivityBlankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout mainConfigContainer;

    private ActivityBlankBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout mainConfigContainer) {
        this.rootView = rootView;
        this.mainConfigContainer = mainConfigContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlankBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_blank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlankBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below with its id.
        int id;
        missingId: {
            id = R.id.main_config_container;
            // findChildViewById's result is cast to the assigned type, so a view with this id that
            // is not a FrameLayout throws ClassCastException instead of returning null.
            FrameLayout mainConfigContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainConfigContainer == null) {
                break missingId;
            }

            return new ActivityBlankBinding((ConstraintLayout) rootView, mainConfigContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
