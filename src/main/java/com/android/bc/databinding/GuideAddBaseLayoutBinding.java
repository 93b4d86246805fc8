/*
 * Binds the guide_add_base_layout resource: a LinearLayout root holding a TextView, a Button and a
 * BCNavigationBar. inflate creates the tree, and bind looks up the three children in order. bind
 * fails with a NullPointerException naming the first one missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

/** A view binding class for the 'guide_add_base_layout.xml' layout resource file. */
public final class GuideAddBaseLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root type throws ClassCastException.
   */
  private final LinearLayout rootView;

  /** The 'description' view in the layout. */
  public final TextView description;

  /** The 'guide_base_btn' view in the layout. */
  public final Button guideBaseBtn;

  /** The 'nav' view in the layout. */
  public final BCNavigationBar nav;

  private GuideAddBaseLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull Button guideBaseBtn, @NonNull BCNavigationBar nav) {
    this.rootView = rootView;
    this.description = description;
    this.guideBaseBtn = guideBaseBtn;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAddBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root's layout params unset.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAddBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.guide_add_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAddBaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child ends the block with id holding its ID. For example, if description
    // and guide_base_btn are found but nav is absent, id is R.id.nav.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guide_base_btn;
      Button guideBaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBaseBtn == null) {
        break missingId;
      }

      id = R.id.nav;
      // The found view is cast to BCNavigationBar on assignment, so a different view class under
      // this ID throws ClassCastException.
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // Only reached when all three children exist.
      return new GuideAddBaseLayoutBinding((LinearLayout) rootView, description, guideBaseBtn, nav);
    }
    // Resolves the ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
