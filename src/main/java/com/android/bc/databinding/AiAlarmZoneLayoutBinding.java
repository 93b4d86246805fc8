/*
 * Binds the ai_alarm_zone_layout screen: a navigation bar and six RemoteSubItemView rows under a
 * LinearLayout root. inflate builds the tree and hands its root to bind, which looks up all seven
 * children in a fixed order and builds the holder only when every lookup succeeds; otherwise it
 * throws with the first missing ID's name. The resulting fields are final, so each keeps the view
 * it was given.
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
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.BCNavigationBar;

public final class AiAlarmZoneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteSubItemView carAlarmItem;

  @NonNull
  public final RemoteSubItemView motionDetectItem;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final RemoteSubItemView otherItem;

  @NonNull
  public final RemoteSubItemView packageItem;

  @NonNull
  public final RemoteSubItemView personAlarmItem;

  @NonNull
  public final RemoteSubItemView petAlarmItem;

  private AiAlarmZoneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteSubItemView carAlarmItem, @NonNull RemoteSubItemView motionDetectItem,
      @NonNull BCNavigationBar navigationBar, @NonNull RemoteSubItemView otherItem,
      @NonNull RemoteSubItemView packageItem, @NonNull RemoteSubItemView personAlarmItem,
      @NonNull RemoteSubItemView petAlarmItem) {
    this.rootView = rootView;
    this.carAlarmItem = carAlarmItem;
    this.motionDetectItem = motionDetectItem;
    this.navigationBar = navigationBar;
    this.otherItem = otherItem;
    this.packageItem = packageItem;
    this.personAlarmItem = personAlarmItem;
    this.petAlarmItem = petAlarmItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiAlarmZoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiAlarmZoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root that bind expects;
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_alarm_zone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiAlarmZoneLayoutBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    // The ID is assigned before each lookup so the code after the block can name the failure: if
    // car_alarm_item and motion_detect_item bind but navigation_bar does not, id is
    // R.id.navigation_bar and the four later rows go unchecked.
    missingId: {
      id = R.id.car_alarm_item;
      // Six of the lookups expect RemoteSubItemView; a view with a matching ID but another class
      // fails with ClassCastException here rather than taking the missing-ID path.
      RemoteSubItemView carAlarmItem = ViewBindings.findChildViewById(rootView, id);
      if (carAlarmItem == null) {
        break missingId;
      }

      id = R.id.motion_detect_item;
      RemoteSubItemView motionDetectItem = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectItem == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.other_item;
      RemoteSubItemView otherItem = ViewBindings.findChildViewById(rootView, id);
      if (otherItem == null) {
        break missingId;
      }

      id = R.id.package_item;
      RemoteSubItemView packageItem = ViewBindings.findChildViewById(rootView, id);
      if (packageItem == null) {
        break missingId;
      }

      id = R.id.person_alarm_item;
      RemoteSubItemView personAlarmItem = ViewBindings.findChildViewById(rootView, id);
      if (personAlarmItem == null) {
        break missingId;
      }

      id = R.id.pet_alarm_item;
      RemoteSubItemView petAlarmItem = ViewBindings.findChildViewById(rootView, id);
      if (petAlarmItem == null) {
        break missingId;
      }

      return new AiAlarmZoneLayoutBinding((LinearLayout) rootView, carAlarmItem, motionDetectItem,
          navigationBar, otherItem, packageItem, personAlarmItem, petAlarmItem);
    }
    // getResourceName converts the int ID into its full resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
