/*
 * Opens a date picker on each click and writes the picked day, formatted by DateUtils2.formatIso,
 * into the field's LiveData.
 */
package app.transactions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.datepicker.MaterialDatePicker;

import dates.DateUtils2;

import java.util.Date;

/**
 * A date field of the filter sheet: a click opens the date picker, and the chosen day is written
 * (ISO 8601) into the field's date, when the sheet has one.
 */
public final class DateFieldClickListener implements View.OnClickListener {
    public final MutableLiveData<String> date;

    public DateFieldClickListener(MutableLiveData<String> date) {
        this.date = date;
    }

    @Override
    public void onClick(View view) {
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().build();
        picker.addOnPositiveButtonClickListener(selection -> {
            if (date != null) {
                // selection is the picked day in epoch milliseconds, which Date takes as it is.
                date.setValue(DateUtils2.formatIso(new Date(selection)));
            }
        });
        // The view must sit in a FragmentActivity, or the cast throws ClassCastException, and each
        // click shows a new picker.
        picker.show(((FragmentActivity) view.getContext()).getSupportFragmentManager(), "");
    }
}
