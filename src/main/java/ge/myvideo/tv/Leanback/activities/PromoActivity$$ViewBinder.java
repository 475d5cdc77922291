/*
 * ButterKnife view binder for PromoActivity. bind looks up the promo text field, submit button and
 * loader view in the source and assigns them to the target's fields, and unbind clears all three.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;

import az.myvideo.tv.R;

import butterknife.ButterKnife;

public class PromoActivity$$ViewBinder<T extends PromoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for each view, so a missing id makes bind fail instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.et_promo, "field 'et_promo'");
    target.et_promo = finder.castView(view, R.id.et_promo, "field 'et_promo'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.loader, "field 'loader'");
    // The loader is kept as a plain View, so it needs no cast.
    target.loader = view;
  }

  @Override public void unbind(T target) {
    target.et_promo = null;
    target.submit = null;
    target.loader = null;
  }
}
