/*
 * Computes a person's age in years, months and days from a birth date and a current date, each
 * typed as separate day, month and year fields. It also shows the time until the next birthday and
 * the weekday of each of the next five birthdays. onCreate binds the views, attaches listeners and
 * focus-advancing text watchers, then fills the current date with today. showdata parses and
 * validates all six fields and may rewrite the current day, month and year by borrowing 31 days or
 * 12 months before calling CalculateAge. CalculateAge then calls upcomingBirthday and
 * nextFiveYearBirthDayDay, and all three read those shared, possibly rewritten int fields.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.AgeCalcBackListener;
import app.listeners.ClearClickListener;
import app.listeners.ShowDatePickerListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class
AgeCalculatorActivity extends Activity {

    public TextView textdayvalue,txtnbdayday;
    public EditText  etbdate, etbmonth,etbyear;
    public TextView  texterror, textyearvalue, textmonthvalue,etcurdate,etcurmonth,etcuryear,txtnbdaymonth;
    public String strcurdate,strcurmonth,strcuryear;
    /**
     * Set in CalculateAge: total_Months and totalyears come from exact differences, while
     * totalDays and totalWeek come from an estimate of 4.35 weeks per month.
     */
    public int total_Months,totalDays,totalWeek,totalyears;
    /**
     * Result panel that showdata makes visible as soon as all six fields parse, even if the dates
     * then fail validation.
     */
    public LinearLayout textview4border;
    /**
     * Parsed inputs, where zero means unset, which clear restores. showdata may rewrite the
     * current* values by borrowing before CalculateAge runs, so every later reader sees the
     * adjusted date rather than what was typed.
     */
    public int currentday=0, currentmonth=0,currentyear=0,userDay=0 ,userMonth=0,userYear=0;
    public ImageView imgsetbdate;

    public DatePickerDialog datePickerDialog;

    @Override
    public void onBackPressed() {
        // Finishes the screen directly instead of calling the default back handling.
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agecalculator);
        // Drops the window background so only the layout's own content is drawn.
        getWindow().setBackgroundDrawable(null);

        // FindByIds must run first, because ClickListner uses imgsetbdate and the watchers need
        // the fields already bound.
        FindByIds();
        ClickListner();
        InitAction();
        // Runs after InitAction, so filling the two-digit current day and month fires the watchers
        // and moves focus; SetTodaysDate's final requestFocus puts focus back on the birth day
        // field.
        SetTodaysDate();
    }

    private void ClickListner() {
        // Each listener object is handed this activity; imgsetbdate, used below, must already be
        // bound by FindByIds.
        findViewById(R.id.btnback).setOnClickListener(new AgeCalcBackListener(this));
        findViewById(R.id.btnclear).setOnClickListener(new ClearClickListener(this));
        imgsetbdate.setOnClickListener(new ShowDatePickerListener(this));
    }

    private void FindByIds() {
        textview4border =  findViewById(R.id.textview4bordr);

        etcurdate = findViewById(R.id.curdate);
        etcurmonth = findViewById(R.id.etcurmonth);
        etcuryear = findViewById(R.id.etcuryear);

        etbdate = findViewById(R.id.etbdate);
        etbmonth = findViewById(R.id.etbmonth);
        etbyear = findViewById(R.id.etbyear);

        imgsetbdate = findViewById(R.id.imgsetbdate);

        texterror = findViewById(R.id.texterror);

        textyearvalue = findViewById(R.id.textyearvalue);
        textmonthvalue = findViewById(R.id.textmonthvalue);
        textdayvalue = findViewById(R.id.textdayvalue);

        txtnbdaymonth = findViewById(R.id.txtnbdaymonth);
        txtnbdayday = findViewById(R.id.txtnbdayday);
    }

    private void InitAction() {

        // Auto-advance chain: birth day (2 chars), then birth month (2), birth year (4), current
        // day (2), current month (2), and finally current year. Any change that leaves a field's
        // text at exactly that length moves focus, including deleting back down to it.
        etbdate.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if(etbdate.getText().toString().length()==2)
                {
                    etbmonth.requestFocus();
                }
            }
        });

        etbmonth.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if(etbmonth.getText().toString().length()==2)
                {
                    etbyear.requestFocus();
                }
            }
        });


        etbyear.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if(etbyear.getText().toString().length()==4)
                {
                    etcurdate.requestFocus();
                }
            }
        });

        etcurdate.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if(etcurdate.getText().toString().length()==2)
                {
                    etcurmonth.requestFocus();
                }
            }
        });

        // The current year field gets no watcher, so the chain ends there.
        etcurmonth.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if(etcurmonth.getText().toString().length()==2)
                {
                    etcuryear.requestFocus();
                }
            }
        });
    }



    /**
     * Rejects days outside 1..31, months outside 1..12, and a current year before the birth year;
     * the day is checked only against 31, whatever the month. A case is then chosen by comparing
     * the current day and month with the birth ones.
     */
    @SuppressLint("SetTextI18n")
    public void showdata(View view) {
        // A field that does not parse shows an input error instead of a result.
        try {
            // Empty or non-numeric text throws NumberFormatException, caught as Exception below;
            // fields parsed before the failing one keep their new values.
            userDay = Integer.parseInt(etbdate.getText().toString());
            userMonth = Integer.parseInt(etbmonth.getText().toString());
            userYear = Integer.parseInt(etbyear.getText().toString());
            currentday =Integer.parseInt(etcurdate.getText().toString());
            currentmonth =Integer.parseInt(etcurmonth.getText().toString());
            currentyear =Integer.parseInt(etcuryear.getText().toString());

        } catch (Exception e) {
            texterror.setTextColor(getResources().getColor(R.color.red));
            texterror.setText("Enter valid input");
            ClearException();
            return;
        }

        textview4border.setVisibility(View.VISIBLE);
        // Same-year dates where the current date precedes the birth date land in the empty
        // branches and end at the "Check dates" message.
        if (userDay > 0 && userMonth > 0 && userYear > 0 && currentday > 0 && currentmonth > 0 && currentyear > 0 && userDay <= 31 && userMonth <= 12 && currentday <= 31 && currentmonth <= 12 && (currentyear >= userYear)) {
                    // empty branches fall through to the error message below
                    if (currentday > userDay && currentmonth == userMonth && currentyear > userYear) {
                        // Same month, later day, later year needs no borrowing. E.g. birth
                        // 10/3/2000 and current 20/3/2024 give 24 years, 0 months, 10 days.
                        CalculateAge();
                        return;

                    } else if (currentday == userDay && currentmonth == userMonth && currentyear == userYear) {

                    } else if (currentday > userDay && currentmonth == userMonth) {
                        // The earlier branch took later years, so only the same year reaches here.
                        // E.g. born 5/3 and today 9/3 of that year gives 0 years, 0 months, 4
                        // days.
                        CalculateAge();
                        return;

                    } else if (currentday < userDay && currentmonth == userMonth && currentyear == userYear) {


                    } else if (currentday == userDay && currentmonth < userMonth && currentyear == userYear) {


                    } else if (currentday == userDay && currentmonth > userMonth && currentyear == userYear) {
                        CalculateAge();
                        return;

                    } else if (currentday == userDay && currentmonth == userMonth) {
                        // Exact anniversary in a later year (same-year equality was caught above)
                        // gives whole years, 0 months, 0 days.
                        CalculateAge();
                        return;

                    } else if (currentday < userDay && currentmonth < userMonth && currentyear == userYear) {


                    } else if (currentday > userDay && currentmonth < userMonth && currentyear == userYear) {


                    } else {
                        // Same year, earlier day but later month: borrow 31 days from the month.
                        if (currentday < userDay && currentmonth > userMonth && currentyear == userYear) {
                            currentday = currentday + 31;
                            currentmonth = currentmonth - 1;

                        } else if (currentday > userDay && currentmonth > userMonth && currentyear == userYear) {

                        } else if (currentday < userDay && currentmonth <= userMonth) {
                            // Earlier day and a month not later, in a later year: borrow 12 months
                            // from the year and 31 days from one of them. E.g. birth 15/8/1990 and
                            // current 10/3/2024 become 41/14/2023, giving 33 years, 6 months, 26
                            // days.
                            currentday = currentday + 31;
                            currentmonth = currentmonth + 12 - 1;
                            currentyear = currentyear - 1;

                        } else if (currentday >= userDay && currentmonth <= userMonth) {
                            // Day reached but month earlier, in a later year: borrow 12 months
                            // only. E.g. birth 5/9/2000 and current 10/3/2024 become 10/15/2023,
                            // giving 23 years, 6 months, 5 days.
                            currentmonth = currentmonth + 12;
                            currentyear = currentyear - 1;

                        } else if (currentday < userDay) {
                            // Earlier day, later month, later year: borrow 31 days only. E.g.
                            // birth 20/5/2000 and current 10/7/2024 become 41/6/2024, giving 24
                            // years, 1 month, 21 days.
                            currentday = currentday + 31;
                            currentmonth = currentmonth - 1;

                        }
                        // A later day and later month, or the same day and a later month in a
                        // later year, reach here unadjusted.
                        CalculateAge();
                        return;
                    }

        }
        // Reached by failed bounds checks and by every empty branch above.
        texterror.setTextColor(getResources().getColor(R.color.red));
        texterror.setText("Check dates");
        ClearException();

    }

    @SuppressLint("DefaultLocale")
    public void CalculateAge() {
        texterror.setText("");
        int ageMonth = currentmonth - userMonth;
        int ageDay = currentday - userDay;
        int ageYear = currentyear - userYear;

        // Counts whole months, e.g. 33 years and 6 months give 402.
        total_Months = (12 * (currentyear - userYear) + (currentmonth - userMonth));
        totalyears = currentyear - userYear;

        // weeks approximated as 4.35 per month
        int temp = (int) (total_Months * 4.35);
        // For 402 months, 402 * 4.35 = 1748.7, which the cast truncates to 1748 weeks; totalDays
        // is then 1748 * 7 + 26 = 12262.
        totalDays = (temp * 7)+ageDay;
        // With no whole-month remainder, weeks come from totalDays instead. E.g. 288 months and 10
        // days: temp is 1252, totalDays is 8774, and totalWeek is 8774 / 7 = 1253.
        if (ageMonth == 0) {
            totalWeek = totalDays / 7;
        } else {
            totalWeek = temp;
        }

        // Both helpers read currentmonth, currentday and currentyear after any borrowing, not the
        // typed values.
        upcomingBirthday();
        nextFiveYearBirthDayDay();

        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of a view on this screen.
        imm.hideSoftInputFromWindow(texterror.getWindowToken(), 0);

        // Values under 10 get a leading zero, e.g. 6 shows as "06".
        if (ageYear < 10) {
            textyearvalue.setText(String.format("%02d", ageYear));
        } else {
            textyearvalue.setText("" + ageYear);
        }
        if (ageMonth < 10) {
            textmonthvalue.setText(String.format("%02d", ageMonth));
        } else {
            textmonthvalue.setText("" + ageMonth);
        }
        if (ageDay < 10) {
            textdayvalue.setText(String.format("%02d", ageDay));
        } else {
            textdayvalue.setText("" + ageDay);
        }

    }

    @SuppressLint("SetTextI18n")
    public void ClearException() {
        textyearvalue.setText("00");
        textmonthvalue.setText("00");
        textdayvalue.setText("00");

        txtnbdaymonth.setText("00");
        txtnbdayday.setText("00");
    }

    @SuppressLint("DefaultLocale")
    public void upcomingBirthday() {

        if (currentmonth == userMonth && currentday > userDay){
            final int ageUpMonth = (12 - 1) + (userMonth - currentmonth);
            final int ageUpDay = (30 - currentday) + userDay;


            if (ageUpDay < 10) {
                txtnbdayday.setText(String.format("%02d", ageUpDay));
            } else {
                txtnbdayday.setText(ageUpDay + "");
            }
            txtnbdaymonth.setText(ageUpMonth + "");
        }

        if (currentmonth == userMonth && currentday < userDay) {
            // Birthday still ahead this month: 0 months plus the day gap.
            final int ageUpDay = userDay - currentday;

            if (ageUpDay < 10) {
                txtnbdayday.setText(String.format("%02d", ageUpDay));
            } else {
                txtnbdayday.setText(ageUpDay + "");
            }
            txtnbdaymonth.setText(String.format("%02d", 0));

        } else if (currentmonth == userMonth && currentday == userDay) {
            // A birthday today is shown as 12 months and 00 days.
            txtnbdayday.setText(String.format("%02d", 0));
            txtnbdaymonth.setText("12");

        } else if (currentmonth < userMonth && currentday <= userDay) {

            // Birthday in a later month with its day not yet passed: plain differences.
            final int ageUpMonth = userMonth - currentmonth;
            final int ageUpDay = userDay - currentday;


            if (ageUpDay < 10) {
                txtnbdayday.setText(String.format("%02d", ageUpDay));
            } else {
                txtnbdayday.setText(ageUpDay + "");
            }
            if (ageUpMonth < 10) {
                txtnbdaymonth.setText(String.format("%02d", ageUpMonth));
            } else {
                txtnbdaymonth.setText(ageUpMonth + "");
            }

        } else if (currentmonth < userMonth && currentday > userDay) {

            // Later month, but the current day is past the birth day: borrow a 30-day month.
            final int ageUpDay = (30 + userDay) - currentday;
            final int ageUpMonth = (userMonth - currentmonth) - 1;


            if (ageUpDay < 10) {
                txtnbdayday.setText(String.format("%02d", ageUpDay));
            } else {
                txtnbdayday.setText(ageUpDay + "");
            }
            if (ageUpMonth < 10) {
                txtnbdaymonth.setText(String.format("%02d", ageUpMonth));
            } else {
                txtnbdaymonth.setText(ageUpMonth + "");
            }

        } else if (currentmonth > userMonth && currentday > userDay) {

            // Wraps over the year with a 31-day borrow. E.g. after showdata turns the current date
            // into 41/14 against birth 15/8, this gives 31 + 15 - 41 = 5 days and 11 + 8 - 14 = 5
            // months.
            final int ageUpDay = (31 + userDay) - currentday;
            final int ageUpMonth = (12 - 1) + (userMonth - currentmonth);

            if (ageUpDay < 10) {
                txtnbdayday.setText(String.format("%02d", ageUpDay));
            } else {
                txtnbdayday.setText(ageUpDay + "");
            }
            if (ageUpMonth < 10) {
                txtnbdaymonth.setText(String.format("%02d", ageUpMonth));
            } else {
                txtnbdaymonth.setText(ageUpMonth + "");
            }

        } else if (currentmonth > userMonth) {

            if (currentday <= userDay) {

                final int ageUpDay = userDay - currentday;
                // E.g. birth 15/8 and current 15/11 give 0 days and 12 + 8 - 11 = 9 months.
                final int ageUpMonth = (12 - 0) + (userMonth - currentmonth);

                if (ageUpDay < 10) {
                    txtnbdayday.setText(String.format("%02d", ageUpDay));
                } else {
                    txtnbdayday.setText(ageUpDay + "");
                }
                if (ageUpMonth < 10) {
                    txtnbdaymonth.setText(String.format("%02d", ageUpMonth));
                } else {
                    txtnbdaymonth.setText(ageUpMonth + "");
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    public void clear() {
        etbdate.setText("");
        etbmonth.setText("");
        etbyear.setText("");

        // Also returns focus to the birth day field after the refilled text has moved it.
        SetTodaysDate();
        txtnbdaymonth.setText("00");
        txtnbdayday.setText("00");
        textyearvalue.setText("00");
        textmonthvalue.setText("00");
        textdayvalue.setText("00");
        texterror.setText("");

        userDay = 0;
        userMonth = 0;
        userYear = 0;
        currentday = 0;
        currentmonth = 0;
        currentyear = 0;

    }

    @SuppressLint("DefaultLocale")
    public void SetTodaysDate() {
        final Calendar c = Calendar.getInstance();
        final int  year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 below.
        int m = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);


        m = m + 1;

        // The str* fields keep the unpadded values.
        strcurdate= String.valueOf(day);
        strcuryear= String.valueOf(year);
        strcurmonth= String.valueOf(m);

        etcuryear.setText(String.valueOf(strcuryear));
        if (m < 10) {
            etcurmonth.setText(String.format("%02d", m));

        }else {
            etcurmonth.setText(String.valueOf(strcurmonth));

        }
        if (day < 10) {
            etcurdate.setText(String.format("%02d", day));

        }else {
            etcurdate.setText(String.valueOf(strcurdate));

        }

        // Filling the fields fires the focus-advance watchers, so focus is reset here at the end.
        etbdate.requestFocus();
    }

    @SuppressLint("WrongConstant")
    public void nextFiveYearBirthDayDay() {

        Calendar cd = Calendar.getInstance();

        int firstYear = currentyear +1;
        int monthIndex = userMonth-1;
        int day = userDay;

        // Runs exactly five times; each pass matches exactly one of the ifs below, which fill
        // nd1..nd5 and nv1..nv5 in order.
        for (int i = firstYear; i <= (currentyear + 5); i++) {


            if (i == firstYear+0) {
                // Calendar is lenient by default, so a day past the month's end rolls into the
                // next month for the weekday lookup while the label keeps the entered day.
                cd.set(i,monthIndex,day);
                DateFormatSymbols dfs = new DateFormatSymbols();
                String[] weekdays = dfs.getWeekdays();
                // getWeekdays is indexed by the Calendar.DAY_OF_WEEK values 1 (Sunday) to 7, so
                // the raw field value indexes it directly.
                String dayofweek = weekdays[cd.get(Calendar.DAY_OF_WEEK)];
                TextView d1 = findViewById(R.id.nd1);
                // The label has no zero padding, e.g. 15-8-2024.
                d1.setText(day+"-"+userMonth+"-"+(firstYear+0));
                TextView w1 = findViewById(R.id.nv1);
                w1.setText(dayofweek);
            }
            if (i == firstYear+1) {
                cd.set(i,monthIndex,day);
                DateFormatSymbols dfs = new DateFormatSymbols();
                String[] weekdays = dfs.getWeekdays();
                String dayofweek = weekdays[cd.get(Calendar.DAY_OF_WEEK)];
                TextView d2 = findViewById(R.id.nd2);
                d2.setText(day+"-"+userMonth+"-"+(firstYear+1));
                TextView w2 = findViewById(R.id.nv2);
                w2.setText(dayofweek);
            }
            if (i == firstYear+2) {
                cd.set(i,monthIndex,day);
                DateFormatSymbols dfs = new DateFormatSymbols();
                String[] weekdays = dfs.getWeekdays();
                String dayofweek = weekdays[cd.get(Calendar.DAY_OF_WEEK)];
                TextView d3 = findViewById(R.id.nd3);
                d3.setText(day+"-"+userMonth+"-"+(firstYear+2));
                TextView w3 = findViewById(R.id.nv3);
                w3.setText(dayofweek);
            }
            if (i == firstYear+3) {
                cd.set(i,monthIndex,day);
                DateFormatSymbols dfs = new DateFormatSymbols();
                String[] weekdays = dfs.getWeekdays();
                String dayofweek = weekdays[cd.get(Calendar.DAY_OF_WEEK)];
                TextView d4 = findViewById(R.id.nd4);
                d4.setText(day+"-"+userMonth+"-"+(firstYear+3));
                TextView w4 = findViewById(R.id.nv4);
                w4.setText(dayofweek);
            }
            if (i == firstYear+4) {
                cd.set(i,monthIndex,day);
                DateFormatSymbols dfs = new DateFormatSymbols();
                String[] weekdays = dfs.getWeekdays();
                String dayofweek = weekdays[cd.get(Calendar.DAY_OF_WEEK)];
                TextView d5 = findViewById(R.id.nd5);
                d5.setText(day+"-"+userMonth+"-"+(firstYear+4));
                TextView w5 = findViewById(R.id.nv5);
                w5.setText(dayofweek);
            }

        }
    }
}
