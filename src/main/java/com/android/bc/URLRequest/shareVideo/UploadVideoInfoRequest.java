/*
 * Uploads a local video file in two steps. A GET asks for an upload token, sending type=mp4 and a
 * Referer header. A multipart POST then sends every field from the token response's data.inputs
 * plus the file to the URL given in that response. The Location text from the XML reply goes to
 * the caller's delegate. The delegate set through setDelegate is separate from the one getDelegate
 * hands to the base request, which chains into upload; upload results are posted to UIHandler.
 */
package com.android.bc.URLRequest.shareVideo;

import android.text.TextUtils;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.util.Utility;
import com.bc.library.base.AppConfig;
import com.bc.library.network.HttpClientFactory;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UploadVideoInfoRequest extends GetRequest {

    /**
     * Caller's delegate; it receives the uploaded file's Location, or a rejection with status 0
     * and an empty message.
     */
    private BaseRequest.Delegate delegate;
    /**
     * Local path of the file sent in the multipart POST; fixed at construction.
     */
    private String path;

    public UploadVideoInfoRequest(String path) {
        this.path = path;
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        Map<String, String[]> paramsHashMap = new HashMap<>();
        paramsHashMap.put("type", new String[]{"mp4"});
        return paramsHashMap;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        Map<String, String> headerHashMap = new HashMap<>();
        headerHashMap.put("Referer", AppConfig.INSTANCE.getURL_WEB_NEW());
        return headerHashMap;
    }

    @Override
    protected String getUrl() {
        return AppConfig.INSTANCE.getURL_WP() + "/storage/uploading/tokens/";
    }

    /**
     * On success the JSON is mapped to UploadInfo for the target URL, and the raw text is passed
     * along so upload can read data.inputs directly; any rejection is forwarded as status 0 with
     * an empty message, dropping the original values.
     */
    @Override
    protected BaseRequest.Delegate getDelegate() {
        return new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                UploadInfo uploadInfo = Utility.jsonToBean(response, UploadInfo.class);
                upload(path, uploadInfo, response);
            }

            @Override
            public void onReject(int status, String errorMsg) {
                delegate.onReject(0,"");
            }
        };
    }

    /**
     * enqueue runs the POST asynchronously, so both OkHttp callbacks arrive off the UI thread and
     * report through UIHandler.post.
     */
    private void upload(String filePath, UploadInfo uploadInfo, String xmlResult){
        OkHttpClient client = HttpClientFactory.create();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        try {
            // Despite its name, xmlResult is parsed as JSON here; on a JSONException the trace is
            // printed and the POST still goes out with only the file part.
            JSONObject jsonObject = new JSONObject(xmlResult);
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            JSONObject inputs = jsonObjectData.getJSONObject("inputs");
            // Each key under data.inputs becomes one form field, with its value read through
            // getString.
            Iterator iterator = inputs.keys();
            while(iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = (String) inputs.getString(key);
                builder.addFormDataPart(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The file part uses "file" as both field name and filename.
        builder.addFormDataPart("file","file", RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)));
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder().url(uploadInfo.getData().getUrl()).post(multipartBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIHandler.post(()->{
                    if(delegate != null){
                        delegate.onReject(0,"");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers status codes 200 to 299; anything else rejects.
                if (response.isSuccessful()) {
                    // The body is read on the network thread before posting; getPath returns null
                    // on a parse error or a missing Location, which leads to a rejection.
                    String path = getPath(response.body().string());
                    UIHandler.post(()->{
                        if(delegate != null){
                            if(!TextUtils.isEmpty(path)){
                                delegate.onConfirm(path);
                            }else{
                                delegate.onReject(0,"");
                            }
                        }
                    });
                } else {
                    // Frees the connection on failure; the success branch consumes the body
                    // through string().
                    response.close();
                    UIHandler.post(()->{
                        if(delegate != null){
                            delegate.onReject(0,"");
                        }
                    });
                }
            }
        });
    }

    // Reads the Location element from the PostResponse XML returned by the upload server
    private static String getPath(String xmlResult){
        String path = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // With DOCTYPE declarations refused, the document cannot declare entities at all.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // Not every parser supports this feature
            }
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputStream in = new ByteArrayInputStream(xmlResult.getBytes());
            Document doc = builder.parse(in);
            // Only top-level nodes are scanned, so PostResponse must be the root and Location a
            // direct child; <PostResponse><Location>x</Location></PostResponse> yields "x", and
            // the first match wins.
            NodeList nodes = doc.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if ("PostResponse".equals(node.getNodeName())) {
                    NodeList childNodes = node.getChildNodes();
                    for (int j = 0; j < childNodes.getLength(); j++) {
                        Node childNode = childNodes.item(j);
                        if ("Location".equals(childNode.getNodeName())) {
                            path = childNode.getTextContent();
                            break;
                        }
                    }
                    break;
                }
            }
        }catch (Exception e){
            System.out.println(e.getMessage());
        }
        return path;
    }

    public void setDelegate(BaseRequest.Delegate delegate){
        this.delegate = delegate;
    }
}
