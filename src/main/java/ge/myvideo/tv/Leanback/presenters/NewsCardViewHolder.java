/*
 * Wraps a NewsGECardView for one Article and loads its cover into the card's thumbnail with Glide.
 * The load uses the application context, with placeholder_wide shown while loading and on error.
 * setItem keeps the bound article in item.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.NewsGECardView;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.Article;

import java.net.URI;

final class NewsCardViewHolder extends Presenter.ViewHolder {
  NewsGECardView cardView;
  private Article item;

  public NewsCardViewHolder(View paramView) {
    super(paramView);
    cardView = ((NewsGECardView)paramView);

  }

  public final void setItem(Article paramMedia) {
    item = paramMedia;
  }

  protected final void loadImage(URI paramUri) {
    Glide.with(TvApplication.getAppContext()).
            load(paramUri.toString()).error(R.drawable.placeholder_wide).placeholder(R.drawable.placeholder_wide).into(this.cardView.getThumb());
  }
}
