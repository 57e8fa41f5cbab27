/*
 * Wires ServicesTaskFragment to its layout with ButterKnife: the constructor looks up each
 * required view by id, assigns it to the fragment's field, and routes the create button's clicks
 * to onTaskCreateClick. unbind reverses all of this and may run only once.
 */
package co.eldador.app.newLayout.tasks.servicesTask;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class ServicesTaskFragment_ViewBinding extends FKFragment_ViewBinding {
    private ServicesTaskFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View createTaskClickView;

    @UiThread
    public ServicesTaskFragment_ViewBinding(final ServicesTaskFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        View view = Utils.findRequiredView(source, R.id.create_task, "field 'mCreateTask' and method 'onTaskCreateClick'");
        target.mCreateTask = Utils.castView(view, R.id.create_task, "field 'mCreateTask'", FloatingActionButton.class);
        createTaskClickView = view;
        // The debouncing listener drops repeated clicks in quick succession, so one tap launches
        // one create command.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTaskCreateClick();
            }
        });
    }

    @Override
    public void unbind() {
        ServicesTaskFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mActionbarTitle = null;
        target.mTabLayout = null;
        target.mCreateTask = null;

        createTaskClickView.setOnClickListener(null);
        createTaskClickView = null;

        // The parent's bindings are released after this class's own.
        super.unbind();
    }
}
