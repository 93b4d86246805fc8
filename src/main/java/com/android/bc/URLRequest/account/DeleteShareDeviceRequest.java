/*
 * Sends a DELETE for one device share, with the share id as the last URL path segment. It uses the
 * token headers and has no JSON body.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.DeleteJsonRequest;

import java.util.Map;

public class DeleteShareDeviceRequest extends DeleteJsonRequest {

  private String deviceShareId;

  private Delegate delegate;

  /**
   * Argument order is the callback first, then the share id.
   */
  public DeleteShareDeviceRequest(Delegate callback, String shareDeviceId){
    delegate = callback;
    deviceShareId = shareDeviceId;
  }

  @Override
  protected Map<String, String> getHeadersMap() {
    return getHeaderWithToken();
  }

  @Override
  protected String getUrl() {
    // A null id would be joined as the text "null".
    return URL_ACCOUNT_API + "/v1.0/devices/shares/" + deviceShareId;
  }

  @Override
  protected Delegate getDelegate() {
    return delegate;
  }

  @Override
  protected String getJson() {
    return null;
  }
}
