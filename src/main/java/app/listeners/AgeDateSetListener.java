package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.veldara.photo.oncake.birthday.photoeditor.activity.AgeCalculatorActivity;

/**
 * Fills the three birth date fields of AgeCalculatorActivity from the picked date.
 */
public final class AgeDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AgeCalculatorActivity activity;

    public AgeDateSetListener(AgeCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        AgeCalculatorActivity ageCalculatorActivity = this.activity;
        // DatePicker months are zero-based, so January arrives as 0 and is shown as 1.
        int displayMonth = month + 1;
        ageCalculatorActivity.etbdate.setText(dayOfMonth + "");
        ageCalculatorActivity.etbmonth.setText(displayMonth + "");
        ageCalculatorActivity.etbyear.setText(year + "");
        // Values below 10 are zero-padded, e.g. month 3 becomes "03", replacing the plain text set
        // above.
        ageCalculatorActivity.etbmonth.setText(displayMonth < 10 ? String.format("%02d", Integer.valueOf(displayMonth)) : "" + displayMonth);
        ageCalculatorActivity.etbdate.setText(dayOfMonth < 10 ? String.format("%02d", Integer.valueOf(dayOfMonth)) : "" + dayOfMonth);
    }
}
