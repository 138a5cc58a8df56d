/*
 * Turns the outcome of a Retrofit call into posts on one of three StateLiveData holders of a
 * MerchantRepository, the holder being fixed by the kind given at construction. onFailure prints
 * the throwable's stack trace and posts it as a failure. onResponse branches on isSuccessful: a
 * success posts a value, and an error response has its body passed to ApiClientHolder.parseErrors
 * with a kind-specific TypeToken. The parsed Errors is posted, or an HttpException built from the
 * response when parsing yields null. Each callback touches only the holder its kind selects.
 */
package app.poster;

import api.ApiClientHolder;

import app.sheet.NullChecks;

import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.core.Errors;
import com.syrivik.qbonos.core.StateLiveData;

import anchor.MerchantRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

import kotlin.collections.CollectionsKt;

import okhttp3.ResponseBody;

/**
 * Kind 0 posts to repository.uploadState, kind 1 to repository.deleteState, and any other kind to repository.merchant. The same mapping
 * applies on failure and on response.
 */
public final class PosterApiCallback implements Callback {
    public final MerchantRepository repository;
    /**
     * Read on every callback to pick the branch; values other than 0 and 1 fall to the default
     * branch, so an unexpected kind reaches repository.merchant instead of failing.
     */
    public final int kind;

    public PosterApiCallback(MerchantRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                // The trace is printed before posting, so the throwable appears in standard error
                // as well as on the holder.
                t.printStackTrace();
                this.repository.uploadState.postFailure(t);
                return;
            case 1:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                this.repository.deleteState.postFailure(t);
                return;
            default:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                this.repository.merchant.postFailure(t);
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                // Only the first element of the result list is posted, null for an empty list. A
                // successful response with a null body posts nothing.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        StateLiveData successData = this.repository.uploadState;
                        // The body is cast to ApiResponse and its result to List, so a body of any
                        // other shape throws ClassCastException inside the callback and posts
                        // nothing.
                        successData.postSuccess(CollectionsKt.firstOrNull((List) ((ApiResponse) response.body()).getResult()));
                        return;
                    }
                    return;
                }
                StateLiveData errorData = this.repository.uploadState;
                // errorBody can be null, so the conditional hands null to parseErrors instead of
                // calling charStream on it.
                ResponseBody errorBody = response.errorBody();
                // A missing, empty or non-JSON error body is posted as a failure, anything else as
                // Errors.
                Object errors = ApiClientHolder.parseErrors(errorBody != null ? errorBody.charStream() : null, new ListErrorsTypeToken().getType());
                if (errors == null) {
                    // HttpException keeps the response, so observers still get the status code
                    // when the body cannot be read as Errors.
                    errorData.postFailure(new HttpException(response));
                    return;
                }
                // Reached only after the null branch has returned; the string is just the label
                // for the check.
                NullChecks.checkNotNullValue("ApiClient.getGson().from\u2026                        )", errors);
                errorData.postError((Errors) errors);
                return;
            }
            case 1: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                // Unlike kind 0, kind 1 never reads the body: any successful status posts a null
                // success, including responses whose body is null.
                if (response.isSuccessful()) {
                    this.repository.deleteState.postSuccess(null);
                    return;
                }
                StateLiveData errorData = this.repository.deleteState;
                ResponseBody errorBody = response.errorBody();
                // Same error path as kind 0; VoidErrorsTypeToken differs only in class, since
                // every token used here resolves to the Errors type.
                Object errors = ApiClientHolder.parseErrors(errorBody != null ? errorBody.charStream() : null, new VoidErrorsTypeToken().getType());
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
                // Every kind other than 0 and 1 follows the kind-0 pattern on repository.merchant and parses
                // errors with SingleErrorsTypeToken.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        StateLiveData successData = this.repository.merchant;
                        successData.postSuccess(CollectionsKt.firstOrNull((List) ((ApiResponse) response.body()).getResult()));
                        return;
                    }
                    return;
                }
                StateLiveData errorData = this.repository.merchant;
                ResponseBody errorBody = response.errorBody();
                // SingleErrorsTypeToken likewise resolves to Errors, so all three kinds parse the
                // same shape.
                Object errors = ApiClientHolder.parseErrors(errorBody != null ? errorBody.charStream() : null, new SingleErrorsTypeToken().getType());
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
}
