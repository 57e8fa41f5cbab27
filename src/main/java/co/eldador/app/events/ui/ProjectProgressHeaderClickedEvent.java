/*
 * Describes a header click as a ProjectItemDataSet.Types value plus two flags, whether to show
 * children and whether to scroll. All three fields are set in the three-argument constructor and
 * read through accessors named after the flags.
 */
package co.eldador.app.events.ui;

import co.eldador.app.ui.datamodels.ProjectItemDataSet;

public class ProjectProgressHeaderClickedEvent {
    ProjectItemDataSet.Types mHeaderType;
    boolean mShowChildren;
    boolean mDoScroll;

    public ProjectProgressHeaderClickedEvent(
            ProjectItemDataSet.Types headerType,
            boolean showChildren
    ) {
        // Delegates with doScroll false, so callers that omit the flag get no scroll request.
        this(headerType, showChildren, false);
    }

    public ProjectProgressHeaderClickedEvent(
            ProjectItemDataSet.Types headerType,
            boolean showChildren,
            boolean doScroll
    ) {
        mHeaderType = headerType;
        mShowChildren = showChildren;
        mDoScroll = doScroll;
    }

    public ProjectItemDataSet.Types getHeaderType() {
        return mHeaderType;
    }

    public boolean showChildren() {
        return mShowChildren;
    }

    public boolean doScroll() {
        return mDoScroll;
    }
}
