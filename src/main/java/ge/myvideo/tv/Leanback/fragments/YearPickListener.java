/*
 * Applies the year picked in the filter dialog to the movie browser and reloads its rows.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.DialogInterface;

final class YearPickListener implements DialogInterface.OnClickListener {
    final YearFilterClickListener owner;

    YearPickListener(YearFilterClickListener yearFilterClickListener) {
        this.owner = yearFilterClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Position 0 clears the filter. Any other position n appends &movie_year= plus
        // yearOptions[n] to the URL suffix and shows that year, so position 3 uses yearOptions[3].
        if (n > 0) {
            this.owner.fragment.urlSuffix = "&movie_year=" + this.owner.fragment.yearOptions[n];
            this.owner.fragment.yearText.setText(this.owner.fragment.yearOptions[n]);
        } else {
            this.owner.fragment.urlSuffix = "";
            this.owner.fragment.yearText.setText("");
        }
        // Rows are cleared before setupRows, so the reload replaces the old results rather than
        // adding to them.
        this.owner.fragment.rowsAdapter.clear();
        this.owner.fragment.setupRows();
    }
}
