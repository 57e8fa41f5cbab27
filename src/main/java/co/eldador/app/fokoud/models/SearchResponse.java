/*
 * One page of search results: a total count, next and previous page values, the Search hits, and
 * tag facets whose tags each carry a name and a count held as a string. Facets and Tags are inner
 * classes, not static ones, so every instance belongs to an enclosing SearchResponse.
 * beforeConversionToJson returns null instead of the instance.
 */
package co.eldador.app.fokoud.models;

import java.util.ArrayList;

public class SearchResponse extends FokoudEntity implements RestObject {

	private int count;
	private String nextPage;
	private String prevPage;
	private ArrayList<Search> results;
	private Facets facets;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getNextPage() {
		return nextPage;
	}

	public String getPrevPage() {
		return prevPage;
	}

	public ArrayList<Search> getResults() {
		return results;
	}


	public Facets getFacets() {
		return facets;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return null;
	}

	public class Facets{
		ArrayList<Tags> tags;

		public ArrayList<Tags> getTags() {
			return tags;
		}


	}

	public class Tags{

		String count;
		String name;

		public String getName() {
			return name;
		}

		public String getCount() {
			return count;
		}

	}
}
