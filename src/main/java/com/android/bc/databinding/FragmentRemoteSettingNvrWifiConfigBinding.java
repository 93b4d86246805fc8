/*
 * Wraps the views of the fragment_remote_setting_nvr_wifi_config layout: two CustomEditText
 * fields, a CardItemSwitchView, a navigation bar, a hint text and a background view, under a
 * ConstraintLayout root. The inflate methods build the layout and hand it to bind. bind resolves
 * all six children by id before the private constructor runs. A missing child ends bind with a
 * NullPointerException that names it.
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
import com.android.bc.view.CardItemSwitchView;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class FragmentRemoteSettingNvrWifiConfigBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it receives, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText etName;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final CardItemSwitchView itemHide;

  @NonNull
  public final BCNavigationBar nvBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final View viewInputBg;

  /**
   * Only bind calls this, and only with six non-null views.
   */
  private FragmentRemoteSettingNvrWifiConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText etName, @NonNull CustomEditText etPassword,
      @NonNull CardItemSwitchView itemHide, @NonNull BCNavigationBar nvBar,
      @NonNull TextView tvHint, @NonNull View viewInputBg) {
    this.rootView = rootView;
    this.etName = etName;
    this.etPassword = etPassword;
    this.itemHide = itemHide;
    this.nvBar = nvBar;
    this.tvHint = tvHint;
    this.viewInputBg = viewInputBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteSettingNvrWifiConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteSettingNvrWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root and not parent. Attaching, when
    // asked, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_remote_setting_nvr_wifi_config, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteSettingNvrWifiConfigBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // The first failed lookup breaks out with id still holding its value. For example, if
    // etPassword is missing, itemHide and the rest are never searched.
    missingId: {
      id = R.id.etName;
      CustomEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      CustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.itemHide;
      CardItemSwitchView itemHide = ViewBindings.findChildViewById(rootView, id);
      if (itemHide == null) {
        break missingId;
      }

      id = R.id.nvBar;
      BCNavigationBar nvBar = ViewBindings.findChildViewById(rootView, id);
      if (nvBar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.viewInputBg;
      View viewInputBg = ViewBindings.findChildViewById(rootView, id);
      if (viewInputBg == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast to ConstraintLayout happens here.
      return new FragmentRemoteSettingNvrWifiConfigBinding((ConstraintLayout) rootView, etName,
          etPassword, itemHide, nvBar, tvHint, viewInputBg);
    }
    // Turns the numeric id into package:type/entry form, so the message shows an entry such as
    // id/tvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
