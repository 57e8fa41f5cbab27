/*
 * Holder for the add-document row of the project creation list; a click posts a
 * DocumentAddClickEvent on the active fragment bus for the hosting screen to handle.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.events.ui.DocumentAddClickEvent;

public class ProjectCreateItemAddDocumentViewHolder extends RecyclerViewViewHolder
{

    public ProjectCreateItemAddDocumentViewHolder(final View view)
    {
        super(view);
    }


    @OnClick(R.id.project_item_add_document)
    public void onAddClick()
    {
        FokoApplication.getActiveFragmentBus().post(new DocumentAddClickEvent());
    }

}
