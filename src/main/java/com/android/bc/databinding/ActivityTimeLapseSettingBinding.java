/*
 * Binds the time-lapse settings layout: a ConstraintLayout root with a switch card row for
 * recording audio and a navigation bar. inflate builds the view tree and passes its root to bind.
 * bind requires both children, checking the record-audio item first, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemSwitchView;
import com.bc.library.component.BCNavigationBar;

public final class ActivityTimeLapseSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardItemSwitchView itemRecordAudio;

  @NonNull
  public final BCNavigationBar nav;

  /**
   * Private, so instances only come from bind after both children were found.
   */
  private ActivityTimeLapseSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardItemSwitchView itemRecordAudio, @NonNull BCNavigationBar nav) {
    this.rootView = rootView;
    this.itemRecordAudio = itemRecordAudio;
    this.nav = nav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeLapseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLapseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when asked, so bind always gets the layout
    // root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_time_lapse_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLapseSettingBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    // If the record-audio item is missing, the navigation bar is never searched, so the message
    // names only the first absent view even when both are gone.
    missingId: {
      id = R.id.item_record_audio;
      CardItemSwitchView itemRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordAudio == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityTimeLapseSettingBinding((ConstraintLayout) rootView, itemRecordAudio, nav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
