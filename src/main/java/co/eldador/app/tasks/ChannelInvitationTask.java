/*
 * Sends the invitations held by the base InvitationTask to ChannelService.invite for the channel
 * id given at construction, through the callServer hook.
 */
package co.eldador.app.tasks;

import co.eldador.app.fokoud.ChannelService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Invitation;

import java.util.List;

public class ChannelInvitationTask extends InvitationTask{
    private final String mChannelId;

    public ChannelInvitationTask(String channelId, List<Invitation> invitations) {
        super(invitations);
        mChannelId = channelId;
    }
    @Override
    protected void callServer() {
        ChannelService service = RestAPIFactory.create(ChannelService.class);
        service.invite(mChannelId, mInvitiations);
    }
}
