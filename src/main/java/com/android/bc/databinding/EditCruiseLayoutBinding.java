/*
 * Wraps the views of the edit_cruise_layout resource in typed fields so callers need no manual
 * lookups. Either inflate overload creates the view tree and passes it to bind. bind looks up ten
 * child views by ID in a fixed order and builds the binding only when every one exists. A missing
 * view aborts with an exception naming its resource. The resulting object only holds references
 * and does nothing to the views itself.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/** A view binding class for the 'edit_cruise_layout.xml' layout resource file. */
public final class EditCruiseLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; bind casts the given root to LinearLayout, so a root of
   * another type fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  /** The 'blank_space' view in the layout. */
  public final FrameLayout blankSpace;

  /** The 'default_btn' view in the layout. */
  public final TextView defaultBtn;

  /** The 'delete_btn' view in the layout. */
  public final TextView deleteBtn;

  /** The 'speed_add_btn' view in the layout. */
  public final ImageView speedAddBtn;

  /** The 'speed_reduce_btn' view in the layout. */
  public final ImageView speedReduceBtn;

  /** The 'speed_tv' view in the layout. */
  public final TextView speedTv;

  /** The 'time_add_btn' view in the layout. */
  public final ImageView timeAddBtn;

  /** The 'time_reduce_btn' view in the layout. */
  public final ImageView timeReduceBtn;

  /** The 'time_tv' view in the layout. */
  public final TextView timeTv;

  /** The 'title' view in the layout. */
  public final TextView title;

  /**
   * Private so that instances come only from bind, after every view has been found and none is
   * null.
   */
  private EditCruiseLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull FrameLayout blankSpace,
      @NonNull TextView defaultBtn,
      @NonNull TextView deleteBtn,
      @NonNull ImageView speedAddBtn,
      @NonNull ImageView speedReduceBtn,
      @NonNull TextView speedTv,
      @NonNull ImageView timeAddBtn,
      @NonNull ImageView timeReduceBtn,
      @NonNull TextView timeTv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.blankSpace = blankSpace;
    this.defaultBtn = defaultBtn;
    this.deleteBtn = deleteBtn;
    this.speedAddBtn = speedAddBtn;
    this.speedReduceBtn = speedReduceBtn;
    this.speedTv = speedTv;
    this.timeAddBtn = timeAddBtn;
    this.timeReduceBtn = timeReduceBtn;
    this.timeTv = timeTv;
    this.title = title;
  }

  /**
   * Returns the root passed to bind; with attachToParent false the caller must add this view to a
   * container itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until the caller adds it.
   */
  @NonNull
  public static EditCruiseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCruiseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is always false here and is done by the explicit addView below, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.edit_cruise_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCruiseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup assigns id before searching, so when a view is missing the break
    // leaves id holding that view's ID and control falls to the error path after the block. For
    // example, if blank_space is found but default_btn is absent, id is R.id.default_btn, the
    // other eight are never searched, and the exception names that resource.
    missingId: {
      id = R.id.blank_space;
      FrameLayout blankSpace = ViewBindings.findChildViewById(rootView, id);
      if (blankSpace == null) {
        break missingId;
      }

      id = R.id.default_btn;
      TextView defaultBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.speed_add_btn;
      ImageView speedAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedAddBtn == null) {
        break missingId;
      }

      id = R.id.speed_reduce_btn;
      ImageView speedReduceBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedReduceBtn == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.time_add_btn;
      ImageView timeAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (timeAddBtn == null) {
        break missingId;
      }

      id = R.id.time_reduce_btn;
      ImageView timeReduceBtn = ViewBindings.findChildViewById(rootView, id);
      if (timeReduceBtn == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every constructor argument is non-null.
      return new EditCruiseLayoutBinding((LinearLayout) rootView, blankSpace, defaultBtn, deleteBtn,
          speedAddBtn, speedReduceBtn, speedTv, timeAddBtn, timeReduceBtn, timeTv, title);
    }
    // Converts the numeric ID left by the failed lookup into its full resource name, so the error
    // says which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
