/*
 * Drives a search filter box inside an inflated view. It binds the scroll view, flow layout and
 * text field, and posts an AutocompleteSearchEvent with the text on every change. Selected ids
 * appear as tokens in the flow layout. Tokens and the delete key report back through
 * SearchItemClickEvent on the default EventBus, carrying the current filter type.
 * updateViewWithData takes the full list of selected ids, rebuilds every token and clears the text
 * without starting a search.
 */
package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.dao.Place;
import co.eldador.app.dao.User;
import co.eldador.app.events.ui.AutocompleteSearchEvent;
import co.eldador.app.events.ui.SearchItemClickEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class AutocompleteSearchView {

  /**
   * The root view's context supplies the inflater and the content resolver.
   */
  View mView;
  /**
   * Kept in a field so updateViewWithData can detach it while clearing the text.
   */
  TextWatcher mTextWatcher;

  @BindView(R.id.scroll_view)
  MaxHeightScrollView mScrollView;

  @BindView(R.id.flow_layout)
  FlowLayout mFlowLayout;

  @BindView(R.id.search_textview)
  MultiAutoCompleteTextView mSearchText;
  /**
   * The type picks the hint, decides how ids become titles and is sent with click events.
   */
  FokoTypes.FilterSearchType mType;

  public AutocompleteSearchView(View view) {
    mView = view;
    // This must run before the text field is used, since it fills the @BindView fields.
    ButterKnife.bind(this, view);
    // The hint isn't updated here, so the layout's own hint shows until setType is called.
    mType = FokoTypes.FilterSearchType.USERS;


    mTextWatcher = new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change, including a setText from code unless the watcher was removed
        // first.
        EventBus.getDefault().post(new AutocompleteSearchEvent(s.toString()));
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };

    mSearchText.addTextChangedListener(mTextWatcher);
    mSearchText.setOnKeyListener((v, keyCode, event) -> {
      // When the delete key is released on an empty field, a click event with an empty id and the
      // current type is posted. Returning false leaves the key to normal handling.
      if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL) {

        if (mSearchText.getText().toString().isEmpty()) {
          EventBus.getDefault().post(new SearchItemClickEvent("", true, mType));
        }
      }

      return false;
    });
  }

  public void setType(FokoTypes.FilterSearchType type) {
    mType = type;
    updateSearchHint();
  }

  private void updateSearchHint() {
    // Types without a case keep the current hint.
    switch (mType) {
      case USERS:
        mSearchText.setHint(R.string.user_filter_hint);
        break;
      case TAGS:
        mSearchText.setHint(R.string.hashtag_filter_hint);
        break;
      case PLACES:
        mSearchText.setHint(R.string.locations_filter_hint);
        break;
    }
  }

  public void updateViewWithData(final List<String> ids) {
    // clear the text without posting a search event
    mSearchText.removeTextChangedListener(mTextWatcher);
    mSearchText.setText("");
    mSearchText.addTextChangedListener(mTextWatcher);

    // The count is taken before clearing, so the scroll below runs only when tokens were added.
    int previousCount = mFlowLayout.getChildCount();
    mFlowLayout.removeAllViews();

    // A null list just clears the tokens.
    if (ids == null) {
      return;
    }

    for (String _id : ids) {
      LayoutInflater inflater =
              (LayoutInflater) mView.getContext()
                      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // The token is inflated with the flow layout as parent for its layout params, but isn't
      // attached until addView.
      LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.invite_token, mFlowLayout, false);
      // The lambda reads mType when the token is clicked, so it sends the type that is current at
      // that moment.
      linearLayout.setOnClickListener(v -> {
        EventBus.getDefault().post(new SearchItemClickEvent(_id, true, mType));
      });

      TextView txView = linearLayout.findViewById(R.id.name);
      String title = getTitle(_id);
      txView.setText(title);
      mFlowLayout.addView(linearLayout);
    }

    if (mFlowLayout.getChildCount() > previousCount) {
      // Posted so the scroll runs after the new tokens are laid out, bringing the last row into
      // view.
      mScrollView.post(() -> mScrollView.fullScroll(View.FOCUS_DOWN));
    }
  }

  /**
   * Tags use the id itself as the title. Places and users are looked up by id through the content
   * resolver, with an empty title when no row is found. Any other type throws.
   */
  private String getTitle(String _id) {
    String title = "";

    switch (mType) {
      case TAGS:
        title = _id;
        break;
      case PLACES:
        Place place = Place.getPlaceWithId(_id, mView.getContext().getContentResolver());
        title = place != null ? place.getName() : title;
        break;
      case USERS:
        User user = User.getUserWithId(_id, mView.getContext().getContentResolver());
        title = user != null ? user.getFullName() : title;
        break;
      default:
        throw new IllegalArgumentException("Unknown autocomplete search type: " + mType.toString());
    }

    return title;
  }

}
