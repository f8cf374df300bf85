/*
 * Declares the Retrofit endpoint that form-posts an article id and emits the wrapped article
 * detail response as an RxJava Observable.
 */
package com.meizu.store.article.model;

import base.rx.Response;

import com.meizu.store.article.model.bean.ArticleDetailBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ArticleApi {

    @POST("/mzstore/discovery/item/detail")
    @FormUrlEncoded
    Observable<Response<ArticleDetailBean>> getArticleDetail(@Field("id") int id);
}
