/*
 * A clickable action button: a RelativeLayout inflated from action_secondary_row_item with a
 * button image, an icon and an optional count badge. setup stores the action type and loads the
 * icon, the state background and the badge background; a click on the button then turns that type
 * into an onShow, onReset or onHide call on the CardStateListener. setBackground and getId are
 * overridden to act on the inner button, so the view's background and id are those of the button.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import az.myvideo.tv.R;

public class CustomActionView extends RelativeLayout implements View.OnClickListener {
    CardStateListener callback;
    ImageView icon;
    ImageView button;
    /**
     * The view whose selected state shows the action as set: the button holding the state-list
     * drawable passed to setup.
     */
    ImageView stateView;
    TextView count;
    /**
     * Stays 0 until setup runs.
     */
    int actionType;

    public CustomActionView(Context context) {
        this(context, null);
    }

    public CustomActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.action_secondary_row_item, this);

        this.button = (ImageView) root.findViewById(R.id.button);
        button.setOnClickListener(this);
        this.stateView = this.button;

        this.icon = (ImageView) root.findViewById(R.id.icon);

        this.count = (TextView) root.findViewById(R.id.count);
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null)
            // The action type is mapped to its branch through the switch table
            switch (ViewModeOrdinals.ordinalMap[actionType - 1]) {
                case 1:
                    this.callback.onShow();
                    break;
                case 2:
                    this.callback.onReset();
                    break;
                case 3:
                    this.callback.onHide();
                    break;
                default:
                    break;
            }
    }

    public final void setup(int type, int resourceIcon, int resourceBack, int resourceCount) {
        this.actionType = type;
        // Goes through the overridden setBackground, so resourceBack becomes the button's image,
        // not the layout's background.
        setBackground(getResources().getDrawable(resourceBack));
        Drawable d = getResources().getDrawable(resourceIcon);
        this.icon.setImageDrawable(d);
        // A resourceCount of 0 means no badge background, and the count view is left as it was.
        if (resourceCount != 0) {
            Drawable dcount = getResources().getDrawable(resourceCount);
            count.setBackground(dcount);
        }
    }

    public final void setCount(int number) {
        // Setting a count also makes the badge visible; nothing in this class hides it again.
        this.count.setVisibility(VISIBLE);
        this.count.setText(String.valueOf(number));
    }

    @Override
    public int getId() {
        return this.button.getId();
    }

    @Override
    public void setBackground(Drawable back) {
        this.button.setImageDrawable(back);
    }
}
