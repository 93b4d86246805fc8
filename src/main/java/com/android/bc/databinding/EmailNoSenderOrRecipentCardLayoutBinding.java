/*
 * Binds the email_no_sender_or_recipent_card_layout resource, which exposes no child views, so the
 * binding only holds and returns its LinearLayout root; both inflate overloads end in bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

/** A view binding class for the 'email_no_sender_or_recipent_card_layout.xml' layout resource file. */
public final class EmailNoSenderOrRecipentCardLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  private EmailNoSenderOrRecipentCardLayoutBinding(@NonNull LinearLayout rootView
      ) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailNoSenderOrRecipentCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailNoSenderOrRecipentCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.email_no_sender_or_recipent_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailNoSenderOrRecipentCardLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a root that is not a
    // LinearLayout still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmailNoSenderOrRecipentCardLayoutBinding((LinearLayout) rootView);
  }
}
