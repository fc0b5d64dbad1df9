// Stands in for com.vlonjatg.progressactivity.ProgressConstraintLayout (ProgressActivity library),
// which no registry here serves.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A ConstraintLayout that can swap its content for an empty state (icon, title and description,
 * centred) and back.
 */
public class ProgressConstraintLayout extends ConstraintLayout {
  private final Map<View, Integer> contentVisibility = new HashMap<>();
  private LinearLayout emptyView;

  /**
   * Only ConstraintLayout reads attrs in this stub. The ProgressActivity library also reads its
   * own styling attributes for the empty state, and it offers loading and error states that this
   * stub does not. Here the empty state always uses fixed sizes: 16dp padding, a 96dp icon and an
   * 18sp bold title.
   */
  public ProgressConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Hides the content and shows the empty state; an empty description is left out. */
  public void showEmpty(int drawableRes, String title, String description) {
    if (emptyView == null) {
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        contentVisibility.put(child, child.getVisibility());
        child.setVisibility(GONE);
      }
      emptyView = buildEmptyView();
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.topToTop = params.bottomToBottom = params.startToStart = params.endToEnd = LayoutParams.PARENT_ID;
      addView(emptyView, params);
    }
    ((ImageView) emptyView.getChildAt(0)).setImageResource(drawableRes);
    ((TextView) emptyView.getChildAt(1)).setText(title);
    TextView descriptionView = (TextView) emptyView.getChildAt(2);
    descriptionView.setText(description);
    descriptionView.setVisibility(description == null || description.isEmpty() ? GONE : VISIBLE);
  }

  /** Removes the empty state, if shown, and gives the content back its former visibility. */
  public void showContent() {
    if (emptyView == null) {
      return;
    }
    removeView(emptyView);
    emptyView = null;
    for (Map.Entry<View, Integer> entry : contentVisibility.entrySet()) {
      entry.getKey().setVisibility(entry.getValue());
    }
    contentVisibility.clear();
  }

  private LinearLayout buildEmptyView() {
    Context context = getContext();
    int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
    LinearLayout box = new LinearLayout(context);
    box.setOrientation(LinearLayout.VERTICAL);
    box.setGravity(Gravity.CENTER_HORIZONTAL);
    box.setPadding(pad, pad, pad, pad);
    ImageView icon = new ImageView(context);
    box.addView(icon, new LinearLayout.LayoutParams(pad * 6, pad * 6));
    TextView title = new TextView(context);
    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    title.setTypeface(Typeface.DEFAULT_BOLD);
    title.setGravity(Gravity.CENTER);
    title.setPadding(0, pad, 0, pad / 2);
    box.addView(title);
    TextView description = new TextView(context);
    description.setGravity(Gravity.CENTER);
    box.addView(description);
    return box;
  }
}
