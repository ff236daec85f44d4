/*
 * Blocks typed spaces and line breaks in an EditText.
 */
package com.norvevia.app.utils;

import android.text.InputFilter;
import android.widget.EditText;

public class EditTextUtil {

    /** 限制EditText不输入空格等不需要的字符 */
    public static void setFilter(EditText editText){

        InputFilter filter = (source, start, end, dest, dstart, dend) -> {

            // Only input exactly equal to one space or one newline is dropped, so pasted "a b"
            // keeps its space.
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        };

        editText.setFilters(new InputFilter[]{filter});
    }
}
