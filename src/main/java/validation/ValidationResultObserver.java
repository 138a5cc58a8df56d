/*
 * One-argument Kotlin function that receives a StateData and acts only on the ERRORS status. For
 * that status it picks the first Error of the state's list, if any, turns it into text with
 * ValidationFragment.errorMessage, and sets that text on the fragment view model's messageLive.
 * Every other status is ignored.
 */
package validation;

import kotlin.jvm.functions.Function1;

import com.syrivik.qbonos.core.Error;
import com.syrivik.qbonos.core.Errors;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.ui.validation.ValidationFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the message of a refused validation: the first error code's message goes to messageLive.
 */
public final class ValidationResultObserver extends Lambda implements Function1 {
    public final ValidationFragment fragment;

    public ValidationResultObserver(ValidationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        StateData data = (StateData) p1;
        if (data.getStatus() == StateData.DataStatus.ERRORS) {
            // error stays null when the state has no Errors, or when its list is null or empty,
            // and errorMessage then receives null.
            Error error = null;
            Errors errors = data.getErrors();
            if (errors != null) {
                ArrayList<Error> list = errors.getErrors();
                if (list != null && !list.isEmpty()) {
                    error = list.get(0);
                }
            }
            fragment.getViewModel().messageLive.setValue(ValidationFragment.errorMessage(fragment, error));
        }
        // Kotlin callers of Function1 expect a return value, so Unit.INSTANCE is returned on every
        // path.
        return Unit.INSTANCE;
    }
}
