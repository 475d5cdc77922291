/*
 * Wires HelpIconPresenter$ViewHolder for ButterKnife. bind looks up R.id.image as a required view,
 * failing if it is absent, and casts it into the image field; unbind nulls that field.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.view.View;

import az.myvideo.tv.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HelpIconPresenter$ViewHolder$$ViewBinder<T extends HelpIconPresenter$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
