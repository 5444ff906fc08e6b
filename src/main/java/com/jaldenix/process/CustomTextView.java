package com.jaldenix.process;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaldenix.nemo.R;

/**
 * TextView that draws an outline under its text, as its textStroke, textStrokeWidth and
 * textStrokeColor attributes say.
 */
public class CustomTextView extends TextView {
	private boolean stroke;
	private float strokeWidth;
	private int strokeColor;

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
		stroke = a.getBoolean(R.styleable.CustomTextView_textStroke, false);
		strokeWidth = a.getDimension(R.styleable.CustomTextView_textStrokeWidth, 0);
		strokeColor = a.getColor(R.styleable.CustomTextView_textStrokeColor, 0xFF000000);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (stroke && getLayout() != null) {
			// The outline is the same layout drawn once with a stroking paint, under the fill.
			TextPaint paint = getPaint();
			int fill = paint.getColor();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setColor(strokeColor);
			canvas.save();
			canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
			getLayout().draw(canvas);
			canvas.restore();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(fill);
		}
		super.onDraw(canvas);
	}
}
