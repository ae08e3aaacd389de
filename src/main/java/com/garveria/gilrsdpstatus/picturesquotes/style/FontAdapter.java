package com.garveria.gilrsdpstatus.picturesquotes.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.garveria.gilrsdpstatus.picturesquotes.R;

import java.util.List;
import java.util.Map;

/**
 * Font spinner rows: each font name is written in its own typeface, on a fresh TextView built
 * like StringSpinnerAdapter's rows.
 */
public class FontAdapter extends BaseAdapter implements SpinnerAdapter {
    private final Context context;
    private Map<String, Typeface> fonts;
    private List<String> names;

    public FontAdapter(Context context, Map<String, Typeface> fonts, List<String> names) {
        this.context = context;
        this.fonts = fonts;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createRow(position, 18, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The arrow sits on the right of the closed spinner only.
        return createRow(position, 16, R.drawable.spinner_arrow_ddnormal);
    }

    private TextView createRow(int position, float textSize, int arrow) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(50, 50, 50, 50);
        text.setTextSize(textSize);
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0);
        text.setText(names.get(position));
        // A name without a font falls back to the default typeface.
        text.setTypeface(fonts.get(names.get(position)));
        text.setTextColor(Color.parseColor("#000000"));
        return text;
    }
}
