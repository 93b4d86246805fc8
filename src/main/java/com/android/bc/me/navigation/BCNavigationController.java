/*
 * Builds and drives a navigation panel inside a host activity's view: an account header, an
 * optional banner image, and three stacked lists of entries. The constructor looks up the views,
 * fills the three entry lists, attaches one adapter per list, and routes every row tap through
 * itemClickListener, which maps each entry's integer tag to a screen or web page. The lists are
 * shared by reference with the adapters, so refreshListData clears and refills them in place, and
 * callers then call notifyDataSetChanged, as onStart and the account-refresh callback do. The
 * banner appears only when the startup banner info passes showAnniversary, and its click target is
 * built at tap time.
 */
package com.android.bc.me.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.AboutActivity;
import com.android.bc.BaseActivity;
import com.android.bc.BuildConfig;
import com.android.bc.R;
import com.android.bc.SettingsActivity;
import com.android.bc.SupportCentreActivity;
import com.android.bc.WebViewActivity;
import com.android.bc.account.AccountManager;
import com.android.bc.account.bean.AccountBean;
import com.android.bc.account.login.LoginActivity;
import com.android.bc.account.view.AccountCenterActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.startup.BannerAboveInfo;
import com.android.bc.global.startup.FuncIconsManager;
import com.android.bc.global.startup.FuncKey;
import com.android.bc.global.startup.StartUpManager;
import com.android.bc.info.AppClient;
import com.android.bc.info.ProductRelatedInfo;
import com.android.bc.util.DeviceIdUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.OnSingleClickListener;
import com.bumptech.glide.Glide;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class BCNavigationController {
    private static final String TAG = "BCNavigationController";

    /**
     * Request codes passed to startActivityForResult: REQUEST_CODE_ACCOUNT is used for the account
     * centre, and REQUEST_CODE_SHOW_DRAWER for the support centre, settings and about screens.
     */
    public static final int REQUEST_CODE_LOGIN = 1130;
    public static final int REQUEST_CODE_ACCOUNT = 1133;
    public static final int REQUEST_CODE_SHOW_DRAWER = 1137;

    private View mRootView;
    private BaseActivity mContext;
    private ImageView mAdvertise;
    private ViewGroup mAdvertiseLayout;

    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewMiddle;
    private RecyclerView mRecyclerViewBelow;
    private MyAdapter mAdapter;
    private MyAdapterMiddle mAdapterMiddle;
    private MyAdapterBelow mAdapterBelow;

    /**
     * Row sources for the top, middle and bottom lists. Each adapter reads its list directly, so
     * these instances are created once and afterwards only cleared and refilled.
     */
    private ArrayList<SidebarBean> mFirstDataList;
    private ArrayList<SidebarBean> mSecondDataList;
    private ArrayList<SidebarBean> mThirdDataList;

    private TextView mTvAccountName;
    private TextView mTvAccountEmail;
    private ImageView mAccountIcon;
    private View mAccountBtn;

    /**
     * Tags stored in each SidebarBean and matched in itemClickListener and in the adapters' bind
     * code; they only need to differ from one another.
     */
    private static final int CAPTURE = 1004, ALBUM = 1007, SUPPORT_CENTER = 1006, SETTING = 1009,
            USER_FEEDBACK = 1010, ABOUT = 1011;

    private static final String VIDEOTECH_CAPTURE_TITLE = "#Examplecam";

    private static final String CAPTURE_PAGE_LINK =
            "https://captures.example/share-captured-videos/?type=All&utm_source=app&utm_medium=mobile";
    private static final String APP_REVIEW_PAGE_URL =
            "https://m.feedback.example/app-review/?utm_source=app&utm_medium=mobile";

    /**
     * Callers must pass a non-null activity and view: on null the constructor logs and returns
     * with every field left null, so no views are found and no listeners are attached, while
     * onStart and refreshAccountUi still use those views.
     */
    public BCNavigationController(BaseActivity context, View view) {
        if (context == null || view == null) {
            Log.e(TAG, "(BCNavigationController) --- error init");
            return;
        }
        mContext = context;
        mRootView = view;

        // mRootView must be assigned first because findViews and configClouds look up views in it;
        // setListeners must come after findViews, which creates the adapters.
        findViews();

        setListeners();
    }

    private void findViews() {
        // Runs before the adapters are attached so their lists already exist when a RecyclerView
        // first asks getItemCount.
        refreshListData();

        mRecyclerView = mRootView.findViewById(R.id.nav_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerViewMiddle = mRootView.findViewById(R.id.nav_recycler_view_middle);
        mRecyclerViewMiddle.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterMiddle = new MyAdapterMiddle();
        mRecyclerViewMiddle.setAdapter(mAdapterMiddle);

        mRecyclerViewBelow = mRootView.findViewById(R.id.nav_recycler_view_below);
        mRecyclerViewBelow.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterBelow = new MyAdapterBelow();
        mRecyclerViewBelow.setAdapter(mAdapterBelow);

        mAdvertiseLayout = mRootView.findViewById(R.id.advertise_layout);
        mAdvertise = mRootView.findViewById(R.id.ad_banner);
        // The click URL is rebuilt from the current startup banner info on each tap. An empty
        // result makes the tap do nothing, and the ad is recorded as shown only when navigation
        // actually happens.
        mAdvertise.setOnClickListener(v -> {
            String clickUrl = getAdvertiseClickUrl();
            if (!clickUrl.isEmpty()) {
                RouterLaunch.gotoBaseWebView(clickUrl, "", "", "", mContext);
                MMKVManager.INSTANCE.saveShowedMePageAnniversaryAd(true);
            }
        });
        mAccountBtn = mRootView.findViewById(R.id.rl_account_container);
        // Logged-in users open the account centre for a result under REQUEST_CODE_ACCOUNT;
        // everyone else gets the login screen, started without a result code.
        mAccountBtn.setOnClickListener((v) -> {
            Activity me = mContext;
            AccountManager accountManager = AccountManager.getInstance();
            boolean isLogin = accountManager.isLogin();
            if (isLogin) {
                Intent intent = new Intent(me, AccountCenterActivity.class);
                me.startActivityForResult(intent, REQUEST_CODE_ACCOUNT);
            } else {
                Intent intent = new Intent(me, LoginActivity.class);
                me.startActivity(intent);
            }
        });
        mTvAccountName = mRootView.findViewById(R.id.tv_account_name);
        mTvAccountEmail = mRootView.findViewById(R.id.tv_account_email);
        mAccountIcon = mRootView.findViewById(R.id.im_account_icon);
    }

    /**
     * Rebuilds all three row lists from the current client flags and product info. Existing lists
     * are cleared rather than replaced so the adapters, which keep no copy, still point at the
     * same instances. The order of the add calls sets the row order: captures then album on top,
     * support then feedback in the middle, settings then about at the bottom.
     */
    private void refreshListData() {
        if (mFirstDataList == null) {
            mFirstDataList = new ArrayList<>();
        } else {
            mFirstDataList.clear();
        }

        if (mSecondDataList == null) {
            mSecondDataList = new ArrayList<>();
        } else {
            mSecondDataList.clear();
        }

        if (mThirdDataList == null) {
            mThirdDataList = new ArrayList<>();
        } else {
            mThirdDataList.clear();
        }

        // Reapplies the account header's visibility on every rebuild; it does not touch the lists.
        configClouds();

        // The link is a non-empty constant, so the captures row is always added.
        if (!TextUtils.isEmpty(CAPTURE_PAGE_LINK)) {
            mFirstDataList.add(new SidebarBean(CAPTURE,
                    Utility.getResString(com.mcu.bralerex.R.string.capture_video),
                    com.mcu.bralerex.R.drawable.me_captures));
        }

        // The album row is left out when the farm-cam client flag is set.
        if (!AppClient.getIsFarmCamClient()) {
            mFirstDataList.add(new SidebarBean(ALBUM, Utility.getResString(com.mcu.bralerex.R.string.my_album_item),
                    com.mcu.bralerex.R.drawable.me_album));
        }

        // With no help URL the support row is omitted. A value starting with "http" switches the
        // label to the support-centre text; any other value keeps the generic help label. The
        // click handler does not use this value and asks FuncIconsManager for its own URL.
        final String supportlgCenter = ProductRelatedInfo.GetHelpURL();
        if (!TextUtils.isEmpty(supportlgCenter)) {
            int title = com.mcu.bralerex.R.string.common_view_help;
            if (supportlgCenter.startsWith("http")) {
                title = com.mcu.bralerex.R.string.settings_help_support_centre_item_label;
            }
            mSecondDataList.add(new SidebarBean(SUPPORT_CENTER, Utility.getResString(title),
                    com.mcu.bralerex.R.drawable.me_support));
        }
        if (!TextUtils.isEmpty(APP_REVIEW_PAGE_URL)) {
            mSecondDataList.add(new SidebarBean(USER_FEEDBACK, Utility.getResString(com.mcu.bralerex.R.string
                    .common_help_and_feedback), com.mcu.bralerex.R.drawable.me_feedback));
        }
        // The bottom list is filled unconditionally, so it always holds exactly two rows:
        // settings, then about.
        mThirdDataList.add(new SidebarBean(SETTING, Utility.getResString(com.mcu.bralerex.R.string.common_view_settings),
                com.mcu.bralerex.R.drawable.homehub_setting));
        mThirdDataList.add(new SidebarBean(ABOUT, Utility.getResString(com.mcu.bralerex.R.string.about_page_title),
                com.mcu.bralerex.R.drawable.me_info));
    }

    /**
     * Shows or hides the account header purely from the build-time SUPPORT_ACCOUNT flag. It looks
     * up the same view that findViews later stores as mAccountBtn.
     */
    private void configClouds() {
        View vAccountContainer = mRootView.findViewById(R.id.rl_account_container);
        boolean supportAccount = BuildConfig.SUPPORT_ACCOUNT;
        if (supportAccount) {
            vAccountContainer.setVisibility(View.VISIBLE);
        } else {
            vAccountContainer.setVisibility(View.GONE);
        }
    }

    /**
     * All three adapters share one handler, so the tag alone decides the action, whichever list
     * the row sits in.
     */
    private void setListeners() {
        if (mAdapter != null) {
            mAdapter.setClickListener(this::itemClickListener);
        }
        if (mAdapterMiddle != null) {
            mAdapterMiddle.setClickListener(this::itemClickListener);
        }
        if (mAdapterBelow != null) {
            mAdapterBelow.setClickListener(this::itemClickListener);
        }
    }

    /**
     * Dispatches a row tap by its tag. title is the row's stored title and is used only as the
     * support-centre screen title. Unknown tags reach default and do nothing.
     */
    public void itemClickListener(int tag, String title) {
        if (mContext == null) {
            return;
        }
        switch (tag) {
            case CAPTURE:
                // For the video-tech client the page title is just the app name; otherwise the
                // capture-video string is used as a format, with the app name as its argument.
                if (AppClient.getIsVideoTechClient()) {
                    mContext.gotoWebViewActivity(CAPTURE_PAGE_LINK, AppClient.getAppName());
                } else {
                    mContext.gotoWebViewActivity(CAPTURE_PAGE_LINK,
                            String.format(Utility.getResString(com.mcu.bralerex.R.string.capture_video),
                                    AppClient.getAppName()));
                }
                break;
            case SUPPORT_CENTER:
                // A server-configured support URL takes precedence and opens in a plain web view
                // without a result code. Without one, the built-in support centre opens for a
                // result and receives the row title.
                String url = FuncIconsManager.INSTANCE.getClickUrlWithKey(FuncKey.Support.getKey());
                if (!TextUtils.isEmpty(url)) {
                    BCLog.d(TAG, "setListeners: support center click :" + url);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewActivity_URL_KEY", url);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SupportCentreActivity.class);
                    intent.putExtra("TITLE_NAME", title);
                    mContext.startActivityForResult(intent, REQUEST_CODE_SHOW_DRAWER);
                }
                break;
            case ALBUM:
                mContext.goToAlbumActivity();
                break;
            case SETTING:
                goSettingsActivity();
                break;
            case USER_FEEDBACK: {
                String lang = "en";
                // The extra parameters start with "&" because the review URL constant already
                // carries a query string; version and language are fixed values here.
                String url1 = String.format(APP_REVIEW_PAGE_URL + "&software=android&version=%s&lang=%s",
                        "4.55.0.4.20250628", lang);
                mContext.gotoWebViewActivity(url1, "");
                break;
            }
            case ABOUT:
                goAboutActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Account data is refreshed only for a logged-in user. On success the header and all three
     * lists are rebuilt and redrawn; a failed refresh changes nothing. The banner is then loaded
     * only for the bralerex client, without waiting for the refresh callback.
     */
    public void loadData() {
        BCLog.d(TAG, "loadData");
        if (AccountManager.getInstance().isLogin()) {
            BCLog.d(TAG, "loadData, refresh account");
            AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
                @Override
                public void onSuccess() {
                    refreshAccountUi();
                    refreshListData();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mAdapterMiddle != null) {
                        mAdapterMiddle.notifyDataSetChanged();
                    }
                    if (mAdapterBelow != null) {
                        mAdapterBelow.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }
        if (!AppClient.getIsBralerexClient()) {
            return;
        }
        loadBannerIfAllowed();
    }

    /**
     * Hides the banner area when the image view is missing or getAdvertiseUrl returns empty, which
     * happens whenever showAnniversary is false. The image is requested only while the activity is
     * neither finishing nor destroyed, because the Glide request is tied to that activity's
     * lifecycle.
     */
    private void loadBannerIfAllowed() {
        String advertiseUrl = getAdvertiseUrl();
        if (mAdvertise == null) {
            BCLog.e(TAG, "loadWebViewIfAllowed mAdvertiseWebView is null");
            hideBanner();
            return;
        }
        if (TextUtils.isEmpty(advertiseUrl)) {
            BCLog.e(TAG, "loadWebViewIfAllowed url is empty");
            hideBanner();
            return;
        }
        if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
            showBanner();
            Glide
                    .with(mContext)
                    .load(advertiseUrl)
                    .placeholder(com.mcu.bralerex.R.drawable.banner_place_holder)
                    .into(mAdvertise);
        }
    }

    private void hideBanner() {
        mAdvertiseLayout.setVisibility(View.GONE);
    }

    private void showBanner() {
        mAdvertiseLayout.setVisibility(View.VISIBLE);
    }

    /**
     * When logged out, or when there is no manager, shows the login prompt, hides the email line
     * and resets the avatar to the default icon. When logged in, shows the display name and a
     * starred form of the email when one exists. The avatar loads only when a URL is set;
     * otherwise the image view keeps whatever it showed before.
     */
    public void refreshAccountUi() {
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager == null || !accountManager.isLogin()) {
            String hint = Utility.getResString(com.mcu.bralerex.R.string.account_center_account_login_title);
            mTvAccountName.setText(hint);
            mTvAccountEmail.setVisibility(View.GONE);
            mAccountIcon.setImageResource(com.mcu.bralerex.R.drawable.co_user);
        } else {
            mTvAccountName.setText(accountManager.getDisplayName());
            AccountBean.Email curEmail = accountManager.getEmail();
            if (curEmail != null) {
                mTvAccountEmail.setVisibility(View.VISIBLE);
                mTvAccountEmail.setText(Utility.getEmailAddressWithStar(curEmail.getAddress()));
            } else {
                mTvAccountEmail.setVisibility(View.GONE);
            }
            String avatarUrl = AccountManager.getInstance().getAccountIconUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                    Glide.with(mContext).load(avatarUrl).into(mAccountIcon);
                }
            }
        }
    }

    /**
     * Rebuilds the header and lists from the current state each time it is called, and tries the
     * banner without the client check that loadData applies.
     */
    public void onStart() {
        refreshAccountUi();
        refreshListData();
        loadBannerIfAllowed();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapterMiddle != null) {
            mAdapterMiddle.notifyDataSetChanged();
        }
        if (mAdapterBelow != null) {
            mAdapterBelow.notifyDataSetChanged();
        }
    }

    // Shown once some device was added longer ago than the banner duration
    public static boolean showAnniversary() {
        // The result is true only when banner info exists, its status is 1, its click URL is
        // non-null, and at least one device's stored add time plus getDuration seconds lies before
        // now. An empty device list gives false. Example: with a duration of 604800, a device
        // added ten days ago is more than seven days past its add time, so the result is true if
        // the other checks pass.
        boolean showAnniversary = false;
        BannerAboveInfo bannerAboveInfo = StartUpManager.INSTANCE.getBannerAboveInfo();
        if (bannerAboveInfo != null) {
            boolean addedWithoutDays = false;
            List<Device> deviceList = DeviceManager.getInstance().getAllDeviceList();
            long nowTimeMillis = System.currentTimeMillis();
            LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(nowTimeMillis), ZoneId.systemDefault());
            for (Device device : deviceList) {
                long addTimeLong = device.getDeviceAddTimeDB();
                LocalDateTime addTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(addTimeLong), ZoneId.systemDefault());
                if (addTime.plusSeconds(bannerAboveInfo.getDuration()).isBefore(now)) {
                    addedWithoutDays = true;
                    // The loop stops at the first device that qualifies; the order of the list
                    // does not change the result.
                    break;
                }
            }
            boolean flag = bannerAboveInfo != null && bannerAboveInfo.getClickUrl() != null && addedWithoutDays
                    && bannerAboveInfo.getStatus() == 1;
            if (!flag || !addedWithoutDays) {
                showAnniversary = false;
            } else {
                showAnniversary = true;
            }
        }
        return showAnniversary;
    }

    /**
     * Returns the banner image URL only when showAnniversary passes; otherwise returns an empty
     * string, which makes loadBannerIfAllowed hide the banner.
     */
    private String getAdvertiseUrl() {
        BannerAboveInfo bannerAboveInfo = StartUpManager.INSTANCE.getBannerAboveInfo();
        if (bannerAboveInfo == null) {
            return "";
        }
        if (showAnniversary()) {
            return bannerAboveInfo.getBannerImgUrl();
        }
        return "";
    }

    /**
     * Builds the banner's target from its click URL template. Every "{country}" is replaced by the
     * lowercased startup country code, or by "__" when none is stored, and then "?clientId=" plus
     * the client id is appended. Example: a template ending "/{country}/promo" with "US" stored
     * becomes "/us/promo?clientId=" followed by the id. Unlike getAdvertiseUrl, this method does
     * not consult showAnniversary.
     */
    private String getAdvertiseClickUrl() {
        BannerAboveInfo bannerAboveInfo = StartUpManager.INSTANCE.getBannerAboveInfo();
        if (bannerAboveInfo == null) {
            return "";
        }
        String clickUrl = bannerAboveInfo.getClickUrl();
        BCLog.d(TAG, "origin url: " + clickUrl);
        String locationCountryCode = MMKVManager.INSTANCE.getStartupCountry();
        if (!TextUtils.isEmpty(locationCountryCode)) {
            clickUrl = clickUrl.replace("{country}", locationCountryCode.toLowerCase());
        } else {
            clickUrl = clickUrl.replace("{country}", "__");
        }

        String addUrl = "?clientId=" + DeviceIdUtil.getClientId();
        clickUrl = clickUrl + addUrl;
        BCLog.d(TAG, "clickUrl: " + clickUrl);
        return clickUrl;
    }

    /**
     * Opens settings for a result under REQUEST_CODE_SHOW_DRAWER, passing an empty options Bundle.
     */
    private void goSettingsActivity() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, SettingsActivity.class);
            mContext.startActivityForResult(intent, REQUEST_CODE_SHOW_DRAWER, new Bundle());
        }
    }

    /**
     * Opens the about screen for a result under the same REQUEST_CODE_SHOW_DRAWER code used by
     * settings and the support centre.
     */
    private void goAboutActivity() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, AboutActivity.class);
            mContext.startActivityForResult(intent, REQUEST_CODE_SHOW_DRAWER);
        }
    }

    /**
     * Adapter for the top list. All three adapters inflate the same row layout and share
     * MyViewHolder; they differ only in which list they read and in per-row extras.
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private ClickSidebarListener listener;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                    .nav_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Holders are recycled between rows, so the red dot is reset on every bind before any
            // row-specific setting.
            holder.redPoint.setVisibility(View.GONE);
            holder.icon.setImageResource(mFirstDataList.get(position).getImageResource());
            // The captures row takes its title from the client flags at bind time instead of its
            // stored title; the video-tech client gets a fixed tag-style label.
            if (mFirstDataList.get(position).getTag() == CAPTURE) {
                if (AppClient.getIsVideoTechClient()) {
                    holder.title.setText(VIDEOTECH_CAPTURE_TITLE);
                } else {
                    String captureTitle = String.format(Utility.getResString(com.mcu.bralerex.R.string.capture_video),
                            AppClient.getAppName());
                    holder.title.setText(captureTitle);
                }
            } else {
                holder.title.setText(mFirstDataList.get(position).getTitle());
                holder.description.setVisibility(View.GONE);
            }
            // The divider shows under every row except the last; with two rows it is visible at
            // position 0 and hidden at position 1.
            holder.divideLine.setVisibility(position != mFirstDataList.size() - 1 ?
                    View.VISIBLE : View.GONE);
            // The tap reads the list at click time using the position from bind time, so the list
            // must change only together with a notifyDataSetChanged that rebinds the rows.
            // setListeners assigns listener before any tap can happen.
            holder.container.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onClicked(View v) {
                    listener.onClick(mFirstDataList.get(position).getTag(),
                            mFirstDataList.get(position).getTitle());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFirstDataList.size();
        }

        private void setClickListener(ClickSidebarListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Adapter for the middle list (support and feedback); its rows show only a title and an icon.
     */
    class MyAdapterMiddle extends RecyclerView.Adapter<MyViewHolder> {

        private ClickSidebarListener listener;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                    .nav_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.redPoint.setVisibility(View.GONE);
            holder.title.setText(mSecondDataList.get(position).getTitle());
            holder.icon.setImageResource(mSecondDataList.get(position).getImageResource());
            holder.divideLine.setVisibility(position != mSecondDataList.size() - 1 ?
                    View.VISIBLE : View.GONE);
            holder.container.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onClicked(View v) {
                    listener.onClick(mSecondDataList.get(position).getTag(),
                            mSecondDataList.get(position).getTitle());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSecondDataList.size();
        }

        private void setClickListener(ClickSidebarListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Adapter for the bottom list. The settings row also shows a red dot while the
     * application-wide player-mode flag is set.
     */
    class MyAdapterBelow extends RecyclerView.Adapter<MyViewHolder> {

        private ClickSidebarListener listener;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                    .nav_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.redPoint.setVisibility(View.GONE);
            holder.title.setText(mThirdDataList.get(position).getTitle());
            holder.icon.setImageResource(mThirdDataList.get(position).getImageResource());
            // if show redPoint
            if (mThirdDataList.get(position).getTag() == SETTING) {
                if (GlobalApplication.getInstance().getPlayerModeRedDotIsShow()) {
                    holder.redPoint.setVisibility(View.VISIBLE);
                } else {
                    holder.redPoint.setVisibility(View.GONE);
                }
            }
            holder.divideLine.setVisibility(position != mThirdDataList.size() - 1 ?
                    View.VISIBLE : View.GONE);
            holder.container.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onClicked(View v) {
                    listener.onClick(mThirdDataList.get(position).getTag(),
                            mThirdDataList.get(position).getTitle());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mThirdDataList.size();
        }

        private void setClickListener(ClickSidebarListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Callback type shared by all three adapters. Its signature matches itemClickListener, so
     * setListeners can pass that method as a reference.
     */
    private interface ClickSidebarListener {
        void onClick(int tag, String title);
    }

    /**
     * Holds the views of one nav_list_item row. description is never given text here; only the top
     * adapter touches it, hiding it for non-capture rows.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView description;
        private final TextView title;
        private final ImageView icon;
        private final View divideLine;
        private final View container;
        private ImageView redPoint;

        public MyViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container);
            description = itemView.findViewById(R.id.tv_sub);
            title = itemView.findViewById(R.id.id_text_view);
            redPoint = itemView.findViewById(R.id.nav_item_red_dot);
            icon = itemView.findViewById(R.id.id_img_view);
            divideLine = itemView.findViewById(R.id.v_div);
        }
    }
}
