/*
 * Binds the ptz_more_full_layout resource: bind finds the self-test card and the title text below
 * the given root and uses the root itself as the container. The inflate overloads always finish by
 * calling bind. If either lookup fails, bind throws with the missing id's resource name.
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

public final class PtzMoreFullLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView ptzSelfTestCard;

  @NonNull
  public final RelativeLayout ptzTabPtContainer;

  @NonNull
  public final TextView ptzTabViewTitle;

  private PtzMoreFullLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static PtzMoreFullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzMoreFullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to generate layout params here. The attach happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ptz_more_full_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtzMoreFullLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the throw below reports the one that failed.
    int id;
    missingId: {
      id = R.id.ptz_self_test_card;
      CardView ptzSelfTestCard = ViewBindings.findChildViewById(rootView, id);
      if (ptzSelfTestCard == null) {
        break missingId;
      }

      // Cast from the root instead of looked up. A root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-id error.
      RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

      id = R.id.ptz_tab_view_title;
      TextView ptzTabViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ptzTabViewTitle == null) {
        break missingId;
      }

      return new PtzMoreFullLayoutBinding((RelativeLayout) rootView, ptzSelfTestCard,
          ptzTabPtContainer, ptzTabViewTitle);
    }
    // Reached only through a break. Example: with no ptz_self_test_card below the root, id is
    // R.id.ptz_self_test_card and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
