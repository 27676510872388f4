package app.shop.main.business.presenter;

import android.util.Log;

import com.bravaro.beida.R;
import com.bravaro.beida.business.view.HomeFragment;
import com.bravaro.beida.network.entity.BannerEntity;
import com.bravaro.beida.network.entity.CommonEntity;
import com.bravaro.beida.network.entity.GoodsListEntity;
import com.bravaro.beida.network.entity.HomeCategoryEntity;

import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.network.request.HomeRequest;
import app.support.ActivityUtils;
import app.support.LogoutLauncher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.util.toast.ToastUtils;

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
        repository.getOperationNotifications(1, 10, new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // HomeFragment lists no tag of its own for the badge; it shares the banner tag,
                // the other request for the top of the page.
                DisposableManager.getInstance().add("HOME_FRAGMENT_GET_BAMMER_LIST", d);
            }

            @Override
            public void onNext(CommonEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                switch (s.code) {
                    case 200:
                        view.showBadgeCount(s.body);
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout(view.getActivity());
                        break;
                    case -1:
                        ToastUtils.show(s.message);
                        break;
                    default:
                        ToastUtils.showError(s.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                ToastUtils.showError(view.getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void fetchBanners() {
        repository.getBanners(new Observer<BannerEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("HOME_FRAGMENT_GET_BAMMER_LIST", d);
            }

            @Override
            public void onNext(BannerEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                view.stopRefreshing();
                switch (s.code) {
                    case 200:
                        // showBanners iterates the list, so a missing body is left alone.
                        if (s.body != null) {
                            view.showBanners(s.body);
                        }
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout(view.getActivity());
                        break;
                    case -1:
                        ToastUtils.show(s.message);
                        break;
                    default:
                        ToastUtils.showError(s.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                view.stopRefreshing();
                ToastUtils.showError(view.getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void fetchCategories(int queryCount) {
        repository.getHomeCategories(queryCount, new Observer<HomeCategoryEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("HOME_FRAGMENT_GET_CATEGORY", d);
            }

            @Override
            public void onNext(HomeCategoryEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                view.stopRefreshing();
                switch (s.code) {
                    case 200:
                        view.showCategories(s.body);
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout(view.getActivity());
                        break;
                    case -1:
                        ToastUtils.show(s.message);
                        break;
                    default:
                        ToastUtils.showError(s.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                view.stopRefreshing();
                ToastUtils.showError(view.getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * One page of recommended goods, PAGE_SIZE at a time. HomeFragment passes its column count
     * (4) as type, which the server matches against each goods item's types.
     */
    public void fetchGoods(int page, String keyWords, int type) {
        repository.getRecommendedGoods(page, PAGE_SIZE, keyWords, type, new Observer<GoodsListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("HOME_FRAGMENT_GET_GOODS", d);
            }

            @Override
            public void onNext(GoodsListEntity s) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                view.stopRefreshing();
                switch (s.code) {
                    case 200:
                        view.appendGoods(s.body);
                        break;
                    case 999:
                        ToastUtils.show(s.message);
                        LogoutLauncher.logout(view.getActivity());
                        break;
                    case -1:
                        ToastUtils.show(s.message);
                        break;
                    default:
                        ToastUtils.showError(s.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isInvalid(view)) {
                    return;
                }
                view.stopRefreshing();
                ToastUtils.showError(view.getString(R.string.network_error));
                Log.e(this.getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
