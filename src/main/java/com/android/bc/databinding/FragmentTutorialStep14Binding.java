/*
 * Binds the fragment_tutorial_step_14 layout: a loading button, a LottieAnimationView and a
 * content LinearLayout under a ConstraintLayout root. The inflate overloads build the tree and
 * call bind with its root. bind resolves each child id in order and returns a filled instance only
 * when all three exist. Otherwise it throws an exception naming the first missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bralerex.design.component.button.BCLoadingButton;

public final class FragmentTutorialStep14Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton bcBtn;

  @NonNull
  public final LottieAnimationView ivImage;

  @NonNull
  public final LinearLayout llContentText;

  private FragmentTutorialStep14Binding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton bcBtn, @NonNull LottieAnimationView ivImage,
      @NonNull LinearLayout llContentText) {
    this.rootView = rootView;
    this.bcBtn = bcBtn;
    this.ivImage = ivImage;
    this.llContentText = llContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialStep14Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialStep14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root. Attaching is handled
    // afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_tutorial_step_14, parent, false);
    // parent cannot be null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialStep14Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The id variable tracks the current lookup. For example, if iv_image is missing, the block
    // breaks with id equal to R.id.iv_image and ll_content_text is not searched.
    missingId: {
      id = R.id.bcBtn;
      BCLoadingButton bcBtn = ViewBindings.findChildViewById(rootView, id);
      if (bcBtn == null) {
        break missingId;
      }

      id = R.id.iv_image;
      LottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_content_text;
      LinearLayout llContentText = ViewBindings.findChildViewById(rootView, id);
      if (llContentText == null) {
        break missingId;
      }

      // Casts the root, which throws ClassCastException unless it is a ConstraintLayout.
      return new FragmentTutorialStep14Binding((ConstraintLayout) rootView, bcBtn, ivImage,
          llContentText);
    }
    // Reached only after a failed lookup; the message carries the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
