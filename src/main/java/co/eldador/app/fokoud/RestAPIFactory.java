/*
 * Builds Retrofit 1 service proxies for two backends, the legacy API and the services API, each
 * with its own interceptor that adds headers from FokoSession. All public paths funnel into one
 * private builder that sets timeouts, appends a response interceptor and installs a Gson
 * converter. That Gson resolves the polymorphic Member type and can optionally write nulls. The
 * response interceptor posts ForceLogoutEvent for 401 token errors, except on the listed
 * endpoints.
 */
package co.eldador.app.fokoud;

import android.util.Log;

import androidx.core.util.Pair;

import co.eldador.app.BuildConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.events.ForceLogoutEvent;
import co.eldador.app.fokoud.models.Bot;
import co.eldador.app.fokoud.models.ErrorResponse;
import co.eldador.app.fokoud.models.Member;
import co.eldador.app.fokoud.models.User;
import co.eldador.app.fokoud.models.Userlist;
import co.eldador.app.network.NetworkConstants;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.utilities.RuntimeTypeAdapterFactory;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RestAPIFactory {

	/**
	 * Path and method pairs whose 401 replies never force a logout. A request matches only when
	 * its URL, with the base URL removed, equals the path exactly, so a query string or a
	 * different method means no match.
	 */
	private static final List<Pair<String, String>> INVALID_FORCE_LOGOUT_ENDPOINTS = Arrays.asList(
		new Pair<>("users", "POST"),
		new Pair<>("login/authmethod", "POST"),
		new Pair<>("users/autoLogin", "POST"),
		new Pair<>("login/auto", "POST")
	);

	/**
	 * Legacy API service with the build's log level and a Gson that leaves null fields out.
	 */
	public static <T> T create(Class<T> serviceClass) {
		return create(serviceClass, BuildConstants.REST_LOG_LEVEL);
	}

	public static <T> T create(Class<T> serviceClass, RestAdapter.LogLevel logLevel) {
		return create(serviceClass, getRESTGson(false, null), logLevel);
	}

	/**
	 * Like create, but nulls are written. createdAt, updatedAt and every name in skipFields are
	 * excluded both when writing and when reading.
	 */
	public static <T> T createSerializeNulls(Class<T> serviceClass, List<String> skipFields) {
		return createSerializeNulls(serviceClass, skipFields, BuildConstants.REST_LOG_LEVEL);
	}

	public static <T> T createSerializeNulls(Class<T> serviceClass, List<String> skipFields, RestAdapter.LogLevel logLevel) {
		return create(serviceClass, getRESTGson(true, skipFields), logLevel);
	}

	private static Gson getRESTGson(boolean withNulls, List<String> skipFields) {
		// The concrete Member class is chosen by the JSON type field: bot gives Bot, normal gives
		// User and userList gives Userlist.
		final RuntimeTypeAdapterFactory<Member> memberAdapter = RuntimeTypeAdapterFactory
			.of(Member.class, "type")
			.registerSubtype(Bot.class, "bot")
			.registerSubtype(User.class, "normal")
			.registerSubtype(Userlist.class, "userList");

		final GsonBuilder gsonBuilder = new GsonBuilder();
		if (withNulls) {
			gsonBuilder.serializeNulls();
			gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
				@Override
				public boolean shouldSkipField(FieldAttributes f) {
					// Skipping goes by field name alone, so a field called createdAt is skipped in
					// every class.
					return f.getName().equals("createdAt") || f.getName().equals("updatedAt") || skipFields.contains(f.getName());
				}

				@Override
				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			});
		}

		// Dates carry milliseconds and end in Z, which SimpleDateFormat treats as quoted text
		// rather than as a zone.
		return gsonBuilder
			.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
			.registerTypeAdapterFactory(memberAdapter)
			.create();
	}

	/**
	 * Each call gets a new OkHttpClient and a new interceptor, so services built this way share no
	 * client state.
	 */
	public static <T> T create(Class<T> serviceClass, Gson gson, RestAdapter.LogLevel logLevel) {
		final OkHttpClient okHttpClient = new OkHttpClient();
		final String baseUrl = BuildConstants.LEGACY_API_URL;
		final FokoudRestInterceptor requestInterceptor = new FokoudRestInterceptor();
		return create(serviceClass, gson, logLevel, okHttpClient, baseUrl, requestInterceptor);
	}

	/**
	 * A null log level leaves the adapter at its default level.
	 */
	public static <T> T create(Class<T> serviceClass, OkHttpClient okHttpClient) {
		final Gson gson = getRESTGson(false, null);
		final String baseUrl = BuildConstants.LEGACY_API_URL;
		final FokoudRestInterceptor requestInterceptor = new FokoudRestInterceptor();
		return create(serviceClass, gson, null, okHttpClient, baseUrl, requestInterceptor);
	}

	private static <T> T create(Class<T> serviceClass, Gson gson, RestAdapter.LogLevel logLevel, OkHttpClient okHttpClient, String baseUrl, RequestInterceptor requestInterceptor) {

		// The given client is changed in place: its timeouts are overwritten and one
		// ResponseInterceptor is appended per call, so a client passed in twice ends up with two.
		okHttpClient.setWriteTimeout(NetworkConstants.HTTP_CLIENT_WRITE_TIMEOUT, TimeUnit.SECONDS);
		okHttpClient.setConnectTimeout(NetworkConstants.HTTP_CLIENT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
		okHttpClient.setReadTimeout(NetworkConstants.HTTP_CLIENT_READ_TIMEOUT, TimeUnit.SECONDS);
		okHttpClient.interceptors().add(new ResponseInterceptor());

		final RestAdapter.Builder builder = new RestAdapter.Builder()
			.setEndpoint(baseUrl)
			.setConverter(new RestConverter(gson))
			.setRequestInterceptor(requestInterceptor)
			.setClient(new OkClient(okHttpClient));

		final RestAdapter restAdapter = builder.build();

		if (logLevel != null) restAdapter.setLogLevel(logLevel);

		return restAdapter.create(serviceClass);
	}


	/*
	* Services related API calls.
	* */
	public static <T> T createServices(Class<T> serviceClass) {
		return createServices(serviceClass, BuildConstants.REST_LOG_LEVEL);
	}

	public static <T> T createServicesSerializeNulls(Class<T> serviceClass) {
		// An empty skip list means only createdAt and updatedAt are excluded.
		return createServices(serviceClass, getRESTGson(true, Collections.emptyList()), BuildConstants.REST_LOG_LEVEL, new OkHttpClient());
	}


	public static <T> T createServices(Class<T> serviceClass, RestAdapter.LogLevel logLevel) {
		return createServices(serviceClass, getRESTGson(false, null), logLevel, new OkHttpClient());
	}


	public static <T> T createServices(Class<T> serviceClass, Gson gson, RestAdapter.LogLevel logLevel, OkHttpClient okHttpClient) {
		final String baseUrl = BuildConstants.SERVICES_API_URL;
		final ServicesRestInterceptor requestInterceptor = new ServicesRestInterceptor();
		return create(serviceClass, gson, logLevel, okHttpClient, baseUrl, requestInterceptor);
	}
	
	/**
	 * Runs after the network call and can post ForceLogoutEvent. A 401 body it reads is handed on
	 * to the caller in a copy of the response; any other response is returned unchanged.
	 */
	private static class ResponseInterceptor implements com.squareup.okhttp.Interceptor {
		@Override
		public com.squareup.okhttp.Response intercept(com.squareup.okhttp.Interceptor.Chain chain) throws IOException {
			final com.squareup.okhttp.Response response = chain.proceed(chain.request());
			final String responseUrl = chain.request().httpUrl().url().toString();

			// The body is examined only for a 401 on an authenticated session to an unlisted
			// endpoint; every other reply passes through untouched.
			if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED &&
				response.body() != null &&
				!isInvalidForceLogoutEndpoint(responseUrl, chain.request().method()) &&
				FokoSession.getInstance().isAuthenticated()) {

				// string() consumes the body stream. A new body is therefore rebuilt from the same
				// text before returning, so Retrofit's converter can still read it.
				final String body = response.body().string();
				// The backend is identified by which base URL the request URL contains, and the
				// legacy URL is checked first. A legacy 401 whose error code is INVALID_TOKEN
				// posts ForceLogoutEvent, while other codes do not.
				if (responseUrl.contains(BuildConstants.LEGACY_API_URL)) {

					ErrorResponse errorResponse = new Gson().fromJson(body, ErrorResponse.class);

					if (errorResponse != null && errorResponse.getError() != null && errorResponse.getError().getCode() != null) {
						if (errorResponse.getError().getCode().equals("AUTHORIZATION_REQUIRED") ||
							errorResponse.getError().getCode().equals("AUTHENTICATION_REQUIRED") ||
							errorResponse.getError().getCode().equals("INVALID_TOKEN")) {

							EventBus.getDefault().post(new ForceLogoutEvent());
						}
					}
				} else if (responseUrl.contains(BuildConstants.SERVICES_API_URL)) {
					// The services API reports errors as a map, and a logout is posted when any of
					// the three token keys is present.
					ServicesErrorResponse servicesErrorResponse = new Gson().fromJson(body, ServicesErrorResponse.class);
					if (servicesErrorResponse != null && servicesErrorResponse.getErrors() != null && servicesErrorResponse.getErrors().keySet() != null) {
						if (servicesErrorResponse.getErrors().containsKey("AUTHORIZATION_REQUIRED") ||
							servicesErrorResponse.getErrors().containsKey("AUTHENTICATION_REQUIRED") ||
							servicesErrorResponse.getErrors().containsKey("INVALID_TOKEN")) {

							EventBus.getDefault().post(new ForceLogoutEvent());
						}
					}

				}
				return response.newBuilder().body(ResponseBody.create(response.body().contentType(), body)).build();
			}
			return response;
		}
	}
	
	private static class FokoudRestInterceptor implements RequestInterceptor {

		private static final String TAG = "FokoRestInterceptor";

		private final String mUserAgent;

		public FokoudRestInterceptor() {
			// Formatted once per interceptor from fixed values and added to every legacy request.
			mUserAgent = String.format(Locale.ENGLISH, "Android %s %s %s %d %s",
					"com.example.app", "release",
					"wfs", Integer.valueOf(20597), "5.8.2");
		}

		@Override
		public void intercept(RequestFacade request) {
			request.addHeader("User-Agent", mUserAgent);
			Log.d(TAG, mUserAgent);
			final FokoSession session = FokoSession.getInstance();
			if (session == null) {
				Log.d(TAG, "Session is null");
				return;
			}

			if (session.isAuthenticated()) {
				Log.d(TAG, "Session is Authenticated");
				// The token is sent as the raw Authorization value, with no scheme prefix added
				// here.
				request.addHeader("Authorization", session.getToken());
			}

		}
	}

	private static class ServicesRestInterceptor implements RequestInterceptor {

		private static final String TAG = "ServicesRestInterceptor";

		@Override
		public void intercept(RequestFacade request) {
			// Every services request declares a JSON body and asks to keep the connection open,
			// even when there is no session.
			request.addHeader("Content-Type", "application/json");
			request.addHeader("Connection", "keep-alive");
			final FokoSession session = FokoSession.getInstance();
			if (session == null) {
				Log.d(TAG, "Session is null");
				return;
			}

			if (session.isAuthenticated()) {
				Log.d(TAG, "Session is Authenticated");
				// An authenticated services request carries three credentials: the services token,
				// the services user id and the main token.
				request.addHeader("access-token", session.getServicesToken());
				request.addHeader("principal-user", session.getServicesCurrentUserId());
				request.addHeader("authorization", session.getToken());
				Log.d(TAG, request.toString());
			}

		}
	}

	/**
	 * Both base URLs are stripped, then the remaining path is looked up together with the method.
	 * For example, LEGACY_API_URL followed by users/autoLogin with POST reduces to users/autoLogin
	 * and matches.
	 */
	private static boolean isInvalidForceLogoutEndpoint(String responseUrl, String requestMethod) {
		return INVALID_FORCE_LOGOUT_ENDPOINTS.contains(new Pair<>(
			responseUrl.replace(BuildConstants.SERVICES_API_URL, "")
			.replace(BuildConstants.LEGACY_API_URL, ""),
			requestMethod
		));
	}

}
