/*
 * Shows a playback date-picker dialog and forwards its calendar events to a
 * PlaybackCalendarDelegate. While the dialog is shown, it listens for configuration changes on the
 * hosting ComponentActivity. If the device turns to landscape, it cancels itself through the
 * delegate. The listener is added in onShow and removed in onDismiss, and both use the same field,
 * so each add has a matching removal. Events reach no delegate until setPlaybackCalendarDelegate
 * is called.
 */
package com.android.bc.playback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;

import androidx.activity.ComponentActivity;
import androidx.core.util.Consumer;

import com.android.bc.util.Utility;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;
import com.bc.library.view.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.bc.library.view.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.bc.library.view.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.bralerex.cloud.ui.CloudDateDialogSingleMode;

import java.util.Date;
import java.util.List;

public class PlaybackCalendarFragment extends CloudDateDialogSingleMode implements OnDateSelectedListener, OnMonthChangedListener

{
    private static final String TAG = PlaybackCalendarFragment.class.getSimpleName();
    private PlaybackCalendarDelegate mPlaybackCalendarDelegate;

    public PlaybackCalendarFragment(Activity activity, long mLong)
    {
        super(activity, mLong);
    }

    @Override
    public void onShow(DialogInterface dialog)
    {
        super.onShow(dialog);
        // Only a ComponentActivity offers configuration-change listeners, so under other
        // activities the dialog is not cancelled on rotation.
        if(activity instanceof ComponentActivity)
        {
            if(listener!=null)
            {
                Consumer<Configuration> listener_ = listener;
                ((ComponentActivity)activity).addOnConfigurationChangedListener(listener_);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        if(activity instanceof ComponentActivity)
        {
            if(listener!=null)
            {
                Consumer<Configuration> listener_ = listener;
                ((ComponentActivity)activity).removeOnConfigurationChangedListener(listener_);
            }
        }
    }

    /**
     * Only a change to landscape acts, and only while the dialog is showing. Changes to portrait
     * are ignored.
     */
    public void onConfigurationChanged(Configuration newConfig)
    {
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            if (isShowing()){
                hideSelf();
            }
        }
    }

    /**
     * One method-reference instance is kept in a field so that add and remove receive the same
     * object. A fresh this::onConfigurationChanged at each call would be a different object, and
     * removal would not match.
     */
    Consumer<Configuration> listener = this::onConfigurationChanged;

    /**
     * Closing is left to the delegate's cancelClick. With no delegate set, it calls
     * Utility.showErrorTag and leaves the dialog showing.
     */
    private void hideSelf()
    {
        if (null == mPlaybackCalendarDelegate)
        {
            Utility.showErrorTag();
            return;
        }

        this.mPlaybackCalendarDelegate.cancelClick();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date)
    {
        if (null != mPlaybackCalendarDelegate)
        {
            mPlaybackCalendarDelegate.onMonthChanged(date);
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected)
    {
        if (null != mPlaybackCalendarDelegate)
        {
            mPlaybackCalendarDelegate.onDateSelected(date, selected);
        }
    }

    public void setPlaybackCalendarDelegate(PlaybackCalendarDelegate playbackCalendarDelegate)
    {
        mPlaybackCalendarDelegate = playbackCalendarDelegate;
        // These callbacks use the parameter, not the field. A confirm passes the picked time in
        // milliseconds, which becomes a Date and then a CalendarDay. The cancel callback is empty,
        // so the base dialog's cancel button never reaches the delegate.
        super.setDialogListener(new ClickDateDialogListener()
        {
            @Override
            public void onClickConfirm(long time)
            {
                if (playbackCalendarDelegate != null)
                    playbackCalendarDelegate.confirmClick(new CalendarDay(new Date(time)));
            }

            @Override
            public void cancel()
            {

            }

            @Override
            public void onMonthChanged(Date date)
            {
                if (playbackCalendarDelegate != null)
                    playbackCalendarDelegate.onMonthChanged(new CalendarDay(date));
            }
        });
    }

    /**
     * Passes the list on to the base dialog's setHightLightDate.
     */
    public void setHighlightDates(List<CalendarDay> dates)
    {
        setHightLightDate(dates);
    }

    public interface PlaybackCalendarDelegate
    {
        /**
         * When the date did selected
         * @param calendarDay day
         * @param selected press
         */
        void onDateSelected(CalendarDay calendarDay, boolean selected);

        /**
         * When click confirm button
         * @param day day
         */
        void confirmClick(CalendarDay day);

        /**
         * When click cancel button
         */
        void cancelClick();

        /**
         * When the shown month changed
         * @param calendarDay day in the month
         */
        void onMonthChanged(CalendarDay calendarDay);
    }
}
