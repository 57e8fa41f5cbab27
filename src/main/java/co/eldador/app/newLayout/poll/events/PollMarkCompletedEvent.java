/*
 * A PostEvent subtype that passes its Post to the parent constructor and adds no state.
 */
package co.eldador.app.newLayout.poll.events;

import co.eldador.app.dao.Post;
import co.eldador.app.events.post.PostEvent;

public class PollMarkCompletedEvent extends PostEvent {

    public PollMarkCompletedEvent(Post post) {
        super(post);
    }
}
