/*
 * Getters a post view model supplies: the post and its owner, the formatted date and description,
 * which of poll, document or image applies with its data, a line limit and whether to show the red
 * bar.
 */
package co.eldador.app.newLayout.dashboard.viewholders.announcements;

import android.text.SpannableString;

import co.eldador.app.dao.Post;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Poll;

interface DashboardAnnouncementsPostViewModelProtocol {

    Post getPost();
    User getOwner();
    String getPostCreatedDate();
    SpannableString getPostDescription();
    boolean isPollPost();
    boolean isDocumentPost();
    boolean isImagePost();
    Document getDocument();
    int getMaxLines();
    Poll getPoll();
    boolean showRedBar();
}
