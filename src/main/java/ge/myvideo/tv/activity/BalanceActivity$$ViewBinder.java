/*
 * Binds the balance screen's views to a BalanceActivity. It looks up each required view in the
 * source by its resource id and stores it in the matching field, cast to that field's type. unbind
 * clears the same fields.
 */
package ge.myvideo.tv.activity;

import android.view.View;

import az.myvideo.tv.R;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids makes binding fail. The
   * description string only labels the field in that failure. Plain View fields are assigned
   * directly; typed fields go through castView.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Root, "field 'mRoot'");
    target.mRoot = (View) view;
    view = finder.findRequiredView(source, R.id.llFullBuffering, "field 'mBuffering'");
    target.mBuffering = (View) view;
    view = finder.findRequiredView(source, R.id.tvBalanceServices, "field 'mTVBalance'");
    target.mTVBalance = finder.castView(view, R.id.tvBalanceServices, "field 'mTVBalance'");
    view = finder.findRequiredView(source, R.id.tvBalanceYours, "field 'mTVBalanceYours'");
    target.mTVBalanceYours = finder.castView(view, R.id.tvBalanceYours, "field 'mTVBalanceYours'");
    view = finder.findRequiredView(source, R.id.tvBalanceNum, "field 'mTVBalanceNum'");
    target.mTVBalanceNum = finder.castView(view, R.id.tvBalanceNum, "field 'mTVBalanceNum'");
    view = finder.findRequiredView(source, R.id.lvBalancePackets, "field 'mLLBalancePacks'");
    target.mLLBalancePacks = finder.castView(view, R.id.lvBalancePackets, "field 'mLLBalancePacks'");
    view = finder.findRequiredView(source, R.id.tvBalanceGEL, "field 'mTVBalanceGel'");
    target.mTVBalanceGel = finder.castView(view, R.id.tvBalanceGEL, "field 'mTVBalanceGel'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRoot = null;
    target.mBuffering = null;
    target.mTVBalance = null;
    target.mTVBalanceYours = null;
    target.mTVBalanceNum = null;
    target.mLLBalancePacks = null;
    target.mTVBalanceGel = null;
  }
}
