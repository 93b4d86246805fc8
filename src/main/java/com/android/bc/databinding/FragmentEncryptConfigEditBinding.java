/*
 * Inflates the fragment_encrypt_config_edit layout and holds its ConstraintLayout root plus seven
 * inner views: three CustomEditText fields, a BCNavigationBar, two TextViews and a plain View.
 * Both inflate overloads pass the fresh root to bind, which resolves the ids in a fixed order and
 * builds the holder only when all seven resolve. The first unresolved id stops the search and is
 * reported by resource name in a NullPointerException.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class FragmentEncryptConfigEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText etEnsure;

  @NonNull
  public final CustomEditText etHint;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvFormatTip;

  @NonNull
  public final TextView tvResetHint;

  /**
   * Typed as plain View, so whatever view class carries this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewInputBg;

  private FragmentEncryptConfigEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText etEnsure, @NonNull CustomEditText etHint,
      @NonNull CustomEditText etPassword, @NonNull BCNavigationBar navBar,
      @NonNull TextView tvFormatTip, @NonNull TextView tvResetHint, @NonNull View viewInputBg) {
    this.rootView = rootView;
    this.etEnsure = etEnsure;
    this.etHint = etHint;
    this.etPassword = etPassword;
    this.navBar = navBar;
    this.tvFormatTip = tvFormatTip;
    this.tvResetHint = tvResetHint;
    this.viewInputBg = viewInputBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEncryptConfigEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEncryptConfigEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get layout params suited to that container,
    // while inflate still returns the root itself.
    View root = inflater.inflate(R.layout.fragment_encrypt_config_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEncryptConfigEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is etEnsure, etHint, etPassword, then the rest. The order only decides which
    // missing id gets reported when several are absent.
    missingId: {
      id = R.id.etEnsure;
      CustomEditText etEnsure = ViewBindings.findChildViewById(rootView, id);
      if (etEnsure == null) {
        break missingId;
      }

      id = R.id.etHint;
      CustomEditText etHint = ViewBindings.findChildViewById(rootView, id);
      if (etHint == null) {
        break missingId;
      }

      id = R.id.etPassword;
      CustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Example: if tvFormatTip is missing, the four earlier views were found and id holds
      // R.id.tvFormatTip at the break. tvResetHint and viewInputBg are not searched for.
      id = R.id.tvFormatTip;
      TextView tvFormatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatTip == null) {
        break missingId;
      }

      id = R.id.tvResetHint;
      TextView tvResetHint = ViewBindings.findChildViewById(rootView, id);
      if (tvResetHint == null) {
        break missingId;
      }

      id = R.id.viewInputBg;
      View viewInputBg = ViewBindings.findChildViewById(rootView, id);
      if (viewInputBg == null) {
        break missingId;
      }

      return new FragmentEncryptConfigEditBinding((ConstraintLayout) rootView, etEnsure, etHint,
          etPassword, navBar, tvFormatTip, tvResetHint, viewInputBg);
    }
    // getResourceName maps the id to its package:type/entry name; this line runs only after a
    // break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
