/*
 * Wraps verification_code_layout, a RelativeLayout root that must hold one LinearLayout. inflate
 * creates the tree and bind resolves that container or throws with its resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class VerificationCodeLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so any other top element fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The LinearLayout found under verify_code_content. Anything the caller adds to it becomes part
   * of this binding's tree.
   */
  @NonNull
  public final LinearLayout verifyCodeContent;

  private VerificationCodeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout verifyCodeContent) {
    this.rootView = rootView;
    this.verifyCodeContent = verifyCodeContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only supplies layout parameters. The root is added
   * afterwards when attachToParent is true, which throws NullPointerException if parent is null.
   */
  @NonNull
  public static VerificationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.verification_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup searches the root's descendants, so the root itself cannot carry
   * verify_code_content.
   */
  @NonNull
  public static VerificationCodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.verify_code_content;
      LinearLayout verifyCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeContent == null) {
        break missingId;
      }

      return new VerificationCodeLayoutBinding((RelativeLayout) rootView, verifyCodeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
