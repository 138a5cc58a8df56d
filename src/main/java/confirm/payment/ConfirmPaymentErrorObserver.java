/*
 * Turns a StateData update into an error message for the confirm-payment screen, acting only on an
 * ERRORS status and leaving the view model untouched otherwise. The class serves both as a
 * one-argument Kotlin function and as a LiveData Observer, with onChanged forwarding to invoke.
 * The text comes from the fragment's resolveErrorMessage and is set on the view model's
 * errorMessage. The fragment's viewModel must therefore be set before an error arrives, or
 * execution stops with an exception.
 */
package confirm.payment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.syrivik.qbonos.core.Errors;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.ui.confirm_payment.ConfirmPaymentFragment;

import app.sheet.NullChecks;

import java.util.ArrayList;

import kotlin.Unit;

public final class ConfirmPaymentErrorObserver extends Lambda implements Function1, Observer {
    public final ConfirmPaymentFragment fragment;

    public ConfirmPaymentErrorObserver( ConfirmPaymentFragment fragment ) {
        // Arity 1 matches the single StateData argument that invoke takes.
        super( 1 );
        this.fragment = fragment;
    }

    @Override
    public final Object invoke( Object p1 ) {
        StateData data = (StateData) p1;

        if ( data.getStatus() == StateData.DataStatus.ERRORS ) {
            ConfirmPaymentViewModel viewModel = this.fragment.viewModel;

            if ( viewModel == null ) {
                NullChecks.throwUninitialized( "viewModel" );
                throw null;
            }

            MutableLiveData errorMessage = viewModel.errorMessage;

            String message;
            Errors errors = data.getErrors();

            // A null Errors object, or a null or empty list, gives resolveErrorMessage a null
            // error; otherwise only the first error in the list is passed on and later entries are
            // ignored.
            if ( errors == null || ( errors.getErrors() == null || errors.getErrors()
                    .isEmpty() ) ) {
                ConfirmPaymentFragment fragment = this.fragment;
                message = ConfirmPaymentFragment.resolveErrorMessage( fragment, null );
            } else {
                ConfirmPaymentFragment fragment2 = this.fragment;
                com.syrivik.qbonos.core.Error error = null;
                Errors errors2 = data.getErrors();
                if ( errors2 != null ) {
                    ArrayList errors0 = errors2.getErrors();
                    if ( errors0 != null ) {
                        error = (com.syrivik.qbonos.core.Error) errors0.get( 0 );
                    }
                }
                message = ConfirmPaymentFragment.resolveErrorMessage( fragment2, error );
            }
            errorMessage.setValue( message );
        }

        return Unit.INSTANCE;
    }

    @Override
    public final void onChanged( Object value ) {
        invoke( value );
    }
}
