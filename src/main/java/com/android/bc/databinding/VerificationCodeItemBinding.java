/*
 * Wraps verification_code_item, whose RelativeLayout root must contain one VerifyCodeEditText.
 * inflate builds the tree and bind either returns a binding holding that child or throws naming
 * its id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.VerifyCodeEditText;

public final class VerificationCodeItemBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerifyCodeEditText tvCode;

  private VerificationCodeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull VerifyCodeEditText tvCode) {
    this.rootView = rootView;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is used for layout parameters only. The root is added to it just when attachToParent
   * is true, which then requires parent to be non-null.
   */
  @NonNull
  public static VerificationCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.verification_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only id the exception can name is tv_code.
   */
  @NonNull
  public static VerificationCodeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_code;
      VerifyCodeEditText tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      return new VerificationCodeItemBinding((RelativeLayout) rootView, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
