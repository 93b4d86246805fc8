/*
 * Binds the pair_chime_layout tree, whose ConstraintLayout root is exposed both through getRoot
 * and as fragmentContainer. It also holds eight required children found by id: two
 * LottieAnimationViews, a navigation bar, an ImageView and four TextViews. inflate creates the
 * tree from the layout resource and passes the root to bind; bind can also be called directly on
 * an existing tree. bind looks up the eight ids in order and throws on the first one missing, so a
 * returned binding holds no null views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class PairChimeLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView. No id lookup exists for this field, so it can never
     * be the one reported missing.
     */
    @NonNull
    public final ConstraintLayout fragmentContainer;

    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final LottieAnimationView lottieHoldPress;

    @NonNull
    public final BCNavigationBar navigationBar;

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final ImageView pairChimeImage;

    @NonNull
    public final TextView stepDescription;

    @NonNull
    public final TextView stepNumber;

    @NonNull
    public final TextView stepTitle;

    private PairChimeLayoutBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout fragmentContainer,
                                   @NonNull LottieAnimationView loading,
                                   @NonNull LottieAnimationView lottieHoldPress,
                                   @NonNull BCNavigationBar navigationBar,
                                   @NonNull TextView nextButton,
                                   @NonNull ImageView pairChimeImage,
                                   @NonNull TextView stepDescription, @NonNull TextView stepNumber,
                                   @NonNull TextView stepTitle) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.loading = loading;
        this.lottieHoldPress = lottieHoldPress;
        this.navigationBar = navigationBar;
        this.nextButton = nextButton;
        this.pairChimeImage = pairChimeImage;
        this.stepDescription = stepDescription;
        this.stepNumber = stepNumber;
        this.stepTitle = stepTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PairChimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root's layout_ attributes get no container-specific
        // params, and the caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PairChimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false and handled by addView below, which requires a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.pair_chime_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PairChimeLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself serves as the fragment container
            final ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;
            // The root cast above runs before the first lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException before any id is checked.
            id = R.id.loading;
            LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // The id constant here is R.id.lottieHoldPress as written, unlike the snake_case ids
            // around it; renaming the id in the layout means changing this reference too.
            id = R.id.lottieHoldPress;
            LottieAnimationView lottieHoldPress = ViewBindings.findChildViewById(rootView, id);
            if (lottieHoldPress == null) {
                break missingId;
            }

            id = R.id.navigation_bar;
            BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.next_button;
            TextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.pair_chime_image;
            ImageView pairChimeImage = ViewBindings.findChildViewById(rootView, id);
            if (pairChimeImage == null) {
                break missingId;
            }

            id = R.id.step_description;
            TextView stepDescription = ViewBindings.findChildViewById(rootView, id);
            if (stepDescription == null) {
                break missingId;
            }

            id = R.id.step_number;
            TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
            if (stepNumber == null) {
                break missingId;
            }

            id = R.id.step_title;
            TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
            if (stepTitle == null) {
                break missingId;
            }

            // Casts the root again; both casts refer to the same object, so getRoot() and
            // fragmentContainer return the identical view.
            return new PairChimeLayoutBinding((ConstraintLayout) rootView, fragmentContainer,
                    loading, lottieHoldPress, navigationBar, nextButton, pairChimeImage,
                    stepDescription, stepNumber, stepTitle);
        }
        // Only reached by a break; id names the first of the eight lookups that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
