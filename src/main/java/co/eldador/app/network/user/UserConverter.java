/*
 * Converts users between the locally stored DAO form and the services network form, in both
 * directions. Role places, organizations and language preferences live on the DAO user as JSON
 * strings, so each paired helper serializes or parses one of them with Gson. The toDAO helpers
 * replace a null input with an empty array or a default preferences object before serializing. The
 * parsing helpers return the same defaults for a null or empty string, so a round trip never
 * yields null for these fields.
 */
package co.eldador.app.network.user;

import co.eldador.app.FokoApplication;
import co.eldador.app.network.user.response.UserLanguagePreferences;
import co.eldador.app.network.user.response.UserOrganizations;
import co.eldador.app.network.user.response.UserRolePlaces;

import com.google.gson.Gson;

public class UserConverter {

    public static User toNetworkUser(co.eldador.app.dao.User daoUser) {
        User user;
        String avatarId = daoUser.getAvatar() != null ? daoUser.getAvatar().getId() : null;
        // A bio that is blank after trimming becomes null, while null or any bio with visible text
        // passes through unchanged; for example "   " yields null and " hi " stays " hi ".
        String bio = daoUser.getBio() == null || !daoUser.getBio().trim().isEmpty() ? daoUser.getBio() : null;
        user = new User(
                daoUser.getFirstName(),
                daoUser.getLastName(),
                daoUser.getEmailsAsString(),
                avatarId,
                bio,
                null,
                toFokoudRolePlaces(daoUser.getUserRolePlacesJSON()),
                toFokoudUserOrganizations(daoUser.getUserOrganizationsJSON()),
                toServicesUserLanguagePreferences(daoUser.getUserLanguagePreferencesJSON()));
        return user;
    }

    public static co.eldador.app.dao.User toDAOUser(User networkUser) {
        co.eldador.app.dao.User daoUser = new co.eldador.app.dao.User();
        // Looks up the stored user with the same services id and copies its local id onto the new
        // object, so the result carries that existing record's id rather than a fresh one.
        final co.eldador.app.dao.User userWithId = co.eldador.app.dao.User.getUserWithServicesId(networkUser.id, FokoApplication.getCR());
        daoUser.setId(userWithId.getId());
        daoUser.setServicesId(networkUser.getId());
        daoUser.setFirstName(networkUser.getFirstName());
        daoUser.setLastName(networkUser.getLastName());
        daoUser.setEmailsAsString(networkUser.getEmail());
        daoUser.setBio(networkUser.getBio());
        daoUser.setAvatarId(networkUser.getAvatarId());
        daoUser.setUsername(networkUser.getUsername());
        daoUser.setUserRolePlacesJSON(toDAORolePlaces(networkUser.userRolePlaces));
        daoUser.setUserOrganizationsJSON(toDAOUserOrganizations(networkUser.getUserOrganizations()));
        daoUser.setUserLanguagePreferencesJSON(toDAOUserLanguagePreferences(networkUser.getPreferences()));
        return daoUser;
    }


    public static String toDAORolePlaces(UserRolePlaces[] rolePlaces){
        final Gson gson = new Gson();
        // A null array is serialized as an empty JSON array, "[]", never as the JSON literal null.
        final UserRolePlaces[] rolePlacesToConvert = rolePlaces == null ? new UserRolePlaces[0] : rolePlaces;
        return gson.toJson(rolePlacesToConvert);
    }

    public static UserRolePlaces[] toFokoudRolePlaces(String jsonDAORolePlaces){
        final Gson gson = new Gson();
        // Both null and a zero-length string give an empty array; any other text is handed to
        // Gson, which throws if it is not valid JSON for the array type.
        return jsonDAORolePlaces != null && jsonDAORolePlaces.length() != 0 ? gson.fromJson(jsonDAORolePlaces, UserRolePlaces[].class) : new UserRolePlaces[0];
    }

    public static String toDAOUserOrganizations(UserOrganizations[] userOrganizations){
        final Gson gson = new Gson();
        final UserOrganizations[] userOrganizationToConvert = userOrganizations == null ? new UserOrganizations[0] : userOrganizations;
        return gson.toJson(userOrganizationToConvert);
    }

    public static UserOrganizations[] toFokoudUserOrganizations(String jsonDAOUserOrganizations){
        final Gson gson = new Gson();
        return jsonDAOUserOrganizations != null && jsonDAOUserOrganizations.length() != 0 ? gson.fromJson(jsonDAOUserOrganizations, UserOrganizations[].class) : new UserOrganizations[0];
    }

    public static String toDAOUserLanguagePreferences(UserLanguagePreferences preferences) {
        final Gson gson = new Gson();
        // A null preferences object is replaced by a default-constructed one, so the stored string
        // is always a JSON object.
        final UserLanguagePreferences preferencesToConvert = preferences == null ? new UserLanguagePreferences() : preferences;
        return gson.toJson(preferencesToConvert);
    }

    public static UserLanguagePreferences toServicesUserLanguagePreferences(String jsonDAOUserLanguagePreferences) {
        final Gson gson = new Gson();
        return jsonDAOUserLanguagePreferences != null && jsonDAOUserLanguagePreferences.length() != 0 ? gson.fromJson(jsonDAOUserLanguagePreferences, UserLanguagePreferences.class) : new UserLanguagePreferences();
    }
}
