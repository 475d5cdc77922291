/*
 * Receives the promo code result from StatusLoader and shows its message as the title of a dialog.
 * The dialog's OK button passes the success flag on to PromoResultClickListener.
 */
package ge.myvideo.tv.Leanback.activities;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.api.StatusCallback;

final class PromoResultCallback implements StatusCallback {
    final PromoSubmitClickListener parent;

    PromoResultCallback(PromoSubmitClickListener submitClickListener) {
        parent = submitClickListener;
    }

    @Override
    public final void onStatus(boolean flag, String msg) {
        PromoActivity activity = parent.activity;
        new com.alertdialogpro.AlertDialogPro.Builder(activity).setTitle(msg).setPositiveButton(activity.getString(R.string.ok), new PromoResultClickListener(activity, flag)).show();
    }
}
