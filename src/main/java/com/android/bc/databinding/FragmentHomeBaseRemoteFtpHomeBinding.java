/*
 * Binds fragment_home_base_remote_ftp_home, whose root is a LinearLayout, to a holder with four
 * required children: llContent, navBar, svContent and viewLoadData. Control always ends in bind,
 * whether the caller starts from inflate or passes an existing root. A missing child aborts with
 * an exception before any holder exists, so every field of a returned holder is set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentHomeBaseRemoteFtpHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final LoadDataView viewLoadData;

  private FragmentHomeBaseRemoteFtpHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull BCNavigationBar navBar,
      @NonNull ScrollView svContent, @NonNull LoadDataView viewLoadData) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.navBar = navBar;
    this.svContent = svContent;
    this.viewLoadData = viewLoadData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. The caller decides where the returned root goes.
   */
  @NonNull
  public static FragmentHomeBaseRemoteFtpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBaseRemoteFtpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and a true attachToParent is honoured on the next line, so bind
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_home_base_remote_ftp_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBaseRemoteFtpHomeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    // Checks run in the order llContent, navBar, svContent, viewLoadData. With svContent and
    // viewLoadData both missing, the loop stops at svContent and the error reports svContent only.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.viewLoadData;
      LoadDataView viewLoadData = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadData == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException even though all four
      // children were found.
      return new FragmentHomeBaseRemoteFtpHomeBinding((LinearLayout) rootView, llContent, navBar,
          svContent, viewLoadData);
    }
    // id is always set before each lookup, so here it holds the id of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
