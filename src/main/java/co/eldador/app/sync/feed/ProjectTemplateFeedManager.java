/*
 * Pages through the current community's project templates, 50 at a time, with no local cache, so
 * getLocalRefresh returns null. The task fetches a page from CommunityService and treats a short
 * page as the end of the feed. It advances the manager's offset by the page size and posts the
 * converted DAO projects as a refresh or next-page event.
 */
package co.eldador.app.sync.feed;

import android.content.Context;

import co.eldador.app.FokoSession;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;

public class ProjectTemplateFeedManager extends FeedManager<Project> {

	protected int mSkip = 0;
	public static final int FEED_PAGE_SIZE = 50;

	public ProjectTemplateFeedManager(Context context) {
		super(context);
	}

	@Override
	public List<Project> getLocalRefresh() {
		return null;
	}

	@Override
	protected FeedManager.GetFeedTask buildFeedSyncTask(boolean isRefresh) {
		if (isRefresh) {
			return new GetFeedTask(mSenderId, mContext, isRefresh);
		}
		return new GetFeedTask(mSenderId, mContext, mSkip);
	}

	public class GetFeedTask extends FeedManager.GetFeedTask {
		private final int mSkip;

		/**
		 * Get a Project template feed (a list of project templates in the current community)
		 * @param skip this many
		 */
		public GetFeedTask(UUID senderId, Context context, int skip) {
			super(senderId, context, false);
			mSkip=skip;
		}

		/**
		 * Refresh your project templates
		 */
		public GetFeedTask(UUID senderId, Context context, boolean isRefresh) {
			super(senderId, context, isRefresh);
			mSkip=0;
		}

		@Override
        public void run() throws InterruptedException {
            Logger.i("rangeRequest","UserGetFeedTask.run");
            // Cleared when run begins rather than when it ends, so the manager accepts a new
            // request while this one is still loading.
            mRequest = null;
            final List<Project> models = RestAPIFactory.create(CommunityService.class)
                    .getProjectTemplates(FokoSession.getInstance().getCurrentCommunityId(),
										 FEED_PAGE_SIZE,
										 mSkip);
            // A full page of 50 keeps paging open, and any shorter page, including an empty one,
            // ends the feed. A feed of exactly 100 templates therefore needs a third, empty
            // request before it stops.
            setHasReachedEndOfFeed(models.size()<FEED_PAGE_SIZE);
            // A refresh restarts at 0, so a refresh that returns 50 leaves the next page at offset
            // 50.
            ProjectTemplateFeedManager.this.mSkip=mSkip+ models.size();
			if (mIsRefresh) {
				EventBus.getDefault().post(new RefreshCompleteEvent<>(mSenderId, FokoudModelConverter.toDAOProjects(models)));
			} else {
				EventBus.getDefault().post(new NextPageCompleteEvent<>(mSenderId,FokoudModelConverter.toDAOProjects(models)));
			}
        }
	}

}
