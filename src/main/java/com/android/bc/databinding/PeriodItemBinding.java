/*
 * Binds the period_item tree: a LinearLayout root with two nested LinearLayouts, an ImageView and
 * two TextViews under the ids tv_period_from and tv_period_to, all required. inflate builds the
 * tree from the layout resource and delegates to bind; bind can also wrap an existing tree. bind
 * looks up the five ids in order and either builds the binding or throws naming the first missing
 * id, so no public field of a returned object is null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PeriodItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final ImageView rightImageButton;

    @NonNull
    public final TextView tvPeriodFrom;

    @NonNull
    public final TextView tvPeriodTo;

    /**
     * Two parameters are LinearLayouts and two are TextViews, so a swapped argument in bind would
     * compile; bind passes llLeft before llRight and tvPeriodFrom before tvPeriodTo to match this
     * order.
     */
    private PeriodItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLeft,
                              @NonNull LinearLayout llRight, @NonNull ImageView rightImageButton,
                              @NonNull TextView tvPeriodFrom, @NonNull TextView tvPeriodTo) {
        this.rootView = rootView;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.rightImageButton = rightImageButton;
        this.tvPeriodFrom = tvPeriodFrom;
        this.tvPeriodTo = tvPeriodTo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the caller owns placing getRoot() into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PeriodItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attach is false here and done separately by addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.period_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PeriodItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every search, so after a break it holds the failed lookup; for a
        // layout missing only right_image_button, ll_left and ll_right succeed and the exception
        // names right_image_button.
        missingId: {
            id = R.id.ll_left;
            LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLeft == null) {
                break missingId;
            }

            id = R.id.ll_right;
            LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.right_image_button;
            ImageView rightImageButton = ViewBindings.findChildViewById(rootView, id);
            if (rightImageButton == null) {
                break missingId;
            }

            id = R.id.tv_period_from;
            TextView tvPeriodFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodFrom == null) {
                break missingId;
            }

            id = R.id.tv_period_to;
            TextView tvPeriodTo = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodTo == null) {
                break missingId;
            }

            // The root cast comes last, after all five lookups, so a root that is not a
            // LinearLayout throws ClassCastException instead of the missing-id message.
            return new PeriodItemBinding((LinearLayout) rootView, llLeft, llRight,
                    rightImageButton, tvPeriodFrom, tvPeriodTo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
