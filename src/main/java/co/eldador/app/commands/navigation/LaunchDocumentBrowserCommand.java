/*
 * Command that lets a fragment pick documents, either from the system document browser or from the
 * app's own docs. A source picker dialog is shown only when the constructor flag allows My Docs
 * and the current channel's settings allow sharing them. Otherwise the browser path runs directly.
 * That path checks storage permission, asks for it and retries when it is missing, then starts
 * ACTION_OPEN_DOCUMENT; the fragment receives the result under REQUEST_CODE_OPEN_DOCUMENT_BROWSER.
 */
package co.eldador.app.commands.navigation;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.commands.Command;
import co.eldador.app.commands.Invoker;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.MenuHelper;

import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

public class LaunchDocumentBrowserCommand implements Command {

    private final Fragment mFragment;
    /**
     * When false, the My Docs option is never offered, whatever the channel settings say.
     */
    private final boolean mShowMyDocsMenuItem;

    public LaunchDocumentBrowserCommand(Fragment fragment) {
        this(fragment, true);
    }

    public LaunchDocumentBrowserCommand(Fragment fragment, boolean showMyDocsMenuItem) {
        mFragment = fragment;
        mShowMyDocsMenuItem = showMyDocsMenuItem;
    }

    @Override
    public void execute() {

        // The flag is checked first, so the session's current channel and its settings are only
        // dereferenced when the flag is true. In that case they must not be null.
        if (mShowMyDocsMenuItem && FokoSession.getInstance().getCurrentChannel().getSettings().canShareMyDocs()) {
            MenuHelper.DocumentSourceDialogListener listener = new MenuHelper.DocumentSourceDialogListener() {
                @Override
                public void onDocumentSourceDocumentBrowserClick() {
                    checkPermssionsOrLaunch();
                }

                @Override
                public void onDocumentSourceMyDocsClick() {
                    // Picking My Docs opens the folder screen in picker mode. The command is built
                    // from the fragment, so it can fall back to a fragment transaction when there
                    // is no navigation host.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isDocumentPickerMode", true);
                    Invoker.storeAndExecute(new DocsFolderClickCommand(mFragment, bundle));
                }
            };

            MenuHelper.BuildDocumentSourcePickerDialog(mFragment.getContext(), listener);

        } else {
            checkPermssionsOrLaunch();
        }
    }

    /**
     * After a grant, the request callback calls this method again, which checks again and then
     * launches. A denial ends the flow without any message.
     */
    private void checkPermssionsOrLaunch() {
        if (hasPermissions(mFragment)) {
            launchDocumentBrowser();
        } else {
            requestPermissions(mFragment, () -> checkPermssionsOrLaunch());
        }
    }

    private void launchDocumentBrowser() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Accepts any MIME type and lets the user select several files.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            mFragment.startActivityForResult(intent, FokoConstants.REQUEST_CODE_OPEN_DOCUMENT_BROWSER);
        } catch (ActivityNotFoundException e) {
            Logger.e("No activity found to open documents", e);
        }
    }

    private boolean hasPermissions(Fragment fragment) {
        // Below Android M, permissions are granted at install time, so no runtime check is needed.
        // From Android Q, the system document browser needs no legacy storage permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        } else {
            // The fragment must be attached here, since getActivity() is dereferenced directly.
            int result = fragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    private void requestPermissions(Fragment fragment, Runnable runnable) {
        RealRxPermission.getInstance(fragment.getContext())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {

            // Only a GRANTED state runs the retry. Other states are ignored.
            if (permission.state() == Permission.State.GRANTED) {
                runnable.run();
            }
        });
    }
}
