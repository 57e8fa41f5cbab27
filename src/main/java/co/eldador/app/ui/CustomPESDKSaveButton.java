/*
 * Replaces the editor's confirm button with one that acts as a save button on the main menu and as
 * an accept button inside a tool. It registers with the surrounding StateHandler when attached and
 * keeps the UiStateMenu model while attached, then drops both on detach. onToolChanged refreshes
 * visibility, label and background, and clicks go to the menu model as save or accept.
 */
package co.eldador.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import co.eldador.app.R;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

public class CustomPESDKSaveButton extends Button implements View.OnClickListener {
	/**
	 * Non-null only between attach and detach, or null throughout if no StateHandler was found;
	 * onToolChanged and onClick do nothing while it is null.
	 */
	private UiStateMenu settings;

	public CustomPESDKSaveButton(Context context) {
		super(context);
		init();
	}

	public CustomPESDKSaveButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomPESDKSaveButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		this.setOnClickListener(CustomPESDKSaveButton.this);
	}

	@SuppressWarnings("unused")
	protected void onToolChanged() {
		AbstractToolPanel panel = settings != null ? settings.getCurrentTool() : null;
		// Without a current, attached tool panel the button keeps its previous state; otherwise it
		// is hidden (GONE) whenever the panel is not acceptable.
		if (panel != null && panel.isAttached()) {
			final boolean isAcceptable = panel.isAcceptable();
			setVisibility(isAcceptable ? View.VISIBLE : View.GONE);
			// On the main menu the button shows the save text with no background; in any other
			// panel it shows only the confirm icon.
			if ("imgly_tool_mainmenu".equals(settings.getCurrentPanelData().getId())) {
				setText(R.string.save);
				setBackground(null);
			} else {
				setText("");
				setBackgroundResource(R.drawable.imgly_icon_confirm);
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		try {
			StateHandler stateHandler = StateHandler.findInViewContext(getContext());
			stateHandler.registerSettingsEventListener(CustomPESDKSaveButton.this);
			settings = stateHandler.getStateModel(UiStateMenu.class);
		} catch (StateHandler.StateHandlerNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			StateHandler stateHandler = StateHandler.findInViewContext(getContext());
			stateHandler.unregisterSettingsEventListener(CustomPESDKSaveButton.this);
		} catch (StateHandler.StateHandlerNotFoundException e) {
			e.printStackTrace();
		}
		settings = null;
	}

	@Override
	public void onClick(View view) {
		if (settings != null) {
			if ("imgly_tool_mainmenu".equals(settings.getCurrentPanelData().getId())) {
				settings.notifySaveClicked();
			} else {
				settings.notifyAcceptClicked();
			}
		}
	}
}
