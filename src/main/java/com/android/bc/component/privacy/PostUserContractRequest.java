/*
 * Posts the user's action on each contract to the agreement endpoint as a JSON body with the token
 * header. getJson turns the caller's list of key/action pairs, in list order, into a "contracts"
 * array of objects. The base class sends it and reports to the callback.
 */
package com.android.bc.component.privacy;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PostJsonRequest;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostUserContractRequest extends PostJsonRequest {

    private final BaseRequest.Delegate callback;
    private final List<ContractParam> paramList;

    public PostUserContractRequest(BaseRequest.Delegate callback, List<ContractParam> paramList) {
        this.callback = callback;
        this.paramList = paramList;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/user/agreement";
    }

    @Override
    protected String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // paramList must not be null; an empty list yields {"contracts":[]}.
            for (int i = 0; i < paramList.size(); i++) {
                JSONObject jsonItem = new JSONObject();
                jsonItem.put("key", paramList.get(i).getKey());
                jsonItem.put("action", paramList.get(i).getAction());
                jsonArray.put(i, jsonItem);
            }
            jsonObject.put("contracts", jsonArray);
        } catch (JSONException e) {
            // The body is still returned as built so far, which can be "{}" with no contracts
            // array.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return callback;
    }

    /**
     * Holds one contract's key and the action to post for it. Both stay null until set, and
     * JSONObject.put drops a null value, so an unset field is left out of its item.
     */
    public static class ContractParam {
        private String key;
        private String action;

        public String getAction() {
            return action;
        }

        public String getKey() {
            return key;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
