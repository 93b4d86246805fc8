/*
 * Binds the cloud_video_select_layout layout, rooted in a FrameLayout, to nine fields: three
 * RecyclerView selectors, two TextView buttons, a LinearLayout, a LoadDataView, a plain View, and
 * the root itself as drawerLayout. inflate builds the tree and passes the root to bind. bind looks
 * up eight children by id in a fixed order, throwing with the first missing id, and takes
 * drawerLayout directly from the root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;

/**
 * <p>It connects the views which have ids in the corresponding Layout file with
 * the attribute of this class.
 * </p>
 */
public final class CloudVideoSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so the layout can use any TextView subclass under cancel_btn.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout dateSelectLayout;

  @NonNull
  public final RecyclerView dateSelector;

  /**
   * Always the same object as rootView, because bind assigns the cast root here instead of looking
   * up a child.
   */
  @NonNull
  public final FrameLayout drawerLayout;

  /**
   * Typed as plain View, so any view class satisfies the lookup, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View listBottomDivider;

  @NonNull
  public final LoadDataView loadLl;

  @NonNull
  public final RecyclerView monthSelector;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final RecyclerView yearSelector;

  private CloudVideoSelectLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelBtn, @NonNull LinearLayout dateSelectLayout,
      @NonNull RecyclerView dateSelector, @NonNull FrameLayout drawerLayout,
      @NonNull View listBottomDivider, @NonNull LoadDataView loadLl,
      @NonNull RecyclerView monthSelector, @NonNull TextView saveBtn,
      @NonNull RecyclerView yearSelector) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dateSelectLayout = dateSelectLayout;
    this.dateSelector = dateSelector;
    this.drawerLayout = drawerLayout;
    this.listBottomDivider = listBottomDivider;
    this.loadLl = loadLl;
    this.monthSelector = monthSelector;
    this.saveBtn = saveBtn;
    this.yearSelector = yearSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudVideoSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudVideoSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies layout params while returning the root itself; addView
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_video_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudVideoSelectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // A null result from any lookup breaks to the error path below, skipping the rest and the
    // constructor.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.date_select_layout;
      LinearLayout dateSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectLayout == null) {
        break missingId;
      }

      id = R.id.date_selector;
      RecyclerView dateSelector = ViewBindings.findChildViewById(rootView, id);
      if (dateSelector == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so this step cannot reach the missing-view path; id
      // keeps date_selector's value until the next assignment. The cast needs a FrameLayout root.
      FrameLayout drawerLayout = (FrameLayout) rootView;

      id = R.id.list_bottom_divider;
      View listBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (listBottomDivider == null) {
        break missingId;
      }

      id = R.id.load_ll;
      LoadDataView loadLl = ViewBindings.findChildViewById(rootView, id);
      if (loadLl == null) {
        break missingId;
      }

      id = R.id.month_selector;
      RecyclerView monthSelector = ViewBindings.findChildViewById(rootView, id);
      if (monthSelector == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.year_selector;
      RecyclerView yearSelector = ViewBindings.findChildViewById(rootView, id);
      if (yearSelector == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so this binding's root and drawerLayout are the
      // same view.
      return new CloudVideoSelectLayoutBinding((FrameLayout) rootView, cancelBtn, dateSelectLayout,
          dateSelector, drawerLayout, listBottomDivider, loadLl, monthSelector, saveBtn,
          yearSelector);
    }
    // id names the failed lookup: if cancel_btn, date_select_layout and date_selector resolve but
    // list_bottom_divider does not, the message names list_bottom_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
