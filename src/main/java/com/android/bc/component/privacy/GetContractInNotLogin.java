/*
 * Builds a GET request for contract editions that sends no headers, so it can be made without a
 * signed-in session. The caller supplies the contract keys and the callback. The base class asks
 * for the parameters, and at that point the client id, country and language are read through
 * Utility.
 */
package com.android.bc.component.privacy;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.util.HashMap;
import java.util.Map;

public class GetContractInNotLogin extends GetRequest {

    private final BaseRequest.Delegate callback;
    private final String[] contract;

    public GetContractInNotLogin(BaseRequest.Delegate callback, String[] contract) {
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        Map<String, String[]> map = new HashMap<>();
        map.put("contract", contract);
        map.put("client_id", new String[] {Utility.getResString(R.string.bc_client_id)});
        map.put("location", new String[] {Utility.getUserCountry()});
        map.put("lang", new String[] {Utility.getCurrentLanguageNoCountry()});
        return map;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/user/contracts/editions";
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        // Returns no headers at all, whereas GetContractRequest attaches the token header.
        return null;
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return callback;
    }
}
