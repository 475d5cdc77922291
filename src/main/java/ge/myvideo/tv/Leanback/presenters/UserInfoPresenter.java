/*
 * Extends the leanback playback controls row presenter to look up the user name, upload date and
 * play count text views, plus an avatar image, in each created row. The three texts get a bold
 * typeface from TvApplication. Callers then write through the setters, which target the fields of
 * the latest holder and do nothing before any holder exists.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.graphics.Typeface;
import androidx.leanback.widget.PlaybackControlsRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

/**
 * The view fields belong to the most recently created holder; each createRowViewHolder(ViewGroup) call replaces
 * them.
 */
public final class UserInfoPresenter extends PlaybackControlsRowPresenter {
    TextView userNameView;
    TextView uploadDateView;
    TextView playsCountView;
    ImageView avatarView;

    public UserInfoPresenter(Presenter descriptionPresenter) {
        super(descriptionPresenter);
    }

    @Override
    protected final RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        final RowPresenter.ViewHolder vh = super.createRowViewHolder(parent);
        // Each id must exist in the layout that the superclass inflates, or setTypeface fails on
        // null.
        userNameView = (TextView) vh.view.findViewById(R.id.tv_userName);
        userNameView.setTypeface(TvApplication.getTypeface(Typeface.BOLD));
        uploadDateView = (TextView) vh.view.findViewById(R.id.tv_uploadDate);
        uploadDateView.setTypeface(TvApplication.getTypeface(Typeface.BOLD));
        playsCountView = (TextView) vh.view.findViewById(R.id.tv_playsCount);
        playsCountView.setTypeface(TvApplication.getTypeface(Typeface.BOLD));
        avatarView = (ImageView) vh.view.findViewById(R.id.iv_avatarImage);
        return vh;
    }

    /**
     * Returns null before the first createRowViewHolder call.
     */
    public final ImageView getAvatarView() {
        return avatarView;
    }

    /**
     * Does nothing until createRowViewHolder(ViewGroup) has run, since the view is null before.
     */
    public final void setUserName(String userName) {
        if (null != userNameView) {
            new StringBuilder("setUserName tv_userName = ").append(userNameView);
            userNameView.setText(userName);
        }
    }

    /**
     * Same null guard as setUserName, so calls made before any holder exists are dropped rather
     * than queued.
     */
    public final void setUploadDate(String uploadDate) {
        if (null != uploadDateView) {
            uploadDateView.setText(uploadDate);
        }
    }

    public final void setPlaysCount(String playsCount) {
        if (null != playsCountView) {
            playsCountView.setText(playsCount);
        }
    }
}
