/*
 * Annotation-wired fragment that counts how often it becomes visible and shows that count as the
 * navigation bar's title. A click or a long click on the nav view logs and goes back to the
 * previous fragment.
 */
package com.android.bc.InjectUtil;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

@ContentView(R.layout.base_help)
public class TestFragment extends BCInjectFragment {

    private int index;

    @FindView(R.id.navigation_help)
    private BCNavigationBar bar;

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The field starts at 0, so the first visit shows "1" and the second shows "2".
        index++;
        bar.setTitle(index + "");
    }

    @OnClick(R.id.nav)
    private void onBack(View view) {
        Log.d(getClass().getName(), "fortest (onBack) --- ");
        backToLastFragment();
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @OnLongClick(R.id.nav)
    private boolean onLongClick(View view) {
        Log.d(getClass().getName(), "fortest (onBack) --- ");
        backToLastFragment();
        return true;
    }

}
