/*
 * Plain holder of public references to the views of one balance row, with no behavior.
 */
package holders;

import android.view.View;
import android.widget.TextView;

public final class BalanceItemHolder{
    public TextView balanceTitle;
    public TextView balanceValue;
    public TextView balanceDays;
    public TextView balancePrice;
    public View itemView;
    public View bufferingView;
    public View rootView;
}
