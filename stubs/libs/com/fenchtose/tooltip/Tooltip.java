// Stands in for com.fenchtose.tooltip.Tooltip (fenchtose Tooltip library), which no registry here
// serves.
package com.fenchtose.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A tooltip laid over a root ViewGroup: the content sits in a rounded bubble below the anchor (or
 * above it when autoAdjust finds no room below), with a pointer to the anchor. A tap anywhere on
 * the root dismisses it.
 */
public class Tooltip extends FrameLayout {
  /**
   * The pointer and bubble look: pointer width and height in pixels (a height of 0 or less makes
   * it half the width), the color of bubble and pointer, and the bubble's corner radius in pixels.
   */
  public static class Tip {
    final int width;
    final int height;
    final int color;
    final int cornerRadius;

    public Tip(int width, int height, int color, int cornerRadius) {
      this.width = width;
      this.height = height > 0 ? height : width / 2;
      this.color = color;
      this.cornerRadius = cornerRadius;
    }
  }

  public static class Builder {
    private final Context context;
    private View anchor;
    private View content;
    private ViewGroup root;
    private Tip tip = new Tip(0, 0, 0xFF444444, 0);
    private boolean autoAdjust;
    private TooltipAnimation animation = new TooltipAnimation(0, 0, false);

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * The stub's anchor takes no position: the bubble goes below the anchor, or above it when
     * autoAdjust finds no room below. The library's anchor also takes a position such as top,
     * bottom, left or right.
     */
    public Builder anchor(View anchor) {
      this.anchor = anchor;
      return this;
    }

    public Builder content(View content) {
      this.content = content;
      return this;
    }

    /** The ViewGroup the tooltip is added to; it must contain the anchor. */
    public Builder into(ViewGroup root) {
      this.root = root;
      return this;
    }

    public Builder withTip(Tip tip) {
      this.tip = tip;
      return this;
    }

    /** Keeps the bubble inside the root, moving it above the anchor when it does not fit below. */
    public Builder autoAdjust(boolean autoAdjust) {
      this.autoAdjust = autoAdjust;
      return this;
    }

    public Builder animate(TooltipAnimation animation) {
      this.animation = animation;
      return this;
    }

    /** Adds the tooltip to the root; it appears at its next layout. */
    public Tooltip show() {
      Tooltip tooltip = new Tooltip(this);
      root.addView(tooltip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      return tooltip;
    }
  }

  private final View anchor;
  private final Tip tip;
  private final boolean autoAdjust;
  private final TooltipAnimation animation;
  private final FrameLayout bubble;
  private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path pointer = new Path();
  private boolean shown;

  private Tooltip(Builder builder) {
    super(builder.context);
    anchor = builder.anchor;
    tip = builder.tip;
    autoAdjust = builder.autoAdjust;
    animation = builder.animation;
    pointerPaint.setColor(tip.color);
    setWillNotDraw(false);
    setElevation(24 * getResources().getDisplayMetrics().density);
    bubble = new FrameLayout(builder.context);
    GradientDrawable background = new GradientDrawable();
    background.setColor(tip.color);
    background.setCornerRadius(tip.cornerRadius);
    bubble.setBackground(background);
    bubble.addView(builder.content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    setOnClickListener(v -> dismiss());
  }

  /** Removes the tooltip from its root. */
  public void dismiss() {
    ViewGroup parent = (ViewGroup) getParent();
    if (parent == null) {
      return;
    }
    if (animation.animateDismiss) {
      animation.play(this, false, () -> parent.removeView(this));
    } else {
      parent.removeView(this);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    int[] anchorAt = new int[2];
    int[] selfAt = new int[2];
    anchor.getLocationInWindow(anchorAt);
    getLocationInWindow(selfAt);
    int anchorX = anchorAt[0] - selfAt[0];
    int anchorY = anchorAt[1] - selfAt[1];
    int w = bubble.getWidth();
    int h = bubble.getHeight();
    int pointX = anchorX + anchor.getWidth() / 2;
    int x = pointX - w / 2;
    int y = anchorY + anchor.getHeight() + tip.height;
    boolean above = false;
    if (autoAdjust) {
      x = Math.max(0, Math.min(x, getWidth() - w));
      if (y + h > getHeight() && anchorY - tip.height - h >= 0) {
        above = true;
        y = anchorY - tip.height - h;
      }
    }
    bubble.setTranslationX(x - bubble.getLeft());
    bubble.setTranslationY(y - bubble.getTop());
    // The pointer runs from the bubble's edge to the anchor, kept within the bubble's straight part.
    int baseY = above ? y + h : y;
    int tipY = above ? baseY + tip.height : baseY - tip.height;
    float half = Math.min(tip.width, Math.max(0, w - 2 * tip.cornerRadius)) / 2f;
    float baseX = Math.max(x + tip.cornerRadius + half, Math.min(pointX, x + w - tip.cornerRadius - half));
    pointer.rewind();
    pointer.moveTo(baseX - half, baseY);
    pointer.lineTo(baseX + half, baseY);
    pointer.lineTo(pointX, tipY);
    pointer.close();
    invalidate();
    if (!shown) {
      shown = true;
      setPivotX(pointX);
      setPivotY(tipY);
      animation.play(this, true, null);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawPath(pointer, pointerPaint);
  }
}
