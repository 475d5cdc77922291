/*
 * Shows a movie's detail panel: cover, localized and original titles, an auto-resizing
 * description, like, dislike and favourite action buttons, and an IMDb rating and year row. The
 * constructor inflates the layout into the card, sets up each CustomActionView with its action id
 * and drawables, and sizes the favourite button by hand. One CardStateListener is shared by all
 * three buttons. The setters let a presenter push text, counts and selection state, and the IMDb
 * and year views are only made visible once a non-empty value arrives.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.ScaleUtils;
import ge.myvideo.tv.library.AutoResizeTextView;
import ge.myvideo.tv.library.core.TvApplication;

public class MovieDetailCardView extends BaseCardView {

    ImageView cover;

    TextView title;
    TextView originalTitle;
    AutoResizeTextView description;

    // Action Buttons
    CustomActionView likeButton;
    CustomActionView favouriteButton;
    CustomActionView dislikeButton;

    // IMDb rating and year
    private final TextView imdb;
    private final ImageView imdbLogo;
    private final TextView year;
    private final TextView yearTitle;

    public MovieDetailCardView(Context context) {
        this(context, null);
    }

    public MovieDetailCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    /**
     * The inflate call returns the card itself, so every lookup below searches the freshly
     * inflated children.
     */
    public MovieDetailCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.cardview_movie_details, this);
        cover = (ImageView) rootView.findViewById(R.id.movie_cover);
        title = (TextView) rootView.findViewById(R.id.titleLocalized);
        originalTitle = (TextView) rootView.findViewById(R.id.titleOriginal);
        description = (AutoResizeTextView) rootView.findViewById(R.id.description);

        likeButton = (CustomActionView) rootView.findViewById(R.id.actionLike);
        likeButton.setup(ActionIds.LIKE, R.drawable.action_like, R.drawable.action_like_selector, R.drawable.action_count_like_selector);

        favouriteButton = (CustomActionView) rootView.findViewById(R.id.actionFav);
        // The favourite button gets a 53 by 53 frame and a 35 by 35 icon, both passed through
        // ScaleUtils.scale with the button's context and centred in their RelativeLayout parent;
        // these params are applied before setup runs.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScaleUtils.scale(favouriteButton.getContext(), 53), ScaleUtils.scale(favouriteButton.getContext(), 53));

        RelativeLayout.LayoutParams iparams = new RelativeLayout.LayoutParams(ScaleUtils.scale(favouriteButton.getContext(), 35), ScaleUtils.scale(favouriteButton.getContext(), 35));

        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        iparams.addRule(RelativeLayout.CENTER_IN_PARENT);

        favouriteButton.button.setLayoutParams(lp);
        favouriteButton.icon.setLayoutParams(iparams);

        // The last argument is 0 here, where the like and dislike buttons pass a count selector
        // drawable.
        favouriteButton.setup(ActionIds.FAVOURITE, R.drawable.action_favourite_active, R.drawable.action_favourite_selector, 0);


        dislikeButton = (CustomActionView) rootView.findViewById(R.id.actionDisLike);
        dislikeButton.setup(ActionIds.DISLIKE, R.drawable.action_dislike, R.drawable.action_dislike_selector, R.drawable.action_count_disllike_selector);

        // The IMDb and year row is forced visible, while its individual views keep the layout's
        // visibility until setImdb or setYear receives a value.
        LinearLayout data = (LinearLayout) rootView.findViewById(R.id.imdbYear);
        data.setVisibility(VISIBLE);
        imdb = (TextView) data.findViewById(R.id.imdb);
        imdbLogo = (ImageView) data.findViewById(R.id.imdb_logo);
        year = (TextView) data.findViewById(R.id.year);
        yearTitle = (TextView) data.findViewById(R.id.year_title);
        yearTitle.setTypeface(TvApplication.getTypeface(2));
    }

    /**
     * The same listener object is stored on all three buttons, so it has to tell the actions apart
     * by the ActionIds each button was set up with.
     */
    public final void setActionListener(CardStateListener active) {
        likeButton.callback = active;
        dislikeButton.callback = active;
        favouriteButton.callback = active;
    }

    public final void setTitle(String value) {
        title.setText(value);
    }

    public final void setOriginalTitle(String value) {
        originalTitle.setText(value);
    }

    public final void setDescription(String value) {
        description.setText(value);
    }

    public final void setLikeCount(int count) {
        likeButton.setCount(count);
    }

    public final void setDislikeCount(int count) {
        dislikeButton.setCount(count);

    }

    /**
     * Null or empty input returns without touching the views, so a rating shown earlier stays on
     * screen. A non-empty value reveals both the logo and the text, and any exception during the
     * update is printed and swallowed.
     */
    public final void setImdb(String value) {
        if (value != null && !value.isEmpty()) {
            try {
                imdbLogo.setVisibility(VISIBLE);
                imdb.setVisibility(VISIBLE);
                imdb.setText(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same rule as setImdb: only a non-empty year reveals the year label and its
     * value.
     */
    public final void setYear(String value) {
        if (value != null && !value.isEmpty()) {
            try {
                yearTitle.setVisibility(VISIBLE);
                year.setVisibility(VISIBLE);
                year.setText(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public final ImageView getCover() {
        return cover;
    }

    /**
     * Liked and disliked state is carried by the selected state of each button's stateView, which
     * its selector drawables can react to.
     */
    public final void setLiked(boolean active) {
        likeButton.stateView.setSelected(active);
    }

    public final void setDisliked(boolean active) {
        dislikeButton.stateView.setSelected(active);
    }

    /**
     * Favourite state swaps the icon drawable instead of using the selected state: true loads
     * action_favourite_inactive_selector and false loads action_favourite_active_selector.
     */
    public final void setFavourite(boolean active) {
        if (active) {
            favouriteButton.icon.setImageDrawable(favouriteButton.getResources().getDrawable(R.drawable.action_favourite_inactive_selector));
        } else {
            favouriteButton.icon.setImageDrawable(favouriteButton.getResources().getDrawable(R.drawable.action_favourite_active_selector));
        }
    }
}
