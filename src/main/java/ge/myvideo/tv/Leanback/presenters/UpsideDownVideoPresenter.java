/*
 * Shows VideoDetails as VideoCardViewUpsideDown cards with a cleaned title, a views-and-date line
 * and a Glide-loaded thumbnail. onCreateViewHolder stores the parent's Context and the scaled
 * thumbnail size in static fields shared by all instances. UpsideDownVideoViewHolder reads that
 * context in its constructor, so it is built only after context is set. Unbinding removes the
 * thumbnail drawable and detaching cancels running animations.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.text.Html;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.ScaleUtils;
import ge.myvideo.tv.Leanback.views.VideoCardViewUpsideDown;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.UiUtils;

import java.net.URI;

public final class UpsideDownVideoPresenter extends Presenter {
    static Context context;
    /**
     * These start at the base 425 by 240 and are replaced with scaled values on each view
     * creation, so binds, which follow creation, see scaled sizes.
     */
    private static int cardWidth = 425;
    private static int cardHeight = 240;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext();
        VideoCardViewUpsideDown cardView = new VideoCardViewUpsideDown(context);
        cardWidth = ScaleUtils.scale(context,
                425);
        cardHeight = ScaleUtils.scale(context,
                240);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setBackgroundColor(
                context.getResources().getColor(R.color.fastlane_background));
        return new UpsideDownVideoViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        VideoDetails video = (VideoDetails) item;
        UpsideDownVideoViewHolder holder = (UpsideDownVideoViewHolder) viewHolder;

        holder.setVideo(video);
        // Tags are stripped first, fromHtml decodes the remaining entities, and any literal
        // "&amp;" left after decoding becomes "&".
        holder.cardView.setTitle(
                Html.fromHtml(UiUtils.stripHtml(video.videoTitle))
                        .toString()
                        .replace("&amp;", "&"));
        // The view count, a fixed word and the friendly date are joined with single spaces, so
        // 1500 and "yesterday" give 1500, a space, the word, a space, then yesterday.
        holder.cardView.setInfo(video.views+" ნახვა "+video.uploadDateFriendly);
        holder.cardView.setThumbSize(cardWidth, cardHeight);
        // A null thumb loads no image.
        if (video.thumb != null) {
            // URI.create throws IllegalArgumentException for a thumb that is not a valid URI
            // string, so such an item fails the bind.
            holder.loadImage(URI.create(video.thumb));
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        UpsideDownVideoViewHolder holder = (UpsideDownVideoViewHolder) viewHolder;
        // Removing the drawable keeps a recycled card from showing the previous video's thumbnail.
        holder.cardView.getThumbView().setImageDrawable(null);
    }

    @Override
    public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        cancelAnimationsRecursive(viewHolder.view);
    }
}
