/*
 * Holds typed references to the eleven views of the screen_init_finish layout, so callers use
 * fields instead of repeated ID lookups. A caller either inflates the layout into a parent through
 * inflate, which then calls bind on that parent, or passes an existing view tree straight to bind.
 * bind looks up each required ID below the root in a fixed order. It either builds an instance
 * with every view found or throws, naming the first ID it could not find. The fields are final, so
 * an instance never changes after construction.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.design.component.button.BCLoadingButton;
import com.bralerex.design.component.check.BCCheckBox;
import com.bralerex.init.R;

/**
 * Implements ViewBinding so generic code can reach this screen's root through getRoot.
 */
public final class ScreenInitFinishBinding implements ViewBinding {
  /**
   * The view the lookups started from; after inflate this is the parent passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BCLoadingButton btNext;

  @NonNull
  public final BCCheckBox cbSamba;

  @NonNull
  public final BCCheckBox cbSaveQRCode;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final ImageView ivSucceeded;

  @NonNull
  public final LinearLayout llSambaContainer;

  @NonNull
  public final LinearLayout llSaveQRCodeContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInitDeviceSucceeded;

  @NonNull
  public final TextView tvSamba;

  @NonNull
  public final TextView tvSaveQRCode;

  /**
   * Private, so bind is the only way to create an instance, and each argument has already been
   * checked for null there; the parameter order must match the call in bind when a view is added
   * or removed.
   */
  private ScreenInitFinishBinding(@NonNull View rootView, @NonNull BCLoadingButton btNext,
      @NonNull BCCheckBox cbSamba, @NonNull BCCheckBox cbSaveQRCode,
      @NonNull ImageView ivQRCode, @NonNull ImageView ivSucceeded,
      @NonNull LinearLayout llSambaContainer, @NonNull LinearLayout llSaveQRCodeContainer,
      @NonNull TextView tvDescription, @NonNull TextView tvInitDeviceSucceeded,
      @NonNull TextView tvSamba, @NonNull TextView tvSaveQRCode) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.cbSamba = cbSamba;
    this.cbSaveQRCode = cbSaveQRCode;
    this.ivQRCode = ivQRCode;
    this.ivSucceeded = ivSucceeded;
    this.llSambaContainer = llSambaContainer;
    this.llSaveQRCodeContainer = llSaveQRCodeContainer;
    this.tvDescription = tvDescription;
    this.tvInitDeviceSucceeded = tvInitDeviceSucceeded;
    this.tvSamba = tvSamba;
    this.tvSaveQRCode = tvSaveQRCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInitFinishBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotations are not enforced at runtime, so a null parent is rejected here
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes inflate attach the new views to parent; the returned view is
    // ignored because bind then searches from parent.
    inflater.inflate(R.layout.screen_init_finish, parent);
    // Because the search starts at parent, a view already in parent with one of these IDs could be
    // matched first, so the IDs need to be unique under parent.
    return bind(parent);
  }

  @NonNull
  public static ScreenInitFinishBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with one
    // break, instead of nesting every check.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first absent one is
      // reported; with btNext and cbSamba present but cbSaveQRCode absent, the block exits with id
      // set to R.id.cbSaveQRCode.
      id = R.id.btNext;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null rather than throwing when nothing matches.
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cbSamba;
      BCCheckBox cbSamba = ViewBindings.findChildViewById(rootView, id);
      if (cbSamba == null) {
        break missingId;
      }

      id = R.id.cbSaveQRCode;
      BCCheckBox cbSaveQRCode = ViewBindings.findChildViewById(rootView, id);
      if (cbSaveQRCode == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.ivSucceeded;
      ImageView ivSucceeded = ViewBindings.findChildViewById(rootView, id);
      if (ivSucceeded == null) {
        break missingId;
      }

      id = R.id.llSambaContainer;
      LinearLayout llSambaContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSambaContainer == null) {
        break missingId;
      }

      id = R.id.llSaveQRCodeContainer;
      LinearLayout llSaveQRCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSaveQRCodeContainer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvInitDeviceSucceeded;
      TextView tvInitDeviceSucceeded = ViewBindings.findChildViewById(rootView, id);
      if (tvInitDeviceSucceeded == null) {
        break missingId;
      }

      id = R.id.tvSamba;
      TextView tvSamba = ViewBindings.findChildViewById(rootView, id);
      if (tvSamba == null) {
        break missingId;
      }

      id = R.id.tvSaveQRCode;
      TextView tvSaveQRCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQRCode == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every field of the new binding is
      // non-null.
      return new ScreenInitFinishBinding(rootView, btNext, cbSamba, cbSaveQRCode, ivQRCode,
          ivSucceeded, llSambaContainer, llSaveQRCodeContainer, tvDescription,
          tvInitDeviceSucceeded, tvSamba, tvSaveQRCode);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // which layout view is absent, for example one ending in id/cbSaveQRCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
