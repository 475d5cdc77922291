/*
 * Describes one subscription package as read from JSON: its id, name, description, price, length
 * in days, whether it is active and how many days are left. It also carries auto-renewal settings,
 * a price id and an expiry timestamp. fromJson is the only way to create one, and afterwards only
 * the auto-renewal flag can change, through setAutoRenewalEnabled.
 */
package ge.myvideo.tv.library.model;

import org.json.JSONObject;

public class SubscriptionPackage {

    private int packId;
    private String packName;
    private String packDesc;
    private double price;
    private boolean active;
    private int days;
    private int daysLeft;
    private int autoRenewalUniqcat;
    private boolean autoRenewalEnabled;
    private int priceId;
    private int expDateTs;

    /**
     * The parameters put days before active while the fields list active first; fromJson passes
     * its values in this parameter order, so keep the two in step when adding fields.
     */
    private SubscriptionPackage(int packId, String packName, String packDesc, double price,
                                int days, boolean active, int daysLeft, int autoRenewalUniqcat,
                                boolean autoRenewalEnabled, int priceId, int expDateTs) {
        this.packId = packId;
        this.packName = packName;
        this.packDesc = packDesc;
        this.price = price;
        this.active = active;
        this.days = days;
        this.daysLeft = daysLeft;
        this.autoRenewalUniqcat = autoRenewalUniqcat;
        this.autoRenewalEnabled = autoRenewalEnabled;
        this.priceId = priceId;
        this.expDateTs = expDateTs;
    }

    public final int getPriceId() {
        return priceId;
    }

    public final int getAutoRenewalUniqcat() {
        return autoRenewalUniqcat;
    }

    public final boolean isAutoRenewalEnabled() {
        return autoRenewalEnabled;
    }

    public final String getPackName() {
        return packName;
    }

    public final String getPackDesc() {
        return packDesc;
    }

    public final double getPrice() {
        return price;
    }

    public final boolean isActive() {
        return active;
    }

    public final int getDaysLeft() {
        return daysLeft;
    }

    public final int getDays() {
        return days;
    }

    public final int getPackId() {
        return packId;
    }

    public final int getExpDateTs() {
        return expDateTs;
    }

    /**
     * Changes only this local copy; nothing here sends the new setting anywhere.
     */
    public final void setAutoRenewalEnabled(boolean autoRenewalEnabled) {
        this.autoRenewalEnabled = autoRenewalEnabled;
    }

    @Override
    public String toString() {
        // The fields by name, in the manner of a reflection to-string builder.
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this))
                + "[packId=" + packId + ",packName=" + packName + ",packDesc=" + packDesc
                + ",price=" + price + ",active=" + active + ",days=" + days + ",daysLeft=" + daysLeft
                + ",autoRenewalUniqcat=" + autoRenewalUniqcat + ",autoRenewalEnabled=" + autoRenewalEnabled
                + ",priceId=" + priceId + ",expDateTs=" + expDateTs + "]";
    }

    /**
     * Missing keys become 0, false or an empty string through the opt accessors, and a missing
     * price becomes NaN because optDouble falls back to NaN.
     */
    public static SubscriptionPackage fromJson(final JSONObject jo) {
        return new SubscriptionPackage(
                jo.optInt("pack_id"),
                jo.optString("pack_name"),
                jo.optString("pack_desc"),
                jo.optDouble("price"),
                jo.optInt("days"),
                jo.optBoolean("active"),
                jo.optInt("days_left"),
                jo.optInt("auto_renewal_uniqcat"),
                jo.optBoolean("auto_renewal_enabled"),
                jo.optInt("price_id"),
                jo.optInt("exp_date_ts")
        );
    }
}
