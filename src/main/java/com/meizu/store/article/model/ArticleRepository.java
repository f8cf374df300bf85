/*
 * Fetches one article's detail through a Retrofit-backed ArticleApi and turns the raw response
 * into an ArticleDetailBean. The constructor builds the API client and keeps the scheduler
 * provider. loadArticleDetail then unwraps the response and decodes the untyped items of certain
 * components into typed product and article lists with a shared Gson-based converter. The work is
 * subscribed on the IO scheduler and the result is delivered on the UI scheduler.
 */
package com.meizu.store.article.model;

import json.JsonConverter;

import androidx.annotation.NonNull;

import base.rx.Response;
import base.util.Preconditions;

import com.google.gson.reflect.TypeToken;
import com.meizu.store.article.model.bean.ArticleDetailBean;
import com.meizu.store.article.model.bean.ArticleItem;
import com.meizu.store.article.model.bean.Component;
import com.meizu.store.article.model.bean.ProductItem;

import io.reactivex.functions.Function;

import io.reactivex.Observable;

import net.ServiceFactory;
import schedulers.SchedulerProvider;

import java.lang.reflect.Type;
import java.util.List;

public class ArticleRepository {
    private final ArticleApi api;
    @NonNull
    private final SchedulerProvider schedulerProvider;

    /**
     * Shared by all instances; the TypeToken subclasses below capture the generic element types,
     * so the converter can build List<ProductItem> and List<ArticleItem> instead of untyped lists.
     */
    private static final JsonConverter jsonConverter = new JsonConverter();
    private static final Type productItemListType = new TypeToken<List<ProductItem>>() {}.getType();
    private static final Type articleItemListType = new TypeToken<List<ArticleItem>>() {}.getType();

    public ArticleRepository(@NonNull SchedulerProvider schedulerProvider) {
        // Fails fast in the constructor rather than later in loadArticleDetail, which dereferences
        // schedulerProvider when it builds the chain.
        this.schedulerProvider = Preconditions.checkNotNullWithMessage(schedulerProvider, "schedulerProvider cannot be null");
        api = ServiceFactory.create(ArticleApi.class);
    }

    private static JsonConverter getJsonConverter() {
        return jsonConverter;
    }

    private static Type getProductItemListType() {
        return productItemListType;
    }

    private static Type getArticleItemListType() {
        return articleItemListType;
    }

    /**
     * Nothing is requested until the returned Observable is subscribed; the subscription happens
     * on the IO scheduler and emissions are observed on the UI scheduler.
     */
    public Observable<ArticleDetailBean> loadArticleDetail(int id) {
        return api.getArticleDetail(id)
                .map(new Function<Response<ArticleDetailBean>, ArticleDetailBean>() {
                    @Override
                    public ArticleDetailBean apply(Response<ArticleDetailBean> response) throws Exception {
                        // 6000 marks a successful response
                        if (response != null && response.getCode() == 6000 && response.getData() != null) {
                            ArticleDetailBean detailBean = response.getData();
                            if (detailBean.getComponents() != null) {
                                // Each matching component overwrites the list set earlier, so if
                                // two type-12 components arrive, only the last one's products
                                // remain; components of other types are skipped.
                                for (Component component : detailBean.getComponents()) {
                                    // type 12 carries product items, type 13 carries article items
                                    switch (component.getType()) {
                                        case 12:
                                            detailBean.setProductItems(getJsonConverter().convert(component.getItems(), getProductItemListType()));
                                            break;
                                        case 13:
                                            detailBean.setArticleItems(getJsonConverter().convert(component.getItems(), getArticleItemListType()));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            return detailBean;
                        }
                        return null;
                    }
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }
}
