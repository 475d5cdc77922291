/*
 * Shows VideoDetails as focusable VideoCardView cards with a cleaned title, an info line of views
 * and upload date, the duration and an optional thumbnail loaded through VideoViewHolder. On each
 * view creation the parent's Context is kept in a static field, which bind reads back to look up
 * the views string. Unbinding clears the thumbnail drawable and detaching cancels animations on
 * the card and its children.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.text.Html;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.views.VideoCardView;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.UiUtils;

import java.net.URI;

public final class VideoPresenter extends Presenter {
    /**
     * Shared by all instances. Bind relies on it, so some onCreateViewHolder call must have set it
     * first.
     */
    private static Context context;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext();
        VideoCardView cardView = new VideoCardView(context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setBackgroundColor(
                context.getResources().getColor(R.color.fastlane_background));
        return new VideoViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        VideoDetails video = (VideoDetails) item;
        VideoViewHolder holder = (VideoViewHolder) viewHolder;

        holder.setVideo(video);
        // fromHtml decodes entities left in the stripped title, then any literal "&amp;" that
        // remains is replaced. For example, "A &amp;amp; B" ends as "A & B".
        holder.cardView.setTitle(
                Html.fromHtml(UiUtils.stripHtml(video.videoTitle))
                        .toString()
                        .replace("&amp;", "&"));
        // The count, a space, the views string, four spaces and the date, so 1500 with date D
        // gives 1500, the string, then four spaces before D.
        holder.cardView.setInfo(video.views + " "
                + context.getResources().getString(R.string.views) +
                "    " + video.uploadDateFriendly);
        // The second info line is emptied on every bind, so a recycled card shows nothing there.
        holder.cardView.setInfo2("");
        holder.cardView.setDuration(video.lengthSec);
        // A null thumb loads no image.
        if (video.thumb != null) {
            // URI.create throws IllegalArgumentException for a thumb that is not a valid URI
            // string.
            holder.loadImage(URI.create(video.thumb));
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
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
