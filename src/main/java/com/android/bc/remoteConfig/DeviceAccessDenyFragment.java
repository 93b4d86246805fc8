/*
 * Shows a screen telling the user that device access is denied for their account. When the view is
 * ready, it reveals a not-verified notice if the account has no email. It then picks an icon from
 * the current login type, shows the bound user name passed in the arguments, and builds a
 * navigation bar with an image title. Back and the left navigation button both return to the
 * previous fragment.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.account.AccountManager;
import com.android.bc.account.bean.AccountBean;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

public class DeviceAccessDenyFragment extends BCFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_access_deny_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The not-verified notice appears only when the email is null; otherwise that text keeps
        // whatever visibility the layout gives it.
        AccountBean.Email email = AccountManager.getInstance().getEmail();
        if (email == null)
            view.findViewById(R.id.tv_third_not_verified).setVisibility(View.VISIBLE);

        ImageView imageView = (ImageView) view.findViewById(R.id.im_deny_type);
        // Login types other than 0, 1 or 2 match no case, so the value passed to setImageResource
        // stays 0.
        int drawable = 0;
        // login type: 0 = email, 1 = Google, 2 = Facebook
        switch (AccountManager.getInstance().getLoginType()) {
            case 0:
                drawable = R.drawable.deny_mail;
                break;
            case 1:
                drawable = R.drawable.deny_google;
                break;
            case 2:
                drawable = R.drawable.deny_fb;
                break;
        }

        imageView.setImageResource(drawable);

        TextView tvCurrentBind = (TextView) view.findViewById(R.id.tv_current_bind);
        // The bound name comes from the "cUsername" argument; without arguments the text view
        // keeps its layout text.
        if (getArguments() != null) {
            tvCurrentBind.setText(getArguments().getString("cUsername"));
        }

        initNavigator();
    }

    private void initNavigator(){
        // This reads from getView(), so it must run after onCreateView has returned a view, as it
        // does when called from onViewCreated.
        BCNavigationBar nav = getView().findViewById(R.id.nav);

        nav.hideRightTextView();
        nav.getRightButton().setVisibility(View.INVISIBLE);
        nav.getLeftButton().setOnClickListener(this);
        ImageView titleImageView = new ImageView(getActivity());
        titleImageView.setImageResource(R.drawable.cloud_video_title_image);
        // The title image is 170 by 40 dp, converted to pixels, and centred in the bar's
        // container.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams((int) Utility.dip2px(170), (int) Utility.dip2px(40));
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nav.getActualContainer().addView(titleImageView,imageParams);
    }
    @Override
    public boolean onBackPressed() {

        backToLastFragment();
        // Returning true marks the back press as handled here.
        return true;
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}
