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
 * Kind 0 posts to holder.T and every other kind to holder.U, on failure and on response alike.
 */
public final class PosterDetailApiCallback implements ic.k_2 {
    public final p4.i_2 holder;
    public final int kind;

    public PosterDetailApiCallback(p4.i_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override // ic.k_2
    public final void a(ic.h_2 call, Throwable t) {
        // A failure prints the stack trace and posts the throwable to the kind's live data.
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                ((StateLiveData) this.holder.T).postFailure(t);
                return;
            default:
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("t", t);
                t.printStackTrace();
                ((StateLiveData) this.holder.U).postFailure(t);
                return;
        }
    }

    @Override // ic.k_2
    public final void b(ic.h_2 call, w0_2 response) {
        boolean successful;
        switch (this.kind) {
            case 0: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                successful = response.N();
                if (successful) {
                    // A successful response with a null body posts nothing, so no success or error
                    // reaches holder.T.
                    if (response.U != null) {
                        StateLiveData successData = (StateLiveData) this.holder.T;
                        Object body = response.U;
                        // Only the first list element is posted, so an empty result list throws
                        // IndexOutOfBoundsException.
                        successData.postSuccess(((List) ((ApiResponse) body).getResult()).get(0));
                        return;
                    }
                    return;
                }
                StateLiveData errorData = (StateLiveData) this.holder.T;
                n_2 gson = ApiClientHolder.Companion.getGson();
                j0_2 errorBody = (j0_2) response.V;
                // Kind 0 parses error bodies with PosterListErrorsTypeToken. A null V passes null
                // to gson.b, and the check below then requires a non-null result.
                Object errors = gson.b(errorBody != null ? errorBody.n() : null, new PosterListErrorsTypeToken().b);
                NullChecks.checkNotNullValue("ApiClient.getGson().from\u2026                        )", errors);
                errorData.postError((Errors) errors);
                return;
            }
            default: {
                NullChecks.checkNotNullParameter("call", call);
                NullChecks.checkNotNullParameter("response", response);
                // Every kind other than 0 mirrors kind 0 on holder.U.
                if (response.N()) {
                    if (response.U != null) {
                        StateLiveData successData = (StateLiveData) this.holder.U;
                        Object body = response.U;
                        successData.postSuccess(((List) ((ApiResponse) body).getResult()).get(0));
                        return;
                    }
                    return;
                }
                StateLiveData errorData = (StateLiveData) this.holder.U;
                n_2 gson = ApiClientHolder.Companion.getGson();
                j0_2 errorBody = (j0_2) response.V;
                // Kinds other than 0 parse error bodies with PosterErrorsTypeToken.
                Object errors = gson.b(errorBody != null ? errorBody.n() : null, new PosterErrorsTypeToken().b);
                NullChecks.checkNotNullValue("ApiClient.getGson().from\u2026                        )", errors);
                errorData.postError((Errors) errors);
                return;
            }
        }
    }
}
