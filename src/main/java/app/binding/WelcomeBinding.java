/*
 * Binds a welcome screen with login and sign-up buttons and a version label to an
 * InitialViewModel. Bit 0x1 of dirtyFlags marks a new view model from setVariable, and 0x2 marks a
 * full rebind from the constructor or invalidateAll. executeBindings clears both bits, attaches
 * the two click listeners on 0x2 and refreshes the version text on either bit. Nothing is
 * observed, so onFieldChange never marks anything dirty.
 */
package app.binding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrivik.bono_xunta.R;

import util.NavigationUtils;
import util.NavigationHelper;

import app.core.AppSupport;
import androidx.databinding.adapters.TextViewBindingAdapter;

import initialmodel.InitialViewModel;
import callback.ClickHandler;

public final class WelcomeBinding extends BaseDialogBinding implements ClickHandler {

    /**
     * Layout ids without binding tags go to slots 4 and 5 of the six-slot array; slots 1 to 3 are
     * the views passed to the base class and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
    }

    public long dirtyFlags = -1L;
    public final callback.OnClickListener loginClickListener;
    public final callback.OnClickListener signUpClickListener;

    public WelcomeBinding(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private WelcomeBinding(View root, Object[] bindings) {
        super(root,
                (android.widget.Button)bindings[1],
                (android.widget.Button)bindings[2],
                (android.widget.TextView)bindings[3]
        );
        this.loginButton.setTag(null);
        this.signUpButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.versionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        loginClickListener = new callback.OnClickListener(1, this);
        signUpClickListener = new callback.OnClickListener(2, this);
        synchronized (this) {
            // Starts with only the full-rebind bit, which covers both the listeners and the
            // version text.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InitialViewModel ui = this.viewModel;
        long versionFlags = 3L & dirtyFlags;
        String version;
        // The version string is built only while a view model is set; without one, the label
        // receives null.
        if (versionFlags != 0L && ui != null) {
            version = AppSupport.getApp().getString(R.string.version, "1.9.0");
        } else {
            version = null;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                this.loginButton.setOnClickListener(loginClickListener);
                this.signUpButton.setOnClickListener(signUpClickListener);
        }
        if (versionFlags != 0L) {
            TextViewBindingAdapter.setText(this.versionText, version);
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
        switch (sourceId) {
            // Source id 1 is the login button's listener and navigates to the login destination;
            // like case 2, it does nothing without a view model.
            case 1: {
                InitialViewModel ui = this.viewModel;
                if (ui != null) {
                    NavigationUtils.navigate(NavigationHelper.findNavController(view), R.id.action_nav_initial_to_nav_login, null);
                }
                break;
            }
            case 2: {
                InitialViewModel ui = this.viewModel;
                if (ui != null) {
                    Context context = view.getContext();
                    // Opens the sign-up page in whatever app handles ACTION_VIEW for the link;
                    // when no such app exists, the exception is caught and a long toast says no
                    // browser is available.
                    try {
                        Intent intent = new Intent( Intent.ACTION_VIEW );
                        intent.setData(Uri.parse("https://merchant-portal.example/#/auth/sign-up"));
                        context.startActivity(intent);
                    } catch ( ActivityNotFoundException e) {
                        Toast.makeText(context,  R.string.browser_not_available, Toast.LENGTH_LONG ).show();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the pending bits with 0x2, which alone selects both the listeners and the
            // version text.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted. It marks bit 0x1, which refreshes the version text but
        // not the listeners.
        if (variableId != 3) {
            return false;
        }
        viewModel = (InitialViewModel) variable;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }
}
