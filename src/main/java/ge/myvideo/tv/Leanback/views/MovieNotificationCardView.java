/*
 * Specialises VideoNotificationCardView for movies by adding a second thumbnail, two title lines
 * and a date to the base card's views. init runs the build steps in a fixed order: inflate the
 * movie layout, bind the views, apply typefaces, then reset the buttons. Selecting the delete or
 * play button starts a slide of the inherited thumbnailView and sets animating. resetButtons
 * clears both the animation and the flag.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public class MovieNotificationCardView extends VideoNotificationCardView implements View.OnClickListener {

    /**
     * The listener is assigned only after the chained constructor has finished.
     */
    public MovieNotificationCardView(Context context, NotificationActionListener active) {
        this(context, null, R.attr.imageCardViewStyle);
        listener = active;
    }

    public MovieNotificationCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public MovieNotificationCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setupResources reads title1, so bindViews must run before it; resetButtons comes last so the
     * card starts with no slide applied.
     */
    @Override
    public final void init(Context context) {
        View view = inflateLayout(context);
        bindViews(view);
        setupResources();
        resetButtons();
    }

    @Override
    public final View inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.cardview_movie_notification, this);
    }

    /**
     * The base class binds its own views first. The slide is then built once per bind as a
     * TranslateAnimation that moves 234 pixels down over 3000 ms, and setFillAfter holds it at the
     * end position until it is cleared.
     */
    @Override
    public final void bindViews(View root) {
        super.bindViews(root);
        thumb = (ImageView) root.findViewById(R.id.videoThumb);
        title1 = (TextView) root.findViewById(R.id.title1);
        title2 = (TextView) root.findViewById(R.id.title2);
        date = (TextView) root.findViewById(R.id.date);
        slideAnimation = new TranslateAnimation(0, 0, 0, 234);
        slideAnimation.setDuration(3 * 1000);
        slideAnimation.setFillAfter(true);
        slideAnimation.setAnimationListener(new SlideInAnimationListener(this));
    }
    @Override
    public final void selectDeleteButton() {
        super.selectDeleteButton();
        // Both selections start the same slide on the inherited thumbnailView, which is also the
        // view returned by getTallThumb and getPosterView.
        thumbnailView.startAnimation(slideAnimation);
        animating = true;
    }

    @Override
    public final void selectPlayButton() {
        super.selectPlayButton();
        thumbnailView.startAnimation(slideAnimation);
        animating = true;
    }

    @Override
    public final void resetButtons() {
        super.resetButtons();

        // Clearing the animation drops the fill-after offset, so the thumbnail goes back to its
        // laid-out position.
        thumbnailView.clearAnimation();
        animating = false;
    }

    ImageView thumb;
    TextView title1;
    TextView title2;
    TextView date;


    public final void setMovieTitle(String value) {
        title1.setText(value);
    }

    public final void setMovieSubtitle(String value) {
        title2.setText(value);
    }

    /**
     * The notification text goes into the subtitle line under the title.
     */
    public final void setDescription(String value) {
        subTitleView.setText(value);
    }

    public final void setDate(String value) {
        date.setText(value);
    }

    /**
     * thumb is the layout's videoThumb view, which is separate from the inherited thumbnailView.
     */
    public final ImageView getThumb() {
        return thumb;
    }

    /**
     * The tall poster sits in the thumbnail view, the one that slides while a button is selected.
     */
    public final ImageView getTallThumb() {
        return thumbnailView;
    }

    public final ImageView getPosterView() {
        return thumbnailView;
    }

    /**
     * Does nothing, like VideoNotificationCardView.noop(); the presenter's call keeps no result.
     */
    public static void getCardWidth() {
    }

    /**
     * Records whether a slide has been started since the last resetButtons call.
     */
    boolean animating;
    Animation slideAnimation;

    /**
     * Adds typeface 2 to the movie title after the base class has applied its own resources.
     */
    @Override
    public final void setupResources() {
        super.setupResources();
        title1.setTypeface(TvApplication.getTypeface(2));
    }

}
