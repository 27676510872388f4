/*
 * Conversation list adapter that binds the user name, latest message and time, an unread badge,
 * and the user's avatar loaded through the ImageLoader builder.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.business.bean.MessageModel;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ServerUrls;
import app.support.image.ImageLoader;
import app.adapter.BaseViewHolder;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
    public MessageListAdapter(int layoutResId, @Nullable List<MessageModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageModel item) {
        helper.setText(R.id.tv_user_name, item.userName);
        helper.setText(R.id.tv_msg_content, item.newMsg);
        helper.setText(R.id.tv_time, item.time);

        // The badge's visible flag is unreadNum > 0, while its text is always set. For example, 0
        // gives a false flag with the text "0", and 4 gives a true flag with "4".
        helper.setVisible(R.id.unread_number, item.unreadNum > 0);
        helper.setText(R.id.unread_number, "" + item.unreadNum);

        // The avatar address is resourceUrl joined directly to userImage.
        ImageLoader.with(mContext)
                .load(ServerUrls.getInstance().resourceUrl + item.userImage)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .into((RoundedImageView) helper.getView(R.id.iv_icon));
    }
}
