/*
 * Inflates or wraps fragment_init_pre_upgrade, with a ConstraintLayout root, and binds a BCButton,
 * an ImageView and a title TextView into final fields. Both inflate overloads end in bind, which
 * looks the three children up by id in order. It throws naming the first one that is absent;
 * otherwise it hands them to the private constructor.
 */
package com.bralerex.init.databinding;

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

import com.bralerex.design.component.button.BCButton;
import com.bralerex.init.R;

/** A generated class to hold a reference to the Views in fragment_init_pre_upgrade.xml */
public final class FragmentInitPreUpgradeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final BCButton btNext;

  @NonNull public final ImageView ivContent;

  @NonNull public final TextView tvTitle;

  private FragmentInitPreUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull BCButton btNext,
      @NonNull ImageView ivContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivContent = ivContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root view that was given to bind, not a copy, so changes to it show in the
   * live hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitPreUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitPreUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; only the attach step below depends on it.
    View root = inflater.inflate(R.layout.fragment_init_pre_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitPreUpgradeBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Lookups go btNext, ivContent, tvTitle; when several are absent, the error names whichever
      // comes first in this order.
      id = R.id.btNext;
      BCButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new FragmentInitPreUpgradeBinding((ConstraintLayout) rootView, btNext, ivContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
