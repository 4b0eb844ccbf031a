/*
 * Subclasses override only the callbacks they need; afterTextChanged trims extra decimals when a
 * digit limit was given.
 */
package com.project.buxiaosheng.callback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty defaults. Built with a number, it keeps at most that many digits after
 * the decimal point.
 */
public class SimpleTextWatcher implements TextWatcher {
    private final int decimalDigits;

    public SimpleTextWatcher() {
        // -1 turns trimming off.
        this(-1);
    }

    public SimpleTextWatcher(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (decimalDigits < 0) {
            return;
        }
        int dot = s.toString().indexOf('.');
        // With a limit of 2, "12.345" has its dot at index 2 and 3 digits after it, so everything
        // from index 5 is deleted, leaving "12.34". The delete fires this watcher again, and that
        // pass finds nothing to trim.
        if (dot >= 0 && s.length() - dot - 1 > decimalDigits) {
            s.delete(dot + decimalDigits + 1, s.length());
        }
    }
}
