/*
 * Gives typed access to the six child views of the activity_smart_home_guide layout. inflate
 * creates the tree and passes it to bind, and bind can also wrap a tree inflated elsewhere. bind
 * resolves llAlexa, llContext, llGoogle, loadDataView, navigationBar and tvTip in that order and
 * creates the binding only when all six exist, so the fields need no null checks. The first
 * missing id is reported in a NullPointerException.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class ActivitySmartHomeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llAlexa;

  @NonNull
  public final LinearLayoutCompat llContext;

  @NonNull
  public final LinearLayoutCompat llGoogle;

  /**
   * A project view type; bind casts the view found under R.id.loadDataView to LoadDataView, so
   * another class under that id throws ClassCastException.
   */
  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final AppCompatTextView tvTip;

  private ActivitySmartHomeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llAlexa, @NonNull LinearLayoutCompat llContext,
      @NonNull LinearLayoutCompat llGoogle, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.llAlexa = llAlexa;
    this.llContext = llContext;
    this.llGoogle = llGoogle;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; with attachToParent true the branch below adds the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_smart_home_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartHomeGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was not
    // found; if llContext and tvTip are both missing, the message names llContext.
    missingId: {
      id = R.id.llAlexa;
      LinearLayoutCompat llAlexa = ViewBindings.findChildViewById(rootView, id);
      if (llAlexa == null) {
        break missingId;
      }

      id = R.id.llContext;
      LinearLayoutCompat llContext = ViewBindings.findChildViewById(rootView, id);
      if (llContext == null) {
        break missingId;
      }

      id = R.id.llGoogle;
      LinearLayoutCompat llGoogle = ViewBindings.findChildViewById(rootView, id);
      if (llGoogle == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces here
      // rather than before the child checks.
      return new ActivitySmartHomeGuideBinding((ConstraintLayout) rootView, llAlexa, llContext,
          llGoogle, loadDataView, navigationBar, tvTip);
    }
    // Reached only from a break; converts id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
