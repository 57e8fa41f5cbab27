package co.eldador.app.fokoud.models;

import java.util.List;

/**
 * Mark of a given type, optionally with chosen options.
 */

@SuppressWarnings("unused")
public class PostMark {
    String type;
    List<String> choices;

    /**
     * @param type the mark type
     */
    public PostMark(String type) {
        // choices stays null with this constructor.
        this.type = type;
    }

    /**
     * @param type the mark type
     * @param choiceList the chosen options
     */
    public PostMark(String type, List<String> choiceList) {
        this.type = type;
        // The caller's list is stored as given, so later changes to it show up here.
        choices = choiceList;
    }
}
