/*
 * A dialog that asks for a mobile number. The field's tint shows whether text is present, confirm
 * accepts only a 1 followed by ten digits, and the listener decides whether each button closes the
 * dialog. onCreate inflates the layout and wires the watcher and both buttons. Every edit, every
 * show() and clearInput reset the tint and hide the error text, so an error from a failed confirm
 * disappears as soon as the user types. The view fields exist only after onCreate, which Dialog
 * runs during the first show, so the helpers check them for null.
 */
package com.meizu.store.screen.detail.product;

import app.cache.ClickGuard;
import app.cache.Logger;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import com.meizu.store.R;

import java.util.regex.Pattern;

/**
 * 手机号输入提示框
 * <p>
 * <p>
 * 1. 取消按钮返回false, 弹框消失, 返回true, 弹框不会消失
 * <p>
 * 2. 确定按钮返回false, 弹框消失, 返回true, 需要在调用者处手动关闭弹框
 */
public class PhoneInputDialog extends Dialog {

    private static final String TAG = "PhoneInputDialog";

    /**
     * The whole string must be "1" followed by exactly ten digits, eleven characters in all.
     * "12345678901" matches, while "1234567890" (ten characters) and "22345678901" do not.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    /**
     * When null, cancel always dismisses, and confirm dismisses once the number is valid.
     */
    private PhoneInputListener listener;

    /**
     * Assigned in onCreate and null before it, which is why clearInput and updateInputStyle test
     * them.
     */
    private AppCompatEditText phoneInput;
    private TextView errorText;

    public interface PhoneInputListener {

        /**
         * 取消按钮被点击
         *
         * @return 是否拦截事件
         */

        boolean onCancel();

        /**
         * 确定按钮被点击
         *
         * @param phoneNumber 手机号
         *
         * @return 是否拦截事件
         */
        boolean onConfirm(@NonNull String phoneNumber);
    }

    PhoneInputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.product_order_process_phone_input_dialog_layout);

        final Window window = getWindow();
        if (null != window) {
            // Asks for the soft keyboard to be shown when the dialog's window gets focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        errorText = findViewById(R.id.error_text);
        phoneInput = findViewById(R.id.phone_input);

        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves IME actions to the default handling.
                return false;
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.logDebugTagged(TAG, "afterTextChanged: " + s);
                updateInputStyle();
            }
        });

        TextView cancelBtn = findViewById(R.id.cancel_btn);
        TextView confirmBtn = findViewById(R.id.confirm_btn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick()) {
                    return;
                }

                // true from onCancel means the listener took over and the dialog stays open; false
                // dismisses it.
                if (null != listener && listener.onCancel()) {
                    return;
                }

                dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick()) {
                    return;
                }

                // The input is trimmed, so " 12345678901 " passes; a missing text becomes "",
                // which fails validation.
                final String phone;
                if (null != phoneInput && null != phoneInput.getText()) {
                    phone = phoneInput.getText().toString().trim();
                } else {
                    phone = "";
                }

                // On an invalid number the field is tinted as an error, the error text is shown,
                // and the listener is not called.
                if (!isValidPhone(phone) && null != phoneInput) {
                    ViewCompat.setBackgroundTintList(phoneInput, getContext().getResources().getColorStateList(R.color.cffd93a33));
                    errorText.setVisibility(View.VISIBLE);
                    return;
                }
                // true from onConfirm keeps the dialog open, and the caller must then dismiss it;
                // false closes it here.
                if (null != listener && listener.onConfirm(phone)) {
                    return;
                }
                dismiss();
            }
        });
    }

    public void setListener(PhoneInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the views exist when the style is
        // refreshed to match any text already present.
        super.show();
        updateInputStyle();
    }

    void clearInput() {
        if (null != phoneInput) {
            // Setting the text fires afterTextChanged, which also resets the tint and hides the
            // error text.
            phoneInput.setText("");
        }
    }

    /**
     * Uses one tint for an empty field and another for a non-empty one, and always hides the error
     * text.
     */
    private void updateInputStyle() {
        if (null != phoneInput && null != errorText) {
            if (null == phoneInput.getText() || phoneInput.getText().toString().length() <= 0) {
                ViewCompat.setBackgroundTintList(phoneInput,
                        getContext().getResources().getColorStateList(R.color.cff999999));
            } else {
                ViewCompat.setBackgroundTintList(phoneInput,
                        getContext().getResources().getColorStateList(R.color.cff179eff));
            }
            errorText.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isValidPhone(String phone) {
        // Rejects null or empty input before running the regex.
        if (null == phone || 1 > phone.length()) {
            return false;
        }
        return PHONE_PATTERN.matcher(phone).matches();
    }
}
