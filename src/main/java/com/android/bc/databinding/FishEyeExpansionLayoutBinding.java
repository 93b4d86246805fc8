/*
 * Looks up the 24 required child views of one inflated layout once and keeps them in public final
 * fields, so callers can reach each image, text and container without searching again. Both
 * inflate overloads inflate the layout resource, optionally attach it, and pass the root to bind.
 * bind resolves each child by id in a fixed order and only then calls the private constructor. If
 * a lookup fails, bind throws instead of returning a partly filled object, so every child field of
 * a built instance refers to a found view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * This class is the binding class of fish_eye_expansion_layout.xml.
 */
public final class FishEyeExpansionLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind fills it by casting the view it was given, so
   * it is that same object and not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public child field below, this is set once from a bind lookup that must already
   * have returned non-null, so it cannot be null once the object exists.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView cylindricalImage;

  @NonNull
  public final ImageView cylindricalSelectedImage;

  @NonNull
  public final ImageView dual180Image;

  @NonNull
  public final ImageView dual180SelectedImage;

  /**
   * One of six ConstraintLayout containers; the other children are sixteen ImageViews and two
   * TextViews, liftingText and title.
   */
  @NonNull
  public final ConstraintLayout expansion180Layout;

  @NonNull
  public final ImageView expansion360Image;

  @NonNull
  public final ConstraintLayout expansion360Layout;

  @NonNull
  public final ImageView expansion360SelectedImage;

  @NonNull
  public final ConstraintLayout expansionCylindricalLayout;

  @NonNull
  public final ConstraintLayout expansionFishEyeLayout;

  @NonNull
  public final ConstraintLayout expansionHemisphericLayout;

  @NonNull
  public final ConstraintLayout expansionQuadLayout;

  @NonNull
  public final ImageView fishEyeImage;

  @NonNull
  public final ImageView fishEyeSelectedImage;

  @NonNull
  public final ImageView hangingImage;

  @NonNull
  public final ImageView hemisphericImage;

  @NonNull
  public final ImageView hemisphericSelectedImage;

  @NonNull
  public final ImageView liftingImage;

  @NonNull
  public final TextView liftingText;

  @NonNull
  public final ImageView quadImage;

  @NonNull
  public final ImageView quadSelectedImage;

  @NonNull
  public final ImageView standingImage;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, after all lookups have succeeded; it stores
   * references and checks nothing itself.
   */
  private FishEyeExpansionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView cylindricalImage,
      @NonNull ImageView cylindricalSelectedImage, @NonNull ImageView dual180Image,
      @NonNull ImageView dual180SelectedImage, @NonNull ConstraintLayout expansion180Layout,
      @NonNull ImageView expansion360Image, @NonNull ConstraintLayout expansion360Layout,
      @NonNull ImageView expansion360SelectedImage,
      @NonNull ConstraintLayout expansionCylindricalLayout,
      @NonNull ConstraintLayout expansionFishEyeLayout,
      @NonNull ConstraintLayout expansionHemisphericLayout,
      @NonNull ConstraintLayout expansionQuadLayout, @NonNull ImageView fishEyeImage,
      @NonNull ImageView fishEyeSelectedImage, @NonNull ImageView hangingImage,
      @NonNull ImageView hemisphericImage, @NonNull ImageView hemisphericSelectedImage,
      @NonNull ImageView liftingImage, @NonNull TextView liftingText, @NonNull ImageView quadImage,
      @NonNull ImageView quadSelectedImage, @NonNull ImageView standingImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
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
   * Implements ViewBinding by returning the top of the bound tree, which is not one of the
   * looked-up children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own XML layout params are not resolved against any
   * container and the view stays detached until the caller adds it.
   */
  @NonNull
  public static FishEyeExpansionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FishEyeExpansionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the parent but never asks the inflater to attach, so the parent only supplies layout
    // params and the returned view is the layout root, not the parent it would otherwise return.
    View root = inflater.inflate(R.layout.fish_eye_expansion_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after attaching, but bind searches only below root, so the lookups find the
    // same views either way.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains all 24 ids, or this throws; it can also wrap a
   * tree that inflate did not create.
   */
  @NonNull
  public static FishEyeExpansionLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it still names the missing view for
    // the error message.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the return, and falls to the
    // error path; the search stops at the first missing id, and later ids are not checked.
    missingId: {
      // Lookups follow field-name order, so if both close_button and title were missing, the
      // message would name close_button.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cylindrical_image;
      ImageView cylindricalImage = ViewBindings.findChildViewById(rootView, id);
      if (cylindricalImage == null) {
        break missingId;
      }

      id = R.id.cylindrical_selected_image;
      ImageView cylindricalSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (cylindricalSelectedImage == null) {
        break missingId;
      }

      id = R.id.dual_180_image;
      ImageView dual180Image = ViewBindings.findChildViewById(rootView, id);
      if (dual180Image == null) {
        break missingId;
      }

      id = R.id.dual_180_selected_image;
      ImageView dual180SelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (dual180SelectedImage == null) {
        break missingId;
      }

      id = R.id.expansion_180_layout;
      // findChildViewById is generic, so its result is cast to the variable's type here; a view of
      // another class under this id throws ClassCastException instead of the missing-view error.
      ConstraintLayout expansion180Layout = ViewBindings.findChildViewById(rootView, id);
      if (expansion180Layout == null) {
        break missingId;
      }

      id = R.id.expansion_360_image;
      ImageView expansion360Image = ViewBindings.findChildViewById(rootView, id);
      if (expansion360Image == null) {
        break missingId;
      }

      id = R.id.expansion_360_layout;
      ConstraintLayout expansion360Layout = ViewBindings.findChildViewById(rootView, id);
      if (expansion360Layout == null) {
        break missingId;
      }

      id = R.id.expansion_360_selected_image;
      ImageView expansion360SelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (expansion360SelectedImage == null) {
        break missingId;
      }

      id = R.id.expansion_cylindrical_layout;
      ConstraintLayout expansionCylindricalLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionCylindricalLayout == null) {
        break missingId;
      }

      id = R.id.expansion_fish_eye_layout;
      ConstraintLayout expansionFishEyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionFishEyeLayout == null) {
        break missingId;
      }

      id = R.id.expansion_hemispheric_layout;
      ConstraintLayout expansionHemisphericLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionHemisphericLayout == null) {
        break missingId;
      }

      id = R.id.expansion_quad_layout;
      ConstraintLayout expansionQuadLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionQuadLayout == null) {
        break missingId;
      }

      id = R.id.fish_eye_image;
      ImageView fishEyeImage = ViewBindings.findChildViewById(rootView, id);
      if (fishEyeImage == null) {
        break missingId;
      }

      id = R.id.fish_eye_selected_image;
      ImageView fishEyeSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (fishEyeSelectedImage == null) {
        break missingId;
      }

      id = R.id.hanging_image;
      ImageView hangingImage = ViewBindings.findChildViewById(rootView, id);
      if (hangingImage == null) {
        break missingId;
      }

      id = R.id.hemispheric_image;
      ImageView hemisphericImage = ViewBindings.findChildViewById(rootView, id);
      if (hemisphericImage == null) {
        break missingId;
      }

      id = R.id.hemispheric_selected_image;
      ImageView hemisphericSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (hemisphericSelectedImage == null) {
        break missingId;
      }

      id = R.id.lifting_image;
      ImageView liftingImage = ViewBindings.findChildViewById(rootView, id);
      if (liftingImage == null) {
        break missingId;
      }

      id = R.id.lifting_text;
      TextView liftingText = ViewBindings.findChildViewById(rootView, id);
      if (liftingText == null) {
        break missingId;
      }

      id = R.id.quad_image;
      ImageView quadImage = ViewBindings.findChildViewById(rootView, id);
      if (quadImage == null) {
        break missingId;
      }

      id = R.id.quad_selected_image;
      ImageView quadSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (quadSelectedImage == null) {
        break missingId;
      }

      id = R.id.standing_image;
      ImageView standingImage = ViewBindings.findChildViewById(rootView, id);
      if (standingImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null; the root cast happens here, so a root
      // that is not a LinearLayout fails here even when every id is present.
      return new FishEyeExpansionLayoutBinding((LinearLayout) rootView, closeButton,
          cylindricalImage, cylindricalSelectedImage, dual180Image, dual180SelectedImage,
          expansion180Layout, expansion360Image, expansion360Layout, expansion360SelectedImage,
          expansionCylindricalLayout, expansionFishEyeLayout, expansionHemisphericLayout,
          expansionQuadLayout, fishEyeImage, fishEyeSelectedImage, hangingImage, hemisphericImage,
          hemisphericSelectedImage, liftingImage, liftingText, quadImage, quadSelectedImage,
          standingImage, title);
    }
    // Turns the numeric id into its full resource name (package, type and entry), which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required id fails at bind time, not later on the first use of a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
