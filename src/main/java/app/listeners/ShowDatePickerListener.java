/*
 * Shows a date picker for the birth date, opened on today's date. The chosen date goes to
 * AgeDateSetListener, which fills in the day, month and year fields.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.AgeCalculatorActivity;

import java.util.Calendar;

public final class ShowDatePickerListener implements View.OnClickListener {
    public final AgeCalculatorActivity activity;

    public ShowDatePickerListener(AgeCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Calendar instance = Calendar.getInstance();
        // MONTH is zero-based, as the dialog expects.
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        // The dialog is stored on the activity's datePickerDialog field before it is configured
        // and shown.
        activity.datePickerDialog = new DatePickerDialog(activity, new AgeDateSetListener(activity), year, month, day);
        // Dates after now cannot be picked; adding 1000 ms puts the limit just past the current
        // instant, so today stays in range.
        activity.datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000L);
        activity.datePickerDialog.show();
    }
}
