/*
 * Models a project as read from and written to JSON, with nested types for its steps, their
 * choices and its status counts. Project itself holds fields behind accessors, and its two
 * conversion hooks leave the object as it is. Most of the logic sits in ProjectStep: it writes
 * itself to an Android Parcel and reads the fields back in the same order. It tells which kind of
 * step it is by matching its type string against enum names and its subtype against two fixed
 * strings, and it checks its own validity. ProjectStepChoice takes its color from a fixed cycle by
 * position, and ProjectStatusDetails only holds counters.
 */
package co.eldador.app.fokoud.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A project (task) as the backend sends it: what is asked (steps), of whom (tasks, one per
 * assignee) and how far it got (statusDetails). recurrence, reminders and meta are kept as raw
 * JSON (and so are left out when fastjson writes a project, as it cannot write Gson trees).
 * invitees is sent when a project is created and names its first assignees.
 */
public class Project extends FokoudEntity implements RestObject {

	private String name;
	private String type;
	private String status;
	private String visibility;
	private String description;
	/**
	 * A primitive, so a missing value reads as false.
	 */
	private boolean multiComplete;
	/**
	 * Boxed, so unlike multiComplete it stays null when no value is given, and callers must allow
	 * for that.
	 */
	private Boolean isEditable;
	/**
	 * Boxed, so it is null until a value is set or read in.
	 */
	private Integer version;
	private Date dueAt;
	private Date startAt;
	private Date endAt;
	private List<Mention> mentions;
	private List<Hashtag> hashtags;
	private String resultContent;
	private List<Mention> resultMentions;
	private List<Hashtag> resultHashtags;
	private String userId;
	private String postId;
	private String channelId;
	private String communityId;
	private String firstProjectId;
	private String parentProjectId;
	private List<Task> tasks;
	private List<ProjectStep> steps;
	private ProjectStatusDetails statusDetails;
	private List<Document> documents;
	/**
	 * Kept as Gson trees, so any shape of JSON fits without a model class.
	 */
	private JsonObject recurrence;
	private JsonArray reminders;
	private JsonObject meta;
	private List<String> userRoles;
	private ProjectWorkflow workflow;
	private List<Invitation> invitees;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isMultiComplete() {
		return multiComplete;
	}

	public void setMultiComplete(boolean multiComplete) {
		this.multiComplete = multiComplete;
	}

	public Boolean getIsEditable() {
		return isEditable;
	}

	public void setIsEditable(Boolean isEditable) {
		this.isEditable = isEditable;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Date getDueAt() {
		return dueAt;
	}

	public void setDueAt(Date dueAt) {
		this.dueAt = dueAt;
	}

	public Date getStartAt() {
		return startAt;
	}

	public void setStartAt(Date startAt) {
		this.startAt = startAt;
	}

	public Date getEndAt() {
		return endAt;
	}

	public void setEndAt(Date endAt) {
		this.endAt = endAt;
	}

	public List<Mention> getMentions() {
		return mentions;
	}

	public void setMentions(List<Mention> mentions) {
		this.mentions = mentions;
	}

	public List<Hashtag> getHashtags() {
		return hashtags;
	}

	public void setHashtags(List<Hashtag> hashtags) {
		this.hashtags = hashtags;
	}

	public String getResultContent() {
		return resultContent;
	}

	public void setResultContent(String resultContent) {
		this.resultContent = resultContent;
	}

	public List<Mention> getResultMentions() {
		return resultMentions;
	}

	public void setResultMentions(List<Mention> resultMentions) {
		this.resultMentions = resultMentions;
	}

	public List<Hashtag> getResultHashtags() {
		return resultHashtags;
	}

	public void setResultHashtags(List<Hashtag> resultHashtags) {
		this.resultHashtags = resultHashtags;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getFirstProjectId() {
		return firstProjectId;
	}

	public void setFirstProjectId(String firstProjectId) {
		this.firstProjectId = firstProjectId;
	}

	public String getParentProjectId() {
		return parentProjectId;
	}

	public void setParentProjectId(String parentProjectId) {
		this.parentProjectId = parentProjectId;
	}

	public List<Task> getTasks() {
		return tasks;
	}

	public void setTasks(List<Task> tasks) {
		this.tasks = tasks;
	}

	public List<ProjectStep> getSteps() {
		return steps;
	}

	public void setSteps(List<ProjectStep> steps) {
		this.steps = steps;
	}

	public ProjectStatusDetails getStatusDetails() {
		return statusDetails;
	}

	public void setStatusDetails(ProjectStatusDetails statusDetails) {
		this.statusDetails = statusDetails;
	}

	public List<Document> getDocuments() {
		return documents;
	}

	public void setDocuments(List<Document> documents) {
		this.documents = documents;
	}

	/**
	 * serialize = false only stops fastjson from writing this value; the setter is left
	 * unannotated, so reading can still fill the field.
	 */
	@JSONField(serialize = false)
	public JsonObject getRecurrence() {
		return recurrence;
	}

	public void setRecurrence(JsonObject recurrence) {
		this.recurrence = recurrence;
	}

	@JSONField(serialize = false)
	public JsonArray getReminders() {
		return reminders;
	}

	public void setReminders(JsonArray reminders) {
		this.reminders = reminders;
	}

	@JSONField(serialize = false)
	public JsonObject getMeta() {
		return meta;
	}

	public List<String> getUserRoles() {
		return userRoles;
	}

	public void setUserRoles(List<String> userRoles) {
		this.userRoles = userRoles;
	}

	public ProjectWorkflow getWorkflow() {
		return workflow;
	}

	public void setWorkflow(ProjectWorkflow workflow) {
		this.workflow = workflow;
	}

	public void setInvitees(List<Invitation> invitees) {
		this.invitees = invitees;
	}

	/**
	 * Nothing needs adjusting after parsing, so the hook is empty.
	 */
	@Override
	public void afterConversionFromJson() {

	}

	/**
	 * Returns the project itself, so it is written as it stands.
	 */
	@Override
	public Object beforeConversionToJson() {
		return this;
	}

	/**
	 * One step of a project: what each assignee must do. type is one of Types by name. A new step
	 * gets a random id, so it can be told apart from the other steps until the server gives it
	 * its own; steps are equal when their ids are.
	 */
	public static class ProjectStep implements Parcelable {

		/**
		 * The constants are lowercase because the is...Step checks compare name() with the type
		 * string, so renaming a constant changes which type strings match.
		 */
		public enum Types {
			image, action, select, attachment, text
		}

		/**
		 * Compared with the subtype's type string; only relevant when the step's type is select.
		 */
		private static final String SUB_TYPE_MULTI = "multi";
		/**
		 * Compared with the subtype's type string; only relevant when the step's type is text.
		 */
		private static final String SUB_TYPE_NUMERIC = "numeric";

		/**
		 * Android uses this to rebuild steps from a Parcel; each one goes through the protected
		 * constructor below.
		 */
		public static final Creator<ProjectStep> CREATOR = new Creator<ProjectStep>() {
			@Override
			public ProjectStep createFromParcel(Parcel in) {
				return new ProjectStep(in);
			}

			@Override
			public ProjectStep[] newArray(int size) {
				return new ProjectStep[size];
			}
		};

		private String id;
		private String type;
		private String description;
		private boolean required;
		private List<ProjectStepChoice> choices;
		private ProjectStepSubType subType;

		public ProjectStep() {
			// A random id keeps new steps distinct under equals before the server assigns one.
			id = UUID.randomUUID().toString();
		}

		/**
		 * Reads the fields in the order writeToParcel writes them.
		 */
		protected ProjectStep(Parcel in) {
			id = in.readString();
			type = in.readString();
			description = in.readString();
			// The boolean travels as one byte, 1 for true and 0 for false.
			required = in.readByte() != 0;
			// The flag byte tells a null list from an empty one: null comes back null, and a
			// written count of 0 comes back as an empty list.
			if (in.readByte() != 0) {
				choices = new ArrayList<>();
				int count = in.readInt();
				for (int i = 0; i < count; i++) {
					// The no-arg constructor draws a random id, which the next line overwrites
					// with the written one, so choice ids survive the round trip.
					ProjectStepChoice choice = new ProjectStepChoice();
					choice.id = in.readString();
					choice.description = in.readString();
					choice.color = in.readString();
					choices.add(choice);
				}
			}
			// Only the subtype's name travels; a written null leaves subType null, and any other
			// value comes back as a new subtype holding just that name.
			String subTypeName = in.readString();
			if (subTypeName != null) {
				subType = new ProjectStepSubType();
				subType.setType(subTypeName);
			}
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(type);
			dest.writeString(description);
			dest.writeByte((byte) (required ? 1 : 0));
			// This flag must come before the count, because the reader decides from it whether a
			// count follows.
			dest.writeByte((byte) (choices != null ? 1 : 0));
			if (choices != null) {
				dest.writeInt(choices.size());
				for (ProjectStepChoice choice : choices) {
					dest.writeString(choice.id);
					dest.writeString(choice.description);
					dest.writeString(choice.color);
				}
			}
			// Writes null when there is no subtype, which the reader turns back into a null
			// subType.
			dest.writeString(subType == null ? null : subType.getType());
		}

		@Override
		public int describeContents() {
			// No file descriptors are written, so the flags are 0.
			return 0;
		}

		public String getId() {
			return id;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public boolean isRequired() {
			return required;
		}

		public void setRequired(boolean required) {
			this.required = required;
		}

		public List<ProjectStepChoice> getChoices() {
			return choices;
		}

		public void setChoices(List<ProjectStepChoice> choices) {
			this.choices = choices;
		}

		/**
		 * Removes the choice at this index; an index outside the list changes nothing.
		 */
		public void removeChoice(int index) {
			// Null choices or an index below 0 or at or past the size are ignored instead of
			// throwing.
			if (choices != null && index >= 0 && index < choices.size()) {
				choices.remove(index);
			}
		}

		public ProjectStepSubType getSubType() {
			return subType;
		}

		public void setSubType(ProjectStepSubType subType) {
			this.subType = subType;
		}

		/**
		 * A step needs a description that is not blank; a survey step also needs one on each of
		 * its choices.
		 */
		@JSONField(serialize = false)
		public boolean isValid() {
			// A null, empty or whitespace-only description fails.
			if (isBlank(description)) {
				return false;
			}
			// A survey step with null choices passes, since there is nothing to check; non-survey
			// steps never look at their choices.
			if (isSurveyStep() && choices != null) {
				for (ProjectStepChoice choice : choices) {
					if (isBlank(choice.getDescription())) {
						return false;
					}
				}
			}
			return true;
		}

		@JSONField(serialize = false)
		public boolean isImageStep() {
			// Calling equals on the constant's name means a null type gives false instead of
			// throwing.
			return Types.image.name().equals(type);
		}

		@JSONField(serialize = false)
		public boolean isActionStep() {
			return Types.action.name().equals(type);
		}

		/**
		 * True for single and multiple choice surveys alike.
		 */
		@JSONField(serialize = false)
		public boolean isSurveyStep() {
			return Types.select.name().equals(type);
		}

		@JSONField(serialize = false)
		public boolean isMultiSurveyStep() {
			// Needs both the select type and the "multi" subtype; a multi subtype on another type
			// gives false.
			return isSurveyStep() && hasSubType(SUB_TYPE_MULTI);
		}

		@JSONField(serialize = false)
		public boolean isAttachmentStep() {
			return Types.attachment.name().equals(type);
		}

		/**
		 * True for free and numeric text steps alike.
		 */
		@JSONField(serialize = false)
		public boolean isTextStep() {
			return Types.text.name().equals(type);
		}

		@JSONField(serialize = false)
		public boolean isNumericTextStep() {
			// Needs both the text type and the "numeric" subtype.
			return isTextStep() && hasSubType(SUB_TYPE_NUMERIC);
		}

		private boolean hasSubType(String subTypeName) {
			// False when there is no subtype or its type is null.
			return subType != null && subTypeName.equals(subType.getType());
		}

		private static boolean isBlank(String text) {
			// trim removes surrounding whitespace, so "  " counts as blank.
			return text == null || text.trim().isEmpty();
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof ProjectStep)) {
				return false;
			}
			ProjectStep other = (ProjectStep) o;
			// Only ids are compared; a step with a null id equals nothing but itself.
			return id != null && id.equals(other.id);
		}

		@Override
		public int hashCode() {
			// Matches equals: equal ids give equal hashes, and a null id hashes to 0.
			return id == null ? 0 : id.hashCode();
		}
	}

	/**
	 * One answer of a survey step, drawn in its color. A new choice gets a random id, under which
	 * results record whether it was picked.
	 */
	public static class ProjectStepChoice {

		/**
		 * The colors of the choices in order; a survey holds at most this many.
		 */
		private static final String[] COLORS = {
			"#2D9CDB", "#27AE60", "#EB5757", "#F2C94C", "#9B51E0",
			"#F2994A", "#56CCF2", "#6FCF97", "#BB6BD9", "#828282"
		};

		private String id;
		private String description;
		private String color;

		public ProjectStepChoice() {
			// The random id is what results use to record the pick, so it must stay stable once
			// set.
			id = UUID.randomUUID().toString();
		}

		/**
		 * A new choice at this position, in the position's color.
		 */
		public ProjectStepChoice(int index) {
			// Calls the no-arg constructor first so this choice also gets a random id.
			this();
			color = getColor(index);
		}

		/**
		 * The color of the choice at this position, e.g. "#2D9CDB" for the first. Positions past
		 * the last color start over from the first.
		 */
		public static String getColor(int index) {
			// The index is reduced modulo the number of colors; with ten colors, index 12 gives 12
			// % 10 = 2, the third color, and Math.abs maps -1 to 1, the second.
			return COLORS[Math.abs(index) % COLORS.length];
		}

		public String getId() {
			return id;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}
	}

	/**
	 * How many of a project's tasks are in each status, and how many assignees and assignments it
	 * has.
	 */
	public static class ProjectStatusDetails {

		/**
		 * All counts are ints, so a missing value reads as zero.
		 */
		private int totalTasks;
		private int totalCompletedTasks;
		private int totalInProgressTasks;
		private int totalInReviewTasks;
		private int totalNeedsChangesTasks;
		private int totalNotStartedAssignees;
		private int totalAssignees;
		private int totalAssignments;

		public int getTotalTasks() {
			return totalTasks;
		}

		public int getTotalCompletedTasks() {
			return totalCompletedTasks;
		}

		public void setTotalCompletedTasks(int totalCompletedTasks) {
			this.totalCompletedTasks = totalCompletedTasks;
		}

		public int getTotalInProgressTasks() {
			return totalInProgressTasks;
		}

		public void setTotalInProgressTasks(int totalInProgressTasks) {
			this.totalInProgressTasks = totalInProgressTasks;
		}

		public int getTotalInReviewTasks() {
			return totalInReviewTasks;
		}

		public void setTotalInReviewTasks(int totalInReviewTasks) {
			this.totalInReviewTasks = totalInReviewTasks;
		}

		public int getTotalNeedsChangesTasks() {
			return totalNeedsChangesTasks;
		}

		public void setTotalNeedsChangesTasks(int totalNeedsChangesTasks) {
			this.totalNeedsChangesTasks = totalNeedsChangesTasks;
		}

		public int getTotalNotStartedAssignees() {
			return totalNotStartedAssignees;
		}

		public int getTotalAssignees() {
			return totalAssignees;
		}

		public int getTotalAssignments() {
			return totalAssignments;
		}
	}
}
