/*
 * Binds the live_menu_load_state_layout views to typed fields. These are a failure image, a Lottie
 * animation view, a state label and a retry label, all under a LinearLayout root. The root is also
 * exposed as llContainer. The inflate overloads inflate the layout and delegate to bind. bind
 * casts the root first, then looks up the four children in order, and either returns the holder or
 * throws with the first missing ID.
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class LiveMenuLoadStateLayoutBinding implements ViewBinding {
  /**
   * The same object as llContainer, since both are filled from the one root given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root rather than a child, so it is never looked up and can never be reported
   * missing.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ImageView loadFailedImg;

  @NonNull
  public final LottieAnimationView loadImg;

  @NonNull
  public final TextView loadStateText;

  @NonNull
  public final TextView tvRetry;

  private LiveMenuLoadStateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull ImageView loadFailedImg,
      @NonNull LottieAnimationView loadImg, @NonNull TextView loadStateText,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.loadFailedImg = loadFailedImg;
    this.loadImg = loadImg;
    this.loadStateText = loadStateText;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMenuLoadStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMenuLoadStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params only. The addView call
    // below attaches the root when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.live_menu_load_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMenuLoadStateLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before id is first assigned, and it cannot break, so the read of id after
      // the block is always preceded by a later assignment. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.load_failed_img;
      ImageView loadFailedImg = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedImg == null) {
        break missingId;
      }

      id = R.id.load_img;
      // Typed as LottieAnimationView. A view with the load_img ID of another class fails with
      // ClassCastException, not the missing-view error.
      LottieAnimationView loadImg = ViewBindings.findChildViewById(rootView, id);
      if (loadImg == null) {
        break missingId;
      }

      id = R.id.load_state_text;
      TextView loadStateText = ViewBindings.findChildViewById(rootView, id);
      if (loadStateText == null) {
        break missingId;
      }

      // tv_retry is checked last, so it is reported only when the image, animation and label views
      // were all found.
      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new LiveMenuLoadStateLayoutBinding((LinearLayout) rootView, llContainer, loadFailedImg,
          loadImg, loadStateText, tvRetry);
    }
    // Reached only through a break. It names, by resource name, the first of load_failed_img,
    // load_img, load_state_text and tv_retry that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
