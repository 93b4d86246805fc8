/*
 * Screen that checks the current cloud subscription and, when there is none, offers a plan
 * purchase. After the view is built, a request fetches the subscription list. A non-empty list
 * sends the user on to the guide fragment. An empty one reveals the subscribe card and uses the
 * local device list to decide whether buying is allowed. While the request runs only the loading
 * view shows, and a failed request leaves a retry state whose retry repeats the same fetch.
 */
package com.android.bc.account.cloud;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.WebViewActivity;
import com.android.bc.account.cloud.cloudService.bean.CloudSubscription;
import com.android.bc.account.cloud.request.GetSubscriptionRequest;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.google.gson.Gson;

import java.util.List;

public class SubscribeCloudFragment extends BCFragment {

    private static final String TAG = "SubscribeCloudFragment";

    /**
     * These view references are null until initView fills them in onViewCreated, and every later
     * step reads them.
     */
    private BCNavigationBar navigationBar;
    private CardView subscribeCard;
    private TextView subscribeButton;
    private TextView noSupportCloud;
    private LoadDataView loadDataView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.subscribe_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The three calls run in this order because the listeners and the fetch both use the view
        // fields that initView assigns.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        getPlanStatus();
    }

    @Override
    public boolean onBackPressed() {
        // Goes back first, then lets the base class handle the press and passes its return value
        // through unchanged.
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        subscribeCard = view.findViewById(R.id.subscribe_plan_card);
        subscribeButton = view.findViewById(R.id.tv_support_cloud);
        noSupportCloud = view.findViewById(R.id.tv_no_support_cloud);
        loadDataView = view.findViewById(R.id.load_data_view);
        TextView subscribeCloudDescription = view.findViewById(R.id.cloud_storage_subscribe_description);
        // The description template takes one string argument, filled here with a fixed brand name.
        String description = String.format(Utility.getResString(R.string.cloud_settings_page_des_cloud), "Examplecam");
        subscribeCloudDescription.setText(description);
    }

    private void initListener() {
        navigationBar.setLeftClickListener(view -> onBackPressed());
        subscribeButton.setOnClickListener(view -> goBuyPage());
        // Retry reruns the whole fetch, which first puts the screen back into its loading state.
        loadDataView.setRetryListener(view -> getPlanStatus());
    }

    private void getPlanStatus() {
        // Hides both the card and the tip so nothing stale shows while the request is pending.
        startLoading();
        GetSubscriptionRequest getSubscriptionRequest = new GetSubscriptionRequest(new BaseRequest
                .Delegate() {
            @Override
            public void onConfirm(String data) {
                Log.d(TAG, "getPlanStatus onConfirm");
                // The response body is JSON mapped onto CloudSubscription, and only its items list
                // is examined.
                CloudSubscription subscriptionResult = new Gson().fromJson(data, CloudSubscription.class);
                List<CloudSubscription.Subscription> subscriptions = subscriptionResult.getItems();
                // Even one subscription skips the purchase screen; stopLoading is not called on
                // this branch.
                if (subscriptions != null && subscriptions.size() != 0) {
                    goToSubFragment(new CloudGuideFragment(), -1);
                } else {
                    // stopLoading must come first: it makes the tip visible, and
                    // setSubscribeStatus then hides it again when some device supports cloud.
                    stopLoading();
                    setSubscribeStatus();
                }
            }

            @Override
            public void onReject(int errorCode, String errorMsg) {
                Log.e(TAG, "getPlanStatus onReject code: " + errorCode + " msg:" + errorMsg);
                // Only the loading view changes here. The card and tip stay hidden from
                // startLoading, and the retry listener set in initListener repeats the fetch.
                loadDataView.setLoadFailedState(R.string.common_load_failed);
            }
        });
        // The request is sent asynchronously, so onViewCreated returns at once and the result
        // arrives later through the delegate.
        getSubscriptionRequest.sendRequestAsync();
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
        // Besides ending the animation, the loading view is hidden outright so it no longer sits
        // over the card.
        loadDataView.setVisibility(View.GONE);
    }

    private void setSubscribeStatus() {
        // The first device that either may support or does support cloud sets supportCloud and
        // ends the scan; an empty list leaves it false.
        List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        boolean supportCloud = false;
        for (int i = 0; i < deviceList.size(); i++) {
            Device device = deviceList.get(i);
            if (device.isMaySupportCloudFunctionDevice()
                    || device.getIsSupportCloud()) {
                supportCloud = true;
                break;
            }
        }
        // With support the button works and the tip is hidden. Without it the button is disabled
        // and the tip becomes a link to the cloud web page.
        if (supportCloud) {
            subscribeButton.setEnabled(true);
            noSupportCloud.setVisibility(View.GONE);
        } else {
            subscribeButton.setEnabled(false);
            noSupportCloud.setVisibility(View.VISIBLE);
            noSupportCloud.setOnClickListener(view -> {
                // Opens the cloud site at a fixed anchor in a web view with an empty title.
                String url = BaseRequest.URL_CLOUD + "#security-banner-wap";
                final Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("WebViewActivity_URL_KEY", url);
                intent.putExtra("WebViewActivity_TITLE_KEY", "");
                startActivity(intent);
            });
            // The tip template gets the link text in its format placeholder, and the spans below
            // colour the two parts differently.
            String base = Utility.getResString(R.string.sidebar_cloud_video_page_check_support_device_tip);
            base = String.format(base, Utility.getResString(R.string.sidebar_cloud_video_page_check_support_device_link));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(base);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    Utility.getResColor(R.color.text_hint2));
            ForegroundColorSpan linkSpanColor = new ForegroundColorSpan(
                    Utility.getResColor(R.color.common_blue_text));
            // The link text starts where the format placeholder sits in the tip string
            int start = Utility.getResString(R.string.sidebar_cloud_video_page_check_support_device_tip).split("%")[0].length();
            // Worked example: a tip of "See %s now" splits at % to "See ", so start is 4. The link
            // colour runs from 4 for the length of the link text, and the hint colour is applied
            // to the text before it.
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, start - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(linkSpanColor, start, start + Utility.getResString(R.string.sidebar_cloud_video_page_check_support_device_link).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            noSupportCloud.setText(spannableStringBuilder);
        }
    }

    private void goBuyPage() {
        CloudShopFragment fragment;
        // The shop fragment receives the plan page URL, a title and mode 1 through its arguments
        // bundle under these keys.
        String url = BaseRequest.URL_CLOUD + "user/subscribe-plan/";
        fragment = new CloudShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SHOP_URL_KEY", url);
        bundle.putString("SHOP_TITLE_KEY", Utility.getResString(R.string.cloud_settings_plan_buy_plan));
        bundle.putInt("SHOP_MODE_KEY", 1);
        fragment.setArguments(bundle);
        goToSubFragment(fragment);
    }

}
