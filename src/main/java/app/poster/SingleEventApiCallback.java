package app.poster;

import api.ApiClientHolder;

import app.sheet.NullChecks;

import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.core.Errors;
import com.syrivik.qbonos.core.SingleEventStateLiveData;

import ic.w0_2;

import java.util.List;

import ub.j0_2;

import w8.n_2;

/**
 * Kind 0 posts to viewModel.e, kind 1 to viewModel.f, and any other kind to viewModel.d. Every
 * target is a SingleEventStateLiveData.
 */
public final class SingleEventApiCallback implements ic.k_2 {
    public final y7.b_2 viewModel;
    public final int kind;

    public SingleEventApiCallback(y7.b_2 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // ic.k_2
    public final void a(ic.h_2 call, Throwable t) {
        // A failure prints the stack trace and posts the throwable to the same live data the kind
        // uses for results.
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                ((SingleEventStateLiveData) this.viewModel.e).postFailure(t);
                return;
            case 1:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                ((SingleEventStateLiveData) this.viewModel.f).postFailure(t);
                return;
            default:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                ((SingleEventStateLiveData) this.viewModel.d).postFailure(t);
                return;
        }
    }

    @Override // ic.k_2
    public final void b(ic.h_2 call, w0_2 response) {
        switch (this.kind) {
            case 0: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                // Only the first element of the result list is posted, so an empty list throws
                // IndexOutOfBoundsException. A successful response with a null body posts nothing.
                if (response.N()) {
                    if (response.U != null) {
                        SingleEventStateLiveData successData = (SingleEventStateLiveData) this.viewModel.e;
                        Object body = response.U;
                        successData.postSuccess(((List) ((ApiResponse) body).getResult()).get(0));
                        return;
                    }
                    return;
                }
                SingleEventStateLiveData errorData = (SingleEventStateLiveData) this.viewModel.e;
                n_2 gson = ApiClientHolder.Companion.getGson();
                j0_2 errorBody = (j0_2) response.V;
                // When V is null, null is handed to gson.b. The next check requires a non-null
                // result before it is posted as Errors.
                Object errors = gson.b(errorBody != null ? errorBody.n() : null, new SingleEventErrorsTypeToken().b);
                NullChecks.checkNotNullValue("ApiClient.getGson().from\u2026                        )", errors);
                errorData.postError((Errors) errors);
                return;
            }
            case 1: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                if (response.N()) {
                    ((SingleEventStateLiveData) this.viewModel.f).postSuccess(null);
                    return;
                }
                SingleEventStateLiveData errorData = (SingleEventStateLiveData) this.viewModel.f;
                n_2 gson = ApiClientHolder.Companion.getGson();
                j0_2 errorBody = (j0_2) response.V;
                // Kind 1 parses error bodies with SingleEventVoidErrorsTypeToken.
                Object errors = gson.b(errorBody != null ? errorBody.n() : null, new SingleEventVoidErrorsTypeToken().b);
                NullChecks.checkNotNullValue("ApiClient.getGson().from\u2026                        )", errors);
                errorData.postError((Errors) errors);
                return;
            }
            default: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                // Every kind other than 0 and 1 follows the kind-0 pattern on viewModel.d.
                if (response.N()) {
                    if (response.U != null) {
                        SingleEventStateLiveData successData = (SingleEventStateLiveData) this.viewModel.d;
                        Object body = response.U;
                        successData.postSuccess(((List) ((ApiResponse) body).getResult()).get(0));
                        return;
                    }
                    return;
                }
                SingleEventStateLiveData errorData = (SingleEventStateLiveData) this.viewModel.d;
                n_2 gson = ApiClientHolder.Companion.getGson();
                j0_2 errorBody = (j0_2) response.V;
                // The default kind parses error bodies with SingleEventDetailErrorsTypeToken.
                Object errors = gson.b(errorBody != null ? errorBody.n() : null, new SingleEventDetailErrorsTypeToken().b);
                NullChecks.checkNotNullValue("ApiClient.getGson().from\u2026                        )", errors);
                errorData.postError((Errors) errors);
                return;
            }
        }
    }
}
