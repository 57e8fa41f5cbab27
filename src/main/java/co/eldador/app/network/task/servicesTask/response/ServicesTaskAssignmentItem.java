package co.eldador.app.network.task.servicesTask.response;

/**
 * One item of an assignment. type names a ServicesTaskAssignmentItemType; min and max bound the
 * number of photos of an image item. result holds what the assignee entered: a Boolean for an
 * action item, and a null value while nothing is entered.
 */
public class ServicesTaskAssignmentItem {
	private String id;
	private String title;
	private int order;
	private String type;
	private int min;
	private int max;
	private Result result;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getOrder() {
		return order;
	}

	public String getType() {
		return type;
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	public Result getResult() {
		return result;
	}

	public static class Result {
		private Object value;

		public Object getValue() {
			return value;
		}
	}
}
