/*
 * Binds RentActivity's refresh and pay buttons and its message text to their layout views, and
 * gives each button its own click listener built with this binder and the target. unbind sets the
 * same three fields back to null.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import az.myvideo.tv.R;

import butterknife.ButterKnife;

public class RentActivity$$ViewBinder<T extends RentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source. The description string
        // names the field and the method for that failure message.
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'refresh'");
        target.refresh = (Button) finder.castView(view, R.id.refresh, "field 'refresh'");
        view.setOnClickListener(new RentRefreshClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'pay'");
        target.pay = (Button) finder.castView(view, R.id.pay, "field 'pay'");
        view.setOnClickListener(new RentPayClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.message, "field 'message'");
        target.message = (TextView) finder.castView(view, R.id.message, "field 'message'");
    }

    @Override
    public void unbind(T target) {
        target.refresh = null;
        target.pay = null;
        target.message = null;
    }
}
