/*
 * Binds the views of the preset_and_guard_point_layout resource to typed final fields, so callers
 * reach each child without looking it up again. Both inflate overloads end in bind, and bind can
 * also be called directly on a view that already holds this hierarchy. bind looks up every child
 * id in a fixed order. It throws a NullPointerException naming the first id it cannot find;
 * otherwise it passes every found view to the private constructor, which only stores them. The
 * root must be a RelativeLayout, because bind casts it to one.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.android.bc.component.BCSeekBarWithText;
import com.android.bc.component.LoadingImage;

/**
 * All fields are final and set once in the constructor, so a binding stays tied to the one
 * hierarchy it was built from; a new inflation needs a new binding.
 */
public final class PresetAndGuardPointLayoutBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public child field is non-null once constructed: bind reaches the constructor only after
   * each lookup has returned a view.
   */
  @NonNull
  public final LoadingImage confirmLoadingImg;

  @NonNull
  public final ImageView firstShowGuardPoint;

  @NonNull
  public final ImageView guardPointAutoBack;

  @NonNull
  public final ImageView guardPointCardDividerLine;

  @NonNull
  public final LinearLayout guardPointCardTitleLayout;

  @NonNull
  public final TextView guardPointConfirm;

  @NonNull
  public final LinearLayout guardPointLayout;

  @NonNull
  public final TextView guardPointLine;

  @NonNull
  public final TextView guardPointMax;

  @NonNull
  public final TextView guardPointMin;

  @NonNull
  public final ImageView guardPointNotAutoLayout;

  /**
   * The declared type is the app's BCSeekBarWithText. findViewById's generic result is cast on
   * assignment in bind, so the view under guard_point_seek_bar must be that class or a subclass;
   * any other class throws ClassCastException while binding.
   */
  @NonNull
  public final BCSeekBarWithText guardPointSeekBar;

  @NonNull
  public final TextView guardPointTitle;

  @NonNull
  public final LinearLayout guardPointTitleLayout;

  @NonNull
  public final TextView guardPointUpdatePosition;

  @NonNull
  public final ImageView layoutCancel;

  @NonNull
  public final ImageView presetOrGuardPointImg;

  @NonNull
  public final TextView presetOrGuardPointTxt;

  @NonNull
  public final TextView presetPointConfirm;

  @NonNull
  public final TextView presetPointLine;

  @NonNull
  public final EditText presetPointNameEdit;

  @NonNull
  public final LinearLayout presetPointNameLayout;

  @NonNull
  public final TextView presetPointTitle;

  @NonNull
  public final LinearLayout resetGuardButtonLayout;

  @NonNull
  public final LoadingImage updateLoadingImg;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor itself does no checking.
   */
  private PresetAndGuardPointLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingImage confirmLoadingImg, @NonNull ImageView firstShowGuardPoint,
      @NonNull ImageView guardPointAutoBack, @NonNull ImageView guardPointCardDividerLine,
      @NonNull LinearLayout guardPointCardTitleLayout, @NonNull TextView guardPointConfirm,
      @NonNull LinearLayout guardPointLayout, @NonNull TextView guardPointLine,
      @NonNull TextView guardPointMax, @NonNull TextView guardPointMin,
      @NonNull ImageView guardPointNotAutoLayout, @NonNull BCSeekBarWithText guardPointSeekBar,
      @NonNull TextView guardPointTitle, @NonNull LinearLayout guardPointTitleLayout,
      @NonNull TextView guardPointUpdatePosition, @NonNull ImageView layoutCancel,
      @NonNull ImageView presetOrGuardPointImg, @NonNull TextView presetOrGuardPointTxt,
      @NonNull TextView presetPointConfirm, @NonNull TextView presetPointLine,
      @NonNull EditText presetPointNameEdit, @NonNull LinearLayout presetPointNameLayout,
      @NonNull TextView presetPointTitle, @NonNull LinearLayout resetGuardButtonLayout,
      @NonNull LoadingImage updateLoadingImg) {
    this.rootView = rootView;
    this.confirmLoadingImg = confirmLoadingImg;
    this.firstShowGuardPoint = firstShowGuardPoint;
    this.guardPointAutoBack = guardPointAutoBack;
    this.guardPointCardDividerLine = guardPointCardDividerLine;
    this.guardPointCardTitleLayout = guardPointCardTitleLayout;
    this.guardPointConfirm = guardPointConfirm;
    this.guardPointLayout = guardPointLayout;
    this.guardPointLine = guardPointLine;
    this.guardPointMax = guardPointMax;
    this.guardPointMin = guardPointMin;
    this.guardPointNotAutoLayout = guardPointNotAutoLayout;
    this.guardPointSeekBar = guardPointSeekBar;
    this.guardPointTitle = guardPointTitle;
    this.guardPointTitleLayout = guardPointTitleLayout;
    this.guardPointUpdatePosition = guardPointUpdatePosition;
    this.layoutCancel = layoutCancel;
    this.presetOrGuardPointImg = presetOrGuardPointImg;
    this.presetOrGuardPointTxt = presetOrGuardPointTxt;
    this.presetPointConfirm = presetPointConfirm;
    this.presetPointLine = presetPointLine;
    this.presetPointNameEdit = presetPointNameEdit;
    this.presetPointNameLayout = presetPointNameLayout;
    this.presetPointTitle = presetPointTitle;
    this.resetGuardButtonLayout = resetGuardButtonLayout;
    this.updateLoadingImg = updateLoadingImg;
  }

  /**
   * Returns the same RelativeLayout that bind received, so attaching it or changing its children
   * acts on the live hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater ignores the root's
   * layout_ attributes from the XML, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static PresetAndGuardPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetAndGuardPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. A non-null parent still supplies layout params for
    // the root, and with false LayoutInflater returns the inflated root rather than the parent,
    // which is the view bind needs. Attachment, if wanted, is done by hand just below.
    View root = inflater.inflate(R.layout.preset_and_guard_point_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly; the
    // root becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetAndGuardPointLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id set and breaks out when the view is missing.
    int id;
    // The labelled block is left in only two ways: by returning a full binding, or by a break that
    // falls to the throw after the block. Example: if guard_point_max is absent, id holds
    // R.id.guard_point_max when the break runs, and the message names that id even if later ids
    // are missing too.
    missingId: {
      // findViewById searches rootView itself and then its descendants, and returns the first
      // match. An id used twice in the layout therefore binds to whichever view the search meets
      // first.
      id = R.id.confirm_loading_img;
      LoadingImage confirmLoadingImg = rootView.findViewById(id);
      if (confirmLoadingImg == null) {
        break missingId;
      }

      id = R.id.first_show_guard_point;
      ImageView firstShowGuardPoint = rootView.findViewById(id);
      if (firstShowGuardPoint == null) {
        break missingId;
      }

      id = R.id.guard_point_auto_back;
      ImageView guardPointAutoBack = rootView.findViewById(id);
      if (guardPointAutoBack == null) {
        break missingId;
      }

      id = R.id.guard_point_card_divider_line;
      ImageView guardPointCardDividerLine = rootView.findViewById(id);
      if (guardPointCardDividerLine == null) {
        break missingId;
      }

      id = R.id.guard_point_card_title_layout;
      LinearLayout guardPointCardTitleLayout = rootView.findViewById(id);
      if (guardPointCardTitleLayout == null) {
        break missingId;
      }

      id = R.id.guard_point_confirm;
      TextView guardPointConfirm = rootView.findViewById(id);
      if (guardPointConfirm == null) {
        break missingId;
      }

      id = R.id.guard_point_layout;
      LinearLayout guardPointLayout = rootView.findViewById(id);
      if (guardPointLayout == null) {
        break missingId;
      }

      id = R.id.guard_point_line;
      TextView guardPointLine = rootView.findViewById(id);
      if (guardPointLine == null) {
        break missingId;
      }

      id = R.id.guard_point_max;
      TextView guardPointMax = rootView.findViewById(id);
      if (guardPointMax == null) {
        break missingId;
      }

      id = R.id.guard_point_min;
      TextView guardPointMin = rootView.findViewById(id);
      if (guardPointMin == null) {
        break missingId;
      }

      id = R.id.guard_point_not_auto_layout;
      ImageView guardPointNotAutoLayout = rootView.findViewById(id);
      if (guardPointNotAutoLayout == null) {
        break missingId;
      }

      id = R.id.guard_point_seek_bar;
      BCSeekBarWithText guardPointSeekBar = rootView.findViewById(id);
      if (guardPointSeekBar == null) {
        break missingId;
      }

      id = R.id.guard_point_title;
      TextView guardPointTitle = rootView.findViewById(id);
      if (guardPointTitle == null) {
        break missingId;
      }

      id = R.id.guard_point_title_layout;
      LinearLayout guardPointTitleLayout = rootView.findViewById(id);
      if (guardPointTitleLayout == null) {
        break missingId;
      }

      id = R.id.guard_point_update_position;
      TextView guardPointUpdatePosition = rootView.findViewById(id);
      if (guardPointUpdatePosition == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      ImageView layoutCancel = rootView.findViewById(id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.preset_or_guard_point_img;
      ImageView presetOrGuardPointImg = rootView.findViewById(id);
      if (presetOrGuardPointImg == null) {
        break missingId;
      }

      id = R.id.preset_or_guard_point_txt;
      TextView presetOrGuardPointTxt = rootView.findViewById(id);
      if (presetOrGuardPointTxt == null) {
        break missingId;
      }

      id = R.id.preset_point_confirm;
      TextView presetPointConfirm = rootView.findViewById(id);
      if (presetPointConfirm == null) {
        break missingId;
      }

      id = R.id.preset_point_line;
      TextView presetPointLine = rootView.findViewById(id);
      if (presetPointLine == null) {
        break missingId;
      }

      id = R.id.preset_point_name_edit;
      EditText presetPointNameEdit = rootView.findViewById(id);
      if (presetPointNameEdit == null) {
        break missingId;
      }

      id = R.id.preset_point_name_layout;
      LinearLayout presetPointNameLayout = rootView.findViewById(id);
      if (presetPointNameLayout == null) {
        break missingId;
      }

      id = R.id.preset_point_title;
      TextView presetPointTitle = rootView.findViewById(id);
      if (presetPointTitle == null) {
        break missingId;
      }

      id = R.id.reset_guard_button_layout;
      LinearLayout resetGuardButtonLayout = rootView.findViewById(id);
      if (resetGuardButtonLayout == null) {
        break missingId;
      }

      // Final lookup. Only when it succeeds does control reach the constructor call instead of the
      // throw.
      id = R.id.update_loading_img;
      LoadingImage updateLoadingImg = rootView.findViewById(id);
      if (updateLoadingImg == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout only after every child lookup has passed. A layout whose
      // root is another type fails here with ClassCastException, not with the missing-view
      // message.
      return new PresetAndGuardPointLayoutBinding((RelativeLayout) rootView, confirmLoadingImg,
          firstShowGuardPoint, guardPointAutoBack, guardPointCardDividerLine,
          guardPointCardTitleLayout, guardPointConfirm, guardPointLayout, guardPointLine,
          guardPointMax, guardPointMin, guardPointNotAutoLayout, guardPointSeekBar, guardPointTitle,
          guardPointTitleLayout, guardPointUpdatePosition, layoutCancel, presetOrGuardPointImg,
          presetOrGuardPointTxt, presetPointConfirm, presetPointLine, presetPointNameEdit,
          presetPointNameLayout, presetPointTitle, resetGuardButtonLayout, updateLoadingImg);
    }
    // Reached only through a break, so id is the lookup that failed. getResourceName turns that
    // integer into its full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
