/*
 * Shows each tab of a material TabLayout as a custom view styled from a per-position list of tab
 * details. Adding a tab inflates a layout and sizes it to fill the tab with a small bottom margin.
 * The title, text color, tinted top icon and background are then filled from the detail at that
 * tab's position, and the view is installed as the tab's custom view. The details list must be set
 * through setTabDetails before any tab is added and must have an entry for each position.
 */
package co.eldador.app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.TaskStatusTabDetails;
import co.eldador.app.utilities.AndroidUtil;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class TaskStatusTabBarLayout extends TabLayout {
    private final Context mContext;
    private ArrayList<TaskStatusTabDetails> mTabDetails;

    /**
     * This constructor does not call init, so the full-width indicator setting is applied only on
     * the attribute-based paths.
     */
    public TaskStatusTabBarLayout(Context context) {
        super(context);
        mContext = context;
    }

    public TaskStatusTabBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskStatusTabBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setTabIndicatorFullWidth(true);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        // The tab is added first so that getPosition reflects its index before the detail lookup.
        super.addTab(tab, position, setSelected);
        onTabAdded(tab);
    }

    private View createCustomView(Tab tab, View view) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        params.setMargins((int) getResources().getDimension(R.dimen.dimen_0dp), (int) getResources().getDimension(R.dimen.dimen_0dp),
                (int) getResources().getDimension(R.dimen.dimen_0dp), (int) mContext.getResources().getDimension(R.dimen.dimen_2dp));

        view.setLayoutParams(params);
        setCustomView(tab, view);
        return view;
    }

    private void setCustomView(Tab tab, View view) {
        // Throws if setTabDetails was not called or if the list has no entry at the tab's
        // position.
        TaskStatusTabDetails tabDetail = mTabDetails.get(tab.getPosition());
        TextView tabTitleView = view.findViewById(R.id.task_status_view);
        tabTitleView.setText(tabDetail.mName);
        tabTitleView.setTextColor(ContextCompat.getColor(mContext, tabDetail.mTextColor));

        Drawable drawable = AndroidUtil.getAdjustedDrawable(tabDetail.mIcon, mContext, tabDetail.mIconColor);
        tabTitleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        ConstraintLayout tabViewLayout = view.findViewById(R.id.task_status_tab_background);
        tabViewLayout.setBackgroundColor(ContextCompat.getColor(mContext, tabDetail.mBackground));
    }

    public void onTabAdded(Tab tab) {
        if (tab == null) {
            return;
        }
        // Inflated with no parent, so its layout params are set explicitly in createCustomView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.task_status_tab, null);
        tab.setCustomView(createCustomView(tab, view));
    }

    public void setTabDetails(ArrayList<TaskStatusTabDetails> tabDetails) {
        this.mTabDetails = tabDetails;
    }
}
