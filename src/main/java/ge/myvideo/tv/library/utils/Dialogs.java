/*
 * Builds alert dialogs on a custom layout with a title view and a text view, both set to typeface
 * 0. createAlertBuilder does the layout work and returns a builder so callers can add buttons.
 * showAlert adds an OK button that dismisses. showChannelUnavailableDialog adds previous, next and
 * retry buttons, each running a caller runnable before dismissing.
 */
package ge.myvideo.tv.library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ge.myvideo.tv.library.ResourceIds;
import ge.myvideo.tv.library.ResourceLayouts;
import ge.myvideo.tv.library.ResourceStrings;
import ge.myvideo.tv.library.bases.BaseActivity;
import ge.myvideo.tv.library.core.TvApplication;

public final class Dialogs {

    public static void showAlert(Context context, int textResId) {
        // The text is resolved through the application context; the passed context is used only to
        // build the dialog.
        String message = TvApplication.getAppContext().getString(textResId);
        DismissListener dismissListener = new DismissListener();
        AlertDialog.Builder alertDialog = createAlertBuilder(context, message)
                .setPositiveButton(android.R.string.ok, dismissListener);
        alertDialog.create().show();
    }

    public static AlertDialog.Builder createAlertBuilderFromResource(Context context, int textResId) {
        return createAlertBuilder(context, TvApplication.getAppContext().getString(textResId));
    }

    public static AlertDialog.Builder createAlertBuilder(Context context, String message) {
        View view = View.inflate(context, ResourceLayouts.alert, null);
        TextView title = (TextView) view.findViewById(ResourceIds.tvAlertTitle);
        TextView description = (TextView) view.findViewById(ResourceIds.tvAlertText);
        title.setTypeface(TvApplication.getTypeface(0));
        description.setTypeface(TvApplication.getTypeface(0));

        // "title|text" fills both views, otherwise only the text is shown
        if (message.contains("|")) {
            // Only the first two segments are used, so "A|B|C" shows title A and text B. The text
            // after the bar must be non-empty, because split drops trailing empty strings and
            // index 1 would then be missing.
            String[] splitMsg = message.split("\\|");

            title.setText(splitMsg[0].trim());
            description.setText(splitMsg[1].trim());
        } else {
            title.setVisibility(View.GONE);
            description.setText(message);
        }

        // The view was inflated without a parent, so the padding reset is posted to run after the
        // dialog has attached it.
        view.post(new ResetPaddingRunnable(view));
        return new AlertDialog.Builder(context).setView(view);
    }

    public static void showChannelUnavailableDialog(BaseActivity activity, Runnable retryRunnable, Runnable prevChannelRunnable, Runnable nextChannelRunnable) {
        // Because the dialog is cancelable, Back closes it without running any of the three
        // runnables.
        createAlertBuilderFromResource(activity, ResourceStrings.alert_channel_is_unavailable)
                .setNegativeButton(ResourceStrings.previous, new PreviousClickListener(prevChannelRunnable))
                .setPositiveButton(ResourceStrings.next, new NextClickListener(nextChannelRunnable))
                .setNeutralButton(ResourceStrings.retry, new RetryClickListener(retryRunnable))
                .setCancelable(true)
                .show();
    }
}
