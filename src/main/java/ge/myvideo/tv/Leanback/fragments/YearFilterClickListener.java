/*
 * Opens a year-filter dialog for the movie browser when clicked. YearSpinnerAdapter draws the
 * fragment's yearOptions, and YearPickListener applies the chosen entry back to the fragment.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import az.myvideo.tv.R;

import com.alertdialogpro.AlertDialogPro;

final class YearFilterClickListener implements android.view.View.OnClickListener {
    final MovieBrowserFragment fragment;

    YearFilterClickListener(MovieBrowserFragment movieBrowserFragment) {
        this.fragment = movieBrowserFragment;
    }

    @Override
    public final void onClick(View view) {
        AlertDialogPro.Builder builder = new AlertDialogPro.Builder(this.fragment.getActivity());
        builder.setTitle(R.string.filterbyyear);
        builder.setAdapter(new YearSpinnerAdapter(this, this.fragment.getActivity(), this.fragment.yearOptions), new YearPickListener(this));
        AlertDialogPro dialog = builder.create();
        dialog.getListView().setDividerHeight(2);
        // -65536 is the ARGB int 0xFFFF0000, opaque red, drawn as a 2-pixel line between years.
        dialog.getListView().setDivider(new ColorDrawable(-65536));
        dialog.show();
    }
}
