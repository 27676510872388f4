/*
 * Runs the keyword search for KeywordsActivity through ToolsRequest. A ReplyObserver stops the
 * activity's loading state and then hands the body of a 200 reply to showKeywords.
 */
package app.presenter;

import com.bravaro.beida.business.view.KeywordsActivity;
import com.bravaro.beida.network.entity.KeywordsEntity;

import app.mvp.presenter.Presenter;
import app.mvp.presenter.ReplyObserver;
import app.network.request.ToolsRequest;

/**
 * Presenter for KeywordsActivity: one page of the keyword search. Every reply or error first ends
 * the activity's loading state; reply codes are then handled as in the login presenter.
 */
public class KeywordsPresenter extends Presenter<KeywordsActivity> {
    public final ToolsRequest repository;

    public KeywordsPresenter() {
        repository = new ToolsRequest();
    }

    public void search(String words, int page) {
        // Every search uses the same tag, KEYWORDS_ACTIVITY_GET, so each new search registers
        // under the same key as the one before.
        repository.searchKeywords(words, page, new ReplyObserver<KeywordsEntity>(this, "KEYWORDS_ACTIVITY_GET") {
            @Override
            public void onEnd() {
                view.finishLoading();
            }

            @Override
            public void onSuccess(KeywordsEntity s) {
                view.showKeywords(s.body);
            }
        });
    }
}
