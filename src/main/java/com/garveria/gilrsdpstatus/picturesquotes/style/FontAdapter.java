/*
 * Both the closed spinner and its dropdown take each row from StringSpinnerAdapter and pass it
 * through withFont, which looks the row's name up in the shared name-to-typeface map and sets that
 * typeface on the row.
 */
package com.garveria.gilrsdpstatus.picturesquotes.style;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garveria.gilrsdpstatus.picturesquotes.adapters.StringSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Font spinner rows: StringSpinnerAdapter's rows, each font name written in its own typeface.
 */
public class FontAdapter extends StringSpinnerAdapter {
    private Map<String, Typeface> fonts;

    public FontAdapter(Context context, Map<String, Typeface> fonts, List<String> names) {
        // The names are copied into a new list, so later changes to the caller's list do not
        // change the rows.
        super(context, new ArrayList<String>(names));
        this.fonts = fonts;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // withFont casts the row to TextView, so every row StringSpinnerAdapter builds must be a
        // TextView.
        return withFont(super.getDropDownView(position, convertView, parent), position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return withFont(super.getView(position, convertView, parent), position);
    }

    // A name without a font falls back to the default typeface.
    private View withFont(View row, int position) {
        ((TextView) row).setTypeface(fonts.get(getItem(position)));
        return row;
    }
}
