/*
 * Provides a text field that suggests members after '@' and tag pages after '#', and remembers
 * which members were picked so their positions in the text can be reported later. The tokenizer
 * finds the token under the cursor and, while doing so, installs the adapter that matches the
 * sign. Each adapter's Filter fetches results from the community service on the filter's worker
 * thread and publishes them to the dropdown. Picking a member appends a Mention to mMentionsList.
 * getMentions then matches that list against the current text and records start and end offsets.
 * reset and setMentions replace the list, and a text watcher moves the dropdown so it follows the
 * cursor's line.
 */
package co.eldador.app.ui.viewcomponents;

import android.content.ContentResolver;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Bot;
import co.eldador.app.fokoud.models.Hashtag;
import co.eldador.app.fokoud.models.Member;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.fokoud.models.Tagpage;
import co.eldador.app.fokoud.models.Userlist;
import co.eldador.app.helpers.SharedPreferencesHelper;
import co.eldador.app.utilities.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoCompleteTagMentionTextView extends AutoCompleteBaseTextView {

	private final static String TAG = "AutoComplete";

	/**
	 * findTokenStart installs one of these two adapters on the view, depending on the sign that
	 * opens the current token.
	 */
	private AtMentionAdapter mMentionsAdapter;
	private TagpageAutoCompleteAdapter mTagpageAdapter;
	/**
	 * Holds the members picked or added so far. setMentions, reset and getMentions replace this
	 * list as a whole, so anyone holding an old reference sees no later changes.
	 */
	protected ArrayList<Mention> mMentionsList = new ArrayList<>();


	public AutoCompleteTagMentionTextView(Context context) {
		this(context, null);
	}

	public AutoCompleteTagMentionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Returning early in the layout editor means no adapters, listeners or service-backed
		// filters are set up there.
		if (isInEditMode()) {
			return;
		}

		// The tokenizer returns the sign's own index as the token start. A lone '@' or '#' is
		// therefore already a token of length one, and the dropdown opens as soon as the sign is
		// typed.
		setThreshold(1); // Start working from first character
		setTokenizer(mTokenizer);

		// Remember the member picked from the mention dropdown
		setOnItemClickListener((parent, view, position, id) -> {
			// Only mention picks are recorded, so picking a tag page leaves mMentionsList
			// untouched. An item that isn't a Member throws an exception at once.
			if (getAdapter() instanceof AtMentionAdapter) {
				Object object = parent.getItemAtPosition(position);
				if (object instanceof Member) {
					Mention mention = new Mention((Member)object);
					mMentionsList.add(mention);
				} else {
					throw new IllegalStateException("Unknown item at position: " + position + " of Type: " + object.getClass().getName());
				}
			}
		});

		// Adjust the location of the dropdown if the textview grows too large
		this.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Layout layout = AutoCompleteTagMentionTextView.this.getLayout();
				// The layout is null until the view has been laid out, so early changes skip the
				// adjustment.
				if (layout != null) {
					int pos = AutoCompleteTagMentionTextView.this.getSelectionStart();
					int line = layout.getLineForOffset(pos);
					int baseline = layout.getLineBottom(line);
					int height = AutoCompleteTagMentionTextView.this.getHeight();

					// Example: with height 300, cursor line bottom 60 and top padding 10, the
					// offset is -230. That lifts the dropdown from the view's bottom edge to just
					// under the cursor's line. Once the cursor line reaches the bottom, the
					// previous offset stays as it is.
					if (baseline < height)
						AutoCompleteTagMentionTextView.this.setDropDownVerticalOffset(baseline + AutoCompleteTagMentionTextView.this.getPaddingTop() - height);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void afterTextChanged(Editable editable) { }
		});

		mMentionsAdapter = new AtMentionAdapter();
		mTagpageAdapter = new TagpageAutoCompleteAdapter();

		// Turns on automatic text correction and capitalises the start of each sentence.
		setKeyListener(TextKeyListener.getInstance(true, TextKeyListener.Capitalize.SENTENCES));
	}

	/**
	 * Parses hashtags from the whole current text for the session's current community. The content
	 * resolver comes from the application context.
	 */
	public List<Hashtag> getHashtags() {
		final ContentResolver contentResolver = FokoApplication.getContext().getContentResolver();
		return Hashtag.getHashtagsFromString(this.getText().toString(), FokoSession.getInstance().getCurrentCommunityId(), contentResolver);
	}

	/**
	 * Stores the given list without copying it. Later item clicks and addMention calls append to
	 * the caller's list until getMentions or reset replaces it.
	 */
	public void setMentions(ArrayList<Mention> mentions) {
		mMentionsList = mentions;
	}

	public ArrayList<Mention> getMentions() {
		String body = getText().toString();
		ArrayList<Mention> parsed_mentions = new ArrayList<>();
		// This working copy lets each remembered mention be used at most once.
		ArrayList<Mention> remaining = new ArrayList<>(mMentionsList);

		int mark_index = body.indexOf("@");

		while (mark_index != -1) {
			int best_index = -1;
			int best_size = 0;
			for (int i = 0; i < remaining.size(); i++) {

				Mention mention = remaining.get(i);
				String keyword = "@" + mention.getText();
				int keysize = keyword.length();
				// keyindex equals mark_index only when the keyword starts exactly at this '@'.
				int keyindex = body.indexOf(keyword, mark_index);

				if (keyindex == mark_index && keysize > best_size) {
					// The longest matching mention is taken for this '@', and each remembered
					// mention is used once.
					best_index = i;
					best_size = keysize;
				}

			}
			// An '@' with no matching remembered mention, such as one typed by hand, yields no
			// Mention.
			if (best_index != -1) {
				Mention mention = remaining.remove(best_index);
				List<Integer> indices = new ArrayList<>();
				indices.add(mark_index);
				indices.add(mark_index + best_size);
				// The end offset is one past the mention's last character, so the range is
				// end-exclusive.
				mention.setIndices(indices);
				parsed_mentions.add(mention);
			}
			// The search moves on by one character, not past the match, so an '@' inside a matched
			// mention's text is checked as well.
			mark_index = body.indexOf("@", mark_index + 1);
		}

		// Replacing the field means that calling this getter also forgets any mentions deleted
		// from the text.
		mMentionsList = parsed_mentions;

		for (Mention mention:mMentionsList) {
			Logger.d(TAG, "Mention::" + mention.getId() + mention.getText());
			for (Integer index: mention.getIndices()) {
				Logger.d(TAG, "indices::" + index);
			}
		}

		return mMentionsList;
	}

	/**
	 * Records a local user by id and full name. Unlike item clicks, this works whichever adapter
	 * is currently installed.
	 */
	public void addMention(User user) {
		Mention mention = new Mention(user.getId(), user.getFullName());
		mMentionsList.add(mention);
	}

	public void reset(String body) {
		// Mentions are cleared before the new text is set, so the new body starts with no
		// remembered members.
		mMentionsList = new ArrayList<>();
		this.setText(body);
	}

	/**
	 * A token starts at the nearest '@' or '#' before the cursor and ends at the next space. The
	 * framework filters and replaces only that part of the text.
	 */
	private final MultiAutoCompleteTextView.Tokenizer mTokenizer = new MultiAutoCompleteTextView.Tokenizer() {

		@Override
		public CharSequence terminateToken(CharSequence text) {
			// Appends a space to the chosen suggestion, so the next word is separated from it.
			int i = text.length();

			while (i > 0 && text.charAt(i - 1) == ' ') {
				i--;
			}

			if (i > 0 && text.charAt(i - 1) == ' ') {
				return text;
			} else {
				// For Spanned text, the spans are copied onto the longer string so any styling on
				// the suggestion survives.
				if (text instanceof Spanned) {
					SpannableString sp = new SpannableString(text + " ");
					TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
					return sp;
				} else {
					return text + " ";
				}
			}
		}

		@Override
		public int findTokenStart(CharSequence text, int cursor) {

			// At offset 0 nothing lies before the cursor, so the token is empty.
			if (cursor == 0) {
				return cursor;
			}

			boolean recognizedChar = false;
			int i = cursor;

			// Walks back over any characters, spaces and line breaks included, so an earlier sign
			// still opens the token. Example: for "hi @an" with the cursor at 6, the walk stops at
			// i = 4.
			while (i > 0 && text.charAt(i - 1) != '@' && text.charAt(i - 1) != '#') {
				i--;
			}

			if (i > 0) {
				if (text.charAt(i - 1) == '@' || text.charAt(i - 1) == '#') {
					recognizedChar = true;
				}
			}

			// Switching the adapter here, as a side effect, keeps the dropdown's source in step
			// with the sign that began the current token. The returned value is the sign's own
			// index, e.g. 3 for "hi @an", so the filter text is "@an".
			if (recognizedChar) {
				if (text.charAt(i-1) == '@') {
					setAdapter(mMentionsAdapter);
				} else {
					setAdapter(mTagpageAdapter);
				}

				return i - 1;
			} else {
				// With no sign before the cursor the token is empty. That stays below the
				// threshold of one, so no dropdown opens.
				return cursor;
			}

		}

		@Override
		public int findTokenEnd(CharSequence text, int cursor) {
			// Scans forward from the cursor to the first space, or to the end of the text if there
			// is none.
			int i = cursor;
			int len = text.length();

			while (i < len) {
				if (text.charAt(i) == ' ') {
					return i;
				} else {
					i++;
				}
			}
			return len;
		}

	};

	/**
	 * Replaces the token under the cursor with the selected suggestion, followed by a space.
	 *
	 * @param selectedString				String to replace with
	 */
	@Override
	protected void replaceText(CharSequence selectedString) {
		// Composing spans are dropped first so the keyboard's pending word isn't tied to the range
		// being replaced. The replaced range runs from the sign found by findTokenStart to the
		// cursor, so text after the cursor is kept.
		clearComposingText();
		int endPoint = getSelectionEnd();
		int startPoint = mTokenizer.findTokenStart(getText(), endPoint);
		Editable editable = getText();
		editable.replace(startPoint, endPoint, mTokenizer.terminateToken(selectedString));
	}

	public void disableSuggestions() {
		// Removing the tokenizer also stops findTokenStart from installing an adapter again, so
		// the dropdown stays off.
		setTokenizer(null);
		setAdapter(null);
	}

	/**
	 * Finds every case-insensitive match of param, HTML-escapes the text between matches and wraps
	 * each match in <b> tags. Html.fromHtml then reads only those tags as markup. An empty param
	 * matches at every position and adds empty bold pairs, which render nothing.
	 */
	private static String highlightMatches(String text, String param) {
		Matcher matcher = Pattern.compile(Pattern.quote(param), Pattern.CASE_INSENSITIVE).matcher(text);
		StringBuilder sb = new StringBuilder();
		int last = 0;
		while (matcher.find()) {
			sb.append(TextUtils.htmlEncode(text.substring(last, matcher.start())));
			sb.append("<b>").append(TextUtils.htmlEncode(matcher.group())).append("</b>");
			last = matcher.end();
		}
		sb.append(TextUtils.htmlEncode(text.substring(last)));
		return sb.toString();
	}

	public void disableMentions() {
		// After this, findTokenStart passes null to setAdapter whenever a token starts with '@'.
		mMentionsAdapter = null;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
		InputConnectionWrapper connectionWrapper = new InputConnectionWrapper(inputConnection, true);
		outAttrs.imeOptions = outAttrs.imeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		return connectionWrapper;
	}

	@SuppressWarnings("WeakerAccess")
	public class AtMentionAdapter extends BaseAdapter implements Filterable {

		/**
		 * The filter writes this on its worker thread, and getView reads it to highlight matches.
		 */
		protected String mSearchText;
		protected List<Member> mUsers;

		@Override
		public int getCount() {
			if (mUsers == null) {
				return 0;
			}
			return mUsers.size();
		}

		@Override
		public Object getItem(int position) {
			// The framework only calls this for positions below getCount, which is 0 while mUsers
			// is null.
			return mUsers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.item_tagmention_dropdown, parent, false);
			} else {
				view = convertView;
			}

			String initials = "";
			String imgUrl = null;

			final Member user = (Member) getItem(position);

			CircleImageView avatarImageView = view.findViewById(R.id.img_avatar);
			ImageView userlistImageView = view.findViewById(R.id.img_userlist);

			TextView name = view.findViewById(R.id.fullname);
			TextView email = view.findViewById(R.id.email);
			// mSearchText is set by performFiltering. Quoting makes regex characters in the query
			// literal, matches are bolded case-insensitively in their original case, and the rest
			// is escaped. Example: "@an" turns "Ann" into "<b>An</b>n".
			String param = mSearchText.replace("@", "");
			String fullName = user.getName() == null ? "" : user.getName();
			String searchabletext = highlightMatches(fullName, param);

			name.setText(Html.fromHtml(searchabletext));
			// The Member subtype decides the row. A user list shows the list icon and its member
			// count. A user shows a highlighted email and an avatar. A bot shows its avatar only.
			// Any other member gets the avatar with an empty second line.
			if (user instanceof Userlist) {
				userlistImageView.setVisibility(View.VISIBLE);
				avatarImageView.setVisibility(View.GONE);
				final int userCount = ((Userlist) user).getUserCount();
				email.setText(getResources().getQuantityString(R.plurals.userlist_total, userCount, userCount));
			} else {
				userlistImageView.setVisibility(View.GONE);
				email.setText("");
				if (user instanceof co.eldador.app.fokoud.models.User) {
					final co.eldador.app.fokoud.models.User fokoUd = (co.eldador.app.fokoud.models.User) user;
					String emailText = fokoUd.getFirstEmail() == null ? "" : fokoUd.getFirstEmail();
					emailText = highlightMatches(emailText, param);
					email.setText(Html.fromHtml(emailText));
					imgUrl = fokoUd.getAvatarURL();
				} else if (user instanceof Bot) {
					imgUrl = ((Bot) user).getAvatarURL();
				}

				avatarImageView.setVisibility(View.VISIBLE);

				// Without a URL, the avatar is set up from the name alone. With a URL it gets the
				// id, the name's first letter as initials and a Glide manager bound to this view's
				// context.
				if (imgUrl == null) {
					avatarImageView.init(user.getName());
				} else {
					initials = fullName.length() > 0 ? fullName.substring(0, 1) : "";
					RequestManager glide = Glide.with(AutoCompleteTagMentionTextView.this.getContext());
					avatarImageView.init(user.getId(), initials, imgUrl, glide);
				}
			}

			return view;
		}

		@Override
		public Filter getFilter() {
			// Filter runs performFiltering on a background thread, so the blocking service calls
			// stay off the UI thread. publishResults then runs on the UI thread.
			return new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence searchText) {
					final FilterResults results = new FilterResults();

					// A null query gives empty results with a count of 0.
					if (searchText != null) {
						mSearchText = searchText.toString();
						List<Member> objectItems = getMatchingUsers(searchText.toString());

						results.values = objectItems;
						results.count = objectItems.size();
					} else {
						mSearchText = "";
					}

					return results;
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence searchText, FilterResults results) {
					// A non-empty query always replaces the list, using an empty list when nothing
					// came back. An empty query only invalidates the adapter and keeps the old
					// list.
					if (searchText != null && searchText.length() > 0) {
						if (results != null && results.count > 0) {
							mUsers = (List<Member>) results.values;
						} else {
							mUsers = new ArrayList<>();
						}

						notifyDataSetChanged();
					} else {
						notifyDataSetInvalidated();
					}
				}

			};
		}

		protected List<Member> getMatchingUsers(String searchText) {
			final CommunityService communityService = RestAPIFactory.create(CommunityService.class);
			// Trims the query and strips every '@', so the token "@an" searches for "an". A lone
			// "@" leaves an empty string, which lists members instead of searching.
			final String param = searchText != null ? searchText.trim().replace("@", "") : null;
			final List<Member> items;

			if (param == null || param.length() == 0) {
				// Both calls are limited to the current community and channel, and capped at
				// MAX_RESULTS from offset 0.
				items = communityService.getMembers(FokoSession.getInstance().getCurrentCommunityId(),
						MAX_RESULTS, 0, FokoSession.getInstance().getCurrentChannelId(), "mention");
			} else {
				items = communityService.searchMembers(FokoSession.getInstance().getCurrentCommunityId(),
						param,	MAX_RESULTS, 0, FokoSession.getInstance().getCurrentChannelId(), "mention");
			}

			// The text inserted on selection comes from the Filter's default conversion, which
			// calls toString, so members whose toString is null are dropped. They are collected
			// first and removed after the loop, because removing inside the for-each would throw
			// ConcurrentModificationException.
			List<Member> invalidItems = new ArrayList<>();
			for (Member member : items) {
				if (member.toString() == null) {
					invalidItems.add(member);
				}
			}

			items.removeAll(invalidItems);

			return items;
		}

	}

	@SuppressWarnings("WeakerAccess")
	public static class TagpageAutoCompleteAdapter extends BaseAdapter implements Filterable {

		protected String mSearchText;
		protected List<Tagpage> mTagpages;

		@Override
		public int getCount() {
			if (mTagpages == null) {
				return 0;
			}

			return mTagpages.size();
		}

		@Override
		public Object getItem(int position) {
			return mTagpages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView, which is the framework's single-line dropdown TextView.
			View view = convertView;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
			}

			final Tagpage tagpage = (Tagpage) getItem(position);
			final TextView textView = (TextView) view;

			textView.setText("#" + tagpage.getName());

			return view;
		}

		@Override
		public Filter getFilter() {
			return new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence searchText) {
					final FilterResults results = new FilterResults();
					if (searchText != null) {
						mSearchText = searchText.toString();
						// The filter strips '#' from the token, so "#tra" becomes "tra", and asks
						// for up to 20 tag pages from offset 0 in the current community.
						CommunityService communityService = RestAPIFactory.create(CommunityService.class);
						List<Tagpage> objectItems = communityService.searchTagpages(
								FokoSession.getInstance().getCurrentCommunityId(), searchText.toString().replace("#", "") ,20, 0);

						sortTagpages(objectItems);
						results.values = objectItems;
						results.count = objectItems.size();
					} else {
						mSearchText = "";
					}

					return results;
				}

				private void sortTagpages(List<Tagpage> objectItems) {
					// Sorts the list in place with a TagpageComparator built from the
					// most-recently-used list stored in shared preferences.
					final SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(FokoApplication.getContext());
					final List<String> mruTagpages = sharedPreferencesHelper.getMruTagpages();
					Collections.sort(objectItems, new AutoCompleteBaseTextView.TagpageComparator(mruTagpages));
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence searchText, FilterResults results) {
					// Follows the same publishing rules as the member adapter.
					if (searchText != null && searchText.length() > 0) {
						if (results != null && results.count > 0) {
							mTagpages = (List<Tagpage>) results.values;
						} else {
							mTagpages = new ArrayList<>();
						}

						notifyDataSetChanged();
					} else {
						notifyDataSetInvalidated();
					}
				}

			};
		}

	}


}
