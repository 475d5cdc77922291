/*
 * A Leanback card for a help step, with an icon, a number, a one-line title and a description,
 * inflated from cardview_balance_help. The constructor looks up the views and sets typefaces on
 * the title and description; the setters then write straight into those views.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public class BalanceHelpCardView extends BaseCardView {
    ImageView background;
    ImageView icon;
    TextView numberView;
    TextView titleView;
    TextView descriptionView;

    public BalanceHelpCardView(Context context) {
        this(context, null);
    }

    public BalanceHelpCardView(Context context, AttributeSet attrs) {
        // Defaults to the imageCardViewStyle theme attribute.
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public BalanceHelpCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.cardview_balance_help, this);


        this.icon = (ImageView) root.findViewById(R.id.iv_icon);
        this.background = (ImageView) root.findViewById(R.id.iv_background);
        this.numberView = (TextView) root.findViewById(R.id.tv_number);
        this.titleView = (TextView) root.findViewById(R.id.tv_title);
        this.descriptionView = (TextView) root.findViewById(R.id.tv_description);

        // The indexes 2 and 0 are passed to TvApplication.getTypeface as they stand, giving the
        // title and the description different faces.
        titleView.setTypeface(TvApplication.getTypeface(2));
        descriptionView.setTypeface(TvApplication.getTypeface(0));
    }

    public final void setTitle(String title) {
        this.titleView.setText(title);
        // Long titles are cut to a single line.
        this.titleView.setMaxLines(1);
    }

    public final void setNumber(int nmb) {
        // The int is shown in decimal, e.g. 3 becomes "3".
        this.numberView.setText(String.valueOf(nmb));
    }

    public final void setDescription(String descr) {
        this.descriptionView.setText(descr);
    }

    /**
     * This overload keeps the spans, so styled parts of the description survive.
     */
    public final void setDescription(Spannable s) {
        this.descriptionView.setText(s);
    }

    public final void setIcon(int id) {
        // Takes a drawable resource id; an unknown id makes getDrawable throw
        // Resources.NotFoundException.
        this.icon.setImageDrawable(getContext().getResources().getDrawable(id));
    }
}
