/*
 * Presents ParamPair items as CardViewUser avatar cards. The pair's name becomes the card title,
 * and its value is the avatar image URL that UserCardViewHolder loads. Unbinding clears the avatar
 * drawable.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.CardViewUser;
import ge.myvideo.tv.library.model2.ParamPair;

public final class UserCardPresenter extends Presenter {
  /**
   * Overwritten with the parent's context each time a card is created.
   * UserCardViewHolder.loadAvatar reads it for the circle crop transform, so it is null until the
   * first card exists.
   */
  static  Context context;

  @Override
  public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    ((UserCardViewHolder)viewHolder).avatarView.getLogo()
            .setImageDrawable(null);
  }

  @Override
  public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
    ParamPair media = (ParamPair)item;
    ((UserCardViewHolder)viewHolder).setUser(media);
    ((UserCardViewHolder)viewHolder).avatarView.setTitle(media.getName());
    ((UserCardViewHolder)viewHolder).loadAvatar(media.getValue());

  }

  @Override
  public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
  }

  @Override
  public final Presenter.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup) {
   context =  paramViewGroup.getContext();
    CardViewUser localCircleCardView = new CardViewUser(context);
    localCircleCardView.setFocusable(true);
    localCircleCardView.setFocusableInTouchMode(true);

    return new UserCardViewHolder(localCircleCardView);
  }

  @Override
  public final void onViewDetachedFromWindow(Presenter.ViewHolder paramViewHolder) {
    super.onViewDetachedFromWindow(paramViewHolder);
    // Cancels any animations still running in the card's view tree.
    cancelAnimationsRecursive(paramViewHolder.view);
  }
}
