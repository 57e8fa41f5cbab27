/*
 * Sends a question through QuestionService, then passes the same question object, not a server
 * response, to the notifier's success callback and returns null.
 */
package co.eldador.app.tasks;

import android.content.Context;

import co.eldador.app.dao.Notifier;
import co.eldador.app.fokoud.QuestionService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Question;

public class CreateQuestionTask extends Task {

    private final Question question;
    private final Notifier notifier;

    public CreateQuestionTask(Question q, Notifier n, Context context) {
        super(n, context);
        this.question = q;
        this.notifier = n;
    }

    @Override
    public Object go() {
        QuestionService service = RestAPIFactory.create(QuestionService.class);
        service.question(question);
        notifier.notifySuccess(question);

        return null;
    }
}
