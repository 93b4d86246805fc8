/*
 * Help page in product registration that fills a tip text view with four warranty answer strings
 * joined into one numbered block. Both the navigation bar's left button and the back key return to
 * the previous fragment.
 */
package com.android.bc.deviceList.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;

public class ProductRegHelpFragment extends BCFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.product_reg_help, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BCNavigationBar bcNavigationBar = view.findViewById(R.id.nav);
        bcNavigationBar.setLeftClickListener(this);
        TextView tvTip = view.findViewById(R.id.tvTip);
        // The number markers are added after the first and second strings, so the text reads
        // string 1, then "1." and string 2, then "2." and string 3, a line break, and string 4
        // with no number.
        StringBuilder demo = new StringBuilder();
        demo.append(getString(com.mcu.bralerex.R.string.warranty_page_answer_of_already_registered_1)).append("\n1.");
        demo.append(getString(com.mcu.bralerex.R.string.warranty_page_answer_of_already_registered_2)).append("\n2.");
        demo.append(getString(com.mcu.bralerex.R.string.warranty_page_answer_of_already_registered_3)).append("\n");
        demo.append(getString(com.mcu.bralerex.R.string.warranty_page_answer_of_already_registered_4));
        tvTip.setText(demo);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        // backToLastFragment runs first, then the superclass result is returned as the handled
        // flag.
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        backToLastFragment();
    }
}
