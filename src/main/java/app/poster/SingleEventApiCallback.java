/*
 * Feeds a Retrofit call's outcome into one of three SingleEventStateLiveData holders on a
 * TransactionRepository, picked by the kind fixed at construction. onFailure prints the throwable
 * and posts it as a failure. On success, kind 0 and the default kind post the first result
 * element, while kind 1 posts null. On an error response the error body's character stream goes to
 * ApiClientHolder.parseErrors with a per-kind TypeToken. The parsed Errors is posted, or an
 * HttpException built from the response when parsing returns null.
 */
package app.poster;

import api.ApiClientHolder;

import app.sheet.NullChecks;

import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.core.Errors;
import com.syrivik.qbonos.core.SingleEventStateLiveData;

import data.TransactionRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

import kotlin.collections.CollectionsKt;

import okhttp3.ResponseBody;

/**
 * Kind 0 posts to addFileEvent, kind 1 to deleteFileEvent, and any other kind to transactionEvent. Every
 * target is a SingleEventStateLiveData.
 */
public final class SingleEventApiCallback<T> implements Callback<T> {
    public final TransactionRepository repository;
    /**
     * Any value other than 0 or 1 takes the default branch, so an unknown kind posts to
     * transactionEvent rather than failing.
     */
    public final int kind;

    public SingleEventApiCallback(TransactionRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<T> call, Throwable t) {
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                // Printed before posting, so the throwable reaches standard error as well as the
                // holder.
                t.printStackTrace();
                this.repository.addFileEvent.postFailure(t);
                return;
            case 1:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                this.repository.deleteFileEvent.postFailure(t);
                return;
            default:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                this.repository.transactionEvent.postFailure(t);
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<T> call, Response<T> response) {
        switch (this.kind) {
            case 0: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                // Only the first element of the result list is posted, null for an empty list. A
                // successful response with a null body posts nothing.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        SingleEventStateLiveData successData = this.repository.addFileEvent;
                        // A body that is not an ApiResponse, or a result that is not a List,
                        // throws ClassCastException here, and nothing is posted.
                        successData.postSuccess(CollectionsKt.firstOrNull((List) ((ApiResponse) response.body()).getResult()));
                        return;
                    }
                    return;
                }
                SingleEventStateLiveData errorData = this.repository.addFileEvent;
                // A null errorBody is passed on as a null reader instead of being dereferenced.
                ResponseBody errorBody = response.errorBody();
                // A missing, empty or non-JSON error body is posted as a failure, anything else as
                // Errors.
                Object errors = ApiClientHolder.parseErrors(errorBody != null ? errorBody.charStream() : null, new SingleEventErrorsTypeToken().getType());
                if (errors == null) {
                    // HttpException keeps the response, so observers still see the status code
                    // when no Errors could be parsed.
                    errorData.postFailure(new HttpException(response));
                    return;
                }
                // Reached only after the null branch has returned; the string is only the check's
                // label.
                NullChecks.checkNotNullValue("ApiClient.getGson().from\u2026                        )", errors);
                errorData.postError((Errors) errors);
                return;
            }
            case 1: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                // Kind 1 never reads the body: any successful status posts a null success, even
                // when the body is null.
                if (response.isSuccessful()) {
                    this.repository.deleteFileEvent.postSuccess(null);
                    return;
                }
                SingleEventStateLiveData errorData = this.repository.deleteFileEvent;
                ResponseBody errorBody = response.errorBody();
                // SingleEventVoidErrorsTypeToken resolves to Errors like the kind-0 token, so both
                // branches parse the same shape.
                Object errors = ApiClientHolder.parseErrors(errorBody != null ? errorBody.charStream() : null, new SingleEventVoidErrorsTypeToken().getType());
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
                // Every kind other than 0 and 1 follows the kind-0 pattern on transactionEvent.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        SingleEventStateLiveData successData = this.repository.transactionEvent;
                        successData.postSuccess(CollectionsKt.firstOrNull((List) ((ApiResponse) response.body()).getResult()));
                        return;
                    }
                    return;
                }
                SingleEventStateLiveData errorData = this.repository.transactionEvent;
                ResponseBody errorBody = response.errorBody();
                // SingleEventDetailErrorsTypeToken also resolves to Errors.
                Object errors = ApiClientHolder.parseErrors(errorBody != null ? errorBody.charStream() : null, new SingleEventDetailErrorsTypeToken().getType());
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
