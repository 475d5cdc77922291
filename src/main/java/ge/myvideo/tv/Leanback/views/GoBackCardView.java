/*
 * A Leanback card with a single title view, inflated from cardview_goback, with the title set to
 * typeface index 2. Apart from construction its only behavior is clearTitle, which sets the title
 * text to an empty string.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public class GoBackCardView extends  BaseCardView{
    TextView titleView;
    Context context;

    public GoBackCardView(Context context) {
        this(context, null);
    }

    public GoBackCardView(Context context, AttributeSet attrs) {
        // Defaults to the imageCardViewStyle theme attribute.
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public GoBackCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        View root = inflater.inflate(R.layout.cardview_goback, this);

        this.titleView = (TextView) root.findViewById(R.id.tv_title);
        titleView.setTypeface(TvApplication.getTypeface(2));
    }

    public final void clearTitle() {
        this.titleView.setText("");
    }
}
