/*
 * Gives typed access to the no_voice_layout resource: a ConstraintLayout root holding a BCButton,
 * an image, a navigation bar, a NestedScrollView, a LinearLayout and two text views. The inflate
 * overloads create the tree and delegate to bind, which resolves all seven children by id or
 * throws naming the first one missing. The result holds final references, and getRoot returns the
 * view the children were searched under.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;

public final class NoVoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btRepair;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after all seven lookups have succeeded, so no argument is ever null
   * here.
   */
  private NoVoiceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BCButton btRepair,
      @NonNull ImageView image, @NonNull LinearLayout llContainer,
      @NonNull BCNavigationBar navigationBar, @NonNull NestedScrollView nsvContainer,
      @NonNull TextView tip, @NonNull TextView title) {
    this.rootView = rootView;
    this.btRepair = btRepair;
    this.image = image;
    this.llContainer = llContainer;
    this.navigationBar = navigationBar;
    this.nsvContainer = nsvContainer;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller must add getRoot() to a
    // container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take the parent's layout params while the
    // call still returns the layout root. A true attachToParent needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.no_voice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoVoiceLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Checked in declaration order, so the first absent id in this sequence decides the error
      // message.
      id = R.id.btRepair;
      BCButton btRepair = ViewBindings.findChildViewById(rootView, id);
      if (btRepair == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.nsvContainer;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the supplied view is not a ConstraintLayout.
      return new NoVoiceLayoutBinding((ConstraintLayout) rootView, btRepair, image, llContainer,
          navigationBar, nsvContainer, tip, title);
    }
    // getResourceName returns the full package:type/name form. For example, a missing navigation
    // bar is reported by its resource name ending in ":id/navigation_bar", not by the field name
    // navigationBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
