/*
 * Binds the shelter fragment layout to typed references: twenty-three required descendants of a
 * LinearLayout root, among them a BCPlayerCell, a RectView, a BCBinocularBar, a GifImageView, a
 * NestedScrollView and a BCNavigationBar. inflate builds the view tree and hands it to bind. bind
 * resolves each ID in declaration order and stops at the first absent one, reporting it by
 * resource name. All fields are final and set once in the private constructor, so a binding is
 * either complete or never created.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.component.BCBinocularBar;
import com.android.bc.component.RectView;
import com.bc.library.component.BCNavigationBar;

import pl.droidsonroids.gif.GifImageView;

public final class RemoteConfigShelterFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelNameFullscreen;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final ImageView imDelete;

  /**
   * Typed as TextView, unlike imDelete and imRefresh, which are ImageViews. Code using it must
   * treat it as text, and bind casts the im_delete_all lookup to TextView.
   */
  @NonNull
  public final TextView imDeleteAll;

  @NonNull
  public final ImageView imRefresh;

  @NonNull
  public final RelativeLayout landscapeBar;

  /**
   * landscapeBarDelete, landscapeBarDeleteAll and landscapeBarTutorial are all CardViews. The
   * delete and delete-all entries each also have their own ImageView and TextView fields.
   */
  @NonNull
  public final CardView landscapeBarDelete;

  @NonNull
  public final CardView landscapeBarDeleteAll;

  @NonNull
  public final ImageView landscapeBarDeleteAllImg;

  @NonNull
  public final TextView landscapeBarDeleteAllText;

  @NonNull
  public final ImageView landscapeBarDeleteImg;

  @NonNull
  public final TextView landscapeBarDeleteText;

  @NonNull
  public final ImageView landscapeBarPortrait;

  @NonNull
  public final CardView landscapeBarTutorial;

  @NonNull
  public final LinearLayout landscapeNav;

  @NonNull
  public final TextView maskDescription;

  /**
   * The only bound view whose class comes from the com.bc.library package; the other custom views
   * come from com.android.bc packages.
   */
  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final ImageView playerFullscreenButton;

  @NonNull
  public final RectView rectV;

  @NonNull
  public final BCBinocularBar remoteConfigBinoBar;

  @NonNull
  public final NestedScrollView scrollViewLayout;

  @NonNull
  public final BCPlayerCell shelterPlayer;

  @NonNull
  public final RelativeLayout shelterPlayerContainer;

  /**
   * Parameter order must match the argument order of the call at the end of bind. Several
   * neighbouring parameters share a type, such as the CardViews landscapeBarDelete and
   * landscapeBarDeleteAll, so swapping two of them would still compile but bind the wrong view.
   */
  private RemoteConfigShelterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelNameFullscreen, @NonNull GifImageView gifImageView,
      @NonNull ImageView imDelete, @NonNull TextView imDeleteAll, @NonNull ImageView imRefresh,
      @NonNull RelativeLayout landscapeBar, @NonNull CardView landscapeBarDelete,
      @NonNull CardView landscapeBarDeleteAll, @NonNull ImageView landscapeBarDeleteAllImg,
      @NonNull TextView landscapeBarDeleteAllText, @NonNull ImageView landscapeBarDeleteImg,
      @NonNull TextView landscapeBarDeleteText, @NonNull ImageView landscapeBarPortrait,
      @NonNull CardView landscapeBarTutorial, @NonNull LinearLayout landscapeNav,
      @NonNull TextView maskDescription, @NonNull BCNavigationBar nav,
      @NonNull ImageView playerFullscreenButton, @NonNull RectView rectV,
      @NonNull BCBinocularBar remoteConfigBinoBar, @NonNull NestedScrollView scrollViewLayout,
      @NonNull BCPlayerCell shelterPlayer, @NonNull RelativeLayout shelterPlayerContainer) {
    this.rootView = rootView;
    this.channelNameFullscreen = channelNameFullscreen;
    this.gifImageView = gifImageView;
    this.imDelete = imDelete;
    this.imDeleteAll = imDeleteAll;
    this.imRefresh = imRefresh;
    this.landscapeBar = landscapeBar;
    this.landscapeBarDelete = landscapeBarDelete;
    this.landscapeBarDeleteAll = landscapeBarDeleteAll;
    this.landscapeBarDeleteAllImg = landscapeBarDeleteAllImg;
    this.landscapeBarDeleteAllText = landscapeBarDeleteAllText;
    this.landscapeBarDeleteImg = landscapeBarDeleteImg;
    this.landscapeBarDeleteText = landscapeBarDeleteText;
    this.landscapeBarPortrait = landscapeBarPortrait;
    this.landscapeBarTutorial = landscapeBarTutorial;
    this.landscapeNav = landscapeNav;
    this.maskDescription = maskDescription;
    this.nav = nav;
    this.playerFullscreenButton = playerFullscreenButton;
    this.rectV = rectV;
    this.remoteConfigBinoBar = remoteConfigBinoBar;
    this.scrollViewLayout = scrollViewLayout;
    this.shelterPlayer = shelterPlayer;
    this.shelterPlayerContainer = shelterPlayerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind received and cast, so it is the view passed
    // to or created by inflate.
    return rootView;
  }

  @NonNull
  public static RemoteConfigShelterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters that would come from a parent are not resolved, and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigShelterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root and not the parent. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.remote_config_shelter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigShelterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With twenty-three lookups, a layout missing several IDs reports only the first one in this
    // order. For example, if both nav and rect_v are absent, the message names nav because it is
    // checked earlier.
    missingId: {
      id = R.id.channel_name_fullscreen;
      // findChildViewById is generic, and its result is cast to the declared variable type on
      // assignment. A view of another class under channel_name_fullscreen therefore throws
      // ClassCastException instead of the missing-view error.
      TextView channelNameFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (channelNameFullscreen == null) {
        break missingId;
      }

      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.im_delete;
      ImageView imDelete = ViewBindings.findChildViewById(rootView, id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.im_delete_all;
      TextView imDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (imDeleteAll == null) {
        break missingId;
      }

      id = R.id.im_refresh;
      ImageView imRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imRefresh == null) {
        break missingId;
      }

      id = R.id.landscape_bar;
      RelativeLayout landscapeBar = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBar == null) {
        break missingId;
      }

      id = R.id.landscape_bar_delete;
      CardView landscapeBarDelete = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarDelete == null) {
        break missingId;
      }

      id = R.id.landscape_bar_delete_all;
      CardView landscapeBarDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarDeleteAll == null) {
        break missingId;
      }

      id = R.id.landscape_bar_delete_all_img;
      ImageView landscapeBarDeleteAllImg = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarDeleteAllImg == null) {
        break missingId;
      }

      id = R.id.landscape_bar_delete_all_text;
      TextView landscapeBarDeleteAllText = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarDeleteAllText == null) {
        break missingId;
      }

      id = R.id.landscape_bar_delete_img;
      ImageView landscapeBarDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarDeleteImg == null) {
        break missingId;
      }

      id = R.id.landscape_bar_delete_text;
      TextView landscapeBarDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarDeleteText == null) {
        break missingId;
      }

      id = R.id.landscape_bar_portrait;
      ImageView landscapeBarPortrait = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarPortrait == null) {
        break missingId;
      }

      id = R.id.landscape_bar_tutorial;
      CardView landscapeBarTutorial = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarTutorial == null) {
        break missingId;
      }

      id = R.id.landscape_nav;
      LinearLayout landscapeNav = ViewBindings.findChildViewById(rootView, id);
      if (landscapeNav == null) {
        break missingId;
      }

      id = R.id.mask_description;
      TextView maskDescription = ViewBindings.findChildViewById(rootView, id);
      if (maskDescription == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.player_fullscreen_button;
      ImageView playerFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (playerFullscreenButton == null) {
        break missingId;
      }

      id = R.id.rect_v;
      RectView rectV = ViewBindings.findChildViewById(rootView, id);
      if (rectV == null) {
        break missingId;
      }

      id = R.id.remote_config_bino_bar;
      BCBinocularBar remoteConfigBinoBar = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigBinoBar == null) {
        break missingId;
      }

      id = R.id.scrollViewLayout;
      NestedScrollView scrollViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      id = R.id.shelter_player;
      BCPlayerCell shelterPlayer = ViewBindings.findChildViewById(rootView, id);
      if (shelterPlayer == null) {
        break missingId;
      }

      id = R.id.shelter_player_container;
      RelativeLayout shelterPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shelterPlayerContainer == null) {
        break missingId;
      }

      // rootView is cast only here, after all twenty-three lookups succeed. A root that is not a
      // LinearLayout fails with ClassCastException only when every child is present.
      return new RemoteConfigShelterFragmentBinding((LinearLayout) rootView, channelNameFullscreen,
          gifImageView, imDelete, imDeleteAll, imRefresh, landscapeBar, landscapeBarDelete,
          landscapeBarDeleteAll, landscapeBarDeleteAllImg, landscapeBarDeleteAllText,
          landscapeBarDeleteImg, landscapeBarDeleteText, landscapeBarPortrait, landscapeBarTutorial,
          landscapeNav, maskDescription, nav, playerFullscreenButton, rectV, remoteConfigBinoBar,
          scrollViewLayout, shelterPlayer, shelterPlayerContainer);
    }
    // Turns the numeric ID into its full resource name, in the form package:type/entry, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
