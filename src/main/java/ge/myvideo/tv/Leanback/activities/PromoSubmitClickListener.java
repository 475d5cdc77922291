/*
 * Submit handler on the promo screen. It swaps the submit button for the loader, then sends the
 * upper-cased promo text to StatusLoader with a PromoResultCallback for the reply.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;

import ge.myvideo.tv.library.api.StatusLoader;

final class PromoSubmitClickListener implements View.OnClickListener {
    final PromoActivity activity;

    PromoSubmitClickListener(PromoActivity promoActivity) {
        activity = promoActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.loader.setVisibility(View.VISIBLE);
        activity.submit.setVisibility(View.GONE);
        StatusLoader.fetchStatus(activity.et_promo.getText().toString().toUpperCase(), new PromoResultCallback(this));
    }
}
