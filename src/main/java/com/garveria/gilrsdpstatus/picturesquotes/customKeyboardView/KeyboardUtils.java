package com.garveria.gilrsdpstatus.picturesquotes.customKeyboardView;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;

/**
 * Checks for the in-app keyboard.
 */
public class KeyboardUtils {

    /**
     * True when the device's default font draws every character of the text; spaces need no
     * glyph.
     */
    public static boolean isTextSupported(Context context, String text) {
        // Paint.hasGlyph needs API 23 or later.
        Paint paint = new Paint();
        // Steps by code point, so a surrogate pair is checked as one character, not two halves.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            if (!Character.isWhitespace(codePoint)
                    && !paint.hasGlyph(new String(Character.toChars(codePoint)))) {
                return false;
            }
        }
        // Empty text, or text of only whitespace, counts as supported.
        return true;
    }

    public static void showAlertDialog(Context context, String title, String message) {
        // The OK button dismisses the dialog by itself.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
