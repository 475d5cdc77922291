package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.db;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.f_2;

import ge.myvideo.tv.Leanback.views.TextWithTitleCardView;
import ge.myvideo.tv.library.CircleCropTransform;
import ge.myvideo.tv.library.core.TvApplication;

final class TextWithTitleViewHolder extends db {
    private TextWithTitleCardView card;

    public TextWithTitleViewHolder(View view) {
        super(view);
        card = (TextWithTitleCardView) view;
    }

    protected void loadImage(String uri) {
        // Applies a CircleCropTransform. placeholder_wide and placeholder_square are passed to
        // separate resource arguments.
        f_2.b(TvApplication.getAppContext())
            .a(uri)
            .b(R.drawable.placeholder_wide)
            .a(new com.bumptech.glide.d.d.a.d[]{new CircleCropTransform(TvApplication.getAppContext())})
            .a(R.drawable.placeholder_square)
            .a(card.getAvatar());
    }

    /**
     * The title lands in the card's info field, while setContent below fills the card's title.
     */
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
