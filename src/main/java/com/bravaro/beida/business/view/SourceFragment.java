/*
 * Runs the category tab: a keyword search box, a two-pane category list filled from the presenter,
 * and an unread-message badge on the right icon, which opens chat when tapped. initViews styles
 * the action bar, attaches the search key listener, requests categories with
 * presenter.getCategory(0), builds the badge and then calls onHiddenChanged(false) to show the
 * first count. The presenter's reply comes back through loadCategories, which builds the list and
 * sets initialized; lazyLoad checks that flag before asking again. badgeView is created in
 * initViews, so both visibility callbacks depend on initViews having run first.
 */
package com.bravaro.beida.business.view;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.bravaro.beida.R;
import com.bravaro.beida.business.bean.ElemeGroupedItem;
import com.bravaro.beida.network.entity.CategoryEntity;
import com.bravaro.beida.service.MessageService;
import com.kunminx.linkage.LinkageRecyclerView;

import androidx.core.content.ContextCompat;
import app.base.BaseFragment;
import app.ui.adapter.GoodsLeftItemProvider;
import app.ui.adapter.GoodsRightItemProvider;
import app.shop.core.business.presenter.SourcePresenter;
import common.util.ContactUtil;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class SourceFragment extends BaseFragment<SourcePresenter> {

    @BindView(R.id.et_keywords)
    public EditText etKeywords;
    @BindView(R.id.action_bar)
    public LinearLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.linkage)
    public LinkageRecyclerView linkage;
    /**
     * Created in initViews. onHiddenChanged and onVisibleChanged dereference it, so they assume
     * initViews has already run.
     */
    public Badge badgeView;

    public static SourceFragment newInstance() {
        SourceFragment fragment = new SourceFragment();
        return fragment;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // initialized is set only when loadCategories receives a non-null list, so every lazyLoad
        // before a successful reply requests the categories again.
        if (!initialized) {
            presenter.getCategory(0);
        }
    }

    private void bindKeywordSearch() {
        etKeywords.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-up of ENTER, so one press (a down then an up) starts one
                // search. Returning false leaves the event to the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String keywords = etKeywords.getText().toString().trim();
                    // The text is trimmed first, so blank or whitespace-only input starts nothing,
                    // and "  shoes " is sent as "shoes".
                    if (!"".equals(keywords)) {
                        Intent msgIntent = new Intent(activity, GoodsActivity.class);
                        msgIntent.putExtra("KEYWORD", keywords);
                        startActivity(msgIntent);
                        // Clearing the field and hiding the keyboard happen only after a search
                        // starts, so the box is empty when the user comes back.
                        etKeywords.setText("");
                        KeyboardUtils.hideSoftInput(activity);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with a RuntimeException unless the host implements the empty
        // OnFragmentInteractionListener interface.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A positive count is shown as text. A count of zero hides the badge with hide(false),
            // while onVisibleChanged hides it with hide(true).
            if (MessageService.getUnreadCount() > 0) {
                badgeView.setBadgeText("" + MessageService.getUnreadCount());
            } else {
                badgeView.hide(false);
            }
        }
    }

    @OnClick({R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                ContactUtil.openChat(activity);
                break;
        }
    }


    public interface OnFragmentInteractionListener {

    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("SOURCE_FRAGMENT_GET_CATEGORY");
        return tags;
    }

    @Override
    public SourcePresenter createPresenter() {
        return new SourcePresenter();
    }

    @Override
    public void initViews(View view) {
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);
        actionBar.setBackgroundColor(ContextCompat.getColor(activity,
                R.color.colorAccent));
        ivLeft.setVisibility(View.GONE);
        // The cast requires etKeywords to sit directly in a LinearLayout. The 15dp start margin
        // stands in for the space of the hidden left icon.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) etKeywords.getLayoutParams();
        layoutParams.setMarginStart(ConvertUtils.dp2px(15f));
        etKeywords.setLayoutParams(layoutParams);
        bindKeywordSearch();

        // lazyLoad may also call getCategory(0), so two requests can be in flight before the first
        // reply sets initialized.
        presenter.getCategory(0);
        QBadgeView badge = new QBadgeView(activity);
        badge.bindTarget(ivRight);
        badge.setBadgeTextColor(ContextCompat.getColor(activity,
                R.color.colorFont));
        badge.setBadgeBackgroundColor(ContextCompat.getColor(activity,
                R.color.colorBadge));
        badge.setBadgeTextSize(5f, true);
        badgeView = badge;

        // Reuses the hidden-state logic to set the badge's first state, once badgeView exists.
        onHiddenChanged(false);
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            // Unlike onHiddenChanged, this sets the count text even when it is zero.
            badgeView.setBadgeText("" + MessageService.getUnreadCount());
        } else {
            badgeView.hide(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_source;
    }

    /**
     * A null list changes nothing and leaves initialized false. Each parent adds a header item
     * followed by one item per child, which carries the child's name, the parent's name, the image
     * URL and the id. Example: A{a1,a2}, B{b1} gives [A, a1, a2, B, b1].
     */
    public void loadCategories(List<CategoryEntity.CategoryBean> categories) {
        if (categories != null) {
            initialized = true;
            List list = new ArrayList<>();
            for (CategoryEntity.CategoryBean bean : categories) {
                list.add(new ElemeGroupedItem(true, bean.getCategoryName()));

                for (CategoryEntity.CategoryBean child : bean.getSonList()) {
                    list.add(new ElemeGroupedItem(new ElemeGroupedItem.ItemInfo(
                            child.getCategoryName(),
                            bean.getCategoryName(),
                            child.getCategoryImgUrl(),
                            child.getId())));
                }
            }
            // The left provider draws the headers and the right provider draws the children, and
            // the right pane is then switched to a grid.
            linkage.init(list, new GoodsLeftItemProvider(), new GoodsRightItemProvider());
            linkage.setGridMode(true);
        }
    }
}
