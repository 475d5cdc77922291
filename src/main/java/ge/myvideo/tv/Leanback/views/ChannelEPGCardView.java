/*
 * A Leanback card built from the same cardview_channel layout as ChannelCardView, with the logo
 * and title views looked up and the title given typeface index 2. It has no setters, so the views
 * are reached only through its package-private fields.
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

public class ChannelEPGCardView extends BaseCardView {
    ImageView logo;
    TextView title;

    /**
     * There is no one-argument constructor; code that creates the card directly must pass an
     * AttributeSet, which may be null.
     */
    public ChannelEPGCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public ChannelEPGCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.cardview_channel, this);

        this.logo = (ImageView) root.findViewById(R.id.chanLogo);
        this.title = (TextView) root.findViewById(R.id.title);

        title.setTypeface(TvApplication.getTypeface(2));
    }


}
