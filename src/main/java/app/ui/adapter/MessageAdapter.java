/*
 * Chat message adapter that puts each message on the right side, labelled 我, when its sender
 * equals the current NimUIKit account. Any other message goes on the left with the sender's name.
 * Both branches set both containers, so a recycled row gets both reset.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.MessageEntity;
import com.netease.nim.uikit.api.NimUIKit;

import com.blankj.utilcode.util.TimeUtils;
import app.adapter.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity.MessageDataBean.MessageDataChildBean, BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<MessageEntity.MessageDataBean.MessageDataChildBean> data) {
        super(layoutResId, data);
    }

    // every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageEntity.MessageDataBean.MessageDataChildBean item) {
        // The comparison runs on the account string, so a null sender compares unequal and goes to
        // the left side.
        if (NimUIKit.getAccount().equals(item.getSend())) {
            // getFriendlyTimeSpanByNow turns the formatted time string into a span relative to
            // now.
            helper.setGone(R.id.llRightContent, true)
                    .setGone(R.id.llLeftContent, false)
                    .setText(R.id.tvRightName, "我")
                    .setText(R.id.tvRightTime, TimeUtils.getFriendlyTimeSpanByNow(item.getFormatTime()))
                    .setText(R.id.tvRightContent, item.getContent());
        } else {
            helper.setGone(R.id.llRightContent, false)
                    .setGone(R.id.llLeftContent, true)
                    .setText(R.id.tvLeftName, item.getSend())
                    .setText(R.id.tvLeftTime, TimeUtils.getFriendlyTimeSpanByNow(item.getFormatTime()))
                    .setText(R.id.tvLeftContent, item.getContent());
        }
    }
}
