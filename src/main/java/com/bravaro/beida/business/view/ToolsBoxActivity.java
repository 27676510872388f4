/*
 * Shows the tool list in a pull-to-refresh RecyclerView. initView sets up the title bar and calls
 * initList, which creates the adapter over the tools list, sends pull-to-refresh to
 * presenter.getTools(), turns off load-more and makes the first request. Replies arrive through
 * showTools, which refills the same list object the adapter holds. Tapping any row shows a
 * customer-service dialog instead of opening a tool, and the back icon finishes the activity.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.ToolsEntity;
import com.bravaro.beida.view.footer.LoadMoreFooterView;
import com.bravaro.beida.view.header.RefreshHeaderView;

import app.base.BaseActivity;
import app.ui.adapter.ToolsAdapter;
import app.dialog.DialogHelper;
import app.shop.core.business.presenter.ToolsPresenter;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ToolsBoxActivity extends BaseActivity<ToolsPresenter> {


    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.swipe_refresh_header)
    public RefreshHeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    public LoadMoreFooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The adapter keeps this exact instance, so showTools has to change it in place. Assigning a
     * new list here would leave the adapter showing the old rows.
     */
    public List<ToolsEntity.ToolsBean> tools;

    public ToolsAdapter toolsAdapter;


    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("TOOLS_BOX_ACTIVITY_GET_TOOLS");
        return tags;
    }

    private void initList() {
        tools = new ArrayList<>();

        // Rows use item_tools and read straight from tools, which is empty until the first reply.
        toolsAdapter = new ToolsAdapter(R.layout.item_tools, tools);

        swipeTarget.setLayoutManager(new LinearLayoutManager(this));

        swipeTarget.setAdapter(toolsAdapter);

        toolsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is the same for every position. Its message tells the user that their
                // current permissions do not allow this tool and asks them to contact customer
                // service.
                DialogHelper.showCustomerService(ToolsBoxActivity.this, "您目前的权限无法使用此工具，联系客服开通。");
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getTools();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // The first load runs as soon as the list is wired, so it does not wait for a pull.
        presenter.getTools();
    }

    @Override
    public void initView() {
        tvTitle.setText("工具箱");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        initList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tools_box;
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked() {
        finish();
    }

    @Override
    public ToolsPresenter createPresenter() {
        return new ToolsPresenter();
    }

    /**
     * Replaces the contents in place. Null or empty input leaves the list, and its rows, cleared.
     */
    public void showTools(List<ToolsEntity.ToolsBean> tools) {
        this.tools.clear();
        if (tools != null && tools.size() > 0) {
            this.tools.addAll(tools);
        }
        // A full notify redraws every row, which also covers the case where the list became empty.
        toolsAdapter.notifyDataSetChanged();
    }
}
