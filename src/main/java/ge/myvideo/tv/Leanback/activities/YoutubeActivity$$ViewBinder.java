/*
 * ButterKnife binder for YoutubeActivity. bind looks up the required R.id.webView view and casts
 * it into youtubetv, failing with the field name when the view is absent; unbind clears the
 * reference.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;

import az.myvideo.tv.R;

import butterknife.ButterKnife;

public class YoutubeActivity$$ViewBinder<T extends YoutubeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.youtubetv = finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'youtubetv'"), R.id.webView, "field 'youtubetv'");
    }

    @Override
    public void unbind(T target) {
        target.youtubetv = null;
    }

}
