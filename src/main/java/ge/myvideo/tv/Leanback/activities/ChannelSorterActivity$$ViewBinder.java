/*
 * Binds the channel sorter screen's views into ChannelSorterActivity's fields, and clears them
 * again. bind looks up each id in the source with ButterKnife's findRequiredView, which fails when
 * the view is absent. castView then converts the view to the field's declared type, and the quoted
 * text names the field in any failure message. unbind nulls the same nineteen fields that bind
 * fills, so the activity keeps no references to views after teardown.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;

import az.myvideo.tv.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * T is bounded by ChannelSorterActivity, so the binder can write the activity's package-private
 * view fields directly.
 */
public class ChannelSorterActivity$$ViewBinder<T extends ChannelSorterActivity> implements ViewBinder<T> {
  /**
   * Each field is handled in two steps, a required lookup and then a typed cast, with one reused
   * local holding the looked-up view.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chansort_Left, "field 'chansort_Left'");
    target.chansort_Left = finder.castView(view, R.id.chansort_Left, "field 'chansort_Left'");
    view = finder.findRequiredView(source, R.id.chansort_Right, "field 'chansort_Right'");
    target.chansort_Right = finder.castView(view, R.id.chansort_Right, "field 'chansort_Right'");
    view = finder.findRequiredView(source, R.id.buttons, "field 'buttons'");
    target.buttons = finder.castView(view, R.id.buttons, "field 'buttons'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    // The field is fl_normals but the layout id is normals, so the message names the field rather
    // than the id.
    view = finder.findRequiredView(source, R.id.normals, "field 'fl_normals'");
    target.fl_normals = finder.castView(view, R.id.normals, "field 'fl_normals'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btn_reset'");
    target.btn_reset = finder.castView(view, R.id.btn_reset, "field 'btn_reset'");
    view = finder.findRequiredView(source, R.id.titleLegend, "field 'titleLegend'");
    target.titleLegend = finder.castView(view, R.id.titleLegend, "field 'titleLegend'");
    view = finder.findRequiredView(source, R.id.titleFavs, "field 'titleFavs'");
    target.titleFavs = finder.castView(view, R.id.titleFavs, "field 'titleFavs'");
    view = finder.findRequiredView(source, R.id.titleAddFav, "field 'titleAddFav'");
    target.titleAddFav = finder.castView(view, R.id.titleAddFav, "field 'titleAddFav'");
    view = finder.findRequiredView(source, R.id.titleDeleteAll, "field 'titleDeleteAll'");
    target.titleDeleteAll = finder.castView(view, R.id.titleDeleteAll, "field 'titleDeleteAll'");
    view = finder.findRequiredView(source, R.id.titleDpadCenter, "field 'titleDpadCenter'");
    target.titleDpadCenter = finder.castView(view, R.id.titleDpadCenter, "field 'titleDpadCenter'");
    view = finder.findRequiredView(source, R.id.titleDpadRight, "field 'titleDpadRight'");
    target.titleDpadRight = finder.castView(view, R.id.titleDpadRight, "field 'titleDpadRight'");
    view = finder.findRequiredView(source, R.id.titleChans, "field 'titleChans'");
    target.titleChans = finder.castView(view, R.id.titleChans, "field 'titleChans'");
    view = finder.findRequiredView(source, R.id.titleDpadVertical, "field 'titleDpadVertical'");
    target.titleDpadVertical = finder.castView(view, R.id.titleDpadVertical, "field 'titleDpadVertical'");
    // mainCont and fl_normals are the two containers the activity swaps between when it shows or
    // closes the all-channels list.
    view = finder.findRequiredView(source, R.id.mainCont, "field 'mainCont'");
    target.mainCont = finder.castView(view, R.id.mainCont, "field 'mainCont'");
    view = finder.findRequiredView(source, R.id.ll_deleteFromFavsLegend, "field 'll_deleteFromFavsLegend'");
    target.ll_deleteFromFavsLegend = finder.castView(view, R.id.ll_deleteFromFavsLegend, "field 'll_deleteFromFavsLegend'");
    view = finder.findRequiredView(source, R.id.ll_moveChannelVerticalLegend, "field 'll_moveChannelVerticalLegend'");
    target.ll_moveChannelVerticalLegend = finder.castView(view, R.id.ll_moveChannelVerticalLegend, "field 'll_moveChannelVerticalLegend'");
    view = finder.findRequiredView(source, R.id.ll_moveChannelCenterLegend, "field 'll_moveChannelCenterLegend'");
    target.ll_moveChannelCenterLegend = finder.castView(view, R.id.ll_moveChannelCenterLegend, "field 'll_moveChannelCenterLegend'");
  }

  /**
   * This nulls exactly the fields bind set, in the same order, so any field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.chansort_Left = null;
    target.chansort_Right = null;
    target.buttons = null;
    target.btn_add = null;
    target.root = null;
    target.fl_normals = null;
    target.btn_reset = null;
    target.titleLegend = null;
    target.titleFavs = null;
    target.titleAddFav = null;
    target.titleDeleteAll = null;
    target.titleDpadCenter = null;
    target.titleDpadRight = null;
    target.titleChans = null;
    target.titleDpadVertical = null;
    target.mainCont = null;
    target.ll_deleteFromFavsLegend = null;
    target.ll_moveChannelVerticalLegend = null;
    target.ll_moveChannelCenterLegend = null;
  }
}
