/*
 * Retrofit service for course data: the list is read from the given URL, and a detail request
 * appends the course id as the id query parameter.
 */
package app.api;

import com.bravaro.beida.network.entity.CourseDetailEntity;
import com.bravaro.beida.network.entity.CourseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CourseApi {

    @GET
    Observable<CourseEntity> getCourses(@Url String url);

    @GET
    Observable<CourseDetailEntity> getCourseDetail(@Url String url, @Query("id") int id);
}
