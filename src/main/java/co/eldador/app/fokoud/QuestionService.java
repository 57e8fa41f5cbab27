/*
 * Posts a support message and returns the server's Question synchronously.
 */
package co.eldador.app.fokoud;

import co.eldador.app.fokoud.models.Question;

import retrofit.http.Body;
import retrofit.http.POST;

public interface QuestionService {
	@POST("/supportMessages")
	Question question(@Body Question data);
}
