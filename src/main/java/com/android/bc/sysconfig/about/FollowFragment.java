/*
 * Shows a follow-us page with one row per social channel or community, and opens the chosen one in
 * its app or in a browser. Android calls onCreateView first to inflate the layout, then
 * onActivityCreated, which looks up the rows, fills them and attaches listeners in that order,
 * because findViews reads getView() and the later steps use the fields it sets. A tap goes through
 * onClick to gotoThirdAppByViewId, which asks OpenThirdAppHelper for an app intent and a web
 * intent. The system back key and the navigation bar's left button leave the page through
 * different BCFragment methods.
 */
package com.android.bc.sysconfig.about;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;

/**
 * Serves as the single click listener for all seven rows, so onClick has to tell them apart by
 * view id.
 */
public class FollowFragment extends BCFragment implements View.OnClickListener {

    private BCNavigationBar mNav;
    /**
     * The seven rows are assigned in findViews and stay null until onActivityCreated runs, so no
     * code that touches them may run earlier.
     */
    private SettingsItemLayout mFacebookItem,
            mTwitterItem, mInstagramItem,
            mYoutubeItem, mFacebookGroupItem,
            mRedditGroupItem, mBralerexGroupItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.follow_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews must come first, since initViewData and setListener both dereference the view
        // fields.
        findViews();
        initViewData();
        setListener();
    }


    @Override
    public boolean onBackPressed() {
        // The system back key returns to the previous fragment, while the navigation bar's left
        // button goes to the bottom fragment instead.
        backToLastFragment();
        return true;
    }

    /**
     * Sets the page title and, for each row, either hides it or gives it a label and icon. The
     * three group rows also get a description line. It returns early when the fragment has no
     * Context.
     */
    private void initViewData() {
        if (getContext() == null) {
            return;
        }
        mNav.setTitle(com.mcu.bralerex.R.string.sidebar_follow_us_page_title);
        // A row is hidden only when both of its links are empty. With these non-empty literals,
        // each isEmpty call returns false, so the && is false and the else branch labels the row.
        if (TextUtils.isEmpty("fb://page/100000000000001")
                && TextUtils.isEmpty("https://go.vendor.example/APP-facebook")) {
            mFacebookItem.setVisibility(View.GONE);
        } else {
            mFacebookItem.setText("Facebook");
            mFacebookItem.setLeftIconImgRes(com.mcu.bralerex.R.drawable.ic_facebook);
        }

        if (TextUtils.isEmpty("twitter://user?screen_name=ExampleTech")
                && TextUtils.isEmpty("https://go.vendor.example/APP-twitter")) {
            mTwitterItem.setVisibility(View.GONE);
        } else {
            mTwitterItem.setText("Twitter");
            mTwitterItem.setLeftIconImgRes(com.mcu.bralerex.R.drawable.ic_twitter);
        }
        if (TextUtils.isEmpty("instagram://user?username=examplecams")
                && TextUtils.isEmpty("https://go.vendor.example/APP-instagram")) {
            mInstagramItem.setVisibility(View.GONE);
        } else {
            mInstagramItem.setText("Instagram");
            mInstagramItem.setLeftIconImgRes(com.mcu.bralerex.R.drawable.ic_instagram);
        }

        if (TextUtils.isEmpty("https://go.vendor.example/APP-youtube")
                && TextUtils.isEmpty("https://go.vendor.example/APP-youtube")) {
            mYoutubeItem.setVisibility(View.GONE);
        } else {
            mYoutubeItem.setText("Youtube");
            mYoutubeItem.setLeftIconImgRes(com.mcu.bralerex.R.drawable.ic_yotube);
        }
        if (TextUtils.isEmpty("https://go.vendor.example/APP-facebookgroup")
                && TextUtils.isEmpty("fb://group/?id=200000000000001")) {
            mFacebookGroupItem.setVisibility(View.GONE);
        } else {
            // The group rows take their titles from string resources and add a description line.
            // The four single-channel rows above use fixed text labels and no description.
            mFacebookGroupItem.setText(com.mcu.bralerex.R.string.facebook_group_title);
            mFacebookGroupItem.setLeftIconImgRes(com.mcu.bralerex.R.drawable.ic_facebook_group);
            mFacebookGroupItem.setDescription(Utility.getResString(com.mcu.bralerex.R.string.facebook_group_des));
        }
        if (TextUtils.isEmpty("https://go.vendor.example/APP-reddit")
                && TextUtils.isEmpty("reddit://www.reddit.com/r/examplecam/?rdt=45375")) {
            mRedditGroupItem.setVisibility(View.GONE);
        } else {
            mRedditGroupItem.setText(com.mcu.bralerex.R.string.reddit_title);
            mRedditGroupItem.setLeftIconImgRes(com.mcu.bralerex.R.drawable.ic_reddit_group);
            mRedditGroupItem.setDescription(Utility.getResString(com.mcu.bralerex.R.string.reddit_des));
        }
        if (TextUtils.isEmpty("https://go.vendor.example/APP-Community")
                && TextUtils.isEmpty("https://community.vendor.example/")) {
            mBralerexGroupItem.setVisibility(View.GONE);
        } else {
            mBralerexGroupItem.setText(com.mcu.bralerex.R.string.forum_title);
            mBralerexGroupItem.setLeftIconImgRes(com.mcu.bralerex.R.drawable.ic_bralerex_group);
            mBralerexGroupItem.setDescription(Utility.getResString(com.mcu.bralerex.R.string.forum_des));
        }

    }

    private void setListener() {
        // The left button calls backToBottomFragment, which differs from the backToLastFragment
        // call that onBackPressed makes.
        mNav.setLeftClickListener(v -> backToBottomFragment());
        // Every row shares this fragment as its listener, and the click is routed by id in
        // gotoThirdAppByViewId.
        mFacebookItem.setOnClickListener(this);
        mTwitterItem.setOnClickListener(this);
        mInstagramItem.setOnClickListener(this);
        mYoutubeItem.setOnClickListener(this);
        mFacebookGroupItem.setOnClickListener(this);
        mRedditGroupItem.setOnClickListener(this);
        mBralerexGroupItem.setOnClickListener(this);
    }

    private void findViews() {
        // getView() is non-null here because onActivityCreated runs only after onCreateView has
        // returned the inflated view.
        mNav = (BCNavigationBar) getView().findViewById(R.id.nav_follow);
        mFacebookItem = (SettingsItemLayout) getView().findViewById(R.id.follow_facebook);
        mTwitterItem = (SettingsItemLayout) getView().findViewById(R.id.follow_twitter);
        mInstagramItem = (SettingsItemLayout) getView().findViewById(R.id.follow_instagram);
        mYoutubeItem = (SettingsItemLayout) getView().findViewById(R.id.follow_youtube);
        mFacebookGroupItem = (SettingsItemLayout) getView().findViewById(R.id.facebook_group);
        mRedditGroupItem = (SettingsItemLayout) getView().findViewById(R.id.reddit_group);
        mBralerexGroupItem = (SettingsItemLayout) getView().findViewById(R.id.bralerex_group);


    }

    @Override
    public void onClick(View v) {
        gotoThirdAppByViewId(v.getId());
    }

    /**
     * Maps a row id to an app intent and a web intent, then starts the app intent. The web intent
     * is started only if starting the app intent throws, for example when no installed activity
     * can handle the deep link.
     */
    private void gotoThirdAppByViewId(int id) {
        Intent appIntent = null;
        Intent webIntent = null;
        switch (id) {
            case R.id.follow_facebook:
                appIntent = OpenThirdAppHelper.getOpenFacebookIntent(getContext());
                webIntent = OpenThirdAppHelper.getOpenFacebookWebIntent();
                break;
            case R.id.follow_twitter:
                appIntent = OpenThirdAppHelper.getOpenTwitterIntent(getContext());
                webIntent = OpenThirdAppHelper.getOpenTwitterWebIntent();
                break;
            case R.id.follow_instagram:
                appIntent = OpenThirdAppHelper.getOpenInstagramIntent(getContext());
                webIntent = OpenThirdAppHelper.getOpenInstagramWebIntent();
                break;
            case R.id.follow_youtube:
                appIntent = OpenThirdAppHelper.getOpenYoutubeIntent(getContext());
                webIntent = OpenThirdAppHelper.getOpenYoutubeWebIntent();
                break;
            case R.id.facebook_group:
                appIntent = OpenThirdAppHelper.getOpenFacebookGroupIntent(getContext());
                webIntent = OpenThirdAppHelper.getOpenFacebookGroupWebIntent();
                break;
            case R.id.reddit_group:
                appIntent = OpenThirdAppHelper.getOpenRedditGroupIntent(getContext());
                webIntent = OpenThirdAppHelper.getOpenRedditGroupWebIntent();
                break;
            case R.id.bralerex_group:
                appIntent = OpenThirdAppHelper.getOpenBralerexGroupIntent(getContext());
                webIntent = OpenThirdAppHelper.getOpenBralerexWebGroupIntent();
                break;
            // An unknown id leaves both intents null, so nothing is started.
            default:
                break;
        }
        // For the seven row ids, the helper returns a non-null intent on every path, so this check
        // only skips the default case.
        if (appIntent != null) {
            try {
                getActivity().startActivity(appIntent);
            } catch (Exception e) {
                // This is the second attempt, a plain web URL with no package set.
                getActivity().startActivity(webIntent);
            }
        }
    }
}
