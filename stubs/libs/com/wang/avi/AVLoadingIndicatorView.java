// Stands in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView library), which no
// registry here serves.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A busy indicator: three dots in a row that pulse one after another, in the theme's accent color.
 * It animates for as long as it is drawn, so hiding it (visibility GONE/INVISIBLE) stops it.
 */
public class AVLoadingIndicatorView extends View {
  private static final long PERIOD_MS = 900;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Custom attributes are never read, so an indicator name or color set in layout XML has no
    // effect here. The library draws the named indicator in that color.
    TypedValue accent = new TypedValue();
    boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
        && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
    paint.setColor(found ? accent.data : Color.GRAY);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size = (int) (40 * getResources().getDisplayMetrics().density);
    setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float width = getWidth() - getPaddingLeft() - getPaddingRight();
    float height = getHeight() - getPaddingTop() - getPaddingBottom();
    float slot = width / 3f;
    float maxRadius = Math.min(slot, height) / 2f * 0.8f;
    float phase = (SystemClock.uptimeMillis() % PERIOD_MS) / (float) PERIOD_MS;
    for (int i = 0; i < 3; i++) {
      // Each dot lags the one before by a third of the period; its scale goes 0.3 -> 1 -> 0.3.
      float t = (phase + 1f - i / 3f) % 1f;
      float scale = 0.3f + 0.7f * (1f - Math.abs(2f * t - 1f));
      canvas.drawCircle(getPaddingLeft() + slot * (i + 0.5f), getPaddingTop() + height / 2f,
          maxRadius * scale, paint);
    }
    postInvalidateOnAnimation();
  }
}
