/*
 * Support message whose five strings are fixed at construction and never change, since they are
 * final and no setters exist. No getters are declared either; beforeConversionToJson returns the
 * instance itself, so its fields are converted exactly as constructed.
 */
package co.eldador.app.fokoud.models;

public class Question extends FokoudEntity implements RestObject {

    private final String appId;
    private final String email;
    private final String subject;
    private final String message;
    private final String version;

    public Question(String appId, String email, String subject, String message, String version) {
        this.appId = appId;
        this.email = email;
        this.subject = subject;
        this.message = message;
        this.version = version;
    }


    @Override
    public void afterConversionFromJson() {

    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }




}
