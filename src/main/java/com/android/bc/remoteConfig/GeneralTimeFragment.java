package com.android.bc.remoteConfig;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.TimePicker;

/**
 * Hour and minute picker dialog. The picked time goes to the owner through GeneralTimeDelegate
 * when the user confirms; cancelling reports nothing.
 */
public class GeneralTimeFragment extends DialogFragment
{
    public interface GeneralTimeDelegate
    {
        void generalTimeFragmentDidSet(int hour, int minute);
    }

    private static final String TAG = "GeneralTimeFragment";

    private GeneralTimeDelegate mGeneralTimeDelegate;

    private int mHour;

    private int mMinute;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The dialog opens on the hour and minute set before show(), in the device's 12/24 hour
        // format.
        return new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener()
        {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute)
            {
                mHour = hourOfDay;
                mMinute = minute;
                if (mGeneralTimeDelegate == null)
                {
                    Log.e(TAG, "(onTimeSet) --- mGeneralTimeDelegate is null");
                    return;
                }
                mGeneralTimeDelegate.generalTimeFragmentDidSet(hourOfDay, minute);
            }
        }, mHour, mMinute, DateFormat.is24HourFormat(getActivity()));
    }

    public void setDelegate(GeneralTimeDelegate delegate)
    {
        mGeneralTimeDelegate = delegate;
    }

    public void setHour(int hour)
    {
        mHour = hour;
        updatePickerIfShowing();
    }

    public void setMinute(int minute)
    {
        mMinute = minute;
        updatePickerIfShowing();
    }

    /**
     * A dialog found again by tag may already be built, so the new time is pushed into it.
     */
    private void updatePickerIfShowing()
    {
        if (getDialog() instanceof TimePickerDialog)
        {
            ((TimePickerDialog)getDialog()).updateTime(mHour, mMinute);
        }
    }
}
