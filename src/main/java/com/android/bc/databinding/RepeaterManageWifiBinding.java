/*
 * Gives typed access to the twelve child views of the repeater_manage_wifi layout. These include
 * two barriers, a nested ConstraintLayout, an ImageView, a RepeaterDualIntegration view, six text
 * views and a plain View. inflate creates the tree from that layout and hands its root to bind,
 * which can also be called directly on an existing view. bind looks each id up once and passes all
 * results to the private constructor. The fields are final and set only there, so a binding never
 * swaps its views after creation. A missing child stops construction with a NullPointerException
 * that names the id.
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
import com.android.bc.iot.repeater.view.RepeaterDualIntegration;

public final class RepeaterManageWifiBinding implements ViewBinding {
  /**
   * The top of the bound tree, exposed through getRoot; bind casts the view it receives to this
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierName;

  @NonNull
  public final Barrier barrierTitle;

  /**
   * A second ConstraintLayout, distinct from rootView. It is a descendant found by the id
   * clSource, whereas rootView is the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clSource;

  @NonNull
  public final ImageView ivEye;

  /**
   * Typed as RepeaterDualIntegration, so the view at this id must be that class or a subclass.
   * Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RepeaterDualIntegration rdiDualIntegration;

  @NonNull
  public final TextView tvFreq;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private RepeaterManageWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierName, @NonNull Barrier barrierTitle,
      @NonNull ConstraintLayout clSource, @NonNull ImageView ivEye,
      @NonNull RepeaterDualIntegration rdiDualIntegration, @NonNull TextView tvFreq,
      @NonNull TextView tvName, @NonNull TextView tvNameTitle, @NonNull TextView tvPassword,
      @NonNull TextView tvPasswordTitle, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrierName = barrierName;
    this.barrierTitle = barrierTitle;
    this.clSource = clSource;
    this.ivEye = ivEye;
    this.rdiDualIntegration = rdiDualIntegration;
    this.tvFreq = tvFreq;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvPassword = tvPassword;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root's layout_ attributes unapplied until it is placed in a
   * container.
   */
  @NonNull
  public static RepeaterManageWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeaterManageWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.repeater_manage_wifi, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is checked in the order written, and only the first missing one is reported. If
   * barrier_name and viewLine are both absent, the message names barrier_name.
   */
  @NonNull
  public static RepeaterManageWifiBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.barrier_name;
      Barrier barrierName = ViewBindings.findChildViewById(rootView, id);
      if (barrierName == null) {
        break missingId;
      }

      // The ids here mix snake_case (barrier_name) and camelCase (barrierTitle), so each must
      // match the layout exactly as written.
      id = R.id.barrierTitle;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.clSource;
      ConstraintLayout clSource = ViewBindings.findChildViewById(rootView, id);
      if (clSource == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.rdiDualIntegration;
      RepeaterDualIntegration rdiDualIntegration = ViewBindings.findChildViewById(rootView, id);
      if (rdiDualIntegration == null) {
        break missingId;
      }

      id = R.id.tvFreq;
      TextView tvFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvFreq == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordTitle;
      TextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type fails here with
      // ClassCastException.
      return new RepeaterManageWifiBinding((ConstraintLayout) rootView, barrierName, barrierTitle,
          clSource, ivEye, rdiDualIntegration, tvFreq, tvName, tvNameTitle, tvPassword,
          tvPasswordTitle, tvTitle, viewLine);
    }
    // getResourceName gives the readable package:type/name form of the id that ended the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
