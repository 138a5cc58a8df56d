/*
 * Binds the payment confirmation layout to a ConfirmPaymentViewModel. It shows one card per
 * card-state status, the card balance and type, and an error message. Changes enter through
 * setViewModel and onFieldChange, which set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits under the lock and updates only the views tied
 * to them. Button clicks come back through the four OnClickListener objects to onClick, keyed by
 * their id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.model.Card;
import com.syrivik.qbonos.model.Type;

import callback.ClickHandler;
import confirm.payment.ConfirmPaymentViewModel;
import util.BindingAdapters;
import util.NavigationHelper;
import util.NavigationUtils;
import util.TypeBinder;

public final class CardBalanceBinding extends ButtonGridBinding implements ClickHandler {
    /**
     * Views with no bound expressions, mapped to binding slots 12 to 28 so mapBindings can find
     * them; slots 0 to 11 hold the root and the tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is the card state LiveData, bit 2 the error message LiveData, bit 4 the view model and
     * bit 8 the one-time listener setup; the constructor replaces the initial -1 with 8.
     */
    public long mDirtyFlags = -1L;
    public final callback.OnClickListener firstClickListener;
    public final callback.OnClickListener secondClickListener;
    public final callback.OnClickListener thirdClickListener;
    public final callback.OnClickListener fourthClickListener;

    static {
        sViewsWithIds.put(R.id.title2, 12);
        sViewsWithIds.put(R.id.imageView11, 13);
        sViewsWithIds.put(R.id.image2, 14);
        sViewsWithIds.put(R.id.subtitle2, 15);
        sViewsWithIds.put(R.id.imageView82, 16);
        sViewsWithIds.put(R.id.textView142, 17);
        sViewsWithIds.put(R.id.imageView10, 18);
        sViewsWithIds.put(R.id.cardView2, 19);
        sViewsWithIds.put(R.id.imageView6, 20);
        sViewsWithIds.put(R.id.textView3, 21);
        sViewsWithIds.put(R.id.imageView7, 22);
        sViewsWithIds.put(R.id.textView14, 23);
        sViewsWithIds.put(R.id.textView16, 24);
        sViewsWithIds.put(R.id.textView17, 25);
        sViewsWithIds.put(R.id.progressBar2, 26);
        sViewsWithIds.put(R.id.textView12, 27);
        sViewsWithIds.put(R.id.textView13, 28);
    }

    public CardBalanceBinding(View view) {
        // An array size of 29 covers slots 0 through 28.
        this(view, mapBindings(null, view, 29, null, sViewsWithIds));
    }

    // Receives the views looked up from the layout by binding index.
    private CardBalanceBinding(View view, Object[] bindings) {
        // Slots 10, 5 and 2 are the buttons, 4, 1, 11 and 7 the cards, and 8, 9, 6 and 3 the text
        // views; slot 0 is the root.
        super(view, (Button) bindings[10], (Button) bindings[5], (Button) bindings[2], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[3]);
        CardView cardView2 = (CardView) bindings[19];
        ImageView image2 = (ImageView) bindings[14];
        ImageView imageView10 = (ImageView) bindings[18];
        ImageView imageView11 = (ImageView) bindings[13];
        ImageView imageView6 = (ImageView) bindings[20];
        ImageView imageView7 = (ImageView) bindings[22];
        ImageView imageView82 = (ImageView) bindings[16];
        ProgressBar progressBar2 = (ProgressBar) bindings[26];
        TextView subtitle2 = (TextView) bindings[15];
        TextView textView12 = (TextView) bindings[27];
        TextView textView13 = (TextView) bindings[28];
        TextView textView14 = (TextView) bindings[23];
        TextView textView142 = (TextView) bindings[17];
        TextView textView16 = (TextView) bindings[24];
        TextView textView17 = (TextView) bindings[25];
        TextView textView3 = (TextView) bindings[21];
        TextView title2 = (TextView) bindings[12];
        // Clears the tags on bound views once they have been located.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.thirdCard.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.fourthCard.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.footerView.setTag(null);
        // Registers this binding on the root so it can be found from the view later.
        view.setTag(R.id.dataBinding, this);
        // Each listener carries its id back to onClick on this binding.
        this.firstClickListener = new callback.OnClickListener(1, this);
        this.secondClickListener = new callback.OnClickListener(2, this);
        this.thirdClickListener = new callback.OnClickListener(3, this);
        this.fourthClickListener = new callback.OnClickListener(4, this);
        // Bit 8 alone still runs every branch of executeBindings, since 0xf, 0xd and 0xe all
        // include 8.
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Resetting to 8 triggers the same full pass as construction.
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 3 is the view model variable; any other id is rejected with false.
        if (variableId == 3) {
            setViewModel((ConfirmPaymentViewModel) variable);
            return true;
        }
        return false;
    }

    public final void setViewModel(ConfirmPaymentViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 4 is in both 0xd and 0xe, so the next pass re-reads and re-registers both LiveData
        // sources from the new model.
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the card state and slot 1 the error message; field id 0 means the LiveData
        // value changed. A true return reports that a rebind is needed, and any other slot or
        // field id is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            MutableLiveData errorMessage = (MutableLiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        StateLiveData executorResult = (StateLiveData) object;
        return this.onChangeExecutorResultLiveData(fieldId);
    }

    public final boolean onChangeExecutorResultLiveData(int n) {
        // Marks the card state bit only for field id 0; other field ids report no change.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void onClick(View view, int n) {
        // Id 1 goes to the last transactions screen and ids 2 to 4 navigate up; with no view model
        // set, a click does nothing.
        if (n == 1) {
            if (this.viewModel != null) {
                NavigationUtils.navigate(NavigationHelper.findNavController(view), R.id.action_nav_confirm_payment_to_nav_last_transactions, null);
            }
        } else if (n == 2) {
            if (this.viewModel != null) {
                NavigationHelper.findNavController(view).navigateUp();
            }
        } else if (n == 3) {
            if (this.viewModel != null) {
                NavigationHelper.findNavController(view).navigateUp();
            }
        } else if (n == 4) {
            if (this.viewModel != null) {
                NavigationHelper.findNavController(view).navigateUp();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long l;
        // Taking and zeroing the flags together under the lock means a change that arrives during
        // the pass sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ConfirmPaymentViewModel confirmPaymentViewModel = this.viewModel;
        boolean isFailure = false;
        boolean isSuccess = false;
        boolean isLoading = false;
        boolean hasErrors = false;
        String errorText = null;
        Type type = null;
        int balance = 0;
        // 0xf covers every bit; the inner masks narrow the work to each source.
        if ((l & 0xfL) != 0L) {
            // 0xd is bits 1, 4 and 8: the card state changed, the model changed, or a full rebind.
            if ((l & 0xdL) != 0L) {
                LiveData<?> cardState;
                if (confirmPaymentViewModel != null) {
                    cardState = confirmPaymentViewModel.repository.cardState;
                } else {
                    cardState = null;
                }
                // Re-registers slot 0 on each such pass so later card state changes reach
                // onFieldChange with local field 0.
                this.updateLiveDataRegistration(0, cardState);
                StateData stateData;
                if (cardState != null) {
                    stateData = (StateData) cardState.getValue();
                } else {
                    stateData = null;
                }
                StateData.DataStatus status = null;
                Card card = null;
                // With no state data, status and card stay null, so all four status flags stay
                // false, balance stays 0 and type stays null.
                if (stateData != null) {
                    status = stateData.getStatus();
                    card = (Card) stateData.getData();
                }
                if (status != null) {
                    // The status is compared against four distinct values, so at most one flag
                    // becomes true.
                    isLoading = status.equals(StateData.DataStatus.LOADING);
                    isFailure = status.equals(StateData.DataStatus.FAILURE);
                    isSuccess = status.equals(StateData.DataStatus.SUCCESS);
                    hasErrors = status.equals(StateData.DataStatus.ERRORS);
                }
                if (card != null) {
                    balance = card.getBalance();
                    type = card.getType();
                }
            }
            // 0xe is bits 2, 4 and 8: the error message changed, the model changed, or a full
            // rebind.
            if ((l & 0xeL) != 0L) {
                LiveData<?> errorMessage;
                if (confirmPaymentViewModel != null) {
                    errorMessage = confirmPaymentViewModel.errorMessage;
                } else {
                    errorMessage = null;
                }
                // Slot 1 tracks the error message in the same way.
                this.updateLiveDataRegistration(1, errorMessage);
                if (errorMessage != null) {
                    errorText = (String) errorMessage.getValue();
                }
            }
        }
        // Listeners are attached only on a full pass: firstButton, secondButton and footerView
        // navigate up through ids 4, 3 and 2, and thirdButton opens last transactions through id
        // 1.
        if ((l & 8L) != 0L) {
            this.firstButton.setOnClickListener(this.fourthClickListener);
            this.secondButton.setOnClickListener(this.thirdClickListener);
            this.thirdButton.setOnClickListener(this.firstClickListener);
            this.footerView.setOnClickListener(this.secondClickListener);
        }
        // firstCard follows ERRORS, secondCard FAILURE, thirdCard LOADING and fourthCard SUCCESS;
        // titleView gets the balance and subtitleView the card type.
        if ((l & 0xdL) != 0L) {
            BindingAdapters.setVisible(this.firstCard, hasErrors);
            BindingAdapters.setVisible(this.secondCard, isFailure);
            BindingAdapters.setVisible(this.thirdCard, isLoading);
            BindingAdapters.setVisible(this.fourthCard, isSuccess);
            BindingAdapters.setIntText(this.titleView, balance);
            TypeBinder.bindType(this.subtitleView, type);
        }
        // Example: an error message change sets only bit 2; 0xd & 2 is 0 and 0xe & 2 is 2, so only
        // valueView is redrawn.
        if ((l & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, errorText);
        }
    }
}
