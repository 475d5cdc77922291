package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.CardViewUser;
import ge.myvideo.tv.library.model2.ParamPair;

/**
 * Presents ParamPair items as user cards: the name becomes the title and the value becomes the
 * avatar URL.
 */
public final class UserCardPresenter extends da {
  /**
   * Static and holding the most recent creating context. UserCardViewHolder reads it for the crop
   * transform, so a view must be created before any avatar loads.
   */
  static  Context context;

  @Override
  public final void a(db viewHolder) {
    ((UserCardViewHolder)viewHolder).avatarView.getLogo()
            .setImageDrawable(null);
  }

  @Override
  public final void a(db viewHolder, Object item) {
    ParamPair media = (ParamPair)item;
    ((UserCardViewHolder)viewHolder).setUser(media);
    ((UserCardViewHolder)viewHolder).avatarView.setTitle(media.getName());
    ((UserCardViewHolder)viewHolder).loadAvatar(media.getValue());

  }

  @Override
  public final void b(db viewHolder) {
  }

  @Override
  public final db a(ViewGroup paramViewGroup) {
   // Each creation replaces the shared context used by every holder.
   context =  paramViewGroup.getContext();
    CardViewUser localCircleCardView = new CardViewUser(context);
    localCircleCardView.setFocusable(true);
    localCircleCardView.setFocusableInTouchMode(true);

    return new UserCardViewHolder(localCircleCardView);
  }

  @Override
  public final void c(db paramViewHolder) {
    super.c(paramViewHolder);
    a(paramViewHolder.v);
  }
}
