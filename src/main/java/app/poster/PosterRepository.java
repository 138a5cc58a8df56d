/*
 * Owns one StateLiveData and a PosterService created through RetrofitFactory; fetchPoster posts
 * loading, then enqueues an asynchronous getPosters call for the request's language and component,
 * with an ApiCallback built from this repository and kind 2.
 */
package app.poster;

import api.ApiCallback;
import api.PosterService;
import api.RetrofitFactory;

import app.sheet.NullChecks;

import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.model.GetPosterRequest;
import com.syrivik.qbonos.model.Poster;

public final class PosterRepository {

    public final StateLiveData loadState;
    public final PosterService service;

    public PosterRepository() {
        loadState = new StateLiveData<>();
        Object create = RetrofitFactory.create().create(PosterService.class);
        NullChecks.checkNotNullValue("ApiClient.create().creat\u2026stersService::class.java)", create);
        this.service = (PosterService) create;
    }

    public final void fetchPoster(GetPosterRequest getPosterRequest) {
        loadState.postLoading();
        // A null request throws NullPointerException here, after loading has already been posted.
        Poster.Language language = getPosterRequest.getLanguage();
        Poster.Component component = getPosterRequest.getComponent();
        this.service.getPosters(language, component).enqueue(new ApiCallback(this, 2));
    }
}
