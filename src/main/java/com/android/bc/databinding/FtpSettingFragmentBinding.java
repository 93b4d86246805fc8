/*
 * Binds the ftp_setting_fragment layout. inflate creates the views and passes the root to bind.
 * bind resolves the two child views by id and throws on the first one missing. It then reuses the
 * root itself as the third field, so getRoot and vRequestFocus return the same LinearLayout.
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

public final class FtpSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView testButton;

  @NonNull
  public final LinearLayout vRequestFocus;

  private FtpSettingFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcy,
      @NonNull TextView testButton, @NonNull LinearLayout vRequestFocus) {
    this.rootView = rootView;
    this.rcy = rcy;
    this.testButton = testButton;
    this.vRequestFocus = vRequestFocus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtpSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtpSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here. Attaching happens afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ftp_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtpSettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.test_button;
      TextView testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      // The root layout itself carries the vRequestFocus id.
      LinearLayout vRequestFocus = (LinearLayout) rootView;

      // vRequestFocus is taken from rootView rather than looked up, because
      // ViewBindings.findChildViewById searches only the root's descendants and would never match
      // the root itself. Both constructor arguments are therefore one object.
      return new FtpSettingFragmentBinding((LinearLayout) rootView, rcy, testButton, vRequestFocus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
