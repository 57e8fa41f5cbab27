/*
 * Builds one greenDAO session over a single SQLiteDatabase and gives every entity type its own DAO
 * with a per-session identity scope. For each DAO, the constructor copies its template config from
 * the supplied map and initialises that copy's identity scope with the requested scope type. It
 * then builds the DAO around the config and registers it under its entity class, so the base
 * session's generic entity operations can find it. The configs stay as fields because clear()
 * reaches each identity scope through them, while the getters hand out the same DAO instances for
 * the life of the session.
 */
package co.eldador.app.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the template configs; each holds the identity scope that the matching
     * DAO uses and that clear() empties.
     */
    private final DaoConfig appDaoConfig;
    private final DaoConfig fileDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig communityDaoConfig;
    private final DaoConfig postDaoConfig;
    private final DaoConfig channelDaoConfig;
    private final DaoConfig invitationDaoConfig;
    private final DaoConfig userCommunityDaoConfig;
    private final DaoConfig postFileDaoConfig;
    private final DaoConfig communityInviteDaoConfig;
    private final DaoConfig projectDaoConfig;
    private final DaoConfig queueUploadFileDaoConfig;
    private final DaoConfig queueUploadPostDaoConfig;
    private final DaoConfig placeDaoConfig;
    private final DaoConfig readCheckpointDaoConfig;

    /**
     * One DAO per entity type, created once in the constructor and never reassigned, so all
     * callers of a getter share it.
     */
    private final AppDao appDao;
    private final FileDao fileDao;
    private final UserDao userDao;
    private final CommunityDao communityDao;
    private final PostDao postDao;
    private final ChannelDao channelDao;
    private final InvitationDao invitationDao;
    private final UserCommunityDao userCommunityDao;
    private final PostFileDao postFileDao;
    private final CommunityInviteDao communityInviteDao;
    private final ProjectDao projectDao;
    private final QueueUploadFileDao queueUploadFileDao;
    private final QueueUploadPostDao queueUploadPostDao;
    private final PlaceDao placeDao;
    private final ReadCheckpointDao readCheckpointDao;

    /**
     * The map must hold a config for each of the fifteen DAO classes used below; a missing entry
     * makes get return null and the clone call throw NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the map's template untouched, so the identity scope set up on the next
        // line belongs to this session alone and sessions built from the same map do not share
        // cached entities.
        appDaoConfig = daoConfigMap.get(AppDao.class).clone();
        appDaoConfig.initIdentityScope(type);

        fileDaoConfig = daoConfigMap.get(FileDao.class).clone();
        fileDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        communityDaoConfig = daoConfigMap.get(CommunityDao.class).clone();
        communityDaoConfig.initIdentityScope(type);

        postDaoConfig = daoConfigMap.get(PostDao.class).clone();
        postDaoConfig.initIdentityScope(type);

        channelDaoConfig = daoConfigMap.get(ChannelDao.class).clone();
        channelDaoConfig.initIdentityScope(type);

        invitationDaoConfig = daoConfigMap.get(InvitationDao.class).clone();
        invitationDaoConfig.initIdentityScope(type);

        userCommunityDaoConfig = daoConfigMap.get(UserCommunityDao.class).clone();
        userCommunityDaoConfig.initIdentityScope(type);

        postFileDaoConfig = daoConfigMap.get(PostFileDao.class).clone();
        postFileDaoConfig.initIdentityScope(type);

        communityInviteDaoConfig = daoConfigMap.get(CommunityInviteDao.class).clone();
        communityInviteDaoConfig.initIdentityScope(type);

        projectDaoConfig = daoConfigMap.get(ProjectDao.class).clone();
        projectDaoConfig.initIdentityScope(type);

        queueUploadFileDaoConfig = daoConfigMap.get(QueueUploadFileDao.class).clone();
        queueUploadFileDaoConfig.initIdentityScope(type);

        queueUploadPostDaoConfig = daoConfigMap.get(QueueUploadPostDao.class).clone();
        queueUploadPostDaoConfig.initIdentityScope(type);

        placeDaoConfig = daoConfigMap.get(PlaceDao.class).clone();
        placeDaoConfig.initIdentityScope(type);

        readCheckpointDaoConfig = daoConfigMap.get(ReadCheckpointDao.class).clone();
        readCheckpointDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO takes its
        // config and this session in its constructor.
        appDao = new AppDao(appDaoConfig, this);
        fileDao = new FileDao(fileDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        communityDao = new CommunityDao(communityDaoConfig, this);
        postDao = new PostDao(postDaoConfig, this);
        channelDao = new ChannelDao(channelDaoConfig, this);
        invitationDao = new InvitationDao(invitationDaoConfig, this);
        userCommunityDao = new UserCommunityDao(userCommunityDaoConfig, this);
        postFileDao = new PostFileDao(postFileDaoConfig, this);
        communityInviteDao = new CommunityInviteDao(communityInviteDaoConfig, this);
        projectDao = new ProjectDao(projectDaoConfig, this);
        queueUploadFileDao = new QueueUploadFileDao(queueUploadFileDaoConfig, this);
        queueUploadPostDao = new QueueUploadPostDao(queueUploadPostDaoConfig, this);
        placeDao = new PlaceDao(placeDaoConfig, this);
        readCheckpointDao = new ReadCheckpointDao(readCheckpointDaoConfig, this);

        // Registration ties each entity class to its DAO, so the session's inherited generic
        // operations that take an entity object or class are routed to the right DAO.
        registerDao(App.class, appDao);
        registerDao(File.class, fileDao);
        registerDao(User.class, userDao);
        registerDao(Community.class, communityDao);
        registerDao(Post.class, postDao);
        registerDao(Channel.class, channelDao);
        registerDao(Invitation.class, invitationDao);
        registerDao(UserCommunity.class, userCommunityDao);
        registerDao(PostFile.class, postFileDao);
        registerDao(CommunityInvite.class, communityInviteDao);
        registerDao(Project.class, projectDao);
        registerDao(QueueUploadFile.class, queueUploadFileDao);
        registerDao(QueueUploadPost.class, queueUploadPostDao);
        registerDao(Place.class, placeDao);
        registerDao(ReadCheckpoint.class, readCheckpointDao);
    }
    
    /**
     * Empties every identity scope so that later loads read rows from the database again instead
     * of returning objects cached in this session.
     */
    public void clear() {
        appDaoConfig.getIdentityScope().clear();
        fileDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        communityDaoConfig.getIdentityScope().clear();
        postDaoConfig.getIdentityScope().clear();
        channelDaoConfig.getIdentityScope().clear();
        invitationDaoConfig.getIdentityScope().clear();
        userCommunityDaoConfig.getIdentityScope().clear();
        postFileDaoConfig.getIdentityScope().clear();
        communityInviteDaoConfig.getIdentityScope().clear();
        projectDaoConfig.getIdentityScope().clear();
        queueUploadFileDaoConfig.getIdentityScope().clear();
        queueUploadPostDaoConfig.getIdentityScope().clear();
        placeDaoConfig.getIdentityScope().clear();
        readCheckpointDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the DAO built in the constructor, so repeated calls yield the same
     * instance and the same identity scope.
     */
    public AppDao getAppDao() {
        return appDao;
    }

    public FileDao getFileDao() {
        return fileDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public CommunityDao getCommunityDao() {
        return communityDao;
    }

    public PostDao getPostDao() {
        return postDao;
    }

    public ChannelDao getChannelDao() {
        return channelDao;
    }

    public InvitationDao getInvitationDao() {
        return invitationDao;
    }

    public UserCommunityDao getUserCommunityDao() {
        return userCommunityDao;
    }

    public PostFileDao getPostFileDao() {
        return postFileDao;
    }

    public CommunityInviteDao getCommunityInviteDao() {
        return communityInviteDao;
    }

    public ProjectDao getProjectDao() {
        return projectDao;
    }

    public QueueUploadFileDao getQueueUploadFileDao() {
        return queueUploadFileDao;
    }

    public QueueUploadPostDao getQueueUploadPostDao() {
        return queueUploadPostDao;
    }

    public PlaceDao getPlaceDao() {
        return placeDao;
    }

    public ReadCheckpointDao getReadCheckpointDao() {
        return readCheckpointDao;
    }

}
