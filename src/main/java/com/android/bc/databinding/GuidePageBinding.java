/*
 * Wraps the guide_page layout so callers get its button, indicator, image and text views as typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind. bind checks each
 * required child by id in a fixed order, then either builds an instance or throws naming the first
 * id it could not find. The constructor is private, so every binding comes from bind with all
 * views resolved.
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
import com.android.bc.component.CircleIndicate;
import com.bc.library.component.BCLoadButton;

public final class GuidePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCLoadButton btn;

  @NonNull
  public final CircleIndicate channelIndicate;

  @NonNull
  public final LinearLayout frContain;

  @NonNull
  public final ImageView im;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private GuidePageBinding(@NonNull LinearLayout rootView, @NonNull BCLoadButton btn,
      @NonNull CircleIndicate channelIndicate, @NonNull LinearLayout frContain,
      @NonNull ImageView im, @NonNull LinearLayout llMain, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.channelIndicate = channelIndicate;
    this.frContain = frContain;
    this.im = im;
    this.llMain = llMain;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the inflated view, not the parent; a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.guide_page, parent, false);
    if (attachToParent) {
      // Passing a null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn;
      BCLoadButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.channel_indicate;
      CircleIndicate channelIndicate = ViewBindings.findChildViewById(rootView, id);
      if (channelIndicate == null) {
        break missingId;
      }

      // No lookup is made here because frContain is the root itself, so frContain and getRoot
      // return the same view. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout frContain = (LinearLayout) rootView;

      id = R.id.im;
      ImageView im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GuidePageBinding((LinearLayout) rootView, btn, channelIndicate, frContain, im,
          llMain, tvMsg, tvTitle);
    }
    // The id left by the last assignment becomes a resource name of the form package:id/entry, for
    // example ending in id/im when the image view is the first lookup to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
