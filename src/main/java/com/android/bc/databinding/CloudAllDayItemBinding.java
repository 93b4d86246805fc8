/*
 * Binds cloud_all_day_item, a CardView root holding an ImageView with ID im_rocket and a TextView
 * with ID tv_time. inflate creates the tree, and bind resolves both children by ID and throws if
 * either is absent.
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

public final class CloudAllDayItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imRocket;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the root as a CardView; bind performs that cast before calling here.
   */
  private CloudAllDayItemBinding(@NonNull CardView rootView, @NonNull ImageView imRocket,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imRocket = imRocket;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudAllDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudAllDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params unless attachToParent is true, in which case
    // parent must not be null.
    View root = inflater.inflate(R.layout.cloud_all_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudAllDayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_rocket;
      ImageView imRocket = ViewBindings.findChildViewById(rootView, id);
      if (imRocket == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws ClassCastException if the root is not a CardView.
      return new CloudAllDayItemBinding((CardView) rootView, imRocket, tvTime);
    }
    // Only the first missing ID is named: if both views are absent, the message names im_rocket,
    // because tv_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
