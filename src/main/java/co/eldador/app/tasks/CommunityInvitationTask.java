/*
 * Sends the invitations held by the base InvitationTask to CommunityService.invite for the
 * community id given at construction, through the callServer hook.
 */
package co.eldador.app.tasks;

import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Invitation;

import java.util.List;

public class CommunityInvitationTask extends InvitationTask{
    private final String mCommunityId;

    public CommunityInvitationTask(String communityId, List<Invitation> invitations) {
        super(invitations);
        mCommunityId = communityId;
    }

    @Override
    protected void callServer() {

        CommunityService service = RestAPIFactory.create(CommunityService.class);
        service.invite(mCommunityId, mInvitiations);

    }
}
