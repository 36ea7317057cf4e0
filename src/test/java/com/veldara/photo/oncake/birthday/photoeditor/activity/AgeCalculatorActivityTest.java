/*
 * Drives the age calculator screen through Robolectric: each check fills the six day, month and
 * year fields, clicks calculate and reads the result views back as text. The helpers all work on
 * the one activity held by the test instance, and JUnit builds a new instance for each test, so
 * every test starts from freshly filled fields. The tests cover typed dates, a date chosen in the
 * picker, the error texts for a future birth date and for an empty field, the clear button, and
 * birthdays that fall on the same day of a later month.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.veldara.photo.oncake.birthday.photoeditor.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AgeCalculatorActivityTest {
    /**
     * Setup runs create, start and resume, so the current-date fields are already filled when a
     * test begins.
     */
    private final AgeCalculatorActivity a = Robolectric.buildActivity(AgeCalculatorActivity.class).setup().get();

    /**
     * A missing id fails with a NullPointerException and a view that is not a TextView with a
     * ClassCastException, rather than giving an empty string.
     */
    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void type(int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Both dates must be day/month/year: "20/06/2000" splits into 20, 06 and 2000. Both strings
     * are split before anything is typed, so a date with too few slashes throws before any field
     * changes.
     */
    private void calculate(String birth, String today) {
        String[] b = birth.split("/"), t = today.split("/");
        type(R.id.etbdate, b[0]); type(R.id.etbmonth, b[1]); type(R.id.etbyear, b[2]);
        type(R.id.curdate, t[0]); type(R.id.etcurmonth, t[1]); type(R.id.etcuryear, t[2]);
        a.findViewById(R.id.calculate).performClick();
    }

    /**
     * The zero-padding the screen shows, as in "23y 09m 05d", is part of every comparison.
     */
    private String age() {
        return text(R.id.textyearvalue) + "y " + text(R.id.textmonthvalue) + "m " + text(R.id.textdayvalue) + "d";
    }

    @Test
    public void calculatesTypedAndPickedDatesChecksAndClears() {
        Calendar now = Calendar.getInstance();
        // The current-date fields start from the device clock, with the month padded to two digits
        // (March gives "03").
        assertEquals("" + now.get(Calendar.YEAR), text(R.id.etcuryear));
        assertEquals(String.format("%02d", now.get(Calendar.MONTH) + 1), text(R.id.etcurmonth));

        // From 20 June 2000 to 25 March 2024 is 23 years, 9 months and 5 days. The next birthday
        // is 2 months and 26 days away: 25 March to 25 May, then 6 days to the end of May and 20
        // more.
        calculate("20/06/2000", "25/03/2024");
        assertEquals(View.VISIBLE, a.findViewById(R.id.textview4bordr).getVisibility());
        assertEquals("23y 09m 05d", age());
        assertEquals("02 months 26 days", text(R.id.txtnbdaymonth) + " months " + text(R.id.txtnbdayday) + " days");
        // The next five birthdays are 20 June of 2024 to 2028, written without padding. The leap
        // day in 2028 moves that birthday two weekdays, from Sunday to Tuesday.
        int[] nd = {R.id.nd1, R.id.nd2, R.id.nd3, R.id.nd4, R.id.nd5}, nv = {R.id.nv1, R.id.nv2, R.id.nv3, R.id.nv4, R.id.nv5};
        String[] days = {"Thursday", "Friday", "Saturday", "Sunday", "Tuesday"};
        for (int i = 0; i < 5; i++) {
            assertEquals("20-6-" + (2024 + i), text(nd[i]));
            assertEquals(days[i], text(nv[i]));
        }

        // The picker must allow today's date. Month 0 is January in DatePicker terms, so it fills
        // the fields as 05, 01 and 2010.
        a.findViewById(R.id.imgsetbdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.getDatePicker().getMaxDate() >= now.getTimeInMillis());
        picker.updateDate(2010, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("05/01/2010", text(R.id.etbdate) + "/" + text(R.id.etbmonth) + "/" + text(R.id.etbyear));
        type(R.id.curdate, "10"); type(R.id.etcurmonth, "02"); type(R.id.etcuryear, "2024");
        a.findViewById(R.id.calculate).performClick();
        // From 5 January 2010 to 10 February 2024 is 14 years, 1 month and 5 days.
        assertEquals("14y 01m 05d", age());

        // A birth date after today shows the red error and resets the age to zeros rather than
        // showing a negative span.
        calculate("01/01/2099", "10/02/2024");
        assertEquals("Check dates", text(R.id.texterror));
        assertEquals(a.getResources().getColor(R.color.red), ((TextView) a.findViewById(R.id.texterror)).getCurrentTextColor());
        assertEquals("00y 00m 00d", age());
        calculate("20/03/2000", "25/06/2024");
        assertEquals("24y 03m 05d", age());
        type(R.id.curdate, "");  // no stale day: an input error, not the last age
        a.findViewById(R.id.calculate).performClick();
        assertEquals("Enter valid input", text(R.id.texterror));
        assertEquals("00y 00m 00d", age());

        // Clear empties the birth fields and the error text, but the current year is refilled
        // rather than left blank.
        a.findViewById(R.id.btnclear).performClick();
        assertEquals("", text(R.id.etbdate) + text(R.id.etbmonth) + text(R.id.etbyear) + text(R.id.texterror));
        assertEquals("" + now.get(Calendar.YEAR), text(R.id.etcuryear));
    }

    @Test
    public void birthdayOnTheSameDayOfAnotherMonthHasNoDaysLeftOver() {
        // When the day of the month matches, no days are left over: 20 June 2000 to 20 March 2024
        // is 23 years 9 months, and the birthday is exactly 3 months away.
        calculate("20/06/2000", "20/03/2024");
        assertEquals("23y 09m 00d", age());
        assertEquals("03m 00d", text(R.id.txtnbdaymonth) + "m " + text(R.id.txtnbdayday) + "d");
        // The first calculation leaves results on screen, so the second must replace them. From 16
        // May 1990 to 16 December 2026 is 36 years 7 months, and the next 16 May is 5 months away.
        calculate("10/05/1990", "16/12/2026");
        calculate("16/05/1990", "16/12/2026");
        assertEquals("36y 07m 00d", age());
        assertEquals("05m 00d", text(R.id.txtnbdaymonth) + "m " + text(R.id.txtnbdayday) + "d");
    }
}
