/*
 * Routes a Retrofit call's outcome to one of two StateLiveData holders on a CardRepository, chosen
 * by the kind given at construction. onFailure prints the throwable and posts it as a failure. On
 * a successful response the first element of the ApiResponse result list is posted as success. On
 * an error response bodyText reads the whole body into a String and hands it to
 * ApiClientHolder.parseErrors; a non-null result is posted as Errors, and a null result becomes a
 * posted HttpException.
 */
package app.poster;

import api.ApiClientHolder;

import app.sheet.NullChecks;

import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.core.Errors;
import com.syrivik.qbonos.core.StateLiveData;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import tasks.CardRepository;

/**
 * Kind 0 posts to repository.cardState (the payment) and every other kind to repository.stateLiveData (the
 * validation), on failure and on response alike.
 */
public final class PosterDetailApiCallback<T> implements Callback<T> {
    public final CardRepository repository;
    /**
     * Only 0 is singled out; every other value, including negatives, goes to
     * repository.stateLiveData.
     */
    public final int kind;

    public PosterDetailApiCallback(CardRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                this.repository.cardState.postFailure(t);
                return;
            default:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                this.repository.stateLiveData.postFailure(t);
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Assigned and read only in kind 0; the default branch calls isSuccessful directly.
        boolean successful;
        switch (this.kind) {
            case 0: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                successful = response.isSuccessful();
                if (successful) {
                    // A successful response with a null body posts nothing, so no success or error
                    // reaches repository.cardState.
                    if (response.body() != null) {
                        StateLiveData successData = this.repository.cardState;
                        Object body = response.body();
                        // Only the first list element is posted, null for an empty result list.
                        successData.postSuccess(CollectionsKt.firstOrNull((List) ((ApiResponse) body).getResult()));
                        return;
                    }
                    return;
                }
                StateLiveData errorData = this.repository.cardState;
                ResponseBody errorBody = response.errorBody();
                // Kind 0 parses error bodies with PosterListErrorsTypeToken. A missing, empty or
                // non-JSON body is posted as a failure.
                Object errors = ApiClientHolder.parseErrors(bodyText(errorBody), new PosterListErrorsTypeToken().getType());
                // HttpException wraps the response, keeping its status code for observers when no
                // Errors could be parsed.
                if (errors == null) {
                    errorData.postFailure(new HttpException(response));
                    return;
                }
                NullChecks.checkNotNullValue("ApiClient.getGson().from\u2026                        )", errors);
                errorData.postError((Errors) errors);
                return;
            }
            default: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                // Every kind other than 0 mirrors kind 0 on repository.stateLiveData.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        StateLiveData successData = this.repository.stateLiveData;
                        successData.postSuccess(CollectionsKt.firstOrNull((List) ((ApiResponse) response.body()).getResult()));
                        return;
                    }
                    return;
                }
                StateLiveData errorData = this.repository.stateLiveData;
                ResponseBody errorBody = response.errorBody();
                // PosterErrorsTypeToken resolves to Errors just as PosterListErrorsTypeToken does,
                // so both kinds parse the same shape.
                Object errors = ApiClientHolder.parseErrors(bodyText(errorBody), new PosterErrorsTypeToken().getType());
                if (errors == null) {
                    errorData.postFailure(new HttpException(response));
                    return;
                }
                NullChecks.checkNotNullValue("ApiClient.getGson().from\u2026                        )", errors);
                errorData.postError((Errors) errors);
                return;
            }
        }
    }

    /** The error body's text; null when there is none. */
    private static String bodyText(ResponseBody errorBody) {
        try {
            // string() reads the entire body into memory; a null body yields null, which is passed
            // on to parseErrors unchanged.
            return errorBody != null ? errorBody.string() : null;
        } catch (IOException e) {
            // An IOException while reading is rethrown unchecked, so it leaves onResponse without
            // posting anything to either holder.
            throw new RuntimeException(e);
        }
    }
}
