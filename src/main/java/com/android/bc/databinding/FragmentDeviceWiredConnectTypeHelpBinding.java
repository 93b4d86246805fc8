/*
 * Binds the views of the fragment_device_wired_connect_type_help layout to typed final fields. The
 * layout has four numbered entries, each with an icon, a description, a background view and a
 * spacer. inflate builds the tree and passes its root to bind, and bind can also be used alone.
 * bind looks up all twenty-three children by id, in the order the fields are declared, and throws
 * a NullPointerException naming the first one it cannot find. A returned binding therefore has
 * every field set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCLoadingButton;

public final class FragmentDeviceWiredConnectTypeHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton btNext;

  /**
   * Only entries 3 and 4 have a Group in this binding. A single visibility call covers all the
   * views such a group references, while entries 1 and 2 have no group field to toggle.
   */
  @NonNull
  public final Group groupType3;

  @NonNull
  public final Group groupType4;

  @NonNull
  public final ImageView ivType1;

  @NonNull
  public final ImageView ivType2;

  @NonNull
  public final ImageView ivType3;

  @NonNull
  public final ImageView ivType4;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final NestedScrollView nsvConnectType;

  /**
   * A Space draws nothing and only takes room in the layout, so these four fields affect spacing
   * and not content.
   */
  @NonNull
  public final Space spHolder1;

  @NonNull
  public final Space spHolder2;

  @NonNull
  public final Space spHolder3;

  @NonNull
  public final Space spHolder4;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeDesc1;

  @NonNull
  public final TextView tvTypeDesc2;

  @NonNull
  public final TextView tvTypeDesc3;

  @NonNull
  public final TextView tvTypeDesc4;

  /**
   * These four fields are typed as plain View, so any view class under these ids passes the
   * lookup. No ClassCastException can come from them.
   */
  @NonNull
  public final View viewBg1;

  @NonNull
  public final View viewBg2;

  @NonNull
  public final View viewBg3;

  @NonNull
  public final View viewBg4;

  /**
   * The constructor is private, so bind is the only caller. It runs only once all twenty-three
   * lookups have returned non-null.
   */
  private FragmentDeviceWiredConnectTypeHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btNext, @NonNull Group groupType3, @NonNull Group groupType4,
      @NonNull ImageView ivType1, @NonNull ImageView ivType2, @NonNull ImageView ivType3,
      @NonNull ImageView ivType4, @NonNull BCNavigationBar navBar,
      @NonNull NestedScrollView nsvConnectType, @NonNull Space spHolder1, @NonNull Space spHolder2,
      @NonNull Space spHolder3, @NonNull Space spHolder4, @NonNull TextView tvHint,
      @NonNull TextView tvTitle, @NonNull TextView tvTypeDesc1, @NonNull TextView tvTypeDesc2,
      @NonNull TextView tvTypeDesc3, @NonNull TextView tvTypeDesc4, @NonNull View viewBg1,
      @NonNull View viewBg2, @NonNull View viewBg3, @NonNull View viewBg4) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.groupType3 = groupType3;
    this.groupType4 = groupType4;
    this.ivType1 = ivType1;
    this.ivType2 = ivType2;
    this.ivType3 = ivType3;
    this.ivType4 = ivType4;
    this.navBar = navBar;
    this.nsvConnectType = nsvConnectType;
    this.spHolder1 = spHolder1;
    this.spHolder2 = spHolder2;
    this.spHolder3 = spHolder3;
    this.spHolder4 = spHolder4;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.tvTypeDesc1 = tvTypeDesc1;
    this.tvTypeDesc2 = tvTypeDesc2;
    this.tvTypeDesc3 = tvTypeDesc3;
    this.tvTypeDesc4 = tvTypeDesc4;
    this.viewBg1 = viewBg1;
    this.viewBg2 = viewBg2;
    this.viewBg3 = viewBg3;
    this.viewBg4 = viewBg4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceWiredConnectTypeHelpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from a parent, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWiredConnectTypeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater builds matching layout params. The false flag defers
    // attaching to the check below.
    View root = inflater.inflate(R.layout.fragment_device_wired_connect_type_help, parent, false);
    // This path calls addView on parent directly, so a true flag needs a non-null parent. bind
    // then runs on the already-attached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWiredConnectTypeHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break jumps past the constructor to the error path, leaving id set to the lookup that
    // failed.
    missingId: {
      id = R.id.btNext;
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.groupType3;
      Group groupType3 = ViewBindings.findChildViewById(rootView, id);
      if (groupType3 == null) {
        break missingId;
      }

      id = R.id.groupType4;
      Group groupType4 = ViewBindings.findChildViewById(rootView, id);
      if (groupType4 == null) {
        break missingId;
      }

      id = R.id.ivType1;
      ImageView ivType1 = ViewBindings.findChildViewById(rootView, id);
      if (ivType1 == null) {
        break missingId;
      }

      id = R.id.ivType2;
      ImageView ivType2 = ViewBindings.findChildViewById(rootView, id);
      if (ivType2 == null) {
        break missingId;
      }

      id = R.id.ivType3;
      ImageView ivType3 = ViewBindings.findChildViewById(rootView, id);
      if (ivType3 == null) {
        break missingId;
      }

      id = R.id.ivType4;
      ImageView ivType4 = ViewBindings.findChildViewById(rootView, id);
      if (ivType4 == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nsvConnectType;
      NestedScrollView nsvConnectType = ViewBindings.findChildViewById(rootView, id);
      if (nsvConnectType == null) {
        break missingId;
      }

      id = R.id.spHolder1;
      Space spHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (spHolder1 == null) {
        break missingId;
      }

      id = R.id.spHolder2;
      Space spHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (spHolder2 == null) {
        break missingId;
      }

      id = R.id.spHolder3;
      Space spHolder3 = ViewBindings.findChildViewById(rootView, id);
      if (spHolder3 == null) {
        break missingId;
      }

      id = R.id.spHolder4;
      Space spHolder4 = ViewBindings.findChildViewById(rootView, id);
      if (spHolder4 == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeDesc1;
      TextView tvTypeDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDesc1 == null) {
        break missingId;
      }

      id = R.id.tvTypeDesc2;
      TextView tvTypeDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDesc2 == null) {
        break missingId;
      }

      id = R.id.tvTypeDesc3;
      TextView tvTypeDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDesc3 == null) {
        break missingId;
      }

      id = R.id.tvTypeDesc4;
      TextView tvTypeDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDesc4 == null) {
        break missingId;
      }

      id = R.id.viewBg1;
      View viewBg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg1 == null) {
        break missingId;
      }

      id = R.id.viewBg2;
      View viewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg2 == null) {
        break missingId;
      }

      id = R.id.viewBg3;
      View viewBg3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg3 == null) {
        break missingId;
      }

      // viewBg4 is the last lookup. A missing id here is reported only after the other twenty-two
      // were found.
      id = R.id.viewBg4;
      View viewBg4 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg4 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child was found, so a wrong root type
      // fails here and not earlier.
      return new FragmentDeviceWiredConnectTypeHelpBinding((ConstraintLayout) rootView, btNext,
          groupType3, groupType4, ivType1, ivType2, ivType3, ivType4, navBar, nsvConnectType,
          spHolder1, spHolder2, spHolder3, spHolder4, tvHint, tvTitle, tvTypeDesc1, tvTypeDesc2,
          tvTypeDesc3, tvTypeDesc4, viewBg1, viewBg2, viewBg3, viewBg4);
    }
    // getResourceName returns the package:type/entry name, such as ...:id/btNext, so the message
    // names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
