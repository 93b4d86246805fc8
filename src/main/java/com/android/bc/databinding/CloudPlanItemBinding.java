/*
 * Maps the cloud_plan_item layout, rooted at a CardView, onto five required TextView fields. Both
 * inflate overloads end in bind, which looks up each TextView by id. It throws a
 * NullPointerException named after the first id it cannot find, and otherwise builds the binding
 * through the private constructor.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class CloudPlanItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView deadline;

  @NonNull
  public final TextView deviceNumber;

  @NonNull
  public final TextView deviceStorage;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView videoHistory;

  /**
   * Private; every field it sets is non-null because bind calls it only after all five lookups
   * succeed.
   */
  private CloudPlanItemBinding(@NonNull CardView rootView, @NonNull TextView deadline,
      @NonNull TextView deviceNumber, @NonNull TextView deviceStorage, @NonNull TextView planName,
      @NonNull TextView videoHistory) {
    this.rootView = rootView;
    this.deadline = deadline;
    this.deviceNumber = deviceNumber;
    this.deviceStorage = deviceStorage;
    this.planName = planName;
    this.videoHistory = videoHistory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the CardView root rather than the parent; attaching,
    // when requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudPlanItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run from deadline to video_history; if device_storage and video_history are both
    // absent, the break at device_storage decides which name is reported.
    missingId: {
      id = R.id.deadline;
      TextView deadline = ViewBindings.findChildViewById(rootView, id);
      if (deadline == null) {
        break missingId;
      }

      id = R.id.device_number;
      TextView deviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumber == null) {
        break missingId;
      }

      id = R.id.device_storage;
      TextView deviceStorage = ViewBindings.findChildViewById(rootView, id);
      if (deviceStorage == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.video_history;
      TextView videoHistory = ViewBindings.findChildViewById(rootView, id);
      if (videoHistory == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException, after all five
      // children were found.
      return new CloudPlanItemBinding((CardView) rootView, deadline, deviceNumber, deviceStorage,
          planName, videoHistory);
    }
    // id here is the one whose lookup returned null, turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
