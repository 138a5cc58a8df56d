/*
 * Abstract binding base that holds a BranchViewModel and two text views, a title and a subtitle,
 * which a subclass passes in.
 */
package app.binding;

import android.view.View;

import ui.branches.BranchViewModel;

public abstract class TextBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int DEFAULT_VALUE;
    public BranchViewModel viewModel;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextBindingBase(View view
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        // Reserves no observable-field slots for data-binding registrations.
        super(null, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
