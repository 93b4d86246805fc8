/*
 * Binds the views of the chime connection finish layout: a button, a CardView, an image, a
 * navigation bar and a title. inflate creates the layout, and bind collects the five views by ID,
 * throwing NullPointerException on the first absent one. Otherwise the private constructor stores
 * them with the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;

public final class FragmentConnectChimeFinishBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so a layout with a different
   * root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btFinish;

  @NonNull
  public final CardView cardInstallChime;

  @NonNull
  public final ImageView ivInstallChime;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvChimeInstallTitle;

  /**
   * Reached only from bind, after every view was found.
   */
  private FragmentConnectChimeFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btFinish, @NonNull CardView cardInstallChime,
      @NonNull ImageView ivInstallChime, @NonNull BCNavigationBar navBar,
      @NonNull TextView tvChimeInstallTitle) {
    this.rootView = rootView;
    this.btFinish = btFinish;
    this.cardInstallChime = cardInstallChime;
    this.ivInstallChime = ivInstallChime;
    this.navBar = navBar;
    this.tvChimeInstallTitle = tvChimeInstallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectChimeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectChimeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root even when a parent is given, so bind
    // searches the right tree. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_connect_chime_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectChimeFinishBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    missingId: {
      // btFinish is checked first, so if both it and navBar were absent the error would name
      // btFinish.
      id = R.id.btFinish;
      BCButton btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      id = R.id.cardInstallChime;
      CardView cardInstallChime = ViewBindings.findChildViewById(rootView, id);
      if (cardInstallChime == null) {
        break missingId;
      }

      id = R.id.ivInstallChime;
      ImageView ivInstallChime = ViewBindings.findChildViewById(rootView, id);
      if (ivInstallChime == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvChimeInstallTitle;
      TextView tvChimeInstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChimeInstallTitle == null) {
        break missingId;
      }

      return new FragmentConnectChimeFinishBinding((ConstraintLayout) rootView, btFinish,
          cardInstallChime, ivInstallChime, navBar, tvChimeInstallTitle);
    }
    // Builds the message from the resource name. For example, if only the title is absent, the
    // name ends in id/tvChimeInstallTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
