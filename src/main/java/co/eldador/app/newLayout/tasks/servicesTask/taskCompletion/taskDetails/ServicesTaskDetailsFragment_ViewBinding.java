/*
 * Connects the details fragment to its layout: looks up the toolbar, title, list and button by id,
 * assigns them to the fragment's fields, and routes button taps to onGetStartedClicked through a
 * debouncing listener. unbind undoes all of this and can run only once.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class ServicesTaskDetailsFragment_ViewBinding extends FKFragment_ViewBinding {
    private ServicesTaskDetailsFragment target;

    private View view7f09027d;

    public ServicesTaskDetailsFragment_ViewBinding(final ServicesTaskDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_details_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.get_started_button, "field 'mGetStarted' and method 'onGetStartedClicked'");
        target.mGetStarted = Utils.castView(view, R.id.get_started_button, "field 'mGetStarted'", Button.class);
        // The button is kept so unbind can detach its listener.
        this.view7f09027d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetStartedClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ServicesTaskDetailsFragment target = this.target;
        // A second unbind call fails here, since target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mActionbarTitle = null;
        target.mRecyclerView = null;
        target.mGetStarted = null;

        // Detaching the listener stops a late tap from calling into a fragment whose view fields
        // are now null.
        this.view7f09027d.setOnClickListener(null);
        this.view7f09027d = null;

        // The parent's bindings are released last, after this class's own.
        super.unbind();
    }
}
