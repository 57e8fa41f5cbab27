package co.eldador.app.newLayout.broadcast.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.broadcast.model.BroadcastMessage;

import java.util.List;

public class BroadcastImagesContainerViewModel extends BroadcastCardViewModel implements BroadcastImagesContainerViewModelProtocol {

    private final BroadcastMessage mBroadcastMessage;

    public BroadcastImagesContainerViewModel(BroadcastMessage broadcastMessage, FokoTypes.ViewSource viewSource) {
        super(broadcastMessage, viewSource);
        mBroadcastMessage = broadcastMessage;
    }

    @Override
    public List<String> getImageIds() {
        return mBroadcastMessage.getImageIds();
    }

    @Override
    public FokoTypes.ViewSource getBroadcastViewSource() {
        return mPostSource;
    }
}
