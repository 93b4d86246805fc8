/*
 * A full-screen dialog with a transparent window that lists product names from a JSON array in a
 * two-column grid. Tapping an item reports its product and id through Callback and dismisses the
 * dialog; tapping the container or the cancel text only dismisses. In onCreate the adapter first
 * receives an empty list, then loadImages parses each JSON entry into two parallel lists and
 * reloads the adapter.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.NVRModelItem;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NVRModelDialog extends Dialog {
    private Callback callback;
    private JSONArray mProducts;
    private RecyclerView recyclerNvrModel;
    private TextView tvCancel;

    /**
     * Parallel lists: index i in both comes from the same JSON entry, and a grid position indexes
     * both.
     */
    private ArrayList<String> mIDArray = new ArrayList<>();
    private ArrayList<String> mProductArray = new ArrayList<>();
    private BCRecyclerAdapter mRecyclerAdapter;

    public NVRModelDialog(Context context, JSONArray jsonArray, Callback callback) {
        super(context);
        this.callback = callback;
        this.mProducts = jsonArray;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to be called before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_nvr_model, null));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        findViewById(R.id.fr_contain).setOnClickListener(view -> dismiss());
        recyclerNvrModel = (RecyclerView) findViewById(R.id.recycler_nvr_model);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        recyclerNvrModel.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // On first creation the lists are still empty here, so the grid starts empty until
        // loadImages fills it.
        mRecyclerAdapter = new BCRecyclerAdapter(getListItems());
        recyclerNvrModel.setAdapter(mRecyclerAdapter);

        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
        });

        loadImages();
    }

    private void loadImages() {
        for (int i = 0; i < mProducts.length(); i++) {
            try {
                // Both values are read before either is added, so an entry missing "id" or
                // "product" adds nothing to either list and the lists stay aligned.
                JSONObject jsonObject = mProducts.getJSONObject(i);
                String id = jsonObject.getString("id");
                String product = jsonObject.getString("product");
                mIDArray.add(id);
                mProductArray.add(product);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This call sits inside the loop, so the adapter is reloaded once per entry. With an
            // empty array it never runs, and no click listener is set.
            setRecyclerViewData();
        }
    }

    private void setRecyclerViewData() {
        mRecyclerAdapter.loadData(getListItems());
        mRecyclerAdapter.setOnItemClickListener(new BCRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (callback != null) {
                    // This relies on the adapter's item order matching mProductArray, which
                    // getListItems builds in the same order.
                    callback.onNvrModelSelected(mProductArray.get(position), mIDArray.get(position));
                }
                dismiss();
            }
        });
    }

    /**
     * Builds one NVRModelItem per product name, in list order.
     */
    private List getListItems() {
        List listItems = new ArrayList<>();
        for (int i = 0; i < mProductArray.size(); i++) {
            String product = mProductArray.get(i);
            NVRModelItem nvrModelItem = new NVRModelItem(product);

            listItems.add(nvrModelItem);
        }
        return listItems;
    }

    public interface Callback {
        void onNvrModelSelected(String model, String id);
    }
}
