/*
 * Shows a user channel as a logo image and a title, inflated into the card with the title in app
 * typeface 2. Callers load the logo through getChannelLogo and set the text with setTitle, which
 * also limits it to one line; the null check there only matters if the layout lacks the title id.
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

public class UserChannelCardView extends BaseCardView {

    public UserChannelCardView(Context context) {
        this(context, null);
    }

    public UserChannelCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public UserChannelCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.user_channel_cardview, this);
        channelLogo = (ImageView) rootView.findViewById(R.id.chanLogo);
        title = (TextView) rootView.findViewById(R.id.title);

        title.setTypeface(TvApplication.getTypeface(2));
    }

    ImageView channelLogo;

    TextView title;

    public final void setTitle(String title) {
        if (this.title != null) {
            this.title.setText(title);
            this.title.setMaxLines(1);
        }
    }

    public final ImageView getChannelLogo() {
        return channelLogo;
    }
}
