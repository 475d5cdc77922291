/*
 * Parses one exchange-rate entry from JSON and tags it with an app currency id chosen from its
 * code, so callers can pick the matching constant by id.
 */
package ge.myvideo.tv.library.model2;

import ge.myvideo.tv.library.AppConstants;

import org.json.JSONObject;

public class CurrencyRate {
    private int amount;
    private Double change;
    private String changeClass;
    private String code;
    private int currencyId;
    private Double currency;

    /**
     * Arguments are, in order, code, rate, amount, change, change class and currency id.
     */
    private CurrencyRate(String str, Double d, int i, Double d2, String str2, int i2) {
        this.code = str;
        this.currency = d;
        this.amount = i;
        this.change = d2;
        this.changeClass = str2;
        this.currencyId = i2;
    }

    public final String getCode() {
        return this.code;
    }

    public final Double getCurrency() {
        return this.currency;
    }

    public final Double getChange() {
        return this.change;
    }

    public final String getChangeClass() {
        return this.changeClass;
    }

    public final int getCurrencyId() {
        return this.currencyId;
    }

    public static CurrencyRate parse(JSONObject jSONObject) {
        String optString = jSONObject.optString("code");
        // A missing or non-numeric currency becomes 0.0, and a missing amount becomes 0.
        Double valueOf = Double.valueOf(jSONObject.optDouble("currency", 0.0d));
        int optInt = jSONObject.optInt("amount");
        // No fallback is given here, so a missing change is Double.NaN rather than 0.
        Double valueOf2 = Double.valueOf(jSONObject.optDouble("change"));
        String optString2 = jSONObject.optString("change_class");
        int rub;
        // Codes are matched exactly and case-sensitively. Any other code, including an empty one,
        // gets the USD id, so "usd" or "CHF" both map to cur_dol.
        switch (jSONObject.optString("code")) {
            case "EUR":
                rub = AppConstants.cur_eur;
                break;
            case "USD":
                rub = AppConstants.cur_dol;
                break;
            case "GBP":
                rub = AppConstants.cur_gpb;
                break;
            case "TRY":
                rub = AppConstants.cur_try;
                break;
            case "RUB":
                rub = AppConstants.cur_rub;
                break;
            case "UAH":
                rub = AppConstants.cur_uah;
                break;
            default:
                rub = AppConstants.cur_dol;
                break;
        }

        return new CurrencyRate(optString, valueOf, optInt, valueOf2, optString2, rub);
    }
}
