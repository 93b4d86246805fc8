/*
 * Shows a full-width tips sheet pinned to the bottom of the screen, and a flag given at
 * construction picks which description text it shows once onCreate builds the content. Tapping
 * outside the sheet or tapping its cancel icon dismisses it.
 */
package com.android.bc.remoteConfig.schedule.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.bc.R;

public class AnimalTipsDialog extends Dialog
{
    /**
     * When true, onCreate hides the second description and swaps in the animal-function text for
     * the first; when false, the layout's own texts stay as inflated.
     */
    private final boolean isSupportAnimal;

    public AnimalTipsDialog(@NonNull Context context, boolean isSupportAnimal)
    {
        super(context);
        this.isSupportAnimal = isSupportAnimal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no window there is nowhere to size or place the content, so the dialog is left
        // empty.
        if (getWindow() == null)
        {
            return;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.animal_tips_dialog_layout, null);
        setContentView(view);
        // A fully transparent background, so only the inflated layout's own shape is drawn and not
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        ImageView cancelButton = (ImageView) view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(thisView -> {
            dismiss();
        });

        TextView description1 = (TextView) view.findViewById(R.id.text_description1);
        TextView description2 = (TextView) view.findViewById(R.id.text_description2);
        if (isSupportAnimal)
        {
            description2.setVisibility(View.GONE);
            description1.setText(R.string.ai_animal_funcation_description);
        }
    }

}
