/*
 * Binds the push_sound_fragment layout, exposing a LoadDataView, a BCNavigationBar and a
 * RecyclerView beneath a LinearLayout root. Either inflate overload produces the view tree and
 * passes it to bind. bind resolves the three children in order and fails on the first one missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class PushSoundFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView loadLl;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final RecyclerView rcy;

  /**
   * Every field is final and set once here, so a binding never changes which views it refers to.
   */
  private PushSoundFragmentBinding(@NonNull LinearLayout rootView, @NonNull LoadDataView loadLl,
      @NonNull BCNavigationBar nav, @NonNull RecyclerView rcy) {
    this.rootView = rootView;
    this.loadLl = loadLl;
    this.nav = nav;
    this.rcy = rcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushSoundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_sound_fragment, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushSoundFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the lookup that failed.
    int id;
    missingId: {
      id = R.id.load_ll;
      LoadDataView loadLl = ViewBindings.findChildViewById(rootView, id);
      if (loadLl == null) {
        break missingId;
      }

      id = R.id.nav;
      // Short ids such as nav and rcy are resolved like the longer ones; if nav is missing, id
      // equals R.id.nav when the block is left.
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      // The cast to LinearLayout succeeds only if bind is given the layout's own root, not a
      // wrapper around it.
      return new PushSoundFragmentBinding((LinearLayout) rootView, loadLl, nav, rcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
