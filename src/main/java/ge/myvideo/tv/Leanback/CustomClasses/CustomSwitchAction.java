/*
 * A button that paints its own two-part switch. A left block of width switchWidth shows a green or
 * red bitmap, depending on checked. A right block shows the enabled or disabled label. The checked
 * flag, the measured label width and the stored height are shared by updateSize and the draw
 * helpers. setChecked and onDraw both call updateSize, so the view's width follows whichever label
 * is showing. While focused, a line in strokeColor is also drawn along the bottom edge.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.Button;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public class CustomSwitchAction extends Button {

    private int height;
    private int width;
    private String disabledText;
    private String enabledText;
    /**
     * The y position of the text baseline, set once in init from height and the text size.
     */
    private int textBaseline;
    private boolean checked = false;
    private TextPaint textPaint = new TextPaint();
    Paint fillPaint = new Paint();
    /**
     * Both bitmaps are decoded in init. drawSwitchImage uses onBitmap's size to place either of
     * them.
     */
    Bitmap onBitmap, offBitmap;
    private int leftColor = Color.parseColor("#5e5e5e");
    private int rightColor = Color.parseColor("#545454");
    /**
     * Width of the left block that holds the bitmap. The label starts 30 px to the right of it.
     */
    private int switchWidth;
    private Paint strokePaint;
    /**
     * The focus line is drawn at height minus half this width. With 4 that is height - 2, so the
     * bottom of the stroke meets the view's bottom edge.
     */
    private int strokeWidth = 4;
    private int strokeColor = Color.parseColor("#db1d27");


    /**
     * Switching the flag changes which label is shown, so the width is measured again and the view
     * is redrawn.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        updateSize();
    }

    public CustomSwitchAction(Context context) {
        super(context);
        init();
    }

    public CustomSwitchAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSwitchAction(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {

        // Resources and paints are set up, and the size computed, only outside edit mode.
        if (!isInEditMode()) {
            height = (int) getResources().getDimension(R.dimen.balance_action_buy_height);
            width = (int) getResources().getDimension(R.dimen.balance_action_buy_width);
            enabledText = getResources().getString(R.string.autoRenewalEnabled);
            int textSize = (int) getResources().getDimension(R.dimen.textSizeTwenty);
            switchWidth = (int) getResources().getDimension(R.dimen.balance_action_switch_first_part);
            // Puts the baseline half a text size below the middle. For example, height 60 and text
            // size 20 give 30 + 10 = 40.
            textBaseline = height / 2 + textSize / 2;
            disabledText = getResources().getString(R.string.auto_renewal_disabled);
            onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_switch_green);
            offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_switch_red);

            fillPaint.setStyle(Paint.Style.FILL);

            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(TvApplication.getTypeface(2));
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);

            strokePaint = new Paint();
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);

            // Removes the default button background, so only the rectangles drawn in onDraw show.
            setBackgroundDrawable(null);

            // Gives the view its first size. checked starts false, so the disabled label is the
            // one measured.
            updateSize();
        }
    }

    // Width follows the current label text plus the switch part.
    private void updateSize() {
        String text = checked ? enabledText : disabledText;
        float textWidth = textPaint.measureText(text);
        // Adds 60 px around the label: 30 before it, as drawLabel places the text, and 30 after.
        // For example, a 200 px label with switchWidth 80 gives (int) 260 + 80 = 340.
        width = (int) (textWidth + 60) + switchWidth;
        setHeight(height);
        setWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Measures again before painting, so the rectangles use a width that matches the current
        // label.
        updateSize();
        // Both branches paint the same blocks, label and bitmap. Only the focused branch adds the
        // bottom line, drawn before the bitmap.
        if (isFocused()) {
            fillPaint.setColor(leftColor);
            canvas.drawRect(0, 0, switchWidth, height, fillPaint);
            fillPaint.setColor(rightColor);
            canvas.drawRect(switchWidth, 0, width, height, fillPaint);
            drawLabel(canvas);
            canvas.drawLine(0, height - strokeWidth / 2, width, height - strokeWidth / 2, strokePaint);
            drawSwitchImage(canvas);
        } else {
            fillPaint.setColor(leftColor);
            canvas.drawRect(0, 0, switchWidth, height, fillPaint);
            fillPaint.setColor(rightColor);
            canvas.drawRect(switchWidth, 0, width, height, fillPaint);
            drawLabel(canvas);
            drawSwitchImage(canvas);
        }
    }

    private void drawLabel(Canvas canvas) {
        String text = checked ? enabledText : disabledText;
        canvas.drawText(text, switchWidth + 30,textBaseline, textPaint);
    }

    private void drawSwitchImage(Canvas canvas)
    {
        // The subtraction and the division are done in int before the value becomes a float. For
        // example, switchWidth 80 and a 45 px bitmap give 35 / 2 = 17. Top uses the laid-out
        // getHeight() rather than the height field.
        float left = (switchWidth - onBitmap.getWidth()) / 2;
        float top = (getHeight() - onBitmap.getHeight()) / 2;

        if (checked)
            canvas.drawBitmap(onBitmap, left, top, fillPaint);
        else
            canvas.drawBitmap(offBitmap, left, top, fillPaint);
    }


}
