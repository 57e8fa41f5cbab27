/*
 * Leaves a channel in the background. It logs an analytics event, tells the server to unfollow,
 * updates local state through the channel, and then posts ChannelLeftEvent. If a RetrofitError is
 * thrown, the remaining steps are skipped, and any error message the server response carries is
 * shown as a long toast.
 */
package co.eldador.app.commands.channel;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import co.eldador.app.FokoApplication;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.Channel;
import co.eldador.app.events.channel.ChannelLeftEvent;
import co.eldador.app.fokoud.ChannelService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.ErrorResponse;
import co.eldador.app.utilities.DummyBody;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import retrofit.RetrofitError;

public class ChannelLeaveCommand implements Command {

    private final Context mContext;
    private final Channel mChannel;

    public ChannelLeaveCommand(Context context, Channel channel) {
        mContext = context;
        mChannel = channel;
    }

    private static final String EVENT_CATEGORY = "Members";
    private static final String EVENT_ACTION_LEAVE = "Leave group";

    @Override
    public void execute() {

        AsyncExecutor asyncExecutor = AsyncExecutor.builder().build();
        asyncExecutor.execute(() -> {
                    try {
                        //Send analytics event
                        FokoApplication.instance.getTracker().sendEvent(
                                EVENT_CATEGORY, EVENT_ACTION_LEAVE);

                        ChannelService channelService =
                                RestAPIFactory.create(ChannelService.class);
                        // This is a blocking call on the executor thread. When it throws
                        // RetrofitError, control jumps straight to the catch, so the local
                        // unfollow and the ChannelLeftEvent never happen for a rejected leave.
                        channelService.unfollow(mChannel.getId(), new DummyBody());

                        mChannel.unfollow(mContext);

                        EventBus.getDefault().post(new ChannelLeftEvent(mChannel));

                    } catch (RetrofitError error){
                        ErrorResponse response = ErrorResponse.buildFromError(error);

                        // Toasts must be shown on the UI thread, which is why a Handler bound to
                        // the context's main looper is used. Errors whose response cannot be
                        // parsed, or that carry no error object, show nothing.
                        if (response != null && response.getError() != null) {
                            (new Handler(mContext.getMainLooper())).post(
                                    () -> ToastUtil.showToast(response.getError()
                                            .getMessage(), Toast.LENGTH_LONG));
                        }
                    }
                }
        );
    }

}
