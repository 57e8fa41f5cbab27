/*
 * Share options for an item. The constructor fills the type list with "sms", "email", "social" and
 * "link" in that order. Email details are public, while the link and SMS text can only be read.
 * getText returns null when there is no SMS data.
 */
package co.eldador.app.fokoud.models;

import java.util.ArrayList;
import java.util.List;

public class ShareInfo {

    private final List<String> types = new ArrayList<>();

    public EmailInfo email;
    private String link;
    private SmsInfo sms;


    public ShareInfo() {
        types.add("sms");
        types.add("email");
        types.add("social");
        types.add("link");
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        if (sms == null) {
            return null;
        }

        return sms.text;
    }

    public static class EmailInfo {

        public String html;
        public String subject;
    }

    private class SmsInfo {

        private String text;
    }
}
