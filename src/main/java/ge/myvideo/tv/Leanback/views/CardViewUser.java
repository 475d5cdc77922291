/*
 * A Leanback card for the user entry, with a logo, a title and a "my page" label, inflated from
 * cardview_user. When FeatureFlags.FLAG_ONE is set the label is restyled to bold, 26sp and
 * capitals.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import android.graphics.Typeface;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

public class CardViewUser extends BaseCardView {
    ImageView logo;
    TextView title;
    TextView myPage;

    public CardViewUser(Context context) {
        this(context, null);
    }

    public CardViewUser(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public CardViewUser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.cardview_user, this);

        this.logo = (ImageView) root.findViewById(R.id.chanLogo);
        this.title = (TextView) root.findViewById(R.id.title);
        this.myPage = (TextView) root.findViewById(R.id.mypage);
        myPage.setTypeface(TvApplication.getTypeface(2));

        if (FeatureFlags.FLAG_ONE) {
            // A null typeface makes TextView use the default family in bold, so this replaces the
            // custom face set just above.
            myPage.setTypeface(null,Typeface.BOLD);
            // 26 is in scale-independent pixels, so the size follows the user's font scale
            // setting.
            myPage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            myPage.setAllCaps(true);
        }
    }

    public final ImageView getLogo() {
        return this.logo;
    }

    public final void setTitle(String title) {
        // The guard makes the call a no-op, instead of throwing, when the layout has no title
        // view.
        if (this.title != null) {
            this.title.setText(title);
            this.title.setMaxLines(1);
        }
    }
}
