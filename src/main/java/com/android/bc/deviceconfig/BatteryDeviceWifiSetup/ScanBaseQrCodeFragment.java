/*
 * Shows a Wi-Fi setup QR code for the device being edited, along with the sound-confirmation
 * controls around it. The SSID and password come from the fragment arguments.
 * generateScanCodeString picks a TLV or XML text layout from the device profile, and
 * generateScanCode renders that text as a bitmap at the image view's width, both in onResume and
 * again for the enlarged dialog. initView decides which tips card and language UI are shown, and
 * initEvent wires the buttons so that ticking a "heard" control enables the next-step button.
 * While the fragment is visible the window brightness is set to a fixed level, and the saved value
 * is written back when it is hidden.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.android.bc.R;
import com.android.bc.WebViewActivity;
import com.android.bc.Zxing.decoding.EncodeHandler;
import com.android.bc.component.DemonstrateDialog;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.bean.WifiHelpUrlUtil;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.google.zxing.WriterException;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * @Description : 处理二维码相关逻辑
 */
public class ScanBaseQrCodeFragment extends PlayTipsSoundFragment {
    public static final String SCAN_CODE_STRING_KEY = "QR_CODE_STRING";

    /**
     * Argument keys for the network name and password. The QR text is rebuilt from these values on
     * each onResume and on each tap of the code.
     */
    public static final String SSID = "SSID";
    public static final String PASSWORD = "PASSWORD";

    private ImageView qrCode_img;

    private BCNavigationBar nav;
    private CardView mSupportSoundTipsCard;
    private CardView mNotSupportSoundTipsCard;
    private TextView mScanDistanceTv;
    private View mListenFailedSoundLayout;
    private BCLoadButton mBtnHear;
    private TextView mBtnNotHear;
    private View mHeardButton;
    private PlaySoundAnimationImageView mSoundTipsButton;
    private PlaySoundAnimationImageView mFailedSoundTipsButton;
    private View mHaveHeardButton;
    private TextView mGoScanFailedHelpButton;
    /**
     * Window brightness saved by onFragmentVisible and written back by onFragmentInVisible. It
     * holds whatever value the window had, including the -1 "no override" default.
     */
    private float mOldscreenBrightness;
    private TextView mIHeardTv;
    /**
     * The device being configured, taken from GlobalAppManager when the view is created. The
     * payload builders and the help links read it.
     */
    private Device mDevice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_qrcode_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() == null) {
            return;
        }

        // Missing arguments, a missing device or profile, or a profile supporting neither format
        // all give an empty string, and then no bitmap is set.
        final String QRCodeString = generateScanCodeString(getArguments()
                .getString(SSID), getArguments().getString(PASSWORD));
        Log.d(getClass().toString(), "onResume: QRCodeString = " + QRCodeString);
        if (TextUtils.isEmpty(QRCodeString)) {
            return;
        }
        // Posting defers rendering until the view has been laid out, so getWidth() gives the real
        // on-screen size used as the bitmap's side rather than zero.
        qrCode_img.post(() -> qrCode_img.setImageBitmap(generateScanCode(QRCodeString, qrCode_img.getWidth())));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        // Without an edit device the views are not bound and no listeners are attached.
        if (mDevice == null) {
            return;
        }

        initView();
        initEvent();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The current value is saved before it is overwritten so the hidden callback can restore
        // it, which means the two callbacks must stay paired. 0.33f is a fraction of full
        // brightness on the 0 to 1 scale.
        mOldscreenBrightness = layoutParams.screenBrightness;
        layoutParams.screenBrightness = 0.33f;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = mOldscreenBrightness;
        window.setAttributes(layoutParams);
    }

    @Override
    public boolean onBackPressed() {
        hideSoftInput();
        backToLastFragment();
        return true;
    }

    private void initEvent() {
        nav.setLeftClickListener(view -> backToLastFragment());
        nav.setDividerVisible(false);

        // A sound-tip device whose announcement language the app does not recognise goes to the
        // sound-guided connect screen. Every other case uses the plain connect screen.
        mBtnHear.setOnClickListener(view -> {
            if (isShowSoundTipsDeviceMode() && !isUseSupportLanguage()) {
                goToSubFragment(new OnConnectWithSoundFragment());
            } else {
                goToSubFragment(new OnConnectFragment());
            }
        });

        mBtnNotHear.setOnClickListener(v -> {
            Intent webIntent =  new Intent(getActivity(),WebViewActivity.class);
            webIntent.putExtra("WebViewActivity_URL_KEY", WifiHelpUrlUtil.getScanFailedHelpWebUrl(mDevice));
            startActivity(webIntent);
        });

        // The enlarged code is regenerated from the arguments at the small view's width instead of
        // reusing the bitmap already displayed.
        qrCode_img.setOnClickListener(view -> {
            // 放大二维码
            DemonstrateDialog demonstrateDialog = new DemonstrateDialog(getContext(), 2);
            demonstrateDialog.show();
            demonstrateDialog.setQrCodeBitmap(generateScanCode(generateScanCodeString(getArguments()
                    .getString(SSID), getArguments().getString(PASSWORD)), qrCode_img.getWidth()));
        });

        // This toggle and the mHeardButton toggle below do the same job for the two tips cards.
        // The next-step button is enabled only while the visible card's tick is selected, starting
        // from the disabled state set in initView.
        mHaveHeardButton.setOnClickListener(v -> {
            mHaveHeardButton.setSelected(!mHaveHeardButton.isSelected());
            mBtnHear.setEnabled(mHaveHeardButton.isSelected());
        });

        mSoundTipsButton.setOnClickListener(v -> {
            mSoundTipsButton.setSelected(!mSoundTipsButton.isSelected());
            playOrStopTheSound();
        });

        mFailedSoundTipsButton.setOnClickListener(v -> {
            mFailedSoundTipsButton.setSelected(!mFailedSoundTipsButton.isSelected());
            playOrStopTheFailedSound();
        });

        mHeardButton.setOnClickListener(v -> {
            mHeardButton.setSelected(!mHeardButton.isSelected());
            mBtnHear.setEnabled(mHeardButton.isSelected());
        });

        // When playback ends, the play button's selected state is flipped back, so its icon
        // returns to the stopped look without a tap.
        setMediaPlayerCompletionListener(mp -> mSoundTipsButton.setSelected(!mSoundTipsButton.isSelected()));

        setFailedMediaPlayerCompletionListener(mp -> mFailedSoundTipsButton.setSelected(!mFailedSoundTipsButton.isSelected()));
    }

    /**
     * Builds the text encoded in the QR code. TLV is preferred when the profile supports it, XML
     * is used only otherwise, and a profile supporting neither yields an empty string.
     */
    private String generateScanCodeString(String ssidString, String pwdString) {
        String generatedString = "";
        if (ssidString == null || pwdString == null || mDevice == null) {
            return generatedString;
        }

        if(mDevice.getProfileDeviceInfo() == null) {
            Log.e("ScanBaseQrCodeFragment", "generateScanCodeString: profile bean is null");
            return generatedString;
        }

        if (mDevice.getProfileDeviceInfo().getQrScan().getSupportTlvQrCode()) {
            generatedString = generateTlvString(ssidString, pwdString);
        } else if (mDevice.getProfileDeviceInfo().getQrScan().getSupportXmlQrCode()) {
            generatedString = generateXmlString(ssidString, pwdString);
        }

        return generatedString;
    }

    /**
     * Serialises the fields as QR containing S (ssid), P (password), an optional L (language), C
     * (check code), G (country) and F (frequency), in that order. Unlike the TLV form, P is
     * written even when the password is empty. Any exception is printed and the empty string is
     * returned.
     */
    private String generateXmlString(String ssidString, String pwdString) {
        String xml = "";
        try {
            XmlSerializer xmlSerializer = XmlPullParserFactory.newInstance().newSerializer();
            StringWriter writer = new StringWriter();
            xmlSerializer.setOutput(writer);
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, "QR");
            xmlSerializer.startTag(null, "S");                 //ssid
            xmlSerializer.text(new String(ssidString.getBytes("UTF-8"), "UTF-8"));
            xmlSerializer.endTag(null, "S");
            xmlSerializer.startTag(null, "P");                 //password
            xmlSerializer.text(pwdString);
            xmlSerializer.endTag(null, "P");

            if (mDevice != null) {
                if (isShowSoundTipsDeviceMode() || mDevice.isSupportFiveCountries()) {
                    xmlSerializer.startTag(null, "L");             //language
                    xmlSerializer.text(getDeviceLanguage());
                    xmlSerializer.endTag(null, "L");
                }

                xmlSerializer.startTag(null, "C");   //uid check code
                String uid = mDevice.getDeviceUid();
                // The check code is the last four characters of the device UID, upper-cased. For
                // example, a UID ending in "a1b2" gives "A1B2".
                String uidCheckCode = uid.substring(uid.length() - 4, uid.length()).toUpperCase();
                xmlSerializer.text(uidCheckCode);
                xmlSerializer.endTag(null, "C");
            }

            xmlSerializer.startTag(null, "G");
            xmlSerializer.text(Utility.getUserCountry());
            xmlSerializer.endTag(null, "G");

            xmlSerializer.startTag(null, "F");
            xmlSerializer.text(String.valueOf(GlobalApplication.getInstance().getWifiFreqFromEventJson()));
            xmlSerializer.endTag(null, "F");

            xmlSerializer.endTag(null, "QR");
            xmlSerializer.endDocument();
            xml = writer.toString();
            // startDocument writes an XML declaration first, and cutting at "<QR>" drops it so the
            // code holds only the element.
            xml = xml.substring(xml.indexOf("<QR>"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return xml;
    }

    /**
     * Concatenates one record per field, each being a tag letter followed by the length prefix and
     * value from the one-argument overload. The password record is left out when the password is
     * empty. The language record appears only for sound-tip or five-country devices, and the
     * check-code record only when a device is set.
     */
    private String generateTlvString(String ssidString, String pwdString) {
        //combine the generated string with leading ASCII character 'S', 'P', 'L', 'C', 'G', 'F'
        // which stand for 'ssid', 'password', 'language', 'uid check code', 'Region' and 'Wi-Fi Frequency'
        StringBuilder tlvQRCodeBuilder = new StringBuilder();
        //ssid
        tlvQRCodeBuilder.append("S").append(generateTlvString(ssidString));
        //password
        if (!TextUtils.isEmpty(pwdString)) {
            tlvQRCodeBuilder.append("P").append(generateTlvString(pwdString));
        }

        if (mDevice != null) {
            if (isShowSoundTipsDeviceMode() || mDevice.isSupportFiveCountries()) {
                //language
                tlvQRCodeBuilder.append("L").append(generateTlvString(getDeviceLanguage()));
            }

            //uid check code
            String uid = mDevice.getDeviceUid();
            // Same four-character check code as in the XML form.
            String uidCheckCode = uid.substring(uid.length() - 4, uid.length()).toUpperCase();
            tlvQRCodeBuilder.append("C").append(generateTlvString(uidCheckCode));
        }

        //region
        tlvQRCodeBuilder.append("G").append(generateTlvString(Utility.getUserCountry()));

        //frequency
        String frequecnyRange = String.valueOf(GlobalApplication.getInstance().getWifiFreqFromEventJson());
        tlvQRCodeBuilder.append("F").append(generateTlvString(frequecnyRange));

        return tlvQRCodeBuilder.toString();
    }

    /**
     * Encodes one field as a length prefix plus the raw value, counting UTF-8 bytes rather than
     * chars. The loop strips 93 bytes per '~' while more than 93 remain, which leaves a count of 1
     * to 93 (0 only for an empty value), so the prefix char stays in 32..125. For example, 10
     * bytes gives char 42; 200 bytes goes to 107 and then 14, giving "~~" and char 46; exactly 93
     * bytes gives char 125 with no '~'.
     */
    private String generateTlvString(String str) {
        int strLen = str.getBytes(StandardCharsets.UTF_8).length;
        boolean needSeparator = strLen > 93; // every 93 bytes beyond the encodable length adds a separator
        StringBuilder tlvString = new StringBuilder();
        final String separator = "~";
        if (needSeparator) {
            while (strLen > 93) {
                strLen -= 93;
                tlvString.append(separator);
            }
        }
        // the remaining length is encoded as a character offset from ' ' (ASCII 32)
        char stringLengthChar = (char) (32 + strLen);
        tlvString.append(stringLengthChar).append(str);

        return tlvString.toString();
    }

    private void showSoundTipsLayout() {
        mNotSupportSoundTipsCard.setVisibility(View.GONE);
        mSupportSoundTipsCard.setVisibility(View.VISIBLE);
    }

    /**
     * Shown when the device has neither sound-tip mode nor five-country support.
     */
    private void showNotSupportSoundTipsLayout() {
        // 仅 Bralerex 客户端显示“I haven't heard that sound”按钮
        mBtnNotHear.setVisibility(AppClient.getIsBralerexClient() ? View.VISIBLE : View.GONE);

        mNotSupportSoundTipsCard.setVisibility(View.VISIBLE);
        mSupportSoundTipsCard.setVisibility(View.GONE);
    }

    private void initView() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        mBtnHear = rootView.findViewById(R.id.btn_hear);
        mBtnNotHear = rootView.findViewById(R.id.btn_not_hear);
        mHaveHeardButton = rootView.findViewById(R.id.i_heard_tips_button);
        mSoundTipsButton = rootView.findViewById(R.id.play_sound_button);
        mFailedSoundTipsButton = rootView.findViewById(R.id.play_failed_sound_button);
        mGoScanFailedHelpButton = rootView.findViewById(R.id.go_scan_failed_help_tv);
        mNotSupportSoundTipsCard = rootView.findViewById(R.id.not_support_sound_tips_card);
        mSupportSoundTipsCard = rootView.findViewById(R.id.support_sound_card);
        mScanDistanceTv = rootView.findViewById(R.id.base_qr_code_distance_tv);
        mListenFailedSoundLayout = rootView.findViewById(R.id.failed_sound_listen_layout);
        mHeardButton = rootView.findViewById(R.id.support_sound_i_heard_tips_button);
        mIHeardTv = rootView.findViewById(R.id.i_heard_tips_tv);
        nav = rootView.findViewById(R.id.nav);
        qrCode_img = rootView.findViewById(R.id.im_base_qr);

        mBtnHear.setEnabled(false);
        mIHeardTv.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.smart_config_if_heard_voice),
                Utility.getResString(com.mcu.bralerex.R.string.smart_config_beep_scan_success_sound)));
        mScanDistanceTv.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.smart_config_camera_scan_code_with_some_distance),
                Utility.getResString(com.mcu.bralerex.R.string.smart_config_25_30cm_10_12inches)));

        // initMediaPlayer is called only on the sound-tips branch, which is the branch whose card
        // holds the play buttons.
        if(!isShowSoundTipsDeviceMode() && !mDevice.isSupportFiveCountries()){
            // 不支持"打开连网提示音"
            showNotSupportSoundTipsLayout();
        }else{
            // 初始化 connect success 的音频
            initMediaPlayer(R.raw.z_consucc,R.raw.z_confail);

            showSoundTipsLayout();

            if (isUseSupportLanguage() || mDevice.isSupportFiveCountries()) {
                // 相机音频播报语言为可识别语种
                showSupportLanguageUI();
            } else {
                // 相机音频播报语言为不可识别语种
                showNotSupportLanguageUI();
            }
        }
    }

    private void showSupportLanguageUI() {
        mBtnNotHear.setVisibility(AppClient.getIsBralerexClient() ? View.VISIBLE : View.GONE);

        mListenFailedSoundLayout.setVisibility(View.GONE);
        mGoScanFailedHelpButton.setVisibility(View.GONE);

    }

    /**
     * Used when the device speaks a language the app does not recognise. The "not heard" button is
     * hidden and the help line is shown in its place, and the failure-sound row is shown only for
     * the client that AppClient's check flags.
     */
    private void showNotSupportLanguageUI() {
        mBtnNotHear.setVisibility(View.GONE);

        mListenFailedSoundLayout.setVisibility(AppClient.getIsBralerexClient() ? View.VISIBLE : View.GONE);
        mGoScanFailedHelpButton.setVisibility(View.VISIBLE);

        // Non-Bralerex clients get no help link. The line is cleared and no span is built.
        if (!AppClient.getIsBralerexClient()) {
            mGoScanFailedHelpButton.setText("");
            return;
        }

        // Builds the help line as the sound tip followed by the link text. The bold span's
        // indexes, taken within soundTips, are valid in the builder because soundTips starts at
        // its offset 0. The clickable span runs from soundTips.length() to the end, covering
        // exactly clickHere.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final String soundTips = String.format(Utility.getResString(com.mcu.bralerex.R.string.smart_config_scan_faild), Utility.getResString(com.mcu.bralerex.R.string.smart_config_fail_sound));
        final String clickHere = AppClient.getIsBralerexClient() ? Utility.getResString(com.mcu.bralerex.R.string.smart_config_click_here_for_help) : "";

        // 字体高亮色
        int hightLightColor = Utility.getResColor(com.mcu.bralerex.R.color.b_6);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mDevice == null) {
                    return;
                }
                // 去扫码失败帮助的web页面
                Intent webIntent = new Intent(getActivity(), WebViewActivity.class);
                webIntent.putExtra("WebViewActivity_URL_KEY", WifiHelpUrlUtil.getScanFailedHelpWebUrl(mDevice));
                startActivity(webIntent);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Colours the link text and removes the underline ClickableSpan draws by default.
                ds.setColor(hightLightColor);
                ds.setUnderlineText(false);
            }
        };

        spannableStringBuilder.append(soundTips);
        spannableStringBuilder.append(clickHere);
        // 将 soundTips 的字体加粗，注意 startIndex 是 soundTips 上的索引位置
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), soundTips.indexOf(Utility.getResString(com.mcu.bralerex.R.string.smart_config_fail_sound)),
                soundTips.indexOf(Utility.getResString(com.mcu.bralerex.R.string.smart_config_fail_sound)) + Utility.getResString(com.mcu.bralerex.R.string.smart_config_fail_sound).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 将 clickHere 字体高亮，同时响应点击事件，注意 startIndex 是 spannableStringBuilder 上的索引位置
        spannableStringBuilder.setSpan(clickableSpan, soundTips.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextView 必设，可使 desc 上的 span clickable
        mGoScanFailedHelpButton.setMovementMethod(LinkMovementMethod.getInstance());
        // TextView 选上色设置成透明色
        mGoScanFailedHelpButton.setHighlightColor(Utility.getResColor(com.mcu.bralerex.R.color.transparent));

        mGoScanFailedHelpButton.setText(spannableStringBuilder);
    }

    //    获取二维码
    private Bitmap generateScanCode(String content, int widthPix) {
        // Returns null for null or empty content and when encoding fails, and setImageBitmap(null)
        // then shows no image.
        if (content != null && !content.isEmpty()) {
            try {
                return EncodeHandler.createQRCode(content, widthPix);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
