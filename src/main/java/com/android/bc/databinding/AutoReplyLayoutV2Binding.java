/*
 * Maps the auto_reply_layout_v2 resource, rooted in a LinearLayout, onto thirteen typed child
 * fields. The inflate overloads create the tree and delegate to bind. bind looks up each id in a
 * fixed sequence and aborts at the first absent one with a NullPointerException naming it. The
 * holder is built only when every lookup succeeds, so callers can use any field without null
 * checks. Each field is final, so a binding always points at the views found when it was created.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class AutoReplyLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * defaultAudioCard and festivalAudioCard share the CardView type, so the typed lookup alone
   * cannot catch their ids being swapped in the layout.
   */
  @NonNull
  public final CardView defaultAudioCard;

  @NonNull
  public final TextView defaultAudioName;

  @NonNull
  public final CardView festivalAudioCard;

  @NonNull
  public final TextView festivalAudioDate;

  /**
   * festivalAudioDateLayout and festivalAudioLayout are both LinearLayouts looked up by separate
   * ids; each must exist even if a caller hides one.
   */
  @NonNull
  public final LinearLayout festivalAudioDateLayout;

  @NonNull
  public final LinearLayout festivalAudioLayout;

  @NonNull
  public final TextView festivalAudioName;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final BCNavigationBar navigationBar;

  /**
   * Typed as plain View, so any widget with the time_line id satisfies this lookup.
   */
  @NonNull
  public final View timeLine;

  @NonNull
  public final TextView waitTime;

  @NonNull
  public final CardView waitTimeCard;

  /**
   * Argument order must match the call at the end of bind exactly. Several arguments share a type,
   * such as four TextViews and three CardViews, so a reordering would compile and silently
   * mis-wire the fields.
   */
  private AutoReplyLayoutV2Binding(@NonNull LinearLayout rootView,
      @NonNull CardView defaultAudioCard, @NonNull TextView defaultAudioName,
      @NonNull CardView festivalAudioCard, @NonNull TextView festivalAudioDate,
      @NonNull LinearLayout festivalAudioDateLayout, @NonNull LinearLayout festivalAudioLayout,
      @NonNull TextView festivalAudioName, @NonNull LoadDataView loadDataView,
      @NonNull TextView messageText, @NonNull BCNavigationBar navigationBar,
      @NonNull View timeLine, @NonNull TextView waitTime, @NonNull CardView waitTimeCard) {
    this.rootView = rootView;
    this.defaultAudioCard = defaultAudioCard;
    this.defaultAudioName = defaultAudioName;
    this.festivalAudioCard = festivalAudioCard;
    this.festivalAudioDate = festivalAudioDate;
    this.festivalAudioDateLayout = festivalAudioDateLayout;
    this.festivalAudioLayout = festivalAudioLayout;
    this.festivalAudioName = festivalAudioName;
    this.loadDataView = loadDataView;
    this.messageText = messageText;
    this.navigationBar = navigationBar;
    this.timeLine = timeLine;
    this.waitTime = waitTime;
    this.waitTimeCard = waitTimeCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoReplyLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree; the root's layout_ attributes are dropped because there is no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoReplyLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the root gets LayoutParams generated by that parent even though it
    // is not attached yet. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.auto_reply_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoReplyLayoutV2Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.default_audio_card;
      // Thirteen lookups follow in field order, each overwriting id first. For example, if
      // festival_audio_date and wait_time are both absent, the fourth lookup fails first and the
      // message names festival_audio_date.
      CardView defaultAudioCard = ViewBindings.findChildViewById(rootView, id);
      if (defaultAudioCard == null) {
        break missingId;
      }

      id = R.id.default_audio_name;
      TextView defaultAudioName = ViewBindings.findChildViewById(rootView, id);
      if (defaultAudioName == null) {
        break missingId;
      }

      id = R.id.festival_audio_card;
      CardView festivalAudioCard = ViewBindings.findChildViewById(rootView, id);
      if (festivalAudioCard == null) {
        break missingId;
      }

      id = R.id.festival_audio_date;
      TextView festivalAudioDate = ViewBindings.findChildViewById(rootView, id);
      if (festivalAudioDate == null) {
        break missingId;
      }

      id = R.id.festival_audio_date_layout;
      LinearLayout festivalAudioDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (festivalAudioDateLayout == null) {
        break missingId;
      }

      id = R.id.festival_audio_layout;
      LinearLayout festivalAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (festivalAudioLayout == null) {
        break missingId;
      }

      id = R.id.festival_audio_name;
      TextView festivalAudioName = ViewBindings.findChildViewById(rootView, id);
      if (festivalAudioName == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.time_line;
      // Because the local is a plain View, this check only verifies presence, not widget type.
      View timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.wait_time;
      TextView waitTime = ViewBindings.findChildViewById(rootView, id);
      if (waitTime == null) {
        break missingId;
      }

      id = R.id.wait_time_card;
      CardView waitTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeCard == null) {
        break missingId;
      }

      // Reached only when all thirteen locals are non-null. The cast then requires the root to be
      // a LinearLayout.
      return new AutoReplyLayoutV2Binding((LinearLayout) rootView, defaultAudioCard,
          defaultAudioName, festivalAudioCard, festivalAudioDate, festivalAudioDateLayout,
          festivalAudioLayout, festivalAudioName, loadDataView, messageText, navigationBar,
          timeLine, waitTime, waitTimeCard);
    }
    // id holds the identifier whose lookup failed, since no later assignment ran after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
