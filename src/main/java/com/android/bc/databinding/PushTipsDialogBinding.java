/*
 * Gives typed access to push_tips_dialog: a ConstraintLayout root with a Lottie animation view and
 * two TextViews, tvPushCancel and tvPushSettings. Either inflate overload builds the tree and
 * calls bind. bind looks up the three children in order and throws on the first it cannot find,
 * before it casts the root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class PushTipsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library; bind fails with ClassCastException if the view
   * under lottie_ring is of another class.
   */
  @NonNull
  public final LottieAnimationView lottieRing;

  @NonNull
  public final TextView tvPushCancel;

  @NonNull
  public final TextView tvPushSettings;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private PushTipsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieRing, @NonNull TextView tvPushCancel,
      @NonNull TextView tvPushSettings) {
    this.rootView = rootView;
    this.lottieRing = lottieRing;
    this.tvPushCancel = tvPushCancel;
    this.tvPushSettings = tvPushSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching is left to the next step so
    // inflate returns the ConstraintLayout root.
    View root = inflater.inflate(R.layout.push_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks here with id naming that view. The return at the end of the
    // block means the throw runs only after such a break.
    missingId: {
      id = R.id.lottie_ring;
      LottieAnimationView lottieRing = ViewBindings.findChildViewById(rootView, id);
      if (lottieRing == null) {
        break missingId;
      }

      id = R.id.tv_push_cancel;
      TextView tvPushCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPushCancel == null) {
        break missingId;
      }

      id = R.id.tv_push_settings;
      TextView tvPushSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvPushSettings == null) {
        break missingId;
      }

      return new PushTipsDialogBinding((ConstraintLayout) rootView, lottieRing, tvPushCancel,
          tvPushSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
