/*
 * Gives typed access to qrcode_dialog_layout, whose RelativeLayout root is exposed both by getRoot
 * and as bgQrcode, and whose one child looked up by id is the ImageView containerQrcode. bind
 * casts the root first, then finds that child, throwing if it is absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class QrcodeDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The root view itself, not a child; bind takes it from the cast of the passed view, so it is
     * the same object as rootView.
     */
    @NonNull
    public final RelativeLayout bgQrcode;

    @NonNull
    public final ImageView containerQrcode;

    private QrcodeDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bgQrcode, @NonNull ImageView containerQrcode) {
        this.rootView = rootView;
        this.bgQrcode = bgQrcode;
        this.containerQrcode = containerQrcode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrcodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrcodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is this layout's root, which bind
        // casts to RelativeLayout.
        View root = inflater.inflate(R.layout.qrcode_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrcodeDialogLayoutBinding bind(@NonNull View rootView) {
        RelativeLayout bgQrcode = (RelativeLayout) rootView;

        int id;
        missingId: {
            id = R.id.container_qrcode;
            ImageView containerQrcode = ViewBindings.findChildViewById(rootView, id);
            if (containerQrcode == null) {
                break missingId;
            }

            return new QrcodeDialogLayoutBinding((RelativeLayout) rootView, bgQrcode,
                    containerQrcode);
        }
        // Reached only when container_qrcode is missing; the message carries that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
