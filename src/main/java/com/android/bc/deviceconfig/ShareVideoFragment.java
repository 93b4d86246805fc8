/*
 * Shows a web page for submitting a captured video, inside a BridgeWebView that talks to the page
 * through named JavaScript handlers. setupChildViews loads the page URL with account details in
 * its query. It then registers handlers that upload the file named by the SHARE_PATH argument,
 * return to the previous fragment, or open the system share chooser. While the fragment is
 * visible, a global layout listener resizes its root view to the visible window height so the soft
 * keyboard does not cover the page; the listener is removed when the fragment becomes invisible.
 * The web chrome client also serves as the activity's result handler from view setup until
 * onDetach clears it.
 */
package com.android.bc.deviceconfig;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.ShareVideoActivity;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.shareVideo.UploadVideoInfoRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.bean.AccountBean;
import com.android.bc.component.BCFragment;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.ImmersiveEffectUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareVideoFragment extends BCFragment implements View.OnClickListener
{

    /**
     * Argument key for the local video file path; both the upload handler and the share handler
     * read it.
     */
    public static final String SHARE_PATH = "SHARE_PATH";
    private BCNavigationBar mNav;
    private BridgeWebView webView;
    /**
     * This one object is used in two roles: the activity's result handler and, through a cast, the
     * WebView's chrome client.
     */
    private ResultHandler mClient;
    private ProgressBar mWebProgressBar;
    /**
     * Layout params of the fragment's root view; the layout listener changes their height in
     * place.
     */
    private ViewGroup.LayoutParams frameLayoutParams;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalListener;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always triggers a
     * resize.
     */
    private int usableHeightPrevious;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.share_video_fragment, container, false);
    }

    /**
     * Back steps through the web history first; if the host is ShareVideoActivity it then finishes
     * that activity, and otherwise it returns to the previous fragment. It always returns true, so
     * the press is consumed.
     */
    @Override
    public boolean onBackPressed()
    {
        if (webView.canGoBack())
        {
            webView.goBack();
        } else if (getActivity() instanceof ShareVideoActivity)
        {
            getActivity().finish();
        } else
        {
            backToLastFragment();
        }


        return true;
    }

    @Override
    public void backToLastFragment()
    {
        super.backToLastFragment();

        // Every return through this method shows a toast with the app name formatted into it,
        // including returns that come from the web page's handlers.
        Utility.showToast(String.format(Utility.getResString(com.mcu.bralerex.R.string.capture_video_share_to_web_function_remind_entry),
                AppClient.getAppName()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        setupChildViews();
        initNavigator();
    }


    /**
     * Called each time the fragment becomes visible; the listener it stores in mGlobalListener is
     * the one onFragmentInVisible removes.
     */
    private void adaptInput()
    {
        final View view = getView();

        if (view == null)
        {
            return;
        }

        frameLayoutParams = (ViewGroup.LayoutParams) view.getLayoutParams();
        mGlobalListener = () ->
        {
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            view.getWindowVisibleDisplayFrame(r);
            // The height of the window area still visible, which shrinks when the keyboard covers
            // part of the screen.
            int usableHeightNow = r.bottom - r.top;

            // Changing the height calls requestLayout, which triggers another global layout pass;
            // this check stops the listener from relaying out when nothing has changed.
            if (usableHeightNow != usableHeightPrevious)
            {
                int totalHeight = view.getRootView().getHeight();
                int heightDifference = totalHeight - usableHeightNow;

                // If more than a quarter of the root height is hidden, the keyboard is taken as
                // shown. Example: root 2000 and visible 1200 give a difference of 800, which is
                // above 500, so the height becomes 1200. If the visible height is 1900, the
                // difference of 100 is not above 500, so the height goes back to 2000.
                if (heightDifference > (totalHeight / 4))
                {
                    // Keyboard is visible
                    frameLayoutParams.height = totalHeight - heightDifference;
                    // When this returns true, the status bar height is added back to the shrunken
                    // height.
                    if (ImmersiveEffectUtil.navigationAddHolder())
                    {
                        frameLayoutParams.height += ImmersiveEffectUtil.getStatusBarHeight(getContext());
                    }
                } else
                {
                    frameLayoutParams.height = totalHeight;
                }
                view.requestLayout();
                usableHeightPrevious = usableHeightNow;
            }
        };


        view.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalListener);

    }

    @Override
    protected void onFragmentVisible()
    {
        super.onFragmentVisible();

        adaptInput();

    }

    @Override
    protected void onFragmentInVisible()
    {
        super.onFragmentInVisible();

        FrameLayout content = (FrameLayout) getActivity().findViewById(android.R.id.content);

        View  contentView = getView();
        if (contentView == null)
            return;
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Resets the root height to the height of the activity's content frame, undoing any
        // keyboard shrink before the listener is removed.
        layoutParams.height = content.getHeight();
        contentView.getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalListener);

    }

    private void initNavigator()
    {
        // Called from onViewCreated, so getView already returns the inflated layout here.
        mNav = (BCNavigationBar) getView().findViewById(R.id.nav);
        mNav.setLeftClickListener(this);
    }

    protected void setupChildViews()
    {
        webView = (BridgeWebView) getView().findViewById(R.id.webView);
        mWebProgressBar = (ProgressBar) getView().findViewById(R.id.web_progress);
        mClient = new WebChromeClientAboveFive(getActivity(), mWebProgressBar);

        ((BaseActivity) getActivity()).setResultHandler(mClient);
        webView.setWebChromeClient((WebChromeClient) mClient);

        String originUserAgentInfo = webView.getSettings().getUserAgentString();
        // Appends app identifiers to the default user agent string, so the page sees both the
        // original and the app markers.
        webView.getSettings().setUserAgentString(originUserAgentInfo + ";" + " "
                + "mobile-android; bralerex-android-mobile");

        AccountManager manager = AccountManager.getInstance();
        AccountBean.Email emailBean = manager.getEmail();
        // Values are percent-encoded before appending; a missing email is sent as an empty value.
        String urlStr = "https://m.vendor.example/submit-videos/?utm_source=app&utm_medium=mobile&"
                + "name=" + Uri.encode(manager.getDisplayName())
                + "&email=" + Uri.encode(emailBean == null ? "" : emailBean.getAddress())
                + "&image=" + Uri.encode(manager.getAccountIconUrl())
                + "&productName=" + Uri.encode(String.valueOf(getArguments().get("model")))
                + "&from=" + "Android";
        // When the "model" argument is absent, String.valueOf turns it into the text "null" in
        // productName.
        webView.loadUrl(urlStr);

        // The page calls this to upload the video; the reply is passed back asynchronously through
        // the bridge callback.
        webView.registerHandler("getSubmitVideo", new BridgeHandler()
        {

            @Override
            public void handler(String data, final CallBackFunction function)
            {
                // Ignores calls that arrive after the fragment has been detached, because the
                // handler needs getArguments and, through the toast, the app context.
                if (isDetached())
                {
                    return;
                }

                UploadVideoInfoRequest uploadRequest = new UploadVideoInfoRequest((String) getArguments().get(SHARE_PATH));
                uploadRequest.setDelegate(new BaseRequest.Delegate()
                {
                    @Override
                    public void onConfirm(String reply)
                    {
                        JSONObject resultObj = new JSONObject();
                        try
                        {
                            // A success reply reaches the page wrapped as {"data": reply}.
                            resultObj.put("data", reply);
                            function.onCallBack(resultObj.toString());
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onReject(int errorCode, String rspData)
                    {
                        JSONObject resultObj = new JSONObject();
                        try
                        {
                            // A failure reaches the page as an empty data string; errorCode and
                            // rspData are not passed on.
                            resultObj.put("data", "");
                            function.onCallBack(resultObj.toString());
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                uploadRequest.sendRequestAsync();

            }

        });

        // The page calls this to cancel; it only navigates back to the previous fragment.
        webView.registerHandler("giveUpSubmitVideo", new BridgeHandler()
        {

            @Override
            public void handler(String data, CallBackFunction function)
            {
                if (isDetached())
                {
                    return;
                }

                backToLastFragment();
            }

        });

        webView.registerHandler("shareToOthers", new BridgeHandler()
        {

            @Override
            public void handler(String data, CallBackFunction function)
            {
                // Navigates back before the detached check, so the fragment leaves the page even
                // when no share intent follows.
                backToLastFragment();

                if (isDetached())
                {
                    return;
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("video/*");
                // These grant flags let the receiving app open the content URI that FileProvider
                // creates for the private file.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The authority string must match a FileProvider registered for the app, or
                // getUriForFile throws.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        getActivity(),
                        "com.mcu.bralerex.fileProvider",
                        new File((String) getArguments().get(SHARE_PATH))));

                getActivity().startActivity(Intent.createChooser(intent, "Share to"));
            }

        });
    }


    /**
     * The navigation bar's left button is the only view that uses this listener, so any click is
     * treated as back.
     */
    @Override
    public void onClick(View v)
    {
        //back
        onBackPressed();
    }


    /**
     * Clears the result handler so the activity no longer routes results to this fragment's chrome
     * client after it detaches.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();

        //set at null
        BaseActivity context = (BaseActivity) getActivity();

        if (context != null)
        {
            context.setResultHandler(null);
        }
    }

    /**
     * Receives activity results forwarded by BaseActivity; implementers match the file chooser
     * request code declared here.
     */
    public interface ResultHandler
    {
        final static int FILE_CHOOSER_RESULTCODE = 10501;

        void onActivityResultInternal(int resultCode, Intent intent);
    }
}
