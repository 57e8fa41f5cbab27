/*
 * Runs user-related REST calls off the caller's thread and reports each outcome to a
 * NetworkCompletion through onSuccess or onError. Most methods build a fresh AsyncExecutor, create
 * a UserService proxy inside the task, make one blocking call and pass on the result or the
 * exception. Several choose between the legacy API from RestAPIFactory.create and the
 * organization-scoped services API from createServices, depending on migration flags held by the
 * FokoSession singleton, which also supplies the community and user ids placed in services paths.
 * Because onSuccess sits inside each try block, an exception thrown by the completion itself is
 * caught and passed to onError.
 */
package co.eldador.app.network.user;

import co.eldador.app.FokoSession;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Badges;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.user.request.PasswordChangeRequest;
import co.eldador.app.network.user.request.UserRequest;
import co.eldador.app.network.user.response.UserLanguagePreferences;
import co.eldador.app.network.user.response.UserLanguages;
import co.eldador.app.network.viewers.model.UserResponse;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;

public class UserNetworkController {


    /**
     * Legacy lookup by the legacy user id; it returns the legacy model rather than the services
     * User.
     */
    public static void getUser(final String userId,
                               final NetworkCompletion<co.eldador.app.fokoud.models.User> completion) {
        AsyncExecutor executor = AsyncExecutor.builder().build();
        executor.execute(() -> {
            UserService userService = RestAPIFactory.create(UserService.class);
            try {
                final co.eldador.app.fokoud.models.User result = userService.getUser(userId);
                completion.onSuccess(result);
            } catch (Exception e) {
                completion.onError(e);
            }
        });
    }


    /**
     * Fetches one user from the services API; unlike the other services calls, the organization id
     * comes from the caller instead of the session.
     */
    public static void getServicesUser(String organisationId,
                                       final String userId,
                                       final NetworkCompletion<User> completion) {
        AsyncExecutor executor = AsyncExecutor.builder().build();
        executor.execute( () -> {
            UserService userService = RestAPIFactory.createServices(UserService.class);
            try {
                final User result = userService.getServicesUser(organisationId, userId);
                completion.onSuccess(result);
            } catch (Exception e) {
                completion.onError(e);
            }
        });
    }


    public static void changePassword(final String currentPassword,
                                      final String newPassword,
                                      final NetworkCompletion<Void> onCompletion) {
        AsyncExecutor executor = AsyncExecutor.builder().build();
        executor.execute(() -> {

            final PasswordChangeRequest request = new PasswordChangeRequest(currentPassword, newPassword);
            // The services endpoint is used only when both the user and the current community are
            // migrated; if either flag is false, the legacy PUT on the user record carries the
            // same PasswordChangeRequest body. Success is reported with null, since neither call's
            // result is passed on.
            if (FokoSession.getInstance().isUserMigrated() && FokoSession.getInstance().isCommunityMigrated()) {
                final UserService userService = RestAPIFactory.createServices(UserService.class);
                try {
                    userService.changeUserPassword(FokoSession.getInstance().getCurrentCommunity().getServicesId(), FokoSession.getInstance().getServicesCurrentUserId(), request);
                    onCompletion.onSuccess(null);
                } catch (Exception e) {
                    onCompletion.onError(e);
                }
            } else {
                UserService userService = RestAPIFactory.create(UserService.class);
                try {
                    userService.updatePassword(FokoSession.getInstance().getCurrentUserId(), request);
                    onCompletion.onSuccess(null);
                } catch (Exception e) {
                    onCompletion.onError(e);
                }
            }
        });
    }


    public static void getWebSocketURL(final NetworkCompletion<String> onCompletion) {
        AsyncExecutor executor = AsyncExecutor.builder().build();
        executor.execute(() -> {
            UserService userService = RestAPIFactory.create(UserService.class);
            try {
                final String url = userService.getWebSocketURL();
                // A null URL from the server is turned into an error carrying a
                // NullPointerException, so onSuccess only ever receives a non-null string.
                if( url == null )
                    onCompletion.onError(new NullPointerException("No url returned for websocket"));
                else
                    onCompletion.onSuccess(url);
            } catch (Exception e) {
                onCompletion.onError(e);
            }
        });
    }


    /**
     * Fire-and-forget update: both handlers are empty, so the result and any error are discarded.
     */
    public static void updateUser(final co.eldador.app.dao.User user) {

        UserNetworkController.updateUser(user, new NetworkCompletion<co.eldador.app.dao.User>() {
            @Override
            protected void handleSuccess(final co.eldador.app.dao.User success) {
            }

            @Override
            protected void handleError(Throwable error) {
            }
        });
    }


    public static void updateUser(final co.eldador.app.dao.User newUser,
                       final NetworkCompletion<co.eldador.app.dao.User> completion) {
        AsyncExecutor executor = AsyncExecutor.builder().build();
        executor.execute(() -> {
            // Only the user's migration flag is checked here, unlike changePassword, which also
            // requires the community to be migrated.
            if (FokoSession.getInstance().isUserMigrated()) {
                // Uses the null-serializing services factory instead of createServices. The
                // outgoing User comes from UserConverter.toNetworkUser, and the server's reply is
                // converted back with toDAOUser, which takes its local id from the stored user
                // with the same services id.
                final UserService userService = RestAPIFactory.createServicesSerializeNulls(UserService.class);
                final User user = UserConverter.toNetworkUser(newUser);
                try {
                    final User newUserFromServer = userService.updateUser(FokoSession.getInstance().getCurrentCommunity().getServicesId(), FokoSession.getInstance().getServicesCurrentUserId(), user);
                    final co.eldador.app.dao.User daoUser = UserConverter.toDAOUser(newUserFromServer);
                    completion.onSuccess(daoUser);
                } catch (Exception e) {
                    completion.onError(e);
                }
            } else {
                final UserService userService = RestAPIFactory.create(UserService.class);
                // The legacy branch does not read newUser: it converts the session's current user
                // and sends it to that user's own id.
                final co.eldador.app.fokoud.models.User user = FokoudModelConverter.toFokoudUser(FokoSession.getInstance().getCurrentUser());
                try {
                    final co.eldador.app.fokoud.models.User newUserFromServer = userService.update(user.getId(), user);
                    final co.eldador.app.dao.User daoUser = FokoudModelConverter.toDAOUser(newUserFromServer);
                    completion.onSuccess(daoUser);
                } catch (Exception e) {
                    completion.onError(e);
                }
            }
        });
    }


    public static void getBadgeData(final boolean includeChannels,
                                    final boolean includeDms,
                                    final boolean includeTasks,
                                    final NetworkCompletion<Badges> completion) {
        AsyncExecutor executor = AsyncExecutor.builder().build();
        executor.execute(() -> {
            final String communityId = FokoSession.getInstance().getCurrentCommunityId();
            // Only the community's migration flag decides the endpoint here. Both branches send
            // the same three flags and the local community id; the services call also puts the
            // community's services id and the services user id in the path.
            if (FokoSession.getInstance().isCommunityMigrated()) {
                final UserService userService = RestAPIFactory.createServices(UserService.class);
                try {
                    final Badges result = userService.getServicesBadges(FokoSession.getInstance().getCurrentCommunity().getServicesId(), FokoSession.getInstance().getServicesCurrentUserId(), includeChannels, includeDms, includeTasks, communityId);
                    completion.onSuccess(result);
                } catch (Exception e) {
                    completion.onError(e);
                }
            } else {
                UserService userService = RestAPIFactory.create(UserService.class);
                try {
                    final Badges result = userService.getBadges(includeChannels, includeDms, includeTasks, communityId);
                    completion.onSuccess(result);
                } catch (Exception e) {
                    completion.onError(e);
                }
            }
        });
    }


    /**
     * Unlike the other methods, this runs on the calling thread with no executor, so the blocking
     * request and the completion callback both finish before it returns.
     */
    public static void getServicesUsers(String organisationId, ArrayList<String> userIds, final NetworkCompletion<UserResponse> completion) {
            final UserRequest request = new UserRequest(userIds, true);
            final UserService service = RestAPIFactory.createServices(UserService.class);
            try {
                final UserResponse result = service.getFokoudUsers(organisationId, request);
                completion.onSuccess(result);
            } catch (Exception e) {
                completion.onError(e);
            }
    }


    public static void getUserLanguages(final NetworkCompletion<UserLanguages> completion) {
        AsyncExecutor executor = AsyncExecutor.builder().build();
        executor.execute(() -> {
            // Always uses the services API, whatever the migration flags say.
            UserService userService = RestAPIFactory.createServices(UserService.class);
            try {
                final UserLanguages result = userService.getUserLanguages();
                completion.onSuccess(result);
            } catch (Exception e) {
                completion.onError(e);
            }
        });
    }


    public static void updateUserLanguage(final UserLanguagePreferences preferences,
                                   final NetworkCompletion<UserLanguagePreferences> onCompletion) {
        AsyncExecutor executor = AsyncExecutor.builder().build();
        executor.execute(() -> {
            final UserService userService = RestAPIFactory.createServices(UserService.class);
            try {
                // Organization and user come from the session's current community and services
                // user id; onSuccess receives the server's response, not the preferences that were
                // sent.
                final UserLanguagePreferences userLanguagePreferences = userService.updateUserLanguage(FokoSession.getInstance().getCurrentCommunity().getServicesId(), FokoSession.getInstance().getServicesCurrentUserId(), preferences);
                onCompletion.onSuccess(userLanguagePreferences);
            } catch (Exception e) {
                onCompletion.onError(e);
            }
        });
    }


}
