/*
 * Binds the change_name_fragment layout: a LinearLayout root with a CustomEditText for the name
 * and a BCNavigationBar. inflate builds the tree and passes its root to bind, which requires both
 * children and otherwise throws a NullPointerException carrying the missing view's resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class ChangeNameFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText editName;

  @NonNull
  public final BCNavigationBar navInputPassword;

  /**
   * Both child references and the root are stored as final fields; no setter exists, so a binding
   * cannot be pointed at other views later.
   */
  private ChangeNameFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText editName, @NonNull BCNavigationBar navInputPassword) {
    this.rootView = rootView;
    this.editName = editName;
    this.navInputPassword = navInputPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams during inflation; attachment
    // depends solely on attachToParent.
    View root = inflater.inflate(R.layout.change_name_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeNameFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edit_name;
      CustomEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      // This id is looked up only after edit_name was found, so a layout lacking both reports
      // edit_name.
      id = R.id.nav_input_password;
      BCNavigationBar navInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (navInputPassword == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type could surface.
      return new ChangeNameFragmentBinding((LinearLayout) rootView, editName, navInputPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
