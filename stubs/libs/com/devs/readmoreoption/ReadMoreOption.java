// Stands in for com.devs.readmoreoption.ReadMoreOption (ReadMoreOption library), which no registry
// here serves.
package com.devs.readmoreoption;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Shows a long text cut short with a "more" label that expands it; the full text ends in a "less"
 * label that cuts it again.
 */
public class ReadMoreOption {
  /** textLength counts lines. Any other textLengthType counts characters. */
  public static final int TYPE_LINE = 1;

  private final Builder options;

  private ReadMoreOption(Builder options) {
    this.options = options;
  }

  public static class Builder {
    private final Context context;
    private int textLength = 100;
    private int textLengthType = TYPE_LINE;
    private String moreLabel = "more";
    private String lessLabel = "less";
    private int moreLabelColor = Color.BLUE;
    private int lessLabelColor = Color.BLUE;
    private boolean labelUnderLine;
    private boolean expandAnimation;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder textLength(int textLength) {
      this.textLength = textLength;
      return this;
    }

    public Builder textLengthType(int textLengthType) {
      this.textLengthType = textLengthType;
      return this;
    }

    public Builder moreLabel(String moreLabel) {
      this.moreLabel = moreLabel;
      return this;
    }

    public Builder lessLabel(String lessLabel) {
      this.lessLabel = lessLabel;
      return this;
    }

    /** colorRes: a color resource id. */
    public Builder moreLabelColor(int colorRes) {
      this.moreLabelColor = ContextCompat.getColor(context, colorRes);
      return this;
    }

    /** colorRes: a color resource id. */
    public Builder lessLabelColor(int colorRes) {
      this.lessLabelColor = ContextCompat.getColor(context, colorRes);
      return this;
    }

    public Builder labelUnderLine(boolean labelUnderLine) {
      this.labelUnderLine = labelUnderLine;
      return this;
    }

    /** Animates the change of height when the text expands or collapses. */
    public Builder expandAnimation(boolean expandAnimation) {
      this.expandAnimation = expandAnimation;
      return this;
    }

    public ReadMoreOption build() {
      return new ReadMoreOption(this);
    }
  }

  /**
   * Sets text on textView; once it is laid out, a text longer than textLength is cut to it and
   * followed by the "more" label (unless textView got another text meanwhile).
   */
  public void addReadMoreTo(TextView textView, CharSequence text) {
    textView.setText(text);
    textView.post(() -> {
      if (textView.getText().toString().equals(text.toString())) {
        collapse(textView, text);
      }
    });
  }

  private void collapse(TextView textView, CharSequence text) {
    int end;
    if (options.textLengthType == TYPE_LINE) {
      Layout layout = textView.getLayout();
      if (layout == null || layout.getLineCount() <= options.textLength) {
        return;
      }
      // Room is made on the last kept line for the ellipsis and the label.
      end = layout.getLineEnd(options.textLength - 1) - (options.moreLabel.length() + 4);
    } else {
      if (text.length() <= options.textLength) {
        return;
      }
      end = options.textLength;
    }
    end = Math.max(0, end);
    while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
      end--;
    }
    SpannableStringBuilder shortText = new SpannableStringBuilder(text, 0, end).append("\u2026 ");
    show(textView, shortText, options.moreLabel, options.moreLabelColor, () -> {
      SpannableStringBuilder fullText = new SpannableStringBuilder(text).append(" ");
      show(textView, fullText, options.lessLabel, options.lessLabelColor, () -> collapse(textView, text));
    });
  }

  /** Shows base followed by a clickable label that runs onClick. */
  private void show(TextView textView, SpannableStringBuilder base, String label, int color, Runnable onClick) {
    int start = base.length();
    base.append(label);
    base.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        onClick.run();
      }

      @Override
      public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(options.labelUnderLine);
      }
    }, start, base.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    if (options.expandAnimation && textView.getParent() instanceof ViewGroup) {
      TransitionManager.beginDelayedTransition((ViewGroup) textView.getParent());
    }
    textView.setText(base);
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setHighlightColor(Color.TRANSPARENT);
  }
}
