package app.poster;

import api.ApiClientHolder;

import app.sheet.NullChecks;

import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.core.Errors;
import com.syrivik.qbonos.core.StateLiveData;

import ic.w0_2;

import java.util.List;

import ub.j0_2;

import w8.n_2;

/**
 * Kind 0 posts to holder.T, kind 1 to holder.U, and any other kind to holder.S. The same mapping
 * applies on failure and on response.
 */
public final class PosterApiCallback implements ic.k_2 {
    public final h.h_2 holder;
    public final int kind;

    public PosterApiCallback(h.h_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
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
                ((StateLiveData) this.holder.T).postFailure(t);
                return;
            case 1:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                ((StateLiveData) this.holder.U).postFailure(t);
                return;
            default:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                ((StateLiveData) this.holder.S).postFailure(t);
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
                        StateLiveData successData = (StateLiveData) this.holder.T;
                        Object body = response.U;
                        successData.postSuccess(((List) ((ApiResponse) body).getResult()).get(0));
                        return;
                    }
                    return;
                }
                StateLiveData errorData = (StateLiveData) this.holder.T;
                n_2 gson = ApiClientHolder.Companion.getGson();
                j0_2 errorBody = (j0_2) response.V;
                // When V is null, null is handed to gson.b. The next check requires a non-null
                // result before it is posted as Errors.
                Object errors = gson.b(errorBody != null ? errorBody.n() : null, new ListErrorsTypeToken().b);
                NullChecks.checkNotNullValue("ApiClient.getGson().from\u2026                        )", errors);
                errorData.postError((Errors) errors);
                return;
            }
            case 1: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                if (response.N()) {
                    ((StateLiveData) this.holder.U).postSuccess(null);
                    return;
                }
                StateLiveData errorData = (StateLiveData) this.holder.U;
                n_2 gson = ApiClientHolder.Companion.getGson();
                j0_2 errorBody = (j0_2) response.V;
                // Kind 1 parses error bodies with VoidErrorsTypeToken.
                Object errors = gson.b(errorBody != null ? errorBody.n() : null, new VoidErrorsTypeToken().b);
                NullChecks.checkNotNullValue("ApiClient.getGson().from\u2026                        )", errors);
                errorData.postError((Errors) errors);
                return;
            }
            default: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                // Every kind other than 0 and 1 follows the kind-0 pattern on holder.S and parses
                // errors with SingleErrorsTypeToken.
                if (response.N()) {
                    if (response.U != null) {
                        StateLiveData successData = (StateLiveData) this.holder.S;
                        Object body = response.U;
                        successData.postSuccess(((List) ((ApiResponse) body).getResult()).get(0));
                        return;
                    }
                    return;
                }
                StateLiveData errorData = (StateLiveData) this.holder.S;
                n_2 gson = ApiClientHolder.Companion.getGson();
                j0_2 errorBody = (j0_2) response.V;
                Object errors = gson.b(errorBody != null ? errorBody.n() : null, new SingleErrorsTypeToken().b);
                NullChecks.checkNotNullValue("ApiClient.getGson().from\u2026                        )", errors);
                errorData.postError((Errors) errors);
                return;
            }
        }
    }
}
