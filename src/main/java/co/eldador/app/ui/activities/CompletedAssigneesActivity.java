package co.eldador.app.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.CompletedAssigneesFragment;

/**
 * Lists the assignees who completed one step (or chose one survey choice) of a project. Extras:
 * projectId, projectStepId and the optional projectStepChoiceId.
 */
public class CompletedAssigneesActivity extends FokoActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_toolbar_content);
		Toolbar toolbar = findViewById(R.id.activity_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(R.string.completed_assignees_title);
		}

		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.activity_content_layout, CompletedAssigneesFragment.newInstance(
							getIntent().getStringExtra("projectId"),
							getIntent().getStringExtra("projectStepId"),
							getIntent().getStringExtra("projectStepChoiceId")))
					.commit();
		}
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
