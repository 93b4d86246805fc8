/*
 * Binds the product_register_banner_1 layout, whose root LinearLayout is also exposed as
 * llContent, plus two child text views found by id. inflate builds the layout and passes its root
 * to bind, which throws a NullPointerException naming the first missing id.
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

public final class ProductRegisterBanner1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root view to both this field and rootView.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvFx;

  @NonNull
  public final TextView tvWar;

  private ProductRegisterBanner1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvFx, @NonNull TextView tvWar) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvFx = tvFx;
    this.tvWar = tvWar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRegisterBanner1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRegisterBanner1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.product_register_banner_1, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRegisterBanner1Binding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root itself serves as llContent, so it needs no lookup and cannot be missing; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout llContent = (LinearLayout) rootView;

      // tv_fx is checked before tv_war, so if both are absent only tv_fx appears in the message.
      id = R.id.tv_fx;
      TextView tvFx = ViewBindings.findChildViewById(rootView, id);
      if (tvFx == null) {
        break missingId;
      }

      id = R.id.tv_war;
      TextView tvWar = ViewBindings.findChildViewById(rootView, id);
      if (tvWar == null) {
        break missingId;
      }

      return new ProductRegisterBanner1Binding((LinearLayout) rootView, llContent, tvFx, tvWar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
