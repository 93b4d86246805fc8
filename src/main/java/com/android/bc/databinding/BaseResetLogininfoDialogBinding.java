/*
 * Gives typed access to the base_reset_logininfo_dialog layout: a LinearLayout root holding two
 * TextViews and two BaseClearEdit fields. The inflate overloads create the tree and hand its root
 * to bind. bind resolves the four children by ID in a fixed order and throws on the first absent
 * one. As a result, a returned instance holds no null view.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BaseClearEdit;

public final class BaseResetLogininfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resetDialogDescriptTextview;

  @NonNull
  public final BaseClearEdit resetDialogPasswordEditText;

  @NonNull
  public final BaseClearEdit resetDialogUserEditText;

  @NonNull
  public final TextView restinfoDialogTipTextview;

  private BaseResetLogininfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView resetDialogDescriptTextview,
      @NonNull BaseClearEdit resetDialogPasswordEditText,
      @NonNull BaseClearEdit resetDialogUserEditText, @NonNull TextView restinfoDialogTipTextview) {
    this.rootView = rootView;
    this.resetDialogDescriptTextview = resetDialogDescriptTextview;
    this.resetDialogPasswordEditText = resetDialogPasswordEditText;
    this.resetDialogUserEditText = resetDialogUserEditText;
    this.restinfoDialogTipTextview = restinfoDialogTipTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseResetLogininfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseResetLogininfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and adding the view afterwards keeps root as the layout's own
    // LinearLayout. If the inflater attached the view itself, it would return the parent instead,
    // and that parent would be what bind casts.
    View root = inflater.inflate(R.layout.base_reset_logininfo_dialog, parent, false);
    // Callers passing true must supply a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseResetLogininfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit. id is reassigned before each search, so breaking
    // out on a null result leaves id set to the missing view's ID for the message below.
    missingId: {
      id = R.id.reset_dialog_descript_textview;
      TextView resetDialogDescriptTextview = ViewBindings.findChildViewById(rootView, id);
      if (resetDialogDescriptTextview == null) {
        break missingId;
      }

      id = R.id.reset_dialog_password_editText;
      BaseClearEdit resetDialogPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (resetDialogPasswordEditText == null) {
        break missingId;
      }

      id = R.id.reset_dialog_user_editText;
      BaseClearEdit resetDialogUserEditText = ViewBindings.findChildViewById(rootView, id);
      if (resetDialogUserEditText == null) {
        break missingId;
      }

      id = R.id.restinfo_dialog_tip_textview;
      TextView restinfoDialogTipTextview = ViewBindings.findChildViewById(rootView, id);
      if (restinfoDialogTipTextview == null) {
        break missingId;
      }

      // The four views are checked in the same order the constructor takes them. The root must be
      // a LinearLayout for this cast to succeed.
      return new BaseResetLogininfoDialogBinding((LinearLayout) rootView,
          resetDialogDescriptTextview, resetDialogPasswordEditText, resetDialogUserEditText,
          restinfoDialogTipTextview);
    }
    // Only the first missing view is reported; any later ones are not checked once the block has
    // been left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
