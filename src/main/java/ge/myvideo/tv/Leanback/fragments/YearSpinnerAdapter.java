/*
 * Lists the year options in the filter dialog using the custom_spinner layout, changing only each
 * row's typeface.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

final class YearSpinnerAdapter extends ArrayAdapter<String> {
    final YearFilterClickListener owner;

    YearSpinnerAdapter(YearFilterClickListener yearFilterClickListener, Context context, String[] years) {
        super(context, R.layout.custom_spinner, years);
        this.owner = yearFilterClickListener;
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        // The base adapter inflates or reuses the row and sets its text. The cast below requires
        // custom_spinner's root view to be a TextView, which then gets TvApplication's typeface 3.
        view = super.getView(n, view, viewGroup);
        ((TextView)view).setTypeface(TvApplication.getTypeface(3));
        return view;
    }
}
