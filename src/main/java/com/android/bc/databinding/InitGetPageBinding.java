/*
 * Exposes six required child views of the init_get_page layout, with a RelativeLayout root, as
 * final typed fields. inflate creates the tree and calls bind. bind finds each ID in a fixed order
 * and either builds the binding or throws, naming the first ID it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class InitGetPageBinding implements ViewBinding {
  /**
   * Available only through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a TextView, so any TextView subclass under this ID satisfies the lookup; retryBtn
   * below requires a Button.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final ImageView stateImg;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; only bind constructs, after each view has been found non-null.
   */
  private InitGetPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull ProgressBar progressBar, @NonNull Button retryBtn, @NonNull ImageView stateImg,
      @NonNull TextView stateTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.progressBar = progressBar;
    this.retryBtn = retryBtn;
    this.stateImg = stateImg;
    this.stateTv = stateTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, giving a detached root.
   */
  @NonNull
  public static InitGetPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitGetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; any attaching is done by hand below, and the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.init_get_page, parent, false);
    // With this flag true, parent must be non-null or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a RelativeLayout, or the final cast throws ClassCastException once every
   * lookup has passed.
   */
  @NonNull
  public static InitGetPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // If cancel_btn and progress_bar are found but retry_btn is not, id stays at retry_btn and the
    // last three lookups are skipped.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.state_img;
      ImageView stateImg = ViewBindings.findChildViewById(rootView, id);
      if (stateImg == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new InitGetPageBinding((RelativeLayout) rootView, cancelBtn, progressBar, retryBtn,
          stateImg, stateTv, titleTv);
    }
    // Turns the ID left by the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the readable name instead of returning a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
