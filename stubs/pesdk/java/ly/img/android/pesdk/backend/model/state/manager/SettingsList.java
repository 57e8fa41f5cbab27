// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.state.manager.SettingsList (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;

/**
 * The configuration an editor is started with: one model per class, made on first use. Only the
 * load and save settings travel in the parcel.
 */
public class SettingsList implements Parcelable {
	private final Map<Class<?>, StateObservable<?>> models = new LinkedHashMap<>();

	public SettingsList() {
	}

	protected SettingsList(Parcel in) {
		EditorLoadSettings load = getSettingsModel(EditorLoadSettings.class);
		load.setImageSource((android.net.Uri) in.readParcelable(android.net.Uri.class.getClassLoader()));
		String policy = in.readString();
		if (policy != null) {
			getSettingsModel(EditorSaveSettings.class).setSavePolicy(EditorSaveSettings.SavePolicy.valueOf(policy));
		}
		getSettingsModel(EditorSaveSettings.class).setOutputFile(in.readString());
	}

	@SuppressWarnings("unchecked")
	public synchronized <T extends StateObservable> T getSettingsModel(Class<T> modelClass) {
		T model = (T) models.get(modelClass);
		if (model == null) {
			try {
				model = modelClass.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("Cannot create " + modelClass.getName(), e);
			}
			models.put(modelClass, model);
		}
		return model;
	}

	public AssetConfig getConfig() {
		return getSettingsModel(AssetConfig.class);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The SDK parcels every settings model, but this stub writes only these three values, so
		// models like the UiConfig lists reach the editor at their defaults.
		dest.writeParcelable(getSettingsModel(EditorLoadSettings.class).getImageSource(), flags);
		EditorSaveSettings save = getSettingsModel(EditorSaveSettings.class);
		dest.writeString(save.getSavePolicy() != null ? save.getSavePolicy().name() : null);
		dest.writeString(save.getOutputFile());
	}

	public static final Creator<SettingsList> CREATOR = new Creator<SettingsList>() {
		@Override
		public SettingsList createFromParcel(Parcel in) {
			return new SettingsList(in);
		}

		@Override
		public SettingsList[] newArray(int size) {
			return new SettingsList[size];
		}
	};
}
