package co.eldador.app.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import co.eldador.app.R;
import co.eldador.app.fokoud.DocumentService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.ui.fragments.DocumentDetailsFragment;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.util.AsyncExecutor;

/**
 * Loads the document named by the "documentId" extra (GET documents/{id}) and shows its details.
 */
public class DocumentDetailsActivity extends FokoActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_toolbar_content);
		Toolbar toolbar = findViewById(R.id.activity_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(R.string.document_details_title);
		}

		// Also after a turn that came before the document was shown: that load's answer went to the
		// activity that was replaced.
		if (getSupportFragmentManager().findFragmentById(R.id.activity_content_layout) == null) {
			final String documentId = getIntent().getStringExtra("documentId");
			showLoadingIndicator();
			AsyncExecutor.builder().build().execute(() -> {
				try {
					final Document document = RestAPIFactory.create(DocumentService.class).getDocument(documentId);
					runOnUiThread(() -> showDocument(document));
				} catch (Exception e) {
					runOnUiThread(() -> {
						hideLoadingIndicator();
						ToastUtil.showToast(getString(R.string.error_generic), Toast.LENGTH_LONG);
						finish();
					});
				}
			});
		}
	}

	private void showDocument(Document document) {
		hideLoadingIndicator();
		if (isFinishing() || isDestroyed()) {
			return;
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.activity_content_layout, DocumentDetailsFragment.newInstance(document))
				.commitAllowingStateLoss();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
