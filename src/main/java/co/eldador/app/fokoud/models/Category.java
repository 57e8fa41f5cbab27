package co.eldador.app.fokoud.models;

import java.util.List;

/**
 * A category of a community's documents, grouping binders.
 */
public class Category {

	private List<Binder> binders;

	public List<Binder> getBinders() {
		return binders;
	}
}
