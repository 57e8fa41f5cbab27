/*
 * Static entry points that run each BroadcastService call on a background thread and report the
 * outcome through a NetworkCompletion. Each method builds any request body on the calling thread,
 * then hands a task to a newly built greenrobot AsyncExecutor. The task creates the service, makes
 * one blocking call, and calls onSuccess with the result or onError with the exception. Calls
 * scoped to an organization or user get their service from RestAPIFactory.createServices, while
 * the attachment and image lookups use RestAPIFactory.create. The methods keep no shared state,
 * and the completion runs on the executor's thread, not on the caller's.
 */
package co.eldador.app.network.broadcast;

import co.eldador.app.FokoConstants;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.broadcast.model.BroadcastBadgeResponse;
import co.eldador.app.network.broadcast.model.BroadcastFeedResponse;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.network.broadcast.request.BroadcastAttachmentRequest;
import co.eldador.app.network.broadcast.request.BroadcastFeedRequest;
import co.eldador.app.network.broadcast.request.BroadcastImagesRequest;
import co.eldador.app.network.broadcast.request.BroadcastMarkAsReadRequest;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;
import java.util.Set;

public class BroadcastNetworkController {

    public static void getBroadcastMessage(String servicesOrganizationId, String broadcastId,
                                           final NetworkCompletion<BroadcastMessage> completion) {
        // The service call blocks, so it runs in the executor's task. An exception thrown inside
        // onSuccess is also caught and passed to onError, so a completion may see both callbacks.
        AsyncExecutor.builder().build().execute(() -> {
            // A new service instance is created for every request, inside the background task.
            BroadcastService service = RestAPIFactory.createServices(BroadcastService.class);
            try {
                BroadcastMessage message = service.getBroadcastMessage(servicesOrganizationId, broadcastId);
                completion.onSuccess(message);
            } catch (Exception error) {
                completion.onError(error);
            }
        });
    }

    /**
     * offset picks the page of the feed, and the page size is
     * FokoConstants.BROADCAST_FEED_REQUEST_LIMIT; for example, a limit of 20 with an offset of 40
     * asks for the third page.
     */
    public static void getFeedBroadcastMessages(String servicesOrganizationId, String servicesUserId,
                                                int offset, final NetworkCompletion<BroadcastFeedResponse> completion) {
        // Built on the calling thread with a fixed limit and false; only offset changes between
        // calls.
        BroadcastFeedRequest feedRequest = new BroadcastFeedRequest(
                FokoConstants.BROADCAST_FEED_REQUEST_LIMIT,
                offset,
                false
        );
        AsyncExecutor.builder().build().execute(() -> {
            BroadcastService service = RestAPIFactory.createServices(BroadcastService.class);
            try {
                BroadcastFeedResponse feed = service.getBroadcastFeed(servicesOrganizationId, servicesUserId, feedRequest);
                completion.onSuccess(feed);
            } catch (Exception error) {
                completion.onError(error);
            }
        });
    }

    /**
     * The ids come as a Set, so the request carries no duplicate feed id.
     */
    public static void markBroadcastAsRead(String servicesOrganizationId, Set<String> servicesFeedIds,
                                      final NetworkCompletion<Void> completion) {
        BroadcastMarkAsReadRequest broadcastRequest = new BroadcastMarkAsReadRequest(servicesFeedIds);
        AsyncExecutor.builder().build().execute(() -> {
            BroadcastService service = RestAPIFactory.createServices(BroadcastService.class);
            try {
                service.markBroadcastAsRead(servicesOrganizationId, broadcastRequest);
                // Success here only means the call returned without throwing; the completion gets
                // null as its Void result.
                completion.onSuccess(null);
            } catch (Exception error) {
                completion.onError(error);
            }
        });
    }

    /**
     * Fetches the badge data for one user in one organization.
     */
    public static void getBroadcastBadges(String servicesOrganizationId, String servicesUserId,
                                          final NetworkCompletion<BroadcastBadgeResponse> completion) {
        AsyncExecutor.builder().build().execute(() -> {
            BroadcastService service = RestAPIFactory.createServices(BroadcastService.class);
            try {
                BroadcastBadgeResponse badges = service.getBroadcastBadges(servicesOrganizationId, servicesUserId);
                completion.onSuccess(badges);
            } catch (Exception error) {
                completion.onError(error);
            }
        });
    }

    /**
     * Uses RestAPIFactory.create instead of createServices; the request carries the ids in its
     * body and has no organization in the path.
     */
    public static void getBroadcastAttachments(List<String> attachmentServicesIds,
                                               final NetworkCompletion<List<Document>> completion) {
        BroadcastAttachmentRequest broadcastRequest = new BroadcastAttachmentRequest(attachmentServicesIds);
        AsyncExecutor.builder().build().execute(() -> {
            BroadcastService service = RestAPIFactory.create(BroadcastService.class);
            try {
                List<Document> attachments = service.getBroadcastAttachments(broadcastRequest);
                completion.onSuccess(attachments);
            } catch (Exception error) {
                completion.onError(error);
            }
        });
    }

    /**
     * Builds the image request from the given ids and fetches the File records through the same
     * factory as the attachment lookup.
     */
    public static void getBroadcastImages(List<String> iamgesServicesIds,
                                          final NetworkCompletion<List<File>> completion) {
        BroadcastImagesRequest broadcastRequest = new BroadcastImagesRequest(iamgesServicesIds);
        AsyncExecutor.builder().build().execute(() -> {
            BroadcastService service = RestAPIFactory.create(BroadcastService.class);
            try {
                List<File> images = service.getBroadcastImages(broadcastRequest);
                completion.onSuccess(images);
            } catch (Exception error) {
                completion.onError(error);
            }
        });
    }
}
