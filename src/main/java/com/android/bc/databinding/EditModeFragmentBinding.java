/*
 * Binds the edit_mode_fragment layout: a RelativeLayout root and eleven views exposed as final,
 * non-null fields. The views include a BCNavigationBar, a RecyclerView, an EditText, three
 * ImageViews, a LinearLayout, two CardViews, a ModeTipsView and a TextView. inflate creates the
 * tree and hands its root to bind, and bind can also wrap a tree that is already inflated. bind
 * looks up every id in a fixed order and constructs the binding only when all eleven are found.
 * The first missing id ends bind with a NullPointerException that names it. Ids mix snake_case,
 * camelCase and both, and each maps to one camelCase field, for example edit_mode_navigationBar to
 * editModeNavigationBar.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.mode.ModeTipsView;
import com.bc.library.component.BCNavigationBar;

public final class EditModeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BCNavigationBar editModeNavigationBar;

  @NonNull
  public final RecyclerView editModeRecyclerView;

  @NonNull
  public final EditText etModeName;

  @NonNull
  public final ImageView ivCurrentSelectedIcon;

  @NonNull
  public final ImageView ivModeTips;

  @NonNull
  public final ImageView ivShowSelectMode;

  @NonNull
  public final LinearLayout llNoDeviceTips;

  @NonNull
  public final CardView modeDeleteButton;

  @NonNull
  public final ModeTipsView modeTipsLayout;

  @NonNull
  public final CardView selectModeIconButtonLayout;

  @NonNull
  public final TextView tvEmailTips;

  /**
   * Private, so every instance comes from bind after all eleven views were confirmed non-null.
   */
  private EditModeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BCNavigationBar editModeNavigationBar, @NonNull RecyclerView editModeRecyclerView,
      @NonNull EditText etModeName, @NonNull ImageView ivCurrentSelectedIcon,
      @NonNull ImageView ivModeTips, @NonNull ImageView ivShowSelectMode,
      @NonNull LinearLayout llNoDeviceTips, @NonNull CardView modeDeleteButton,
      @NonNull ModeTipsView modeTipsLayout, @NonNull CardView selectModeIconButtonLayout,
      @NonNull TextView tvEmailTips) {
    this.rootView = rootView;
    this.editModeNavigationBar = editModeNavigationBar;
    this.editModeRecyclerView = editModeRecyclerView;
    this.etModeName = etModeName;
    this.ivCurrentSelectedIcon = ivCurrentSelectedIcon;
    this.ivModeTips = ivModeTips;
    this.ivShowSelectMode = ivShowSelectMode;
    this.llNoDeviceTips = llNoDeviceTips;
    this.modeDeleteButton = modeDeleteButton;
    this.modeTipsLayout = modeTipsLayout;
    this.selectModeIconButtonLayout = selectModeIconButtonLayout;
    this.tvEmailTips = tvEmailTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params. The caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the call returns the layout root rather than
    // parent. When attachment is requested, addView performs it and needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditModeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks out of this block, skipping the return, with id holding the missing
    // view. Because the order is fixed, a layout lacking both ivModeTips and tvEmailTips reports
    // only ivModeTips.
    missingId: {
      id = R.id.edit_mode_navigationBar;
      BCNavigationBar editModeNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (editModeNavigationBar == null) {
        break missingId;
      }

      id = R.id.edit_mode_recyclerView;
      RecyclerView editModeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editModeRecyclerView == null) {
        break missingId;
      }

      id = R.id.etModeName;
      EditText etModeName = ViewBindings.findChildViewById(rootView, id);
      if (etModeName == null) {
        break missingId;
      }

      id = R.id.ivCurrentSelectedIcon;
      ImageView ivCurrentSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentSelectedIcon == null) {
        break missingId;
      }

      id = R.id.ivModeTips;
      ImageView ivModeTips = ViewBindings.findChildViewById(rootView, id);
      if (ivModeTips == null) {
        break missingId;
      }

      id = R.id.ivShowSelectMode;
      ImageView ivShowSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (ivShowSelectMode == null) {
        break missingId;
      }

      id = R.id.llNoDeviceTips;
      LinearLayout llNoDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (llNoDeviceTips == null) {
        break missingId;
      }

      id = R.id.mode_delete_button;
      CardView modeDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (modeDeleteButton == null) {
        break missingId;
      }

      id = R.id.mode_tips_layout;
      ModeTipsView modeTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeTipsLayout == null) {
        break missingId;
      }

      id = R.id.select_mode_icon_button_layout;
      CardView selectModeIconButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectModeIconButtonLayout == null) {
        break missingId;
      }

      id = R.id.tvEmailTips;
      TextView tvEmailTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTips == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. Any other root type throws ClassCastException rather
      // than the missing-view exception.
      return new EditModeFragmentBinding((RelativeLayout) rootView, editModeNavigationBar,
          editModeRecyclerView, etModeName, ivCurrentSelectedIcon, ivModeTips, ivShowSelectMode,
          llNoDeviceTips, modeDeleteButton, modeTipsLayout, selectModeIconButtonLayout,
          tvEmailTips);
    }
    // Runs only after a break. getResourceName turns the recorded id into its package:type/entry
    // name, so the message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
