/*
 * Shows one video of a movie with thumbnail, title, subtitle, views and duration, plus a row
 * holding either clickable language labels or a single play button. A presenter sets the
 * MovieVideo model and then fills the row with setLanguages or showPlayAction. Clicks in that row
 * come back through onClick and are reported, together with the model, to the
 * ContentSelectionListener. While the row holds these clickable children the card itself is not
 * focusable, and setSubTitle makes it focusable again.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.MovieVideo;
import ge.myvideo.tv.library.model.VideoLanguage;
import ge.myvideo.tv.library.network.UiUtils;

import java.util.List;

public class MovieVideoCardView extends BaseCardView implements View.OnClickListener {

    /**
     * Set only by the constructor that takes a ContentSelectionListener; the attribute-set
     * constructors leave it null, and onClick needs it to be set.
     */
    public ContentSelectionListener listener;

    public MovieVideoCardView(Context context, ContentSelectionListener list) {
        this(context, null, R.attr.imageCardViewStyle);
        listener = list;
    }

    public MovieVideoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public MovieVideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.cardview_movie_video, this);

        overlay = (ImageView) rootView.findViewById(R.id.overlay);
        thumbnail = (ImageView) rootView.findViewById(R.id.thumbnail);
        title = (TextView) rootView.findViewById(R.id.title);
        subTitle = (TextView) rootView.findViewById(R.id.subTitle);
        views = (TextView) rootView.findViewById(R.id.tv_views);
        duration = (TextView) rootView.findViewById(R.id.tv_duration);
        languagesContainer = (LinearLayout) rootView.findViewById(R.id.langsContainer);
        subTitle = (TextView) rootView.findViewById(R.id.subTitle);

        // Each of the active and passive icon groups holds a single Drawable, loaded once and
        // shared by its primary, secondary and tertiary fields.
        activeIconPrimary = getResources().getDrawable(R.drawable.notification_execute_active);
        activeIconSecondary = activeIconPrimary;
        activeIconTertiary = activeIconPrimary;
        passiveIconPrimary = getResources().getDrawable(R.drawable.notification_execute_passive);
        passiveIconSecondary = passiveIconPrimary;
        passiveIconTertiary = passiveIconPrimary;

        title.setTypeface(TvApplication.getTypeface(2));
        subTitle.setTypeface(TvApplication.getTypeface(0));
    }

    private MovieVideo model;

    TextView title;

    TextView subTitle;

    TextView views;

    TextView duration;

    ImageView thumbnail;

    ImageView overlay;

    LinearLayout languagesContainer;

    Drawable activeIconPrimary;

    Drawable activeIconSecondary;

    Drawable activeIconTertiary;

    Drawable passiveIconPrimary;

    Drawable passiveIconSecondary;

    Drawable passiveIconTertiary;

    private List<VideoLanguage> languages;

    /**
     * Must be called before setLanguages, which reads the model's title, and before any click,
     * because the listener receives this model.
     */
    public final void setModel(MovieVideo model) {
        this.model = model;
    }

    public final ImageView getThumbnail() {
        return thumbnail;
    }

    public final void setTitle(String value) {
        title.setText(value);
    }

    public final void setViews(String value) {
        views.setText(value);
    }

    public final void setDuration(String value) {
        duration.setText(value);
    }

    /**
     * Rebuilds the row from scratch with one inflated TextView per language, labelled with its
     * langKey and given a 15 dp end margin converted by UiUtils.dpToPx. The list is kept so
     * onClick can map a label back to its VideoLanguage, and a null list fails at size(). For
     * example, three languages give three labels and the card stops being focusable. An empty list
     * only clears the row and leaves focusability unchanged.
     */
    public final void setLanguages(List<VideoLanguage> laguages) {
        languages = laguages;
        StringBuilder sb = new StringBuilder();
        sb.append(model.getTitle()).append(" has ").append(laguages.size()).append(" languages");
        languagesContainer.removeAllViews();
        if (laguages.size() > 0) {
            for( int i = 0 ; i < laguages.size() ; i++) {
                sb = new StringBuilder();
                sb.append("adding language ").append(laguages.get(i).langKey).append(" to ").append(model.getTitle());
                TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.cardview_movie_video_lang_item, null);
                view.setOnClickListener(this);
                view.setText(laguages.get(i).langKey);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                p.setMarginEnd(UiUtils.dpToPx(15, getContext()));
                languagesContainer.addView(view, p);
                setFocusable(false);
                setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * Replaces whatever the row holds with one ImageButton, sized as a square from the
     * action_secondary_row_item_image_height dimension with the same 15 dp end margin; like
     * setLanguages, it makes the card non-focusable.
     */
    public final void showPlayAction() {
        languagesContainer.removeAllViews();
        ImageButton button = (ImageButton) LayoutInflater.from(getContext()).inflate(R.layout.cardview_movie_video_play_action, null);
        button.setOnClickListener(this);
        int size = (int) getResources().getDimension(R.dimen.action_secondary_row_item_image_height);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(size, size);
        p.setMarginEnd(UiUtils.dpToPx(15, getContext()));
        languagesContainer.addView(button, p);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    /**
     * Empties the row but leaves the card's focusability as it was; setSubTitle is what turns
     * focus back on.
     */
    public final void clearLanguages() {
        languagesContainer.removeAllViews();
    }

    /**
     * Besides setting the text, this turns card focus back on, undoing the change made by
     * setLanguages or showPlayAction.
     */
    public final void setSubTitle(String subtitle) {
        subTitle.setText(subtitle);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * An ImageButton is not a TextView, so the two branches never both run. A label click compares
     * the label's text with each stored langKey and calls onSelectWithOptions once per match, so
     * duplicate keys report several times and no match reports nothing. The play button calls
     * onSelect with the model.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            TextView b = (TextView) v;
            String clickedLangKey = b.getText().toString();
            for (int i = 0; i < languages.size(); i++) {
                if (languages.get(i).langKey.equals(clickedLangKey)) {
                    listener.onSelectWithOptions(model, languages.get(i));
                }
            }
        }
        if (v instanceof ImageButton) {
            listener.onSelect(model);
        }
    }
}
