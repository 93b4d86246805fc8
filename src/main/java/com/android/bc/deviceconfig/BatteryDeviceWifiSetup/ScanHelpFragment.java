/*
 * Help page for scanning the QR code during wifi setup. It shows a titled navigation bar, an
 * animation image, a two-line result text whose second line is highlighted, and a confirm button.
 * onActivityCreated calls findViews to bind the views and build the styled text, then setListener
 * attaches the handlers that use those fields. The left navigation button and the confirm button
 * both call backToLastFragment. getClassName exposes the TAG string.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;

/**
 * This class is the help page for scanning the QR code during wifi setup
 */
public class ScanHelpFragment extends BCFragment {
    private static final String TAG = "ScanHelpFragment";

    protected BCNavigationBar mNavigationBar;
    protected ImageView mHelpImage;
    private ImageView mLeftButton;
    private Button mConfirmButton;
    private TextView mScanHelpResultText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scan_qr_help_layout, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView has already returned the inflated layout;
        // setListener must follow findViews, since it uses the button fields.
        findViews();
        setListener();
    }

    private void findViews() {
        mNavigationBar = (BCNavigationBar) getView().findViewById(R.id.scan_qr_help_navigation);
        mNavigationBar.getRightButton().setVisibility(View.GONE);
        mNavigationBar.setTitle(R.string.smart_config_scan_qr_code_help_page_titile);
        mLeftButton = mNavigationBar.getLeftButton();
        mHelpImage = (ImageView) getView().findViewById(R.id.scan_qr_help_animation);
        mConfirmButton = (Button) getView().findViewById(R.id.scan_qr_help_confirm_button);
        mScanHelpResultText = (TextView) getView().findViewById(R.id.scan_help_result_text);
        String mScanHelpResultTextString =
                getResources().getString(R.string.smart_config_wifi_page_hear_tip)
                        + "\n"
                        + getResources().getString(R.string.smart_config_scan_qr_code_page_scan_voice_prompt);
        // startIndex is the first line's length, so the span begins at the "\n" separator and
        // covers it along with the whole second line. For example, with a 10-character first line
        // and a 20-character second line, the text has 31 characters and indices 10 to 31 are
        // colored.
        int startIndex = getResources().getString(R.string.smart_config_wifi_page_hear_tip).length();
        int endIndex = mScanHelpResultTextString.length();

        SpannableStringBuilder style = new SpannableStringBuilder(mScanHelpResultTextString);

        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wifi_setting_highlight_text)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mScanHelpResultText.setText(style);
    }


    private void setListener() {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanHelpFragment.this.backToLastFragment();
            }
        });

        // Confirm does the same as the back button: it leaves the help page and returns to the
        // previous one.
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanHelpFragment.this.backToLastFragment();
            }
        });
    }

    /**
     * Returns the TAG constant, so callers can refer to this fragment by a name string without
     * holding an instance.
     */
    public static String getClassName() {
        return TAG;
    }

}
