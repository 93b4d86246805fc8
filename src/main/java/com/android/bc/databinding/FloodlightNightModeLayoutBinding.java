/*
 * Binds the floodlight night mode layout to ten typed fields under a LinearLayout root: a daily
 * schedule card with start, end and label texts and their containers, a LoadDataView, a navigation
 * bar, a RecyclerView and an image button. inflate inflates the layout and hands its root to bind.
 * bind finds each view by id in a fixed order, stops at the first one missing and throws with its
 * resource name, and otherwise passes all ten to the private constructor. Every field then points
 * into the tree whose root getRoot returns.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.realplay.LoadDataView;

public final class FloodlightNightModeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is set once from a lookup that bind has already checked for
   * null. Library and custom types such as CardView, LoadDataView and RecyclerView must match the
   * class declared for that id in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView dailyScheduleCard;

  @NonNull
  public final TextView dailyScheduleEnd;

  @NonNull
  public final LinearLayout dailyScheduleEndLayout;

  @NonNull
  public final TextView dailyScheduleStart;

  @NonNull
  public final LinearLayout dailyScheduleStartLayout;

  @NonNull
  public final TextView dailyScheduleText;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar nightModeNav;

  @NonNull
  public final RecyclerView nightModeRecycler;

  @NonNull
  public final ImageView rightImageButton;

  /**
   * Private; it only stores the references, and its parameter order must match the call in bind.
   * Several neighbouring parameters share a type, so a swap there would still compile.
   */
  private FloodlightNightModeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView dailyScheduleCard, @NonNull TextView dailyScheduleEnd,
      @NonNull LinearLayout dailyScheduleEndLayout, @NonNull TextView dailyScheduleStart,
      @NonNull LinearLayout dailyScheduleStartLayout, @NonNull TextView dailyScheduleText,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar nightModeNav,
      @NonNull RecyclerView nightModeRecycler, @NonNull ImageView rightImageButton) {
    this.rootView = rootView;
    this.dailyScheduleCard = dailyScheduleCard;
    this.dailyScheduleEnd = dailyScheduleEnd;
    this.dailyScheduleEndLayout = dailyScheduleEndLayout;
    this.dailyScheduleStart = dailyScheduleStart;
    this.dailyScheduleStartLayout = dailyScheduleStartLayout;
    this.dailyScheduleText = dailyScheduleText;
    this.loadDataView = loadDataView;
    this.nightModeNav = nightModeNav;
    this.nightModeRecycler = nightModeRecycler;
    this.rightImageButton = rightImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the view is attached nowhere until the caller adds getRoot somewhere.
   */
  @NonNull
  public static FloodlightNightModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloodlightNightModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout root rather than the parent. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.floodlight_night_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloodlightNightModeLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out with id still holding that view's id, so the code after the
    // block runs only for a missing view. Order decides the report: if daily_schedule_end and
    // night_mode_nav were both absent, the message would name daily_schedule_end.
    missingId: {
      id = R.id.daily_schedule_card;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth under the root.
      CardView dailyScheduleCard = rootView.findViewById(id);
      if (dailyScheduleCard == null) {
        break missingId;
      }

      id = R.id.daily_schedule_end;
      TextView dailyScheduleEnd = rootView.findViewById(id);
      if (dailyScheduleEnd == null) {
        break missingId;
      }

      id = R.id.daily_schedule_end_layout;
      LinearLayout dailyScheduleEndLayout = rootView.findViewById(id);
      if (dailyScheduleEndLayout == null) {
        break missingId;
      }

      id = R.id.daily_schedule_start;
      TextView dailyScheduleStart = rootView.findViewById(id);
      if (dailyScheduleStart == null) {
        break missingId;
      }

      id = R.id.daily_schedule_start_layout;
      LinearLayout dailyScheduleStartLayout = rootView.findViewById(id);
      if (dailyScheduleStartLayout == null) {
        break missingId;
      }

      id = R.id.daily_schedule_text;
      TextView dailyScheduleText = rootView.findViewById(id);
      if (dailyScheduleText == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = rootView.findViewById(id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.night_mode_nav;
      BCNavigationBar nightModeNav = rootView.findViewById(id);
      if (nightModeNav == null) {
        break missingId;
      }

      id = R.id.night_mode_recycler;
      RecyclerView nightModeRecycler = rootView.findViewById(id);
      if (nightModeRecycler == null) {
        break missingId;
      }

      id = R.id.right_image_button;
      ImageView rightImageButton = rootView.findViewById(id);
      if (rightImageButton == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a LinearLayout
      // gives a ClassCastException here.
      return new FloodlightNightModeLayoutBinding((LinearLayout) rootView, dailyScheduleCard,
          dailyScheduleEnd, dailyScheduleEndLayout, dailyScheduleStart, dailyScheduleStartLayout,
          dailyScheduleText, loadDataView, nightModeNav, nightModeRecycler, rightImageButton);
    }
    // getResourceName turns the numeric id back into its full resource name. For example, a
    // missing right_image_button gives a message ending in id/right_image_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
