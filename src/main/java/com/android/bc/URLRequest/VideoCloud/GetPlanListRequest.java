/*
 * Builds a GET for the shop plan list. It sends no headers and puts the app's client id, plus an
 * optional status filter, in the query parameters. The response goes to the delegate passed in.
 */
package com.android.bc.URLRequest.VideoCloud;

import com.android.bc.R;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.util.Utility;

import java.util.HashMap;
import java.util.Map;

public class GetPlanListRequest extends GetRequest {
  /**
   * Status values a caller may pass; the constructor does not check them, so any string or null is
   * accepted.
   */
  public static final String ENABLED_PLAN = "enabled";
  public static final String DISABLED_PLAN = "disabled";
  public static final String ALL_PLAN = "all";

  private Delegate mDelegate;
  private String status;

  public GetPlanListRequest(String status, Delegate delegate) {
    this.status = status;
    mDelegate = delegate;
  }

  @Override
  protected Map<String, String> getHeadersMap() {
    return null;
  }

  @Override
  protected Map<String, String[]> getParamsMap() {
    Map<String, String[]> map = new HashMap<>();
    // Each parameter maps to an array of values; every key here carries exactly one.
    map.put("client_id", new String[] {Utility.getResString(R.string.bc_client_id)});
    // A null status leaves the key out, so only client_id is sent.
    if(status != null) {
      map.put("status", new String[] {status});
    }
    return map;
  }

  @Override
  protected String getUrl() {
    return URL_ACCOUNT_API + "/v1.0/shop/plans/";
  }

  @Override
  protected Delegate getDelegate() {
    return mDelegate;
  }
}
