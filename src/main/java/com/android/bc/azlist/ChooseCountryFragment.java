/*
 * Shows a scrollable, letter-indexed country list and reports the chosen entry to a
 * caller-supplied Callback. setSortList must run before the view is created, because initView
 * hands sortList and mCountryCode to the adapter and the delayed scroll reads sortList.size().
 * Tapping a side-bar letter scrolls so the first entry with that letter sits at the top. Shortly
 * after creation the list scrolls toward the row held in the static ItemAdapter.sSelPos. The
 * navigation bar's left button and the back key both return to the previous fragment.
 */
package com.android.bc.azlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.util.List;

public class ChooseCountryFragment extends BCFragment {

    private RecyclerView mRecyclerView;
    private AZSideBarView mBarList;

    private ItemAdapter mAdapter;
    private List<AZItemEntity<String>> sortList;
    private Callback callback;

    private String mCountryCode;

    private BCNavigationBar navigationBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_center_hit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.nav);
        navigationBar.setLeftClickListener(v -> {
            backToLastFragment();
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(
                new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(getContext()))
        );
        mBarList = (AZSideBarView) view.findViewById(R.id.bar_list);
        // The callback field is read when a row is picked, so setCallback may come after view
        // creation; while it is null, selections are ignored.
        mAdapter = new ItemAdapter(sortList, (selPos, countryName) -> {
            if(callback != null) {
                callback.countrySelected(selPos, countryName);
            }
        }, mCountryCode);
        mRecyclerView.setAdapter(mAdapter);
        // After 80 ms, scrolls seven rows past the saved selection when the list is long enough,
        // otherwise to the selection itself. For example, sSelPos 10 in a 30-entry list targets
        // 17, but sSelPos 25 targets 25. A value of -1 means no saved selection, and no scroll
        // happens.
        UIHandler.postDelayed(() -> {
            if (ItemAdapter.sSelPos != -1) {
                int pos = ItemAdapter.sSelPos;
                mRecyclerView.scrollToPosition(pos + 7 < sortList.size() ? pos + 7 : pos);
            }
        }, 80);
    }

    private void initEvent() {
        mBarList.setOnLetterChangeListener(letter -> {
            // Returns -1 when no entry starts with the letter; in that case the list stays where
            // it is.
            int pos = mAdapter.getSortLettersFirstPosition(letter);
            if (pos != -1) {
                // scrollToPositionWithOffset with offset 0 pins the row to the top; the plain
                // scrollToPosition fallback only brings it into view.
                if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                } else {
                    mRecyclerView.getLayoutManager().scrollToPosition(pos);
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        // Navigates back first, then returns whatever the base class reports for the back press.
        return super.onBackPressed();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Stores the list reference as given; changes made to it later are seen by the adapter built
     * in initView.
     */
    public void setSortList(List<AZItemEntity<String>> sortList, String countryCode) {
        this.sortList = sortList;
        this.mCountryCode = countryCode;
    }

    public interface Callback {
        void countrySelected(String selPos, String countryName);
    }
}
