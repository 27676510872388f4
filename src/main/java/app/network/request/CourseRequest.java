/*
 * Runs the course queries through a CourseApi proxy that the constructor creates from the shared
 * Retrofit instance. Each method passes a full URL, plus its parameters where it has any, to that
 * proxy. It subscribes on the IO scheduler and observes on the Android main thread, so the
 * caller's Observer gets its course entity where it may update UI.
 */
package app.network.request;

import com.bravaro.beida.network.entity.CourseDetailEntity;
import com.bravaro.beida.network.entity.CourseEntity;

import app.api.CourseApi;
import app.base2.BaseMarker;
import app.support.RetrofitClient;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseRequest extends BaseMarker {

    public final CourseApi service;

    public CourseRequest() {
        this.service = RetrofitClient
                .getInstance()
                .getRetrofit()
                .create(CourseApi.class);
    }

    public void getCourseTypes(Observer<CourseEntity> observer) {
        service.getCourses(
                "https://mall.example//api/course/type/list"
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The id is handed to the proxy unchanged, and the reply is read as a CourseDetailEntity
     * rather than the type list's CourseEntity.
     */
    public void getCourseInfo(int id, Observer<CourseDetailEntity> observer) {
        service.getCourseDetail(
                "https://mall.example//api/course/info/list",
                id
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
