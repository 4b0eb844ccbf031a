/*
 * A simple text-input dialog. The layout supplies a title, one text field and two buttons, and the
 * setters return the dialog so calls can be chained. Each button passes the dialog and the field's
 * current text to its own listener. The dialog never dismisses itself, so the listener decides
 * whether it closes.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;

public class InputDialog extends Dialog {
    private TextView titleText;
    private EditText inputEdit;
    private TextView confirmButton;
    private TextView altButton;

    public InputDialog(Context context) {
        super(context);
        // Tapping outside does not close the dialog, so a button listener has to call dismiss to
        // end it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_input_msg);
        initViews();
    }

    private void initViews() {
        titleText = findViewById(R.id.tv_title);
        confirmButton = findViewById(R.id.confirm_button);
        altButton = findViewById(R.id.alt_button);
        inputEdit = findViewById(R.id.et_input);
    }

    public InputDialog setOnConfirmListener(InputListener listener) {
        // A View holds one click listener, so calling this again replaces the earlier listener.
        confirmButton.setOnClickListener(view -> onConfirmClick(listener, view));

        return this;
    }

    private void onConfirmClick(InputListener listener, View view) {
        listener.onInput(this, inputEdit.getText().toString());
    }

    public InputDialog setOnAltListener(InputListener listener) {
        altButton.setOnClickListener(view -> onAltClick(listener, view));

        return this;
    }

    /**
     * Reads the text at click time, exactly as the confirm button does, so both listeners receive
     * the same input.
     */
    private void onAltClick(InputListener listener, View view) {
        listener.onInput(this, inputEdit.getText().toString());
    }

    public InputDialog setTitleText(String titleText) {
        this.titleText.setText(titleText);
        return this;
    }

    public InputDialog setInputText(String inputText) {
        this.inputEdit.setText(inputText);
        return this;
    }

    public InputDialog setInputHint(String inputHint) {
        this.inputEdit.setHint(inputHint);
        return this;
    }

    public interface InputListener {
        void onInput(InputDialog dialog, String input);
    }
}
