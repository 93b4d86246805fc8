/*
 * Gives typed access to the six views of the fragment_encrypt_setup layout. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id and either returns a filled
 * instance or throws an exception naming the first id that is absent.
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

import com.android.bc.R;
import com.bralerex.design.component.button.BCButton;

/**
 * All fields are set once by the constructor and are non-null, because bind checks each view
 * before building the instance.
 */
public final class FragmentEncryptSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btOpen;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind's checks.
   */
  private FragmentEncryptSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btOpen, @NonNull ImageView ivFile, @NonNull ImageView ivHint,
      @NonNull TextView tvHint, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.ivFile = ivFile;
    this.ivHint = ivHint;
    this.tvHint = tvHint;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEncryptSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEncryptSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand afterwards, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_encrypt_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout holding all six ids, or this throws either
   * ClassCastException or NullPointerException.
   */
  @NonNull
  public static FragmentEncryptSetupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The order of lookups decides which id the error reports when several are missing: the
      // earliest one in this sequence wins.
      id = R.id.btOpen;
      BCButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.ivFile;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six views were found.
      return new FragmentEncryptSetupBinding((ConstraintLayout) rootView, btOpen, ivFile, ivHint,
          tvHint, tvSubTitle, tvTitle);
    }
    // Converts the stored id into its resource name for the message. The exception stops the
    // fragment from ever seeing a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
