// Stand-in for Firebase's Instance ID and Installations services (firebase-iid, firebase-installations): on a
// device they get the app's push token through Google Play services from Google's servers, which can't be
// reached here. This one issues the token itself: a random token for this installation, kept in the app's
// preferences until deleted. The real firebase-messaging's FirebaseMessaging finds it as its optional
// FirebaseInstanceIdInternal (its getToken() then answers with this token) and its required
// FirebaseInstallationsApi; the manifest names this registrar under Firebase's ComponentDiscoveryService.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.internal.FidListenerHandle;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class InstanceIdStandInRegistrar implements ComponentRegistrar {

	@Override
	public List<Component<?>> getComponents() {
		return Arrays.asList(
			Component.builder(FirebaseInstanceIdInternal.class).add(Dependency.required(FirebaseApp.class))
				.factory(c -> new InstanceId(c.get(FirebaseApp.class).getApplicationContext())).build(),
			Component.builder(FirebaseInstallationsApi.class).add(Dependency.required(FirebaseApp.class))
				.factory(c -> new Installations(c.get(FirebaseApp.class).getApplicationContext())).build());
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("InstanceIdStandIn", Context.MODE_PRIVATE);
	}

	/** This installation's id, made once. */
	static synchronized String id(Context context) {
		String id = prefs(context).getString("id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs(context).edit().putString("id", id).commit();
		}
		return id;
	}

	static class InstanceId implements FirebaseInstanceIdInternal {
		private final Context context;
		private final List<NewTokenListener> listeners = new CopyOnWriteArrayList<>();

		InstanceId(Context context) {
			this.context = context;
		}

		@Override
		public String getId() {
			return id(context);
		}

		/** The installation's token; a new one is issued (and the listeners told) when there is none. */
		@Override
		public String getToken() {
			String token;
			synchronized (InstanceIdStandInRegistrar.class) {
				token = prefs(context).getString("token", null);
				if (token != null) {
					return token;
				}
				token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
				prefs(context).edit().putString("token", token).commit();
			}
			for (NewTokenListener listener : listeners) {
				listener.onNewToken(token);
			}
			return token;
		}

		@Override
		public Task<String> getTokenTask() {
			return Tasks.forResult(getToken());
		}

		@Override
		public void deleteToken(String senderId, String scope) {
			prefs(context).edit().remove("token").commit();
		}

		@Override
		public void addNewTokenListener(NewTokenListener listener) {
			listeners.add(listener);
		}
	}

	static class Installations implements FirebaseInstallationsApi {
		private final Context context;

		Installations(Context context) {
			this.context = context;
		}

		@Override
		public Task<String> getId() {
			return Tasks.forResult(id(context));
		}

		/** An auth token for this installation, valid for an hour. */
		@Override
		public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
			long now = System.currentTimeMillis() / 1000;
			return Tasks.forResult(InstallationTokenResult.builder().setToken(id(context) + "." + UUID.randomUUID())
				.setTokenCreationTimestamp(now).setTokenExpirationTimestamp(now + 3600).build());
		}

		@Override
		public Task<Void> delete() {
			prefs(context).edit().clear().commit();
			return Tasks.forResult(null);
		}

		@Override
		public FidListenerHandle registerFidListener(FidListener listener) {
			return () -> { };
		}
	}
}
