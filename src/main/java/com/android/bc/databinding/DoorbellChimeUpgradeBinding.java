/*
 * Binds the doorbell_chime_upgrade layout, a ConstraintLayout root, to seven typed fields. These
 * are an inner ConstraintLayout, a logo ImageView, a LottieAnimationView, a BCNavigationBar, a
 * MaterialButton and two hint TextViews. Both inflate overloads end in bind, which looks up each
 * id in order. bind builds the binding only if all seven are present; otherwise it throws a
 * NullPointerException naming the first absent id. The binding holds view references only and
 * keeps no other state.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.google.android.material.button.MaterialButton;

public final class DoorbellChimeUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final MaterialButton toggle;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  /**
   * Private; bind is its only caller, so every field it sets is a view that was actually found.
   */
  private DoorbellChimeUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivLogo,
      @NonNull LottieAnimationView lottie, @NonNull BCNavigationBar nav,
      @NonNull MaterialButton toggle, @NonNull TextView tvHint1, @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.content = content;
    this.ivLogo = ivLogo;
    this.lottie = lottie;
    this.nav = nav;
    this.toggle = toggle;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorbellChimeUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params apply to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbellChimeUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachment is done below, so bind still
    // receives the layout root.
    View root = inflater.inflate(R.layout.doorbell_chime_upgrade, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbellChimeUpgradeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup jumps past the return to the throw, with id left at that view. For example, a
    // missing toggle after content, iv_logo, lottie and nav were found reports toggle, and the
    // hint ids are never checked.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lottie;
      // Assigning to LottieAnimationView checks the found view's class, so a different view type
      // under this id throws ClassCastException instead of reaching the null check.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialButton toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new DoorbellChimeUpgradeBinding((ConstraintLayout) rootView, content, ivLogo, lottie,
          nav, toggle, tvHint1, tvHint2);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
