/*
 * Makes four independent HomeRequest calls, each wrapped in a ReplyObserver with a request tag,
 * and passes each reply body to a matching fragment method. The calls share no state beyond the
 * repository, so the fragment can start them in any order or together. Three of them call
 * stopRefreshing, so whichever of those ends first stops the indicators, even while the others are
 * still loading.
 */
package app.shop.main.business.presenter;

import com.bravaro.beida.business.view.HomeFragment;
import com.bravaro.beida.network.entity.BannerEntity;
import com.bravaro.beida.network.entity.CommonEntity;
import com.bravaro.beida.network.entity.GoodsListEntity;
import com.bravaro.beida.network.entity.HomeCategoryEntity;

import app.mvp.presenter.Presenter;
import app.mvp.presenter.ReplyObserver;
import app.network.request.HomeRequest;

/**
 * Presenter for HomeFragment: the notice badge, banners, category grid and recommended goods.
 * Reply codes are handled as in the login presenter. The banner, category and goods requests are
 * the ones a pull-to-refresh or load-more starts, so each of their replies (or errors) also stops
 * the fragment's refresh and load-more indicators.
 */
public class HomePresenter extends Presenter<HomeFragment> {
    /**
     * Goods requested per page of the recommended list.
     */
    public static final int PAGE_SIZE = 10;

    public final HomeRequest repository;

    public HomePresenter() {
        repository = new HomeRequest();
    }

    /**
     * The unread-notice count of the signed-in user. The request has no user or type parameter:
     * the server answers for the token's user, so userId and type are not sent. The reply's
     * CommonBody.count is the unread count.
     */
    public void fetchBadgeCount(int userId, int type) {
        // HomeFragment lists no tag of its own for the badge; it shares the banner tag, the other
        // request for the top of the page.
        repository.getOperationNotifications(1, 10, new ReplyObserver<CommonEntity>(this, "HOME_FRAGMENT_GET_BAMMER_LIST") {
            @Override
            public void onSuccess(CommonEntity s) {
                view.showBadgeCount(s.body);
            }
        });
    }

    public void fetchBanners() {
        // This request uses the same tag as fetchBadgeCount, so anything that cancels by this tag
        // stops both requests.
        repository.getBanners(new ReplyObserver<BannerEntity>(this, "HOME_FRAGMENT_GET_BAMMER_LIST") {
            @Override
            public void onEnd() {
                view.stopRefreshing();
            }

            @Override
            public void onSuccess(BannerEntity s) {
                // showBanners iterates the list, so a missing body is left alone.
                if (s.body != null) {
                    view.showBanners(s.body);
                }
            }
        });
    }

    public void fetchCategories(int queryCount) {
        // queryCount is passed to the server unchanged.
        repository.getHomeCategories(queryCount, new ReplyObserver<HomeCategoryEntity>(this, "HOME_FRAGMENT_GET_CATEGORY") {
            @Override
            public void onEnd() {
                view.stopRefreshing();
            }

            @Override
            public void onSuccess(HomeCategoryEntity s) {
                view.showCategories(s.body);
            }
        });
    }

    /**
     * One page of recommended goods, PAGE_SIZE at a time. HomeFragment passes its column count
     * (4) as type, which the server matches against each goods item's types.
     */
    public void fetchGoods(int page, String keyWords, int type) {
        // page is passed as given and the presenter keeps no page counter. The fragment must
        // advance it for load-more and reset it for a refresh.
        repository.getRecommendedGoods(page, PAGE_SIZE, keyWords, type, new ReplyObserver<GoodsListEntity>(this, "HOME_FRAGMENT_GET_GOODS") {
            @Override
            public void onEnd() {
                view.stopRefreshing();
            }

            @Override
            public void onSuccess(GoodsListEntity s) {
                // Every page goes to appendGoods, including the first. Whether the list is cleared
                // on a refresh is left to the fragment.
                view.appendGoods(s.body);
            }
        });
    }
}
