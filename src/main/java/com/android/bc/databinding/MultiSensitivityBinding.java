/*
 * Binds the multi_sensitivity tree, a LinearLayout root with seven required children, to typed
 * fields. The children are a container LinearLayout, a BCNavigationBar, a PieView, a RecyclerView
 * and three TextViews. inflate builds and optionally attaches the tree before calling bind. bind
 * looks up each child in a fixed order and builds the holder only when every one is present.
 * Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.PieView;
import com.bc.library.component.BCNavigationBar;

public final class MultiSensitivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOtherTimeContain;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final PieView pieView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAcross;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvEditSection;

  private MultiSensitivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOtherTimeContain, @NonNull BCNavigationBar nav,
      @NonNull PieView pieView, @NonNull RecyclerView recycler, @NonNull TextView tvAcross,
      @NonNull TextView tvDefault, @NonNull TextView tvEditSection) {
    this.rootView = rootView;
    this.llOtherTimeContain = llOtherTimeContain;
    this.nav = nav;
    this.pieView = pieView;
    this.recycler = recycler;
    this.tvAcross = tvAcross;
    this.tvDefault = tvDefault;
    this.tvEditSection = tvEditSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the new view instead of the parent, which bind needs. The
    // addView below attaches it when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.multi_sensitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSensitivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the earliest missing child in this
    // order. For example, if pie_view and tv_default are both missing, only pie_view is named, and
    // nav and ll_other_time_contain were already found.
    missingId: {
      id = R.id.ll_other_time_contain;
      LinearLayout llOtherTimeContain = ViewBindings.findChildViewById(rootView, id);
      if (llOtherTimeContain == null) {
        break missingId;
      }

      id = R.id.nav;
      // nav must be a BCNavigationBar from com.bc.library; a view of another class with this ID
      // passes the null check but throws ClassCastException on assignment.
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.pie_view;
      // pie_view must be the app's own PieView component; any other view type with this ID fails
      // the cast.
      PieView pieView = ViewBindings.findChildViewById(rootView, id);
      if (pieView == null) {
        break missingId;
      }

      id = R.id.recycler;
      // bind sets no adapter or layout manager on this RecyclerView; the caller has to provide
      // them.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_across;
      TextView tvAcross = ViewBindings.findChildViewById(rootView, id);
      if (tvAcross == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_edit_section;
      TextView tvEditSection = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSection == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all seven children are found, so a
      // wrong root type surfaces as ClassCastException rather than the missing-view message.
      return new MultiSensitivityBinding((LinearLayout) rootView, llOtherTimeContain, nav, pieView,
          recycler, tvAcross, tvDefault, tvEditSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
