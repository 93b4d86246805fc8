/*
 * Binds the activity_time_lapse_home layout. inflate builds the view tree, and bind resolves
 * thirty-two required descendants by id. bind passes them, with the ConstraintLayout root, to the
 * private constructor, which stores each in a final field. Most fields are grouped by the prefixes
 * generatingTask, historyTask and noTask. The rest are the cardView, navigation bar, loading view
 * and two containers, all from one tree. A missing id aborts bind with an exception naming it, so
 * no returned binding holds a null field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.timelapsenew.view.TimeLapseGuideImageLayout;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class ActivityTimeLapseHomeBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind; private, so callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most ids in this layout are camelCase, like R.id.cardView, so the field name matches the id
   * exactly. The exceptions are load_data_view and nav_bar, whose field names differ from their
   * ids.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Typed as the app's TimeLapseGuideImageLayout. findChildViewById returns a generic type, so a
   * different view class under this id fails with ClassCastException at the assignment in bind,
   * not in the lookup.
   */
  @NonNull
  public final TimeLapseGuideImageLayout flCover;

  /**
   * A TextView rather than a Button, so any click handling on it goes through the plain View
   * listener API.
   */
  @NonNull
  public final TextView generatingTaskBtnStart;

  /**
   * A Lottie animation view; like flCover, a different class under this id fails at the typed
   * assignment in bind.
   */
  @NonNull
  public final LottieAnimationView generatingTaskImProgress;

  @NonNull
  public final TextView generatingTaskTvDuration;

  @NonNull
  public final TextView generatingTaskTvDurationTime;

  @NonNull
  public final TextView generatingTaskTvEnd;

  @NonNull
  public final TextView generatingTaskTvFileInfo;

  /**
   * The field keeps the id's spelling Inteval, and bind refers to R.id.generatingTaskTvInteval.
   * Renaming the id in the layout without renaming it here breaks that reference.
   */
  @NonNull
  public final TextView generatingTaskTvInteval;

  @NonNull
  public final TextView generatingTaskTvStart;

  @NonNull
  public final TextView generatingTaskTvTime;

  @NonNull
  public final TextView generatingTaskTvTimeEnd;

  @NonNull
  public final TextView generatingTaskTvTitle;

  @NonNull
  public final LinearLayout generatingTaskView;

  /**
   * A second CardView, separate from cardView; each is found by its own id, so they are two
   * distinct views.
   */
  @NonNull
  public final CardView historyTaskCreateTimeLapseTask;

  /**
   * Two FrameLayouts in the historyTask group, found by separate ids.
   */
  @NonNull
  public final FrameLayout historyTaskFrForVideo;

  @NonNull
  public final FrameLayout historyTaskStart;

  @NonNull
  public final TextView historyTaskTvDuration;

  /**
   * The historyTask text fields come in pairs, a plain one and an H-suffixed one, for Duration,
   * Size and Start. Each of the six is found by its own id.
   */
  @NonNull
  public final TextView historyTaskTvDurationH;

  @NonNull
  public final TextView historyTaskTvSize;

  @NonNull
  public final TextView historyTaskTvSizeH;

  @NonNull
  public final TextView historyTaskTvStart;

  @NonNull
  public final TextView historyTaskTvStartH;

  @NonNull
  public final TextView historyTaskTvTitle;

  @NonNull
  public final ConstraintLayout historyTaskView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Found by load_data_view, an id distinct from base_loading_fragment_load_data_view in the album
   * layout. A layout moving this view between screens must also use the matching id.
   */
  @NonNull
  public final LoadDataView loadDataView;

  /**
   * The album layout uses the same nav_bar id. Each lookup searches only beneath its own root, so
   * the two never resolve to each other's bar.
   */
  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView noSdcardErrorView;

  /**
   * The app's BCLoadButton class; the layout must declare that class for noTaskBtnUse or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final BCLoadButton noTaskBtnUse;

  @NonNull
  public final LinearLayout noTaskView;

  /**
   * A ScrollView, while llContainer is a LinearLayout. Both are found by id like every other
   * field, so neither is assumed to be the root.
   */
  @NonNull
  public final ScrollView svContainer;

  /**
   * Private: instances come only from bind, which has already checked every argument for null. The
   * constructor only assigns each argument to its field.
   */
  private ActivityTimeLapseHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull TimeLapseGuideImageLayout flCover,
      @NonNull TextView generatingTaskBtnStart,
      @NonNull LottieAnimationView generatingTaskImProgress,
      @NonNull TextView generatingTaskTvDuration, @NonNull TextView generatingTaskTvDurationTime,
      @NonNull TextView generatingTaskTvEnd, @NonNull TextView generatingTaskTvFileInfo,
      @NonNull TextView generatingTaskTvInteval, @NonNull TextView generatingTaskTvStart,
      @NonNull TextView generatingTaskTvTime, @NonNull TextView generatingTaskTvTimeEnd,
      @NonNull TextView generatingTaskTvTitle, @NonNull LinearLayout generatingTaskView,
      @NonNull CardView historyTaskCreateTimeLapseTask,
      @NonNull FrameLayout historyTaskFrForVideo, @NonNull FrameLayout historyTaskStart,
      @NonNull TextView historyTaskTvDuration, @NonNull TextView historyTaskTvDurationH,
      @NonNull TextView historyTaskTvSize, @NonNull TextView historyTaskTvSizeH,
      @NonNull TextView historyTaskTvStart, @NonNull TextView historyTaskTvStartH,
      @NonNull TextView historyTaskTvTitle, @NonNull ConstraintLayout historyTaskView,
      @NonNull LinearLayout llContainer, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navBar, @NonNull TextView noSdcardErrorView,
      @NonNull BCLoadButton noTaskBtnUse, @NonNull LinearLayout noTaskView,
      @NonNull ScrollView svContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flCover = flCover;
    this.generatingTaskBtnStart = generatingTaskBtnStart;
    this.generatingTaskImProgress = generatingTaskImProgress;
    this.generatingTaskTvDuration = generatingTaskTvDuration;
    this.generatingTaskTvDurationTime = generatingTaskTvDurationTime;
    this.generatingTaskTvEnd = generatingTaskTvEnd;
    this.generatingTaskTvFileInfo = generatingTaskTvFileInfo;
    this.generatingTaskTvInteval = generatingTaskTvInteval;
    this.generatingTaskTvStart = generatingTaskTvStart;
    this.generatingTaskTvTime = generatingTaskTvTime;
    this.generatingTaskTvTimeEnd = generatingTaskTvTimeEnd;
    this.generatingTaskTvTitle = generatingTaskTvTitle;
    this.generatingTaskView = generatingTaskView;
    this.historyTaskCreateTimeLapseTask = historyTaskCreateTimeLapseTask;
    this.historyTaskFrForVideo = historyTaskFrForVideo;
    this.historyTaskStart = historyTaskStart;
    this.historyTaskTvDuration = historyTaskTvDuration;
    this.historyTaskTvDurationH = historyTaskTvDurationH;
    this.historyTaskTvSize = historyTaskTvSize;
    this.historyTaskTvSizeH = historyTaskTvSizeH;
    this.historyTaskTvStart = historyTaskTvStart;
    this.historyTaskTvStartH = historyTaskTvStartH;
    this.historyTaskTvTitle = historyTaskTvTitle;
    this.historyTaskView = historyTaskView;
    this.llContainer = llContainer;
    this.loadDataView = loadDataView;
    this.navBar = navBar;
    this.noSdcardErrorView = noSdcardErrorView;
    this.noTaskBtnUse = noTaskBtnUse;
    this.noTaskView = noTaskView;
    this.svContainer = svContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeLapseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's own layout_ attributes then produce no layout parameters
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLapseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_time_lapse_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLapseHomeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out with id still holding the id that failed. The
    // code after the block turns that id into an error, so the block can only end by returning or
    // by throwing.
    missingId: {
      // Lookups follow alphabetical order of field name, from cardView to svContainer. Reordering
      // them would change which id the error reports when several are missing.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.flCover;
      TimeLapseGuideImageLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }
      id = R.id.generatingTaskBtnStart;
      TextView generatingTaskBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (generatingTaskBtnStart == null) {
        break missingId;
      }
      id = R.id.generatingTaskImProgress;
      LottieAnimationView generatingTaskImProgress = ViewBindings.findChildViewById(rootView, id);
      if (generatingTaskImProgress == null) {
        break missingId;
      }
      id = R.id.generatingTaskTvDuration;
      TextView generatingTaskTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (generatingTaskTvDuration == null) {
        break missingId;
      }
      id = R.id.generatingTaskTvDurationTime;
      TextView generatingTaskTvDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (generatingTaskTvDurationTime == null) {
        break missingId;
      }
      id = R.id.generatingTaskTvEnd;
      TextView generatingTaskTvEnd = ViewBindings.findChildViewById(rootView, id);
      if (generatingTaskTvEnd == null) {
        break missingId;
      }
      id = R.id.generatingTaskTvFileInfo;
      TextView generatingTaskTvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (generatingTaskTvFileInfo == null) {
        break missingId;
      }
      id = R.id.generatingTaskTvInteval;
      TextView generatingTaskTvInteval = ViewBindings.findChildViewById(rootView, id);
      if (generatingTaskTvInteval == null) {
        break missingId;
      }
      id = R.id.generatingTaskTvStart;
      TextView generatingTaskTvStart = ViewBindings.findChildViewById(rootView, id);
      if (generatingTaskTvStart == null) {
        break missingId;
      }
      id = R.id.generatingTaskTvTime;
      TextView generatingTaskTvTime = ViewBindings.findChildViewById(rootView, id);
      if (generatingTaskTvTime == null) {
        break missingId;
      }
      id = R.id.generatingTaskTvTimeEnd;
      TextView generatingTaskTvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (generatingTaskTvTimeEnd == null) {
        break missingId;
      }
      id = R.id.generatingTaskTvTitle;
      TextView generatingTaskTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (generatingTaskTvTitle == null) {
        break missingId;
      }
      // generatingTaskView is the last generatingTask lookup. Every generatingTask view must be
      // present before any historyTask view is searched.
      id = R.id.generatingTaskView;
      LinearLayout generatingTaskView = ViewBindings.findChildViewById(rootView, id);
      if (generatingTaskView == null) {
        break missingId;
      }
      id = R.id.historyTaskCreateTimeLapseTask;
      CardView historyTaskCreateTimeLapseTask = ViewBindings.findChildViewById(rootView, id);
      if (historyTaskCreateTimeLapseTask == null) {
        break missingId;
      }
      id = R.id.historyTaskFrForVideo;
      FrameLayout historyTaskFrForVideo = ViewBindings.findChildViewById(rootView, id);
      if (historyTaskFrForVideo == null) {
        break missingId;
      }
      id = R.id.historyTaskStart;
      FrameLayout historyTaskStart = ViewBindings.findChildViewById(rootView, id);
      if (historyTaskStart == null) {
        break missingId;
      }
      id = R.id.historyTaskTvDuration;
      TextView historyTaskTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (historyTaskTvDuration == null) {
        break missingId;
      }
      id = R.id.historyTaskTvDurationH;
      TextView historyTaskTvDurationH = ViewBindings.findChildViewById(rootView, id);
      if (historyTaskTvDurationH == null) {
        break missingId;
      }
      id = R.id.historyTaskTvSize;
      TextView historyTaskTvSize = ViewBindings.findChildViewById(rootView, id);
      if (historyTaskTvSize == null) {
        break missingId;
      }
      id = R.id.historyTaskTvSizeH;
      TextView historyTaskTvSizeH = ViewBindings.findChildViewById(rootView, id);
      if (historyTaskTvSizeH == null) {
        break missingId;
      }
      id = R.id.historyTaskTvStart;
      TextView historyTaskTvStart = ViewBindings.findChildViewById(rootView, id);
      if (historyTaskTvStart == null) {
        break missingId;
      }
      id = R.id.historyTaskTvStartH;
      TextView historyTaskTvStartH = ViewBindings.findChildViewById(rootView, id);
      if (historyTaskTvStartH == null) {
        break missingId;
      }
      id = R.id.historyTaskTvTitle;
      TextView historyTaskTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTaskTvTitle == null) {
        break missingId;
      }
      // Example: if both historyTaskView and noTaskView are missing, every lookup through
      // historyTaskTvTitle succeeds. This one fails and id holds R.id.historyTaskView, so the
      // error names historyTaskView and noTaskView is never checked.
      id = R.id.historyTaskView;
      ConstraintLayout historyTaskView = ViewBindings.findChildViewById(rootView, id);
      if (historyTaskView == null) {
        break missingId;
      }
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }
      // The first of the snake_case ids in this method. Its field name loadDataView is not the id
      // text itself.
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }
      id = R.id.nav_bar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      id = R.id.noSdcardErrorView;
      TextView noSdcardErrorView = ViewBindings.findChildViewById(rootView, id);
      if (noSdcardErrorView == null) {
        break missingId;
      }
      id = R.id.noTaskBtnUse;
      BCLoadButton noTaskBtnUse = ViewBindings.findChildViewById(rootView, id);
      if (noTaskBtnUse == null) {
        break missingId;
      }
      id = R.id.noTaskView;
      LinearLayout noTaskView = ViewBindings.findChildViewById(rootView, id);
      if (noTaskView == null) {
        break missingId;
      }
      // The last lookup; once svContainer is found, all thirty-two children are known to be
      // non-null.
      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }
      // The root is cast only here, after every child is found. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      return new ActivityTimeLapseHomeBinding((ConstraintLayout) rootView, cardView, flCover,
          generatingTaskBtnStart, generatingTaskImProgress, generatingTaskTvDuration,
          generatingTaskTvDurationTime, generatingTaskTvEnd, generatingTaskTvFileInfo,
          generatingTaskTvInteval, generatingTaskTvStart, generatingTaskTvTime,
          generatingTaskTvTimeEnd, generatingTaskTvTitle, generatingTaskView,
          historyTaskCreateTimeLapseTask, historyTaskFrForVideo, historyTaskStart,
          historyTaskTvDuration, historyTaskTvDurationH, historyTaskTvSize, historyTaskTvSizeH,
          historyTaskTvStart, historyTaskTvStartH, historyTaskTvTitle, historyTaskView, llContainer,
          loadDataView, navBar, noSdcardErrorView, noTaskBtnUse, noTaskView, svContainer);
    }
    // getResourceName converts the failed integer id into its package:type/entry name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown deliberately, and the message names the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
