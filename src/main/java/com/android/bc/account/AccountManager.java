/*
 * Holds the signed-in account as one process-wide instance: the login, refresh and web-session
 * tokens, their expiry times, profile fields and subscription flags. The constructor restores
 * tokens and profile fields from shared preferences and hands the token to the native SDK.
 * Afterwards only setToken and logout change the tokens, and each change goes to the SDK and is
 * written back encrypted. refreshAccount fetches the account record with the current token and
 * fills the profile. logout clears memory and storage, asks the cloud to delete the token and
 * notifies subscribers.
 */
package com.android.bc.account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.bc.URLRequest.account.AccountByTokenRequest;
import com.android.bc.URLRequest.account.StorageSubscriptionRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.BasicPlan.UserStoragePlanRequest;
import com.android.bc.account.bean.AccountBean;
import com.android.bc.account.cloud.cloudService.request.GetUserDeviceListRequest;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.AppConfig;
import com.bc.library.bean.sdk.BC_CMD_EXTEND_E;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Calendar;

/**
 * This manager used to manage the BC account and its login tokens.
 */
public class AccountManager {

    private static final String TAG = "AccountManager";
    /**
     * Created eagerly when the class loads, so the constructor's preference reads need
     * GlobalApplication.getInstance() to be available on first use.
     */
    private static final AccountManager sInstance = new AccountManager();
    private static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    /**
     * Null until refreshAccount gets a parsed response, and again after logout. The getters that
     * depend on it return "", null or false meanwhile.
     */
    private AccountBean mAccount;

    // login token
    private String mToken;
    // refresh token to get a new token
    private String mRefreshToken;
    // web session auth code
    private String mWebSession;
    // nick name from the cloud
    private String mDisplayName;
    // the user icon url from the cloud
    private String mIconUrl;
    // the type of log in : Email/Google
    private int mLoginType;

    public static final int LOGIN_TYPE_EMAIL = 0;
    public static final int LOGIN_TYPE_GOOGLE = 1;

    private boolean isSubscribedCloud;
    private boolean isSubscribedCloudRichPush;
    // set from the account's active view-service (traffic) packages
    private boolean isSubscribedViewPlan;
    private String googleCodeVerifier;
    // the last storage plan and storage subscription read from the cloud
    private UserStoragePlanRequest.Bean mCloudStorageBean;
    private StorageSubscriptionRequest.Bean mStorageSubscriptionBean;

    private AccountManager() {
        // Tokens are read through the decrypting helper or as plain strings, depending on the same
        // flag. A mismatch between the flag and the stored format would load unusable tokens.
        boolean encryptData = Utility.isEncryptSPData();
        if (encryptData) {
            mToken = Utility.getDecryptDataWithSharePreferenceKey("SHARE_FILE_KEY_ACCOUNT_TOKEN");
        } else {
            mToken = (String) Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_TOKEN", "");
        }
        // Profile fields are restored only when a token exists. With no token they stay null, and
        // mLoginType keeps its default 0, which is LOGIN_TYPE_EMAIL.
        if(!TextUtils.isEmpty(mToken)) {
            if (encryptData) {
                mRefreshToken = Utility.getDecryptDataWithSharePreferenceKey("SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN");
                mWebSession = Utility.getDecryptDataWithSharePreferenceKey("SHARE_FILE_KEY_ACCOUNT_WEB_SESSION");
            } else {
                mRefreshToken = (String) Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN", "");
                mWebSession = (String) Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_WEB_SESSION", "");
            }
            mDisplayName = (String) Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_DISPLAY_NAME", "");
            mIconUrl = (String) Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_ICON_URL", "");
            mLoginType = (int) Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_LOGIN_TYPE", LOGIN_TYPE_EMAIL);
        }

        // The SDK call is posted to the UI handler instead of made during construction.
        // setTokenSdk skips a null token, while an empty token is still passed on.
        UIHandler.post(() -> setTokenSdk(mToken));
    }

    /**
     * Token response fields, keyed in snake_case. expires_in and refresh_token_expires_in are
     * counts of seconds from now, as setExpireTime and setRefreshExpireTime use them.
     */
    public static class TokenBean {
        private String access_token;
        private String refresh_token;
        private String token_type;
        private long expires_in;
        private long refresh_token_expires_in;
        private String web_session_auth_code;
    }

    public static AccountManager getInstance() {
        return sInstance;
    }

    public static boolean isEnabled() {
        return true;
    }

    public String getAccountIconUrl() {
        return mIconUrl == null ? "" : mIconUrl;
    }

    public String getDisplayName() {
        // a name equal to the token counts as no name
        if (!TextUtils.isEmpty(mDisplayName) && !mDisplayName.equals(mToken)) {
            return mDisplayName;
        } else {
            return "";
        }
    }

    public String getGoogleCodeVerifier() {
        return googleCodeVerifier;
    }

    /**
     * Builds the id by string concatenation, so it is "" without an account and the id's text form
     * otherwise.
     */
    public String getID() {
        String id = "";
        if (mAccount != null) {
            id += mAccount.getId();
        }
        return id;
    }

    public boolean getIsHasAccountData() {
        return mAccount != null;
    }

    public AccountBean.Email getEmail() {
        return mAccount == null ? null : mAccount.getEmail();
    }

    public String getCountry() {
        return mAccount == null ? "" : mAccount.getCountry();
    }

    public int getLoginType() {
        return mLoginType;
    }

    public String getRefreshToken() {
        return mRefreshToken == null ? "" : mRefreshToken;
    }

    public String getToken() {
        return mToken == null ? "" : mToken;
    }

    public String getWebSessionCode() {
        return mWebSession == null ? "" : mWebSession;
    }

    public boolean isHasPassword() {
        return mAccount != null && mAccount.isHasPassword();
    }

    public boolean isLogin() {
        return !(TextUtils.isEmpty(mToken));
    }

    public boolean isSubscribedCloudRichPush() {
        return isSubscribedCloudRichPush;
    }

    public boolean isSubscribedViewPlan() {
        return isSubscribedViewPlan;
    }

    public void setSubscribedViewPlan(boolean b) {
        isSubscribedViewPlan = b;
    }

    /**
     * A null bean changes nothing. The tokens are stored first, then the expiries, and an expiry
     * of zero or less leaves the previously stored time in place.
     */
    public void setToken(TokenBean token) {
        if(token == null) {
            return ;
        }
        setToken(token.access_token, token.refresh_token, token.web_session_auth_code);
        setExpireTime(token.expires_in);
        setRefreshExpireTime(token.refresh_token_expires_in);
    }

    private void setToken(String token, String refreshToken, String webSessionAuthCode) {
        // Missing values become "" rather than null. isLogin then reads the empty token as logged
        // out, and the encrypt step gets a string.
        if(TextUtils.isEmpty(token)) {
            BCLog.d(TAG, "setToken: token is empty");
            token = "";
        }
        if(TextUtils.isEmpty(refreshToken)) {
            BCLog.d(TAG, "setToken: refresh token is empty");
            refreshToken = "";
        }
        if(TextUtils.isEmpty(webSessionAuthCode)) {
            BCLog.d(TAG, "setToken: webSessionCode is empty");
            webSessionAuthCode = "";
        }
        mToken = token;
        mRefreshToken = refreshToken;
        mWebSession = webSessionAuthCode;
        // The SDK gets the new token, including "" on logout, before it is persisted.
        setTokenSdk(mToken);
        saveEncryptData();
    }

    /**
     * Always writes the encrypted form and marks it with encryption version 1, under the same keys
     * the constructor reads. apply() writes asynchronously, so the in-memory fields stay the
     * up-to-date copy.
     */
    private void saveEncryptData() {
        SharedPreferences.Editor editor = Utility.getBCSharedPreferences().edit();
        String token = Utility.getEncryptData(mToken);
        String refreshToken = Utility.getEncryptData(mRefreshToken);
        String sessionCode = Utility.getEncryptData(mWebSession);
        editor.putInt("SHARE_FILE_KEY_ENCRYPT_VERSION", 1);
        editor.putString("SHARE_FILE_KEY_ACCOUNT_TOKEN", token);
        editor.putString("SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN", refreshToken);
        editor.putString("SHARE_FILE_KEY_ACCOUNT_WEB_SESSION", sessionCode);
        editor.apply();
    }

    private void setExpireTime(long expire) {
        if(expire <= 0) {
            return;
        }
        // Converts seconds to an absolute time in milliseconds, e.g. expires_in 3600 at now T
        // gives T + 3,600,000.
        long expire_time = Calendar.getInstance().getTimeInMillis() + expire * 1000;
        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_EXPIRE_TIME", expire_time);
    }

    /**
     * When no value is stored, the default is the current time. Math.max clamps a past expiry to
     * now, so the result is never earlier than the call time; an already expired token reads as
     * expiring now.
     */
    public long getExpireTime() {
        long cur = Calendar.getInstance().getTimeInMillis();
        long result = (long) Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_EXPIRE_TIME", cur);
        return Math.max(result, cur);
    }

    private void setRefreshExpireTime(long expire) {
        if(expire <= 0) {
            return;
        }
        long expire_time = Calendar.getInstance().getTimeInMillis() + expire * 1000;
        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN_EXPIRE_TIME", expire_time);
    }

    /**
     * Same clamping as getExpireTime, applied to the refresh token's stored expiry.
     */
    public long getRefreshExpireTime() {
        long cur = Calendar.getInstance().getTimeInMillis();
        long result = (long) Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN_EXPIRE_TIME", cur);
        return Math.max(result, cur);
    }

    private void setDisplayName(String displayName) {
        mDisplayName = displayName;
        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_DISPLAY_NAME", displayName);
    }

    private void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_ICON_URL", iconUrl);
    }

    public void setType(int type) {
        mLoginType = type;
        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_LOGIN_TYPE", type);
    }

    /**
     * Changes only the in-memory account metadata. Nothing is persisted, and the next successful
     * refreshAccount replaces the account object and with it this flag.
     */
    public void setCloudEnabled(boolean enable) {
        if (mAccount != null) {
            mAccount.getMetadata().enabled = enable;
        }
    }
    public void setSubscribedCloudRichPush(boolean b) {
        Utility.showStackTrace("setSubscribedCloudRichPush");
        isSubscribedCloudRichPush = b;
    }

    public void setGoogleCodeVerifier(String codeVerifier) {
        googleCodeVerifier = codeVerifier;
    }

    public UserStoragePlanRequest.Bean getCloudStorageBean() {
        return mCloudStorageBean;
    }

    /**
     * Two overloads: the parameter type decides whether the storage plan or the storage
     * subscription field is set.
     */
    public void setCloudBean(UserStoragePlanRequest.Bean bean) {
        mCloudStorageBean = bean;
    }

    public void setCloudBean(StorageSubscriptionRequest.Bean bean) {
        mStorageSubscriptionBean = bean;
    }

    /**
     * Saves the uids of the plan's devices, the list the cloud pages read back. A null bean or
     * device list leaves the saved list as it is.
     */
    public void setCloudDeviceList(UserStoragePlanRequest.Bean bean) {
        if (bean == null || bean.getDevices() == null) {
            return;
        }
        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE", bean.getDevices());
    }

    public boolean isCloudEnabled() {
        return mAccount != null && mAccount.getMetadata().enabled;
    }

    public boolean isEmailVerified() {
        // Email counts as verified only when its status equals "verified" exactly; no account or
        // no email gives false.
        return getEmail() != null && "verified".equals(getEmail().getStatus());
    }

    /**
     * Order matters: the cloud delete request is issued before the local token is emptied, and
     * setToken("", "", "") then resets the SDK token and the stored encrypted values. Expiry
     * times, the icon URL and the login type are left in storage.
     */
    public void logout() {
        BCLog.d(TAG, "logout");
        mAccount = null;
        mDisplayName = null;
        isSubscribedCloud = false;
        isSubscribedCloudRichPush = false;
        isSubscribedViewPlan = false;
        clearCloudToken();
        setToken("", "", "");
        // Tells any open web view to drop its login cookie before the remaining stored account
        // data is cleared.
        LiveEventBus.get("KEY_CLEAR_EXPLORE_LOGIN_COOKIE", Boolean.class).post(true);
        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_DISPLAY_NAME", "");
        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE", "");
        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_INVITE_USER_STATUS", "");
        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_OPEN_VIEW_SERVICE_DEVICES", "");
        GetUserDeviceListRequest.clearBoundDeviceList();
        GlobalAppManager.getInstance().removeSignatureLoginDevices();
        // Published last, so subscribers see the account already cleared.
        CmdSubscriptionCenter.publish(BC_CMD_EXTEND_E.ACCOUNT_LOGOUT);
    }

    /**
     * A null account is ignored. The nickname and avatar overwrite the stored profile only when
     * present, so earlier values persist otherwise.
     */
    private void setAccount(AccountBean account) {
        if(account == null) {
            return ;
        }
        BCLog.d(TAG, "setAccount");
        mAccount = account;
        if (mAccount.getNickName() != null) {
            setDisplayName(mAccount.getNickName());
        }
        if (mAccount.getAvatar() != null) {
            setIconUrl(mAccount.getAvatar().getUrl());
        }
    }

    /**
     * Sends the request asynchronously with no return value; the outcome comes only through the
     * delegate, which may be null.
     */
    public void refreshAccount(RefreshAccountDelegate delegate) {
        new AccountByTokenRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                BCLog.d(TAG, "refreshAccount, onConfirm" + response);
                // If Gson yields null, for example for an empty body, setAccount ignores it, but
                // onSuccess is still called.
                AccountBean account = new Gson().fromJson(response, AccountBean.class);
                setAccount(account);
                if(delegate != null) {
                    delegate.onSuccess();
                }
            }

            @Override
            public void onReject(int code, String msg) {
                BCLog.e(TAG, "refreshAccount, onReject code: " + code + " msg:" + msg);
                if (delegate != null) {
                    delegate.onFail();
                }
            }
        }).sendRequestAsync();
    }

    /**
     * Points the native SDK at the account URL from AppConfig with this token and a cached copy of
     * the cacert.pem asset.
     */
    private void setTokenSdk(String token) {
        if(token == null) {
            return ;
        }
        SDK.BCSDK_SetAccountCenter(
                AppConfig.INSTANCE.getURL_ACCOUNT_TOKEN_TO_SDK(),
                token,
                Utility.getAssetsCacheFile(GlobalApplication.getInstance(), "cacert.pem")
        );
    }

    public interface RefreshAccountDelegate {
        void onSuccess();
        void onFail();
    }

    private void clearCloudToken() {
        new DeleteTokenRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                BCLog.d(TAG, "clearCloudToken onConfirm");
            }

            @Override
            public void onReject(int code, String msg) {
                BCLog.d(TAG, "clearCloudToken onReject code: " + code + " msg: " + msg);
            }
        }).sendRequestAsync();
    }
}
