/*
 * Exchanges a Facebook access token for an account token by posting a form to the OAuth2 token
 * endpoint without extra headers. The delegate receives the response.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.R;
import com.android.bc.URLRequest.base.PostFormRequest;
import com.android.bc.util.Utility;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class FBTokenRequest extends PostFormRequest {

  private final static String REQUEST_URL = URL_ACCOUNT_API+"/v1.0/oauth2/token/";
  private String token;
  private Delegate delegate;

  public FBTokenRequest(String token, Delegate delegate){
    this.token = token;
    this.delegate = delegate;
  }

  @Override
  protected HashMap<String, String> getParamsMap() {

    // The fields mark a third-party grant from Facebook using the token method; the server-side
    // meaning of these values is not shown here.
    HashMap<String, String> params = new HashMap<>();
    params.put("client_id", Utility.getResString(R.string.bc_client_id));
    params.put("grant_type", "third_auth");
    params.put("third_auth_system", "facebook");
    params.put("method", "token");

    JsonObject jsonObj = new JsonObject();
    // The token travels as JSON text inside one form field; a token abc gives the credentials
    // value {"token":"abc"}, with Gson escaping any quotes.
    jsonObj.addProperty("token", token);

    params.put("credentials", jsonObj.toString());

    return params;
  }

  @Override
  protected Map<String, String> getHeadersMap() {
    return null;
  }

  @Override
  protected String getUrl() {
    return REQUEST_URL;
  }

  @Override
  protected Delegate getDelegate() {
    return delegate;
  }
}
