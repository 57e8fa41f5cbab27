/*
 * Holds the list of found users, which stays null until it is set; the conversion hooks do nothing
 * after parsing and return the object itself for output.
 */
package co.eldador.app.network.viewers.model;

import co.eldador.app.fokoud.models.RestObject;
import co.eldador.app.fokoud.models.User;

import java.util.List;

public class UserResponse implements RestObject {

    private List<User> found = null;

    public List<User> getFoundList() {
        return found;
    }
    public void setFoundList(List<User> found) {
        this.found = found;
    }

    @Override
    public void afterConversionFromJson() {

    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
