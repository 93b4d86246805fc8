/*
 * Binds the doorbell_view_pager_holder layout, rooted in a CardView, to two ImageViews and a
 * TextView. inflate always routes through bind. bind finds the three ids in turn and returns the
 * binding only when all exist; otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DoorbellViewPagerHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView breathLightImage;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView textContent;

  /**
   * Private, so instances come only from bind, once all three views were found.
   */
  private DoorbellViewPagerHolderBinding(@NonNull CardView rootView,
      @NonNull ImageView breathLightImage, @NonNull ImageView guideImage,
      @NonNull TextView textContent) {
    this.rootView = rootView;
    this.breathLightImage = breathLightImage;
    this.guideImage = guideImage;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorbellViewPagerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbellViewPagerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, which bind casts to
    // CardView; a given parent only lends layout params.
    View root = inflater.inflate(R.layout.doorbell_view_pager_holder, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbellViewPagerHolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With breath_light_image present but guide_image missing, the second lookup breaks here and
    // the message names guide_image; text_content is then never checked.
    missingId: {
      id = R.id.breath_light_image;
      ImageView breathLightImage = ViewBindings.findChildViewById(rootView, id);
      if (breathLightImage == null) {
        break missingId;
      }

      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView, or it throws ClassCastException.
      return new DoorbellViewPagerHolderBinding((CardView) rootView, breathLightImage, guideImage,
          textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
