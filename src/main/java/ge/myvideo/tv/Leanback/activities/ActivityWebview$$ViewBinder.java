/*
 * Connects ActivityWebview's webView field to the view with id webView: bind looks up that
 * required view in the source and casts it into the field, and unbind sets the field back to null.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;

import az.myvideo.tv.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ActivityWebview$$ViewBinder<T extends ActivityWebview> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
