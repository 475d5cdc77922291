/*
 * Leanback card for a video notification, with a thumbnail, a source overlay, a title, a subtitle
 * and play and delete buttons. Construction runs init, which inflates the layout into the card,
 * binds the child views, loads active and passive drawables and registers click handling, then
 * shows both buttons as passive. selectPlayButton, selectDeleteButton and resetButtons swap the
 * drawables to highlight one button or none, and record the choice in state. Clicks on either
 * button go to the NotificationActionListener.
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
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public class VideoNotificationCardView extends BaseCardView
        implements View.OnClickListener {
    ImageView thumbnailView;
    ImageView overlayView;
    TextView titleView;
    TextView subTitleView;
    ImageButton playButton;
    ImageButton deleteButton;
    //Drawables
    Drawable executeActiveIcon;
    Drawable executePassiveIcon;
    Drawable deleteActiveIcon;
    Drawable deletePassiveIcon;
    Drawable activeBackground;
    Drawable passiveBackground;
    /**
     * Receives play and delete clicks. Being public, it can be set after building the card through
     * the attribute constructors, which leave it null.
     */
    public NotificationActionListener listener;
    //state of interaction with buttons.
    private int state = 0;

    /**
     * The listener is stored only after the chained constructor has finished init.
     */
    public VideoNotificationCardView(Context context, NotificationActionListener listener) {
        this(context, (AttributeSet) null);
        this.listener = listener;
    }

    public VideoNotificationCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public VideoNotificationCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Order matters: bindViews must run before setupResources and resetButtons, since both use the
     * bound views and resetButtons also needs the loaded drawables.
     */
    public void init(Context context) {

        View view = inflateLayout(context);
        bindViews(view);
        setupResources();

        //Start with neither button selected
        resetButtons();
    }

    public View inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this card returns the card itself, so bindViews looks up the inflated
        // children inside it.
        return inflater.inflate(R.layout.cardview_video_notification, this);
    }

    public void bindViews(View view) {
        overlayView = (ImageView) view.findViewById(R.id.overlay);
        thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);

        titleView = (TextView) view.findViewById(R.id.title);
        subTitleView = (TextView) view.findViewById(R.id.subTitle);

        playButton = (ImageButton) view.findViewById(R.id.play);
        deleteButton = (ImageButton) view.findViewById(R.id.delete);
    }

    /**
     * Loads all six drawables once, so highlighting a button later only swaps references.
     */
    public void setupResources() {
        executeActiveIcon = getResources().getDrawable(R.drawable.notification_execute_active);
        executePassiveIcon = getResources().getDrawable(R.drawable.notification_execute_passive);

        deleteActiveIcon = getResources().getDrawable(R.drawable.notification_delete_active);
        deletePassiveIcon = getResources().getDrawable(R.drawable.notification_delete_passive);

        activeBackground = getResources().getDrawable(R.drawable.notification_button_background_active);
        passiveBackground = getResources().getDrawable(R.drawable.notification_button_background_passive);

        titleView.setTypeface(TvApplication.getTypeface(2));
        subTitleView.setTypeface(TvApplication.getTypeface(2));

        //Register the click listeners
        playButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    public final ImageView getThumbnailView() {
        return thumbnailView;
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setSubTitle(String info) {
        subTitleView.setText(info);
    }

    /**
     * Only the keys "yt_video" and "mv_video" pick an overlay image. Any other mode leaves the
     * current image unchanged.
     */
    public final void setOverlay(String mode) {

        switch (mode) {
            case "yt_video":
                overlayView.setImageDrawable(getResources().getDrawable(R.drawable.overlay_yt));
                break;
            case "mv_video":
                overlayView.setImageDrawable(getResources().getDrawable(R.drawable.overlay_mv));
                break;
        }
    }

    /**
     * Highlights delete and dims play. state is set to 2 here, to 1 by selectPlayButton and to 0
     * by resetButtons.
     */
    public void selectDeleteButton() {
        deleteButton.setImageDrawable(deleteActiveIcon);
        deleteButton.setBackground(activeBackground);

        playButton.setImageDrawable(executePassiveIcon);
        playButton.setBackground(passiveBackground);

        state = 2;
    }

    public void selectPlayButton() {
        playButton.setImageDrawable(executeActiveIcon);
        playButton.setBackground(activeBackground);

        deleteButton.setImageDrawable(deletePassiveIcon);
        deleteButton.setBackground(passiveBackground);

        state = 1;
    }

    /**
     * Restores the look set by init, with neither button highlighted.
     */
    public void resetButtons() {
            playButton.setImageDrawable(executePassiveIcon);
            playButton.setBackground(passiveBackground);
            deleteButton.setImageDrawable(deletePassiveIcon);
            deleteButton.setBackground(passiveBackground);
            state = 0;
    }

    @Override
    public void onClick(View view) {
        // Dispatch goes by view id, and only play and delete have this card as their click
        // handler. listener must be set before either button is clicked.
        switch (view.getId()) {
            case R.id.play:
                listener.onPlayClicked();
                break;
            case R.id.delete:
                listener.onDeleteClicked();
                break;
        }
    }

    public static void noop() {}
}
