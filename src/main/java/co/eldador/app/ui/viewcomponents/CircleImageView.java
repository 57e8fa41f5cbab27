package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import co.eldador.app.R;
import co.eldador.app.dao.File;
import co.eldador.app.dao.User;
import co.eldador.app.tasks.SyncUserTask;

import com.bumptech.glide.RequestManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

/**
 * Round avatar. Shows the image set on it cut to a circle, or, while there is none (not loaded
 * yet, failed, or no avatar at all), a filled circle with a short text: initials or a count.
 */
public class CircleImageView extends ImageView {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();

    private String mText = "";
    /**
     * The user shown, if any. A finished user sync redraws the view only while it still shows
     * that user, so a recycled row does not take another row's avatar.
     */
    private String mUserId;
    /**
     * The user this view last synced: a rebind to the same user (a list redraw) starts no new
     * sync, also when that sync failed and the user is still not stored.
     */
    private String mSyncedUserId;
    private RequestManager mRequestManager;
    private boolean mLargeImage;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_CROP);
        mCirclePaint.setColor(defaultCircleColor());
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Text only, on the default circle colour. A name is cut to its initials, while short texts
     * (initials already, or a count such as a group's member count) show as given.
     */
    public void init(String text) {
        init(text, defaultCircleColor());
    }

    public void init(String text, int circleColor) {
        mUserId = null;
        showText(text, circleColor);
    }

    /**
     * The stored user with this id: its avatar, or its initials. An unknown id gives an empty
     * circle.
     */
    public void init(String userId, RequestManager requestManager) {
        init(userId, false, requestManager, false);
    }

    public void init(String userId, RequestManager requestManager, boolean syncUser) {
        init(userId, false, requestManager, syncUser);
    }

    /**
     * @param largeImage loads the large avatar size instead of the medium one.
     * @param syncUser   fetches a user not stored yet from the server (SyncUserTask), stores it
     *                   and redraws with what was fetched. A stored user is not fetched again, so
     *                   its finished sync does not reload a screen that shows it (the edit form
     *                   would lose what was typed).
     */
    public void init(String userId, boolean largeImage, RequestManager requestManager, boolean syncUser) {
        User user = userId == null ? null : User.getUserWithId(userId, getContext().getContentResolver());
        mRequestManager = requestManager;
        mLargeImage = largeImage;
        mUserId = userId;
        if (user != null) {
            showUser(user);
        } else {
            showText("", defaultCircleColor());
        }
        if (syncUser && user == null) {
            syncUser(userId);
        }
    }

    public void init(User user, RequestManager requestManager) {
        init(user, false, requestManager, false);
    }

    /**
     * A null user gives an empty circle.
     */
    public void init(User user, boolean largeImage, RequestManager requestManager, boolean syncUser) {
        mRequestManager = requestManager;
        mLargeImage = largeImage;
        if (user == null) {
            mUserId = null;
            showText("", defaultCircleColor());
            return;
        }
        mUserId = user.getId();
        showUser(user);
        if (syncUser) {
            syncUser(mUserId);
        }
    }

    /**
     * Initials until the image at url has loaded; without a url only the initials.
     */
    public void init(String id, String initials, String url, RequestManager requestManager) {
        init(id, initials, url, requestManager, false);
    }

    public void init(String id, String initials, String url, RequestManager requestManager, boolean syncUser) {
        mRequestManager = requestManager;
        mUserId = id;
        showText(initials, defaultCircleColor());
        if (url != null) {
            requestManager.load(url).into(this);
        }
        if (syncUser) {
            syncUser(id);
        }
    }

    /**
     * The "more" bubble closing a row of avatars: "+count".
     */
    public void initMore(int count) {
        init("+" + count);
    }

    private void showUser(User user) {
        showText(user.getInitials(), defaultCircleColor());
        String url = getAvatarUrl(user);
        if (url != null && mRequestManager != null) {
            mRequestManager.load(url).into(this);
        }
    }

    private String getAvatarUrl(User user) {
        File avatar = user.getAvatar();
        if (avatar != null) {
            if (mLargeImage && avatar.getLargeUrl() != null) {
                return avatar.getLargeUrl();
            }
            if (avatar.getMediumUrl() != null) {
                return avatar.getMediumUrl();
            }
        }
        return user.getAvatarURL();
    }

    /**
     * Drops the image and any load still running for this view, then draws the text.
     */
    private void showText(String text, int circleColor) {
        if (mRequestManager != null) {
            mRequestManager.clear(this);
        }
        setImageDrawable(null);
        mText = toDisplayText(text);
        mCirclePaint.setColor(circleColor);
        invalidate();
    }

    /**
     * Examples: "Ann Lee" gives "AL", "ann" gives "A", "JD" stays "JD" and "12" stays "12".
     */
    static String toDisplayText(String text) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        if (trimmed.length() <= 2 || trimmed.matches("\\+?\\d+")) {
            return trimmed.toUpperCase();
        }
        String[] words = trimmed.split("\\s+");
        String initials = words[0].substring(0, 1);
        if (words.length > 1) {
            initials += words[words.length - 1].substring(0, 1);
        }
        return initials.toUpperCase();
    }

    private int defaultCircleColor() {
        return ContextCompat.getColor(getContext(), R.color.grey_40);
    }

    private void syncUser(String userId) {
        if (userId == null || userId.equals(mSyncedUserId)) {
            return;
        }
        mSyncedUserId = userId;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AsyncExecutor.builder()
                .failureEventType(SyncUserTask.SyncUserExceptionEvent.class)
                .build()
                .execute(new SyncUserTask(userId, getContext().getApplicationContext()));
    }

    public void onEventMainThread(SyncUserTask.SyncUserTaskCompleteEvent event) {
        User user = event.getUser();
        if (user != null && user.getId() != null && user.getId().equals(mUserId)) {
            EventBus.getDefault().unregister(this);
            showUser(user);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;

        if (getDrawable() != null) {
            mClipPath.reset();
            mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(mClipPath);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }

        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        if (!mText.isEmpty()) {
            // Up to two characters fill most of the circle; longer counts such as "+12" are
            // drawn smaller to fit.
            mTextPaint.setTextSize(radius * (mText.length() > 2 ? 0.6f : 0.8f));
            float baseline = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(mText, cx, baseline, mTextPaint);
        }
    }
}
