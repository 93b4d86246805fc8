/*
 * Binds the ptz_more_layout resource to three fields: a card and a title text found below the
 * root, and a container that is the root itself. inflate creates the tree and delegates to bind.
 * bind throws with the resource name of the first required id it does not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PtzMoreLayoutBinding implements ViewBinding {
  /**
   * Also exposed as ptzTabPtContainer, because bind assigns both from the same root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView ptzSelfTestCard;

  @NonNull
  public final RelativeLayout ptzTabPtContainer;

  @NonNull
  public final TextView ptzTabViewTitle;

  private PtzMoreLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView ptzSelfTestCard, @NonNull RelativeLayout ptzTabPtContainer,
      @NonNull TextView ptzTabViewTitle) {
    this.rootView = rootView;
    this.ptzSelfTestCard = ptzSelfTestCard;
    this.ptzTabPtContainer = ptzTabPtContainer;
    this.ptzTabViewTitle = ptzTabViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here, so a given parent only supplies layout params. Attaching is done
    // explicitly below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ptz_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtzMoreLayoutBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the error after the block names the absent view.
    int id;
    missingId: {
      id = R.id.ptz_self_test_card;
      CardView ptzSelfTestCard = ViewBindings.findChildViewById(rootView, id);
      if (ptzSelfTestCard == null) {
        break missingId;
      }

      // No search is made here: the root is the container. A non-RelativeLayout root fails with
      // ClassCastException, not with the missing-view message.
      RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

      id = R.id.ptz_tab_view_title;
      TextView ptzTabViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ptzTabViewTitle == null) {
        break missingId;
      }

      return new PtzMoreLayoutBinding((RelativeLayout) rootView, ptzSelfTestCard, ptzTabPtContainer,
          ptzTabViewTitle);
    }
    // Example: if ptz_tab_view_title is missing, the card lookup succeeds, id is
    // R.id.ptz_tab_view_title, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
