/*
 * Shows course categories in a two-column pull-to-refresh grid, with a message button carrying an
 * unread-count badge. initViews() styles the action bar, runs initRecyclerView() and then loads
 * data. Pull-to-refresh loads again, setCourses() replaces the shared courses list, and
 * stopRefresh() ends the spinner. Tapping a category starts CourseDetailActivity with its id and
 * type name. The badge follows MessageService's unread count whenever the fragment is shown or
 * becomes visible. The hosting context must implement OnFragmentInteractionListener, or attaching
 * throws.
 */
package com.bravaro.beida.business.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.mvp.presenter.Presenter;
import app.ui.adapter.CourseAdapter;
import core.common.app.feature.presenter.CoursePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.CourseBean;
import com.bravaro.beida.service.MessageService;
import com.bravaro.beida.view.header.RefreshHeaderView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import common.util.ContactUtil;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class CourseFragment extends BaseFragment<CoursePresenter> {


    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;

    @BindView(R.id.swipe_refresh_header)
    public RefreshHeaderView swipeRefreshHeader;
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Null until initRecyclerView() runs. onHiddenChanged and onVisibleChanged dereference it, so
     * they depend on that setup having happened first.
     */
    public Badge badgeView = null;

    public CourseAdapter courseAdapter;
    /**
     * Created in initRecyclerView() and handed to courseAdapter. setCourses() refills it in place.
     */
    public List<CourseBean> courses;

    public static CourseFragment newInstance() {
        CourseFragment fragment = new CourseFragment();
        return fragment;
    }

    public final void initRecyclerView() {
        courses = new ArrayList<>();
        swipeTarget.setLayoutManager(new GridLayoutManager(activity, 2));
        swipeTarget.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 5dp on each side gives 10dp between the two columns and 5dp at the grid edges.
                outRect.left = ScreenUtil.dip2px(5);
                outRect.right = ScreenUtil.dip2px(5);
            }
        });

        courseAdapter = new CourseAdapter(R.layout.item_course, courses);

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                // course_id and course_name are the extras CourseDetailActivity.initView() reads.
                intent.putExtra("course_id", courses.get(position).getId());
                intent.putExtra("course_name", courses.get(position).getTypeName() );
                startActivity(intent);
            }
        });

        swipeTarget.setAdapter(courseAdapter);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only reloads; the spinner stays until stopRefresh() is called.
                presenter.loadData();
            }
        });

        QBadgeView badgeView = new QBadgeView(activity);
        badgeView.bindTarget(ivRight);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeView.setBadgeTextColor(ContextCompat.getColor(activity, R.color.colorFont));
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(activity, R.color.colorBadge));
        badgeView.setBadgePadding(5, true);
        // Assigned before onHiddenChanged(false) below, which calls setBadgeText or hide on this
        // field.
        this.badgeView = badgeView;

        // Shows the current unread count right after the badge is created.
        onHiddenChanged(false);
    }

    public void stopRefresh() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement OnFragmentInteractionListener makes attach fail with a
        // RuntimeException.
        if (context instanceof CourseFragment.OnFragmentInteractionListener) {
            CourseFragment.OnFragmentInteractionListener listener = (CourseFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if( hidden == false) {
            // For example, 3 unread messages show "3", and 0 hides the badge. Nothing changes
            // while the fragment is hidden.
            if( MessageService.getUnreadCount() > 0) {
                badgeView.setBadgeText("" + MessageService.getUnreadCount());
            }else{
                badgeView.hide(false);
            }
        }
    }

    @OnClick(R.id.iv_right)
    public void onViewClicked() {  ContactUtil.openContact(activity);}

    public static List getCourses(CourseFragment fragment) {
        return fragment.courses;
    }

    public static Presenter getPresenter(CourseFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("COURSE_FRAGMENT_GET_COURSE");

        return tags;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    public void initViews(View currentView) {
        // Pads the action bar by the status-bar height so the title clears it.
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);

        actionBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent));
        tvTitle.setText("工具");
        ivRight.setImageResource(R.mipmap.icon_mine_msg);
        ivLeft.setVisibility(View.GONE);

        initRecyclerView();
        // Runs after initRecyclerView(), so courses and courseAdapter exist when results arrive.
        presenter.loadData();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // As in onHiddenChanged(), a count of zero hides the badge.
        if (visible && MessageService.getUnreadCount() > 0) {
            badgeView.setBadgeText( "" + MessageService.getUnreadCount());
        } else {
            badgeView.hide(true);
        }
    }

    /**
     * Must be implemented by the activity that hosts this fragment.
     */
    public interface OnFragmentInteractionListener {
    }

    /**
     * Clears first, so a null or empty result empties the grid. The adapter is notified in every
     * case.
     */
    public void setCourses(List<CourseBean> beans) {
        courses.clear();
        if (beans != null && beans.size() > 0) {
            courses.addAll(beans);
        }
        courseAdapter.notifyDataSetChanged();
    }
}
