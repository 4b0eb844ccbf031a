/*
 * Shows a date label that opens date pickers and displays the chosen range. Tapping the label
 * opens a DatePopup seeded with selectedDates. Choosing months replaces the list and reformats the
 * label; clearing swaps in a DateFilterPopup whose result updates the same list. selectedDates is
 * the state shared by both popups and the label.
 */
package com.project.buxiaosheng.View.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Starts empty, so the first label is whatever formatDateRange returns for an empty list. Each
     * listener replaces the list instead of editing it.
     */
    private List<String> selectedDates = new ArrayList<>();

    private void showDatePopup(View anchor) {
        DatePopup popup = new DatePopup(MainActivity.this, selectedDates);
        popup.showAsDropDown(tvDate);
        popup.setOnDateListener(new DatePopup.DateListener() {
            @Override
            public void onDatesSelected(List<String> months) {
                selectedDates = months;
                tvDate.setText(DateUtils.getInstance().formatDateRange(selectedDates));
            }

            @Override
            public void onCleared() {
                runOnUiThread(() -> {
                    showMultiDatePicker(popup);
                });
            }
        });
    }

    private void showMultiDatePicker(DatePopup datePopup) {
        // The first popup is dismissed before the filter popup is anchored to the same label, so
        // only one shows at a time.
        datePopup.dismiss();
        DateFilterPopup filterPopup = new DateFilterPopup(MainActivity.this, selectedDates);
        filterPopup.showAsDropDown(tvDate);
        filterPopup.setOnResultListener(dates -> {
            selectedDates = dates;
            tvDate.setText(DateUtils.getInstance().formatDateRange(selectedDates));
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // bind must run before tvDate is used, because the field is null until then.
        ButterKnife.bind(this);
        tvDate.setText(DateUtils.getInstance().formatDateRange(selectedDates));
        tvDate.setOnClickListener(view -> showDatePopup(view));
    }
}
