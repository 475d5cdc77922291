/*
 * A card view that inflates Leanback's image card layout into itself and restyles it. The main
 * image starts invisible with 20-pixel padding, the title uses the app typeface at size 20 in
 * white, and the info area and badge get the lb_background drawable.
 */
package ge.myvideo.tv.Leanback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public class MyImageCardView extends BaseCardView {


    private View infoField;
    private TextView contentText;
    private ImageView extraBadge;
    private ImageView fadeMask;
    private TextView titleText;
    private ImageView mainImage;

    public MyImageCardView(Context context, AttributeSet attrs) {
        // Uses the imageCardViewStyle theme attribute as the default style.
        this(context, attrs, R.attr.imageCardViewStyle);
    }

    public MyImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.lb_image_card_view, this);

        mainImage = (ImageView) view.findViewById(R.id.main_image);
        mainImage.setVisibility(View.INVISIBLE);

        infoField = view.findViewById(R.id.info_field);
        titleText = (TextView) view.findViewById(R.id.title_text);
        titleText.setTypeface(TvApplication.getTypeface(2));
        // The float overload of setTextSize takes scaled pixels, so this is 20 sp.
        titleText.setTextSize(20.0F);
        titleText.setTextColor(context.getResources().getColor(R.color.white));
        infoField.setBackgroundColor(Color.parseColor("#3a3a3a"));
        contentText = (TextView) view.findViewById(R.id.content_text);
        extraBadge = (ImageView) view.findViewById(R.id.extra_badge);
        fadeMask = (ImageView) view.findViewById(R.id.fade_mask);

        // This drawable replaces the colour set on the info field above, and the same instance
        // also backs the badge.
        Drawable d = context.getResources().getDrawable(R.drawable.lb_background);
        if (infoField != null) {
            infoField.setBackground(d);
            if(extraBadge != null) {
                extraBadge.setBackground(d);
            }
        }
        int p = 20;
        mainImage.setPadding(p, p, p,p );
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Reporting no overlapping content lets alpha changes on the card be drawn without an
        // offscreen layer.
        return false;
    }

    // Reset the image's animation state when the card is detached
    @Override
    protected void onDetachedFromWindow() {
        mainImage.animate().cancel();
        mainImage.setAlpha(1f);
        super.onDetachedFromWindow();
    }
}
