/*
 * Drives one order card of a warranty registration form. The card holds the purchase platform, a
 * free-text platform field for "others", the order number, the selected products, and a site
 * picker shown only for the platform checked against "amazon". RegisterBean holds the choices.
 * bindViewData copies them into the views and then points the bean's orderEdt and platformEdt at
 * this holder's EditTexts, so typed text is read from the live views. Once the bean reports
 * isAfterSubmit, missing fields get red dividers and "required" labels. Dialogs and the product
 * sub-fragment update both the bean and the views. Delete and device-invalid events go out through
 * the bean's InvalidNotifier.
 */
package com.android.bc.deviceList.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.bc.bean.otherbean.RegisterBean;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.register.PlatformDialog;
import com.android.bc.deviceList.register.SelectProductFragment;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.StringUtils;
import com.mcu.bralerex.R;
import com.bralerex.design.component.dialog.BCDialog;

import java.util.ArrayList;

public class RegisterHolder extends AbsViewHolder<RegisterBean> implements View.OnClickListener {
    private static final String TAG = "RegisterHolder";
    private EditText mEdPlatform;
    private TextView platform;
    private EditText mEdNumber;
    private TextView mTvProductNum;
    private TextView mTvNumber;
    private RegisterBean data;
    private View mTvDelete;
    private View imDelete;
    private View vDividePlatform;
    private TextView tvLackPlatform;
    private View vDividerProduct;
    private TextView tvLackProduct;
    private ConstraintLayout amazonSiteLayout;
    private TextView amazonSelectedSite;
    private View amazonSiteDivideLine;
    private TextView lackAmazonSite;
    private TextView orderRedStar;
    private ImageView orderQuestion;
    private View orderDivideLine;
    private TextView lackOrder;
    private RemoteDialog siteDialog;

    /**
     * Both colours are read once, when the class loads. GRAY picks its night or day value from the
     * mode at that moment.
     */
    private static int RED = Utility.getResColor(R.color.red_6);
    private static int GRAY = Utility.getIsNightMode() ? 0xFF424242 : 0xFFCCCCCC;

    public RegisterHolder(View itemView) {
        super(itemView);
        itemView.findViewById(com.android.bc.R.id.rl_select_platform).setOnClickListener(this);
        itemView.findViewById(com.android.bc.R.id.rl_select_product).setOnClickListener(this);
        itemView.findViewById(com.android.bc.R.id.rlAmazonSite).setOnClickListener(this);
        itemView.findViewById(com.android.bc.R.id.ivOrderQuestion).setOnClickListener(this);
        imDelete = itemView.findViewById(com.android.bc.R.id.im_delete);
        imDelete.setOnClickListener(this);
        mEdPlatform = itemView.findViewById(com.android.bc.R.id.edt_platform);
        // Losing focus with text clears the platform error. Losing focus while empty does not
        // raise one.
        mEdPlatform.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !TextUtils.isEmpty(mEdPlatform.getText())) {
                    vDividePlatform.setBackgroundColor(GRAY);
                    tvLackPlatform.setVisibility(View.GONE);
                }
            }
        });
        platform = itemView.findViewById(com.android.bc.R.id.tv_platform_user);
        mEdNumber = itemView.findViewById(com.android.bc.R.id.ed_order_number);
        mTvProductNum = itemView.findViewById(com.android.bc.R.id.tv_product_user);
        mTvNumber = itemView.findViewById(com.android.bc.R.id.tv_num);
        mTvDelete = itemView.findViewById(com.android.bc.R.id.tv_delete);
        mTvDelete.setOnClickListener(this);
        vDividePlatform = itemView.findViewById(com.android.bc.R.id.v_divide_platform);
        tvLackPlatform = itemView.findViewById(com.android.bc.R.id.tv_lack_platform);
        vDividerProduct = itemView.findViewById(com.android.bc.R.id.v_divider_product);
        tvLackProduct = itemView.findViewById(com.android.bc.R.id.tv_lack_product);
        // The resource is a format string. Its %s gets the field's name, giving one "required"
        // message for the channel and one for the product.
        String required_hint = Utility.getResString(R.string.warranty_page_required_item_tip);
        tvLackPlatform.setText(String.format(required_hint, Utility.getResString(R.string.warranty_page_purchase_channel)));
        tvLackProduct.setText(String.format(required_hint, Utility.getResString(R.string.warranty_page_product)));
        amazonSiteLayout = itemView.findViewById(com.android.bc.R.id.rlAmazonSite);
        amazonSelectedSite = itemView.findViewById(com.android.bc.R.id.tvSelectedSite);
        amazonSiteDivideLine = itemView.findViewById(com.android.bc.R.id.amazonDividerLine);
        lackAmazonSite = itemView.findViewById(com.android.bc.R.id.tvLackSite);
        orderRedStar = itemView.findViewById(com.android.bc.R.id.tvOrderRedStar);
        orderQuestion = itemView.findViewById(com.android.bc.R.id.ivOrderQuestion);
        orderDivideLine = itemView.findViewById(com.android.bc.R.id.orderDivideLine);
        lackOrder = itemView.findViewById(com.android.bc.R.id.tvLackOrder);
        setEditNumber(mEdNumber);
        // When the platform is required, its label gets a red star. When it is optional, the
        // layout's own label stays.
        if (!GlobalApplication.getInstance().isPlatformOptional()) {
            setPlatformText();
        }
        // The bean keeps references to this holder's EditTexts (see bindViewData). Reusing the
        // view for another bean would make two beans share one set of fields.
        setIsRecyclable(false);
    }

    private void setPlatformText() {
        String splatform = Utility.getResString(R.string.warranty_page_select_purchase_plarform);
        SpannableString spannableString = new SpannableString(splatform + " *");
        // The span runs from length+1 to length+2, which covers only the "*" after the space. For
        // a 10-character label, only index 11 turns red.
        spannableString.setSpan(new ForegroundColorSpan(Utility.getResColor(R.color.red_6)), splatform.length() + 1, splatform.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv = (TextView) getView(com.android.bc.R.id.tv_platform);
        tv.setText(spannableString);
    }

    private void setEditNumber(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit shows the clear button when text is present and hides the order error.
                // The error is checked again on focus loss or on the next bind.
                imDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                orderDivideLine.setBackgroundResource(R.color.line);
                orderDivideLine.setVisibility(View.GONE);
                lackOrder.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void bindViewData(RegisterBean data) {
        this.data = data;
        // An empty platform shows the "not selected" text. Otherwise the server value is mapped to
        // its display text.
        platform.setText(TextUtils.isEmpty(data.platform) ? Utility.getResString(R.string.warranty_page_havenot_select_product) : RegisterBean.getViewTextFromServerText(data.platform));
        if (data.platform != null && data.platform.equalsIgnoreCase("amazon")) {
            amazonSiteLayout.setVisibility(View.VISIBLE);
            orderRedStar.setVisibility(View.VISIBLE);
            amazonSelectedSite.setText(TextUtils.isEmpty(data.purchaseSite) ? Utility.getResString(R.string.warranty_page_havenot_select_product) : RegisterBean.getViewTextFromServerText(data.purchaseSite));
        } else {
            amazonSelectedSite.setText(Utility.getResString(R.string.warranty_page_havenot_select_product));
            amazonSiteLayout.setVisibility(View.GONE);
            orderRedStar.setVisibility(View.GONE);
        }
        if ("Amazon".equalsIgnoreCase(data.platform)) {
            mEdNumber.setHint("123-1234567-1234567");
        } else {
            mEdNumber.setHint("");
        }
        // Set again on each bind so the lambda captures the bean bound now.
        mEdNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                checkOrderEnable(data);
            }
        });
        // Copies the text from the EditText the bean pointed at before. This must happen before
        // orderEdt is overwritten below. On a first bind orderEdt is null and the field is
        // cleared.
        mEdNumber.setText(data.orderEdt != null ? data.orderEdt.getText() : "");
        // Skipped on the first bind, while platformEdt is still null. Then the "others" field
        // keeps its layout visibility and is not filled.
        if (data.platformEdt != null) {
            itemView.findViewById(com.android.bc.R.id.ll_edit_other).setVisibility("others".equalsIgnoreCase(data.platform) ? View.VISIBLE : View.GONE);
            itemView.findViewById(com.android.bc.R.id.v_divide_other).setVisibility("others".equalsIgnoreCase(data.platform) ? View.VISIBLE : View.GONE);
            mEdPlatform.setText(data.platformEdt.getText());
        }
        // From here on the bean reads the order number and free-text platform straight from this
        // holder's views.
        data.orderEdt = mEdNumber;
        data.platformEdt = mEdPlatform;
        mTvNumber.setText(String.format(Utility.getResString(R.string.warranty_page_order_which), data.getNumber() + ""));

        int productNum = 0;
        if (data.productList != null) {
            productNum = data.productList.size();
        }
        // Zero products shows the "not selected" text. For example, 3 products puts 3 into the
        // "selected products" format.
        mTvProductNum.setText(productNum == 0 ? Utility.getResString(R.string.warranty_page_havenot_select_product) : String.format(Utility.getResString(R.string.warranty_page_selected_products), productNum));

        // Product errors appear only after a submit. Before that the divider stays GRAY and the
        // label hidden.
        if (data.isAfterSubmit()) {
            boolean isProductValid = (data.productList != null && data.productList.size() > 0);
            tvLackProduct.setVisibility(isProductValid ? View.GONE : View.VISIBLE);
            vDividerProduct.setBackgroundColor(isProductValid ? GRAY : RED);
        } else {
            tvLackProduct.setVisibility(View.GONE);
            vDividerProduct.setBackgroundColor(GRAY);
        }
        if (data.isAfterSubmit() && !GlobalApplication.getInstance().isPlatformOptional()) {
            // Valid when a platform is set and, for "others", the free-text field, filled just
            // above, is not empty.
            boolean isValid = !TextUtils.isEmpty(data.platform) && (!"others".equalsIgnoreCase(data.platform) || !TextUtils.isEmpty(mEdPlatform.getText()));
            tvLackPlatform.setVisibility(isValid ? View.GONE : View.VISIBLE);
            vDividePlatform.setBackgroundColor(isValid ? GRAY : Utility.getResColor(R.color.red_6));
        } else {
            vDividePlatform.setBackgroundColor(GRAY);
            tvLackPlatform.setVisibility(View.GONE);
        }
        // After a submit, the site and order checks run only for the platform that uses the site
        // picker.
        if (data.isAfterSubmit() && "amazon".equalsIgnoreCase(data.platform)) {
            if (TextUtils.isEmpty(data.purchaseSite)) {
                amazonSiteDivideLine.setBackgroundResource(R.color.red_6);
                lackAmazonSite.setVisibility(View.VISIBLE);
            } else {
                amazonSiteDivideLine.setBackgroundResource(R.color.line);
                lackAmazonSite.setVisibility(View.GONE);
            }
            checkOrderEnable(data);
        }
        mTvDelete.setVisibility(data.getShowDelete() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns at once for other platforms. The order checks below depend on data.orderEdt, which
     * bindViewData sets before any call.
     */
    private void checkOrderEnable(RegisterBean data) {
        if (!"amazon".equalsIgnoreCase(data.platform)) {
            return;
        }

        boolean isempty = TextUtils.isEmpty(data.orderEdt.getText().toString());

        // orderMatched decides validity. An empty field gets the "must not be empty" message, and
        // a non-matching value gets the format hint message.
        if (!data.orderMatched()) {
            orderDivideLine.setBackgroundResource(R.color.red_6);
            orderDivideLine.setVisibility(View.VISIBLE);
            lackOrder.setVisibility(View.VISIBLE);
            if (isempty) {
                lackOrder.setText(R.string.warranty_order_id_notempty);
            } else {
                lackOrder.setText(R.string.warranty_page_order_id_hint);
            }
        } else {
            // A valid order hides the line as INVISIBLE, keeping its space. The text watcher hides
            // it as GONE instead.
            orderDivideLine.setVisibility(View.INVISIBLE);
            orderDivideLine.setBackgroundResource(R.color.line);
            lackOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.android.bc.R.id.rl_select_platform) {
            PlatformDialog dialog = new PlatformDialog(itemView.getContext());
            dialog.setCallback(new PlatformDialog.PlatformSelectCallback() {
                @Override
                public void onSelect(String platformT, String platformS) {
                    platform.setText(platformT);
                    itemView.findViewById(com.android.bc.R.id.ll_edit_other).setVisibility("Others".equalsIgnoreCase(platformT) ? View.VISIBLE : View.GONE);
                    itemView.findViewById(com.android.bc.R.id.v_divide_other).setVisibility("Others".equalsIgnoreCase(platformT) ? View.VISIBLE : View.GONE);
                    if ("Amazon".equalsIgnoreCase(platformT)) {
                        amazonSiteLayout.setVisibility(View.VISIBLE);
                        orderRedStar.setVisibility(View.VISIBLE);
                        mEdNumber.setHint("123-1234567-1234567");
                    } else {
                        amazonSiteLayout.setVisibility(View.GONE);
                        orderRedStar.setVisibility(View.GONE);
                        // Leaving the site platform also clears any order error shown for it,
                        // since the order check applies only there.
                        orderDivideLine.setVisibility(View.INVISIBLE);
                        orderDivideLine.setBackgroundResource(R.color.line);
                        lackOrder.setVisibility(View.GONE);
                        mEdNumber.setHint("");
                    }
                    // A pick clears the platform error even when "others" is chosen with the
                    // free-text field still empty.
                    data.platform = platformS;
                    tvLackPlatform.setVisibility(View.GONE);
                    vDividePlatform.setBackgroundColor(GRAY);
                }

                @Override
                public void onDismiss() {

                }
            });
            dialog.show();
        } else if (v.getId() == com.android.bc.R.id.rl_select_product) {
            // The keyboard is hidden before the product picker opens as a sub-fragment.
            data.fragment.hideSoftInput();
            // The picker gets the current selection and the bean's registers.
            SelectProductFragment fragment = SelectProductFragment.newInstance(data.productList, data.getRegisters());
            fragment.setCallback(new SelectProductFragment.Callback() {
                @Override
                public void onQuit(ArrayList<SelectProductFragment.ProductInfoBean> productList, boolean hasRemoveFromOldDevice) {
                    // The returned list replaces the bean's list. An empty result clears nothing
                    // but also sets no error. When hasRemoveFromOldDevice is true, the device-invalid notifier runs.
                    data.productList = productList;
                    int productNum = productList.size();
                    mTvProductNum.setText(productNum == 0 ? Utility.getResString(R.string.warranty_page_havenot_select_product) : String.format(Utility.getResString(R.string.warranty_page_selected_products), productNum));
                    if (productNum != 0) {
                        tvLackProduct.setVisibility(View.GONE);
                        vDividerProduct.setBackgroundColor(GRAY);
                    }
                    if (hasRemoveFromOldDevice) {
                        data.getInvalidNotifier().notifyDeviceInvalid();
                    }
                }
            });
            data.fragment.goToSubFragment(fragment);
        } else if (v == mTvDelete) {
            // Deleting reports this card's number so the owner can remove the matching order.
            data.getInvalidNotifier().notifyInvalid(data.getNumber());
        } else if (v.getId() == com.android.bc.R.id.im_delete) {
            // Clearing the text fires the watcher, which hides this button and the order error.
            mEdNumber.setText("");
        } else if (v.getId() == com.android.bc.R.id.rlAmazonSite) {
            showSiteDialog(amazonSiteLayout.getContext());
        } else if (v.getId() == com.android.bc.R.id.ivOrderQuestion) {
            showOrderQuestionDialog(orderQuestion.getContext());
        }
    }

    private void showSiteDialog(Context context) {
        // A second tap while the picker is open only logs and returns, so only one site dialog
        // exists at a time.
        if (siteDialog != null && siteDialog.isShowing()) {
            BCLog.e(TAG, "showSiteDialog: dialog is showing!");
            return;
        }
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> siteList = new ArrayList<>();

        for (int i = 0; i < RegisterBean.AMAZON_SITE_LIST.length; ++i) {
            // Copied into a local so each item's click lambda captures its own index.
            int index = i;
            siteList.add(new RemoteDialog.DialogAdapter.DialogModel(RegisterBean.AMAZON_SITE_LIST[index], "", false, v -> {
                // The bean stores the server form of the site, and the label shows the list's
                // display text.
                data.purchaseSite = RegisterBean.getServerTextFromViewText(RegisterBean.AMAZON_SITE_LIST[index]);
                amazonSelectedSite.setText(RegisterBean.AMAZON_SITE_LIST[index]);
                amazonSiteDivideLine.setBackgroundResource(R.color.line);
                lackAmazonSite.setVisibility(View.GONE);
                siteDialog.dismiss();
            }));
        }

        // Built again on each open from AMAZON_SITE_LIST. The field keeps the latest dialog for
        // the showing check and for dismiss.
        siteDialog = new RemoteDialog.Builder(context).setTitle(Utility.getResString(R.string.warranty_site_choose)).setRecyclerViewAdapter(siteList).create();

        siteDialog.show();
    }

    private void showOrderQuestionDialog(Context context) {
        // An info dialog explaining the order id, with a single button that closes it. Its handler
        // returns null.
        BCDialog.Builder builder = new BCDialog.Builder(context, StringUtils.getString(R.string.login_order_id_title))
                .setTitleLayoutGravity(Gravity.CENTER)
                .setContent(StringUtils.getString(R.string.login_order_id_des))
                .addButton(new BCDialog.ButtonEntry(StringUtils.getString(R.string.common_i_got_it_button), false, context.getColor(R.color.b_6),
                        dialog -> {
                            dialog.dismiss();
                            return null;
                        }));
        builder.build().show();
    }

    /**
     * A payload-only bind swaps the bean reference and leaves every view as it is.
     */
    @Override
    public void bindViewData(RegisterBean t, Payload payload) {
        data = t;
    }

    /**
     * Supplied by the bean. notifyInvalid gets the number of the card being deleted.
     * notifyDeviceInvalid runs when the product picker reports a removal from an old device.
     */
    public interface InvalidNotifier {
        void notifyInvalid(int index);

        void notifyDeviceInvalid();
    }
}
