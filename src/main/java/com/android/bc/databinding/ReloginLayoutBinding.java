/*
 * Gives typed access to the views of the relogin_layout tree. inflate builds the tree from
 * R.layout.relogin_layout and passes the root to bind. bind finds ten child views by ID, reuses
 * the root itself as reloginLayout, and hands them all to the private constructor. Several fields
 * use classes from com.bc.library.component, so the views under those IDs must be of those classes
 * for the assignments in bind to pass. Once built, the binding only holds final references.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class ReloginLayoutBinding implements ViewBinding {
    /**
     * Same object as reloginLayout: both come from casting the view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BCLoadButton btnNext;

    @NonNull
    public final LinearLayout containerTip;

    @NonNull
    public final CustomEditText editNameView;

    @NonNull
    public final CustomEditText editPasswordView;

    @NonNull
    public final ImageView imgMode;

    @NonNull
    public final CardView loginCard;

    @NonNull
    public final RelativeLayout loginUsernameLayout;

    @NonNull
    public final BCNavigationBar nav;

    /**
     * Holds the root rather than a child, so it always refers to the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout reloginLayout;

    @NonNull
    public final TextView tvForgotPassword;

    @NonNull
    public final TextView tvTip;

    /**
     * Receives the root twice, once as rootView and once as reloginLayout.
     */
    private ReloginLayoutBinding(@NonNull RelativeLayout rootView, @NonNull BCLoadButton btnNext,
            @NonNull LinearLayout containerTip, @NonNull CustomEditText editNameView,
            @NonNull CustomEditText editPasswordView, @NonNull ImageView imgMode,
            @NonNull CardView loginCard, @NonNull RelativeLayout loginUsernameLayout,
            @NonNull BCNavigationBar nav, @NonNull RelativeLayout reloginLayout,
            @NonNull TextView tvForgotPassword, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.containerTip = containerTip;
        this.editNameView = editNameView;
        this.editPasswordView = editPasswordView;
        this.imgMode = imgMode;
        this.loginCard = loginCard;
        this.loginUsernameLayout = loginUsernameLayout;
        this.nav = nav;
        this.reloginLayout = reloginLayout;
        this.tvForgotPassword = tvForgotPassword;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReloginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens by addView after inflation, and bind runs after that. A missing ID
     * therefore throws with the root already added to parent, and a null parent with
     * attachToParent true throws at addView.
     */
    @NonNull
    public static ReloginLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.relogin_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReloginLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_next;
            // BCLoadButton, CustomEditText and BCNavigationBar come from the component library. A
            // plain view under these IDs fails the cast on assignment with ClassCastException.
            BCLoadButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.container_tip;
            LinearLayout containerTip = ViewBindings.findChildViewById(rootView, id);
            if (containerTip == null) {
                break missingId;
            }

            id = R.id.edit_name_view;
            CustomEditText editNameView = ViewBindings.findChildViewById(rootView, id);
            if (editNameView == null) {
                break missingId;
            }

            id = R.id.edit_password_view;
            CustomEditText editPasswordView = ViewBindings.findChildViewById(rootView, id);
            if (editPasswordView == null) {
                break missingId;
            }

            id = R.id.img_mode;
            ImageView imgMode = ViewBindings.findChildViewById(rootView, id);
            if (imgMode == null) {
                break missingId;
            }

            id = R.id.login_card;
            CardView loginCard = ViewBindings.findChildViewById(rootView, id);
            if (loginCard == null) {
                break missingId;
            }

            id = R.id.login_username_layout;
            RelativeLayout loginUsernameLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginUsernameLayout == null) {
                break missingId;
            }

            id = R.id.nav;
            BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
            if (nav == null) {
                break missingId;
            }

            // Taken by casting rather than by lookup, so this step never breaks out of the block.
            // A root that is not a RelativeLayout throws ClassCastException here, before the
            // remaining lookups run.
            RelativeLayout reloginLayout = (RelativeLayout) rootView;

            id = R.id.tv_forgot_password;
            TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPassword == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new ReloginLayoutBinding((RelativeLayout) rootView, btnNext, containerTip,
                    editNameView, editPasswordView, imgMode, loginCard, loginUsernameLayout, nav,
                    reloginLayout, tvForgotPassword, tvTip);
        }
        // id still holds the ID of the lookup that failed, because the reloginLayout step never
        // updates it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
