/*
 * Wraps an inflated EditText and a clear button inside a RelativeLayout, configured from XML
 * attributes. The constructor inflates the layout into this view, looks up the three children and
 * reads the attributes. It then applies hint, input type, clear-button visibility and background
 * before attaching listeners. One text watcher, chosen by whether a maximum length was given,
 * shows or hides the clear button as the text becomes non-empty or empty and forwards every change
 * to the optional TextChangeListener. Focus changes on the EditText go to the optional
 * FocusChangeListener, and the clear button empties the text through setText, so that change
 * passes through the same watcher.
 */
package com.project.buxiaosheng.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;

public class DeleteEditTextView extends RelativeLayout {

    private EditText editText;
    /**
     * Set through setOnFocusChangeListener; while it is null, focus changes are not forwarded.
     */
    private FocusChangeListener focusChangeListener;

    // 输入框类型
    private int inputType;
    // 清除按钮
    private ImageView clearButton;
    // 输入框背景
    private RelativeLayout container;

    // 是否可用触发清除功能
    private boolean clearButtonEnabled = true;

    // hint提示
    private String hintText = "请输入";

    // 背景
    private Drawable background = null;

    // 监听事件
    private TextChangeListener textChangeListener;

    // 输入最大长度
    private int maxLength = -1;


    // 输入监听
    public interface TextChangeListener {
        /**
         * Receives the whole text as a String after every change, including changes made by
         * setText and by the clear button.
         */
        void onTextChanged(String text);
    }

    // 焦点变化监听
    public interface FocusChangeListener {
        void onFocusChanged(boolean focus);
    }

    public DeleteEditTextView(Context context) {
        this(context, null);
    }

    public DeleteEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation has to come before the findViewById calls. The attributes have to be read before
     * the watcher is attached, because maxLength decides which watcher is built.
     */
    public DeleteEditTextView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_delete_edittext_view, this);

        // 初始化控件
        container = findViewById(R.id.delete_editText_container);
        clearButton = findViewById(R.id.delete_imageView);
        editText = findViewById(R.id.delete_editText);

        // 自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeleteEditTextView, defStyleAttr, 0);
        // Only attributes actually set in XML or a style are visited, so unset ones keep the field
        // defaults above.
        int count = typedArray.getIndexCount();

        for (int i = 0; i < count; i ++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case R.styleable.DeleteEditTextView_clearButtonEnabled:
                    clearButtonEnabled = typedArray.getBoolean(index, true);
                    break;
                case R.styleable.DeleteEditTextView_hintText:
                    // An empty or missing hint string keeps the default hint.
                    hintText = TextUtils.isEmpty(typedArray.getString(index)) ? this.hintText : typedArray.getString(index);
                    break;
                case R.styleable.DeleteEditTextView_edittext_background:
                    background = typedArray.getDrawable(R.styleable.DeleteEditTextView_edittext_background);
                    break;
                case R.styleable.DeleteEditTextView_input_type_:
                    // If this attribute isn't set, inputType stays 0, no case in the switch below
                    // matches, and the EditText keeps the input type from the inflated layout; the
                    // same holds for any value outside 1 to 4.
                    inputType = typedArray.getInt(R.styleable.DeleteEditTextView_input_type_, 0x01);
                    break;
                case R.styleable.DeleteEditTextView_max_input_length:
                    maxLength = typedArray.getInt(R.styleable.DeleteEditTextView_max_input_length, -1);
                    break;
            }
        }
        typedArray.recycle();

        // 设置提示信息
        editText.setHint(hintText);

        // 设置输入框类型
        switch(inputType) {
            case 0x01:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 0x02:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 0x03:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 0x04:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
        }

        // 是否显示删除按钮
        if (! clearButtonEnabled) {
            // The watchers also check clearButtonEnabled, so once hidden here the button is never
            // shown again.
            clearButton.setVisibility(GONE);
        }

        // 设置背景
        if (background != null) {
            container.setBackground(background);
        }

        // 焦点变化事件
        editText.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChange(v, hasFocus));

        // 设置最大输入监听
        if (maxLength == -1) {
            // A maxLength of -1 is the default and means no limit; this path uses the base
            // watcher's no-argument constructor.
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (clearButtonEnabled) {
                        if (s.length() > 0) {
                            clearButton.setVisibility(VISIBLE);
                        } else {
                            clearButton.setVisibility(GONE);
                        }
                    }
                    if (textChangeListener != null) {
                        textChangeListener.onTextChanged(s.toString());
                    }
                }
            });
        } else {
            editText.addTextChangedListener(new SimpleTextWatcher(maxLength) {
                @Override
                public void afterTextChanged(Editable s) {
                    // The base watcher built with maxLength handles the change first; the
                    // visibility and listener steps below then read the same Editable.
                    super.afterTextChanged(s);
                    if (clearButtonEnabled) {
                        if (s.length() > 0) {
                            clearButton.setVisibility(VISIBLE);
                        } else {
                            clearButton.setVisibility(GONE);
                        }
                    }
                    if (textChangeListener != null) {
                        textChangeListener.onTextChanged(s.toString());
                    }
                }
            });
        }



        // 删除按钮事件
        clearButton.setOnClickListener(v -> clearText(v));
    }

    private void onEditFocusChange(View view, boolean focus) {
        // 如果监听回调不为空则要将该事件传递出去
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChanged(focus);
        }
    }

    private void clearText(View view) {
        // This goes through the watcher, so the clear button is hidden and the listener receives
        // an empty string.
        editText.setText("");
    }

    /**
     * Text changed directly on the returned EditText still goes through the attached watcher.
     */
    public EditText getEditView() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Overloads View.setOnFocusChangeListener with this class's own interface; it only stores the
     * callback that the EditText's focus listener forwards to.
     */
    public void setOnFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setOnTextChange(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setText(String text) {
        editText.setText(text);
    }
}
