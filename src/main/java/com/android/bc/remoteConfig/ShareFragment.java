/*
 * Displays a device UID as text and as a QR code, and can link to a second share page for a base
 * UID. findViews reads the UID, the optional base UID and the title from the fragment arguments.
 * showUid wraps the UID in a small XML document through generateScanCodeString and encodes that as
 * the QR image. When a base UID is given, a tip with a link is shown; tapping it opens a new
 * ShareFragment carrying only the base UID, so that nested page shows no further link.
 */
package com.android.bc.remoteConfig;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.Zxing.decoding.EncodeHandler;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;
import com.google.zxing.WriterException;

import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class ShareFragment extends BCFragment {

    private static final String TAG = "AppInfoFragment";

    public final static String UID_TO_SHARE = "UID_TO_SHARE";
    public final static String BASE_UID_TO_SHARE = "BASE_UID_TO_SHARE";

    public final static String FRAGMENT_TITLE = "FRAGMENT_TITLE";

    private TextView mUidText;
    private ImageView mUidCode;
    private TextView mUidScanTip;

    private TextView mShareBaseTip;

    protected BCNavigationBar mNavigationBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remote_share_layout, container, false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        setListener();
        reportEvent("RemoteConfig    ", "enterSharePage");
    }

    private void setListener(){
        mNavigationBar.setLeftClickListener(v -> backToLastFragment());
    }

    private void findViews(){
        View root = getView();
        mUidText = root.findViewById(R.id.uid_text);
        mUidCode = root.findViewById(R.id.uid_code);
        mUidScanTip = root.findViewById(R.id.uid_scan_tip);

        mShareBaseTip = root.findViewById(R.id.tv_share_base);

        mUidScanTip.setText(R.string.remote_config_share_page_tip);

        mNavigationBar = root.findViewById(R.id.share_title_bar);
        // The title is set only when arguments exist; this check does not guard the reads below.
        if(getArguments() != null) {
            mNavigationBar.setTitle(getArguments().getString(FRAGMENT_TITLE));
        }
        mNavigationBar.hideRightButton();
        Bundle data = getArguments();
        String uidToShare = null;
        String baseUidToShare = null;
        // With no arguments, data.getString throws and the exception is caught, leaving both
        // values null. The method then returns at the empty check before any UID, code or tip
        // visibility is set.
        try {
            uidToShare = data.getString(UID_TO_SHARE);
            baseUidToShare = data.getString(BASE_UID_TO_SHARE);
        } catch (Exception e) {
        }

        if(TextUtils.isEmpty(uidToShare)) {
            Log.e(TAG, "(generateScanCode) ---uid  is null");
            return;
        }

        showUid(uidToShare);
        if (TextUtils.isEmpty(baseUidToShare)) {
            mShareBaseTip.setVisibility(View.GONE);
        } else {
            mShareBaseTip.setVisibility(View.VISIBLE);
            String format = Utility.getResString(R.string.remote_config_base_share_page_tip);
            String text = String.format(format, "Example Hub", "Example Hub");
            // The link covers the last occurrence of the name in the formatted text; for example,
            // if it starts at index 40, the span runs from 40 to 40 plus the name's length.
            int link_start = text.lastIndexOf("Example Hub");
            // Copied into a final local because baseUidToShare is reassigned in the try block and
            // so cannot be captured by the lambda below.
            String finalBaseUidToShare = baseUidToShare;
            Utility.buildLinkTextView(mShareBaseTip, text, link_start, link_start +
                    "Example Hub".length(), R.color.common_blue_text, (v) -> {

                String title = String.format(Utility.getResString(R.string
                        .remote_config_page_non_ipc_share_label), "Example Hub");
                ShareFragment shareFragment = new ShareFragment();
                Bundle bundle = new Bundle();
                // Only UID_TO_SHARE is passed, so the nested page hides its own base tip.
                bundle.putString(UID_TO_SHARE, finalBaseUidToShare);
                bundle.putString(FRAGMENT_TITLE, title);
                shareFragment.setArguments(bundle);
                goToSubFragment(shareFragment);
            });
        }
    }

    private void showUid(String uid) {
        mUidText.setText(uid);
        String content = generateScanCodeString(uid);
        // An empty string comes back when serialising fails, so no code image is set in that case.
        if (content == null || TextUtils.isEmpty(content)) {
            return;
        }
        Bitmap bitmap = null;
        try {
            // If encoding throws, bitmap stays null and the image view is given null.
            bitmap = EncodeHandler.createQRCode(content, (int) getResources().getDimension(R.dimen.remote_share_image_size));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        mUidCode.setImageBitmap(bitmap);
    }

    private String generateScanCodeString(String uid) {
        if(uid == null) {
            Log.e(TAG, "(Uid) --- is null");
            return null;
        }
        String content = "";
        XmlSerializer xmlSerializer;
        StringWriter stringWriter;
        try {
            xmlSerializer = XmlPullParserFactory.newInstance().newSerializer();
            stringWriter = new StringWriter();
            xmlSerializer.setOutput(stringWriter);
            xmlSerializer.startDocument("UTF-8",true);

            // Produces <S><UID>uid</UID><OPE>1</OPE></S>, preceded by the declaration that
            // startDocument writes.
            xmlSerializer.startTag(null, "S");
            {
                xmlSerializer.startTag(null, "UID");
                xmlSerializer.text(uid);
                xmlSerializer.endTag(null, "UID");

                xmlSerializer.startTag(null, "OPE");
                xmlSerializer.text("1");
                xmlSerializer.endTag(null, "OPE");
            }
            xmlSerializer.endTag(null, "S");

            xmlSerializer.endDocument();
            content = stringWriter.toString();
            // Cuts everything before <S>, dropping the XML declaration so the QR payload starts at
            // the root tag.
            int index = content.indexOf("<S>");
            content = content.substring(index, content.length());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public boolean onBackPressed() {
        // Navigates back itself and then also returns the base class's result.
        backToLastFragment();
        return super.onBackPressed();
    }
}
