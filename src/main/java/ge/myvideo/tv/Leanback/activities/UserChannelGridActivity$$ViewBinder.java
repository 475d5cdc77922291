/*
 * Binds the eleven views UserChannelGridActivity uses: the background and avatar images, the
 * channel name and type texts, three count texts with their three labels, and the subscribe
 * button. bind looks each one up by id and casts it to the field's type. unbind sets every one of
 * those fields to null, so the activity holds no views after unbinding.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import butterknife.ButterKnife;

public class UserChannelGridActivity$$ViewBinder<T extends UserChannelGridActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // view is reused for every lookup. In each pair of lines, findRequiredView finds the view,
        // then castView converts it to the declared type; both use the same id and description
        // when reporting a missing view or a wrong type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.userBackground, "field 'userBackground'");
        target.userBackground = (ImageView) finder.castView(view, R.id.userBackground, "field 'userBackground'");
        view = (View) finder.findRequiredView(source, R.id.avatarImage, "field 'avatarImage'");
        target.avatarImage = (ImageView) finder.castView(view, R.id.avatarImage, "field 'avatarImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_channel_name, "field 'tv_channel_name'");
        target.tv_channel_name = (TextView) finder.castView(view, R.id.tv_channel_name, "field 'tv_channel_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_channel_type, "field 'tv_channel_type'");
        target.tv_channel_type = (TextView) finder.castView(view, R.id.tv_channel_type, "field 'tv_channel_type'");
        // The three count texts are bound here and their labels further down. The activity's
        // loadContent gives all six one typeface, which needs these fields to be assigned first.
        view = (View) finder.findRequiredView(source, R.id.tv_videos_count, "field 'tv_videos_count'");
        target.tv_videos_count = (TextView) finder.castView(view, R.id.tv_videos_count, "field 'tv_videos_count'");
        view = (View) finder.findRequiredView(source, R.id.tv_views_count, "field 'tv_views_count'");
        target.tv_views_count = (TextView) finder.castView(view, R.id.tv_views_count, "field 'tv_views_count'");
        view = (View) finder.findRequiredView(source, R.id.tv_subscribers_count, "field 'tv_subscribers_count'");
        target.tv_subscribers_count = (TextView) finder.castView(view, R.id.tv_subscribers_count, "field 'tv_subscribers_count'");
        view = (View) finder.findRequiredView(source, R.id.tv_videos_label, "field 'tv_videos_label'");
        target.tv_videos_label = (TextView) finder.castView(view, R.id.tv_videos_label, "field 'tv_videos_label'");
        view = (View) finder.findRequiredView(source, R.id.tv_views_label, "field 'tv_views_label'");
        target.tv_views_label = (TextView) finder.castView(view, R.id.tv_views_label, "field 'tv_views_label'");
        view = (View) finder.findRequiredView(source, R.id.tv_subscribers_label, "field 'tv_subscribers_label'");
        target.tv_subscribers_label = (TextView) finder.castView(view, R.id.tv_subscribers_label, "field 'tv_subscribers_label'");
        // No click listener is attached here, unlike in RentActivity's binder. The activity sets
        // one on btn_subscribe in loadContent, after binding.
        view = (View) finder.findRequiredView(source, R.id.btn_subscribe, "field 'btn_subscribe'");
        target.btn_subscribe = (Button) finder.castView(view, R.id.btn_subscribe, "field 'btn_subscribe'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the order bind assigned them. Any code touching the activity's
        // views must run between bind and unbind, or it meets null.
        target.userBackground = null;
        target.avatarImage = null;
        target.tv_channel_name = null;
        target.tv_channel_type = null;
        target.tv_videos_count = null;
        target.tv_views_count = null;
        target.tv_subscribers_count = null;
        target.tv_videos_label = null;
        target.tv_views_label = null;
        target.tv_subscribers_label = null;
        target.btn_subscribe = null;
    }
}
