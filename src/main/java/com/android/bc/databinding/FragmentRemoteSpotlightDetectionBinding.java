/*
 * Connects the fragment_remote_spotlight_detection layout to typed references. bind finds three
 * included item layouts and a navigation bar, wraps each item root in its own
 * ScheduleTypeItemBinding, and passes the results to the private constructor. inflate builds the
 * tree and delegates to bind. Any missing view makes bind throw, so no binding with null fields is
 * ever returned.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class FragmentRemoteSpotlightDetectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These three fields hold nested bindings over included layouts, not raw views. Their children
   * are reached through each ScheduleTypeItemBinding, not through this class.
   */
  @NonNull
  public final ScheduleTypeItemBinding itemAnima;

  @NonNull
  public final ScheduleTypeItemBinding itemCar;

  @NonNull
  public final ScheduleTypeItemBinding itemHuman;

  @NonNull
  public final BCNavigationBar navbar;

  private FragmentRemoteSpotlightDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScheduleTypeItemBinding itemAnima, @NonNull ScheduleTypeItemBinding itemCar,
      @NonNull ScheduleTypeItemBinding itemHuman, @NonNull BCNavigationBar navbar) {
    this.rootView = rootView;
    this.itemAnima = itemAnima;
    this.itemCar = itemCar;
    this.itemHuman = itemHuman;
    this.navbar = navbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteSpotlightDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteSpotlightDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind is given the layout root. Attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_remote_spotlight_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteSpotlightDetectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_anima;
      // Looked up as a plain View, because only the root of the included layout is needed here.
      // Its own children are resolved by the nested bind on the next step.
      View itemAnima = ViewBindings.findChildViewById(rootView, id);
      if (itemAnima == null) {
        break missingId;
      }
      // Nested binding runs straight after each lookup. A failure inside
      // ScheduleTypeItemBinding.bind therefore surfaces before the later items are searched.
      ScheduleTypeItemBinding binditemAnima = ScheduleTypeItemBinding.bind(itemAnima);

      id = R.id.item_car;
      View itemCar = ViewBindings.findChildViewById(rootView, id);
      if (itemCar == null) {
        break missingId;
      }
      ScheduleTypeItemBinding binditemCar = ScheduleTypeItemBinding.bind(itemCar);

      id = R.id.item_human;
      View itemHuman = ViewBindings.findChildViewById(rootView, id);
      if (itemHuman == null) {
        break missingId;
      }
      ScheduleTypeItemBinding binditemHuman = ScheduleTypeItemBinding.bind(itemHuman);

      id = R.id.navbar;
      BCNavigationBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentRemoteSpotlightDetectionBinding((ConstraintLayout) rootView, binditemAnima,
          binditemCar, binditemHuman, navbar);
    }
    // For example, if item_car is missing, id still holds R.id.item_car and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
