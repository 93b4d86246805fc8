/*
 * Shows the talk help page, with a navigation bar whose right button is hidden. Both the bar's
 * back arrow and the acknowledge button return to the previous fragment. The views are looked up
 * once the activity exists.
 */
package com.android.bc.realplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;

public class TalkHelpFragment extends BCFragment {

    private static final String TAG = "TalkHelpFragment";

    protected BCNavigationBar mNavigationBar;

    private ImageView mLeftButton;
    private Button mConfirmButton;//知道了按键


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.talk_noisy_help,container,false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookups go through getView(), so they can only run after onCreateView has inflated
        // the layout.
        findViews();
        setListener();

    }

    private void findViews(){
        mNavigationBar = (BCNavigationBar) getView().findViewById(R.id.talk_help_navigation);
        mNavigationBar.getRightButton().setVisibility(View.GONE);
        mNavigationBar.setTitle(R.string.help_page_title);
        mLeftButton = mNavigationBar.getLeftButton();
        mConfirmButton = (Button) getView().findViewById(R.id.talk_help_got_it);

    }

    private void setListener(){
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the back arrow and the system back key share one
                // path.
                onBackPressed();
            }
        });

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToLastFragment();
            }
        });
    }


    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        backToLastFragment();
        return true;
    }
}
