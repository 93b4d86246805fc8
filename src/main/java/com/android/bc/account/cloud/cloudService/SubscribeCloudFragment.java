/*
 * Shows the cloud-storage subscription entry page. On view creation it hides the plan card and
 * tip, shows a loader and fetches the user's subscriptions. If any subscription exists, it moves
 * straight on to CloudGuideFragment. Otherwise it shows the card and enables the buy button only
 * when some device reports cloud support. When no device qualifies, a two-color tip opens a web
 * page instead. A failed fetch leaves a retry state in the load view, and retrying runs the same
 * fetch again.
 */
package com.android.bc.account.cloud.cloudService;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.WebViewActivity;
import com.android.bc.account.cloud.cloudService.bean.CloudSubscription;
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.google.gson.Gson;

import java.util.List;

public class SubscribeCloudFragment extends BCFragment {
    private static final String TAG = "SubscribeCloudFragment";
    private BCNavigationBar navigationBar;

    private CardView subscribeCard;
    private TextView noSupportCloud;
    private TextView subscribeButton;
    private LoadDataView loadDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.subscribe_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        getPlanStatus();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        subscribeCard = view.findViewById(R.id.subscribe_plan_card);
        subscribeButton = view.findViewById(R.id.tv_support_cloud);
        noSupportCloud = view.findViewById(R.id.tv_no_support_cloud);
        loadDataView = view.findViewById(R.id.load_data_view);

        // Fills the description format string with a fixed name.
        TextView cloudDescriptionTextView = view.findViewById(R.id.cloud_storage_subscribe_description);
        cloudDescriptionTextView.setText(
                String.format(
                        Utility.getResString(com.mcu.bralerex.R.string.cloud_settings_page_des_cloud),
                        "Examplecam"
                )
        );
    }

    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        subscribeButton.setOnClickListener(v -> goBuyPage());
        loadDataView.setRetryListener(v -> getPlanStatus());
    }

    private void getPlanStatus() {
        // Hides the card and tip before every fetch, including retries, so only the loader is
        // visible while waiting.
        startLoading();
        new GetSubscriptionRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String resultString) {
                Log.d(TAG, "getPlanStatus onConfirm");
                CloudSubscription subscription = new Gson().fromJson(resultString, CloudSubscription.class);
                List<CloudSubscription.Subscription> itemList = subscription.getItems();
                // Any non-empty item list counts as subscribed, whatever the items contain.
                if (itemList != null && itemList.size() != 0) {
                    goToSubFragment(new CloudGuideFragment(), -1);
                } else {
                    // A null or empty list shows the subscribe card and then decides whether
                    // buying is possible.
                    stopLoading();
                    setSubscribeStatus();
                }
            }

            @Override
            public void onReject(int errorCode, String errorMessage) {
                Log.e(TAG, "getPlanStatus onReject code: " + errorCode + " msg:" + errorMessage);
                // On failure the card and tip stay hidden, and the load view shows the failed
                // state with its retry action.
                loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
        }).sendRequestAsync();
    }

    private void startLoading() {
        subscribeCard.setVisibility(View.GONE);
        noSupportCloud.setVisibility(View.GONE);
        loadDataView.setLoading();
    }

    private void stopLoading() {
        subscribeCard.setVisibility(View.VISIBLE);
        noSupportCloud.setVisibility(View.VISIBLE);
        loadDataView.stopLoading();
        loadDataView.setVisibility(View.GONE);
    }

    private void setSubscribeStatus() {
        List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        // Returns at the first device that reports cloud support or may support it. One such
        // device is enough to enable buying.
        for (int i = 0; i < deviceList.size(); i++) {
            Device device = deviceList.get(i);
            if (device.isMaySupportCloudFunctionDevice() || device.getIsSupportCloud()) {
                subscribeButton.setEnabled(true);
                noSupportCloud.setVisibility(View.GONE);
                return;
            }
        }
        // Reached when no device qualifies, including when the device list is empty.
        subscribeButton.setEnabled(false);
        noSupportCloud.setVisibility(View.VISIBLE);
        // The tip becomes clickable and opens a web page at the cloud base URL with an anchor
        // appended, using an empty title.
        noSupportCloud.setOnClickListener(v -> {
            String url = BaseRequest.URL_CLOUD + "#security-banner-wap";
            Intent intent = new Intent(SubscribeCloudFragment.this.getActivity(), WebViewActivity.class);
            intent.putExtra("WebViewActivity_URL_KEY", url);
            intent.putExtra("WebViewActivity_TITLE_KEY", "");
            startActivity(intent);
        });
        // The tip resource is formatted with the link text inserted at its placeholder.
        String sourceString = String.format(Utility.getResString(com.mcu.bralerex.R.string.sidebar_cloud_video_page_check_support_device_tip), Utility.getResString(com.mcu.bralerex.R.string.sidebar_cloud_video_page_check_support_device_link));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceString);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.font_secondary));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
        // The tip text before the placeholder and the inserted link text get different colors
        String resStr = Utility.getResString(com.mcu.bralerex.R.string.sidebar_cloud_video_page_check_support_device_tip);
        // Splitting the unformatted tip on '%' gives the text before the placeholder. Its length
        // is where the link text starts in the formatted string. For example, with a tip of "Check
        // devices %s", split[0] is "Check devices " with length 14. The first span covers 0 to 13,
        // and the link span starts at 14.
        String[] split = resStr.split("%");
        int length = split[0].length();
        spannableStringBuilder.setSpan(foregroundColorSpan1, 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span runs from the placeholder position for the length of the link text.
        // INCLUSIVE_INCLUSIVE means text inserted at either edge takes the same color.
        spannableStringBuilder.setSpan(foregroundColorSpan2, length, length + Utility.getResString(com.mcu.bralerex.R.string.sidebar_cloud_video_page_check_support_device_link).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        noSupportCloud.setText(spannableStringBuilder);
    }

    private void goBuyPage() {
        // Opens the plan-purchase page under the cloud base URL inside CloudShopFragment, passing
        // the URL, title and mode through its arguments.
        String url = BaseRequest.URL_CLOUD + "user/subscribe-plan/";

        CloudShopFragment shopFragment = new CloudShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SHOP_URL_KEY", url);
        bundle.putString("SHOP_TITLE_KEY", Utility.getResString(com.mcu.bralerex.R.string.cloud_settings_plan_buy_plan));
        bundle.putInt("SHOP_MODE_KEY", 1);
        shopFragment.setArguments(bundle);
        goToSubFragment(shopFragment);
    }
}
