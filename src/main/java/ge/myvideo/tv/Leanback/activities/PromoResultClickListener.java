package ge.myvideo.tv.Leanback.activities;

import android.content.DialogInterface;
import android.view.View;

import ge.myvideo.tv.library.model.UserSession;

final class PromoResultClickListener implements DialogInterface.OnClickListener {
    final PromoActivity activity;
    final boolean success;

    PromoResultClickListener(PromoActivity promoActivity, boolean flag) {
        activity = promoActivity;
        success = flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // On success, marks the services activated, closes this screen and starts LauncherActivity.
        // Otherwise it restores submit and hides the loader so the user can retry.
        if (success) {
            UserSession.setHasActivatedServices(true);
            activity.finish();
            LauncherActivity.start(activity);
            return;
        }
        activity.submit.setVisibility(View.VISIBLE);
        activity.loader.setVisibility(View.GONE);
    }
}
