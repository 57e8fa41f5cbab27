/*
 * Hosts a ShareFragment under a branded toolbar and passes toolbar, back and photo-editor events
 * on to it. It also exposes setters the fragment can use to change the toolbar's title, caret and
 * add button. onCreate fills mShareFragment either by building it from the launch extras or, after
 * recreation, by finding it in the container. The back, home and click relays rely on that
 * fragment being present.
 */
package co.eldador.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.helpers.PhotoEditor;
import co.eldador.app.ui.fragments.ShareFragment;

public class ShareActivity extends FokoActionBarActivity {
	private ShareFragment mShareFragment;

	@BindView(R.id.activity_toolbar) Toolbar activity_toolbar;
	@BindView(R.id.activity_toolbar_title) TextView mActivityToolbarTitle;
	@BindView(R.id.activity_title_caret) ImageView mActivityCaret;
	@BindView(R.id.activity_toolbar_add) TextView mPhotoSelectorAdd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_fragment);
		// Binding has to come before setSupportActionBar, which needs the toolbar field filled.
		ButterKnife.bind(this);

		setSupportActionBar(activity_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

		Bundle extras = getIntent().getExtras();
		Context context = FokoApplication.getContext();
		BrandingHelper.setTextViewTextColor(context, mActivityToolbarTitle, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
		BrandingHelper.setViewBackground(context, mActivityCaret, R.drawable.ic_chevron_down, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
		BrandingHelper.setActionBarHomeIcon(context, getSupportActionBar(), R.drawable.ic_nav_close, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);

		// Only a fresh start adds the fragment. After recreation the fragment manager restores the
		// earlier one, and adding again would put a second copy in the container.
		if (savedInstanceState == null) {
			mShareFragment = ShareFragment.newInstance(extras);
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fragment_container, mShareFragment, "share_fragment_tag")
					.commit();
		} else {
			// Find the current fragment for onActivityResult.
			mShareFragment = (ShareFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_container);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful photo editor results reach the fragment; all others stop after the
		// superclass sees them.
		if (resultCode != RESULT_OK || requestCode != PhotoEditor.REQUEST_CODE_PHOTO_EDITOR || mShareFragment == null) {
			return;
		}

		mShareFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Home runs the fragment's back handling but ignores its answer, so this path
				// never finishes the activity directly.
				mShareFragment.onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// Only a true result from the fragment lets the default back action run. False keeps the
		// activity open.
		if(mShareFragment.onBackPressed())
			super.onBackPressed();
	}

	@OnClick(R.id.activity_toolbar_title_touch_target)
	public void onTitleClick() {
		mShareFragment.onTitleClick();
	}

	@OnClick(R.id.activity_toolbar_add)
	public void  onPhotoSelectorNextClick() {
		mShareFragment.onPhotoSelectorNextClick();
	}

	public void setCaretVisibility(boolean visibility) {
		mActivityCaret.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	public void setPhotoSelectorAddVisibility(boolean visibility) {
		// Shorthand with enabled true and count 0, which always gives the disabled grey_10 button
		// with the plain add label.
		setPhotoSelectorAddVisibility(visibility, true, 0);
	}

	public void setPhotoSelectorAddVisibility(boolean visibility, boolean enabled, int count) {
		mPhotoSelectorAdd.setVisibility(visibility ? View.VISIBLE : View.GONE);
		// The button is usable only when enabled is true and count is positive. For example,
		// enabled with count 3 turns it on, shows grey_70 and formats 3 into
		// photo_selector_add_enabled. Count 0 or enabled false turns it off with grey_10 and the
		// plain add text.
		mPhotoSelectorAdd.setEnabled(enabled && count > 0);
		if (enabled && count > 0)
			setImagesAddButtonCount(R.drawable.rounded_corner_grey_70, getResources().getString(R.string.photo_selector_add_enabled, count));
		else
			setImagesAddButtonCount(R.drawable.rounded_corner_grey_10, getResources().getString(R.string.add));
	}

	private void setImagesAddButtonCount(int drawable, String text) {
		mPhotoSelectorAdd.setBackground(getResources().getDrawable(drawable, null));
		mPhotoSelectorAdd.setText(text);
	}

	public void setTitle(String title) {
		mActivityToolbarTitle.setText(title);
	}
}
