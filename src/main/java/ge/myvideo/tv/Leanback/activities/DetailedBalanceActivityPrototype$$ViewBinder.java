/*
 * Binds the actionArea, title and description views into DetailedBalanceActivityPrototype through
 * ButterKnife's required lookup, which fails when a view is missing. unbind nulls the same three
 * fields.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;

import az.myvideo.tv.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DetailedBalanceActivityPrototype$$ViewBinder<T extends DetailedBalanceActivityPrototype> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionArea, "field 'actionArea'");
    target.actionArea = finder.castView(view, R.id.actionArea, "field 'actionArea'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
  }

  /**
   * Clears exactly the three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.actionArea = null;
    target.title = null;
    target.description = null;
  }
}
