/*
 * Drives the app's navigation drawer. It builds two lists of sidebar rows from build flags, client
 * type, stored preferences and launch data, and binds them to two RecyclerViews through the inner
 * adapters. It sends row taps to activities or web pages, keeps the account header and the
 * night-mode toggle current, and runs an advertising WebView. The constructor must call findViews
 * before setListeners, because the listeners attach to views and adapters created there. The
 * lists, mCurrentUrlVersion and mIsLoadError are shared between the list rebuild, the adapters,
 * the close button and the WebView callbacks, so rebuilding a list must be followed by notifying
 * its adapter.
 */
package com.android.bc.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.BaseActivity;
import com.android.bc.BuildConfig;
import com.android.bc.MainActivity;
import com.android.bc.R;
import com.android.bc.RegisterProductActivity;
import com.android.bc.SupportCentreActivity;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PutJsonRequest;
import com.android.bc.WebViewActivity;
import com.android.bc.account.AccountManager;
import com.android.bc.account.view.AccountCenterActivity;
import com.android.bc.account.view.LoginAccountActivity;
import com.android.bc.deviceList.register.ProductRegisterFragment;
import com.android.bc.global.AdvertiseBean;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.RequestDataOnLaunchManager;
import com.android.bc.info.AppClient;
import com.android.bc.info.ProductRelatedInfo;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.OnSingleClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Several paths cast mContext to MainActivity: the night toggle, onStart, support centre, reorder,
 * settings and about. The host passed in must therefore be a MainActivity, or those paths throw
 * ClassCastException.
 */
public class BCNavigationController {

    /**
     * Host activity. It stays null when the constructor rejects its input, and in that case no
     * view field is set either.
     */
    private  BaseActivity mContext;
    private static final String TAG = "BCNavigationController";
    private View mRootView;
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewBelow;

    private TextView mTvAccountName;
    private CircleImageView mAccountIcon;
    private View mAccountBtn;

    /**
     * Both lists are cleared and refilled in place by refreshListData. The adapters read them by
     * position on every bind, so after a rebuild each adapter must be notified before its next
     * layout pass.
     */
    private ArrayList<SidebarBean> mFirstDataList;// 上部数据列表
    private ArrayList<SidebarBean> mSecondDataList;// 下部面板数据列表

    private MyAdapter mAdapter;
    private MyAdapterBelow mAdapterBelow;

    private ImageView mCloseAddBtn;
    private ViewGroup mAdvertiseLayout;
    private WebView mAdvertiseWebView;
    /**
     * Version of the advertise entry that getAdvertiseUrl last matched. The close button appends
     * it to the stored list of dismissed versions, so that entry is skipped from then on.
     */
    private int mCurrentUrlVersion;

    // 登录
    public static final int REQUEST_CODE_LOGIN = 1130;
    /**
     * Request code for the native product registration screen started from the PRODUCT_REGISTER
     * row.
     */
    public static final int REQUEST_CODE_WEB = 1131;
    public static final int REQUEST_CODE_CLOUD = 1132;
    public static final int REQUEST_CODE_ACCOUNT = 1133;
    public static final int REQUEST_CODE_INIT_DEVICE = 1136;
    /**
     * Request code used when opening the support centre from the SUPPORT_CENTER row.
     */
    public static final int REQUEST_CODE_SHOW_DRAWER = 1137;

    /**
     * Set by the WebView error callbacks and cleared by loadWebViewDirectly at the start of each
     * load. onPageFinished checks it, so a page that finishes after an error does not reveal the
     * advertise layout.
     */
    private boolean mIsLoadError;

    /**
     * Row tags. Both click listeners switch on them and the adapters test them for red dots and
     * text variants, so each value must stay unique across both lists.
     */
    private static final int STORE = 1001;
    private static final int PRODUCT_REGISTER = 1002;
    private static final int DEALS = 1003;
    private static final int CAPTURE = 1004;
    private static final int EXPAND_MY_SYSTEM = 1005;
    private static final int SUPPORT_CENTER = 1006;
    private static final int ALBUM = 1007;
    private static final int ADJUST_DEVICE_ORDER = 1008;
    private static final int SETTING = 1009;
    private static final int USER_FEEDBACK = 1010;
    private static final int ABOUT = 1011;
    private static final int INVITE_RATE = 1012;
    private static final int LUDA = 1013;

    /**
     * Target and row title of the LUDA entry, which is added only for the getIsFarmCamClient
     * client.
     */
    private static final String LUDA_URL = "https://field-portal.example/";
    private static final String LUDA_TITLE = "field-portal.example";

    /**
     * Fixed title and description shown on the CAPTURE row when getIsVideoTechClient is true, in
     * place of the localized strings.
     */
    private static final String VIDEOTECH_CAPTURE_TITLE = "#PartnerBrand";
    private static final String VIDEOTECH_CAPTURE_DESCRIPTION = "Tagga @partnerbrand vid inlägg för chansen att synas ihop med oss.";

    /**
     * A null activity or root view makes the constructor log and return with nothing set up.
     * Otherwise the views and adapters are created first and the listeners attached afterwards.
     */
    public BCNavigationController(BaseActivity context, View view) {
        if (context == null || view == null){
            Log.e(TAG, "(BCNavigationController) --- error init");
            return;
        }
        mContext = context;
        mRootView = view;
        findViews();
        setListeners();
    }

    /**
     * Checks whether the user's locale country or SIM country, ignoring case, appears in the cloud
     * country list. A dash-separated value stored under SHARE_FILE_KEY_CLOUD_COUNTRY replaces the
     * built-in list. For example, "DE-FR" gives {"DE","FR"}, while "-" splits into no parts and
     * keeps the defaults.
     */
    private static boolean ofCloudCountry(){

        String[] cloudCountries = {"DE","AT","CZ","DK","EE","HU","LT","LV","NL","PL","RO","SK","BG","GR","HR","SI","RS","CY",
                "IE","GB","FR","BE","ES","IT","LU","MT","PT","CH","SE","FI","NO" };
        String countriesStr = (String) Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_CLOUD_COUNTRY","");
        if (!TextUtils.isEmpty(countriesStr)) {
            String[] newCounties = countriesStr.split("-");
            if (newCounties.length > 0) {
                cloudCountries = newCounties;
            }
        }

        for (int i = 0; i < cloudCountries.length; i++) {
            if (cloudCountries[i].equalsIgnoreCase(Utility.getUserCountry())
                    || cloudCountries[i].equalsIgnoreCase(Utility.getUserSimCountry())) {
                return true;
            }
        }
        return false;
    }

    /**
     * For the two client types tested here, cloud availability depends on the user's country. For
     * every other client it is the fixed build flag.
     */
    public static boolean showCloud(){
        if (AppClient.getIsBralerexClient() || AppClient.getIsVideoTechClient()){
            return ofCloudCountry();
        }
        return BuildConfig.SUPPORT_CLOUD;
    }

    /**
     * refreshListData runs first so that both lists exist before the adapters are attached and
     * asked for getItemCount.
     */
    private void findViews() {

        refreshListData();

        mRecyclerView = mRootView.findViewById(R.id.nav_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // 下部分 recycler view
        mRecyclerViewBelow = mRootView.findViewById(R.id.nav_recycler_view_below);
        mRecyclerViewBelow.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterBelow = new MyAdapterBelow();
        mRecyclerViewBelow.setAdapter(mAdapterBelow);

        mCloseAddBtn = mRootView.findViewById(R.id.close_add_btn);
        mAdvertiseLayout = mRootView.findViewById(R.id.advertise_layout);
        mAdvertiseWebView = mRootView.findViewById(R.id.advertise);
        // The advertise WebView gets DOM storage and database support, and a client that keeps
        // link taps out of the small banner. resetCacheMode picks the cache policy before any load
        // starts.
        mAdvertiseWebView.getSettings().setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
        resetCacheMode();
        mAdvertiseWebView.getSettings().setDomStorageEnabled(true);
        mAdvertiseWebView.getSettings().setDatabaseEnabled(true);
        mAdvertiseWebView.setWebViewClient(new MyWebViewClient());
        mAdvertiseWebView.setScrollContainer(false);
        mAdvertiseWebView.setVerticalScrollBarEnabled(false);// 屏蔽滚动条
        mAdvertiseWebView.setHorizontalScrollBarEnabled(false);

        // 登录
        mAccountBtn = mRootView.findViewById(R.id.rl_account_container);
        // A logged-in user goes to the account centre and anyone else to login. Each case uses its
        // own request code, so the host can tell the results apart.
        mAccountBtn.setOnClickListener(view -> {
            Activity activity = mContext;
            if(AccountManager.getInstance().isLogin()){
                activity.startActivityForResult(new Intent(activity, AccountCenterActivity.class), REQUEST_CODE_ACCOUNT);
            }else {
                activity.startActivityForResult(new Intent(activity, LoginAccountActivity.class), REQUEST_CODE_LOGIN);
            }
        });
        mTvAccountName = mRootView.findViewById(R.id.tv_account_name);
        mAccountIcon = mRootView.findViewById(R.id.im_account_icon);

        ImageView nightModeIconIV = mRootView.findViewById(R.id.night_mode_icon);
        TextView nightModeTV = mRootView.findViewById(R.id.night_mode_text);

        // The initial label and icon show dark only when the default mode is exactly
        // MODE_NIGHT_YES. Any other mode, including follow-system, shows the light state.
        int currentMode = AppCompatDelegate.getDefaultNightMode();
        if (currentMode == AppCompatDelegate.MODE_NIGHT_YES) {
            nightModeIconIV.setImageResource(R.drawable.menu_dark);
            nightModeTV.setText(R.string.sidebar_page_ios_dark_mode_state);
        }else {
            nightModeIconIV.setImageResource(R.drawable.menu_light);
            nightModeTV.setText(R.string.sidebar_page_ios_light_mode_state);
        }

        CardView nightModeLL = mRootView.findViewById(R.id.ll_dark);
        if (AppClient.getIsFarmCamClient()) {
            nightModeLL.setVisibility(View.GONE);
        }

        // Toggles between MODE_NIGHT_YES and MODE_NIGHT_NO only, so starting from follow-system
        // the first tap selects dark. The one-time event is sent on the first toggle in either
        // direction, guarded by the stored EVER_ENABLE_DARK_MODE_REPORTED flag. The chosen mode is
        // saved as a boolean under KEY_DEFAULT_NIGHT_MODE.
        nightModeLL.setOnClickListener(v -> {
            int defaultMode = AppCompatDelegate.MODE_NIGHT_YES;
            int defaultMode1 = AppCompatDelegate.getDefaultNightMode();
            if (defaultMode1 == defaultMode) {
                defaultMode = AppCompatDelegate.MODE_NIGHT_NO;
            }
            AppCompatDelegate.setDefaultNightMode(defaultMode);
            mContext.reportEvent("DarkMode", defaultMode==AppCompatDelegate.MODE_NIGHT_YES?"enableDarkmode":"disableDarkMode");
            if (!(Boolean) Utility.getShareFileData(mContext,"EVER_ENABLE_DARK_MODE_REPORTED",Boolean.valueOf(false))){
                mContext.reportEvent("DarkMode", "everEnableDarkModePhoneCount");
                Utility.setShareFileData(mContext,"EVER_ENABLE_DARK_MODE_REPORTED",Boolean.valueOf(true));
            }
            Utility.setShareFileData(mContext, "KEY_DEFAULT_NIGHT_MODE", Boolean.valueOf(defaultMode==AppCompatDelegate.MODE_NIGHT_YES?true:false));
            MainActivity activity = (MainActivity) mContext;
            // The static flag is set before recreate(), so it is already in place when the
            // activity is rebuilt with the day/night window animation.
            MainActivity.pendingShowDrawer = true;
            activity.getWindow().setWindowAnimations(R.style.DayNightChangeAnimationStyle);
            activity.recreate();
        });
    }

    /**
     * Rebuilds both lists; the order of the adds is the display order. Top rows STORE,
     * PRODUCT_REGISTER and DEALS need a non-empty URL and a non-China build. For example, a
     * non-China build with store and deals URLs but no registration URL starts the top list with
     * STORE then DEALS. configClouds also runs on each rebuild to reapply the account or logo
     * header.
     */
    private void refreshListData(){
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

        configClouds();

        boolean chinaAPP = BuildConfig.CHINA_VERSION;
        String storeUrl = ProductRelatedInfo.GetStoreURL();
        if (!TextUtils.isEmpty(storeUrl) && !chinaAPP) {
            mFirstDataList.add(new SidebarBean(STORE, Utility.getResString(R.string.sidebar_store_page_title), R.drawable.menu_store));
        }

        String productUrl = ProductRelatedInfo.GetProductRegistrationURL();
        if (!TextUtils.isEmpty(productUrl) && !chinaAPP) {
            mFirstDataList.add(new SidebarBean(PRODUCT_REGISTER, Utility.getResString(R.string.sidebar_product_warranty_page_title), R.drawable.menu_product));
        }

        String dealsUrl = ProductRelatedInfo.GetDealAndNewURL();
        if (!TextUtils.isEmpty(dealsUrl) && !chinaAPP) {
            mFirstDataList.add(new SidebarBean(DEALS, Utility.getResString(R.string.sidebar_page_deals_new_item), R.drawable.menu_deals));
        } else {
            // Without a DEALS row its red dot can never be cleared by a tap, so the current
            // capture red-point version is recorded as seen here, just as tapping DEALS would do.
            addCurrentCaptureVersion();
        }

        String expandMySystemUrl = ProductRelatedInfo.GetExpandMySystemURL();
        // The expand-my-system row needs both a URL and the product recommendation switch in
        // GlobalApplication to be on.
        if (!TextUtils.isEmpty(expandMySystemUrl) && GlobalApplication.getInstance().isProductRecommendationOn()) {
            mFirstDataList.add(new SidebarBean(EXPAND_MY_SYSTEM, Utility.getResString(R.string.app_Sidebar_Page_jump), R.drawable.menu_expandsystem));
        }

        // captureUrl is a non-empty literal, so the CAPTURE row is added on every rebuild.
        String captureUrl = "https://vendor.example/share-captured-videos/?type=All&utm_source=app&utm_medium=mobile";
        if (!TextUtils.isEmpty(captureUrl)) {
            mFirstDataList.add(new SidebarBean(CAPTURE, Utility.getResString(R.string.capture_video), R.drawable.menu_video));
        }

        String helpUrl = ProductRelatedInfo.GetHelpURL();
        if (!TextUtils.isEmpty(helpUrl)) {
            // The row label depends on the help URL. A value starting with "http" gets the support
            // centre label, and any other value gets the generic help label.
            mFirstDataList.add(new SidebarBean(SUPPORT_CENTER, Utility.getResString(helpUrl.startsWith("http")? R.string.settings_help_support_centre_item_label : R.string.common_view_help), R.drawable.menu_support));
        }

        if (AppClient.getIsFarmCamClient()) {
            mFirstDataList.add(new SidebarBean(LUDA, LUDA_TITLE, R.drawable.menu_about));
        }

        // The album row is left out for the getIsFarmCamClient client. The device order, settings,
        // feedback and about rows are added for every client, since the feedback URL is a
        // non-empty literal.
        if (!AppClient.getIsFarmCamClient()) {
            mSecondDataList.add(new SidebarBean(ALBUM, Utility.getResString(R.string.my_album_item), R.drawable.menu_photo));
        }

        mSecondDataList.add(new SidebarBean(ADJUST_DEVICE_ORDER, Utility.getResString(R.string.sidebar_settings_page_device_order), R.drawable.menu_adjustment));//device order
        mSecondDataList.add(new SidebarBean(SETTING, Utility.getResString(R.string.common_view_settings), R.drawable.menu_setting)); //Setting

        String feedbackUrl = "https://m.vendor.example/app-review/";
        if (!TextUtils.isEmpty(feedbackUrl)) {
            mSecondDataList.add(new SidebarBean(USER_FEEDBACK, Utility.getResString(R.string.common_help_and_feedback), R.drawable.menu_feedback));//问题反馈
        }

        mSecondDataList.add(new SidebarBean(ABOUT, Utility.getResString(R.string.about_page_title), R.drawable.menu_about));//About

        // The invite/rate row appears only when a status is stored, it is not "uninvited", and the
        // client is getIsBralerexClient. Its red dot shows only for "not_clicked". For example, a
        // status of "clicked" shows the row without a dot.
        String inviteStatus = (String) Utility.getShareFileData(mContext,"SHARE_FILE_KEY_INVITE_USER_STATUS","");
        // 如果用户邀请状态有数据且不是未邀请，并且是主品牌客户端,就显示invite&rate按钮
        if (!TextUtils.isEmpty(inviteStatus) && !inviteStatus.equals("uninvited") && AppClient.getIsBralerexClient()){
            Log.d(TAG, "refreshListData inviteStatus: " + inviteStatus);
            isShowInviteRedDot = inviteStatus.equals("not_clicked");
            mSecondDataList.add(new SidebarBean(INVITE_RATE, Utility.getResString(R.string.common_rate), R.drawable.menu_rate));
        }
    }

    /**
     * Read by MyAdapterBelow for the INVITE_RATE dot. refreshListData sets it from the stored
     * status and updateInvitedStatus clears it.
     */
    private boolean isShowInviteRedDot;

    /**
     * Shows the account header when the build supports accounts and the logo header otherwise.
     * Exactly one of the two is visible after each call.
     */
    private void configClouds(){
        View accountContainer = mRootView.findViewById(R.id.rl_account_container);
        View logoContainer = mRootView.findViewById(R.id.rl_logo_container);

        if (BuildConfig.SUPPORT_ACCOUNT){
            accountContainer.setVisibility(View.VISIBLE);
            logoContainer.setVisibility(View.GONE);
        }else {
            accountContainer.setVisibility(View.GONE);
            logoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Online loads use the normal cache policy. Offline loads prefer cached content, so a banner
     * loaded earlier can still render without a network. This also resets the cache-only mode that
     * the error callbacks may have set.
     */
    private void resetCacheMode() {
        if (Utility.isNetworkAvailable(mContext)) {
            mAdvertiseWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mAdvertiseWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    private void setListeners() {
        // Dismisses the current banner for good. It appends mCurrentUrlVersion to the dismissed
        // list that versionHasAlreadyShown checks, marks the capture version as seen and re-binds
        // the top list so the DEALS dot updates. It then hides the layout and clears the WebView
        // cache.
        mCloseAddBtn.setOnClickListener(v -> {
                //关闭当前的广告图 并且下次不再展示
                List<String> listIntegers = Utility.getShareFileData(mContext, "SHARE_FILE_KEY_SLIDER_ADVERTISE_VER_LIST");
                listIntegers.add(String.valueOf(mCurrentUrlVersion));
                Utility.setShareFileData(mContext, "SHARE_FILE_KEY_SLIDER_ADVERTISE_VER_LIST", listIntegers);
                addCurrentCaptureVersion();
                mAdapter.notifyDataSetChanged();
                mAdvertiseLayout.setVisibility(View.GONE);
                clearWebViewCache();
        });

        if (mAdapter != null) {
            // Routes top-list taps by row tag, using the row title as the title of the page it
            // opens.
            mAdapter.setClickListener((classId, title) -> {
                switch (classId) {
                    case STORE://store
                        mContext.reportEvent("LocalSettings","sidebarStore");
                        // The store URL is used as a format string. For user country "DE" the
                        // value "/de" fills its %s. With an empty country the URL is passed on
                        // unformatted, and the language code without country is handed to the web
                        // view activity.
                        String lowerCaseCountry = Utility.getUserCountry().toLowerCase();
                        String currentLanguage = Utility.getCurrentLanguageNoCountry();
                        String storeUrl = ProductRelatedInfo.GetStoreURL();
                        if (!TextUtils.isEmpty(lowerCaseCountry)) {
                            lowerCaseCountry = "/" + lowerCaseCountry;
                            storeUrl = String.format(storeUrl, lowerCaseCountry);
                        }
                        mContext.gotoWebViewActivity(storeUrl, title, currentLanguage);
                        break;
                    case PRODUCT_REGISTER://PRODUCTREGISTRATION
                        mContext.reportEvent("LocalSettings","sidebarProductRegistration");
                        // The native registration screen is used only for the getIsBralerexClient
                        // client when registerProductUIVersion is 1.
                        // ProductRegisterFragment.enterWay is set to 0 before the screen starts.
                        // Every other case opens the registration URL in a web page.
                        if (AppClient.getIsBralerexClient() && GlobalApplication.registerProductUIVersion == 1) {
                            mContext.reportEvent("Warranty","enterWarrantyViaSider");
                            ProductRegisterFragment.enterWay = 0;
                            mContext.startActivityForResult(new Intent(mContext, RegisterProductActivity.class), REQUEST_CODE_WEB);
                        }else {
                            String productRegistrationURL = ProductRelatedInfo.GetProductRegistrationURL();
                            mContext.gotoWebViewActivity(productRegistrationURL, title);
                        }
                        break;
                    case DEALS://deals new
                        // Tapping DEALS records the current capture red-point version as seen
                        // before opening the page, so the dot is gone on the next bind. The deals
                        // URL is formatted with the country the same way as the store URL.
                        addCurrentCaptureVersion();
                        mContext.reportEvent("LocalSettings","sidebarDealsNew");
                        String lowerCaseCountry1 = Utility.getUserCountry().toLowerCase();
                        String currentLanguage1 = Utility.getCurrentLanguageNoCountry();
                        String dealUrl = ProductRelatedInfo.GetDealAndNewURL();
                        if (!TextUtils.isEmpty(lowerCaseCountry1)) {
                            lowerCaseCountry1 = "/" + lowerCaseCountry1;
                            dealUrl = String.format(dealUrl, lowerCaseCountry1);
                        }
                        mContext.gotoWebViewActivity(dealUrl, title, currentLanguage1);
                        break;
                    case CAPTURE: {
                        mContext.reportEvent("LocalSettings","sidebarWebCaptures");
                        String captureUrl = "https://vendor.example/share-captured-videos/?type=All&utm_source=app&utm_medium=mobile";
                        // The getIsVideoTechClient client titles the capture page with the app
                        // name. Other clients insert the app name into the localized capture
                        // string.
                        if (AppClient.getIsVideoTechClient()){
                            mContext.gotoWebViewActivity(captureUrl, AppClient.getAppName());
                        }else {
                            String captureVideo = Utility.getResString(R.string.capture_video);
                            mContext.gotoWebViewActivity(captureUrl, String.format(captureVideo, AppClient.getAppName()));
                        }
                        break;
                    }
                    case EXPAND_MY_SYSTEM:
                        String myExpandSystemURL = ProductRelatedInfo.GetExpandMySystemURL();
                        mContext.gotoWebViewActivity(myExpandSystemURL, AppClient.getAppName());
                        break;
                    case SUPPORT_CENTER: {
                        mContext.reportEvent("LocalSettings","sidebarSupportCenter");
                        // The support centre gets the row title through the TITLE_NAME extra and
                        // is started for a result with REQUEST_CODE_SHOW_DRAWER.
                        Intent intent = new Intent((MainActivity)mContext, SupportCentreActivity.class);
                        intent.putExtra("TITLE_NAME", title);
                        (((MainActivity)mContext)).startActivityForResult(intent,REQUEST_CODE_SHOW_DRAWER);
                    }
                    break;
                    case LUDA: {
                        mContext.gotoWebViewActivity(LUDA_URL, title);
                        break;
                    }
                    default:
                        break;
                }
            });
        }

        if (mAdapterBelow != null) {
            // Routes bottom-list taps by row tag. Reorder, settings and about are delegated to
            // MainActivity, the album to the base activity, and the invite/rate row to the score
            // dialog.
            mAdapterBelow.setClickListener((classId, title) -> {
                switch (classId) {
                    case ALBUM:
                        mContext.goToAlbumActivity(); // 进入相册
                        break;
                    case ADJUST_DEVICE_ORDER://adjust device order
                        mContext.reportEvent("LocalSettings","sidebarAdjust");
                        ((MainActivity)mContext).gotoReorderActivity();
                        break;
                    case SETTING:// setting
                        mContext.reportEvent("LocalSettings","sidebarSettings");
                        ((MainActivity)mContext).gotoSettingsActivity();
                        break;
                    case USER_FEEDBACK: {
                        mContext.reportEvent("LocalSettings","sidebarFeedback");
                        // The feedback page URL carries fixed software, version and language query
                        // values, and it opens with an empty title.
                        String feedbackUrl = String.format("https://m.vendor.example/app-review/?software=android&version=%s&lang=%s",
                                "4.44.0.6.20240321", "en");
                        mContext.gotoWebViewActivity(feedbackUrl, "");
                    }
                    break;
                    case ABOUT:// about
                        mContext.reportEvent("LocalSettings","sidebarAbout");
                        ((MainActivity)mContext).gotoAboutActivity();
                        break;
                    case INVITE_RATE:
                        showScoreDialog();
                        break;
                    default:
                        break;
                }
            });
        }

        // Sets the advertise layout height from its width in a 544:350 ratio. The listener waits
        // for a pass with a non-zero width and then removes itself, so the resize runs once. For
        // example, a width of 1088 gives 1088 * 350 / 544 = 700.
        mAdvertiseLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mAdvertiseLayout.getMeasuredWidth();
                if (width == 0) {
                    return;
                }
                mAdvertiseLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = width * 350 / 544;
                ViewGroup.LayoutParams params = mAdvertiseLayout.getLayoutParams();
                params.height = height;
                mAdvertiseLayout.setLayoutParams(params);
            }
        });
    }

    /**
     * When logged in, the account is refreshed asynchronously and the header and both lists are
     * rebuilt on success; a failure changes nothing. The banner is loaded only for the
     * getIsBralerexClient client, and for others the WebView is left as it is.
     */
    public void loadData() {
        Log.d(TAG, "loadData");
        if(AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
                @Override
                public void onSuccess() {
                    refreshAccountUi();
                    refreshListData();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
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

        if (!AppClient.getIsBralerexClient())
            return;
        loadWebViewIfAllowed();
    }


    /**
     * Hides the banner when there is no WebView or no eligible URL. getAdvertiseUrl may have just
     * stored a new red-point version, so when that version is unseen the top list is re-bound to
     * show the DEALS dot. The cache mode is reset before loading.
     */
    private void loadWebViewIfAllowed() {
        String url = getAdvertiseUrl();
        if (mAdvertiseWebView == null) {
            BCLog.e(TAG, "loadWebViewIfAllowed mAdvertiseWebView is null");
            hideWebView();
            return;
        }

        if (TextUtils.isEmpty(url)) {
            BCLog.e(TAG, "loadWebViewIfAllowed url is empty");
            hideWebView();
            return;
        }

        if(!GlobalApplication.getInstance().captureVersionHasAlreadyShown()){
            mAdapter.notifyDataSetChanged(); //更新RV 显示红点
        }

        // 如果在无网络，缓存加载失败的情况下再次显示，则需要再次加载
        resetCacheMode();
        loadWebViewDirectly(url);
    }

    /**
     * Hides the layout and drops cached banner content.
     */
    private void hideWebView() {
        mAdvertiseLayout.setVisibility(View.GONE);
        clearWebViewCache();
    }

    /**
     * Clears the error flag before each load so that the callbacks of the new load decide
     * visibility on their own. A null URL is logged and ignored.
     */
    private void loadWebViewDirectly(String url) {
        if (url == null) {
            Log.e(getClass().getName(),"(loadWebViewDirectly) --- url is null");
            return;
        }

        mIsLoadError = false;
        mAdvertiseWebView.loadUrl(url);
    }

    /**
     * Logged-out users see the login label and default icon. Logged-in users see their display
     * name, and their avatar is loaded through Glide only while the activity is neither finishing
     * nor destroyed, because Glide refuses loads for a destroyed activity. With an empty avatar
     * URL the icon keeps its previous image.
     */
    public void refreshAccountUi() {
        AccountManager accountManager = AccountManager.getInstance();
        if(accountManager==null || !accountManager.isLogin()){
            mTvAccountName.setText(Utility.getResString(R.string.account_center_account_login_button));
            mAccountIcon.setImageResource(R.drawable.account_icon_logout);
        }else {
            mTvAccountName.setText(accountManager.getDisplayName());
            String headerUrl = AccountManager.getInstance().getAccountIconUrl();
            if(!TextUtils.isEmpty(headerUrl) && mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                Glide.with(mContext).load(headerUrl).into(mAccountIcon);
            }

        }
    }

    /**
     * Refreshes the header and rebuilds and re-binds both lists each time the host starts. The
     * capture entry event is reported on every call because the tested string is a non-empty
     * literal.
     */
    public void onStart() {
        refreshAccountUi();

        if (!TextUtils.isEmpty("https://vendor.example/share-captured-videos/?type=All&utm_source=app&utm_medium=mobile")) {
            ((MainActivity)mContext).reportEvent("LocalSettings", "sidebarShowWebCapturesEntry");
        }

        refreshListData();

        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }

        if (mAdapterBelow != null){
            mAdapterBelow.notifyDataSetChanged();
        }
    }

    /**
     * Walks the advertise entries in order and returns the URL of the first one that matches the
     * user's country and time window, has a URL for the user's language, and has not been
     * dismissed. It returns an empty string when there is no launch data or no entry qualifies.
     */
    private String getAdvertiseUrl() {
        List<AdvertiseBean> advertiseBeans = RequestDataOnLaunchManager.getInstance().getAdvertiseResult();
        String advertiseUrl = "";
        if (advertiseBeans != null && advertiseBeans.size() != 0) {
            String currentUserCountry = Utility.getUserCountry();
            String currentUserSimCountry = Utility.getUserSimCountry();
            for (int i = 0; i < advertiseBeans.size(); i++) {
                boolean countryCorrect = false;
                boolean startTimeCorrect = false;
                List<AdvertiseBean.Country> countries = advertiseBeans.get(i).getAvailableCountries();
                if (countries != null && countries.size() > 0) {
                    for (int j = 0; j < countries.size(); j++) {
                        // An entry qualifies when any of its countries matches the locale or SIM
                        // country, ignoring case, and the current time lies strictly between that
                        // country's start and end times. The break happens only when both hold, so
                        // both flags are true after the loop only in that case.
                        countryCorrect = countries.get(j).getCountryName().equalsIgnoreCase(currentUserCountry)
                                || countries.get(j).getCountryName().equalsIgnoreCase(currentUserSimCountry);
                        if (countryCorrect) {
                            long currentTime = Calendar.getInstance().getTimeInMillis();
                            long startTime = countries.get(j).getCountryStartTime();
                            long endTime = countries.get(j).getCountryEndTime();
                            if (currentTime > startTime && currentTime < endTime) {
                                startTimeCorrect = true;
                                break;
                            }
                        }
                    }
                }

                if (countryCorrect && startTimeCorrect) {
                    String userLanguage = Utility.getCurrentLanguage();
                    // The language code is the part before the first "-", for example "en-US"
                    // becomes "en". The first URL map with a non-empty value for that code
                    // supplies the URL.
                    String[] splitUserLanguage = userLanguage.split("-");
                    String languageCode = "";
                    if (splitUserLanguage.length > 0) {
                        languageCode = splitUserLanguage[0];
                    }

                    List<Map<String, String>> urlList = advertiseBeans.get(i).getUrl();
                    for (int j = 0; j < urlList.size(); j++) {
                        Map<String, String> urlMap = urlList.get(j);
                        if (!TextUtils.isEmpty(languageCode)) {
                            advertiseUrl = urlMap.get(languageCode);
                            if (!TextUtils.isEmpty(advertiseUrl)) {
                                break;
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(advertiseUrl)) {
                    // mCurrentUrlVersion is updated even when the entry turns out to be dismissed.
                    // A dismissed match clears the URL and the walk moves on to the next entry.
                    // For example, with matching entries v3 (dismissed) and v4, v4's URL is
                    // returned and mCurrentUrlVersion ends as 4.
                    mCurrentUrlVersion = advertiseBeans.get(i).getVersion();
                    if (versionHasAlreadyShown(mCurrentUrlVersion)) {
                        Log.d(TAG, "getAdvertiseUrl mCurrentUrlVersion has already been shown");
                        advertiseUrl = "";
                    } else {
                        // A tracked entry stores its version as the capture red-point version,
                        // which the DEALS dot and addCurrentCaptureVersion use. This write repeats
                        // on every call, including the calls made from the WebView callbacks.
                        if(advertiseBeans.get(i).isTrackPoint()) {
                            Utility.setShareFileData(mContext, "SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION", String.valueOf(mCurrentUrlVersion));
                        }
                        break;
                    }
                }
            }
        }else {
            advertiseUrl = "";
            BCLog.e(TAG, "advertise is null");
        }

        return advertiseUrl;
    }

    /**
     * Compares the version with each stored dismissed version, parsing the stored strings as
     * integers. A missing or empty list means nothing has been dismissed.
     */
    private boolean versionHasAlreadyShown(int mCurrentUrlVersion) {
        boolean hasShow = false;
        List<String> list = Utility.getShareFileData(mContext, "SHARE_FILE_KEY_SLIDER_ADVERTISE_VER_LIST");
        if(list == null || list.size()<=0) {
            return hasShow;
        }
        for (int i = 0; i < list.size(); i++) {
            if (Integer.parseInt(list.get(i)) == mCurrentUrlVersion) {
                hasShow = true;
                break;
            }
        }
        return hasShow;
    }

    /**
     * Appends the stored capture red-point version to the seen list. It does nothing when no
     * version is stored, and it does not check whether the version is already in the list.
     */
    private void addCurrentCaptureVersion() {
        String currentCaptureVersion = (String) Utility.getShareFileData(mContext, "SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION", "");
        if (TextUtils.isEmpty(currentCaptureVersion)) return;
        // get old list, add new data, then save new list.
        List<String> list = Utility.getShareFileData(mContext, "SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION_LIST");
        list.add(currentCaptureVersion);
        Utility.setShareFileData(mContext,"SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION_LIST", list);
    }

    /**
     * Keeps the banner in place. Any link navigation inside it opens WebViewActivity with the
     * target URL and an empty title, and returns true so the banner WebView does not navigate.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("WebViewActivity_URL_KEY", url);
                intent.putExtra("WebViewActivity_TITLE_KEY", "");
                mContext.startActivityForResult(intent,BCNavigationController.REQUEST_CODE_LOGIN);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getAdvertiseUrl().equals(url)) {
                if (mIsLoadError) return;
                mAdvertiseLayout.setVisibility(View.VISIBLE);
                Log.d(getClass().getName(),"test (onPageFinished) --- ");
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (getAdvertiseUrl().equals(failingUrl)) {
                Log.d(getClass().getName(),"test (onReceivedError) --- errorCode = "+errorCode);
                mAdvertiseLayout.setVisibility(View.GONE);
                mIsLoadError = true;
                if (view.getSettings().getCacheMode() != android.webkit.WebSettings.LOAD_CACHE_ONLY) {
                    view.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ONLY);
                    loadWebViewDirectly(getAdvertiseUrl());
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (getAdvertiseUrl().equals(request.getUrl().toString())) {
                Log.d(getClass().getName(),"test (onReceivedHttpError) --- LOLLIPOP" + errorResponse.getStatusCode());
                mAdvertiseLayout.setVisibility(View.GONE);
                mIsLoadError = true;
                if (view.getSettings().getCacheMode() != android.webkit.WebSettings.LOAD_CACHE_ONLY) {
                    view.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ONLY);
                    loadWebViewDirectly(getAdvertiseUrl());
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (getAdvertiseUrl().equals(request.getUrl().toString())) {
                Log.d(getClass().getName(),"test (onReceivedError) ---Build.VERSION_CODES.M " + error.getErrorCode());
                mAdvertiseLayout.setVisibility(View.GONE);
                mIsLoadError = true;
                if (view.getSettings().getCacheMode() != android.webkit.WebSettings.LOAD_CACHE_ONLY) {
                    view.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ONLY);
                    loadWebViewDirectly(getAdvertiseUrl());
                }
            }
        }
    }


    /**
     * Row holder shared by both adapters, both of which inflate nav_list_item. The red dot and
     * description views are toggled per row while binding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView redPoint;
        private final ImageView icon;
        private final TextView description, title;
        private final View divideLine,container;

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

    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private ClickSidebarListener listener;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.nav_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Holders are recycled, so the red dot is hidden first and each row then turns on only
            // what applies to it. PRODUCT_REGISTER rows never show the dot.
            holder.redPoint.setVisibility(View.GONE);
            holder.icon.setImageResource(mFirstDataList.get(position).getImageResource());
            if (mFirstDataList.get(position).getTag() == PRODUCT_REGISTER){
                holder.redPoint.setVisibility(View.GONE);
            }

            // The DEALS dot stays visible until GlobalApplication reports the current capture
            // version as already shown.
            if (mFirstDataList.get(position).getTag() == DEALS){
                if (GlobalApplication.getInstance().captureVersionHasAlreadyShown()) {
                    holder.redPoint.setVisibility(View.GONE);
                }else {
                    holder.redPoint.setVisibility(View.VISIBLE);
                }
            }
            // Only the CAPTURE row uses the description line. Every other row hides it, so a
            // recycled holder that last showed a capture row does not keep its text. The
            // non-VideoTech description depends on whether capture sales are on.
            if (mFirstDataList.get(position).getTag() == CAPTURE){
                if (AppClient.getIsVideoTechClient()){
                    holder.title.setText(VIDEOTECH_CAPTURE_TITLE);
                    holder.description.setVisibility(View.VISIBLE);
                    holder.description.setText(VIDEOTECH_CAPTURE_DESCRIPTION);
                }else {
                    String tip = String.format(Utility.getResString(R.string.capture_video), AppClient.getAppName());
                    holder.title.setText(tip);
                    holder.description.setVisibility(View.VISIBLE);
                    holder.description.setText(GlobalApplication.getInstance().isCaptureSalesOn()?
                            R.string.capture_video_description:R.string.capture_video_description_no_gift);
                }
            }else {
                holder.title.setText(mFirstDataList.get(position).getTitle());
                holder.description.setVisibility(View.GONE);
            }

            // The divider is hidden under the last row only.
            holder.divideLine.setVisibility(position==mFirstDataList.size()-1 ? View.GONE : View.VISIBLE);

            // OnSingleClickListener passes the row's tag and title to the listener installed in
            // setListeners, which runs in the constructor before the user can tap anything.
            holder.container.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onClicked(View v) {
                    listener.onClick(mFirstDataList.get(position).getTag(),mFirstDataList.get(position).getTitle());
                }
            });
        }

        @Override
        public int getItemCount() {return mFirstDataList.size(); }

        private void setClickListener(ClickSidebarListener listener) {
            this.listener = listener;
        }
    }

    class MyAdapterBelow extends RecyclerView.Adapter<MyViewHolder> {
        private ClickSidebarListener listener;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.nav_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.redPoint.setVisibility(View.GONE);
            // Every bottom row shows its stored title. Only INVITE_RATE and SETTING can show a red
            // dot.
            holder.title.setText(mSecondDataList.get(position).getTitle());
            holder.icon.setImageResource(mSecondDataList.get(position).getImageResource());

            if (mSecondDataList.get(position).getTag() == INVITE_RATE){
                // The invite dot follows isShowInviteRedDot, which is cleared once the score
                // dialog has been opened.
                if (isShowInviteRedDot){
                    holder.redPoint.setVisibility(View.VISIBLE);
                }else {
                    holder.redPoint.setVisibility(View.GONE);
                }
            }

            if (mSecondDataList.get(position).getTag() == SETTING) {
                // The settings dot follows the player-mode red-dot flag in GlobalApplication.
                if (GlobalApplication.getInstance().getPlayerModeRedDotIsShow()){
                    holder.redPoint.setVisibility(View.VISIBLE);
                }else {
                    holder.redPoint.setVisibility(View.GONE);
                }
            }

            holder.divideLine.setVisibility(position==mSecondDataList.size() -1 ? View.GONE : View.VISIBLE);

            holder.container.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onClicked(View v) {
                    listener.onClick(mSecondDataList.get(position).getTag(),mSecondDataList.get(position).getTitle());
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
     * which is the row tag from the constants above, and title is the row's displayed title.
     */
    private interface ClickSidebarListener {
        void onClick(int which,String title);
    }

    /**
     * 清理缓存
     */
    public void clearWebViewCache() {
        // Passing true also deletes the on-disk cache files, so a later cache-only retry has
        // nothing stored to show.
        mAdvertiseWebView.clearCache(true);
    }

    /**
     * Shows the rating dialog and immediately marks the invitation as clicked, whatever the user
     * then chooses. Dislike opens the feedback page. Like opens the store listing through a
     * market: URI and falls back to the store's web page when no app handles that scheme.
     */
    private void showScoreDialog() {
        if (mContext == null) return;
        ScoreDialog dialog = new ScoreDialog(mContext, new ScoreDialog.ScoreDialogListener() {
            @Override
            public void onClickClose() {
                Log.d(TAG, "showScoreDialog onClickClose");
            }

            @Override
            public void onClickDisLike() {
                Log.d(TAG, "showScoreDialog onClickDisLike");
                if (mContext == null) return;
                String feedbackUrl = String.format("https://m.vendor.example/app-review/?software=android&version=%s&lang=%s",
                        "4.44.0.6.20240321", "en");
                mContext.gotoWebViewActivity(feedbackUrl, "");
            }

            @Override
            public void onClickLike() {
                Log.d(TAG, "showScoreDialog onClickLike");
                final String appPackageName = mContext.getPackageName(); // getPackageName() from Context or Activity object
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    Log.e(TAG, "onClickLike error: " + anfe.getMessage());
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        dialog.show();
        updateInvitedStatus();
    }

    /**
     * Local state changes first: the dot flag is cleared and "clicked" is stored, so the invite
     * row loses its dot on the next rebuild. An asynchronous PUT then sends {"status":"clicked"}
     * using the base request's token headers and account API address. Its outcome is only logged,
     * so the local status stays "clicked" even if the server rejects it.
     */
    private void updateInvitedStatus(){
        isShowInviteRedDot = false;
        Utility.setShareFileData(mContext,"SHARE_FILE_KEY_INVITE_USER_STATUS","clicked");
        new PutJsonRequest() {
            @Override
            protected String getJson() {
                JsonObject object = new JsonObject();
                object.addProperty("status","clicked");
                return object.toString();
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return getHeaderWithToken();
            }

            @Override
            protected String getUrl() {
                return URL_ACCOUNT_API + "/v2/app/review/status/";
            }

            @Override
            protected BaseRequest.Delegate getDelegate() {
                return new BaseRequest.Delegate(){

                    @Override
                    public void onConfirm(String data) {
                        Log.d(TAG, "updateInvitedStatus onConfirm");

                    }

                    @Override
                    public void onReject(int code, String msg) {
                        Log.d(TAG, "updateInvitedStatus onReject");

                    }
                };
            }
        }.sendRequestAsync();
    }

}
