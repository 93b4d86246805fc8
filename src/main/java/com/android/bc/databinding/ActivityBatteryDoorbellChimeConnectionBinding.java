/*
 * Binds typed references to the two children of the activity_battery_doorbell_chime_connection
 * layout, an AnimatedContentLayout and a BCNavigationBar, under a ConstraintLayout root. Both
 * inflate overloads end in bind, which can also be called directly on a root inflated elsewhere.
 * bind looks up each child by id and builds the object only when both are found, so a built
 * instance never holds a null view. If either child is missing, bind throws a NullPointerException
 * naming the missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.view.navigation.AnimatedContentLayout;

@SuppressWarnings("unused")
public final class ActivityBatteryDoorbellChimeConnectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AnimatedContentLayout animatedContentLayout;

    @NonNull
    public final BCNavigationBar navBar;

    private ActivityBatteryDoorbellChimeConnectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AnimatedContentLayout animatedContentLayout,
            @NonNull BCNavigationBar navBar) {
        this.rootView = rootView;
        this.animatedContentLayout = animatedContentLayout;
        this.navBar = navBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBatteryDoorbellChimeConnectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBatteryDoorbellChimeConnectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root rather than
        // parent, while parent can still supply layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_battery_doorbell_chime_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBatteryDoorbellChimeConnectionBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
            id = R.id.animatedContentLayout;
            AnimatedContentLayout animatedContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (animatedContentLayout == null) {
                break missingId;
            }

            id = R.id.navBar;
            BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ActivityBatteryDoorbellChimeConnectionBinding((ConstraintLayout) rootView,
                    animatedContentLayout, navBar);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // shows the id's name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
