/*
 * Lets the user pick a country from a list read from the Country.json asset, with an A to Z column
 * beside it for jumping. findViews loads the names, builds both adapters and preselects the
 * country passed in the arguments; setListeners then links the two lists both ways, a letter tap
 * scrolling the countries and scrolling moving the letter highlight. Tapping a country only
 * records it in mCountryName and the header text; the right bar button hands that value to the
 * confirm listener and closes the screen.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;
import com.bc.library.bean.device.CountryItem;

import java.util.ArrayList;
import java.util.List;

public class CountrySelectFragment extends BCFragment {
    /**
     * Argument key holding the country to preselect when the screen opens.
     */
    public final static String INTENT_COUNTRY_NAME = "INTENT_COUNTRY_NAME";
    private BCNavigationBar mBar;
    private RecyclerView mCountryRecycler;
    private RecyclerView mAlphaRecycler;
    private TextView mCountryText;
    private AlphaAdapter mAlphaAdapter;
    private CountrySelectAdapter mCountryAdapter;
    private List<String> mCountryNameList;
    /**
     * Current choice; null until a country is tapped or preselected, and passed as is to onSave.
     */
    private String mCountryName;
    private OnCountryConfirmListener mOnCountryConfirmListener;

    interface OnCountryConfirmListener {
        void onSave(String name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.country_select_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // findViews must run first because setListeners uses the adapters and views it creates.
        findViews();
        setListeners();
    }

    private void setListeners() {
        mBar.setLeftClickListener(view -> onBackPressed());
        mAlphaAdapter.setOnItemClickListener((view, alpha) -> {
            // Scrolls to the first country whose first character matches the tapped letter, which
            // relies on the names being grouped by initial. If no country starts with the letter,
            // the list stays where it is.
            for (int i = 0; i < mCountryNameList.size(); ++i) {
                String countryName = mCountryNameList.get(i);
                if (countryName.length() > 0 && alpha.length() > 0) {
                    if (countryName.charAt(0) == alpha.charAt(0)) {
                        mCountryRecycler.scrollToPosition(i);
                        break;
                    }
                }
            }

        });
        mBar.setRightClickListener(view -> {
            // Saving with no selection passes null to onSave; the screen closes either way.
            if(null != mOnCountryConfirmListener) {
                mOnCountryConfirmListener.onSave(mCountryName);
            }
            onBackPressed();
        });
        mCountryRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the index in step with scrolling: the first visible country's initial
                // picks the highlighted letter, for example "France" highlights row 5, F. An
                // initial outside A to Z gives indexOf -1, which clears the highlight.
                int firstItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if(firstItem < 0 || firstItem >= mCountryNameList.size()) {
                    return;
                }
                String alpha = mCountryNameList.get(firstItem);
                if(alpha.length() > 0) {
                    char firstLetter = alpha.charAt(0);
                    int index = mAlphaAdapter.mAlphaList.indexOf(String.valueOf(firstLetter));
                    mAlphaAdapter.setSelectItem(index);
                }
            }
        });
        mCountryAdapter.setOnItemClickListener((view, position) -> {
            // The position comes unchecked from the adapter and may be -1 for a detached row.
            if(position < 0 || position >= mCountryNameList.size()) {
                return;
            }
            updateSelCountry(mCountryNameList.get(position));
        });
    }

    private void findViews() {
        View view = getView();
        mBar = view.findViewById(R.id.navigation);
        mCountryRecycler = view.findViewById(R.id.country_list);
        List<CountryItem> countryItems = Utility.getAssetsJson(getContext(), "Country.json");

        mCountryNameList = new ArrayList<>();
        for (CountryItem c:
        countryItems) {
            // The loop ends at the first entry with a null name, so that entry and all after it
            // are left out of the list.
            if(null == c.getCountryName()) {
                Log.e(getClass().getName(), "(findViews) --- countryItem.getCountryName() is null");
                break;
            }
            mCountryNameList.add(c.getCountryName());
        }

        mCountryAdapter = new CountrySelectAdapter(getContext());
        mCountryAdapter.setCountryByAlphaList(mCountryNameList);
        mCountryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mCountryRecycler.setAdapter(mCountryAdapter);
        mAlphaRecycler = view.findViewById(R.id.alpha_list);
        mAlphaAdapter = new AlphaAdapter(getContext());
        mAlphaRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAlphaRecycler.setAdapter(mAlphaAdapter);
        // Highlights A by default; the preselection below replaces it when a country was passed
        // in.
        mAlphaAdapter.setSelectItem(0);
        mCountryText = view.findViewById(R.id.select_country);
        // Any exception here, such as one from a missing arguments bundle, is caught and ignored,
        // so the screen opens with no preselection or with only part of it applied.
        try {
            String countryName = getArguments().getString(INTENT_COUNTRY_NAME);
            if(null != countryName) {
                int countryIndex = mCountryNameList.indexOf(countryName);
                if(countryIndex >= 0) {
                    mCountryRecycler.scrollToPosition(countryIndex);
                }

                // Preselection scrolls the list, highlights the matching letter and sets the
                // current choice, so confirming without a tap returns the passed-in name.
                char firstLetter = countryName.charAt(0);
                int index = mAlphaAdapter.mAlphaList.indexOf(String.valueOf(firstLetter));
                if(index >= 0) {
                    mAlphaAdapter.setSelectItem(index);
                }
                updateSelCountry(countryName);
            }
        } catch (Exception e) {
        }
    }

    private void updateSelCountry(String countryName) {
        mCountryName = countryName;
        mCountryText.setText(countryName);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    public void setOnCountryConfirmListener(OnCountryConfirmListener onCountryConfirmListener) {
        mOnCountryConfirmListener = onCountryConfirmListener;
    }
}
