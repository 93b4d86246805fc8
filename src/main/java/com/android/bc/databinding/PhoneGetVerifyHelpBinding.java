/*
 * Binds the phone_get_verify_help tree: a LinearLayout root with a TextView under
 * help_phone_number, a LinearLayout under help_phone_number_description and a BCNavigationBar
 * under nav. inflate builds the views from the layout resource and passes the root to bind. bind
 * resolves the three ids in that order and throws, naming the first missing one, so a returned
 * binding holds all three views.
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
import com.bc.library.component.BCNavigationBar;

public final class PhoneGetVerifyHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView helpPhoneNumber;

    /**
     * Typed as LinearLayout, not TextView; bind requests it as a LinearLayout, so a view of
     * another class under help_phone_number_description would throw ClassCastException in bind.
     */
    @NonNull
    public final LinearLayout helpPhoneNumberDescription;

    @NonNull
    public final BCNavigationBar nav;

    private PhoneGetVerifyHelpBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView helpPhoneNumber,
                                      @NonNull LinearLayout helpPhoneNumberDescription,
                                      @NonNull BCNavigationBar nav) {
        this.rootView = rootView;
        this.helpPhoneNumber = helpPhoneNumber;
        this.helpPhoneNumberDescription = helpPhoneNumberDescription;
        this.nav = nav;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneGetVerifyHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root is created without container layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneGetVerifyHelpBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Parent only informs layout params; the addView below performs the attach and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.phone_get_verify_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneGetVerifyHelpBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run help_phone_number, help_phone_number_description, then nav; a break leaves
        // id on the first one that returned null, and the code after the block reports it.
        missingId: {
            id = R.id.help_phone_number;
            TextView helpPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (helpPhoneNumber == null) {
                break missingId;
            }

            id = R.id.help_phone_number_description;
            LinearLayout helpPhoneNumberDescription = ViewBindings.findChildViewById(rootView, id);
            if (helpPhoneNumberDescription == null) {
                break missingId;
            }

            id = R.id.nav;
            BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
            if (nav == null) {
                break missingId;
            }

            return new PhoneGetVerifyHelpBinding((LinearLayout) rootView, helpPhoneNumber,
                    helpPhoneNumberDescription, nav);
        }
        // Reached only through a break; getResourceName gives the readable name of the failed id
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
