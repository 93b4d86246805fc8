/*
 * Gives typed access to the remote_admin_modify_other_fragment_layout tree under a RelativeLayout
 * root. inflate builds the tree, and bind finds four children in field order, throwing with the
 * first absent ID. The private constructor then stores the references. Two FrameLayouts, a
 * TextView and a BCNavigationBar from the component library are exposed as final fields.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class RemoteAdminModifyOtherFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The field and the ID both keep the spelling Bututon.
     * R.id.account_modify_change_password_bututon must match the layout's ID exactly for the
     * lookup to succeed.
     */
    @NonNull
    public final FrameLayout accountModifyChangePasswordBututon;

    @NonNull
    public final FrameLayout accountModifyDeleteButton;

    @NonNull
    public final TextView accountModifyUserNameTv;

    /**
     * The view with this ID must be a BCNavigationBar for the assignment in bind to pass.
     */
    @NonNull
    public final BCNavigationBar adminModifyOtherNavigationBar;

    private RemoteAdminModifyOtherFragmentLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout accountModifyChangePasswordBututon,
            @NonNull FrameLayout accountModifyDeleteButton,
            @NonNull TextView accountModifyUserNameTv,
            @NonNull BCNavigationBar adminModifyOtherNavigationBar) {
        this.rootView = rootView;
        this.accountModifyChangePasswordBututon = accountModifyChangePasswordBututon;
        this.accountModifyDeleteButton = accountModifyDeleteButton;
        this.accountModifyUserNameTv = accountModifyUserNameTv;
        this.adminModifyOtherNavigationBar = adminModifyOtherNavigationBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteAdminModifyOtherFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate receives false so this method controls attaching itself. addView runs only when
     * attachToParent is true, and a null parent then throws NullPointerException.
     */
    @NonNull
    public static RemoteAdminModifyOtherFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.remote_admin_modify_other_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order decides what is reported. If both the delete button and the navigation bar were
     * absent, id would hold R.id.account_modify_delete_button at the break, because the later
     * lookup never runs.
     */
    @NonNull
    public static RemoteAdminModifyOtherFragmentLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.account_modify_change_password_bututon;
            FrameLayout accountModifyChangePasswordBututon = ViewBindings.findChildViewById(rootView, id);
            if (accountModifyChangePasswordBututon == null) {
                break missingId;
            }

            id = R.id.account_modify_delete_button;
            FrameLayout accountModifyDeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (accountModifyDeleteButton == null) {
                break missingId;
            }

            id = R.id.account_modify_user_name_tv;
            TextView accountModifyUserNameTv = ViewBindings.findChildViewById(rootView, id);
            if (accountModifyUserNameTv == null) {
                break missingId;
            }

            id = R.id.admin_modify_other_navigation_bar;
            BCNavigationBar adminModifyOtherNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (adminModifyOtherNavigationBar == null) {
                break missingId;
            }

            // The cast comes after all four lookups, so a root that is not a RelativeLayout throws
            // ClassCastException only once the children are known to exist.
            return new RemoteAdminModifyOtherFragmentLayoutBinding((RelativeLayout) rootView,
                    accountModifyChangePasswordBututon, accountModifyDeleteButton,
                    accountModifyUserNameTv, adminModifyOtherNavigationBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
