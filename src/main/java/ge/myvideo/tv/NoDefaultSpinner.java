/*
 * Spinner that also notifies its item-selected listener when the same position is selected again,
 * which a plain Spinner does not do.
 */
package ge.myvideo.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class NoDefaultSpinner extends Spinner {

	int lastSelection = -1;
    public NoDefaultSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
    	
        super.setSelection(position);

        // re-selecting the same item still notifies the listener
        if (position == getSelectedItemPosition()
                && lastSelection == position) {
            OnItemSelectedListener listener = getOnItemSelectedListener();
            listener.onItemSelected(null, null, position, 0);
        }
        
        
        lastSelection = position;
    }

}
