/*
 * The variant selects one of three steps for attaching a file to a transaction. Any variant other
 * than 0 or 1 shows SelectImageSourceDialog, wiring its camera choice to a variant-0 instance and
 * its files choice to a variant-1 instance, so those two run only once the user picks. Variant 0
 * navigates to the take-photo destination. Variant 1 starts a system file picker through the
 * fragment's filePicker. invoke sends every variant to perform and returns Unit.
 */
package app.transactions;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.ui.transactions.TransactionDetailFragment;

import kotlin.jvm.internal.Lambda;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import kotlin.Pair;

import util.NavigationUtils;
import takephoto.SelectImageSourceDialog;

/**
 * Transaction detail add file action. Calls the specific action based on what is chosen by the user.
 */
public final class TransactionDetailAction extends Lambda implements Function0 {
    public final int variant;
    public final TransactionDetailFragment fragment;

    public TransactionDetailAction(TransactionDetailFragment transactionDetailFragment, int i) {
        super(0);
        this.variant = i;
        this.fragment = transactionDetailFragment;
    }

    public final void perform() {
        Intent intent;
        int i = this.variant;
        TransactionDetailFragment transactionDetailFragment = this.fragment;
        switch (i) {
            case 0:
                FragmentActivity requireActivity = transactionDetailFragment.requireActivity();
                NullChecks.checkExpression("requireActivity()", requireActivity);
                NavController navHandle = Navigation.findNavController(requireActivity, R.id.nav_host_fragment);
                Pair[] args = new Pair[1];
                Integer valueOf = R.id.nav_transaction_detail;
                // The detail destination's id goes under "CALLBACK_TO" so the photo destination is
                // told which destination opened it.
                args[0] = new Pair("CALLBACK_TO", valueOf);
                NavigationUtils.navigate(navHandle, R.id.action_nav_transaction_detail_to_nav_take_photo, BundleKt.bundleOf(args));
                return;
            case 1:
                int fragmentId = TransactionDetailFragment.DEFAULT_ID;
                String str = Build.MANUFACTURER;
                // Only when Build.MANUFACTURER matches "samsung" does a vendor-specific PICK_DATA
                // action with a "CONTENT_TYPE" of all types replace the generic picker.
                if (NullChecks.areEqual(str, "samsung")) {
                    intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                    intent.putExtra("CONTENT_TYPE", "*/*");
                    intent.addCategory("android.intent.category.DEFAULT");
                } else {
                    String[] mimeTypes = {"image/jpeg", "image/png", "text/plain", "application/pdf", "video/mp4", "audio/mpeg"};
                    intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                }
                // The chosen file comes back to the result callback registered with filePicker in
                // the fragment, not to this class.
                transactionDetailFragment.filePicker.launch(intent);
                return;
            default:
                int dialogId = SelectImageSourceDialog.DEFAULT_ID;
                TransactionDetailAction transactionDetailAction = new TransactionDetailAction(transactionDetailFragment, 0);
                TransactionDetailAction transactionDetailAction2 = new TransactionDetailAction(transactionDetailFragment, 1);
                Bundle bundle = new Bundle();
                // The arguments bundle is empty; the dialog's behaviour comes entirely from the
                // two callbacks assigned next.
                SelectImageSourceDialog selectImageSourceDialog = new SelectImageSourceDialog();
                selectImageSourceDialog.setArguments(bundle);
                selectImageSourceDialog.onCameraClick = transactionDetailAction;
                selectImageSourceDialog.onFilesClick = transactionDetailAction2;
                // Shown with an empty tag in the fragment's child FragmentManager.
                selectImageSourceDialog.show(transactionDetailFragment.getChildFragmentManager(), "");
                return;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                perform();
                break;
            case 1:
                perform();
                break;
            default:
                perform();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
