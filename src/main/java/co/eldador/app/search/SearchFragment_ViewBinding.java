/*
 * Connects SearchFragment's view fields and handlers to an inflated view tree. The constructor
 * looks up each required view by id, casts it to the field's type, stores it on the fragment, and
 * attaches listeners that forward spinner selections to onItemSelected, filter button clicks to
 * filterButtonClicked and overflow clicks to onOverflowClick. unbind reverses this by nulling
 * every field and detaching those listeners, and may run only once.
 */
package co.eldador.app.search;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

/**
 * The superclass constructor and unbind handle the binding of the base fragment's own members.
 */
public class SearchFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a later unbind call sees null and throws.
   */
  private SearchFragment target;

  /**
   * The views given listeners are kept here so unbind can detach those listeners.
   */
  private View view7f090559;

  private View view7f090550;

  private View view7f090553;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.mSearchResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mSearchResultsRecyclerView'", RecyclerView.class);
    target.mResultNumberContainer = Utils.findRequiredViewAsType(source, R.id.result_number_container, "field 'mResultNumberContainer'", RelativeLayout.class);
    target.mSpinnerResultContainer = Utils.findRequiredViewAsType(source, R.id.spinner_result_container, "field 'mSpinnerResultContainer'", LinearLayout.class);
    target.mFilterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'mFilterContainer'", LinearLayout.class);
    target.mNoResultTextContainer = Utils.findRequiredViewAsType(source, R.id.no_result_container, "field 'mNoResultTextContainer'", LinearLayout.class);
    // The spinner is looked up, cast, kept for unbind and given a listener that forwards
    // selections; nothing-selected is ignored.
    view = Utils.findRequiredView(source, R.id.search_spinner_type, "field 'mSearchType' and method 'onItemSelected'");
    target.mSearchType = Utils.castView(view, R.id.search_spinner_type, "field 'mSearchType'", Spinner.class);
    view7f090559 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.search_filter_button, "field 'mSearchFilterButton' and method 'filterButtonClicked'");
    target.mSearchFilterButton = Utils.castView(view, R.id.search_filter_button, "field 'mSearchFilterButton'", Button.class);
    view7f090550 = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeated clicks do not all
    // reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterButtonClicked();
      }
    });
    target.mSearchResultNumber = Utils.findRequiredViewAsType(source, R.id.search_result_number, "field 'mSearchResultNumber'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.search_scroll_view, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.search_overflow_button, "field 'mOverflowButton' and method 'onOverflowClick'");
    target.mOverflowButton = Utils.castView(view, R.id.search_overflow_button, "field 'mOverflowButton'", ImageView.class);
    view7f090553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowClick();
      }
    });
    // Looked up as a plain View, so no cast is needed.
    target.mSearchContainer = Utils.findRequiredView(source, R.id.search_view_container, "field 'mSearchContainer'");
    target.mNoSearchResults = Utils.findRequiredViewAsType(source, R.id.no_search_results, "field 'mNoSearchResults'", TextView.class);
    target.mTryChangingFilter = Utils.findRequiredViewAsType(source, R.id.try_changing_filter, "field 'mTryChangingFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Guards against a second unbind of the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to the released views.
    target.mSearchResultsRecyclerView = null;
    target.mResultNumberContainer = null;
    target.mSpinnerResultContainer = null;
    target.mFilterContainer = null;
    target.mNoResultTextContainer = null;
    target.mSearchType = null;
    target.mSearchFilterButton = null;
    target.mSearchResultNumber = null;
    target.mScrollView = null;
    target.mOverflowButton = null;
    target.mSearchContainer = null;
    target.mNoSearchResults = null;
    target.mTryChangingFilter = null;

    ((AdapterView<?>) view7f090559).setOnItemSelectedListener(null);
    view7f090559 = null;
    view7f090550.setOnClickListener(null);
    view7f090550 = null;
    view7f090553.setOnClickListener(null);
    view7f090553 = null;

    // The base binding is cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
