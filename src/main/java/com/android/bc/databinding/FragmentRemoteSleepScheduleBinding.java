/*
 * Connects the fragment_remote_sleep_schedule layout to typed view references. inflate builds the
 * view tree from that layout and passes its root to bind. bind looks up twenty required child
 * views by id and hands them, with the root, to the private constructor. A binding is only created
 * once every lookup has succeeded, so its public fields are non-null for its whole life. When a
 * view is missing, bind throws instead of returning a partial object, and the root must be a
 * ConstraintLayout because bind casts it to that type.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.CircleTimeSeekBar;
import com.bc.library.component.BCNavigationBar;

/**
 * Immutable holder: every field is final and assigned once. The private constructor means
 * instances come only from bind, either directly or through inflate.
 */
public final class FragmentRemoteSleepScheduleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract. The child
   * views are public fields instead, so callers reach them without a getter.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btRest;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivAwake;

  @NonNull
  public final ImageView ivSleep;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final Space sp1;

  /**
   * Declared as CircleTimeSeekBar, so the view with this id in the layout must be that class or a
   * subclass, or bind fails on the assignment.
   */
  @NonNull
  public final CircleTimeSeekBar timeScheduleBar;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvAwakeTime;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSleep;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThu;

  @NonNull
  public final TextView tvTimeLength;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  /**
   * Stores the references without checking them. It relies on bind having already rejected each
   * null, which is why the constructor stays private.
   */
  private FragmentRemoteSleepScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btRest, @NonNull ConstraintLayout clContainer, @NonNull ImageView ivAwake,
      @NonNull ImageView ivSleep, @NonNull BCNavigationBar navBar, @NonNull Space sp1,
      @NonNull CircleTimeSeekBar timeScheduleBar, @NonNull TextView tvAwake,
      @NonNull TextView tvAwakeTime, @NonNull TextView tvDays, @NonNull TextView tvFri,
      @NonNull TextView tvMon, @NonNull TextView tvSat, @NonNull TextView tvSleep,
      @NonNull TextView tvSleepTime, @NonNull TextView tvSun, @NonNull TextView tvThu,
      @NonNull TextView tvTimeLength, @NonNull TextView tvTue, @NonNull TextView tvWed) {
    this.rootView = rootView;
    this.btRest = btRest;
    this.clContainer = clContainer;
    this.ivAwake = ivAwake;
    this.ivSleep = ivSleep;
    this.navBar = navBar;
    this.sp1 = sp1;
    this.timeScheduleBar = timeScheduleBar;
    this.tvAwake = tvAwake;
    this.tvAwakeTime = tvAwakeTime;
    this.tvDays = tvDays;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSleep = tvSleep;
    this.tvSleepTime = tvSleepTime;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTimeLength = tvTimeLength;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteSleepScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params, so the root
    // keeps whatever the layout itself declares and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteSleepScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but attachToRoot is always false. The inflater can then build layout
    // params from the parent while the view stays detached. Attaching is left to the next step, so
    // bind always receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_remote_sleep_schedule, parent, false);
    // When attachToParent is true, the parent must be non-null, otherwise addView is called on
    // null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteSleepScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btRest;
      // findChildViewById searches below rootView. Its generic result takes the type of the
      // variable, so a view of another class under this id throws ClassCastException here, not a
      // missing-view error.
      TextView btRest = ViewBindings.findChildViewById(rootView, id);
      if (btRest == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivAwake;
      ImageView ivAwake = ViewBindings.findChildViewById(rootView, id);
      if (ivAwake == null) {
        break missingId;
      }

      id = R.id.ivSleep;
      ImageView ivSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivSleep == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.sp1;
      Space sp1 = ViewBindings.findChildViewById(rootView, id);
      if (sp1 == null) {
        break missingId;
      }

      id = R.id.timeScheduleBar;
      CircleTimeSeekBar timeScheduleBar = ViewBindings.findChildViewById(rootView, id);
      if (timeScheduleBar == null) {
        break missingId;
      }

      id = R.id.tvAwake;
      TextView tvAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvAwake == null) {
        break missingId;
      }

      id = R.id.tvAwakeTime;
      TextView tvAwakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeTime == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvFri;
      TextView tvFri = ViewBindings.findChildViewById(rootView, id);
      if (tvFri == null) {
        break missingId;
      }

      id = R.id.tvMon;
      TextView tvMon = ViewBindings.findChildViewById(rootView, id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tvSat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tvSleep;
      TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tvSleepTime;
      TextView tvSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tvSun;
      TextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      id = R.id.tvThu;
      TextView tvThu = ViewBindings.findChildViewById(rootView, id);
      if (tvThu == null) {
        break missingId;
      }

      id = R.id.tvTimeLength;
      TextView tvTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLength == null) {
        break missingId;
      }

      id = R.id.tvTue;
      TextView tvTue = ViewBindings.findChildViewById(rootView, id);
      if (tvTue == null) {
        break missingId;
      }

      id = R.id.tvWed;
      TextView tvWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWed == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentRemoteSleepScheduleBinding((ConstraintLayout) rootView, btRest, clContainer,
          ivAwake, ivSleep, navBar, sp1, timeScheduleBar, tvAwake, tvAwakeTime, tvDays, tvFri,
          tvMon, tvSat, tvSleep, tvSleepTime, tvSun, tvThu, tvTimeLength, tvTue, tvWed);
    }
    // Turns the numeric id left over from the block into its full resource name. For example, if
    // tvWed is absent, the message ends with "id/tvWed", which is more useful than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a layout that has lost a required view fails as soon
    // as it is bound and not later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
