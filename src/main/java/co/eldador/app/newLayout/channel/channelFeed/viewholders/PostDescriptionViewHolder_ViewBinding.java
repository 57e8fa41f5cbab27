/*
 * Binds PostDescriptionViewHolder to its layout: finds the required description view, casts it
 * into the holder's mDescription field and sends its clicks to onClick through a debouncing
 * listener. unbind undoes this once, clearing the field and the listener; a second call throws
 * IllegalStateException.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PostDescriptionViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {

    private PostDescriptionViewHolder target;

    private View mDescriptionView;

    public PostDescriptionViewHolder_ViewBinding(final PostDescriptionViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws when the id is missing; the message names the field and method
        // that need the view.
        View mDescription = Utils.findRequiredView(source, R.id.post_card_description, "field 'mDescription' and method 'onClick'");
        target.mDescription = Utils.castView(mDescription, R.id.post_card_description, "field 'mDescription'", TextView.class);
        // Kept so unbind can remove the click listener after target.mDescription has been cleared.
        mDescriptionView = mDescription;
        mDescription.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PostDescriptionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDescription = null;

        mDescriptionView.setOnClickListener(null);
        mDescriptionView = null;

        // The base binding is unbound after this class's own fields.
        super.unbind();
    }
}
