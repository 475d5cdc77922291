/*
 * Wraps a category Spinner. setItems shows each KeyValue's key and keeps the values as category
 * ids. A user selection makes the ChannelListController refresh the full list for row 0, or filter
 * by the chosen value for any other row. The spinner starts hidden.
 */
package ge.myvideo.tv.television;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import ge.myvideo.tv.library.model.KeyValue;

import java.util.ArrayList;
import java.util.List;

public final class SpinnerSelectionController implements View.OnFocusChangeListener, AdapterView.OnItemSelectedListener {
    private Spinner spinner;
    private ArrayList<KeyValue> items;
    /**
     * The item last acted on; a selection of the same object is ignored, which also skips the
     * callback Spinner makes for its initial position.
     */
    private KeyValue selected;
    private ChannelListController listener;

    public SpinnerSelectionController(Spinner spinner) {
        this.spinner = spinner;
        this.spinner.setOnItemSelectedListener(this);
        spinner.setVisibility(View.GONE);
    }

    public final void setItems(final ArrayList<KeyValue> items) {
        this.items = items;
        List<String> spinnerData = new ArrayList<String>();
        for (final KeyValue keyValue : this.items)
            spinnerData.add(keyValue.getKey());
        final ArrayAdapter arrayAdapter = new ArrayAdapter(spinner.getContext(), android.R.layout.simple_spinner_item, spinnerData);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        // The items list must not be empty; the first item becomes current, matching the spinner's
        // default position 0.
        selected = this.items.get(0);
    }

    public final void hide() {
        spinner.setVisibility(View.GONE);
    }

    public final void resetSelection() {
        // Selecting row 0 reports back through onItemSelected and triggers refreshList when a
        // different item was current.
        spinner.setSelection(0);
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final KeyValue keyValue = items.get(position);
        final String key = keyValue.getValue();
        if (keyValue != selected) {
            if (listener != null)
                if (position == 0)
                    listener.refreshList();
                else
                    listener.filterByCategory(key);
            // The selection is recorded even without a listener, so a listener set later is not
            // called for it.
            selected = keyValue;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }

    public final void setListener(ChannelListController channelListController) {
        this.listener = channelListController;
    }
}
