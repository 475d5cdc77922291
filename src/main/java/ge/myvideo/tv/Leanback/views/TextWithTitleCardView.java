/*
 * Shows a title and an info line, both in anti-aliased app typeface 2, beside an avatar image that
 * callers load through getAvatar. The card registers itself as its own focus listener, but
 * onFocusChange is empty, so focus leaves the content unchanged.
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

public class TextWithTitleCardView extends BaseCardView implements View.OnFocusChangeListener {

    public TextWithTitleCardView(Context context) {
        this(context, null);
    }

    public TextWithTitleCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public TextWithTitleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.cardview_text_with_title, this);
        // inflate returns this card, so the focus listener is attached to the card itself.
        rootView.setOnFocusChangeListener(this);

        title = (TextView) rootView.findViewById(R.id.title);

        title.setTypeface(TvApplication.getTypeface(2));
        title.getPaint().setAntiAlias(true);

        info = (TextView) rootView.findViewById(R.id.info);
        info.setTypeface(TvApplication.getTypeface(2));
        info.getPaint().setAntiAlias(true);

        avatar = (ImageView) rootView.findViewById(R.id.avatar);
    }

    private ImageView avatar;

    TextView title;

    TextView info;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    public final void setInfo(String value) {
        info.setText(value);
    }

    public final void setTitle(String value) {
        title.setText(value);
    }

    public final ImageView getAvatar() {
        return avatar;
    }

}
