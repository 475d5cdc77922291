package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.model.SubscriptionPackage;

import java.util.List;

/**
 * Callback for balance requests. Receives the parsed {@link
 * SubscriptionPackage} list and the current balance amount.
 */
public interface BalanceCallback {
	/**
	 * @param packages list of subscription packages (may be empty).
	 * @param balance  the subscriber's current balance.
	 */
	void onBalance(List<SubscriptionPackage> packages, Double balance);
}
