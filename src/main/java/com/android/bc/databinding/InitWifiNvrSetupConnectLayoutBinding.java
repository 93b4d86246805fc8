/*
 * Binds init_wifi_nvr_setup_connect_layout, a ConstraintLayout page with a next button, a hint
 * image, a hint text, a step label and a step title. Both inflate overloads funnel into bind. bind
 * looks up the five children by camel-case ids in a fixed order and either returns a fully
 * populated binding or throws on the first missing view. The root is stored privately and exposed
 * through getRoot typed as ConstraintLayout.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

public final class InitWifiNvrSetupConnectLayoutBinding implements ViewBinding {
    /**
     * Unlike most bindings in this package, which use LinearLayout or RelativeLayout roots, this
     * root is a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BCLoadButton btNext;

    @NonNull
    public final ImageView ivHint;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvStep;

    @NonNull
    public final TextView tvStepTitle;

    /**
     * Only bind calls this, after checking each view for null.
     */
    private InitWifiNvrSetupConnectLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull BCLoadButton btNext, @NonNull ImageView ivHint, @NonNull TextView tvHint,
            @NonNull TextView tvStep, @NonNull TextView tvStepTitle) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.ivHint = ivHint;
        this.tvHint = tvHint;
        this.tvStep = tvStep;
        this.tvStepTitle = tvStepTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitWifiNvrSetupConnectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller gets a root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitWifiNvrSetupConnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false takes layout params from it. When attachToParent
        // is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.init_wifi_nvr_setup_connect_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitWifiNvrSetupConnectLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource ID.
        int id;
        // Ids here are camel case (btNext, ivHint, tvHint, tvStep, tvStepTitle) and are searched
        // in that order. If tvStep is missing, id holds R.id.tvStep and tvStepTitle is skipped.
        missingId: {
            id = R.id.btNext;
            BCLoadButton btNext = ViewBindings.findChildViewById(rootView, id);
            if (btNext == null) {
                break missingId;
            }

            id = R.id.ivHint;
            ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
            if (ivHint == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tvStep;
            TextView tvStep = ViewBindings.findChildViewById(rootView, id);
            if (tvStep == null) {
                break missingId;
            }

            id = R.id.tvStepTitle;
            // tvStepTitle and tvStep are distinct ids, and each TextView field is bound to exactly
            // one of them.
            TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTitle == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; another root type throws
            // ClassCastException.
            return new InitWifiNvrSetupConnectLayoutBinding((ConstraintLayout) rootView, btNext, ivHint, tvHint,
                    tvStep, tvStepTitle);
        }
        // Here id holds the first failing lookup, which is turned into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
