/*
 * Fetches the supply category tree for a given type through GoodsRequest and hands it to the
 * fragment. Before that, every top-level category that has no child list gets an empty one, so the
 * fragment can treat every parent the same way.
 */
package app.shop.core.business.presenter;

import com.bravaro.beida.business.view.SourceFragment;
import com.bravaro.beida.network.entity.CategoryEntity;

import app.mvp.presenter.Presenter;
import app.mvp.presenter.ReplyObserver;
import app.network.request.GoodsRequest;

import java.util.ArrayList;

/**
 * Presenter for SourceFragment: loads the supply category tree. Reply codes are handled as in the
 * login presenter (ReplyObserver).
 */
public class SourcePresenter extends Presenter<SourceFragment> {
    public final GoodsRequest repository;

    public SourcePresenter() {
        repository = new GoodsRequest();
    }

    /**
     * type is passed to getSupplyCategories unchanged.
     */
    public void getCategory(int type) {
        repository.getSupplyCategories(type, new ReplyObserver<CategoryEntity>(this, "SOURCE_FRAGMENT_GET_CATEGORY") {
            @Override
            public void onSuccess(CategoryEntity s) {
                // loadCategories walks every parent's sonList with no null check, so a parent
                // without one gets an empty list.
                if (s.body != null) {
                    for (CategoryEntity.CategoryBean bean : s.body) {
                        if (bean.getSonList() == null) {
                            bean.setSonList(new ArrayList<CategoryEntity.CategoryBean>());
                        }
                    }
                }
                // s.body itself may still be null here; only the child lists were filled in.
                view.loadCategories(s.body);
            }
        });
    }
}
