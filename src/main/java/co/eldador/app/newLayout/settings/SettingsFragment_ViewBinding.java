/*
 * Binds SettingsFragment's toolbar, title and list views from the inflated layout by id, after the
 * base binding has done the parent fragment's views, and clears them again on unbind.
 */
package co.eldador.app.newLayout.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class SettingsFragment_ViewBinding extends FKFragment_ViewBinding {
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name appears in the error message.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mSettingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.settings_recyclerview, "field 'mSettingsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // The first unbind nulls target, so a second call fails here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The subclass fields are cleared before super.unbind() releases the base fragment's
        // bindings.
        target.mActionBar = null;
        target.mActionbarTitle = null;
        target.mSettingsRecyclerView = null;

        super.unbind();
    }
}
