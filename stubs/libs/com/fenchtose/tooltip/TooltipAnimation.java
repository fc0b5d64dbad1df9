// Stands in for com.fenchtose.tooltip.TooltipAnimation (fenchtose Tooltip library), which no
// registry here serves.
package com.fenchtose.tooltip;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * How a Tooltip appears. type: 1 fades in, 2 scales up from the tip's point, 4 does both; any other
 * value shows it at once. duration is in milliseconds. animateDismiss plays the animation backwards
 * on dismiss; otherwise the tooltip goes at once.
 */
public class TooltipAnimation {
  final int type;
  final int duration;
  final boolean animateDismiss;

  public TooltipAnimation(int type, int duration, boolean animateDismiss) {
    this.type = type;
    this.duration = duration;
    this.animateDismiss = animateDismiss;
  }

  /** Animates view in (or out), then runs end if given. */
  void play(View view, boolean in, Runnable end) {
    float from = in ? 0f : 1f;
    float to = in ? 1f : 0f;
    ViewPropertyAnimator animator = view.animate().setDuration(duration);
    if (type == 1 || type == 4) {
      view.setAlpha(from);
      animator.alpha(to);
    }
    if (type == 2 || type == 4) {
      view.setScaleX(from);
      view.setScaleY(from);
      animator.scaleX(to).scaleY(to);
    }
    if (end != null) {
      animator.withEndAction(end);
    }
    animator.start();
  }
}
