/*
 * Binds the toggle_three_layout layout, a LinearLayout holding three RfItem rows. inflate creates
 * the tree and calls bind. bind resolves toggle_first, toggle_second and toggle_third by id, and
 * the constructor stores them with the root in final fields. Callers use the three public fields
 * to reach each row and getRoot for the container.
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
import com.android.bc.component.RfItem;

public final class ToggleThreeLayoutBinding implements ViewBinding {
  /**
   * Handed out by getRoot. bind requires the view it receives to be a LinearLayout and casts it
   * without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RfItem toggleFirst;

  @NonNull
  public final RfItem toggleSecond;

  @NonNull
  public final RfItem toggleThird;

  private ToggleThreeLayoutBinding(@NonNull LinearLayout rootView, @NonNull RfItem toggleFirst,
      @NonNull RfItem toggleSecond, @NonNull RfItem toggleThird) {
    this.rootView = rootView;
    this.toggleFirst = toggleFirst;
    this.toggleSecond = toggleSecond;
    this.toggleThird = toggleThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleThreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleThreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater apply the parent's
    // layout params without adding the root. addView below does the adding, only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toggle_three_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleThreeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Rows are checked first to third. The first null lookup breaks out with id still set to that
    // row's id, and later rows are not examined.
    missingId: {
      id = R.id.toggle_first;
      RfItem toggleFirst = ViewBindings.findChildViewById(rootView, id);
      if (toggleFirst == null) {
        break missingId;
      }

      id = R.id.toggle_second;
      RfItem toggleSecond = ViewBindings.findChildViewById(rootView, id);
      if (toggleSecond == null) {
        break missingId;
      }

      id = R.id.toggle_third;
      RfItem toggleThird = ViewBindings.findChildViewById(rootView, id);
      if (toggleThird == null) {
        break missingId;
      }

      return new ToggleThreeLayoutBinding((LinearLayout) rootView, toggleFirst, toggleSecond,
          toggleThird);
    }
    // The resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
