/*
 * Closes the pack screen by calling its onBackPressed when the purchase result dialog's button is
 * pressed.
 */
package ge.myvideo.tv.activity;

import android.content.DialogInterface;

final class PurchaseDismissListener implements DialogInterface.OnClickListener
{
	final PurchaseResultCallback purchaseResultCallback;

	PurchaseDismissListener(PurchaseResultCallback purchaseResultCallback)
	{
		this.purchaseResultCallback = purchaseResultCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.purchaseResultCallback.balancePackActivity.onBackPressed();
	}
}
