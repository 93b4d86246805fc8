/*
 * Holds typed references to thirty views of the add-share-user layout, together with its root
 * ConstraintLayout. inflate creates the view tree from the layout resource, adds it to a parent
 * only when asked, and passes the root to bind. bind looks up each child by id, casts each one to
 * its field's type, and stops at the first id with no view, reporting that id in a
 * NullPointerException. A returned binding therefore always has all thirty fields set, and code
 * that uses it can read them without null checks.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemRadioView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.editText.CustomEditText;

public final class FragmentAddShareUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton; bind's generic lookup casts the found view to this type, so a
   * different widget under this id throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatButton btnShareUserCommit;

  /**
   * This field and cardItemAddShareUserVisit share a type and are matched only by id, so swapping
   * the two ids in the layout swaps the views these fields point to, with no error.
   */
  @NonNull
  public final CardItemRadioView cardItemAddShareUserManage;

  @NonNull
  public final CardItemRadioView cardItemAddShareUserVisit;

  /**
   * cardShareChannel and cardShareUserTime are both CardItemView and are told apart only by their
   * ids.
   */
  @NonNull
  public final CardItemView cardShareChannel;

  @NonNull
  public final CardItemView cardShareUserTime;

  /**
   * Looked up among the root's descendants, so this is a different ConstraintLayout from rootView;
   * getRoot returns rootView, not this one.
   */
  @NonNull
  public final ConstraintLayout clAddShareUser;

  /**
   * Typed as CustomEditText, the same type as the foreground lock layout's password field; any
   * other view class under this id fails the cast in bind.
   */
  @NonNull
  public final CustomEditText etShareUserNameNotes;

  /**
   * The five ImageView fields are adjacent constructor parameters of one type, so a wrong argument
   * order compiles and runs while binding the wrong image to each field.
   */
  @NonNull
  public final ImageView ivAddShareUserLive;

  @NonNull
  public final ImageView ivAddShareUserPTZ;

  @NonNull
  public final ImageView ivAddShareUserPlayback;

  @NonNull
  public final ImageView ivAddShareUserPush;

  @NonNull
  public final ImageView ivAddShareUserTalk;

  /**
   * The four LinearLayout fields are only container references; bind checks that they exist and
   * does nothing with their children.
   */
  @NonNull
  public final LinearLayout llAddShareVisitList;

  @NonNull
  public final LinearLayout llPtz;

  @NonNull
  public final LinearLayout llPush;

  @NonNull
  public final LinearLayout llTalk;

  /**
   * rlPlayback and rlPreview are both RelativeLayout, checked only for presence and type.
   */
  @NonNull
  public final RelativeLayout rlPlayback;

  @NonNull
  public final RelativeLayout rlPreview;

  /**
   * The seven TextView fields from here to tvAddShareUserTitle, plus tvShareChannel and
   * tvShareUserNameNotes, are all plain TextView, so the compiler does not catch a misordered
   * argument among them.
   */
  @NonNull
  public final TextView tvAddShareUserLive;

  @NonNull
  public final TextView tvAddShareUserPTZ;

  @NonNull
  public final TextView tvAddShareUserPlayback;

  @NonNull
  public final TextView tvAddShareUserPush;

  @NonNull
  public final TextView tvAddShareUserTalk;

  @NonNull
  public final TextView tvAddShareUserTimeName;

  @NonNull
  public final TextView tvAddShareUserTitle;

  /**
   * Declared as plain View, so any view class with this id is accepted; only absence makes bind
   * fail, and only View methods are available without a cast.
   */
  @NonNull
  public final View tvLiveRedDot;

  /**
   * Like tvLiveRedDot, this is a plain View, so its lookup can fail only when no view with the id
   * exists.
   */
  @NonNull
  public final View tvPlaybackRedDot;

  @NonNull
  public final TextView tvShareChannel;

  @NonNull
  public final TextView tvShareUserNameNotes;

  /**
   * Private, so bind is the only way to get an instance. The parameter order must match the
   * argument order in bind; many neighbours share a type, so a swap would compile.
   */
  private FragmentAddShareUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnShareUserCommit,
      @NonNull CardItemRadioView cardItemAddShareUserManage,
      @NonNull CardItemRadioView cardItemAddShareUserVisit, @NonNull CardItemView cardShareChannel,
      @NonNull CardItemView cardShareUserTime, @NonNull ConstraintLayout clAddShareUser,
      @NonNull CustomEditText etShareUserNameNotes, @NonNull ImageView ivAddShareUserLive,
      @NonNull ImageView ivAddShareUserPTZ, @NonNull ImageView ivAddShareUserPlayback,
      @NonNull ImageView ivAddShareUserPush, @NonNull ImageView ivAddShareUserTalk,
      @NonNull LinearLayout llAddShareVisitList, @NonNull LinearLayout llPtz,
      @NonNull LinearLayout llPush, @NonNull LinearLayout llTalk,
      @NonNull RelativeLayout rlPlayback, @NonNull RelativeLayout rlPreview,
      @NonNull TextView tvAddShareUserLive, @NonNull TextView tvAddShareUserPTZ,
      @NonNull TextView tvAddShareUserPlayback, @NonNull TextView tvAddShareUserPush,
      @NonNull TextView tvAddShareUserTalk, @NonNull TextView tvAddShareUserTimeName,
      @NonNull TextView tvAddShareUserTitle, @NonNull View tvLiveRedDot,
      @NonNull View tvPlaybackRedDot, @NonNull TextView tvShareChannel,
      @NonNull TextView tvShareUserNameNotes) {
    this.rootView = rootView;
    this.btnShareUserCommit = btnShareUserCommit;
    this.cardItemAddShareUserManage = cardItemAddShareUserManage;
    this.cardItemAddShareUserVisit = cardItemAddShareUserVisit;
    this.cardShareChannel = cardShareChannel;
    this.cardShareUserTime = cardShareUserTime;
    this.clAddShareUser = clAddShareUser;
    this.etShareUserNameNotes = etShareUserNameNotes;
    this.ivAddShareUserLive = ivAddShareUserLive;
    this.ivAddShareUserPTZ = ivAddShareUserPTZ;
    this.ivAddShareUserPlayback = ivAddShareUserPlayback;
    this.ivAddShareUserPush = ivAddShareUserPush;
    this.ivAddShareUserTalk = ivAddShareUserTalk;
    this.llAddShareVisitList = llAddShareVisitList;
    this.llPtz = llPtz;
    this.llPush = llPush;
    this.llTalk = llTalk;
    this.rlPlayback = rlPlayback;
    this.rlPreview = rlPreview;
    this.tvAddShareUserLive = tvAddShareUserLive;
    this.tvAddShareUserPTZ = tvAddShareUserPTZ;
    this.tvAddShareUserPlayback = tvAddShareUserPlayback;
    this.tvAddShareUserPush = tvAddShareUserPush;
    this.tvAddShareUserTalk = tvAddShareUserTalk;
    this.tvAddShareUserTimeName = tvAddShareUserTimeName;
    this.tvAddShareUserTitle = tvAddShareUserTitle;
    this.tvLiveRedDot = tvLiveRedDot;
    this.tvPlaybackRedDot = tvPlaybackRedDot;
    this.tvShareChannel = tvShareChannel;
    this.tvShareUserNameNotes = tvShareUserNameNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; with true it would return
    // the parent, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_add_share_user, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddShareUserBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow the field order, so with several views missing, the error names the
      // earliest one in this sequence.
      id = R.id.btnShareUserCommit;
      AppCompatButton btnShareUserCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnShareUserCommit == null) {
        break missingId;
      }

      id = R.id.cardItemAddShareUserManage;
      CardItemRadioView cardItemAddShareUserManage = ViewBindings.findChildViewById(rootView, id);
      if (cardItemAddShareUserManage == null) {
        break missingId;
      }

      id = R.id.cardItemAddShareUserVisit;
      CardItemRadioView cardItemAddShareUserVisit = ViewBindings.findChildViewById(rootView, id);
      if (cardItemAddShareUserVisit == null) {
        break missingId;
      }

      id = R.id.cardShareChannel;
      CardItemView cardShareChannel = ViewBindings.findChildViewById(rootView, id);
      if (cardShareChannel == null) {
        break missingId;
      }

      id = R.id.cardShareUserTime;
      CardItemView cardShareUserTime = ViewBindings.findChildViewById(rootView, id);
      if (cardShareUserTime == null) {
        break missingId;
      }

      id = R.id.clAddShareUser;
      // The generic return is cast to ConstraintLayout here, so a view of another class with this
      // id throws ClassCastException.
      ConstraintLayout clAddShareUser = ViewBindings.findChildViewById(rootView, id);
      if (clAddShareUser == null) {
        break missingId;
      }

      id = R.id.etShareUserNameNotes;
      CustomEditText etShareUserNameNotes = ViewBindings.findChildViewById(rootView, id);
      if (etShareUserNameNotes == null) {
        break missingId;
      }

      id = R.id.ivAddShareUserLive;
      ImageView ivAddShareUserLive = ViewBindings.findChildViewById(rootView, id);
      if (ivAddShareUserLive == null) {
        break missingId;
      }

      id = R.id.ivAddShareUserPTZ;
      ImageView ivAddShareUserPTZ = ViewBindings.findChildViewById(rootView, id);
      if (ivAddShareUserPTZ == null) {
        break missingId;
      }

      id = R.id.ivAddShareUserPlayback;
      ImageView ivAddShareUserPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivAddShareUserPlayback == null) {
        break missingId;
      }

      id = R.id.ivAddShareUserPush;
      ImageView ivAddShareUserPush = ViewBindings.findChildViewById(rootView, id);
      if (ivAddShareUserPush == null) {
        break missingId;
      }

      id = R.id.ivAddShareUserTalk;
      ImageView ivAddShareUserTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivAddShareUserTalk == null) {
        break missingId;
      }

      id = R.id.llAddShareVisitList;
      LinearLayout llAddShareVisitList = ViewBindings.findChildViewById(rootView, id);
      if (llAddShareVisitList == null) {
        break missingId;
      }

      id = R.id.llPtz;
      LinearLayout llPtz = ViewBindings.findChildViewById(rootView, id);
      if (llPtz == null) {
        break missingId;
      }

      id = R.id.llPush;
      LinearLayout llPush = ViewBindings.findChildViewById(rootView, id);
      if (llPush == null) {
        break missingId;
      }

      id = R.id.llTalk;
      LinearLayout llTalk = ViewBindings.findChildViewById(rootView, id);
      if (llTalk == null) {
        break missingId;
      }

      id = R.id.rlPlayback;
      RelativeLayout rlPlayback = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayback == null) {
        break missingId;
      }

      id = R.id.rlPreview;
      RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.tvAddShareUserLive;
      TextView tvAddShareUserLive = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShareUserLive == null) {
        break missingId;
      }

      id = R.id.tvAddShareUserPTZ;
      TextView tvAddShareUserPTZ = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShareUserPTZ == null) {
        break missingId;
      }

      id = R.id.tvAddShareUserPlayback;
      TextView tvAddShareUserPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShareUserPlayback == null) {
        break missingId;
      }

      id = R.id.tvAddShareUserPush;
      TextView tvAddShareUserPush = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShareUserPush == null) {
        break missingId;
      }

      id = R.id.tvAddShareUserTalk;
      TextView tvAddShareUserTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShareUserTalk == null) {
        break missingId;
      }

      id = R.id.tvAddShareUserTimeName;
      TextView tvAddShareUserTimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShareUserTimeName == null) {
        break missingId;
      }

      id = R.id.tvAddShareUserTitle;
      TextView tvAddShareUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShareUserTitle == null) {
        break missingId;
      }

      id = R.id.tvLiveRedDot;
      // No cast beyond View applies, so this check fails only when the id is absent from the tree.
      View tvLiveRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRedDot == null) {
        break missingId;
      }

      id = R.id.tvPlaybackRedDot;
      View tvPlaybackRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackRedDot == null) {
        break missingId;
      }

      id = R.id.tvShareChannel;
      TextView tvShareChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareChannel == null) {
        break missingId;
      }

      id = R.id.tvShareUserNameNotes;
      TextView tvShareUserNameNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserNameNotes == null) {
        break missingId;
      }

      // Thirty-one arguments, passed in the same order as the constructor's parameters; for
      // example, ivAddShareUserLive must stay ninth, or the fields receive shifted views.
      return new FragmentAddShareUserBinding((ConstraintLayout) rootView, btnShareUserCommit,
          cardItemAddShareUserManage, cardItemAddShareUserVisit, cardShareChannel, cardShareUserTime,
          clAddShareUser, etShareUserNameNotes, ivAddShareUserLive, ivAddShareUserPTZ,
          ivAddShareUserPlayback, ivAddShareUserPush, ivAddShareUserTalk, llAddShareVisitList,
          llPtz, llPush, llTalk, rlPlayback, rlPreview, tvAddShareUserLive, tvAddShareUserPTZ,
          tvAddShareUserPlayback, tvAddShareUserPush, tvAddShareUserTalk, tvAddShareUserTimeName,
          tvAddShareUserTitle, tvLiveRedDot, tvPlaybackRedDot, tvShareChannel, tvShareUserNameNotes);
    }
    // id still holds the value from the failed lookup; e.g. a missing llPtz gives a message naming
    // llPtz, and none of the ids after it are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
