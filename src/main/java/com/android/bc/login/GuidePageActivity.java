/*
 * Shows a three-page swipeable introduction, then moves the user on after a statement dialog once
 * the button on the last page is tapped. initView builds title, description and image arrays
 * indexed by page position. An anonymous PagerAdapter inflates one page per position from those
 * arrays. The click handler is registered on every page's button and chooses the next activity
 * from the local password setting.
 */
package com.android.bc.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.bc.BaseActivity;
import com.android.bc.ForegroundLockActivity;
import com.android.bc.MainActivity;
import com.android.bc.R;
import com.android.bc.component.CircleIndicate;
import com.android.bc.component.privacy.StatementDialog;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bc.library.component.BCLoadButton;

public class GuidePageActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.guide_page_activity);
        initView();
    }

    private void initView() {
        // The three arrays are indexed by pager position 0 to 2 and must keep the same length as
        // getCount, or instantiateItem will index past their end.
        final String[] title = new String[]{
                Utility.getResString(com.mcu.bralerex.R.string.app_launch_page_title_1),
                Utility.getResString(com.mcu.bralerex.R.string.app_launch_page_title_2),
                Utility.getResString(com.mcu.bralerex.R.string.app_launch_page_title_3)
        };
        final String[] msgStrArray = new String[]{
                Utility.getResString(com.mcu.bralerex.R.string.app_launch_page_description_1),
                Utility.getResString(com.mcu.bralerex.R.string.app_launch_page_description_2),
                Utility.getResString(com.mcu.bralerex.R.string.app_launch_page_description_3)
        };

        final int[] imgArray = new int[]{
                com.mcu.bralerex.R.drawable.qcam_landingpage_1,
                com.mcu.bralerex.R.drawable.qcam_landingpage_2,
                com.mcu.bralerex.R.drawable.qcam_landingpage_3
        };

        mViewPager = findViewById(R.id.view_pager);
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed page count that has to match the array lengths above.
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // instantiateItem returns the inflated page view itself as the key object, so an
                // identity comparison is enough.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated without a parent so that the pager container can add it explicitly
                // below.
                View v = LayoutInflater.from(GuidePageActivity.this).inflate(R.layout.guide_page, null);
                ImageView im = v.findViewById(R.id.im);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                TextView tvMsg = v.findViewById(R.id.tv_msg);
                BCLoadButton btn = v.findViewById(R.id.btn);
                // Only the last page (position 2) shows the button. On positions 0 and 1 it is
                // GONE but still wired to the click listener.
                btn.setVisibility((position == 2 ? View.VISIBLE : View.GONE));
                btn.setText(com.mcu.bralerex.R.string.app_launch_start_use_app);
                btn.setOnClickListener(GuidePageActivity.this);
                CircleIndicate circleIndicate = v.findViewById(R.id.channel_indicate);

                im.setImageResource(imgArray[position]);
                tvTitle.setText(title[position]);
                tvMsg.setText(msgStrArray[position]);
                // Passes the page count 3 and the current position to the indicator, so position 1
                // marks the middle of three.
                circleIndicate.setEnlargeIndex(3, position);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same view that instantiateItem added, since that view is the item's
                // key object.
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The password flag is read once here, before the dialog shows, and captured by the
        // listener. A change made while the dialog is open is not seen.
        final Boolean isSetLocalPassword = GlobalApplication.getInstance().getLocalPasswordManager().getIsSetPassword();
        new StatementDialog(this).show();
        StatementDialog.setGlobalDismissListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // With a local password the lock screen opens first and is told the app has just
                // launched. Otherwise the intent is replaced by one that goes straight to
                // MainActivity. This activity is not finished here.
                if (isSetLocalPassword) {
                    intent.setClass(GuidePageActivity.this, ForegroundLockActivity.class);
                    intent.putExtra("IS_APP_JUST_LAUNCH_KEY", true);
                } else {
                    intent = new Intent(GuidePageActivity.this, MainActivity.class);
                }
                startActivity(intent);
            }
        });
    }
}
