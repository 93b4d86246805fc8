/*
 * Shows help for resetting a device that is out of reach, where two phrases in the text open web
 * pages in WebViewActivity. setHelpContent fills the help template with the fixed name in hub and
 * two formatted link phrases. It then places one colour span and two click spans by counting back
 * from the end of the text. Back and the navigation bar's left button both return to the previous
 * fragment.
 */
package com.android.bc.deviceconfig;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.WebViewActivity;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;

public class DeviceNotAroundFragment extends BCFragment {
    private TextView mContent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_not_around, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    @Override
    public boolean onBackPressed() {
        // Returns to the previous fragment first, then passes on the base class's result.
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view) {
        BCNavigationBar nav = view.findViewById(R.id.nav);
        nav.setLeftClickListener(v -> backToLastFragment());

        mContent = view.findViewById(R.id.reset_device_content);

        setHelpContent();
    }

    private void setHelpContent() {
        String helpTemplate = Utility.getResString(com.mcu.bralerex.R.string.forget_pw_page_reset_device_out_of_reach_help_tip);
        // The same value fills both link phrases and the outer template's first argument.
        String hub = "Vendorcam";
        String resetViaAppTemplate = Utility.getResString(com.mcu.bralerex.R.string.forget_pw_page_reset_device_via_app);
        String resetViaWindowsTemplate = Utility.getResString(com.mcu.bralerex.R.string.forget_pw_page_reset_device_via_windows_client);
        resetViaAppTemplate = String.format(resetViaAppTemplate, hub);
        resetViaWindowsTemplate = String.format(resetViaWindowsTemplate, hub);

        // The outer template takes hub, the app phrase and the Windows phrase in that order; the
        // span offsets below count on the two phrases sitting at its end.
        String helpContent = String.format(helpTemplate, hub, resetViaAppTemplate, resetViaWindowsTemplate);

        SpannableStringBuilder builder = new SpannableStringBuilder(helpContent);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
        // updateDrawState turns the underline off, so the links stand out only through the colour
        // span.
        ClickableSpan appLinkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoWebViewActivity("https://support.vendorcam.example/hc/en-us/articles/360003545494/?utm_source=app&utm_medium=mobile");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan windowsLinkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoWebViewActivity("https://support.vendorcam.example/hc/en-us/articles/900004013826/?utm_source=app&utm_medium=mobile");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Link ranges are counted back from the end of the formatted help text
        int appStart = helpContent.length() - resetViaWindowsTemplate.length() - resetViaAppTemplate.length() - 2;
        // These offsets assume the text ends with the app text, one separator char, the Windows
        // text and one more char. For example, with length 100, Windows text 20 and app text 30:
        // the app link is 48–78 and the Windows link is 79–99, so the last char is left out.
        int appEnd = helpContent.length() - resetViaWindowsTemplate.length() - 2;
        int windowsStart = helpContent.length() - resetViaWindowsTemplate.length() - 1;
        int windowsEnd = helpContent.length() - 1;

        // The one colour span runs from the start of the app phrase to the end of the Windows
        // link, so it also covers the separator char between them. In the worked example above it
        // covers 48–99, while the click spans stay separate.
        builder.setSpan(colorSpan, appStart, windowsEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(appLinkSpan, appStart, appEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(windowsLinkSpan, windowsStart, windowsEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without it
        // the phrases would be coloured but do nothing.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        mContent.setText(builder);
    }

    private void gotoWebViewActivity(String url) {
        // Returns early when the fragment is detached and has no context, so no intent is built.
        if (getContext() == null) {
            return;
        }

        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", url);
        getContext().startActivity(intent);
    }

}
