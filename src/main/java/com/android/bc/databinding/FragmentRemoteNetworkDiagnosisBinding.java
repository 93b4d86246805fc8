/*
 * Binds the fragment_remote_network_diagnosis layout: a root ConstraintLayout containing a
 * ConstraintLayout Group, a LoadDataView, a BCNavigationBar, a NestedScrollView and two TextViews.
 * The inflate methods inflate the layout and pass the root to bind, which looks up each of the six
 * views once and throws on the first one missing. Each returned instance therefore holds a
 * non-null reference for every field, fixed for the life of the binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentRemoteNetworkDiagnosisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Group is a ConstraintLayout helper that carries its own id, so it is looked up and
   * required like any other child.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar nvBar;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so instances come only from bind after every view has been null-checked.
   */
  private FragmentRemoteNetworkDiagnosisBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupContent, @NonNull LoadDataView loading, @NonNull BCNavigationBar nvBar,
      @NonNull NestedScrollView scrollContent, @NonNull TextView tvMessage,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.loading = loading;
    this.nvBar = nvBar;
    this.scrollContent = scrollContent;
    this.tvMessage = tvMessage;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteNetworkDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteNetworkDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; a non-null parent only lets the inflater build layout params for the
    // root.
    View root = inflater.inflate(R.layout.fragment_remote_network_diagnosis, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteNetworkDiagnosisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break means a view was not found, and id holds its resource id for the
    // message below.
    missingId: {
      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The id nvBar matches the field name nvBar; the navigation bar fields in the other bindings
      // use navBar.
      id = R.id.nvBar;
      BCNavigationBar nvBar = ViewBindings.findChildViewById(rootView, id);
      if (nvBar == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentRemoteNetworkDiagnosisBinding((ConstraintLayout) rootView, groupContent,
          loading, nvBar, scrollContent, tvMessage, tvShare);
    }
    // Example: with tvShare absent, id is R.id.tvShare and the message ends with
    // package:id/tvShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
