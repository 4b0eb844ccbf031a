// Stand-in for Android-PickerView (com.bigkoo.pickerview): collects the options of a time picker dialog.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    final Context context;
    final OnTimeSelectListener timeSelectListener;
    boolean[] type = new boolean[]{true, true, true, false, false, false};
    Calendar date;
    Calendar startDate;
    Calendar endDate;
    String textContentTitle = "";
    String textContentCancel = "取消";
    String textContentConfirm = "确定";
    boolean cyclic;
    boolean cancelable = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setCancelText(String textCancel) {
        this.textContentCancel = textCancel;
        return this;
    }

    public TimePickerBuilder setSubmitText(String textSubmit) {
        this.textContentConfirm = textSubmit;
        return this;
    }

    public TimePickerBuilder setTitleText(String textTitle) {
        this.textContentTitle = textTitle;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, timeSelectListener, type, date, startDate, endDate,
                textContentTitle, textContentCancel, textContentConfirm, cancelable);
    }
}
