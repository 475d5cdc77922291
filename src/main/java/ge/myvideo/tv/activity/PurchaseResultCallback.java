/*
 * Shows the result of a purchase request. The response's "message_local" text becomes the title of
 * an alert dialog built on dialogActivity. The dialog's single button is wired to
 * PurchaseDismissListener, which backs out of the pack screen.
 */
package ge.myvideo.tv.activity;

import android.app.Activity;
import android.app.AlertDialog;

import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONObject;

final class PurchaseResultCallback implements ResponseCallback
{
	final BalancePackActivity balancePackActivity;
	/**
	 * The dialog is built on this activity, which can be a different one from balancePackActivity,
	 * the one closed on dismissal.
	 */
	final Activity dialogActivity;

	PurchaseResultCallback(BalancePackActivity balancePackActivity, Activity dialogActivity)
	{
		this.balancePackActivity = balancePackActivity;
		this.dialogActivity = dialogActivity;
	}

	@Override
	public final void onResponse(Object response)
	{
		JSONObject jsonObject = (JSONObject) response;
		jsonObject.optBoolean("success");
		// The same dialog is shown for success and failure; only the server's localized message
		// tells the two apart.
		String message = jsonObject.optString("message_local");
		(new AlertDialog.Builder(this.dialogActivity)).setTitle(message).setPositiveButton(android.R.string.yes, new PurchaseDismissListener(this)).show();
	}
}
