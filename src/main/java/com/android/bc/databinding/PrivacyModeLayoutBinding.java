/*
 * Binds privacy_mode_layout, a ConstraintLayout screen made of a LoadDataView, a BCNavigationBar,
 * a CardItemView, a CardItemSwitchView and one TextView. The holder is constructed only in bind,
 * which both inflate overloads call. Each final field points at a view inside the root that
 * getRoot returns. Lookups search below rootView by id, so bind works on any inflated tree that
 * has these ids and a ConstraintLayout root.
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
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class PrivacyModeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final CardItemView positionCard;

  @NonNull
  public final CardItemSwitchView privacyModeCard;

  @NonNull
  public final TextView tvPositionDes;

  private PrivacyModeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navigationBar,
      @NonNull CardItemView positionCard, @NonNull CardItemSwitchView privacyModeCard,
      @NonNull TextView tvPositionDes) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.positionCard = positionCard;
    this.privacyModeCard = privacyModeCard;
    this.tvPositionDes = tvPositionDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.privacy_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyModeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // privacy_position_layout uses the loadDataView and navigationBar ids too. Each lookup
      // searches only under this rootView, so the two layouts' views are not confused even when
      // both are on screen.
      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.positionCard;
      CardItemView positionCard = ViewBindings.findChildViewById(rootView, id);
      if (positionCard == null) {
        break missingId;
      }

      id = R.id.privacyModeCard;
      CardItemSwitchView privacyModeCard = ViewBindings.findChildViewById(rootView, id);
      if (privacyModeCard == null) {
        break missingId;
      }

      id = R.id.tvPositionDes;
      TextView tvPositionDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionDes == null) {
        break missingId;
      }

      // Arguments follow constructor order, from the root and loadDataView through tvPositionDes.
      // A root of any type other than ConstraintLayout fails at this cast.
      return new PrivacyModeLayoutBinding((ConstraintLayout) rootView, loadDataView, navigationBar,
          positionCard, privacyModeCard, tvPositionDes);
    }
    // Only a break reaches here, and id then names the first view the lookups failed to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
