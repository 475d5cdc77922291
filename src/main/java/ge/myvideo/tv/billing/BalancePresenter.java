package ge.myvideo.tv.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import az.myvideo.tv.R;

import com.android.volley.toolbox.NetworkImageView;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.SubscriptionPackage;

import java.util.ArrayList;

/**
 * Adapts a list of SubscriptionPackage items to rows of billing_list_item. Each row shows the
 * name, description, price with a currency label, length in days, and either an active or an
 * inactive marker. A BalanceViewHolder in each row's tag caches the seven child views, so lookups
 * happen only when a row is first inflated.
 */
public final class BalancePresenter extends ArrayAdapter<SubscriptionPackage> {
    /**
     * Used to read the currency and day labels from resources.
     */
    private Context context;

    public BalancePresenter(Context context, ArrayList<SubscriptionPackage> users) {
        super(context, R.layout.billing_list_item, users);
        this.context = context;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        SubscriptionPackage product = getItem(position);

        BalanceViewHolder viewHolder;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.billing_list_item, parent, false);
            viewHolder = new BalanceViewHolder(this);
            viewHolder.image = (NetworkImageView)view.findViewById(R.id.ivBiilingItemImage);
            viewHolder.title = (TextView) view.findViewById(R.id.tvBillingPackTitle);
            viewHolder.desc = (TextView) view.findViewById(R.id.tvBillingPackDesc);
            viewHolder.price = (TextView) view.findViewById(R.id.tvBillingPackPrice);
            viewHolder.days = (TextView) view.findViewById(R.id.tvBillingPackDays);
            viewHolder.enabled = (TextView) view.findViewById(R.id.tvBillingPackEnabled);
            viewHolder.disabled = (TextView) view.findViewById(R.id.tvBillingPackDisabled);
            view.setTag(viewHolder);

        } else {
            // A recycled row reuses the holder stored when it was inflated.
            viewHolder = (BalanceViewHolder) view.getTag();
        }

        viewHolder.title.setText(product.getPackName());
        viewHolder.title.setTypeface(TvApplication.getTypeface(0));
        viewHolder.desc.setText(product.getPackDesc());
        // The number and the label are joined with a single space, so a price of 5 gives "5 "
        // followed by the currency label.
        viewHolder.price.setText(String.valueOf(product.getPrice() + " " + context.getResources().getString(R.string.balance_curr)));
        viewHolder.days.setText(String.valueOf(product.getDays() + " " + context.getResources().getString(R.string.day)));

        // Both branches set both markers, so a recycled row never shows both of them or neither of
        // them.
        if (product.isActive()) {
            viewHolder.enabled.setVisibility(View.VISIBLE);
            viewHolder.disabled.setVisibility(View.GONE);
        } else {
            viewHolder.enabled.setVisibility(View.GONE);
            viewHolder.disabled.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
