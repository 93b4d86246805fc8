/*
 * Wraps a layout rooted in a ConstraintLayout with four children: a RemoteConfigLoadView, a
 * BCNavigationBar, a RecyclerView and a RemoteSettingTopCard. Callers either inflate the layout or
 * pass an existing root to bind. bind checks each child by id in alphabetical field order, and any
 * missing child aborts with an exception that names it, so a returned instance always has all four
 * references set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;
import com.android.bc.remoteConfig.setting.RemoteSettingTopCard;
import com.bc.library.component.BCNavigationBar;

/**
 * A view binding class for the layout file `fragment_ipc_with_home_base.xml`.
 */
public final class FragmentIpcWithHomeBaseBinding implements ViewBinding {
    /**
     * The root view object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * View of `loading` in the layout.
     */
    @NonNull
    public final RemoteConfigLoadView loading;

    /**
     * View of `navBar` in the layout.
     */
    @NonNull
    public final BCNavigationBar navBar;

    /**
     * View of `rvSettings` in the layout.
     */
    @NonNull
    public final RecyclerView rvSettings;

    /**
     * View of `topCard` in the layout.
     */
    @NonNull
    public final RemoteSettingTopCard topCard;

    /**
     * Private, so bind is the only way to build an instance, and it passes arguments only after
     * every null check has passed.
     */
    private FragmentIpcWithHomeBaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull RemoteConfigLoadView loading, @NonNull BCNavigationBar navBar,
            @NonNull RecyclerView rvSettings, @NonNull RemoteSettingTopCard topCard) {
        this.rootView = rootView;
        this.loading = loading;
        this.navBar = navBar;
        this.rvSettings = rvSettings;
        this.topCard = topCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIpcWithHomeBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null. The inflater uses parent only for layout
     * params, and attaching is done explicitly before binding.
     */
    @NonNull
    public static FragmentIpcWithHomeBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ipc_with_home_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIpcWithHomeBaseBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // loading is checked first, so when several children are missing the message always
            // names the earliest one in this order.
            id = R.id.loading;
            RemoteConfigLoadView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.navBar;
            BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.rvSettings;
            RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
            if (rvSettings == null) {
                break missingId;
            }

            id = R.id.topCard;
            // The declared type means the view with this id must be a RemoteSettingTopCard or a
            // subclass; another class causes a ClassCastException rather than a null.
            RemoteSettingTopCard topCard = ViewBindings.findChildViewById(rootView, id);
            if (topCard == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; all four children have been
            // found by this point.
            return new FragmentIpcWithHomeBaseBinding((ConstraintLayout) rootView, loading, navBar,
                    rvSettings, topCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id holds the failed step's id, so the message names that view, for example the one for
        // rvSettings when only the list is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
