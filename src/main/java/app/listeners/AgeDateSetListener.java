/*
 * Writes a date chosen in the picker into the age calculator's day, month and year fields.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.veldara.photo.oncake.birthday.photoeditor.activity.AgeCalculatorActivity;

public final class AgeDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AgeCalculatorActivity activity;

    public AgeDateSetListener(AgeCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so January arrives as 0 and is shown as 1.
        int displayMonth = month + 1;
        activity.etbdate.setText(dayOfMonth + "");
        activity.etbmonth.setText(displayMonth + "");
        activity.etbyear.setText(year + "");
        // Day and month are then rewritten padded to two digits: 3 becomes "03" and 12 stays "12".
        // The year is not padded.
        activity.etbmonth.setText(displayMonth < 10 ? String.format("%02d", Integer.valueOf(displayMonth)) : "" + displayMonth);
        activity.etbdate.setText(dayOfMonth < 10 ? String.format("%02d", Integer.valueOf(dayOfMonth)) : "" + dayOfMonth);
    }
}
