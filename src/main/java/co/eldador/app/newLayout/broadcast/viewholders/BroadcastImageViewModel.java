package co.eldador.app.newLayout.broadcast.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.network.broadcast.model.BroadcastMessage;

public class BroadcastImageViewModel extends BroadcastCardViewModel implements BroadcastImageViewModelProtocol {

    public BroadcastMessage mBroadcastMessage;
    private final File mBroadcastImage;
    private final boolean mShowNoteIconOnImage;
    private final FokoTypes.ViewSource mViewSource;

    public BroadcastImageViewModel(BroadcastMessage broadcastMessage, File broadcastImage, boolean showNoteIconOnImage, FokoTypes.ViewSource viewSource) {
        super(broadcastMessage, viewSource);
        mBroadcastMessage = broadcastMessage;
        mBroadcastImage = broadcastImage;
        mShowNoteIconOnImage = showNoteIconOnImage;
        mViewSource = viewSource;
    }

    @Override
    public BroadcastMessage getBroadcastMessage() {
        return mBroadcastMessage;
    }

    @Override
    public File getBroadcastImage() {
        return mBroadcastImage;
    }

    @Override
    public boolean shouldDisplayNotes() {
        return mShowNoteIconOnImage;
    }

    @Override
    public FokoTypes.ViewSource getViewSource() {
        return mViewSource;
    }
}
