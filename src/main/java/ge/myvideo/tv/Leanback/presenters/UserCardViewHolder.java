package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.db;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.f_2;

import ge.myvideo.tv.Leanback.views.CardViewUser;
import ge.myvideo.tv.library.CircleCropTransform;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.ParamPair;

/**
 * Wraps a CardViewUser and stores the ParamPair bound to it.
 */
final class UserCardViewHolder
        extends db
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
     * created. The same avatar placeholder is passed to both placeholder calls.
     */
    protected final void loadAvatar(String url)
    {
        f_2.b(TvApplication.getAppContext()).a(url).a(new com.bumptech.glide.d.d.a.d[] { new CircleCropTransform(UserCardPresenter.context) })
                .a(R.drawable.avatar_placeholder).a(80, 80).b(R.drawable.avatar_placeholder).a(avatarView.getLogo());
    }
}
