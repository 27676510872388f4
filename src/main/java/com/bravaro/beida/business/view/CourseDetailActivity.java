/*
 * Lists the videos of one course and opens a tapped video in VideoWebViewActivity. initView()
 * reads the course id and name from the launching intent and builds the list with setupList(). It
 * then asks the presenter for details, and loadCourses() appends them to the courses list the
 * adapter holds. A tap opens the video only when a user is saved, the video's level does not
 * exceed the user's, and its URL is playable. Every other case shows a customer-service dialog.
 */
package com.bravaro.beida.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.ui.adapter.CourseDetailAdapter;
import app.dialog.DialogHelper;
import core.common.app.feature.presenter.CourseDetailPresenter;
import app.support.PrefsHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.CourseDetailEntity;
import com.bravaro.beida.network.entity.UserEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter> {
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

    public CourseDetailAdapter courseAdapter;
    /**
     * Created in setupList() and shared with courseAdapter. loadCourses() only appends to it.
     */
    public List<CourseDetailEntity.CourseDetailBean> courses;

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("COURSE_FRAGMENT_GET_COURSE_DETAIL");

        return tags;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    public void initView() {
        actionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        ivRight.setVisibility(View.GONE);
        ivLeft.setImageResource(R.mipmap.ic_back);

        // Defaults to 0 when the intent has no course_id; CourseFragment supplies it as the
        // category id.
        int courseId = getIntent().getIntExtra("course_id", 0);
        String courseName = getIntent().getStringExtra("course_name");

        tvTitle.setText(courseName);

        // Must run before loadCourseDetail, so that courses and courseAdapter exist when
        // loadCourses() is called.
        setupList();

        presenter.loadCourseDetail(courseId);
    }


    @OnClick(R.id.iv_left)
    public void back() {
        finish();
    }

    public void setupList() {
        courses = new ArrayList<>();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));

        courseAdapter = new CourseDetailAdapter(R.layout.item_course_detail, courses);

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String info = PrefsHelper.getString2("USER_INFO", "");

                if (TextUtils.isEmpty(info) == false) {
                    UserEntity.UserBean user = new Gson().fromJson(info, UserEntity.UserBean.class);

                    if( courses == null )
                        return;

                    CourseDetailEntity.CourseDetailBean bean = courses.get(position);
                    // A video level above the user's shows the dialog with a message naming the
                    // required level.
                    if (bean.getVersionStatus() > user.getVersionStatus()) {
                        DialogHelper.showCustomerService(CourseDetailActivity.this, "该视频仅限" + bean.getVerStaName() + "观看");
                    } else if( bean != null && TextUtils.isEmpty(bean.getVedioUrl()) == false && !bean.getVedioUrl().startsWith("###")) {
                        startActivity(new Intent(CourseDetailActivity.this, VideoWebViewActivity.class)
                                .putExtra("url", courses.get(position).getVedioUrl())
                                .putExtra("title", courses.get(position).getTitle()));
                    }else{
                        DialogHelper.showCustomerService(CourseDetailActivity.this);
                    }
                }else{
                    // With no saved user info, the tap only offers customer service.
                    DialogHelper.showCustomerService(CourseDetailActivity.this);
                }
            }
        });

        swipeTarget.setAdapter(courseAdapter);
    }

    /**
     * Static accessor returning the same list instance the adapter displays.
     */
    public static List getCourses(CourseDetailActivity activity) {
        return activity.courses;
    }

    /**
     * Null or empty input leaves the list unchanged. Other input is appended, so repeated calls
     * add up rather than replace.
     */
    public void loadCourses(List<CourseDetailEntity.CourseDetailBean> beans) {
        if ( beans != null && beans.size() > 0) {
            courses.addAll(beans);
            courseAdapter.notifyDataSetChanged();
        }
    }

}
