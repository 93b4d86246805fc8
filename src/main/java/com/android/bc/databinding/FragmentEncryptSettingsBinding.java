/*
 * Gives typed access to the views of the fragment_encrypt_settings layout. Either inflate overload
 * builds the view tree and passes its root to bind, which looks up each required child by id in a
 * fixed order. bind either returns an instance with every field filled or throws an exception
 * naming the first id it could not find. The class keeps no state beyond these view references,
 * and none of them change after construction.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bralerex.design.component.button.BCButton;

/**
 * Every field is non-null once an instance exists, because bind calls the constructor only after
 * each lookup has succeeded.
 */
public final class FragmentEncryptSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree: the same object that was passed to bind, now typed as
   * ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btClose;

  @NonNull
  public final BCButton btOpen;

  @NonNull
  public final BCButton btReset;

  /**
   * A ConstraintLayout Group is not a container: setting its visibility applies to the sibling
   * views it references in the layout.
   */
  @NonNull
  public final Group groupDesc;

  @NonNull
  public final Group groupOpenState;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final Space spBottom;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDescBg;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private FragmentEncryptSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btClose, @NonNull BCButton btOpen, @NonNull BCButton btReset,
      @NonNull Group groupDesc, @NonNull Group groupOpenState, @NonNull ImageView ivDevice,
      @NonNull Space spBottom, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvHelp, @NonNull TextView tvHint, @NonNull TextView tvTitle,
      @NonNull View viewDescBg) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btOpen = btOpen;
    this.btReset = btReset;
    this.groupDesc = groupDesc;
    this.groupOpenState = groupOpenState;
    this.ivDevice = ivDevice;
    this.spBottom = spBottom;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvHelp = tvHelp;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.viewDescBg = viewDescBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentEncryptSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEncryptSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false, so the inflater can build layout params
    // from the parent without adding the view. When attaching is requested, it is done by hand
    // just below, before bind runs.
    View root = inflater.inflate(R.layout.fragment_encrypt_settings, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere, as long as it holds these ids. The root itself must be a
   * ConstraintLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static FragmentEncryptSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order. If both btClose and btOpen are missing, the first failed check
      // leaves id at R.id.btClose, so the error names btClose.
      id = R.id.btClose;
      BCButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btOpen;
      BCButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.btReset;
      BCButton btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.groupDesc;
      Group groupDesc = ViewBindings.findChildViewById(rootView, id);
      if (groupDesc == null) {
        break missingId;
      }

      id = R.id.groupOpenState;
      Group groupOpenState = ViewBindings.findChildViewById(rootView, id);
      if (groupOpenState == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.spBottom;
      Space spBottom = ViewBindings.findChildViewById(rootView, id);
      if (spBottom == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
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

      id = R.id.viewDescBg;
      View viewDescBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDescBg == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new FragmentEncryptSettingsBinding((ConstraintLayout) rootView, btClose, btOpen,
          btReset, groupDesc, groupOpenState, ivDevice, spBottom, tvDesc1, tvDesc2, tvHelp, tvHint,
          tvTitle, viewDescBg);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at bind time rather than as a null
    // field, so code using the fields needs no null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
