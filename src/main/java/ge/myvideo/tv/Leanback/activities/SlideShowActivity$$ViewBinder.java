/*
 * Looks up SlideShowActivity's image view and counter text by id and assigns them; unbind sets
 * both back to null. A missing id makes findRequiredView fail instead of leaving a field null.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import butterknife.ButterKnife;

public class SlideShowActivity$$ViewBinder<T extends SlideShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
        view = (View) finder.findRequiredView(source, R.id.counter, "field 'counter'");
        target.counter = (TextView) finder.castView(view, R.id.counter, "field 'counter'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.counter = null;
    }
}
