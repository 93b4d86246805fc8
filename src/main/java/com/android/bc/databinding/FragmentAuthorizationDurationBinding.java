/*
 * Binds the fragment_authorization_duration layout to typed fields: a navigation bar, a
 * RecyclerView and a tip TextView under a ConstraintLayout root. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves the three ids in order and throws if any is absent,
 * so an instance exists only when all three views are present.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

/** @noinspection ALL*/
public final class FragmentAuthorizationDurationBinding implements ViewBinding {
  /**
   * The same view object bind received, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCNavigationBar bcNavigationBarAuthorizationDuration;

  @NonNull
  public final RecyclerView rvAuthorizationDuration;

  @NonNull
  public final TextView tvAuthorizationDurationTip;

  /**
   * Reached only from bind, after every lookup has succeeded, so no argument is null.
   */
  private FragmentAuthorizationDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar bcNavigationBarAuthorizationDuration,
      @NonNull RecyclerView rvAuthorizationDuration,
      @NonNull TextView tvAuthorizationDurationTip) {
    this.rootView = rootView;
    this.bcNavigationBarAuthorizationDuration = bcNavigationBarAuthorizationDuration;
    this.rvAuthorizationDuration = rvAuthorizationDuration;
    this.tvAuthorizationDurationTip = tvAuthorizationDurationTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorizationDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means a given parent only
    // shapes the layout parameters, and the return value is the inflated root.
    View root = inflater.inflate(R.layout.fragment_authorization_duration, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationDurationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bcNavigationBarAuthorizationDuration;
      // This is the first lookup, so if it fails, id still names this view and the exception
      // reports bcNavigationBarAuthorizationDuration even when later ids are also missing.
      BCNavigationBar bcNavigationBarAuthorizationDuration = ViewBindings.findChildViewById(rootView, id);
      if (bcNavigationBarAuthorizationDuration == null) {
        break missingId;
      }

      id = R.id.rvAuthorizationDuration;
      RecyclerView rvAuthorizationDuration = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthorizationDuration == null) {
        break missingId;
      }

      id = R.id.tvAuthorizationDurationTip;
      TextView tvAuthorizationDurationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizationDurationTip == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, as this layout's root is; any other
      // view type throws ClassCastException.
      return new FragmentAuthorizationDurationBinding((ConstraintLayout) rootView,
          bcNavigationBarAuthorizationDuration, rvAuthorizationDuration,
          tvAuthorizationDurationTip);
    }
    // Converts the numeric id left by the failed lookup into a readable package:type/entry string;
    // for example, it ends in id/rvAuthorizationDuration when only the RecyclerView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
