/*
 * Binds the landscape_expansion_dialog_layout layout: a LinearLayout root with six
 * ConstraintLayout containers, fifteen ImageViews and two TextViews, all required. The inflate
 * overloads create the view tree and pass it to bind. bind searches for the 23 children one by one
 * and builds the binding only when every search succeeds. The private constructor is reached from
 * bind alone, so every public field of an instance is non-null. Each child is looked up separately
 * from the root, so how they nest inside one another is never checked.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class LandscapeExpansionDialogLayoutBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot with its LinearLayout type; every other field is a
     * descendant found in bind.
     */
    private final LinearLayout rootView;

    /**
     * Fields are declared in the alphabetical order of their layout ids. This is also the order
     * bind searches them in and the order of the constructor parameters.
     */
    public final ImageView cylindricalImage;

    /**
     * Several ids come as an image and selected image pair. Each member of a pair is a separate
     * required lookup, so both must be present.
     */
    public final ImageView cylindricalSelectedImage;

    public final ImageView dual180Image;

    public final ImageView dual180SelectedImage;

    /**
     * The six ConstraintLayout fields are looked up by id just like the image views, so nothing
     * here ties an ImageView to the container it sits in.
     */
    public final ConstraintLayout expansion180Layout;

    public final ImageView expansion360Image;

    public final ConstraintLayout expansion360Layout;

    public final ImageView expansion360SelectedImage;

    public final ConstraintLayout expansionCylindricalLayout;

    public final ConstraintLayout expansionFishEyeLayout;

    public final ConstraintLayout expansionHemisphericLayout;

    public final ConstraintLayout expansionQuadLayout;

    public final ImageView fishEyeImage;

    public final ImageView fishEyeSelectedImage;

    public final ImageView hangingImage;

    public final ImageView hemisphericImage;

    public final ImageView hemisphericSelectedImage;

    public final ImageView liftingImage;

    /**
     * liftingText and title are the only TextView fields. A view of another class under either id
     * fails with ClassCastException at its assignment in bind.
     */
    public final TextView liftingText;

    public final ImageView quadImage;

    public final ImageView quadSelectedImage;

    public final ImageView standingImage;

    public final TextView title;

    /**
     * Private, and reached only from bind after all 23 lookups returned non-null views. Argument
     * order must match the field order: most parameters share a type with their neighbours, so
     * swapping two would still compile.
     */
    private LandscapeExpansionDialogLayoutBinding(LinearLayout rootView,
            ImageView cylindricalImage, ImageView cylindricalSelectedImage,
            ImageView dual180Image, ImageView dual180SelectedImage,
            ConstraintLayout expansion180Layout, ImageView expansion360Image,
            ConstraintLayout expansion360Layout, ImageView expansion360SelectedImage,
            ConstraintLayout expansionCylindricalLayout, ConstraintLayout expansionFishEyeLayout,
            ConstraintLayout expansionHemisphericLayout, ConstraintLayout expansionQuadLayout,
            ImageView fishEyeImage, ImageView fishEyeSelectedImage, ImageView hangingImage,
            ImageView hemisphericImage, ImageView hemisphericSelectedImage, ImageView liftingImage,
            TextView liftingText, ImageView quadImage, ImageView quadSelectedImage,
            ImageView standingImage, TextView title) {
        this.rootView = rootView;

        this.cylindricalImage = cylindricalImage;

        this.cylindricalSelectedImage = cylindricalSelectedImage;

        this.dual180Image = dual180Image;

        this.dual180SelectedImage = dual180SelectedImage;

        this.expansion180Layout = expansion180Layout;

        this.expansion360Image = expansion360Image;

        this.expansion360Layout = expansion360Layout;

        this.expansion360SelectedImage = expansion360SelectedImage;

        this.expansionCylindricalLayout = expansionCylindricalLayout;

        this.expansionFishEyeLayout = expansionFishEyeLayout;

        this.expansionHemisphericLayout = expansionHemisphericLayout;

        this.expansionQuadLayout = expansionQuadLayout;

        this.fishEyeImage = fishEyeImage;

        this.fishEyeSelectedImage = fishEyeSelectedImage;

        this.hangingImage = hangingImage;

        this.hemisphericImage = hemisphericImage;

        this.hemisphericSelectedImage = hemisphericSelectedImage;

        this.liftingImage = liftingImage;

        this.liftingText = liftingText;

        this.quadImage = quadImage;

        this.quadSelectedImage = quadSelectedImage;

        this.standingImage = standingImage;

        this.title = title;
    }

    /**
     * Inflates detached with no parent, so layout params the layout's root declares for a parent
     * are not applied. Same as inflate(inflater, null, false).
     */
    public static LandscapeExpansionDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LandscapeExpansionDialogLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; a given parent is still used to build the root's
        // layout params. addView below does the attaching, so parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.landscape_expansion_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Twenty-three nested checks, one per child, in field order. Each step writes id before
     * searching, so when a search returns null, control drops past all remaining checks with id
     * naming that view. Example: if fish_eye_image is missing, the twelve earlier lookups succeed,
     * the rest are skipped, and the message names fish_eye_image.
     */
    public static LandscapeExpansionDialogLayoutBinding bind(View rootView) {
        int id;

        id = R.id.cylindrical_image;
        ImageView cylindricalImage = ViewBindings.findChildViewById(rootView, id);
        // A null here means the layout lacks cylindrical_image. Since this is the first lookup,
        // the error then names it even if every other view is missing too.
        if (cylindricalImage != null) {

            id = R.id.cylindrical_selected_image;
            ImageView cylindricalSelectedImage = ViewBindings.findChildViewById(rootView, id);
            if (cylindricalSelectedImage != null) {

                id = R.id.dual_180_image;
                ImageView dual180Image = ViewBindings.findChildViewById(rootView, id);
                if (dual180Image != null) {

                    id = R.id.dual_180_selected_image;
                    ImageView dual180SelectedImage = ViewBindings.findChildViewById(rootView, id);
                    if (dual180SelectedImage != null) {

                        id = R.id.expansion_180_layout;
                        // Containers are searched as ConstraintLayout. An element of another class
                        // carrying this id throws ClassCastException at this assignment rather
                        // than reaching the missing-view error.
                        ConstraintLayout expansion180Layout = ViewBindings.findChildViewById(rootView, id);
                        if (expansion180Layout != null) {

                            id = R.id.expansion_360_image;
                            ImageView expansion360Image = ViewBindings.findChildViewById(rootView, id);
                            if (expansion360Image != null) {

                                id = R.id.expansion_360_layout;
                                ConstraintLayout expansion360Layout = ViewBindings.findChildViewById(rootView, id);
                                if (expansion360Layout != null) {

                                    id = R.id.expansion_360_selected_image;
                                    // expansion_360_selected_image is searched after
                                    // expansion_360_layout because ids sort alphabetically, so a
                                    // layout missing both reports the layout.
                                    ImageView expansion360SelectedImage = ViewBindings.findChildViewById(rootView, id);
                                    if (expansion360SelectedImage != null) {

                                        id = R.id.expansion_cylindrical_layout;
                                        ConstraintLayout expansionCylindricalLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (expansionCylindricalLayout != null) {

                                            id = R.id.expansion_fish_eye_layout;
                                            ConstraintLayout expansionFishEyeLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (expansionFishEyeLayout != null) {

                                                id = R.id.expansion_hemispheric_layout;
                                                ConstraintLayout expansionHemisphericLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (expansionHemisphericLayout != null) {

                                                    id = R.id.expansion_quad_layout;
                                                    ConstraintLayout expansionQuadLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (expansionQuadLayout != null) {

                                                        id = R.id.fish_eye_image;
                                                        ImageView fishEyeImage = ViewBindings.findChildViewById(rootView, id);
                                                        if (fishEyeImage != null) {

                                                            id = R.id.fish_eye_selected_image;
                                                            ImageView fishEyeSelectedImage = ViewBindings.findChildViewById(rootView, id);
                                                            if (fishEyeSelectedImage != null) {

                                                                // Unlike most image ids here, hanging_image,
                                                                // lifting_image and standing_image have no
                                                                // selected-image partner, but they are required all
                                                                // the same.
                                                                id = R.id.hanging_image;
                                                                ImageView hangingImage = ViewBindings.findChildViewById(rootView, id);
                                                                if (hangingImage != null) {

                                                                    id = R.id.hemispheric_image;
                                                                    ImageView hemisphericImage = ViewBindings.findChildViewById(rootView, id);
                                                                    if (hemisphericImage != null) {

                                                                        id = R.id.hemispheric_selected_image;
                                                                        ImageView hemisphericSelectedImage = ViewBindings.findChildViewById(rootView, id);
                                                                        if (hemisphericSelectedImage != null) {

                                                                            id = R.id.lifting_image;
                                                                            ImageView liftingImage = ViewBindings.findChildViewById(rootView, id);
                                                                            if (liftingImage != null) {

                                                                                // lifting_text is searched between lifting_image and
                                                                                // quad_image because of alphabetical order, not its
                                                                                // position in the layout.
                                                                                id = R.id.lifting_text;
                                                                                TextView liftingText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (liftingText != null) {

                                                                                    id = R.id.quad_image;
                                                                                    ImageView quadImage = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (quadImage != null) {

                                                                                        id = R.id.quad_selected_image;
                                                                                        ImageView quadSelectedImage = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (quadSelectedImage != null) {

                                                                                            id = R.id.standing_image;
                                                                                            ImageView standingImage = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (standingImage != null) {

                                                                                                // title is the last lookup, so when it alone is
                                                                                                // missing, every other view was found and the
                                                                                                // message names title.
                                                                                                id = R.id.title;
                                                                                                TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (title != null) {
                                                                                                    // The cast of rootView happens only after all
                                                                                                    // children were found. A root that is not a
                                                                                                    // LinearLayout then throws ClassCastException
                                                                                                    // instead of the missing-view NullPointerException.
                                                                                                    return new LandscapeExpansionDialogLayoutBinding((LinearLayout) rootView,
                                                                                                            cylindricalImage, cylindricalSelectedImage, dual180Image,
                                                                                                            dual180SelectedImage, expansion180Layout, expansion360Image,
                                                                                                            expansion360Layout, expansion360SelectedImage, expansionCylindricalLayout,
                                                                                                            expansionFishEyeLayout, expansionHemisphericLayout, expansionQuadLayout, fishEyeImage,
                                                                                                            fishEyeSelectedImage, hangingImage, hemisphericImage, hemisphericSelectedImage,
                                                                                                            liftingImage, liftingText, quadImage, quadSelectedImage, standingImage, title);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested checks. getResourceName converts the numeric
        // id into its full resource name, so the message identifies the view by its layout id
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Covariant override: callers get the LinearLayout type without casting the View that
     * ViewBinding declares.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
