/*
 * Base for UI components built with a version number whose subclasses query input data, returning
 * a raw list or throwing ValidationException.
 */
package app.support;

import java.util.List;

import error.ValidationException;
import input.InputData;
import ui.Component;

public abstract class AbstractQuery extends Component {

    public AbstractQuery(int version) {
        super(version);
    }

    public abstract List query(InputData connection) throws ValidationException;
}
