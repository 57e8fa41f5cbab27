// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.EditorSaveSettings (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class EditorSaveSettings extends Settings<EditorSaveSettings.Event> {

	public enum Event {
		STATE_CHANGED
	}

	public EditorSaveSettings() {
		super(Event.class);
	}

	public enum SavePolicy {
		KEEP_SOURCE_IF_UNCHANGED, RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY, RETURN_ALWAYS_ONLY_OUTPUT
	}

	private SavePolicy savePolicy = SavePolicy.KEEP_SOURCE_IF_UNCHANGED;
	private String outputFile;

	public EditorSaveSettings setSavePolicy(SavePolicy savePolicy) {
		this.savePolicy = savePolicy;
		return this;
	}

	public SavePolicy getSavePolicy() {
		return savePolicy;
	}

	/**
	 * The path the edited picture is written to; null lets the editor choose one.
	 */
	public EditorSaveSettings setOutputFile(String outputFile) {
		this.outputFile = outputFile;
		return this;
	}

	public String getOutputFile() {
		return outputFile;
	}
}
