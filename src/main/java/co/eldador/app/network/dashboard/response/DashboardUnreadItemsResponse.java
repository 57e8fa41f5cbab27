/*
 * Holds unread-item data for the dashboard: a channel count, a user count, an over-limit flag and
 * a list of users, with empty conversion hooks so values pass through JSON unchanged.
 */
package co.eldador.app.network.dashboard.response;

import co.eldador.app.fokoud.models.RestObject;
import co.eldador.app.fokoud.models.User;

import java.util.List;

public class DashboardUnreadItemsResponse implements RestObject {

	/**
	 * These are boxed types, so each reads as null until set; assigning a null count or flag to an
	 * int or boolean throws NullPointerException.
	 */
	Integer channelCount;
	Integer userCount;
	Boolean userCountOverLimit;
	List<User> users;



	public Integer getChannelCount() {
		return channelCount;
	}

	public void setChannelCount(Integer channelCount) {
		 this.channelCount=channelCount;
	}

	public Integer getUserCount() {
		return userCount;
	}

	public void setUserCount(Integer userCount) {
		this.userCount = userCount;
	}

	public Boolean getUserCountOverLimit() {
		return userCountOverLimit;
	}

	public void setUserCountOverLimit(Boolean countOverLimit) {
		this.userCountOverLimit = countOverLimit;
	}

	public List<User> getUsers() {
		return users;
	}

	public void setUsers(List<User> users) {
		this.users = users;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
