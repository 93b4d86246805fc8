/*
 * A dialog anchored to the bottom of the screen that shows a month calendar and passes the user's
 * confirm or cancel tap to a delegate. The host sets the listeners, a delegate and optionally a
 * date before showing it. onViewCreated passes those listeners to the calendar view and selects
 * the stored date at once. After a delay it selects the date the delegate asks for. Listener
 * setters only take effect if called before the view is created, because the calendar receives
 * them only in onViewCreated, and getSelectedDate returns null until then.
 */
package com.android.bc.remoteConfig;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;
import com.bc.library.view.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.bc.library.view.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.bc.library.view.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.Calendar;

public class GeneralCalendarFragment extends DialogFragment
{
    /**
     * Callbacks to the host. generalCalendarShouldSelectedDate is asked once each time the view is
     * created, and a null answer leaves the selection as it is.
     */
    public interface GeneralCalendarDelegate
    {
        void generalCalendarCancelClick(GeneralCalendarFragment fragment);

        void generalCalendarConfirmClick(GeneralCalendarFragment fragment);

        Calendar generalCalendarShouldSelectedDate();
    }

    private static final String TAG = "GeneralCalendarFragment";

    private RelativeLayout mCalendarTitleBar;

    private MaterialCalendarView mMaterialCalendarView;

    private Handler mUiHandler;

    private Button mConfirmButton;

    private Button mCancelButton;

    private Context mContext;

    /**
     * This blue default is replaced in onCreateView before onViewCreated reads it as the highlight
     * text color.
     */
    private int mSelectionColor = Color.BLUE;

    private GeneralCalendarDelegate mGeneralCalendarDelegate;

    private OnDateSelectedListener mOnDateSelectedListener;

    private OnMonthChangedListener mOnMonthChangedListener;

    /**
     * Kept so that a date set before the view exists can be selected when the view is created.
     */
    private Calendar mSelectedCalendar;

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // This must be read here, ahead of onViewCreated, so the highlight text uses the resource
        // color and not the blue default.
        mSelectionColor = getResources().getColor(R.color.preview_text_bg_color);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.calendar_animate_dialog);

        return inflater.inflate(R.layout.dialog_basic, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomCalendarDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside the calendar closes the dialog without calling either delegate callback.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (getDialog() != null)
        {
            // This runs on every start, so the window is pinned to the bottom edge at full screen
            // width even after it is restored.
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mCalendarTitleBar = (RelativeLayout)view.findViewById(R.id.calendar_title_bar);

        mMaterialCalendarView = (MaterialCalendarView)view.findViewById(R.id.calendarView);
        mMaterialCalendarView.setSelectionColor(getResources().getColor(R.color.calendar_selected_color_green));
        mMaterialCalendarView.setHighLightTextColor(mSelectionColor);

        mMaterialCalendarView.setShowOtherDates(7);
        mMaterialCalendarView.setOnDateChangedListener(mOnDateSelectedListener);
        mMaterialCalendarView.setOnMonthChangedListener(mOnMonthChangedListener);

        // Seven columns share the screen width, so a screen 1080 px wide gives 154 px tiles, with
        // the 2 px remainder dropped by integer division.
        int widthData = GlobalApplication.getInstance().getScreenWidth() / 7;
        mMaterialCalendarView.setTileWidth(widthData);
        // The calendar height dimension is split into eight rows, so 400 px gives 50 px tiles, and
        // the title bar below is set to the same row height.
        int height = (int)getResources().getDimension(R.dimen.playback_calendar_height) / 8;
        mMaterialCalendarView.setTileHeight(height);

        mCalendarTitleBar.getLayoutParams().height = height;

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mUiHandler = new Handler();

        // Selects a date that was given through setSelectedDate before this view existed.
        if (mSelectedCalendar != null)
        {
            mMaterialCalendarView.setSelectedDate(mSelectedCalendar);
        }

        if (mGeneralCalendarDelegate != null)
        {
            final Calendar selectedCalendar = mGeneralCalendarDelegate.generalCalendarShouldSelectedDate();
            if (selectedCalendar != null)
            {
                // Runs 800 ms later, so the delegate's date overrides the stored date that was
                // selected above.
                mUiHandler.postDelayed(() -> mMaterialCalendarView.setSelectedDate(selectedCalendar), 800);
            }
        }

        mConfirmButton = (Button)view.findViewById(R.id.playback_search_time_confirm_button);
        mConfirmButton.setOnClickListener(v -> {
            // Without a delegate a tap only reports an error, and the dialog stays open.
            if (mGeneralCalendarDelegate == null)
            {
                Utility.showErrorTag();
                return;
            }
            mGeneralCalendarDelegate.generalCalendarConfirmClick(GeneralCalendarFragment.this);
        });

        mCancelButton = (Button)view.findViewById(R.id.playback_search_time_cancel_button);
        mCancelButton.setOnClickListener(v -> {
            if (mGeneralCalendarDelegate == null)
            {
                Utility.showErrorTag();
                return;
            }
            mGeneralCalendarDelegate.generalCalendarCancelClick(GeneralCalendarFragment.this);
        });
    }

    public OnMonthChangedListener getOnMonthChangedListener()
    {
        return mOnMonthChangedListener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener onMonthChangedListener)
    {
        this.mOnMonthChangedListener = onMonthChangedListener;
    }

    public OnDateSelectedListener getOnDateSelectedListener()
    {
        return mOnDateSelectedListener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener)
    {
        this.mOnDateSelectedListener = onDateSelectedListener;
    }

    public GeneralCalendarDelegate getGeneralCalendarDelegate()
    {
        return mGeneralCalendarDelegate;
    }

    public void setCalendarDelegate(GeneralCalendarDelegate calendarDelegate)
    {
        this.mGeneralCalendarDelegate = calendarDelegate;
    }

    /**
     * Stores the date for the next view creation and, if the calendar already exists, selects it
     * right away.
     */
    public void setSelectedDate(Calendar selectedCalendar)
    {
        mSelectedCalendar = selectedCalendar;
        if (mMaterialCalendarView != null)
        {
            mMaterialCalendarView.setSelectedDate(selectedCalendar);
        }
    }

    /**
     * Returns null until onViewCreated has built the calendar.
     */
    public CalendarDay getSelectedDate()
    {
        if (mMaterialCalendarView == null)
        {
            return null;
        }
        else
        {
            return mMaterialCalendarView.getSelectedDate();
        }
    }

    public void setContext(Context context)
    {
        this.mContext = context;
    }
}
