/*
 * ButterKnife binding for DMListFragment. The constructor first runs the superclass binding, then
 * looks up the toolbar, title and list by id and assigns them to the fragment's fields. unbind
 * clears those fields and can run only once.
 */
package co.eldador.app.newLayout.dmList;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class DMListFragment_ViewBinding extends FKFragment_ViewBinding {
    private DMListFragment target;

    public DMListFragment_ViewBinding(DMListFragment target, View view) {
        super(target, view);

        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.mActionBar = Utils.findRequiredViewAsType(view, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
        target.mActionbarTitle = Utils.findRequiredViewAsType(view, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView_dmList, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DMListFragment target = this.target;

        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mActionBar = null;
        target.mActionbarTitle = null;
        target.mRecyclerView = null;

        // The superclass unbinds last, the reverse of the constructor's order.
        super.unbind();
    }
}
