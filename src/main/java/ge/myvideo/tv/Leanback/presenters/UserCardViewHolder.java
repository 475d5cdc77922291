package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.CardViewUser;
import ge.myvideo.tv.library.CircleCropTransform;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.ParamPair;

/**
 * Wraps a CardViewUser and stores the ParamPair bound to it.
 */
final class UserCardViewHolder
        extends Presenter.ViewHolder
{
    CardViewUser avatarView;
    private ParamPair user;

    public UserCardViewHolder(View paramView)
    {
        super(paramView);
        avatarView = ((CardViewUser)paramView);
    }

    public final void setUser(ParamPair paramUser)
    {
        user = paramUser;
    }

    /**
     * The crop transform takes UserCardPresenter.context, which is only set when a card view is
     * created. The same avatar placeholder is passed as both placeholder and error.
     */
    protected final void loadAvatar(String url)
    {
        Glide.with(TvApplication.getAppContext()).load(url).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new CircleCropTransform(UserCardPresenter.context) })
                .placeholder(R.drawable.avatar_placeholder).override(80, 80).error(R.drawable.avatar_placeholder).into(avatarView.getLogo());
    }
}
