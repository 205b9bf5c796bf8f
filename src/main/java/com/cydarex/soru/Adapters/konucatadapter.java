/*
 * Lets ArrayAdapter inflate or recycle each row, then overwrites the text it set with getTitle
 * instead of the item's toString, which konucat does not override.
 */
package com.cydarex.soru.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydarex.soru.Models.konucat;

import java.util.List;

/**
 * Shows each row's title in the item layout, whose root is a TextView.
 */
public class konucatadapter extends ArrayAdapter<konucat> {
    public konucatadapter(Context context, int resource, List<konucat> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
