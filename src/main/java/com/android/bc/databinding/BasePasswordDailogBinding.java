/*
 * Binds the base_password_dailog layout: a LinearLayout root with two BaseClearEdit fields and two
 * TextViews. bind looks up the confirm edit text, the description text, the new edit text and the
 * tip text, in that order. The first absent view stops the search, and its resource name goes into
 * a NullPointerException. inflate is a convenience that creates the tree first.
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

public final class BasePasswordDailogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseClearEdit passwordDialogConfirmEditText;

  @NonNull
  public final TextView passwordDialogDescriptTextview;

  @NonNull
  public final BaseClearEdit passwordDialogNewEditText;

  @NonNull
  public final TextView passwordDialogTipTextview;

  /**
   * Both BaseClearEdit parameters share a type, and so do both TextView parameters. Swapping two
   * of them at the call in bind would compile but wire each field to the other view, so the
   * argument order there must match this list.
   */
  private BasePasswordDailogBinding(@NonNull LinearLayout rootView,
      @NonNull BaseClearEdit passwordDialogConfirmEditText,
      @NonNull TextView passwordDialogDescriptTextview,
      @NonNull BaseClearEdit passwordDialogNewEditText,
      @NonNull TextView passwordDialogTipTextview) {
    this.rootView = rootView;
    this.passwordDialogConfirmEditText = passwordDialogConfirmEditText;
    this.passwordDialogDescriptTextview = passwordDialogDescriptTextview;
    this.passwordDialogNewEditText = passwordDialogNewEditText;
    this.passwordDialogTipTextview = passwordDialogTipTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePasswordDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePasswordDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the new root. addView below then
    // does the attaching when the caller asks for it.
    View root = inflater.inflate(R.layout.base_password_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePasswordDailogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the declared field order, which is alphabetical by id. When several views
      // are missing, the alphabetically first one is reported.
      id = R.id.password_dialog_confirm_editText;
      BaseClearEdit passwordDialogConfirmEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordDialogConfirmEditText == null) {
        break missingId;
      }

      id = R.id.password_dialog_descript_textview;
      TextView passwordDialogDescriptTextview = ViewBindings.findChildViewById(rootView, id);
      if (passwordDialogDescriptTextview == null) {
        break missingId;
      }

      id = R.id.password_dialog_new_editText;
      BaseClearEdit passwordDialogNewEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordDialogNewEditText == null) {
        break missingId;
      }

      id = R.id.password_dialog_tip_textview;
      TextView passwordDialogTipTextview = ViewBindings.findChildViewById(rootView, id);
      if (passwordDialogTipTextview == null) {
        break missingId;
      }

      return new BasePasswordDailogBinding((LinearLayout) rootView, passwordDialogConfirmEditText,
          passwordDialogDescriptTextview, passwordDialogNewEditText, passwordDialogTipTextview);
    }
    // This line is reached only through a break, because the successful path returns from inside
    // the block. No binding is ever built when this throw runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
