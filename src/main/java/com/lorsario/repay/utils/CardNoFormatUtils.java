package com.lorsario.repay.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Card-number formatting: grouping while typing, stripping the grouping, and masking for display.
 */
public class CardNoFormatUtils {

    /**
     * Groups the field's text in fours separated by spaces while the user types, with the cursor
     * kept at the end. Read the number back through clearSpace.
     */
    public static void bankCardNumAddSpace(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = clearSpace(s.toString());
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                }
                // Setting the text calls this method again; it stops once the text is unchanged.
                if (!formatted.toString().equals(s.toString())) {
                    editText.setText(formatted.toString());
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }

    public static String clearSpace(String str) {
        return str.replace(" ", "");
    }

    /**
     * Keeps the first and last four characters and stars the rest, e.g. 6222********1234.
     */
    public static String hideCardNo(String cardNo) {
        StringBuilder hidden = new StringBuilder(cardNo.substring(0, 4));
        for (int i = 4; i < cardNo.length() - 4; i++) {
            hidden.append('*');
        }
        return hidden.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    /**
     * Card-face style: three starred groups and the last four digits, e.g. **** **** **** 1234.
     */
    public static String hideCardNoButLast4(String cardNo) {
        return "**** **** **** " + getLast4(cardNo);
    }

    public static String getLast4(String cardNo) {
        return cardNo.substring(cardNo.length() - 4);
    }
}
