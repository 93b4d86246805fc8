/*
 * Collects the RelativeLayout root of activity_maps and nine required descendants: cards, image
 * views and a LottieAnimationView. Callers get an instance either from inflate, which builds the
 * tree and then calls bind, or from bind on a tree they inflated themselves. bind resolves the ids
 * one after another in declaration order and constructs the holder only after every lookup
 * succeeds, so a returned instance never has a null field. Otherwise it throws a
 * NullPointerException naming the first missing id, and later ids are left unchecked.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class ActivityMapsBinding implements ViewBinding {
  /**
   * The RelativeLayout returned by getRoot; foregroundViewContainer is a separate descendant found
   * by id, not this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout foregroundViewContainer;

  @NonNull
  public final CardView listButton;

  @NonNull
  public final ImageView listErrorImageView;

  @NonNull
  public final ImageView listImageView;

  @NonNull
  public final LottieAnimationView loadingImage;

  @NonNull
  public final ImageView locationBack;

  @NonNull
  public final CardView locationCard;

  @NonNull
  public final CardView markCurrentCard;

  @NonNull
  public final ImageView markImage;

  private ActivityMapsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout foregroundViewContainer, @NonNull CardView listButton,
      @NonNull ImageView listErrorImageView, @NonNull ImageView listImageView,
      @NonNull LottieAnimationView loadingImage, @NonNull ImageView locationBack,
      @NonNull CardView locationCard, @NonNull CardView markCurrentCard,
      @NonNull ImageView markImage) {
    this.rootView = rootView;
    this.foregroundViewContainer = foregroundViewContainer;
    this.listButton = listButton;
    this.listErrorImageView = listErrorImageView;
    this.listImageView = listImageView;
    this.loadingImage = loadingImage;
    this.locationBack = locationBack;
    this.locationCard = locationCard;
    this.markCurrentCard = markCurrentCard;
    this.markImage = markImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from that parent while
    // still returning the layout root itself.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.foreground_view_container;
      // Each lookup uses ViewBindings.findChildViewById, which walks the root's children and their
      // subtrees and skips the root.
      RelativeLayout foregroundViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (foregroundViewContainer == null) {
        break missingId;
      }

      id = R.id.list_button;
      CardView listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.list_error_image_view;
      ImageView listErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (listErrorImageView == null) {
        break missingId;
      }

      id = R.id.list_image_view;
      ImageView listImageView = ViewBindings.findChildViewById(rootView, id);
      if (listImageView == null) {
        break missingId;
      }

      id = R.id.loading_image;
      LottieAnimationView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.location_back;
      ImageView locationBack = ViewBindings.findChildViewById(rootView, id);
      if (locationBack == null) {
        break missingId;
      }

      id = R.id.location_card;
      CardView locationCard = ViewBindings.findChildViewById(rootView, id);
      if (locationCard == null) {
        break missingId;
      }

      id = R.id.mark_current_card;
      CardView markCurrentCard = ViewBindings.findChildViewById(rootView, id);
      if (markCurrentCard == null) {
        break missingId;
      }

      id = R.id.mark_image;
      ImageView markImage = ViewBindings.findChildViewById(rootView, id);
      if (markImage == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast needs a
      // RelativeLayout.
      return new ActivityMapsBinding((RelativeLayout) rootView, foregroundViewContainer, listButton,
          listErrorImageView, listImageView, loadingImage, locationBack, locationCard,
          markCurrentCard, markImage);
    }
    // Example: if list_button and mark_image are both missing, the block is left at list_button,
    // so only that name, of the form package:id/list_button, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
