/*
 * Fills a language spinner with display names for the ISO codes found in both the item's view
 * model and the session, preselects the session's current language, and reports user choices over
 * EventBus. Binding stores the item's codes, builds the options in session order, then computes
 * the preselected position from the same two lists before attaching listeners, so the index and
 * the options line up. A selection posts a LanguagePreferenceChangeEvent with the chosen item's
 * text. A release of a touch or of the center D-pad key posts a SettingsLocaleSpinnerTouchEvent.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.components.spinner.SpinnerOptionAdapter;
import co.eldador.app.events.locale.LanguagePreferenceChangeEvent;
import co.eldador.app.events.locale.SettingsLocaleSpinnerTouchEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.i18nUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A viewholder for viewing language preferences settings.
 */

public class SettingsLanguagePreferencesViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.settings_language_preferences_spinner)
    Spinner mSpinner;

    /**
     * Stays zero unless a session code matches the session language. It is never reset, so a
     * rebind without a match keeps the value from the previous bind.
     */
    private int mDefaultSelectedLanguagePosition = 0;

    /**
     * Item codes kept for updateDefaultSelectedLanguagePosition. They are assigned before the null
     * check, so this may be null when binding returns early.
     */
    private List<String> mItemISOCodes;

    public SettingsLanguagePreferencesViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        Context context = itemView.getContext();
        List<String> userISOCodes = ((SettingsLanguagePreferencesViewModelProtocol) recyclerViewItem
                .getData()).getUserISOCodes();

        List<String> spinnerLanguageOptionsList = new ArrayList<>();
        mItemISOCodes = userISOCodes;
        // Returning early leaves the spinner's adapter and listeners as an earlier bind set them.
        if (userISOCodes == null
                || FokoSession.getInstance().getUserISOCodes() == null) {
            return;
        }

        // Iterating the session list keeps its order and drops codes the item lacks. For example,
        // session [en, fr, de] with item [de, en] gives options for en, then de.
        for (String userISOCode : FokoSession.getInstance().getUserISOCodes()) {
            if (userISOCodes != null &&
                    userISOCodes.contains(userISOCode)) {

                String languageCode = i18nUtil.getLanguageCodeFromISOCode(context, userISOCode);
                spinnerLanguageOptionsList.add(i18nUtil.getDisplayLanguage(languageCode));
            }
        }
        SpinnerOptionAdapter arrayAdapter = new SpinnerOptionAdapter(
                context,
                R.layout.spinner_option,
                spinnerLanguageOptionsList);
        mSpinner.setAdapter(arrayAdapter);
        // The position is computed before the listener is added because addOnItemSelectedListener
        // applies it immediately.
        updateDefaultSelectedLanguagePosition();
        addOnItemSelectedListener();
        addOnTouchListener();
    }

    private void updateDefaultSelectedLanguagePosition() {
        // The list is copied so retainAll filters a local list rather than the session's own. The
        // earlier null check guarantees neither list is null here.
        List<String> userIsoCodes = new ArrayList<>(FokoSession.getInstance().getUserISOCodes());
        userIsoCodes.retainAll(mItemISOCodes);
        // The position is the index in the session list, filtered to the item's codes, plus one,
        // to skip the placeholder, and the last match wins. Session [en, fr] with session language
        // fr gives 2.
        for (int i = 0; i < userIsoCodes.size(); i++) {
            if (userIsoCodes.get(i).equals(FokoSession.getInstance().getSessionLanguage())) {
                mDefaultSelectedLanguagePosition = i + 1;
            }
        }
    }

    public void addOnItemSelectedListener() {
        // set default selection to the user selected language in the session.
        mSpinner.setSelection(mDefaultSelectedLanguagePosition, false);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is read as 1, so a selection there still posts the first real option.
                String locale = getSelectedOption(adapterView, i);
                EventBus.getDefault().post(new LanguagePreferenceChangeEvent(locale));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void addOnTouchListener() {
        mSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    EventBus.getDefault().post(new SettingsLocaleSpinnerTouchEvent());
                }
                // Returning false leaves the touch to the spinner, so it still handles it as
                // usual.
                return false;
            }
        });

        mSpinner.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {
                EventBus.getDefault().post(new SettingsLocaleSpinnerTouchEvent());
                // Returning false lets the spinner still handle the key.
                return false;
            } else {
                return false;
            }

        });
    }

    /**
     * With options at positions 0 to 2, both 0 and 1 return the item at 1, and 2 returns the item
     * at 2.
     */
    private String getSelectedOption(AdapterView adapterView, int position) {
        // 0 position is the "Select Language" (not an option).
        if (position == 0) position += 1;
        return adapterView.getItemAtPosition(position).toString();
    }
}
