/*
 * Binds the dialog_ftp_test_success layout, whose root is a FrameLayout, to an ImageView and two
 * TextViews. The inflate overloads inflate it and pass the root to bind. bind finds the three
 * required children in order and throws a NullPointerException that names the first one missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DialogFtpTestSuccessBinding implements ViewBinding {
    /**
     * Root view, returned by getRoot. bind's cast requires it to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView successStateImage;

    @NonNull
    public final TextView tvSureButton;

    @NonNull
    public final TextView tvTestSuccess;

    private DialogFtpTestSuccessBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView successStateImage, @NonNull TextView tvSureButton,
            @NonNull TextView tvTestSuccess) {
        this.rootView = rootView;
        this.successStateImage = successStateImage;
        this.tvSureButton = tvSureButton;
        this.tvTestSuccess = tvTestSuccess;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFtpTestSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFtpTestSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout root. A non-null parent only
        // supplies layout params, and the addView below attaches the root only when asked.
        View root = inflater.inflate(R.layout.dialog_ftp_test_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFtpTestSuccessBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // A break leaves id set to the first ID not found. For example, if tv_sure_button is
        // missing, id equals R.id.tv_sure_button and tv_test_success is never searched.
        missingId: {
            id = R.id.success_state_image;
            ImageView successStateImage = ViewBindings.findChildViewById(rootView, id);
            if (successStateImage == null) {
                break missingId;
            }

            id = R.id.tv_sure_button;
            TextView tvSureButton = ViewBindings.findChildViewById(rootView, id);
            if (tvSureButton == null) {
                break missingId;
            }

            id = R.id.tv_test_success;
            TextView tvTestSuccess = ViewBindings.findChildViewById(rootView, id);
            if (tvTestSuccess == null) {
                break missingId;
            }

            // Runs only after all three views are found. A root that is not a FrameLayout throws a
            // ClassCastException.
            return new DialogFtpTestSuccessBinding((FrameLayout) rootView, successStateImage,
                    tvSureButton, tvTestSuccess);
        }
        // Converts the failed ID to its package:type/entry resource name, so the error names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
