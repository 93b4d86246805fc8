/*
 * Binds the silence_layout_fragment layout, a ConstraintLayout root, to five required children:
 * durationRecycler, navigationBar, silenceItem, tvEndTimeDesc and tvExplain. Callers inflate
 * through an inflate overload, which ends in bind, or pass an existing root to bind. bind builds
 * the object only when every lookup succeeds, so all public fields are non-null and final.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemSwitchView;
import com.bc.library.component.BCNavigationBar;

public final class SilenceLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView durationRecycler;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final CardItemSwitchView silenceItem;

  @NonNull
  public final TextView tvEndTimeDesc;

  @NonNull
  public final TextView tvExplain;

  private SilenceLayoutFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView durationRecycler, @NonNull BCNavigationBar navigationBar,
      @NonNull CardItemSwitchView silenceItem, @NonNull TextView tvEndTimeDesc,
      @NonNull TextView tvExplain) {
    this.rootView = rootView;
    this.durationRecycler = durationRecycler;
    this.navigationBar = navigationBar;
    this.silenceItem = silenceItem;
    this.tvEndTimeDesc = tvEndTimeDesc;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SilenceLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SilenceLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here, and the root is attached separately below;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.silence_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SilenceLayoutFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order durationRecycler, navigationBar, silenceItem, tvEndTimeDesc,
    // tvExplain, and the first null breaks out with id still holding that ID. If only silenceItem
    // and tvExplain are absent, silenceItem is named and tvExplain is never checked.
    missingId: {
      id = R.id.durationRecycler;
      RecyclerView durationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (durationRecycler == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.silenceItem;
      CardItemSwitchView silenceItem = ViewBindings.findChildViewById(rootView, id);
      if (silenceItem == null) {
        break missingId;
      }

      id = R.id.tvEndTimeDesc;
      TextView tvEndTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeDesc == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SilenceLayoutFragmentBinding((ConstraintLayout) rootView, durationRecycler,
          navigationBar, silenceItem, tvEndTimeDesc, tvExplain);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
