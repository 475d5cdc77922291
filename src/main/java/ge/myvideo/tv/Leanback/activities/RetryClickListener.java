package ge.myvideo.tv.Leanback.activities;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final DetailedBalanceActivityPrototype activity;

    RetryClickListener(DetailedBalanceActivityPrototype activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Activates the package through the activity whatever the which value is; the dialog is not
        // closed here.
        DetailedBalanceActivityPrototype.activatePackage(activity);
    }
}
