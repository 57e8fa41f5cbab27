package co.eldador.app.newLayout.broadcast.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.broadcast.model.BroadcastMessage;

import java.util.List;

interface BroadcastImagesContainerViewModelProtocol {

    BroadcastMessage getBroadcastMessage();
    List<String> getImageIds();
    FokoTypes.ViewSource getBroadcastViewSource();
}
