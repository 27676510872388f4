/*
 * Shows a one-row conversation list whose content comes from MessageService's static state rather
 * than from a network request. initViews sets up the list and its click handler and draws it once.
 * showConversations rebuilds the single row from scratch. It runs again on every tap and whenever
 * the fragment becomes visible or is unhidden, so the unread count and last message follow
 * MessageService.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravaro.beida.R;
import com.bravaro.beida.business.bean.MessageModel;
import com.bravaro.beida.network.entity.MessageEntity;
import com.bravaro.beida.service.MessageService;

import app.base.BaseFragment;
import app.presenter.MessageCenterPresenter;
import app.ui.adapter.MessageListAdapter;
import common.util.ContactUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The 消息 tab: the conversations, here the customer-service one with its last message, time and
 * unread count from MessageService. A tap opens it and marks it seen.
 */
public class MessageCenter1Fragment extends BaseFragment<MessageCenterPresenter> {

    /**
     * Holds exactly one entry after every showConversations call; it is cleared and refilled in
     * place.
     */
    public final List<MessageModel> conversations = new ArrayList<>();
    public MessageListAdapter adapter;

    public static MessageCenter1Fragment newInstance() {
        return new MessageCenter1Fragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_center;
    }

    @Override
    public MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    public ArrayList<String> getRequestTags() {
        return null;
    }

    @Override
    public void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("消息");
        rootView.findViewById(R.id.iv_left).setVisibility(View.GONE);
        RecyclerView list = rootView.findViewById(R.id.rv_conversations);
        adapter = new MessageListAdapter(R.layout.item_message_list, conversations);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The conversation is marked seen before the redraw, so the row shows the updated unread
        // count before customer service opens.
        adapter.setOnItemClickListener((a, view, position) -> {
            MessageService.markSeen(activity);
            showConversations();
            ContactUtil.openCustomService(activity);
        });
        showConversations();
    }

    public void showConversations() {
        // The default text stays when MessageService.lastMessage is null.
        MessageModel model = new MessageModel("客服", "暂无消息", MessageService.getUnreadCount());
        MessageEntity.MessageDataBean.MessageDataChildBean last = MessageService.lastMessage;
        if (last != null) {
            model.newMsg = last.getContent();
            model.time = last.getFormatTime();
        }
        conversations.clear();
        conversations.add(model);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // adapter is null until initViews runs, and without this check showConversations would
        // throw on notifyDataSetChanged.
        if (adapter != null) {
            showConversations();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showConversations();
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
