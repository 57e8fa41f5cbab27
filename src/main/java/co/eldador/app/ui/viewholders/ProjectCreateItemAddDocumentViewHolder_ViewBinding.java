/*
 * Wires the add-document view to ProjectCreateItemAddDocumentViewHolder.onAddClick through a
 * debouncing listener. unbind removes that listener and drops both references.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectCreateItemAddDocumentViewHolder_ViewBinding implements Unbinder
{

    private View                 addDocumentView;
    private ProjectCreateItemAddDocumentViewHolder target;


    public ProjectCreateItemAddDocumentViewHolder_ViewBinding(final ProjectCreateItemAddDocumentViewHolder target, View source)
    {
        this.target = target;

        addDocumentView = Utils.findRequiredView(source, R.id.project_item_add_document, "method 'onAddClick'");

        // DebouncingOnClickListener drops a click that follows another within the same frame, so a
        // rapid double tap posts one event.
        addDocumentView.setOnClickListener(new DebouncingOnClickListener()
        {


            @Override
            public void doClick(final View clickedView)
            {
                target.onAddClick();
            }

        });
    }


    @Override
    public void unbind()
    {
        final ProjectCreateItemAddDocumentViewHolder target = this.target;

        if(target == null)
        {
            // Calling unbind twice throws, because the first call nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        addDocumentView.setOnClickListener(null);
        addDocumentView = null;
    }

}
