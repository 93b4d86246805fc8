/*
 * Binds a layout with a LinearLayout root that holds four CardItemRadioView children, so a
 * fragment can reach them as fields. The inflate overloads create the tree and then delegate to
 * bind. bind finds the four views by id in a set order and throws on the first absent one, so a
 * binding that is returned carries only non-null references.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemRadioView;

public final class RemoteSettingsFragmentPushAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardItemRadioView cardItemGeneralNotice;

  @NonNull
  public final CardItemRadioView cardItemImportantNotice;

  @NonNull
  public final CardItemRadioView cardItemMute;

  @NonNull
  public final CardItemRadioView cardItemStrongNotice;

  /**
   * Takes the root separately from the children because the root is not looked up by id; only bind
   * passes values in.
   */
  private RemoteSettingsFragmentPushAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull CardItemRadioView cardItemGeneralNotice,
      @NonNull CardItemRadioView cardItemImportantNotice,
      @NonNull CardItemRadioView cardItemMute, @NonNull CardItemRadioView cardItemStrongNotice) {
    this.rootView = rootView;
    this.cardItemGeneralNotice = cardItemGeneralNotice;
    this.cardItemImportantNotice = cardItemImportantNotice;
    this.cardItemMute = cardItemMute;
    this.cardItemStrongNotice = cardItemStrongNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSettingsFragmentPushAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSettingsFragmentPushAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when attachToParent is true the next lines
    // do it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.remote_settings_fragment_push_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSettingsFragmentPushAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path below, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.cardItemGeneralNotice;
      CardItemRadioView cardItemGeneralNotice = ViewBindings.findChildViewById(rootView, id);
      if (cardItemGeneralNotice == null) {
        break missingId;
      }

      id = R.id.cardItemImportantNotice;
      CardItemRadioView cardItemImportantNotice = ViewBindings.findChildViewById(rootView, id);
      if (cardItemImportantNotice == null) {
        break missingId;
      }

      id = R.id.cardItemMute;
      CardItemRadioView cardItemMute = ViewBindings.findChildViewById(rootView, id);
      if (cardItemMute == null) {
        break missingId;
      }

      id = R.id.cardItemStrongNotice;
      CardItemRadioView cardItemStrongNotice = ViewBindings.findChildViewById(rootView, id);
      if (cardItemStrongNotice == null) {
        break missingId;
      }

      return new RemoteSettingsFragmentPushAlarmBinding((LinearLayout) rootView,
          cardItemGeneralNotice, cardItemImportantNotice, cardItemMute, cardItemStrongNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
