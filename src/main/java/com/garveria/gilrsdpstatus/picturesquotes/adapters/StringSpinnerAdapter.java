/*
 * Backs a Spinner with a list of strings, building a new centered black TextView on each call
 * instead of reusing convertView. The closed spinner shows the selected string at size 16 with an
 * arrow drawable on its right. Drop-down rows use size 18 and have no arrow.
 */
package com.garveria.gilrsdpstatus.picturesquotes.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.garveria.gilrsdpstatus.picturesquotes.R;

import java.util.ArrayList;

public class StringSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private final Context context;
    private ArrayList<String> items;

    public StringSpinnerAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change if the list is reordered.
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView text = new TextView(context);
        text.setPadding(50, 50, 50, 50);
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);
        text.setText(items.get(position));
        text.setTextColor(Color.parseColor("#000000"));
        return text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(50, 50, 50, 50);
        text.setTextSize(16);
        // Arguments are left, top, right, bottom, and zero means no drawable, so only the right
        // side gets the arrow.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.spinner_arrow_ddnormal, 0);
        text.setText(items.get(position));
        text.setTextColor(Color.parseColor("#000000"));
        return text;
    }
}
