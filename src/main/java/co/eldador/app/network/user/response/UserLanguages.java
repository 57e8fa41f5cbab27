/*
 * Holds a language array and hands it out as a list view, or null when no array was set; the
 * conversion hooks leave the object unchanged.
 */
package co.eldador.app.network.user.response;

import co.eldador.app.fokoud.models.RestObject;

import java.util.Arrays;
import java.util.List;

public class UserLanguages implements RestObject {

    private String[] languages;

    public List<String> getLanguages() {
        return languages != null ? Arrays.asList(languages) : null;
    }

    public void setLanguages(String[] languages) {
        this.languages = languages;
    }

    @Override
    public void afterConversionFromJson() {

    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }


}
