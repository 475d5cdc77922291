/*
 * A leanback card view that inflates its own template into itself and keeps the template's image
 * view and title view.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import az.myvideo.tv.R;

public class ImageCardView extends BaseCardView {


	
    private TextView titleView;
    private ImageView imageView;
  

    /**
     * This constructor inflates the template through the three-argument constructor, using the
     * theme's base card view style.
     */
    public ImageCardView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.leanback.R.attr.baseCardViewStyle);
    }

    public ImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as the root, inflate attaches the template as children and returns this, so
        // the lookups below search those children.
        View view = inflater.inflate(R.layout.cardview_base_template, this);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        titleView = (TextView) view.findViewById(R.id.textView);
    }

    
}
