/*
 * Binds the ftp_config_fragment layout to its single RecyclerView child. inflate builds the views
 * and defers to bind, which finds rcy_ftp_home by id. bind either returns the binding or throws a
 * NullPointerException naming that id.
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

public final class FtpConfigFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyFtpHome;

  private FtpConfigFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyFtpHome) {
    this.rootView = rootView;
    this.rcyFtpHome = rcyFtpHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtpConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtpConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, not the parent. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.ftp_config_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtpConfigFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcy_ftp_home;
      RecyclerView rcyFtpHome = ViewBindings.findChildViewById(rootView, id);
      if (rcyFtpHome == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. A root that is not a LinearLayout still fails this
      // cast with ClassCastException.
      return new FtpConfigFragmentBinding((LinearLayout) rootView, rcyFtpHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
