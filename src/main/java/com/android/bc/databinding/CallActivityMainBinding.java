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

/**
 * A view binding class for the layout {@link R.layout#call_activity_main}. 
 *
 * @see CallActivityMainBinding#inflate
 * @see CallActivityMainBinding#bind
 * @see CallActivityMainBinding#getRoot
 */
public final class CallActivityMainBinding implements ViewBinding {
  /**
   * Root of R.layout.call_activity_main, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accost;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView title;

  private CallActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accost,
      @NonNull ImageView cancel, @NonNull TextView title) {
    this.rootView = rootView;
    this.accost = accost;
    this.cancel = cancel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   * @param inflater The LayoutInflater used to inflate the XML resource
   */
  @NonNull
  public static CallActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is
   * {@code null}.
   * @param inflater The LayoutInflater used to inflate the XML resource
   * @param parent Optional view to be the parent of the generated hierarchy (if
   *    {@code attachToParent} is true), or else simply an object that provides a set
   *    of LayoutParams values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *    parent parameter? If false, parent is only used to create the correct subclass of LayoutParams
   *    for the root view in the XML.
   */
  @NonNull
  public static CallActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root rather than parent. The
    // separate addView below does the attaching.
    View root = inflater.inflate(R.layout.call_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code View} to a new instance of {@code CallActivityMainBinding}, or
   * throws an {@link NullPointerException} if {@code rootView} is {@code null}.
   *
   * <p class="note">Prefer to use {@link #inflate(LayoutInflater, ViewGroup, boolean)} to inflate
   * the layout. This method is meant for binding a hierarchy that was already inflated elsewhere,
   * or for temporary usage.</p>
   *
   * @param rootView The view hierarchy to bind
   */
  @NonNull
  public static CallActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order; when several are missing, the error names only the first.
      id = R.id.accost;
      ImageView accost = ViewBindings.findChildViewById(rootView, id);
      if (accost == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // title is also bound by CommonDialogLayoutBinding. The search covers only this rootView, so
      // the two layouts do not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CallActivityMainBinding((ConstraintLayout) rootView, accost, cancel, title);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
