package co.eldador.app.newLayout.broadcast.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.network.broadcast.model.BroadcastMessage;

interface BroadcastImageViewModelProtocol {

    BroadcastMessage getBroadcastMessage();
    File getBroadcastImage();
    boolean shouldDisplayNotes();
    FokoTypes.ViewSource getViewSource();
}
