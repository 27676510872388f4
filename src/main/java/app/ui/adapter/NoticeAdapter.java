/*
 * Notice list adapter that fills in the date, title and memo text, then colours the title and
 * content by the notice's status.
 */
package app.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.NoticeEntity;

import app.adapter.BaseViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeEntity.NoticeListEntity, BaseViewHolder> {
    public NoticeAdapter(int layoutResId, @Nullable List<NoticeEntity.NoticeListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NoticeEntity.NoticeListEntity item) {

        helper.setText(R.id.tvDate, item.getCreateDate());
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getMemo());

        // Status 0 gives a #474747 title and #909090 content; any other value, for example 1,
        // gives #DDDDDD on both. Setting colours in both branches resets recycled rows.
        if (item.getStatus() == 0) {
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#474747"));
            helper.setTextColor(R.id.tvContent, Color.parseColor("#909090"));
        } else {
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#DDDDDD"));
            helper.setTextColor(R.id.tvContent, Color.parseColor("#DDDDDD"));
        }
    }
}
