/*
 * View holder for TextWithTitleCardView that maps setTitle to the card's info text and setContent
 * to its title. It loads avatars through Glide with a circle-crop transform.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.TextWithTitleCardView;
import ge.myvideo.tv.library.CircleCropTransform;
import ge.myvideo.tv.library.core.TvApplication;

final class TextWithTitleViewHolder extends Presenter.ViewHolder {
    private TextWithTitleCardView card;

    public TextWithTitleViewHolder(View view) {
        super(view);
        card = (TextWithTitleCardView) view;
    }

    protected void loadImage(String uri) {
        // The square placeholder shows while the image loads, but a failed load shows the wide
        // placeholder instead.
        Glide.with(TvApplication.getAppContext())
            .load(uri)
            .error(R.drawable.placeholder_wide)
            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(TvApplication.getAppContext())})
            .placeholder(R.drawable.placeholder_square)
            .into(card.getAvatar());
    }

    public void setTitle(String title) {
        card.setInfo(title);
    }

    public void setContent(String content) {
        card.setTitle(content);
    }

    public TextWithTitleCardView getCard() {
        return card;
    }
}
