/*
 * Shows which external sign-in systems, keyed "google" and "facebook", are linked to the signed-in
 * account, and lets the user link or unlink them. On view creation it hides every section and
 * builds a Google Sign-In client. It then sends two async GETs: the supported-systems list decides
 * which sections show, and the account's credential list draws each row bound or unbound and
 * stores its record. Tapping a bound row unlinks it after a confirm dialog, or starts a
 * verification email when the account has no password. Tapping the unbound Google row runs
 * sign-in, and the returned server auth code is POSTed as a new credential.
 */
package com.android.bc.account.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.URLRequest.account.IDCodeByEmailRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.DeleteRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.URLRequest.base.PostJsonRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.ThirdLoginBean;
import com.android.bc.account.bean.AccountBean;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.ImmersiveEffectUtil;
import com.android.bc.util.Utility;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindThirdFragment extends BCFragment implements View.OnClickListener, BaseRequest.Delegate {

    private static final String TAG = "BindThirdFragment";

    /**
     * onActivityResult matches this code, and doGoogleBind launches sign-in with the literal 11,
     * so the two must stay equal or the sign-in result is ignored.
     */
    private static final int RC_SIGN_IN = 11;

    private BCNavigationBar mNavBindThird;
    private LinearLayout mLlBindGoogle;
    private LinearLayout mLlBindFb;

    private GoogleSignInClient mGoogleSignInClient;
    private TextView mTvGoogleBind;
    private TextView mTvFbBind;
    private TextView mTvId;

    /**
     * Last bound state drawn for each row; onClick reads these flags to choose between unlinking
     * and linking.
     */
    private boolean mFbBind;
    private boolean mGoogleBind;

    private ImageView mImBtnGoogle;
    private ImageView mImBtnFb;

    /**
     * Credential records from the latest query; UnbindThirdRequest takes its DELETE id from these,
     * and onConfirm overwrites one only when the list contains that system.
     */
    private BindInfo mGoogleBindInfo;
    private BindInfo mFbBindInfo;

    /**
     * Section containers; all start hidden, and getSupportThirdSystems decides which ones to show.
     */
    private RelativeLayout mGoogleLayout;
    private RelativeLayout mFacebookLayout;
    private TextView mBindAccountText;
    private ImageView mDividerLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bind_third_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNavBindThird = view.findViewById(R.id.nav_bind_third);
        mLlBindGoogle = view.findViewById(R.id.ll_google_contain);
        mLlBindFb = view.findViewById(R.id.ll_bind_fb);
        mLlBindFb.setOnClickListener(this);
        mLlBindGoogle.setOnClickListener(this);

        mTvGoogleBind = view.findViewById(R.id.tv_google_bind);
        mTvFbBind = view.findViewById(R.id.tv_fb_bind);
        mTvId = view.findViewById(R.id.tv_id);

        mImBtnGoogle = view.findViewById(R.id.im_btn_google);
        mImBtnFb = view.findViewById(R.id.im_btn_fb);

        mGoogleLayout = view.findViewById(R.id.google_layout);
        mFacebookLayout = view.findViewById(R.id.facebook_layout);
        mBindAccountText = view.findViewById(R.id.bind_third_account_text);
        mDividerLine = view.findViewById(R.id.facebook_divider_line);

        // Everything stays hidden until the supported-systems response arrives, so a system the
        // server does not list never appears.
        mGoogleLayout.setVisibility(View.GONE);
        mFacebookLayout.setVisibility(View.GONE);
        mBindAccountText.setVisibility(View.GONE);
        mDividerLine.setVisibility(View.GONE);


        //Build GoogleSignInOptions, request server authCode
        try {
            // The options ask for a server auth code for the client id in resources, plus email
            // and an extra scope; bindGoogle sends that auth code. If building fails, the
            // exception is only logged, mGoogleSignInClient stays null, and doGoogleBind then does
            // nothing.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                    .requestServerAuthCode(Utility.getResString(R.string.google_client_id)).requestEmail().build();
            //Build GoogleSignInClient with the options above.
            mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        } catch (Exception e) {
            Log.d("google","onViewCreated: "+e);
        }

        //Refresh account information
        AccountManager.getInstance().refreshAccount(null);
        // initViewData starts the credential query and the next call starts the systems query;
        // both run async and may finish in either order, and each response updates only its own
        // views.
        initViewData();
        getSupportThirdSystems();
    }


    @Override
    public boolean onBackPressed() {
        // Back always returns to the previous fragment and reports the event as consumed.
        backToLastFragment();
        return true;
    }

    private void initViewData(){
        if (getActivity() != null){
            // The status bar is adapted only while the fragment is attached to an activity.
            ImmersiveEffectUtil.adaptStatusLight(getActivity().getWindow(), true);
        }
        mNavBindThird.setTitle(R.string.sidebar_account_bind_third_part_page_title);
        mNavBindThird.getRightButton().setVisibility(View.GONE);
        // The left nav button goes through onBackPressed, so it behaves the same as the system
        // back key.
        mNavBindThird.getLeftButton().setOnClickListener(v -> {
            onBackPressed();
        });
        // When no email is known, the id text keeps its layout value.
        AccountBean.Email email = AccountManager.getInstance().getEmail();
        if (email != null) {
            mTvId.setText(email.getAddress());
        }

        queryBindInfo();

    }

    /**
     * Obtain the list of third-party login systems
     */
    private void getSupportThirdSystems(){
        new GetRequest(){
            @Override
            protected String getUrl() {
                // This request sends no headers; the client id from resources is passed as a query
                // parameter.
                return "https://apis.vendor.example/v1.0/oauth2/third-systems/"+"?client_id="+ Utility.getResString(R.string.bc_client_id);
            }

            @Override
            protected Delegate getDelegate() {
                return new Delegate() {
                    @Override
                    public void onConfirm(String responseBody) {

                        // The body is parsed as a JSON array of ThirdLoginBean; a null or empty
                        // list leaves both flags false and hides every section.
                        Type type = new TypeToken<List<ThirdLoginBean>>(){}.getType();
                        List<ThirdLoginBean> list = new Gson().fromJson(responseBody,type);
                        //Whether to display the Google-related layout
                        boolean showGoogle = false;
                        //Whether to display the relevant layout of Facebook
                        boolean showFacebook = false;
                        if (list != null && list.size() > 0){
                            for (ThirdLoginBean info:list){
                                if (info == null){
                                    continue;
                                }
                                // Keys are matched case-sensitively here, while onConfirm ignores
                                // case when it reads credential systems.
                                if (info.getKey().equals("google")){
                                    showGoogle = true;
                                }
                                if (info.getKey().equals("facebook")){
                                    showFacebook = true;
                                }
                            }
                        }

                        // Example: a list with only "google" shows the Google section and the
                        // header text and hides the other section; the divider shows only when
                        // both sections do.
                        mGoogleLayout.setVisibility(showGoogle ?View.VISIBLE:View.GONE);
                        mFacebookLayout.setVisibility(showFacebook ?View.VISIBLE:View.GONE);
                        mBindAccountText.setVisibility((showGoogle || showFacebook)?View.VISIBLE:View.GONE);
                        mDividerLine.setVisibility(showGoogle && showFacebook ?View.VISIBLE:View.GONE);
                    }

                    @Override
                    public void onReject(int errorNumber, String errorMessage) {
                        // A failure is only logged, and every section stays hidden.
                        Log.e(TAG, "onReject code: "+ errorNumber + " message: " + errorMessage);
                    }
                };
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return null;
            }
        }.sendRequestAsync();
    }

    private void queryBindInfo() {
        new GetRequest() {
            @Override
            protected String getUrl() {
                // This is the same collection that BindThirdRequest posts to and
                // UnbindThirdRequest deletes from; the fragment itself is the delegate, so results
                // reach its onConfirm and onReject.
                return URL_ACCOUNT_API + "/v1.0/users/@me/3rd-credentials/";
            }

            @Override
            protected Delegate getDelegate() {
                return BindThirdFragment.this;
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return getHeaderWithToken();
            }
        }.sendRequestAsync();
    }

    /**
     * Redraws both rows from the credential list. Each element is read as a string and parsed by
     * Gson into BindInfo, and systems other than the two keys are skipped. A row whose system is
     * absent is drawn unbound. Example: a single element whose system key is "Google" sets
     * googleBind, stores that record, draws Google bound and draws the "facebook" row unbound.
     */
    @Override
    public void onConfirm(String responseBody) {
        try {
            JSONArray array = new JSONArray(responseBody);
            boolean googleBind = false;
            boolean fbBind = false;
            for (int i = 0; i < array.length(); i++) {
                String str = array.getString(i);
                BindInfo bindInfo = new Gson().fromJson(str, BindInfo.class);
                String system = bindInfo.getSystem().getKey();
                if ("google".equalsIgnoreCase(system)) {
                    googleBind = true;
                    mGoogleBindInfo = bindInfo;
                } else if ("facebook".equalsIgnoreCase(system)) {
                    fbBind = true;
                    mFbBindInfo = bindInfo;
                }
            }
            setGoogleBind(googleBind);
            setFbBind(fbBind);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReject(int errorNumber, String errorMessage) {

        // A failed credential query only shows the server message; the rows are not redrawn.
        Utility.showToast(errorMessage);
    }

    /**
     * Draws the "facebook" row and records the state in mFbBind. Example: true in night mode gives
     * the bind_frame background, white text, the bound-state label and the bind_gou icon. false
     * gives the selector background, the white color resource, the to-bind label and the bind_lock
     * icon.
     */
    private void setFbBind(boolean google) {
        mFbBind = google;
        mLlBindFb.setVisibility(View.VISIBLE);
        mLlBindFb.setBackgroundResource(google ? R.drawable.bind_frame : R.drawable.binding_button_selector);
        mTvFbBind.setTextColor(google ? Utility.getIsNightMode()?Color.WHITE:Color.parseColor("#333333") :Utility.getResColor(R.color.white));
        mTvFbBind.setText(google ? R.string.base_bind_camera_camera_bound_state : R.string.sidebar_account_bind_third_part_page_to_bind_button);
        mImBtnFb.setImageResource(google ? R.drawable.bind_gou : R.drawable.bind_lock);
    }

    /**
     * Same drawing as for the "facebook" row, applied to the Google row and recorded in
     * mGoogleBind.
     */
    private void setGoogleBind(boolean fb) {
        mGoogleBind = fb;
        // Rows become visible only here, so they appear after the first credential response or
        // after a bind or unbind result.
        mLlBindGoogle.setVisibility(View.VISIBLE);
        mLlBindGoogle.setBackgroundResource(fb ? R.drawable.bind_frame : R.drawable.binding_button_selector);
        mTvGoogleBind.setTextColor(fb ? Utility.getIsNightMode()?Color.WHITE:Color.parseColor("#333333") : Utility.getResColor(R.color.white));
        mTvGoogleBind.setText(fb ? R.string.base_bind_camera_camera_bound_state : R.string.sidebar_account_bind_third_part_page_to_bind_button);
        mImBtnGoogle.setImageResource(fb ? R.drawable.bind_gou : R.drawable.bind_lock);
    }

    @Override
    public void onClick(View v) {
        if (v == mLlBindFb) {
            // On a bound row, an account without a password goes to createPassword instead of the
            // dialog; otherwise Yes sends the DELETE for this row and No only closes the dialog.
            if (mFbBind) {
                boolean isHasPsw = AccountManager.getInstance().isHasPassword();
                if (!isHasPsw) {
                    createPassword();
                    return;
                }
                new BCDialogBuilder(getContext())
                        .setMessage(R.string.sidebar_account_bind_third_part_page_unbind_tip)
                        .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new UnbindThirdRequest(false)
                                        .sendRequestAsync();
                            }
                        })
                        .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } else if (v == mLlBindGoogle) {
            // The Google row uses the same password check and confirm dialog when bound; when
            // unbound, it starts the sign-in flow.
            if (mGoogleBind) {
                boolean isHasPsw = AccountManager.getInstance().isHasPassword();
                if (!isHasPsw) {
                    createPassword();
                    return;
                }
                new BCDialogBuilder(getContext())
                        .setMessage(R.string.sidebar_account_bind_third_part_page_unbind_tip)
                        .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new UnbindThirdRequest(true)
                                        .sendRequestAsync();
                            }
                        })
                        .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                doGoogleBind();

            }
        }
    }

    private void doGoogleBind() {
            //Launch the Google sign-in flow
            if (mGoogleSignInClient != null) {
                // The activity result comes back through onActivityResult, which checks this
                // request code before reading the account.
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), 11);
            }


    }

    /**
     * Shows the confirm dialog and, on Yes, deletes the Google credential; unlike onClick, it does
     * no password check first.
     */
    private void doGoogleUnbind() {
        new BCDialogBuilder(getContext())
                .setMessage(R.string.sidebar_account_bind_third_part_page_unbind_tip)
                .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new UnbindThirdRequest(true)
                                .sendRequestAsync();
                    }
                })
                .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same as doGoogleUnbind, but for the "facebook" credential.
     */
    private void doFbUnbind() {
        new BCDialogBuilder(getContext())
                .setMessage(R.string.sidebar_account_bind_third_part_page_unbind_tip)
                .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new UnbindThirdRequest(false)
                                .sendRequestAsync();
                    }
                })
                .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // handleSignInResult turns the task into either a bind request or a toast.
            handleSignInResult(task);
        }
    }


    /**
     *
     * @param completedTask Via authCode to complete the Google account binding
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // getResult throws ApiException when sign-in did not succeed. On success, the server auth
        // code goes to bindGoogle; on failure, the status code is turned into its name string and
        // toasted.
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String authCode = account.getServerAuthCode();
            bindGoogle(authCode);

        } catch (ApiException e) {
            String errMsg = GoogleSignInStatusCodes.getStatusCodeString(e.getStatusCode());
            Utility.showToast(errMsg);
        }
    }


    /**
     * Starts the verification email flow for the account's email; with no email or an empty one,
     * nothing happens and the tap shows no effect.
     */
    private void createPassword() {
        String account = null;
        if (AccountManager.getInstance().getEmail() != null) {
            account = AccountManager.getInstance().getEmail().getAddress();
        }
        if (!TextUtils.isEmpty(account)) {
            sendRequestAndShowVerifyDialog(account);
        }
    }

    /**
     * Asks for a verification email through the get-back-password request and, on success, shows
     * VerifySendEmailDialog for that address.
     */
    private void sendRequestAndShowVerifyDialog(String account) {
        final String email = account;
        IDCodeByEmailRequest.getInstanceOfGetBackPassword(email, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String responseBody) {
                // Callbacks can arrive after the fragment is detached; they then return without
                // touching the UI.
                if (isDetached()) {
                    return;
                }
                if (getContext() != null) {
                    VerifySendEmailDialog verifySendEmailDialog = new VerifySendEmailDialog(getContext(), email, 2);
                    verifySendEmailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Account info is refreshed again whenever the dialog closes.
                            AccountManager.getInstance().refreshAccount(null);
                        }
                    });
                    verifySendEmailDialog.show();
                }
            }

            @Override
            public void onReject(int errorNumber, String errorMessage) {
                if (isDetached()) {
                    return;
                }
                // 20480: account does not exist
                if (errorNumber == 20480) {
                    Utility.showToast(R.string.common_account_account_not_exist);
                } else {
                    Utility.showToast(R.string.common_mailbox_send_mail_failed);
                }
            }
        }).sendRequestAsync();
    }


    /**
     * Posts an access token as the credential for the "facebook" key.
     */
    private void bindFacebook(String accessToken) {
        new BindThirdRequest(accessToken, "facebook").sendRequestAsync();
    }

    /**
     * Posts the Google server auth code as the credential for the "google" key.
     */
    private void bindGoogle(String authCode) {
        new BindThirdRequest(authCode, "google").sendRequestAsync();
    }

    /**
     * POSTs one credential to the same collection that queryBindInfo reads. On success the row is
     * redrawn and the list is queried again to store the new credential info.
     */
    private class BindThirdRequest extends PostJsonRequest {

        /**
         * Credential string and system key, both fixed at construction and used by getJson and the
         * success callback.
         */
        private final String credentials;
        private final String system;

        BindThirdRequest(String credentials, String system) {
            this.credentials = credentials;
            this.system = system;
        }

        @Override
        protected String getUrl() {
            return URL_ACCOUNT_API + "/v1.0/users/@me/3rd-credentials/";
        }

        @Override
        protected Delegate getDelegate() {
            return new Delegate() {
                @Override
                public void onConfirm(String responseBody) {
                    Utility.showToast("bind to "+system +" " +
                            "successfully");
                    // Any system other than "facebook" redraws the Google row.
                    if (system.equals("facebook")) {
                        setFbBind(true);
                    } else {
                        setGoogleBind(true);
                    }
                    // The redraw shows the result at once; the query then stores the new BindInfo,
                    // whose id a later unlink needs.
                    queryBindInfo();
                }

                @Override
                public void onReject(int errorNumber, String errorMessage) {
                    Utility.showToast(errorMessage);
                }
            };
        }

        @Override
        protected String getJson() {
            // Example: bindGoogle("xyz") sends system "google", method "code" and credentials
            // "xyz", while the "facebook" key gets method "token". A JSONException is only
            // printed, and the partly built object is still sent.
            JSONObject object = new JSONObject();
            try {
                object.put("system", system);
                object.put("method", system.equals("facebook") ? "token" : "code");
                object.put("credentials", credentials);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object.toString();
        }

        @Override
        protected Map<String, String> getHeadersMap() {
            return getHeaderWithToken();
        }
    }

    /**
     * DELETE for one stored credential; isGoogle picks which BindInfo supplies the id and which
     * row is redrawn on success.
     */
    private class UnbindThirdRequest extends DeleteRequest {

        private final boolean isGoogle;

        private UnbindThirdRequest(boolean isGoogle) {
            this.isGoogle = isGoogle;
        }

        @Override
        protected Map<String, String> getHeadersMap() {
            return getHeaderWithToken();
        }

        @Override
        protected String getUrl() {
            // The id comes from the record stored by the last credential query; with no record for
            // that system, it stays 0 and is appended as is.
            int id = 0;
            if (isGoogle && mGoogleBindInfo != null) {
                id = mGoogleBindInfo.getId();
            } else if (!isGoogle && mFbBindInfo != null) {
                id = mFbBindInfo.getId();
            }
            return URL_ACCOUNT_API + "/v1.0/users/@me/3rd-credentials/" + id;
        }

        @Override
        protected Delegate getDelegate() {
            return new Delegate() {
                @Override
                public void onConfirm(String responseBody) {
                    Utility.showToast("unbind successfully");
                    // The row is redrawn unbound without a new query, so the stored BindInfo keeps
                    // its old value.
                    if (isGoogle) {
                        setGoogleBind(false);
                    } else {
                        setFbBind(false);
                    }
                }

                @Override
                public void onReject(int errorNumber, String errorMessage) {
                    Utility.showToast(errorMessage);
                }
            };
        }

        @Override
        protected List<Long> getDeleteValueList() {
            // The credential id travels in the URL path, and this list is returned as null.
            return null;
        }
    }

    /**
     * One element of the credential list as Gson parses it in onConfirm; this fragment reads only
     * system and id.
     */
    private static class BindInfo {

        /**
         * system : {"key":"google","title":"Google","logo":"..."}
         * created_at : 1543249829000
         */

        private SystemBean system;
        private long createdAt;
        /**
         * Keeps 0 when the JSON has no id.
         */
        private int id = 0;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public SystemBean getSystem() {
            return system;
        }

        public void setSystem(SystemBean system) {
            this.system = system;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * The nested system object; onConfirm compares key against the two system names, and title
         * and logo are not read in this file.
         */
        public static class SystemBean {
            /**
             * key : google
             * title : Google
             * logo : logo image URL
             */

            private String key;
            private String title;
            private String logo;

            /**
             * A missing key returns null, which the equalsIgnoreCase calls in onConfirm treat as
             * no match.
             */
            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }
}
