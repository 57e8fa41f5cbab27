/*
 * Direct-message search result holding matching channels and users as two separate lists; each
 * getter returns its stored list, which is null if never set.
 */
package co.eldador.app.fokoud.models;

import java.util.List;

public class SearchDmsResponse extends FokoudEntity implements RestObject {

    private List<Channel> dms;
    private List<User> users;

    public List<Channel> getDms() {
        return dms;
    }

    public List<User> getUsers() {
        return users;
    }

    @Override
    public void afterConversionFromJson() {

    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
