/*
 * Binds one device row of a plan-detail list: a ConstraintLayout root with name and update-info
 * texts, three images, three Barrier helpers and an update button. bind looks up all nine children
 * in the order the fields are declared and constructs the binding only when every lookup succeeds,
 * so none of the nine public fields is null on an instance. The inflate overloads produce the view
 * tree and then delegate to bind. getRoot returns the ConstraintLayout itself.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bralerex.design.component.button.BCButton;

public final class PlanDetailDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final ImageView ivNext;

  /**
   * Barriers are ConstraintLayout helper views; they are fetched by ID like the visible children,
   * and the row fails to bind if any of the three is absent.
   */
  @NonNull
  public final Barrier leftBarrier;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Typed as BCButton, so the view under R.id.update must be that class or a subclass.
   */
  @NonNull
  public final BCButton update;

  @NonNull
  public final TextView updateInfo;

  /**
   * Private: only bind calls it, and only once all nine children are non-null.
   */
  private PlanDetailDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull ImageView dividerLine, @NonNull ImageView ivDeviceImg,
      @NonNull ImageView ivNext, @NonNull Barrier leftBarrier, @NonNull Barrier rightBarrier,
      @NonNull Barrier topBarrier, @NonNull BCButton update, @NonNull TextView updateInfo) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.dividerLine = dividerLine;
    this.ivDeviceImg = ivDeviceImg;
    this.ivNext = ivNext;
    this.leftBarrier = leftBarrier;
    this.rightBarrier = rightBarrier;
    this.topBarrier = topBarrier;
    this.update = update;
    this.updateInfo = updateInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a given parent only provides layout parameters, and attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.plan_detail_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailDeviceItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, and the first one that fails decides which ID the exception
      // reports.
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // The three barriers are required just like the visible views: a layout that drops one of
      // them throws here, not at layout time.
      id = R.id.left_barrier;
      Barrier leftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.right_barrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.update;
      BCButton update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // This ID resource is named updateInfo in camelCase, unlike the snake_case IDs above, and
      // the lookup uses exactly that name.
      id = R.id.updateInfo;
      TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException, not as a missing-view error.
      return new PlanDetailDeviceItemBinding((ConstraintLayout) rootView, deviceName, dividerLine,
          ivDeviceImg, ivNext, leftBarrier, rightBarrier, topBarrier, update, updateInfo);
    }
    // If, say, left_barrier cannot be found, id still equals R.id.left_barrier here and the
    // message ends with left_barrier in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
