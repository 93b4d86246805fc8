/*
 * Gives typed access to the five views of the fragment_encrypt_success layout. inflate creates the
 * tree and passes its root to bind. bind resolves each child by id and either returns an instance
 * with every field set or throws an exception naming the first missing id.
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

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCLoadingButton;

/**
 * Fields are final and non-null, since the constructor runs only after every lookup has succeeded.
 */
public final class FragmentEncryptSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton btDone;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind.
   */
  private FragmentEncryptSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btDone, @NonNull BCNavigationBar navBar, @NonNull TextView tvCopy,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.navBar = navBar;
    this.tvCopy = tvCopy;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEncryptSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEncryptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent afterwards only when asked. A true
    // attachToParent with a null parent cannot be added.
    View root = inflater.inflate(R.layout.fragment_encrypt_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because it is cast when the instance is built.
   */
  @NonNull
  public static FragmentEncryptSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The lookup order matters only for reporting: with btDone and tvTitle both missing, id
      // still holds R.id.btDone when the block exits.
      id = R.id.btDone;
      BCLoadingButton btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new FragmentEncryptSuccessBinding((ConstraintLayout) rootView, btDone, navBar, tvCopy,
          tvHint, tvTitle);
    }
    // The integer id becomes its resource name, so the NullPointerException message identifies
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
