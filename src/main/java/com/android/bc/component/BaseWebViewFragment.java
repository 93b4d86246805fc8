/*
 * Hosts a web page in a fragment and links it to the app through a JS bridge and a JavaScript
 * interface. Through them the page can read client info, device logs and model names, change the
 * title, close the activity, or ask to open playback for a camera channel picked in a dialog.
 * Setters called before the view exists park their values in pending fields (URL, title, confirm
 * text), and findViews applies them once the layout is inflated. loadWebViewWithURL records mUrl,
 * which the error callbacks and isSameHost compare against. Main-page load failures swap in
 * about:blank and show a refresh layout whose button retries the saved URL.
 */
package com.android.bc.component;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.bc.PlayerActivity;
import com.android.bc.R;
import com.android.bc.bean.device.BC_DIAGNOSE_LOGS_LIST_BEAN;
import com.android.bc.bean.device.BC_P2P_DEBUG_INFO_BEAN;
import com.android.bc.bean.device.BC_P2P_DETAIL_INFO_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.feedback.UserFeedbackManager;
import com.android.bc.jna.BC_P2P_DEBUG_INFO;
import com.android.bc.player.playerv2.PlayerV2Activity;
import com.android.bc.util.Utility;
import com.android.bc.util.smartConfig.NetworkUtil;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.dialog.RemoteDetectDialog;
import com.bc.library.component.dialog.RemoteDialog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the detect-dialog listener so the device picker's confirm and cancel buttons call
 * back into onConfirm and onCancel here.
 */
public class BaseWebViewFragment extends BCFragment implements RemoteDetectDialog.DetectDialogListener {

    private static final String TAG = "BaseWebViewFragment";
    /**
     * Sentinel meaning no row of the device picker is selected; onConfirm returns early when it
     * sees it.
     */
    private static final int LIST_INDEX_ERROR = -1;

    public static final String WEB_TITLE_KEY = "WebViewActivity_TITLE_KEY";
    public static final String WEB_URL_KEY = "WebViewActivity_URL_KEY";

    private BCNavigationBar mNavigationBar;
    private BridgeWebView mWebView;
    private boolean mIsDisplayZoomControls = true;
    private ProgressBar mWebProgressBar;
    private View mRefreshLayout;
    /**
     * Address last handed to loadUrl. It stays empty until a real load happens, so isSameHost
     * returns false before then, because an empty string parses to no host.
     */
    private String mUrl = "";
    /**
     * Address waiting to be loaded. It is set either by a load call made before the WebView exists
     * or by an error handler saving the failed page; the refresh button and findViews consume it.
     */
    private String mNeedLoadURL;
    private String mNeedLoadTitle;
    private String mConfirmText;
    private View.OnClickListener mConfirmListener;
    /**
     * Zero means keep the bar's default size; findViews applies only a non-zero value.
     */
    private float mNavigationBarRightTextSize = 0;
    private String modelName = "";

    private RemoteDetectDialog mDeviceListDialog;
    /**
     * Holds the same positions as the dialog rows built in showDeviceListDialog, so a row index
     * picks its channel directly.
     */
    private List<Channel> mChannelList;
    private int mSelectedListIndex;

    /**
     * Pending file-chooser callback. The WebView waits until onReceiveValue is called on it, and
     * only one is kept at a time.
     */
    private ValueCallback<Uri[]> mUploadMessageAndroid5Above;

    /**
     * Registered in a field initializer because the launcher must be registered before the
     * fragment reaches the created state.
     */
    private final ActivityResultLauncher<Intent> getFileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                BCLog.d(TAG, "test (onActivityResult) --- ");
                if (mUploadMessageAndroid5Above == null) {
                    return;
                }
                // parseResult yields null on cancel or missing data; passing null tells the
                // WebView no file was chosen.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData());
                mUploadMessageAndroid5Above.onReceiveValue(results);
                // Cleared after delivery so a later result cannot be sent to a callback that was
                // already answered.
                mUploadMessageAndroid5Above = null;
            }
    );


    private static int access;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_web_view_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        hideSoftInput();
    }

    /**
     * Always returns true, so the host never applies its own back handling. Web history comes
     * first, then the close listener, then the previous fragment.
     */
    @Override
    public boolean onBackPressed() {
        // No view was ever created, so there is no history to walk; only the listener can close
        // the screen.
        if (mWebView == null) {
            if (mWebViewCloseListener != null) {
                mWebViewCloseListener.onWebViewClose();
            }
            return true;
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if (mWebViewCloseListener != null) {
                mWebViewCloseListener.onWebViewClose();
            } else {
                backToLastFragment();
            }
        }
        return true;
    }

    /**
     * Sets up the WebView and navigation bar, then applies values that setters stored while the
     * view was missing. Pending loads run only after both clients are installed, so the first page
     * already gets progress and error handling.
     */
    private void findViews() {
        if (getView() == null) {
            return;
        }
        CookieManager.getInstance().setAcceptCookie(true);

        mWebProgressBar = getView().findViewById(R.id.web_progress);
        mWebProgressBar.setVisibility(View.GONE);

        mRefreshLayout = getView().findViewById(R.id.refresh_layout);

        mWebView = getView().findViewById(R.id.web_view);
        String userAgent = mWebView.getSettings().getUserAgentString();
        // Adds fixed tokens to the stock user agent, which server pages can read from the request
        // header.
        String appendUA = userAgent + "; mobile-android; bralerex-android-mobile";
        mWebView.getSettings().setUserAgentString(appendUA);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setAllowFileAccess(true);
        // The zoom flag is read only here, so setWebViewDisplayZoomControls has an effect only if
        // called before the view is created.
        mWebView.getSettings().setDisplayZoomControls(mIsDisplayZoomControls);

        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                BCLog.d(TAG, "onPageStarted");
                // Each new page load hides the error screen, so a retry from the refresh button
                // clears it as soon as loading starts.
                mRefreshLayout.setVisibility(View.GONE);
                mWebProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                BCLog.d(TAG, "onPageFinished");
                mWebProgressBar.setVisibility(View.GONE);
                // The playback handler is added after a page finishes, not in registerHandler with
                // the others. It opens the device picker.
                mWebView.registerHandler("requestAppPlayBack", (data, function) -> {
                    BCLog.d(TAG, "requestAppPlayBack");
                    showDeviceListDialog();
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                BCLog.d(TAG, "shouldOverrideUrlLoading: " + url);
                // A URL containing this marker is treated as a back request; returning true stops
                // the WebView from navigating to it.
                if (url.contains("app-review-back")) {
                    onBackPressed();
                    return true;
                }

                UserFeedbackManager userFeedbackManager = UserFeedbackManager.INSTANCE;
                // Every other URL goes through the survey check before the bridge client decides
                // whether to load it or handle it as a bridge message.
                userFeedbackManager.checkSurveyResult(url);

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest,
                                            WebResourceResponse errorResponse) {
                // Only failures of the main address are handled, by exact string match with mUrl;
                // subresource errors, or a main URL that differs after a redirect, are ignored.
                if (mUrl != null && mUrl.equals(webResourceRequest.getUrl().toString())) {
                    super.onReceivedHttpError(webView, webResourceRequest, errorResponse);
                    int errorCode = errorResponse.getStatusCode();
                    BCLog.e(TAG, "(onReceivedHttpError) --- code: " + errorCode);

                    // Only status 500 switches to the error screen; any other HTTP error leaves
                    // the page shown as it is.
                    if (HttpURLConnection.HTTP_INTERNAL_ERROR == errorCode) {
                        String url = webView.getUrl();
                        // Keeps the failing page as the retry target, unless the WebView is
                        // already on the blank page.
                        if (url != null && !url.equals("about:blank")) {
                            mNeedLoadURL = webView.getUrl();
                            BCLog.e(TAG, "(onReceivedError) --- " + mNeedLoadURL);
                        }
                        // Goes straight to the WebView instead of loadWebViewWithURL, so mUrl
                        // keeps the original address and later error matching still works.
                        mWebView.loadUrl("about:blank");
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        mWebProgressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                        WebResourceError error) {
                if (mUrl != null && mUrl.equals(webResourceRequest.getUrl().toString())) {
                    super.onReceivedError(webView, webResourceRequest, error);
                    int errorCode = error.getErrorCode();
                    BCLog.e(TAG, "(onReceivedError) --- code: " + error.getErrorCode() +
                            " description: " + error.getDescription());

                    // Only DNS lookup failure and timeout lead to the error screen; other error
                    // codes get the default handling only.
                    if (errorCode == ERROR_HOST_LOOKUP ||
                            errorCode == ERROR_TIMEOUT) {
                        String url = webView.getUrl();
                        if (url != null && !url.equals("about:blank")) {
                            mNeedLoadURL = webView.getUrl();
                            BCLog.e(TAG, "(onReceivedError) --- " + mNeedLoadURL);
                        }
                        mWebView.loadUrl("about:blank");
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        mWebProgressBar.setVisibility(View.GONE);
                    }
                }
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mWebProgressBar.setProgress(newProgress);
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                BCLog.d(TAG, " (onShowFileChooser) --- ");
                // A chooser still pending is answered with null first, so the WebView is not left
                // waiting on a callback that would be overwritten.
                if (mUploadMessageAndroid5Above != null) {
                    mUploadMessageAndroid5Above.onReceiveValue(null);
                }
                mUploadMessageAndroid5Above = filePathCallback;
                Intent fileChooserIntent = fileChooserParams.createIntent();
                fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // The page's accepted types are replaced, so any file type can be picked.
                fileChooserIntent.setType("*/*");
                try {
                    getFileLauncher.launch(fileChooserIntent);
                } catch (ActivityNotFoundException e) {
                    BCLog.e(TAG, "onShowFileChooser error: " + e.getMessage());
                    // Returning false tells the WebView no chooser was shown; the callback is
                    // dropped so the launcher result cannot answer it later.
                    mUploadMessageAndroid5Above = null;
                    return false;
                }
                return true;
            }

        });

        mNavigationBar = getView().findViewById(R.id.navigation_bar);
        // Same close logic as onBackPressed, but this skips web history and always leaves the
        // page.
        mNavigationBar.setLeftClickListener(v -> {
            if (mWebViewCloseListener != null) {
                mWebViewCloseListener.onWebViewClose();
            } else {
                backToLastFragment();
            }
        });

        View refresh_button = getView().findViewById(R.id.refresh_button);
        if (refresh_button != null) {
            refresh_button.setOnClickListener(v -> {
                // After an error the saved address is loaded again; otherwise the current page is
                // simply reloaded.
                if (mNeedLoadURL != null) {
                    loadWebViewWithURL(mNeedLoadURL);
                } else {
                    mWebView.reload();
                }
            });
        }


        // Applies a URL and title that were set before the view existed; both setters clear their
        // pending field once applied.
        if (mNeedLoadURL != null) {
            loadWebViewWithURL(mNeedLoadURL);
        }
        if (mNeedLoadTitle != null) {
            setWebViewTitle(mNeedLoadTitle);
        }

        // Both text and listener are needed; if either is missing, the bar keeps its default right
        // side.
        if (mConfirmText != null && mConfirmListener != null) {
            mNavigationBar.setRightText(mConfirmText, mConfirmListener);
        }
        if (0 != mNavigationBarRightTextSize) {
            mNavigationBar.setRightTextSize(mNavigationBarRightTextSize);
        }

        // Bridge handlers are registered after the clients are set. checkTitleStyle runs last so
        // its styling replaces the bar defaults.
        registerHandler();
        checkTitleStyle();
    }

    /**
     * The data handlers answer only a page on the host that was loaded, not a site a link led to.
     */
    private boolean isSameHost(String url) {
        // Hosts are compared ignoring case, so two addresses whose hosts differ only in letter
        // case match. A null URL, about:blank or an empty mUrl has no host, so the result is
        // false.
        String host = url == null ? null : Uri.parse(url).getHost();
        String originHost = mUrl == null ? null : Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(originHost);
    }

    /**
     * When the arguments carry the flag, the bar switches to an image title with a white back
     * icon. The progress bar is made fully transparent but still laid out and updated.
     */
    private void checkTitleStyle(){
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean("WEB_NEW_TITLE_STYLE")) {
            if (null != mNavigationBar) {
                mNavigationBar.setImageTitle(com.mcu.bralerex.R.drawable.bralerex_slogan);
                mNavigationBar.setLeftIcon(com.mcu.bralerex.R.drawable.co_white_left);
                mNavigationBar.setBackground(com.mcu.bralerex.R.color.b_6);
            }
            if (null != mWebProgressBar) {
                mWebProgressBar.setAlpha(0);
            }
        }
    }



    /**
     * Builds one dialog row per playable channel. Base stations, devices without ability data,
     * channels reporting video lost and devices with no available channels are skipped. NVR and
     * binocular rows read "channel (device)"; other devices use the device name alone for each of
     * their channels. If nothing is left, a toast is shown and no dialog opens.
     */
    private void showDeviceListDialog() {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> modelList = new ArrayList<>();
        ArrayList<Device> deviceList = DeviceManager.getInstance().getNormalDeviceList();
        if (deviceList == null || deviceList.size() == 0) {
            BCLog.d(TAG, "showDeviceListDialog() device list is null");
            Utility.showToast(Utility.getResString(com.mcu.bralerex.R.string.device_search_page_search_failed));
            return;
        }
        // Resets selection and channel list so a choice from an earlier dialog cannot carry over.
        mSelectedListIndex = LIST_INDEX_ERROR;
        mChannelList = new ArrayList<>();
        // index counts only rows actually added, so it matches the position in both modelList and
        // mChannelList. For example, if the first device is skipped, the second device's first
        // channel gets index 0.
        for (int i = 0, index = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i) == null || deviceList.get(i).getIsBaseStationDevice() || !deviceList.get(i).isHasAbilityData()) {
                continue;
            }
            List<Channel> channelList = deviceList.get(i).getAvailableChannelListSorted();
            if (channelList == null || channelList.size() == 0) {
                continue;
            }
            for (int j = 0; j < channelList.size(); j++) {
                if (channelList.get(j).getIsVideoLostFromSDK()) {
                    continue;
                }
                String channelName = (deviceList.get(i).getIsNVRDevice() || deviceList.get(i).getIsBinocularDevice())
                        ? channelList.get(j).getChannelName() + " (" + deviceList.get(i).getDeviceName() + ")"
                        : deviceList.get(i).getDeviceName();

                // Copied into an effectively final local so the click lambda captures this row's
                // own index.
                int modelIndex = index;

                RemoteDialog.DialogAdapter.DialogModel model = new RemoteDialog.DialogAdapter.DialogModel(
                        channelName,
                        "",
                        false,
                        index,
                        v -> {
                            // Selecting any row enables confirm and marks only that row as
                            // selected.
                            mDeviceListDialog.setConfirmButtonState(true);
                            refreshDeviceList(modelList, modelIndex);
                        }
                );
                modelList.add(model);
                mChannelList.add(channelList.get(j));
                index++;
            }
        }
        if (modelList.size() == 0) {
            BCLog.d(TAG, "no device");
            Utility.showToast(Utility.getResString(com.mcu.bralerex.R.string.device_search_page_search_failed));
            return;
        }
        mDeviceListDialog = new RemoteDetectDialog.Builder(getContext()).setTitle(
                        Utility.getResString(com.mcu.bralerex.R.string.device_scene_help_page_scene_select_device))
                .setConfirmText(Utility.getResString(com.mcu.bralerex.R.string.common_continue))
                .setRecyclerViewAdapter(modelList).create();
        // Confirm starts disabled, so it cannot be pressed until a row is picked.
        mDeviceListDialog.setConfirmButtonState(false);
        mDeviceListDialog.show();
        mDeviceListDialog.setDetectDialogListener(this);
    }

    /**
     * Marks as selected the row whose model index equals selectedIndex and clears the rest. With
     * rows 0 to 3 and selectedIndex 2, only row 2 ends up selected. It then stores the index for
     * onConfirm and redraws the list.
     */
    private void refreshDeviceList(ArrayList<RemoteDialog.DialogAdapter.DialogModel> modelList, int selectedIndex) {
        if (modelList == null || modelList.size() == 0) {
            BCLog.d(TAG, "refreshDeviceList() device list is null");
            return;
        }
        for (int i = 0; i < modelList.size(); i++) {
            RemoteDialog.DialogAdapter.DialogModel model = modelList.get(i);
            boolean isSelect = model.getModeIndex() == selectedIndex;
            model.setIsSelected(isSelect);
        }
        mSelectedListIndex = selectedIndex;
        mDeviceListDialog.notifyDataSetChanged();
    }

    private void registerHandler() {
        registerModifyTitleHandler();
        registerGetDeviceLogHandler();
        registerAfterSubmissionHandler();
        registerGetModelNameAndCountry();
        registerDefaultHandler();
        // Exposes AndroidJsInterface to page scripts as a global object of that name; only its
        // @JavascriptInterface methods are callable from JavaScript.
        mWebView.addJavascriptInterface(new AndroidJsInterface(), "AndroidJsInterface");
    }

    /**
     * Collects distinct non-empty model names from all devices, in first-seen order. Devices with
     * models A, B, A and an empty name give {"modelName":["A","B"]}.
     */
    private String getModelListJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray modelNames = new JSONArray();
            List<Device> deviceList = DeviceManager.getInstance().getAllDeviceList();
            Set<String> modelNameList = new HashSet<String>();
            for (Device device : deviceList) {
                String modelName = device.getModelName();
                if (!TextUtils.isEmpty(modelName) && !modelNameList.contains(modelName)) {
                    modelNameList.add(modelName);
                    modelNames.put(modelName);
                }
            }
            jsonObject.put("modelName", modelNames);
            return jsonObject.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void registerGetModelNameAndCountry() {
        // Replies with the user's country and the model name last passed to setDeviceModelName. A
        // page on another host gets no reply, so its callback is never called.
        mWebView.registerHandler("getClientInfo", (data, function) -> {
            BCLog.d(TAG, "registerGetModelNameAndCountry");
            if (!isSameHost(mWebView.getUrl())) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("country", Utility.getUserCountry());
                jsonObject.put("model", modelName);
                function.onCallBack(jsonObject.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
    }

    private void registerDefaultHandler() {
        // Catches bridge messages sent without a handler name; it only logs them and sends no
        // reply.
        mWebView.setDefaultHandler((data, function) -> BCLog.d(TAG, "default handler: data = " + data));
    }

    private void registerModifyTitleHandler() {

        // Expects data such as {"title":"Help"}. Malformed JSON or a missing title key is only
        // logged, and the title stays unchanged.
        mWebView.registerHandler("modifyPageTitle", (data, function) -> {
            BCLog.d(TAG, "modifyPageTitle handler: data = " + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                setWebViewTitle(jsonObject.getString("title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void registerGetDeviceLogHandler() {
        // Answers only pages on the loaded host. It assembles a text report: a bracketed summary
        // line, a blank line, a "Connection Details:" header, the diagnose logs, then the P2P
        // detail text. Any source that returns null adds an empty string instead.
        mWebView.registerHandler("getDeviceLog", (data, function) -> {
            BCLog.d(TAG, "getDeviceLog");
            if (!isSameHost(mWebView.getUrl())) {
                return;
            }
            BC_P2P_DEBUG_INFO_BEAN beanDebug = Device.remoteSongP2PGetDebug();
            String basicInfoWithoutCheckCode = "";
            String checkCode = "";
            if (beanDebug != null) {
                // The check value is read from the underlying native structure held in the bean's
                // origin field and added to the summary line with a "C" prefix.
                checkCode = "" + ((BC_P2P_DEBUG_INFO) beanDebug.origin).v6_check;
                basicInfoWithoutCheckCode = beanDebug.version();
            }
            BC_DIAGNOSE_LOGS_LIST_BEAN logsListBean = Device.remoteGetDiagnoseLogs();
            String detailDiagnose = "";
            if (logsListBean != null) {
                detailDiagnose = logsListBean.getLogs();
            }
            BC_P2P_DETAIL_INFO_BEAN beanDetail = Device.remoteSongP2PGetDetail();
            String otherP2PDetailInfo = "";
            if (beanDetail != null) {
                otherP2PDetailInfo = beanDetail.content();
            }
            Calendar currentTime = Calendar.getInstance();
            // Whole seconds since application start; 90,500 ms gives 90, which the summary line
            // adds after an "L" prefix.
            long duration =
                    (currentTime.getTimeInMillis() - GlobalApplication.getInstance().getApplicationStartTime().getTimeInMillis()) / 1000;
            StringBuilder sb = new StringBuilder();
            // The network state uses the fragment's context when it is attached and the
            // application context otherwise, so a detached fragment can still build the line.
            String basicInfo = "[" + Utility.getUTCTimeStr() + "," + Utility.getNetworkState(
                    getContext() != null ? getContext() : GlobalApplication.getInstance()) + ", " + NetworkUtil.getLocalIpAddress() + ", " + basicInfoWithoutCheckCode + ", C" + checkCode + ", L" + (int) duration + ", B" + GlobalApplication.getInstance().getGoToBackgroundTimes() + "]";
            sb.append(basicInfo).append("\n");
            sb.append("\n");
            sb.append("Connection Details:").append("\n");
            sb.append(detailDiagnose).append("\n");
            sb.append(otherP2PDetailInfo);
            // Escaped so quotes and line breaks in the logs survive being placed inside a
            // JavaScript string literal.
            function.onCallBack(stringByEscapingForJavaScript(sb.toString()));
        });
    }

    private void registerAfterSubmissionHandler() {
        // Finishes the whole host activity, not just this fragment.
        mWebView.registerHandler("afterSubmission", (data, function) -> {
            BCLog.d(TAG, "submit success!");
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    /**
     * Dismisses first, so the dialog closes even when no valid selection exists.
     */
    @Override
    public void onConfirm() {
        mDeviceListDialog.dismiss();

        if (mSelectedListIndex == LIST_INDEX_ERROR || mChannelList == null || mChannelList.size() == 0) {
            BCLog.d(TAG, "onConfirm() No device selected");
            return;
        }
        // The index was set by a row of the same dialog build that filled mChannelList, so it is
        // within range.
        Channel channel = mChannelList.get(mSelectedListIndex);
        if (channel == null) {
            return;
        }
        // The stored play mode picks which player activity opens. The extras carry the device and
        // channel ids and a flag saying the request came from the web page.
        Intent intent = new Intent(getActivity(),
                MMKVManager.INSTANCE.getPlayMode() ? PlayerV2Activity.class : PlayerActivity.class);
        intent.putExtra("ACTION", 3);
        intent.putExtra("DEVICE_ID", channel.getDeviceId());
        intent.putExtra("APP_INTENT_KEY_CHANNEL_ID", channel.getChannelId());
        intent.putExtra("OPEN_PLAYBACK_FROM_WEB", true);
        startActivity(intent);
        // Logs a view event whose page id and code follow the same play-mode choice that picked
        // the activity above.
        EventListManager.AppEventID page_id = EventListManager.AppEventID.classic_player_view_playback;
        HashMap<String, Object> entriesMap = new HashMap<>();
        entriesMap.put(EventListManager.AppEventParameter.page_entry_mode.name(), 2);
        String eventCode = "01_02_0003";
        if (MMKVManager.INSTANCE.getPlayMode()) {
            page_id = EventListManager.AppEventID.full_screen_player_playback;
            eventCode = "01_02_0004";
        }
        BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(), page_id.name(), eventCode,entriesMap);
        // Finishes the web activity after launching the player, so leaving the player does not
        // return to this page.
        try {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } catch (Exception e) {
            BCLog.e(TAG, "getActivity().finish() error");
        }
    }

    @Override
    public void onCancel() {
        if (mDeviceListDialog != null) {
            mDeviceListDialog.dismiss();
        }
    }

    /**
     * Ignores null or empty input. Without a WebView the URL is kept for findViews; otherwise mUrl
     * is updated only on a real load, so error filtering and isSameHost always refer to the page
     * actually requested.
     */
    public void loadWebViewWithURL(String url) {
        BCLog.d(TAG, "loadWebViewWithURL: " + url);
        if (url == null || url.isEmpty()) {
            return;
        }
        if (mWebView != null) {
            CookieManager.getInstance().acceptCookie();
            mWebView.loadUrl(url);
            mUrl = url;
            mNeedLoadURL = null;
        } else {
            mNeedLoadURL = url;
        }
    }

    /**
     * Sets a REO_LANGUAGE cookie for the URL, for example REO_LANGUAGE=en, then loads or defers it
     * like loadWebViewWithURL. The cookie is stored even when the view is not ready, so the
     * deferred load sends it.
     */
    public void loadUrlWithLanguage(String url, String language) {
        BCLog.d(TAG, "loadUrlWithLanguage: " + url + " language: " + language);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        String cookieValue = "REO_LANGUAGE=" + language;
        cookieManager.setCookie(url, cookieValue);
        if (mWebView != null) {
            CookieManager.getInstance().acceptCookie();
            mWebView.loadUrl(url);
            mUrl = url;
            mNeedLoadURL = null;
        } else {
            mNeedLoadURL = url;
        }
    }

    public void setWebViewDisplayZoomControls(boolean isDisplay) {
        mIsDisplayZoomControls = isDisplay;
    }

    /**
     * Applies the title now when the bar exists; otherwise keeps it for findViews.
     */
    public void setWebViewTitle(String title) {
        if (mNavigationBar != null) {
            mNavigationBar.setTitle(title);
            mNeedLoadTitle = null;
        } else {
            mNeedLoadTitle = title;
        }
    }

    /**
     * Same deferral as the title: when the bar exists the values are applied and the pending
     * fields are cleared, otherwise they are kept for findViews.
     */
    public void setNavigationConfirmText(String confirmText, View.OnClickListener listener) {
        if (mNavigationBar != null) {
            mNavigationBar.setRightText(confirmText, listener);
            mConfirmText = null;
            mConfirmListener = null;
        } else {
            mConfirmText = confirmText;
            mConfirmListener = listener;
        }
    }


    /**
     * When set, closing the page calls this listener from both the back press and the left bar
     * button, instead of going back to the previous fragment.
     */
    public interface WebViewCloseListener {
        void onWebViewClose();
    }

    private WebViewCloseListener mWebViewCloseListener;

    /**
     * Escapes quotes, backslashes and line breaks so the text can be
     * placed inside a JavaScript string literal.
     *
     * @param source String
     * @return String
     */
    public static String stringByEscapingForJavaScript(String source) {

        // Builds the result one character at a time. For example, say "hi" followed by a line
        // break becomes say \"hi\" then a literal backslash-n. Tab and other control characters
        // pass through unchanged, and a null source throws.
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {

            char current = source.charAt(i);

            switch (current) {
                case '\'':
                    output.append("\\'");
                    break;
                case '\"':
                    output.append("\\\"");
                    break;
                case '\\':
                    output.append("\\\\");
                    break;
                case '\r':
                    output.append("\\r");
                    break;
                case '\n':
                    output.append("\\n");
                    break;
                case '\f':
                    output.append("\\f");
                    break;
                default:
                    output.append(current);
            }
        }
        return output.toString();
    }
    /**
     * Stored only; getClientInfo reads it on each request, so a later change is seen by the next
     * call.
     */
    public void setDeviceModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setNavigationBarRightTextSize(float rightTextSize) {
        mNavigationBarRightTextSize = rightTextSize;
    }

    public void setWebViewCloseListener(WebViewCloseListener listener) {
        mWebViewCloseListener = listener;
    }

    /**
     * Methods here run on a WebView background thread, not the UI thread, so any work on mWebView
     * is posted back to the UI thread.
     */
    public class AndroidJsInterface {
        @JavascriptInterface
        public void getAppDeviceModelName(String callback) {
            BCLog.d(TAG, "getAppDeviceModelName() called with: callback = [" + callback + "]");
            String modelNameJson = getModelListJson();
            BCLog.d(TAG, "getAppDeviceModelName: json = " + modelNameJson);
            mWebView.post(() -> {
                // The host check runs inside the posted task because getUrl must be called on the
                // UI thread and the page may have changed since the call arrived.
                if (isSameHost(mWebView.getUrl())) {
                    mWebView.evaluateJavascript(callback + "('" + modelNameJson + "')", null);
                }
            });

        }
    }

}
