/*
 * Draws a two-part action button on its own canvas. The left segment holds an activate or
 * activated label, and the right segment holds a price, or days once activated, plus an optional
 * icon. Each constructor sets colours and initial texts, and initialize then reads sizes from
 * resources and sets up the paints. updateSize derives the split point and total width from the
 * measured texts and runs again on every draw, so changes from setActivated, setDays and setPrice
 * resize the button at the next redraw. When focused, the button also gets a stroke line along its
 * bottom edge.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.Button;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.core.TvApplication;

public class CustomAction extends Button {

	private int normalColor;
	private int activatedColor;
	private int normalFocusColor;
	private int activatedFocusColor;
	Bitmap icon = null;
	private int strokeWidth;
	private int totalWidth;
	private int strokeColor;
	private int splitX;
	private int height;
	Paint strokePaint;
	Paint fillPaint;
	TextPaint textPaint;
	private int textBaseline;
	int iconPadding;
	int textPadding;
	float daysWidth;
	float priceWidth;
	/**
	 * Kept here rather than in View's activated state; isActivated and setActivated read and write
	 * only this field, and the drawing branches on it.
	 */
	private boolean activated;
	String activatedLabel;
	String activateLabel;
	String actionDays;
	String actionPrice;

	public CustomAction(Context context) {
		super(context);
		icon = null;
		normalColor = Color.parseColor("#545454");
		activatedColor = Color.parseColor("#11862e");
		normalFocusColor = Color.parseColor("#4b4b4b");
		activatedFocusColor = Color.parseColor("#0f7829");
		strokeColor = Color.parseColor("#db1d27");
		fillPaint = new Paint();
		textPaint = new TextPaint();
		activated = false;
		activatedLabel = getContext().getString(R.string.actionActivated);
		activateLabel = getContext().getString(R.string.actionActivate);
		actionDays = "25 დღე";
		actionPrice = "25 დღე";
		// initialize must come last because it configures fillPaint and textPaint, which the lines
		// above create.
		initialize();
	}

	public CustomAction(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		icon = null;
		normalColor = Color.parseColor("#545454");
		activatedColor = Color.parseColor("#11862e");
		normalFocusColor = Color.parseColor("#4b4b4b");
		activatedFocusColor = Color.parseColor("#0f7829");
		strokeColor = Color.parseColor("#db1d27");
		fillPaint = new Paint();
		textPaint = new TextPaint();
		activated = false;
		activatedLabel = getContext().getString(R.string.actionActivated);
		activateLabel = getContext().getString(R.string.actionActivate);
		actionDays = "25 დღე";
		actionPrice = "25 დღე";

		initialize();
	}

	public CustomAction(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		icon = null;
		normalColor = Color.parseColor("#545454");
		activatedColor = Color.parseColor("#11862e");
		normalFocusColor = Color.parseColor("#4b4b4b");
		activatedFocusColor = Color.parseColor("#0f7829");
		strokeColor = Color.parseColor("#db1d27");
		fillPaint = new Paint();
		textPaint = new TextPaint();
		activated = false;
		activatedLabel = getContext().getString(R.string.actionActivated);
		activateLabel = getContext().getString(R.string.actionActivate);
		actionDays = "25 დღე";
		actionPrice = "25 დღე";
		initialize();
	}

	@Override
	public boolean isActivated() {
		return activated;
	}

	@Override
	public void setActivated(boolean on) {
		this.activated = on;
		invalidate();
	}

	private void initialize() {
		// In the layout editor the resource lookups, paint setup and sizing are skipped.
		if(isInEditMode()) {
			return;
		}
		height = (int) getResources().getDimension(R.dimen.balance_action_buy_height);
		totalWidth = (int) getResources().getDimension(R.dimen.balance_action_buy_width);
		int textSize = (int) getResources().getDimension(R.dimen.textSizeTwenty);
		strokeWidth = (int) getResources().getDimension(R.dimen.balance_action_buy_stroke_width);
		iconPadding = (int) getResources().getDimension(R.dimen.balance_action_buy_drawable_padding);
		textPadding = (int) getResources().getDimension(R.dimen.balance_action_buy_text_padding);

		fillPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface(TvApplication.getTypeface(2));
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		// Roughly centres the text vertically: a height of 60 and a text size of 20 give a
		// baseline of 40.
		textBaseline = height / 2 + textSize / 2;

		strokePaint = new Paint();
		strokePaint.setColor(strokeColor);
		strokePaint.setStrokeWidth(strokeWidth);

		setBackgroundColor(Color.TRANSPARENT);

		updateSize();
	}

	private String currentLabel() {
		return isActivated() ? activatedLabel : activateLabel;
	}

	private String currentPrice() {
		// The right segment shows the days once activated and the price otherwise.
		return isActivated() ? actionDays : actionPrice;
	}

	private void updateSize() {
		daysWidth = textPaint.measureText(currentLabel());
		priceWidth = textPaint.measureText(currentPrice());
		// The left segment is the label width plus padding on both sides. For example, a 100-pixel
		// label with padding 10 splits at 120, and a 60-pixel price then gives a total width of
		// 200 without an icon.
		splitX = (int) (daysWidth + textPadding * 2);

		if(icon == null) {
			totalWidth = (int) (splitX + priceWidth + textPadding * 2);
		} else {
			totalWidth = (int) (splitX + priceWidth + textPadding * 2 +
					icon.getWidth() +  iconPadding*2);
		}

		setHeight(height);
		setWidth(totalWidth);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Sizes are recomputed before drawing so that label and price changes are measured with
		// the current texts.
		updateSize();
		if(isFocused()) {
			fillPaint.setColor(isActivated() ? activatedColor : normalColor);
			canvas.drawRect(0, 0, splitX, height, fillPaint);

			fillPaint.setColor(isActivated() ? activatedFocusColor : normalFocusColor);
			canvas.drawRect(splitX, 0, totalWidth, height, fillPaint);

			drawLabels(canvas);

			// The line is centred half a stroke above the bottom so the whole stroke stays inside
			// the button: height 60 and stroke 4 put it at 58, covering 56 to 60.
			canvas.drawLine(0, height - strokeWidth / 2, totalWidth,
					height - strokeWidth / 2, strokePaint);

			drawIcon(canvas);
		} else {
			fillPaint.setColor(isActivated() ? activatedColor : normalColor);
			canvas.drawRect(0, 0, splitX, height, fillPaint);

			fillPaint.setColor(isActivated() ? activatedFocusColor : normalFocusColor);
			canvas.drawRect(splitX, 0, totalWidth, height, fillPaint);

			drawLabels(canvas);

			drawIcon(canvas);
		}
	}

	private void drawLabels(Canvas canvas) {
		canvas.drawText(currentLabel(), textPadding,
				textBaseline, textPaint);

		// With an icon, the price starts after the icon and the padding on both its sides,
		// matching the icon drawn at splitX plus one padding.
		float priceX = icon != null ?
				splitX + iconPadding *2 + icon.getWidth() :
				splitX + textPadding;
		canvas.drawText(currentPrice(), priceX, textBaseline, textPaint);
	}

	private void drawIcon(Canvas canvas) {
		if(icon != null) {
			canvas.drawBitmap(icon, splitX + iconPadding,
					height / 2 - icon.getWidth() / 2, fillPaint);
		}
	}

	public final void setDays(int days) {
		// Produces the count, a space and the localized day word, for example 30 followed by that
		// word.
		this.actionDays = days + " " + getContext().getString(R.string.day);
		invalidate();
	}

	public final void setPrice(double price) {
		// Concatenating a double keeps a decimal part, so a price of 5 shows as 5.0 before the
		// currency string.
		this.actionPrice = price + " " + getContext().getString(R.string.currency);
		invalidate();
	}

}
