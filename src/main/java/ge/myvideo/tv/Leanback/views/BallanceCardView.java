/*
 * A Leanback card for a balance or package entry: title, days, price, description, days-left text
 * and a status footer that is either active or passive, inflated from cardview_ballance. The
 * constructor finds each view and gives every text view a typeface, index 1 for all except the
 * description, which uses 0. The plain setters each write a string into a single view, while
 * setActive switches the whole footer between its two states. Callers set texts and state
 * independently and in any order.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public class BallanceCardView extends BaseCardView {

    /**
     * Looked up once in the constructor and reused on every later call.
     */
    TextView title;
    TextView days;
    TextView price;
    TextView description;
    TextView statusActive;
    TextView statusPassive;
    TextView dayLabel;
    TextView priceLabel;
    TextView daysLeft;
    ImageView statusBackground;
    View rootView;

    public BallanceCardView(Context context) {
        this(context, null);
    }

    public BallanceCardView(Context context, AttributeSet attrs) {
        // Defaults to the imageCardViewStyle theme attribute.
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public BallanceCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.cardview_ballance, this);

        title = (TextView) root.findViewById(R.id.title);
        title.setTypeface(TvApplication.getTypeface(1));

        days = (TextView) root.findViewById(R.id.days);
        days.setTypeface(TvApplication.getTypeface(1));

        price = (TextView) root.findViewById(R.id.price);
        price.setTypeface(TvApplication.getTypeface(1));

        description = (TextView) root.findViewById(R.id.description);
        description.setTypeface(TvApplication.getTypeface(0));

        statusActive = (TextView) root.findViewById(R.id.statusActive);
        statusActive.setTypeface(TvApplication.getTypeface(1));

        statusPassive = (TextView) root.findViewById(R.id.statusPassive);
        statusPassive.setTypeface(TvApplication.getTypeface(1));

        daysLeft = (TextView) root.findViewById(R.id.days_left);
        daysLeft.setTypeface(TvApplication.getTypeface(1));

        dayLabel = (TextView) root.findViewById(R.id.day_label);
        priceLabel = (TextView) root.findViewById(R.id.price_label);
        dayLabel.setTypeface(TvApplication.getTypeface(1));
        priceLabel.setTypeface(TvApplication.getTypeface(1));

        statusBackground = (ImageView) root.findViewById(R.id.statusBackground);

        // Holds the view returned by inflate, which is this card itself.
        rootView = root;
    }

    public final void setTitle(String title) {
        this.title.setText(title);
    }

    public final void setDays(String d) {
        this.days.setText(d);
    }

    public final void setPrice(String p) {
        this.price.setText(p);
    }

    public final void setDescription(String desc) {
        this.description.setText(desc);
    }

    /**
     * Each branch makes its own status label visible and hides the other one, so a recycled card
     * shows only the label for its current state. daysLeft is hidden in the passive case and shown
     * in the active case.
     */
    public final void setActive(boolean isAdtive) {
        if (isAdtive) {
            statusActive.setVisibility(View.VISIBLE);
            statusPassive.setVisibility(View.INVISIBLE);
            daysLeft.setVisibility(View.VISIBLE);
            // The footer drawable is set as the background of statusBackground, replacing whatever
            // the previous state put there.
            statusBackground.setBackground(getResources().getDrawable(R.drawable.balance_footer_active_green));
        } else {
            statusPassive.setVisibility(View.VISIBLE);
            statusActive.setVisibility(View.INVISIBLE);
            statusBackground.setBackground(getResources().getDrawable(R.drawable.balance_footer_passive));
            daysLeft.setVisibility(View.INVISIBLE);
        }
    }

    public final void setDaysLeft(String d) {
        // Only the text changes; whether it shows depends on the last setActive call, so on a
        // passive card a new value stays hidden until setActive(true).
        this.daysLeft.setText(d);
    }
}
