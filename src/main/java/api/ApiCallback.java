/*
 * Routes a Retrofit call's outcome into the load state of the object the callback was built for,
 * with kind choosing both that object's type and the type used to decode error bodies. A
 * successful response with a body posts the first element of its ApiResponse result list, or null
 * when the list is empty. An unsuccessful response has its error body parsed by
 * ApiClientHolder.parseErrors and posted as an error, or becomes an HttpException failure when
 * parsing yields null. Transport failures are printed and posted as failures.
 */
package api;

import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.core.Errors;
import com.syrivik.qbonos.core.StateLiveData;

import app.poster.GenericErrorsTypeToken;
import app.poster.OrderErrorsTypeToken;
import app.poster.PosterRepository;
import app.util.TaggedHolder;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import okhttp3.ResponseBody;

import play.services.api.LoginHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Recibe los datos del servicio.
 */
public final class ApiCallback implements Callback {

    /**
     * The object whose state receives the outcome; its runtime type must match kind, since each
     * branch casts it without a check and a mismatch throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the branch: 1 treats target as a LoginHandler, 0 as a TaggedHolder, and any other
     * value as a PosterRepository.
     */
    public final int kind;

    /**
     * Inicializa el callback.
     */
    public ApiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Procesa la respuesta del servicio.
     *
     * @param call     La solicitud al servicio.
     * @param response La respuesta del servicio.
     */
    @Override
    public void onResponse(Call call, Response response) {
        // The default label sits between the cases, yet Java still sends 0 and 1 to their own
        // cases and only other values to default; each block ends in break, so none falls through.
        switch (kind) {
            case 1: {
                LoginHandler resolver = (LoginHandler) target;
                if (response.isSuccessful()) {
                    ApiResponse<List<Object>> api = (ApiResponse<List<Object>>) response.body();
                    if (api != null) {
                        ((StateLiveData) resolver.liveData).postSuccess(CollectionsKt.firstOrNull(api.getResult()));
                    }
                } else {
                    final ResponseBody body = (ResponseBody) response.errorBody();
                    final String e;
                    try {
                        // A missing error body gives null, which is then posted as a failure.
                        e = body != null ? body.string() : null;
                    } catch (IOException ex) {
                        throw new RuntimeException(ex);
                    }
                    // Login errors are decoded by GenericErrorsTypeToken's type, while the other
                    // branches use their own tokens, so each branch reads its error body as a
                    // different type.
                    final Object result = ApiClientHolder.parseErrors(e, new GenericErrorsTypeToken().getType());
                    final Errors errors = (Errors) result;
                    // A null parse result means the body gave no usable errors, so the HTTP status
                    // is posted as a failure instead and the return skips postError.
                    if (errors == null) {
                        ((StateLiveData) resolver.liveData).postFailure(new HttpException(response));
                        return;
                    }
                    ((StateLiveData) resolver.liveData).postError(errors);
                }
            }
            break;
            default: {
                PosterRepository resolver = (PosterRepository) target;
                if (response.isSuccessful()) {
                    ApiResponse<List<Object>> api = (ApiResponse<List<Object>>) response.body();
                    if (api != null) {
                        // This branch checks the list itself, where the others call firstOrNull,
                        // but both post the first item: a result of [a, b] posts a, and an empty
                        // list posts null.
                        if (!api.getResult().isEmpty()) {
                            resolver.loadState.postSuccess(api.getResult().get(0));
                        } else {
                            resolver.loadState.postSuccess(null);
                        }

                    }
                } else {
                    final ResponseBody body = (ResponseBody) response.errorBody();
                    final String e;
                    try {
                        e = body != null ? body.string() : null;
                    } catch (IOException ex) {
                        throw new RuntimeException(ex);
                    }
                    // Poster errors are decoded by OrderErrorsTypeToken's type.
                    final Object result = ApiClientHolder.parseErrors(e, new OrderErrorsTypeToken().getType());
                    final Errors errors = (Errors) result;
                    if (errors == null) {
                        resolver.loadState.postFailure(new HttpException(response));
                        return;
                    }
                    resolver.loadState.postError(errors);
                }
            }
            break;
            case 0: {
                // Here the state lives in the holder's first slot, which must be a StateLiveData
                // because it is cast without a check.
                TaggedHolder tag = (TaggedHolder) target;
                if (response.isSuccessful()) {
                    ApiResponse<List<Object>> api = (ApiResponse<List<Object>>) response.body();
                    if (api != null) {
                        ((StateLiveData) tag.first).postSuccess(CollectionsKt.firstOrNull(api.getResult()));
                    }
                } else {
                    final ResponseBody body = (ResponseBody) response.errorBody();
                    final String e;
                    try {
                        e = body != null ? body.string() : null;
                    } catch (IOException ex) {
                        throw new RuntimeException(ex);
                    }
                    // Uses ErrorsTypeToken from this package, unlike the app.poster tokens in the
                    // other branches.
                    final Object result = ApiClientHolder.parseErrors(e, new ErrorsTypeToken().getType());
                    final Errors errors = (Errors) result;
                    if (errors == null) {
                        ((StateLiveData) tag.first).postFailure(new HttpException(response));
                        return;
                    }
                    ((StateLiveData) tag.first).postError(errors);
                }
            }
            break;
        }
    }

    /**
     * Procesa un fallo de la solicitud al servicio.
     *
     * @param t    La causa del fallo.
     * @param call La solicitud al servicio.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        // Retrofit calls this when no HTTP response arrived or the response could not be
        // converted; each branch prints the trace and posts the Throwable as a failure, with no
        // error parsing.
        switch (kind) {
            case 1: {
                t.printStackTrace();
                LoginHandler resolver = (LoginHandler) target;
                ((StateLiveData) resolver.liveData).postFailure(t);
            }
            break;
            default: {
                t.printStackTrace();
                PosterRepository resolver = (PosterRepository) target;
                resolver.loadState.postFailure(t);
            }
            break;
            case 0: {
                t.printStackTrace();
                TaggedHolder tag = (TaggedHolder) target;
                ((StateLiveData) tag.first).postFailure(t);
            }
            break;
        }
    }
}
