// Stands in for com.oshi.libsearchtoolbar.SearchAnimationToolbar (libSearchToolbar), which no
// registry here serves.
package com.oshi.libsearchtoolbar;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.view.CollapsibleActionView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import mobile.infosysta.com.mobileforjiraservicedeskportal.R;

/**
 * A toolbar with one search action (id R.id.lib_search_toolbar_action_filter_search). Expanding the
 * action opens a text field in the toolbar; its edits, its search key and the expand/collapse of
 * the action are reported to the OnSearchQueryChangedListener.
 */
public class SearchAnimationToolbar extends FrameLayout {
  /** Receives what the user does with the search field. */
  public interface OnSearchQueryChangedListener {
    void onSearchExpanded();

    void onSearchCollapsed();

    void onSearchQueryChanged(String query);

    void onSearchSubmitted(String query);
  }

  private final Toolbar searchToolbar;
  private final SearchField searchField;
  private final MenuItem searchItem;
  private OnSearchQueryChangedListener listener;

  public SearchAnimationToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    searchToolbar = new Toolbar(context);
    if (searchToolbar.getCollapseIcon() == null) {
      searchToolbar.setCollapseIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
    }
    addView(searchToolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    searchField = new SearchField(context);
    searchItem = searchToolbar.getMenu().add(Menu.NONE, R.id.lib_search_toolbar_action_filter_search, Menu.NONE, android.R.string.search_go);
    searchItem.setIcon(android.R.drawable.ic_menu_search);
    searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    searchItem.setActionView(searchField);
  }

  /** The toolbar that holds the search action. */
  public Toolbar getSearchToolbar() {
    return searchToolbar;
  }

  public void setSearchHint(String hint) {
    searchField.setHint(hint);
  }

  public void setOnSearchQueryChangedListener(OnSearchQueryChangedListener listener) {
    this.listener = listener;
  }

  /** Does what a tap on the search icon does: opens the search field and focuses it. */
  public void onSearchIconClick() {
    searchItem.expandActionView();
  }

  /** The field shown in the toolbar while the search action is expanded. */
  private final class SearchField extends AppCompatEditText implements CollapsibleActionView {
    private boolean clearing;

    SearchField(Context context) {
      super(context);
      setSingleLine(true);
      setInputType(InputType.TYPE_CLASS_TEXT);
      setImeOptions(EditorInfo.IME_ACTION_SEARCH);
      addTextChangedListener(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override public void afterTextChanged(Editable s) {
          if (!clearing && listener != null) {
            listener.onSearchQueryChanged(s.toString());
          }
        }
      });
      setOnEditorActionListener((view, actionId, event) -> {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
          return false;
        }
        keyboard().hideSoftInputFromWindow(getWindowToken(), 0);
        if (listener != null) {
          listener.onSearchSubmitted(String.valueOf(getText()));
        }
        return true;
      });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The toolbar gives its expanded action view wrap_content; the field takes all the room left.
      if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
      }
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private InputMethodManager keyboard() {
      return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onActionViewExpanded() {
      requestFocus();
      post(() -> keyboard().showSoftInput(this, InputMethodManager.SHOW_IMPLICIT));
      if (listener != null) {
        listener.onSearchExpanded();
      }
    }

    @Override
    public void onActionViewCollapsed() {
      // The next search starts empty; clearing here is not reported as a query change.
      clearing = true;
      setText("");
      clearing = false;
      clearFocus();
      keyboard().hideSoftInputFromWindow(getWindowToken(), 0);
      if (listener != null) {
        listener.onSearchCollapsed();
      }
    }
  }
}
