/*
 * Binds one responder row with its name, vote date and avatar, and shows or collapses the row
 * depending on whether its poll choice is visible. Avatar state is reset through prepareForReuse,
 * which the constructor also calls, so a fresh or recycled holder starts without an image.
 */
package co.eldador.app.newLayout.poll.responders.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.PollResponder;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.DateUtils;

import com.bumptech.glide.Glide;

public class PollRespondersResponderViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.poll_responder_name)
    TextView pollResponderName;

    @BindView(R.id.poll_responder_date_responded)
    TextView pollResponderDateResponded;

    @BindView(R.id.poll_responders_responder_avatar)
    CircleImageView pollResponderResponderImage;

    @BindView(R.id.poll_responders_list_item_responder)
    ConstraintLayout containerLayout;

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        // Clears the avatar so a recycled row does not keep the previous responder's picture.
        pollResponderResponderImage.setImageDrawable(null);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        PollRespondersResponderProtocol pollRespondersResponderProtocol =
                (PollRespondersResponderProtocol) recyclerViewItem.getData();

        PollResponder pollResponder = pollRespondersResponderProtocol.getPollResponder();

        // A hidden choice gets GONE plus zero-size layout params, so the row takes no height in
        // the list. The visible branch restores MATCH_PARENT by WRAP_CONTENT, which a recycled
        // holder needs if it last showed a hidden row.
        if (pollRespondersResponderProtocol.getPollChoice().isVisible()) {
            containerLayout.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams recyclerViewParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            );

            containerLayout.setLayoutParams(recyclerViewParams);

        } else {
            containerLayout.setVisibility(View.GONE);
            RecyclerView.LayoutParams recyclerViewParams = new RecyclerView.LayoutParams(0,0);
            containerLayout.setLayoutParams(recyclerViewParams);
        }

        pollResponderName.setText(pollResponder.getFullName());

        // A null vote date clears the date text left from the previous bind.
        if (pollRespondersResponderProtocol.getPollResponder().getVotedAt() != null) {
            pollResponderDateResponded.setText(
                    DateUtils.formatDateAsMonthDay(pollRespondersResponderProtocol.getPollResponder().getVotedAt()));
        } else {
            pollResponderDateResponded.setText("");
        }

        // hasUser runs a user lookup each time it is called. Without a match the avatar is cleared
        // rather than left over from an earlier bind.
        if (pollRespondersResponderProtocol.hasUser()) {
            // Glide is taken from the application context, so its requests follow the
            // application's lifecycle rather than this screen's.
            pollResponderResponderImage.init(
                    pollRespondersResponderProtocol.getPollResponder().getUserId(),
                    Glide.with(FokoApplication.getContext())
            );
        } else {
            pollResponderResponderImage.setImageDrawable(null);
        }
    }

    public PollRespondersResponderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        prepareForReuse();
    }
}
