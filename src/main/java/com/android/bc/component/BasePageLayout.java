package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

/**
 * Page made of a navigation bar, a content area and an area under the bar (base_page_layout).
 * Subclasses inflate their content into mContentLayout and keep it in mInflateLayout.
 */
public class BasePageLayout extends BaseLayout {
    private static final String TAG = "BasePageLayout";

    protected BCNavigationBar mNavigationBar;
    protected RelativeLayout mContentLayout;
    protected RelativeLayout mUnderBarLayout;
    protected ListView mListView;

    public BasePageLayout(Context context) {
        super(context);
        initPage();
    }

    public BasePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPage();
    }

    public BasePageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPage();
    }

    /**
     * Runs before the subclass constructor body, so the three areas are ready for its findViews.
     */
    private void initPage() {
        View pageView = mLayoutInflater.inflate(R.layout.base_page_layout, this, false);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mNavigationBar = pageView.findViewById(R.id.page_navigation_bar);
        mContentLayout = pageView.findViewById(R.id.page_container);
        mUnderBarLayout = pageView.findViewById(R.id.page_under_bar);
    }

    public BCNavigationBar getNavigationBar() {
        return mNavigationBar;
    }
}
