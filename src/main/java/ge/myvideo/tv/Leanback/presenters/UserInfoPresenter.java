package ge.myvideo.tv.Leanback.presenters;

import android.graphics.Typeface;
import android.support.v17.leanback.widget.cu;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.dp;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

/**
 * The view fields belong to the most recently created holder; each b(ViewGroup) call replaces
 * them.
 */
public final class UserInfoPresenter extends cu {
    TextView userNameView;
    TextView uploadDateView;
    TextView playsCountView;
    ImageView avatarView;

    public UserInfoPresenter(da descriptionPresenter) {
        super(descriptionPresenter);
    }

    @Override
    protected final dp b(ViewGroup parent) {
        // Each lookup is used at once, so the layout must contain all three text ids or this
        // throws.
        final dp vh = super.b(parent);
        userNameView = (TextView) vh.v.findViewById(R.id.tv_userName);
        userNameView.setTypeface(TvApplication.getTypeface(Typeface.BOLD));
        uploadDateView = (TextView) vh.v.findViewById(R.id.tv_uploadDate);
        uploadDateView.setTypeface(TvApplication.getTypeface(Typeface.BOLD));
        playsCountView = (TextView) vh.v.findViewById(R.id.tv_playsCount);
        playsCountView.setTypeface(TvApplication.getTypeface(Typeface.BOLD));
        avatarView = (ImageView) vh.v.findViewById(R.id.iv_avatarImage);
        return vh;
    }

    public final ImageView getAvatarView() {
        return avatarView;
    }

    /**
     * Does nothing until b(ViewGroup) has run, since the view is null before.
     */
    public final void setUserName(String userName) {
        if (null != userNameView) {
            new StringBuilder("setUserName tv_userName = ").append(userNameView);
            userNameView.setText(userName);
        }
    }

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
