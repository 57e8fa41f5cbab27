/*
 * Wires MoreViewDialog's views to its fields and click handlers: the constructor looks up each
 * required view by id in the source view, assigns the four TextView fields the dialog reads, and
 * attaches a debouncing click listener that forwards to the matching handler method. The view
 * references are kept only so unbind can detach those listeners later. ButterKnife.bind on the
 * dialog reaches this class through the one-argument constructor, which uses the dialog window's
 * decor view as the source, so the layout must already be set.
 */
package co.eldador.app.newLayout.moreView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class MoreViewDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private MoreViewDialog target;

  /**
   * Kept for each clickable view, including the five that have no field on the dialog, so unbind
   * can remove every listener it set.
   */
  private View docsView;
  private View servicesTasksView;
  private View searchView;
  private View settingsView;
  private View signOutView;
  private View legalView;
  private View helpView;
  private View directoryView;
  private View profileView;

  public MoreViewDialog_ViewBinding(MoreViewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreViewDialog_ViewBinding(final MoreViewDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method if the id is absent
    // from the layout, so every id listed here must exist even when the dialog later hides the
    // view.
    view = Utils.findRequiredView(source, R.id.more_view_docs, "field 'mMoreViewDocs' and method 'onDocsButtonClicked'");
    target.mMoreViewDocs = Utils.castView(view, R.id.more_view_docs, "field 'mMoreViewDocs'", TextView.class);
    docsView = view;
    // The debouncing listener ignores a click arriving too soon after another debounced click, so
    // a fast double tap cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_view_services_tasks, "field 'mMoreViewServicesTasks' and method 'onTaskButtonClicked'");
    target.mMoreViewServicesTasks = Utils.castView(view, R.id.more_view_services_tasks, "field 'mMoreViewServicesTasks'", TextView.class);
    servicesTasksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaskButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_view_search, "field 'mMoreViewSearch' and method 'onSearchButtonClicked'");
    target.mMoreViewSearch = Utils.castView(view, R.id.more_view_search, "field 'mMoreViewSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_view_settings, "field 'mMoreViewSettings' and method 'onSettingsButtonClicked'");
    target.mMoreViewSettings = Utils.castView(view, R.id.more_view_settings, "field 'mMoreViewSettings'", TextView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsButtonClicked();
      }
    });
    // Sign-out and the entries below have handlers but no field on the dialog, so only the
    // listener is set.
    view = Utils.findRequiredView(source, R.id.more_view_sign_out, "method 'onSignOutButtonClicked'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOutButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_view_legal, "method 'onLegalButtonClicked'");
    legalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLegalButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_button, "method 'onHelpButtonClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_view_directory, "method 'onDirectoryButtonClicked'");
    directoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectoryButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_view_profile, "method 'onProfileButtonClicked'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreViewDialog target = this.target;
    // A second call throws, since the first call nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreViewDocs = null;
    target.mMoreViewServicesTasks = null;
    target.mMoreViewSearch = null;
    target.mMoreViewSettings = null;

    // Removing the listeners stops later clicks from reaching a dialog whose fields are already
    // null.
    docsView.setOnClickListener(null);
    docsView = null;
    servicesTasksView.setOnClickListener(null);
    servicesTasksView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    legalView.setOnClickListener(null);
    legalView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    directoryView.setOnClickListener(null);
    directoryView = null;
    profileView.setOnClickListener(null);
    profileView = null;
  }
}
