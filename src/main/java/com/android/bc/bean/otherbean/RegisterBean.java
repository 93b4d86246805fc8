/*
 * Holds the state of one product-registration entry in a list and creates its RegisterHolder. It
 * keeps the entry's number, delete and submitted flags, the list of entries and an invalid-input
 * notifier, plus public references to form fields and a fragment. Static parallel arrays map the
 * platform and site labels shown in the UI to the keys used for the server, in both directions.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.register.SelectProductFragment;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.RegisterHolder;

import java.util.ArrayList;

public class RegisterBean implements Viewable {
    /**
     * The list reference is stored, not copied, so later changes to that list are visible through
     * getRegisters.
     */
    public RegisterBean(int number, RegisterHolder.InvalidNotifier notifier, final ArrayList<RegisterBean> registers) {
        this.number = number;
        this.invalidNotifier = notifier;
        this.registers = registers;
    }

    /**
     * The constructor does not set these public fields, so they stay null until a caller assigns
     * them; orderMatched checks orderEdt for null for this reason.
     */
    public BCFragment fragment;
    public EditText orderEdt;
    public EditText platformEdt;
    public String platform;
    public String purchaseSite;
    public ArrayList<SelectProductFragment.ProductInfoBean> productList;

    /**
     * PLATFORMS and PLATFORMS_SERVER are parallel, 8 entries each: index i of one maps to index i
     * of the other. Any entry must be added or removed at the same index in both.
     */
    public static final String[] PLATFORMS = {"bralerex.com", "Amazon", "Aliexpress", "Ebay", "Newegg", "Catch",
            "Local Security Camera Store", "Others"};

    public static final String[] PLATFORMS_SERVER = {"bralerex-com", "amazon", "aliexpress", "ebay", "newegg", "catch",
            "local-security-camera-store", "others"};

    /**
     * Parallel to AMAZON_SITE_LIST_FOR_SERVER, 15 entries each, and the two must stay
     * index-aligned.
     */
    public static final String[] AMAZON_SITE_LIST = {"Amazon.com", "Amazon.de", "Amazon.co.uk", "Amazon.fr",
            "Amazon.it", "Amazon.es", "Amazon.ca", "Amazon.au", "Amazon.nl", "Amazon.com.be", "Amazon.ae",
            "Amazon.co.jp", "Amazon.pl", "Amazon.se", "Amazon.com.tr"};

    public static final String[] AMAZON_SITE_LIST_FOR_SERVER = {"amazon.com", "amazon.de", "amazon.co.uk", "amazon.fr",
            "amazon.it", "amazon.es", "amazon.ca", "amazon.au", "amazon.nl", "amazon.com.be", "amazon.ae",
            "amazon.co.jp", "amazon.pl", "amazon.se", "amazon.com.tr"};

    private int number;

    /**
     * Starts false and changes only through setShowDelete; afterSubmit below works the same way.
     */
    private boolean showDelete;

    private boolean afterSubmit;

    private RegisterHolder.InvalidNotifier invalidNotifier;

    private ArrayList<RegisterBean> registers;

    @Override
    public int layoutID() {
        return R.layout.register_product;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean hasSuffix) {
        AbsViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layoutID(), parent, false);
        if (itemView != null) {
            holder = new RegisterHolder(itemView);
        }
        return holder;
    }

    public boolean getShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    /**
     * True only when the whole text is three digits, a dash, seven digits, a dash and seven
     * digits, for example 123-1234567-1234567. String.matches must match the full string, so
     * leading or trailing spaces fail. A null orderEdt gives false.
     */
    public boolean orderMatched() {
        if (orderEdt == null)
            return false;
        else
            return orderEdt.getText().toString().matches("\\d{3}-\\d{7}-\\d{7}");
    }

    public RegisterHolder.InvalidNotifier getInvalidNotifier() {
        return invalidNotifier;
    }

    public ArrayList<RegisterBean> getRegisters() {
        return registers;
    }

    /**
     * Searches the platform keys first, then the site keys, and returns the label at the same
     * index; for example, PLATFORMS_SERVER[2] returns PLATFORMS[2]. Matching uses equals, so it is
     * exact and case-sensitive. Text found in neither table is returned unchanged, and null comes
     * back as null because equals(null) is false.
     */
    public static String getViewTextFromServerText(String serverText) {
        for (int i = 0; i < PLATFORMS_SERVER.length; i++) {
            if (PLATFORMS_SERVER[i].equals(serverText))
                return PLATFORMS[i];
        }

        for (int i = 0; i < AMAZON_SITE_LIST_FOR_SERVER.length; i++) {
            if (AMAZON_SITE_LIST_FOR_SERVER[i].equals(serverText))
                return AMAZON_SITE_LIST[i];
        }
        return serverText;
    }

    /**
     * The inverse lookup, with the same search order and fallback: labels in neither table, such
     * as free text typed by the user, are returned as they are.
     */
    public static String getServerTextFromViewText(String viewText) {
        for (int i = 0; i < PLATFORMS.length; i++) {
            if (PLATFORMS[i].equals(viewText))
                return PLATFORMS_SERVER[i];
        }

        for (int i = 0; i < AMAZON_SITE_LIST.length; i++) {
            if (AMAZON_SITE_LIST[i].equals(viewText))
                return AMAZON_SITE_LIST_FOR_SERVER[i];
        }
        return viewText;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public boolean isAfterSubmit() {
        return afterSubmit;
    }

    public void setAfterSubmit(boolean afterSubmit) {
        this.afterSubmit = afterSubmit;
    }
}
