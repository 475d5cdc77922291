/*
 * Presents Article items as NewsGECardView cards. onCreateViewHolder builds a focusable card and
 * rescales the shared thumbnail size. onBindViewHolder hands the article to a NewsCardViewHolder
 * and, when a cover URL exists, fills title, thumbnail size and date, then starts the image load.
 * Unbinding drops the thumbnail drawable.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.ScaleUtils;
import ge.myvideo.tv.Leanback.views.NewsGECardView;
import ge.myvideo.tv.library.model2.Article;
import ge.myvideo.tv.library.network.UiUtils;

import java.net.URI;

public final class NewsCardPresenter extends Presenter {
  /**
   * Shared by all instances. The static block gives 425 by 240 until the first card is created;
   * after that, both hold ScaleUtils.scale values for that card's context.
   */
  private static int cardWidth;
  private static int cardHeight;


  static {
    NewsCardPresenter.cardWidth = 425;
    NewsCardPresenter.cardHeight = 240;
  }

  @Override
  public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    ((NewsCardViewHolder)viewHolder).cardView.getThumb().setImageDrawable(null);
  }

  @Override
  public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
    Article media = (Article)item;
    ((NewsCardViewHolder)viewHolder).setItem(media);
    // Without a cover URL nothing on the card is set, so a recycled card keeps its previous title,
    // date and thumbnail. URI.create throws IllegalArgumentException on a malformed URL.
    if (media.getCoverUrl() != null) {
      ((NewsCardViewHolder)viewHolder).cardView.setTitle(UiUtils.stripHtml(media
              .getTitle()));
      ((NewsCardViewHolder)viewHolder).cardView
              .setThumbSize(cardWidth, cardHeight);
      ((NewsCardViewHolder)viewHolder).cardView.setDate(media.getDate());
      ((NewsCardViewHolder)viewHolder).loadImage(URI.create(media.getCoverUrl()));
    }
  }

  @Override
  public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {}

  @Override
  public final Presenter.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup) {
    Context context = paramViewGroup.getContext();

    NewsCardPresenter.cardWidth = ScaleUtils.scale(context, 425);
    NewsCardPresenter.cardHeight = ScaleUtils.scale(context, 240);

    NewsGECardView localImageCardViews = new NewsGECardView(context);

    localImageCardViews.setFocusable(true);
    localImageCardViews.setFocusableInTouchMode(true);
    localImageCardViews.setBackgroundColor(context.getResources().getColor(
            R.color.fastlane_background));
    return new NewsCardViewHolder(localImageCardViews);
  }

  @Override
  public final void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
    super.onViewDetachedFromWindow(viewHolder);
    // Stops any animations still running on the card and its children when it leaves the window.
    cancelAnimationsRecursive(viewHolder.view);
  }
}
