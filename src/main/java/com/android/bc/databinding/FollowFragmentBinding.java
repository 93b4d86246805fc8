/*
 * Binds a LinearLayout-rooted settings screen made of one navigation bar and seven
 * SettingsItemLayout rows. inflate creates the layout and optionally adds it to a parent, then
 * hands the root to bind. bind resolves all eight children in a fixed order and returns the
 * binding, or throws naming the first absent ID. The fields are final and non-null, so a built
 * binding always holds every row.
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
import com.android.bc.sysconfig.SettingsItemLayout;
import com.bc.library.component.BCNavigationBar;

public final class FollowFragmentBinding implements ViewBinding {
  /**
   * Kept as LinearLayout so getRoot returns the concrete layout type; the cast in bind enforces
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven SettingsItemLayout fields are found by distinct IDs, and bind checks them in
   * declaration order, which places navFollow sixth.
   */
  @NonNull
  public final SettingsItemLayout facebookGroup;

  @NonNull
  public final SettingsItemLayout followFacebook;

  @NonNull
  public final SettingsItemLayout followInstagram;

  @NonNull
  public final SettingsItemLayout followTwitter;

  @NonNull
  public final SettingsItemLayout followYoutube;

  @NonNull
  public final BCNavigationBar navFollow;

  @NonNull
  public final SettingsItemLayout redditGroup;

  @NonNull
  public final SettingsItemLayout bralerexGroup;

  private FollowFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsItemLayout facebookGroup, @NonNull SettingsItemLayout followFacebook,
      @NonNull SettingsItemLayout followInstagram, @NonNull SettingsItemLayout followTwitter,
      @NonNull SettingsItemLayout followYoutube, @NonNull BCNavigationBar navFollow,
      @NonNull SettingsItemLayout redditGroup, @NonNull SettingsItemLayout bralerexGroup) {
    this.rootView = rootView;
    this.facebookGroup = facebookGroup;
    this.followFacebook = followFacebook;
    this.followInstagram = followInstagram;
    this.followTwitter = followTwitter;
    this.followYoutube = followYoutube;
    this.navFollow = navFollow;
    this.redditGroup = redditGroup;
    this.bralerexGroup = bralerexGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach set to false, so the view is neither attached nor given
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attaching is done by addView so that bind always receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.follow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID under test at every break, so the first null among the eight lookups decides
    // the message; for example, with only bralerex_group absent, seven lookups succeed and the
    // message names bralerex_group.
    missingId: {
      id = R.id.facebook_group;
      SettingsItemLayout facebookGroup = ViewBindings.findChildViewById(rootView, id);
      if (facebookGroup == null) {
        break missingId;
      }

      id = R.id.follow_facebook;
      SettingsItemLayout followFacebook = ViewBindings.findChildViewById(rootView, id);
      if (followFacebook == null) {
        break missingId;
      }

      id = R.id.follow_instagram;
      SettingsItemLayout followInstagram = ViewBindings.findChildViewById(rootView, id);
      if (followInstagram == null) {
        break missingId;
      }

      id = R.id.follow_twitter;
      SettingsItemLayout followTwitter = ViewBindings.findChildViewById(rootView, id);
      if (followTwitter == null) {
        break missingId;
      }

      id = R.id.follow_youtube;
      SettingsItemLayout followYoutube = ViewBindings.findChildViewById(rootView, id);
      if (followYoutube == null) {
        break missingId;
      }

      id = R.id.nav_follow;
      BCNavigationBar navFollow = ViewBindings.findChildViewById(rootView, id);
      if (navFollow == null) {
        break missingId;
      }

      id = R.id.reddit_group;
      SettingsItemLayout redditGroup = ViewBindings.findChildViewById(rootView, id);
      if (redditGroup == null) {
        break missingId;
      }

      id = R.id.bralerex_group;
      SettingsItemLayout bralerexGroup = ViewBindings.findChildViewById(rootView, id);
      if (bralerexGroup == null) {
        break missingId;
      }

      // The argument order must match the private constructor, because six of the arguments after
      // the root share one type, and swapping any two of those would still compile.
      return new FollowFragmentBinding((LinearLayout) rootView, facebookGroup, followFacebook,
          followInstagram, followTwitter, followYoutube, navFollow, redditGroup, bralerexGroup);
    }
    // Runs only after a break, so the resource name is looked up only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
