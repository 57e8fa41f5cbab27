/*
 * Copies data between the app's fokoud API models and the same-package storage models, in both
 * directions. Scalar fields are copied setter by setter. Nested lists and objects are flattened
 * into JSON text fields: most are written with fastjson and read back with Gson, though admin
 * settings, feature flags, workflow and plain string lists use Gson both ways. The class keeps no
 * state, so calls can happen in any order; the only outside state read is the FokoSession
 * migration flag used when converting users. What null and empty inputs produce differs from
 * helper to helper, so check the specific method before relying on a null or empty result.
 */
package co.eldador.app.dao;

import co.eldador.app.FokoSession;
import co.eldador.app.fokoud.models.AdminSettings;
import co.eldador.app.fokoud.models.Attachment;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.FeatureFlags;
import co.eldador.app.fokoud.models.Hashtag;
import co.eldador.app.fokoud.models.Location;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.fokoud.models.Project.ProjectStatusDetails;
import co.eldador.app.fokoud.models.Project.ProjectStep;
import co.eldador.app.fokoud.models.ProjectWorkflow;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Has no fields, and every method builds a new target object, so converting an object twice gives
 * two independent results.
 */
public class FokoudModelConverter {
  /**
   * Converts a foko-ud object into an in-db object.
   */
  public static Project toDAOProject(co.eldador.app.fokoud.models.Project project) {
    Project daoProject = new Project();

    daoProject.setId(project.getId());
    daoProject.setCreatedAt(project.getCreatedAt());
    daoProject.setUpdatedAt(project.getUpdatedAt());
    daoProject.setName(project.getName());
    daoProject.setType(project.getType());
    daoProject.setMultiComplete(project.isMultiComplete());
    daoProject.setStatus(project.getStatus());
    // A missing due date is stored as the DateUtils.nullDate() value rather than as null;
    // toFokoudProject turns that value back into null, so a null due date survives the round trip.
    daoProject.setDueAt(DateUtils.isNull(project.getDueAt()) ? DateUtils.nullDate() : project.getDueAt());
    daoProject.setVisibility(project.getVisibility());
    daoProject.setDescription(project.getDescription());
    // Empty and null mention or hashtag lists both become null here, so after a round trip through
    // toFokoudMentions or toFokoudHashtags they come back as empty lists, not null.
    daoProject.setMentionsJSON(toDAOMentions(project.getMentions()));
    daoProject.setHashtagsJSON(toDAOHashtags(project.getHashtags()));
    daoProject.setResultContext(project.getResultContent());
    daoProject.setResultMentionsJSON(toDAOMentions(project.getResultMentions()));
    daoProject.setResultHashtagsJSON(toDAOHashtags(project.getResultHashtags()));
    daoProject.setUserId(project.getUserId());
    daoProject.setPostId(project.getPostId());
    daoProject.setChannelId(project.getChannelId());
    daoProject.setCommunityId(project.getCommunityId());
    // Empty or null tasks are stored as an empty string, while empty or null steps on the next
    // line are stored as null.
    daoProject.setTasksJSON(toDAOProjectTasks(project.getTasks()));
    daoProject.setStepsJSON(toDAOProjectSteps(project.getSteps()));
    daoProject.setStatusDetailsJSON(toDAOProjectStatusDetails(project.getStatusDetails()));
    daoProject.setDocumentsJSON(toDAODocuments(project.getDocuments()));
    daoProject.setVersion(project.getVersion());
    daoProject.setStartAt(project.getStartAt());
    daoProject.setEndAt(project.getEndAt());
    daoProject.setFirstProjectId(project.getFirstProjectId());
    daoProject.setParentProjectId(project.getParentProjectId());
    daoProject.setIsEditable(project.getIsEditable());

    // Recurrence, reminders and meta are stored as their toString() text only when present;
    // otherwise the new Project keeps its default for those fields. toFokoudProject parses
    // recurrence back as a JSON object and reminders as a JSON array, so the stored text must have
    // those shapes.
    if (project.getRecurrence() != null) {
      daoProject.setRecurrence(project.getRecurrence().toString());
    }
    if (project.getReminders() != null) {
      daoProject.setReminders(project.getReminders().toString());
    }
    if (project.getMeta() != null) {
      daoProject.setMetaJSON(project.getMeta().toString());
    }

    // A null user-role list stays null, but an empty one is written as "[]". The workflow is
    // written with Gson and read back with Gson in toFokoudProjectWorkflow.
    daoProject.setUserRolesJSON(toDAOProjectUserRoles(project.getUserRoles()));
    daoProject.setWorkflowJSON(toDAOProjectWorkflow(project.getWorkflow()));

    return daoProject;
  }

  public static String toDAODocuments(List<Document> documents) {
    // Only null maps to null; an empty list is serialized as "[]", unlike toDAOHashtags and
    // toDAOMentions, which return null for empty input.
    if (documents == null) {
      return null;
    }
    // WriteDateUseDateFormat makes fastjson write Date fields as formatted text instead of epoch
    // milliseconds.
    return JSON.toJSONString(documents, SerializerFeature.WriteDateUseDateFormat);
  }

  /**
   * Converts a foko-ud object into an in-db object.
   */
  public static Community toDAOCommunity(co.eldador.app.fokoud.models.Community community) {
    // Builds a new storage Community from the API model; nested settings, flags, suggested users
    // and categories become JSON text.
    Community daoCommunity = new Community();

    daoCommunity.setName(community.getName());
    daoCommunity.setId(community.getId());
    daoCommunity.setCreatedAt(community.getCreatedAt());
    daoCommunity.setUpdatedAt(community.getUpdatedAt());
    daoCommunity.setUniqueName(community.getUniqueName());
    daoCommunity.setUserCount(community.getUserCount());
    daoCommunity.setInvitationCount(community.getInvitationCount());
    daoCommunity.setType(community.getType());
    daoCommunity.setTouchedAt(community.getTouchedAt());
    daoCommunity.setHasNewActivity(community.hasNewActivity());
    daoCommunity.setHasUnreadInboxItems(community.hasUnreadInboxItems());
    daoCommunity.setPostCreatedAt(community.getPostCreatedAt());
    daoCommunity.setPostTouchedAt(community.getPostTouchedAt());
    // An empty or null suggested-user list becomes null through toDAOList.
    daoCommunity.setSuggestedUserIds(toDAOList(community.getSuggestedUserIds()));
    daoCommunity.setBadge(String.valueOf(community.getBadge()));
    // Settings can end up null, but feature flags never do: toDAOFeatureFlags serializes a default
    // FeatureFlags when none is given.
    daoCommunity.setSettingsJSON(toDAOAdminSettings(community.getSettings()));
    daoCommunity.setFeatureFlagsJSON(toDAOFeatureFlags(community.getFeatureFlags()));
    daoCommunity.setRootFolderId(community.getRootFolderId());
    // When categories are absent, the categories field keeps the default of the new Community
    // instead of being set to null text.
    if(community.getCategories() != null) {
      daoCommunity.setCategoriesJSON(JSON.toJSONString(community.getCategories(), SerializerFeature.WriteDateUseDateFormat));
    }
    daoCommunity.setServicesId(community.getServicesId());

    return daoCommunity;
  }

  public static List<Community> toDAOCommunities(List<co.eldador.app.fokoud.models.Community> communities) {
    // Unlike the other list converters here, this one accepts null and returns null instead of
    // throwing.
    if (communities == null) return null;
    List<Community> daoCommunities = new ArrayList<>();

    for (co.eldador.app.fokoud.models.Community c : communities) {
      daoCommunities.add(toDAOCommunity(c));
    }

    return daoCommunities;
  }

  /**
   * Converts a foko-ud object into an in-db object.
   */
  public static Channel toDAOChannel(co.eldador.app.fokoud.models.Channel channel) {
    // Builds a storage Channel. DM member ids are stored as a Gson JSON array, or null when there
    // are none.
    Channel daoChannel = new Channel();

    daoChannel.setId(channel.getId());
    daoChannel.setCreatedAt(channel.getCreatedAt());
    daoChannel.setUpdatedAt(channel.getUpdatedAt());
    daoChannel.setName(channel.getName());
    daoChannel.setType(channel.getType());
    daoChannel.setCommunityId(channel.getCommunityId());
    daoChannel.setDmMemberIds(toDAOList(channel.getDmUserIds()));
    daoChannel.setHasNewActivity(channel.getHasNewActivity());
    daoChannel.setUsage(channel.getUsage());
    daoChannel.setPostCount(channel.getPostCount());
    daoChannel.setPriority(channel.getPriority());
    daoChannel.setPostCreatedAt(channel.getPostCreatedAt());
    daoChannel.setPostPokedAt(channel.getPostPokedAt());
    daoChannel.setSettingsJSON(toDAOAdminSettings(channel.getSettings()));
    daoChannel.setHasPriorityActivity(channel.getHasPriorityActivity());
    daoChannel.setHasActiveTask(channel.getHasActiveTask());
    daoChannel.setUserCount(channel.getUserCount());
    daoChannel.setDescription(channel.getDescription());

    return daoChannel;
  }

  public static List<Channel> toDAOChannels(List<co.eldador.app.fokoud.models.Channel> channels) {
    // The list must not be null: the for-each loop throws NullPointerException on null. Element
    // order is kept.
    List<Channel> daoChannels = new ArrayList<>();

    for (co.eldador.app.fokoud.models.Channel c : channels) {
      daoChannels.add(toDAOChannel(c));
    }

    return daoChannels;
  }


  public static List<User> toDAOUsers(List<co.eldador.app.fokoud.models.User> users) {
    // Same precondition as toDAOChannels: a null list throws when the loop starts, and output
    // order matches input order.
    List<User> daoUsers = new ArrayList<>();

    for (co.eldador.app.fokoud.models.User user : users) {
      daoUsers.add(toDAOUser(user));
    }

    return daoUsers;
  }

  public static User toDAOUser(co.eldador.app.fokoud.models.User user) {
    // Builds a storage User; the avatar file, emails and password timestamp each need their own
    // handling below.
    User daoUser = new User();

    daoUser.setId(user.getId());
    daoUser.setCreatedAt(user.getCreatedAt());
    daoUser.setUpdatedAt(user.getUpdatedAt());
    daoUser.setServicesId(user.getServicesId());
    daoUser.setFirstName(user.getFirstName());
    daoUser.setLastName(user.getLastName());
    daoUser.setRole(user.getRole());
    daoUser.setBio(user.getBio());
    daoUser.setPostCount(user.getPostCount());
    daoUser.setType(user.getType());
    daoUser.setAvatarURL(user.getAvatarURL());
    daoUser.setName(user.getName());
    daoUser.setAvatarId(user.getAvatarId());
    daoUser.setUsername(user.getUsername());
    // The avatar is converted into a full storage File only when present; otherwise the new User
    // keeps its default avatar.
    if (user.getAvatar() != null) {
      daoUser.setAvatar(toDAOFile(user.getAvatar()));
    }
    // A non-empty email list is joined into one string; otherwise the community email is stored in
    // the same field, even when it is null. For example, emails [] with a community email stores
    // just that community email.
    List<String> emails = user.getEmails();
    if (emails != null && emails.size() > 0) {
      daoUser.setEmailsAsString(ListUtils.joinIntoString(emails));
    } else {
      daoUser.setEmailsAsString(user.getCommunityEmail());
    }
    // The password timestamp is copied only while the session reports the user as not migrated;
    // for a migrated user the field keeps the new object's default.
    if (!FokoSession.getInstance().isUserMigrated()) {
      daoUser.setPasswordLastSetAt(user.getPasswordLastSetAt());
    }
    return daoUser;
  }

  public static co.eldador.app.fokoud.models.User toFokoudUser(User user) {
    // Copies only identity and profile fields back; post count, type, avatar URL, name and emails
    // are not set on the result.
    co.eldador.app.fokoud.models.User fokoudUser = new co.eldador.app.fokoud.models.User();
    fokoudUser.setUsername(user.getUsername());
    fokoudUser.setId(user.getId());
    fokoudUser.setServicesId(user.getServicesId());
    fokoudUser.setCreatedAt(user.getCreatedAt());
    fokoudUser.setUpdatedAt(user.getUpdatedAt());
    fokoudUser.setFirstName(user.getFirstName());
    fokoudUser.setLastName(user.getLastName());
    fokoudUser.setRole(user.getRole());
    fokoudUser.setBio(user.getBio());
    // Only the avatar id is carried back, not the file. A missing avatar gives an empty avatar id
    // rather than null.
    if (user.getAvatar() != null) {
      fokoudUser.setAvatarId(user.getAvatar().getId());
    } else {
      fokoudUser.setAvatarId("");
    }
    fokoudUser.setPasswordLastSetAt(user.getPasswordLastSetAt());

    return fokoudUser;
  }

  public static List<Post> toDAOPosts(List<co.eldador.app.fokoud.models.Post> posts) {
    // The list must not be null, since the for-each loop throws NullPointerException on null
    // input.
    List<Post> daoPosts = new ArrayList<>();

    for (co.eldador.app.fokoud.models.Post p : posts) {
      daoPosts.add(toDAOPost(p));
    }

    return daoPosts;
  }

  public static Post toDAOPost(co.eldador.app.fokoud.models.Post post) {
    // Builds a storage Post from a server model. Most scalars are copied, and nested structures
    // are stored as JSON text.
    Post daoPost = new Post();

    daoPost.setId(post.getId());
    daoPost.setCreatedAt(post.getCreatedAt());
    daoPost.setUpdatedAt(post.getUpdatedAt());
    daoPost.setEditedAt(post.getEditedAt());
    // Posts converted from the API model are always marked as not local-only here.
    daoPost.setIsLocalOnly(false);
    daoPost.setReadyAt(post.getReadyAt());
    daoPost.setPokedAt(post.getPokedAt());
    daoPost.setType(post.getType());
    daoPost.setContent(post.getContent());
    daoPost.setCommentCount(post.getCommentCount());
    daoPost.setLikeCount(post.getLikeCount());
    daoPost.setViewerCount(post.getViewerCount());
    // The latest likers are flattened into one string by ListUtils.joinIntoString.
    daoPost.setLatestLikerIds(ListUtils.joinIntoString(post.getLatestLikes()));
    daoPost.setTouchedAt(post.getTouchedAt());
    daoPost.setOwnerId(post.getUserId());
    daoPost.setCommunityId(post.getCommunityId());
    daoPost.setChannelType(post.getChannelType());
    daoPost.setPostChannelId(post.getChannelId());
    daoPost.setProjectId(post.getProjectId());
    daoPost.setTaskId(post.getTaskId());
    daoPost.setPrivateCause(post.getPrivateCause());
    daoPost.setMentionsJSON(toDAOMentions(post.getMentions()));
    daoPost.setHashtagsJSON(toDAOHashtags(post.getHashtags()));
    daoPost.setParentPostId(post.getParentPostId());
    daoPost.setOwnerPostId(post.getOwnerPostId());
    daoPost.setPostType(post.getPostType());
    daoPost.setContainerItemCount(post.getContainerItemCount());
    daoPost.setPlaceId(post.getPlaceId());
    daoPost.setNPlaces(post.getnPlaces());
    // The pinned flag is stored as the text "pinned" or "normal"; no other value is written by
    // this method.
    daoPost.setFeedPosition(post.isPinned() ? "pinned" : "normal");
    daoPost.setSubscribedStringValue(post.isSubscribed());
    daoPost.setAttachmentsJSON(toDAOAttachments(post.getAttachments()));

    // Meta, documents and container items are written only when non-null; otherwise the new Post
    // keeps its defaults for those fields. Note that documents here are written even when the list
    // is empty, producing "[]".
    if(post.getMeta() != null) {
      daoPost.setMetaJSON(JSON.toJSONString(post.getMeta(), SerializerFeature.WriteDateUseDateFormat));
    }
    if(post.getDocuments() != null) {
      daoPost.setDocumentsJSON(JSON.toJSONString(post.getDocuments(), SerializerFeature.WriteDateUseDateFormat));
    }
    if(post.getContainerItems() != null){
      daoPost.setContainerItemsJSON(JSON.toJSONString(post.getContainerItems(), SerializerFeature.WriteDateUseDateFormat));
    }

    daoPost.setTextType(post.getTextType());
    daoPost.setIsFeedPost(post.isFeedPost());
    daoPost.setIsViewed(post.isViewed());
    // Poll
    if (post.getPoll() != null) {
    	daoPost.setPollJSON(JSON.toJSONString(post.getPoll(), SerializerFeature.WriteDateUseDateFormat));
    }
    if (post.getPollChoices() != null) {
    	daoPost.setPollChoicesJSON(JSON.toJSONString(post.getPollChoices(), SerializerFeature.WriteDateUseDateFormat));
    }

    return daoPost;
  }

  public static co.eldador.app.fokoud.models.Channel toFokoudChannel(Channel channel) {
    // Copies only part of the storage channel back: settings, priority, user count, description
    // and several activity flags are not set on the result.
    co.eldador.app.fokoud.models.Channel fokoudChannel = new co.eldador.app.fokoud.models.Channel();
    fokoudChannel.setId(channel.getId());
    fokoudChannel.setCreatedAt(channel.getCreatedAt());
    fokoudChannel.setUpdatedAt(channel.getUpdatedAt());
    fokoudChannel.setName(channel.getName());
    fokoudChannel.setCommunityId(channel.getCommunityId());
    fokoudChannel.setHasNewActivity(channel.getHasNewActivity());
    fokoudChannel.setUsage(channel.getUsage());
    fokoudChannel.setPostCount(channel.getPostCount());
    fokoudChannel.setType(channel.getType());
    fokoudChannel.setPostCreatedAt(channel.getPostCreatedAt());
    // A null or empty stored DM list becomes an empty list, never null.
    fokoudChannel.setDmUserIds(toFokoudList(channel.getDmMemberIds()));

    return fokoudChannel;
  }

  public static co.eldador.app.fokoud.models.Post toFokoudPost(Post post) {
    // Rebuilds an API Post from stored fields. JSON text fields are parsed back with the matching
    // toFokoud helpers, so empty stored values become empty lists rather than null.
    co.eldador.app.fokoud.models.Post fokoudPost = new co.eldador.app.fokoud.models.Post();

    fokoudPost.setId(post.getId());
    fokoudPost.setCreatedAt(post.getCreatedAt());
    fokoudPost.setUpdatedAt(post.getUpdatedAt());
    fokoudPost.setEditedAt(post.getEditedAt());
    fokoudPost.setReadyAt(post.getReadyAt());
    fokoudPost.setType(post.getType());
    fokoudPost.setContent(post.getContent());
    fokoudPost.setCommentCount(post.getCommentCount());
    fokoudPost.setLikeCount(post.getLikeCount());
    fokoudPost.setViewerCount(post.getViewerCount());
    fokoudPost.setTouchedAt(post.getTouchedAt());
    fokoudPost.setUserId(post.getOwnerId());
    fokoudPost.setCommunityId(post.getCommunityId());
    fokoudPost.setChannelId(post.getPostChannelId());
    fokoudPost.setChannelType(post.getChannelType());
    fokoudPost.setProjectId(post.getProjectId());
    fokoudPost.setTaskId(post.getTaskId());
    fokoudPost.setMentions(toFokoudMentions(post.getMentionsJSON()));
    fokoudPost.setHashtags(toFokoudHashtags(post.getHashtagsJSON()));
    // Meta comes from getPostMeta(), and the original post id is copied, though toDAOPost writes
    // neither of these under those names.
    fokoudPost.setMeta(post.getPostMeta());
    fokoudPost.setOriginalPostId(post.getOriginalPostId());
    fokoudPost.setParentPostId(post.getParentPostId());
    fokoudPost.setPostType(post.getPostType());
    fokoudPost.setContainerItemCount(post.getContainerItemCount());
    fokoudPost.setOwnerPostId(post.getOwnerPostId());
    fokoudPost.setPlaceId(post.getPlaceId());
    fokoudPost.setnPlaces(post.getNPlaces());
    // Stored document JSON is parsed with Gson's fixed ISO-style date pattern, so any date text in
    // that JSON must follow it or parsing fails.
    fokoudPost.setDocuments(toFokoudDocuments(post.getDocumentsJSON()));
    fokoudPost.setTextType(post.getTextType());
    // These flags are copied only when the stored value is non-null, so a missing value leaves the
    // API model's default in place instead of passing null.
    if(post.getIsFeedPost() != null) {
      fokoudPost.setIsFeedPost(post.getIsFeedPost());
    }
    if(post.getIsViewed() != null) {
      fokoudPost.setIsViewed(post.getIsViewed());
    }
    // A missing poll stays null, while missing poll choices become an empty list.
    fokoudPost.setPoll(toFokoudPolls(post.getPollJSON()));
    fokoudPost.setPollChoices(toFokoudPollChoices(post.getPollChoicesJSON()));

    return fokoudPost;
  }

  public static co.eldador.app.fokoud.models.Post toFokoudPost(Post post, List<File> filesList) {
    // Builds the post through the single-argument overload, then attaches the given files as they
    // are.
    co.eldador.app.fokoud.models.Post fokoudPost = toFokoudPost(post);
    fokoudPost.setFiles(filesList);

    return fokoudPost;
  }

  public static File toDAOFile(co.eldador.app.fokoud.models.File file) {
    // Flattens an API file with its nested image renditions into flat storage columns.
    File daoFile = new File();
    daoFile.setId(file.getId());
    daoFile.setCreatedAt(file.getCreatedAt());
    daoFile.setUpdatedAt(file.getUpdatedAt());
    daoFile.setType(file.getType());
    daoFile.setUsage(file.getUsage());
    daoFile.setMime(file.getMimeType());
    daoFile.setUserId(file.getUserId());

    // The thumbnail is copied only when both the rendition and its URL exist. For small, medium
    // and large, a non-null rendition is enough, so their URL may be copied as null.
    if (file.getThumbnail() != null && file.getThumbnail().getUrl() != null) {
      daoFile.setThumbnailUrl(file.getThumbnail().getUrl());
      daoFile.setThumbnailWidth(file.getThumbnail().getWidth());
      daoFile.setThumbnailHeight(file.getThumbnail().getHeight());
    }

    if (file.getSmall() != null) {
      daoFile.setSmallUrl(file.getSmall().getUrl());
      daoFile.setSmallWidth(file.getSmall().getWidth());
      daoFile.setSmallHeight(file.getSmall().getHeight());
    }

    if (file.getMedium() != null) {
      daoFile.setMediumUrl(file.getMedium().getUrl());
      daoFile.setMediumWidth(file.getMedium().getWidth());
      daoFile.setMediumHeight(file.getMedium().getHeight());
    }

    if (file.getLarge() != null) {
      daoFile.setLargeUrl(file.getLarge().getUrl());
      daoFile.setLargeWidth(file.getLarge().getWidth());
      daoFile.setLargeHeight(file.getLarge().getHeight());
    }

    // For the original and the two square renditions, only the URL is stored; no width or height
    // columns are written.
    if (file.getOriginal() != null) {
      daoFile.setOriginalUrl(file.getOriginal().getUrl());
    }

    if (file.getMediumSquare() != null) {
      daoFile.setMediumSquareUrl(file.getMediumSquare().getUrl());
    }

    if (file.getSmallSquare() != null) {
      daoFile.setSmallSquareUrl(file.getSmallSquare().getUrl());
    }

    // The storage model's color fields are filled from the API model's Android-specific color
    // getters.
    daoFile.setDominantColor(file.getAndroidDominantColor());
    daoFile.setAdjustedDominantColor(file.getAndroidAdjustedDominantColor());
    // Document info is written only when present; fastjson writes dates as formatted text.
    if (file.getDocumentInfo() != null) {
      daoFile.setDocumentInfoJSON(JSON.toJSONString(file.getDocumentInfo(), SerializerFeature.WriteDateUseDateFormat));
    }

    return daoFile;
  }

  public static List<File> toDAOFiles(List<co.eldador.app.fokoud.models.File> files) {
    // Requires a non-null list, which is converted in order; a null list throws
    // NullPointerException in the loop.
    List<File> daoFiles = new ArrayList<>();

    for (co.eldador.app.fokoud.models.File f : files) {
      daoFiles.add(toDAOFile(f));
    }

    return daoFiles;
  }

  public static String toDAOHashtags(List<Hashtag> hashtags) {
    // Both null and empty produce null, so storage never holds an empty hashtag array from this
    // method.
    if (hashtags == null || hashtags.size() == 0) return null;

    return JSON.toJSONString(hashtags, SerializerFeature.WriteDateUseDateFormat);
  }

  public static List<String> toFokoudList(String daoListString) {
    // Null or empty text gives a new empty list. Paired with toDAOList, an empty list round-trips
    // as empty list → null → empty list.
    if (daoListString == null || daoListString.length() == 0)
      return new ArrayList<>();

    Gson gson = new Gson();
    // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson can
    // build a List of String instead of guessing element types.
    List<String> list = gson.fromJson(daoListString, new TypeToken<List<String>>() {
    }.getType());
    return list;
  }

  public static String toDAOList(List<String> fokoudList) {
    Gson gson = new Gson();
    // Null and empty both give null; otherwise Gson writes a JSON array such as ["a","b"].
    if (fokoudList == null || fokoudList.size() == 0) return null;

    return gson.toJson(fokoudList);
  }

  public static List<Hashtag> toFokoudHashtags(String daoHashtagsString) {
    // Null or empty text gives an empty list. Any other text must be a JSON array of hashtag
    // objects, or Gson throws.
    if (daoHashtagsString == null || daoHashtagsString.length() == 0) return new ArrayList<>();

    Gson gson = new Gson();
    List<Hashtag> hashtagList = gson.fromJson(daoHashtagsString, new TypeToken<List<Hashtag>>() {
    }.getType());

    return hashtagList;
  }

  public static String toDAOMentions(List<Mention> mentions) {
    // Null and empty both produce null, matching toDAOHashtags.
    if (mentions == null || mentions.size() == 0) return null;

    return JSON.toJSONString(mentions, SerializerFeature.WriteDateUseDateFormat);
  }

  // Poll
  public static String toDAOPollJson(Poll poll) {
	  // A null poll gives null; otherwise fastjson writes it with dates formatted as text.
	  if (poll != null) {
		  return JSON.toJSONString(poll, SerializerFeature.WriteDateUseDateFormat);
	  }
	  return null;
  }

  // Poll Choices
  public static String toDAOPollChoiceJson(List<String> pollChoices) {
	  // Only null maps to null; an empty choice list is written as "[]".
	  if (pollChoices != null) {
		  return JSON.toJSONString(pollChoices, SerializerFeature.WriteDateUseDateFormat);
	  }
	  return null;
  }  

  // Project User Roles
  public static String toDAOProjectUserRoles(List<String> userRoles) {
    // Only null maps to null; an empty role list is written as "[]" rather than null.
    if (userRoles != null) {
      return JSON.toJSONString(userRoles, SerializerFeature.WriteDateUseDateFormat);
    }
    return null;
  }  
  
  // Project Workflow
  public static String toDAOProjectWorkflow(ProjectWorkflow workflow) {
    // Uses Gson rather than fastjson, and toFokoudProjectWorkflow reads it back with Gson.
    if (workflow != null) {
      Gson gson = new Gson();
      return gson.toJson(workflow);
    }
    return null;
  }
  
  public static String toDAOAttachments(List<Attachment> attachments) {
    // Null and empty both produce null.
    if (attachments == null || attachments.size() == 0) return null;

    return JSON.toJSONString(attachments, SerializerFeature.WriteDateUseDateFormat);
  }

  public static List<Document> toFokoudDocuments(String daoDocumentsString) {
    // Null or empty text gives an empty list, so callers never receive null from this method.
    if (daoDocumentsString == null || daoDocumentsString.length() == 0) return new ArrayList<>();

    // Date fields are parsed with this fixed pattern, for example 2020-01-02T03:04:05.678Z; date
    // text in any other shape makes Gson throw.
    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
    List<Document> documentList = gson.fromJson(daoDocumentsString, new TypeToken<List<Document>>() {
    }.getType());

    return documentList;
  }

  public static List<Attachment> toFokoudAttachments(String daoAttachmentsString) {
    // Null or empty text gives an empty list; non-empty text must be a JSON array of attachment
    // objects.
    if (daoAttachmentsString == null|| daoAttachmentsString.length() == 0) return new ArrayList<>();

    Gson gson = new Gson();
    List<Attachment> attachmentList = gson.fromJson(daoAttachmentsString, new TypeToken<List<Attachment>>() {
    }.getType());

    return attachmentList;
  }

  public static List<Mention> toFokoudMentions(String daoMentionsString) {
    // Null or empty text gives an empty list, which reverses toDAOMentions turning empty lists
    // into null.
    if (daoMentionsString == null || daoMentionsString.length() == 0) return new ArrayList<>();

    Gson gson = new Gson();
    List<Mention> mentionList = gson.fromJson(daoMentionsString, new TypeToken<List<Mention>>() {
    }.getType());

    return mentionList;
  }

  // Poll
  public static Poll toFokoudPolls(String jsonString) {
	  // Null or empty text gives null, not an empty Poll.
	  if (jsonString != null && jsonString.length() != 0) {
		  Gson gson = new Gson();
		  Poll poll = gson.fromJson(jsonString, new TypeToken<Poll>() {
		    }.getType());
		  return poll;
	  }
	  return null;
  }

  // Poll Choices
  public static List<String> toFokoudPollChoices(String jsonString) {
	  // Null or empty text gives an empty list, unlike toFokoudPolls, which returns null.
	  if (jsonString != null && jsonString.length() != 0) {
		  Gson gson = new Gson();
		  List<String> choices = gson.fromJson(jsonString, new TypeToken<List<String>>() {
		    }.getType());
		  return choices;
	  }
	  return new ArrayList<String>();
  }
  
  // Project User Roles
  public static List<String> toFokoudProjectUserRoles(String jsonString) {
	  // Only null is checked here, so empty text goes straight to Gson instead of producing an
	  // empty list.
	  if (jsonString != null) {
		  Gson gson = new Gson();
		  List<String> userRoles = gson.fromJson(jsonString, new TypeToken<List<String>>() {
		    }.getType());
		  return userRoles;
	  }
	  return null;
  }
  
  // Project Workflow
  public static ProjectWorkflow toFokoudProjectWorkflow(String jsonString) {
	  // Only null is checked. Non-null text must be a JSON object that Gson can map to
	  // ProjectWorkflow.
	  if (jsonString != null) {
		  Gson gson = new Gson();
		  ProjectWorkflow workflow = gson.fromJson(jsonString, new TypeToken<ProjectWorkflow>() {
		    }.getType());
		  return workflow;
	  }
	  return null;
  }  
  
  // Document
  public static Document toFokoudDocument(String jsonString) {
	  // Null gives null. Date fields use the same fixed pattern as toFokoudDocuments.
	  if (jsonString != null) {
		  GsonBuilder builder = new GsonBuilder();
	      builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		  Gson gson = builder.create();
		  Document document = gson.fromJson(jsonString, new TypeToken<Document>() {
		    }.getType());
		  return document;
	  }
	  return null;
  }  

  public static String toDAOProjectTasks(List<Task> tasks) {
    // Null and empty both give an empty string, where the other project helpers give null.
    if (tasks == null || tasks.size() == 0) return "";

    return JSON.toJSONString(tasks, SerializerFeature.WriteDateUseDateFormat);
  }

  public static String toDAOProjectSteps(List<ProjectStep> steps) {
    // Null and empty both give null.
    if (steps == null || steps.size() == 0) return null;

    return JSON.toJSONString(steps, SerializerFeature.WriteDateUseDateFormat);
  }

  public static List<ProjectStep> toFokoudProjectSteps(String steps) {
    // Null or empty text gives an empty list; otherwise the text must be a JSON array of steps.
    if (steps == null || steps.length() == 0) return new ArrayList<>();

    Gson gson = new Gson();
    List<ProjectStep> stepsArray = gson.fromJson(steps, new TypeToken<List<ProjectStep>>() {
    }.getType());

    return stepsArray;
  }

  public static String toDAOProjectStatusDetails(ProjectStatusDetails statusDetails) {
    // A null value stays null; otherwise fastjson writes it with dates formatted as text.
    if (statusDetails == null) return null;

    return JSON.toJSONString(statusDetails, SerializerFeature.WriteDateUseDateFormat);
  }

  public static String toDAOAdminSettings(AdminSettings settings) {
    // Written with Gson and read back with Gson in toFokoudAdminSettings.
    if (settings == null) return null;

    Gson gson = new Gson();
    return gson.toJson(settings);
  }

  public static AdminSettings toFokoudAdminSettings(String adminSettings) {
    // Missing or empty text gives a default AdminSettings, so callers never receive null from this
    // method.
    if (adminSettings == null || adminSettings.length() == 0) return new AdminSettings();

    Gson gson = new Gson();
    return gson.fromJson(adminSettings, AdminSettings.class);
  }

  public static ProjectStatusDetails toFokoudProjectStatusDetails(String statusDetailsJSON) {
    // Missing or empty text gives a default ProjectStatusDetails instead of null.
    if (statusDetailsJSON == null || statusDetailsJSON.length() == 0) return new ProjectStatusDetails();

    Gson gson = new Gson();
    return gson.fromJson(statusDetailsJSON, ProjectStatusDetails.class);
  }

  public static Place toDAOPlace(co.eldador.app.fokoud.models.Place place) {
    // Copies the place fields, then stores the location as a small JSON object with lat and lng
    // keys, which toFokoudPlace reads back.
    Place p = new Place();
    p.setId(place.getId());
    p.setCreatedAt(place.getCreatedAt());
    p.setUpdatedAt(place.getUpdatedAt());
    p.setCommunityId(place.getCommunityId());
    p.setName(place.getName());
    p.setAddress(place.getAddress());
    p.setLongAddress(place.getLongAddress());
    p.setForeignId(place.getForeignId());
    p.setForeignService(place.getForeignService());
    // org.json put throws for NaN or infinite doubles. Any such failure is logged and the place is
    // returned without location JSON.
    try {
      if (place.getLocation() != null) {
        JSONObject locationJSON = new JSONObject();
        locationJSON.put("lat", place.getLocation().lat);
        locationJSON.put("lng", place.getLocation().lng);
        p.setLocationJSON(locationJSON.toString());
      }
    } catch (Exception e) {
      Logger.e("Issues setting json object", e);
    }
    return p;
  }

  public static co.eldador.app.fokoud.models.Place toFokoudPlace(Place place) {
    // Mirrors toDAOPlace field for field, then rebuilds the location from the stored lat and lng
    // keys.
    co.eldador.app.fokoud.models.Place p = new co.eldador.app.fokoud.models.Place();
    p.setId(place.getId());
    p.setCreatedAt(place.getCreatedAt());
    p.setUpdatedAt(place.getUpdatedAt());
    p.setCommunityId(place.getCommunityId());
    p.setName(place.getName());
    p.setAddress(place.getAddress());
    p.setLongAddress(place.getLongAddress());
    p.setForeignId(place.getForeignId());
    p.setForeignService(place.getForeignService());

    try {
      // Any failure is caught and logged, including missing location JSON or lat/lng values that
      // are not numbers. In that case the place is returned without a location instead of failing
      // the conversion.
      JSONObject json = new JSONObject(place.getLocationJSON());
      p.setLocation(new Location(json.getDouble("lat"), json.getDouble("lng")));
    } catch (Exception e) {
      Logger.e("Issues converting json object", e);
    }
    return p;
  }

  public static List<co.eldador.app.fokoud.models.Post> toFokoudPosts(String postList) {
    // Null or empty text gives an empty list. Otherwise the text must be a JSON array of post
    // objects.
    if (postList == null || postList.length() == 0) return new ArrayList<>();

    GsonBuilder builder = new GsonBuilder();
    // Post date fields must match this pattern, the same one used for documents.
    builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    Gson gson = builder.create();
    List<co.eldador.app.fokoud.models.Post> postArray = gson.fromJson(postList, new TypeToken<List<co.eldador.app.fokoud.models.Post>>() {
    }.getType());

    return postArray;
  }

  public static co.eldador.app.fokoud.models.Project toFokoudProject(Project project) {
    // Rebuilds an API Project from storage. Some nested fields come from the storage getters
    // directly, while result hashtags, result mentions, user roles and workflow are parsed from
    // their JSON text here.
    co.eldador.app.fokoud.models.Project fokoudProject = new co.eldador.app.fokoud.models.Project();
    fokoudProject.setName(project.getName());
    fokoudProject.setCommunityId(project.getCommunityId());
    fokoudProject.setChannelId(project.getChannelId());
    fokoudProject.setId(project.getId());
    fokoudProject.setDescription(project.getDescription());
    // Turns the stored null-date value back into null, undoing what toDAOProject does for a
    // missing due date.
    fokoudProject.setDueAt(DateUtils.isNull(project.getDueAt()) ? null : project.getDueAt());
    fokoudProject.setHashtags(project.getHashtags());
    fokoudProject.setMentions(project.getMentions());
    fokoudProject.setDocuments(project.getDocuments());
    // Missing stored flags get fixed defaults: multiComplete becomes false and isEditable becomes
    // true.
    fokoudProject.setMultiComplete(project.getMultiComplete() == null ? false : project.getMultiComplete());
    fokoudProject.setPostId(project.getPostId());
    fokoudProject.setResultContent(project.getResultContext());
    fokoudProject.setUpdatedAt(project.getUpdatedAt());
    fokoudProject.setCreatedAt(project.getCreatedAt());
    fokoudProject.setVisibility(project.getVisibility());
    fokoudProject.setUserId(project.getUserId());
    fokoudProject.setType(project.getType());
    fokoudProject.setStatus(project.getStatus());
    fokoudProject.setSteps(project.getSteps());
    fokoudProject.setTasks(project.getTasks());
    fokoudProject.setStatusDetails(project.getStatusDetails());
    fokoudProject.setResultContent(project.getResultContext());
    fokoudProject.setResultHashtags(toFokoudHashtags(project.getResultHashtagsJSON()));
    fokoudProject.setResultMentions(toFokoudMentions(project.getResultMentionsJSON()));
    fokoudProject.setVersion(project.getVersion());
    fokoudProject.setStartAt(project.getStartAt());
    fokoudProject.setEndAt(project.getEndAt());
    fokoudProject.setFirstProjectId(project.getFirstProjectId());
    fokoudProject.setParentProjectId(project.getParentProjectId());
    fokoudProject.setIsEditable(project.getIsEditable() == null ? true : project.getIsEditable());
    // Stored text must parse as a JSON object for recurrence and as a JSON array for reminders;
    // otherwise Gson throws here, and this method does not catch it.
    if (project.getRecurrence() != null) {
      fokoudProject.setRecurrence(new JsonParser().parse(project.getRecurrence()).getAsJsonObject());
    }
    if (project.getReminders() != null) {
      fokoudProject.setReminders(new JsonParser().parse(project.getReminders()).getAsJsonArray());
    }
    // Unlike the poll helpers, a null stored role list or workflow stays null on the API model.
    fokoudProject.setUserRoles(toFokoudProjectUserRoles(project.getUserRolesJSON()));
    fokoudProject.setWorkflow(toFokoudProjectWorkflow(project.getWorkflowJSON()));
    return fokoudProject;
  }

  public static String toDAOFeatureFlags(FeatureFlags featureFlags)  {
    // Never returns null: a missing flags object is replaced by a default FeatureFlags before
    // serialization.
    Gson gson = new Gson();
    if(featureFlags == null) {
      featureFlags = new FeatureFlags();
    }

    return gson.toJson(featureFlags);
  }

  public static FeatureFlags toFokoudFeatureFlags(String JSONString)  {
    // Missing or empty text gives a default FeatureFlags, matching the write side, which never
    // stores null.
    if (JSONString == null || JSONString.length() == 0) return new FeatureFlags();

    Gson gson = new Gson();
    return gson.fromJson(JSONString, FeatureFlags.class);
  }

  public static List<Project> toDAOProjects(List<co.eldador.app.fokoud.models.Project> projectList) {
    // The list must not be null, since the for-each loop throws on null. Each project goes through
    // toDAOProject in order.
    List<Project> projects = new ArrayList<Project>();
    for(co.eldador.app.fokoud.models.Project fokoudProject: projectList){
      projects.add(toDAOProject(fokoudProject));
    }
    return projects;
  }
}
