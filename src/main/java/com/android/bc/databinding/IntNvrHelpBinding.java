/*
 * Binds the int_nvr_help layout and gives typed access to its single navigation bar child. inflate
 * builds the view tree and hands it to bind, which checks that nv_bar exists and then wraps the
 * LinearLayout root and the bar in a holder with final fields.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class IntNvrHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar nvBar;

  /**
   * Only bind calls this, after the lookup succeeded, so nvBar is never null.
   */
  private IntNvrHelpBinding(@NonNull LinearLayout rootView, @NonNull BCNavigationBar nvBar) {
    this.rootView = rootView;
    this.nvBar = nvBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntNvrHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntNvrHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.int_nvr_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntNvrHelpBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.nv_bar;
      BCNavigationBar nvBar = ViewBindings.findChildViewById(rootView, id);
      if (nvBar == null) {
        break missingId;
      }

      return new IntNvrHelpBinding((LinearLayout) rootView, nvBar);
    }
    // The only id that can reach here is nv_bar, reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
