/*
 * Turns the app's layout resource ids into binding objects for the data binding runtime. A static
 * SparseIntArray maps each R.layout id to a local constant from 1 to 24. Both getDataBinder
 * overloads switch on that constant, check the root view's tag against "layout/<name>_0", and
 * either build the matching binding or throw. getLayoutId goes the other way, rebuilding each
 * key's tag from its resource entry name through App.instance. collectDependencies adds the base
 * adapters mapper, and convertBrIdToString turns BR ids into variable names.
 */
package com.syrivik.qbonos;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import app.binding.AmountPadBinding;
import app.binding.BranchItemBinding;
import app.binding.CameraPreviewBinding;
import app.binding.CardBalanceBinding;
import app.binding.DateFieldsBinding;
import app.binding.FileDetailBinding;
import app.binding.FileItemBinding;
import app.binding.HostBindingImpl;
import app.binding.ImageBinding;
import app.binding.ImageButtonBinding;
import app.binding.ListScreenBinding;
import app.binding.ListingBinding;
import app.binding.ListingBindingImpl;
import app.binding.LoadingMessageBinding;
import app.binding.LoginBindingImpl;
import app.binding.NavDrawerBinding;
import app.binding.QrScannerBinding;
import app.binding.StatusBinding;
import app.binding.TicketItemBindingImpl;
import app.binding.TransactionDetailBinding;
import app.binding.TransactionDetailBindingImpl;
import app.binding.UploadBindingImpl;
import app.binding.ValidatePaymentBinding;
import app.binding.WelcomeBinding;
import app.util.TaggedHolder;

import appbar.AppBarMainBinding;

import com.google.android.material.navigation.NavigationView;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.app.App;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;

/**
 * Maps this module's layout resource ids to their binding classes. Layouts not in the table get
 * null from both getDataBinder overloads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key. So 0
   * means "not in this table", and both getDataBinder overloads test for > 0 on that basis.
   */
  private static final int LAYOUT_ADDFILEFRAGMENT = 1;

  private static final int LAYOUT_BOTTOMSHEETTRANSACTIONSFILTER = 2;

  private static final int LAYOUT_CONFIRMPAYMENTFRAGMENT = 3;

  private static final int LAYOUT_DIALOGPROGRESS = 4;

  private static final int LAYOUT_FILEDETAILFRAGMENT = 5;

  private static final int LAYOUT_FILESFRAGMENT = 6;

  private static final int LAYOUT_FRAGMENTSELECTBRANCH = 7;

  private static final int LAYOUT_INITIALFRAGMENT = 8;

  private static final int LAYOUT_ITEMBRANCH = 9;

  private static final int LAYOUT_ITEMFILE = 10;

  private static final int LAYOUT_ITEMTRANSACTION = 11;

  private static final int LAYOUT_LASTTRANSACTIONSFRAGMENT = 12;

  private static final int LAYOUT_LOGINFRAGMENT = 13;

  private static final int LAYOUT_MAINACTIVITY = 14;

  private static final int LAYOUT_MAINFRAGMENT = 15;

  private static final int LAYOUT_PAYMENTFRAGMENT = 16;

  private static final int LAYOUT_SCANNERFRAGMENT = 17;

  private static final int LAYOUT_SPLASHFRAGMENT = 18;

  private static final int LAYOUT_TAKEPHOTOFRAGMENT = 19;

  private static final int LAYOUT_TRANSACTIONDETAILFRAGMENT = 20;

  private static final int LAYOUT_TRANSACTIONSFRAGMENT = 21;

  private static final int LAYOUT_VALIDATIONFRAGMENT = 22;

  private static final int LAYOUT_VIEWCONNECTIONERROR = 23;

  private static final int LAYOUT_VIEWEMPTYDATA = 24;

  /**
   * It is filled once by the static block below, before any method of the class can run. The
   * initial capacity of 24 equals the number of puts, so filling it never has to grow the arrays.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Keyed by R.layout id. A new layout needs a constant, an entry here and a case in the View
    // getDataBinder, plus one in the View[] one if it can have several roots.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_file_fragment, LAYOUT_ADDFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_transactions_filter, LAYOUT_BOTTOMSHEETTRANSACTIONSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_payment_fragment, LAYOUT_CONFIRMPAYMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_detail_fragment, LAYOUT_FILEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.files_fragment, LAYOUT_FILESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_branch, LAYOUT_FRAGMENTSELECTBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.initial_fragment, LAYOUT_INITIALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_branch, LAYOUT_ITEMBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file, LAYOUT_ITEMFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction, LAYOUT_ITEMTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.last_transactions_fragment, LAYOUT_LASTTRANSACTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_fragment, LAYOUT_PAYMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scanner_fragment, LAYOUT_SCANNERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_fragment, LAYOUT_SPLASHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.take_photo_fragment, LAYOUT_TAKEPHOTOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_detail_fragment, LAYOUT_TRANSACTIONDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transactions_fragment, LAYOUT_TRANSACTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.validation_fragment, LAYOUT_VALIDATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_connection_error, LAYOUT_VIEWCONNECTIONERROR);
    // If a put is left out, the View overload returns null for that layout instead of throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_data, LAYOUT_VIEWEMPTYDATA);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The runtime gets this mapper in the returned list, so ids registered by the library's base
    // adapters are resolved by it rather than here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  // Creates the binding for a single inflated root view.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id outside the table, for example a layout from another module, gives 0. The method then
    // skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root with no tag cannot match any case. The method fails here, before the switch, so the
      // error is not reported as an invalid tag for one particular layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADDFILEFRAGMENT: {
          // The tag must equal the literal exactly, and equals is called on the literal. A tag
          // that is not a String therefore just fails the match and reaches the throw, with no
          // ClassCastException.
          if ("layout/add_file_fragment_0".equals(tag)) {
            return new UploadBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for add_file_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETTRANSACTIONSFILTER: {
          if ("layout/bottom_sheet_transactions_filter_0".equals(tag)) {
            return new DateFieldsBinding(view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_transactions_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMPAYMENTFRAGMENT: {
          if ("layout/confirm_payment_fragment_0".equals(tag)) {
            return new CardBalanceBinding(view);
          }
          throw new IllegalArgumentException("The tag for confirm_payment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new LoadingMessageBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEDETAILFRAGMENT: {
          if ("layout/file_detail_fragment_0".equals(tag)) {
            return new FileDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for file_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FILESFRAGMENT: {
          if ("layout/files_fragment_0".equals(tag)) {
            return new ListScreenBinding(view);
          }
          throw new IllegalArgumentException("The tag for files_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTBRANCH: {
          if ("layout/fragment_select_branch_0".equals(tag)) {
            return new StatusBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_branch is invalid. Received: " + tag);
        }
        case  LAYOUT_INITIALFRAGMENT: {
          if ("layout/initial_fragment_0".equals(tag)) {
            return new WelcomeBinding(view);
          }
          throw new IllegalArgumentException("The tag for initial_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRANCH: {
          if ("layout/item_branch_0".equals(tag)) {
            return new BranchItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_branch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILE: {
          if ("layout/item_file_0".equals(tag)) {
            return new FileItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTION: {
          if ("layout/item_transaction_0".equals(tag)) {
            // Each case pairs one layout with one binding class, and the class names do not follow
            // the layout names. Changing a layout's binding therefore touches only its own case.
            return new TransactionDetailBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_LASTTRANSACTIONSFRAGMENT: {
          if ("layout/last_transactions_fragment_0".equals(tag)) {
            return new ListingBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for last_transactions_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if ("layout/login_fragment_0".equals(tag)) {
            return new LoginBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new HostBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENT: {
          if ("layout/main_fragment_0".equals(tag)) {
            // The array is read as drawer layout at index 0, app bar root at 1, navigation view at
            // 2 and text view at 3. These indices must stay in step with the order bindViews fills
            // it.
            final Object[] bindings = NavDrawerBinding.bindViews(view);
            final DrawerLayout drawerLayout = (DrawerLayout) bindings[0];
            final Object appBarObject = bindings[1];
            AppBarMainBinding appBarMain;
            // The labelled block guarantees appBarMain is assigned exactly once. Success leaves it
            // through break appBar, any missing child throws, and the absent-app-bar path falls
            // through to the null assignment.
            appBar: {
              if (appBarObject != null) {
                // Bind the included app bar layout, failing on the first missing child view
                final View appBarRoot = (View) appBarObject;
                // missingId is updated just before each lookup. The single throw below therefore
                // names the first view that was absent. For example, if logo is found but
                // support_icon is not, missingId holds R.id.support_icon when the throw is
                // reached.
                int missingId = R.id.include;
                // The include root is searched under the app bar root, while nav_nested_fragment
                // is searched under the include root, one level deeper.
                final View includeRoot = ViewBindings.findChildViewById(appBarRoot, R.id.include);
                if (includeRoot != null) {
                  final FragmentContainerView navNestedFragment =
                      (FragmentContainerView) ViewBindings.findChildViewById(includeRoot, R.id.nav_nested_fragment);
                  // This view has its own throw because missingId still holds R.id.include at this
                  // point. The shared throw would otherwise name the wrong id.
                  if (navNestedFragment == null) {
                    throw new NullPointerException("Missing required view with ID: "
                        .concat(includeRoot.getResources().getResourceName(R.id.nav_nested_fragment)));
                  }
                  final TaggedHolder include = new TaggedHolder((ConstraintLayout) includeRoot, 23, navNestedFragment);
                  missingId = R.id.logo;
                  final ImageView logo = (ImageView) ViewBindings.findChildViewById(appBarRoot, R.id.logo);
                  if (logo != null) {
                    missingId = R.id.support_icon;
                    final ImageView supportIcon = (ImageView) ViewBindings.findChildViewById(appBarRoot, R.id.support_icon);
                    if (supportIcon != null) {
                      missingId = R.id.toolbar;
                      final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(appBarRoot, R.id.toolbar);
                      if (toolbar != null) {
                        // The casts assume a CoordinatorLayout at the app bar root and a
                        // ConstraintLayout at the include root. Changing either root type in the
                        // layout would raise a ClassCastException here.
                        appBarMain = new AppBarMainBinding((CoordinatorLayout) appBarRoot, include, logo, supportIcon, toolbar);
                        break appBar;
                      }
                    }
                  }
                }
                throw new NullPointerException("Missing required view with ID: "
                    .concat(appBarRoot.getResources().getResourceName(missingId)));
              }
              // With no view at index 1, the binding is built with a null app bar instead of
              // failing.
              appBarMain = null;
            }
            final NavigationView navigationView = (NavigationView) bindings[2];
            final TextView textView = (TextView) bindings[3];
            final NavDrawerBinding binding = new NavDrawerBinding(view, drawerLayout, appBarMain, navigationView, textView);
            // Every flag bit is set while the binding's fields are finished. The value is replaced
            // under the lock below before the binding is returned.
            binding.mDirtyFlags = -1L;
            // Only the drawer layout's tag is cleared. The root's own tag is left alone, because
            // the later call at 285 stores the binding under a separate key.
            binding.drawerLayout.setTag(null);
            // The binding is stored under the R.id.dataBinding key, not the plain tag. The plain
            // tag that the checks above compare stays unchanged, and the binding can later be
            // looked up from the root view.
            view.setTag(R.id.dataBinding, binding);
            // The lock is the binding object itself. This write is therefore ordered with any
            // other code that synchronizes on the same binding to touch mDirtyFlags.
            synchronized (binding) {
              binding.mDirtyFlags = 2L;
            }
            // The binding is asked to re-evaluate all its expressions before it is handed back, so
            // its views reflect its variables from the start.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTFRAGMENT: {
          if ("layout/payment_fragment_0".equals(tag)) {
            return new AmountPadBinding(view);
          }
          throw new IllegalArgumentException("The tag for payment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANNERFRAGMENT: {
          if ("layout/scanner_fragment_0".equals(tag)) {
            return new QrScannerBinding(view);
          }
          throw new IllegalArgumentException("The tag for scanner_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHFRAGMENT: {
          if ("layout/splash_fragment_0".equals(tag)) {
            return new ImageBinding(view);
          }
          throw new IllegalArgumentException("The tag for splash_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEPHOTOFRAGMENT: {
          if ("layout/take_photo_fragment_0".equals(tag)) {
            return new CameraPreviewBinding(view);
          }
          throw new IllegalArgumentException("The tag for take_photo_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONDETAILFRAGMENT: {
          if ("layout/transaction_detail_fragment_0".equals(tag)) {
            return new TransactionDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaction_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONSFRAGMENT: {
          if ("layout/transactions_fragment_0".equals(tag)) {
            return new ListingBinding(view);
          }
          throw new IllegalArgumentException("The tag for transactions_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VALIDATIONFRAGMENT: {
          if ("layout/validation_fragment_0".equals(tag)) {
            return new ValidatePaymentBinding(view);
          }
          throw new IllegalArgumentException("The tag for validation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONNECTIONERROR: {
          if ("layout/view_connection_error_0".equals(tag)) {
            // These two bindings take a View[], so this method wraps its single root in an array.
            // The View[] getDataBinder passes its whole array through.
            return new ImageButtonBinding(new View[] {view});
          }
          throw new IllegalArgumentException("The tag for view_connection_error is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMPTYDATA: {
          if ("layout/view_empty_data_0".equals(tag)) {
            return new TicketItemBindingImpl(new View[] {view});
          }
          throw new IllegalArgumentException("The tag for view_empty_data is invalid. Received: " + tag);
        }
      }
    }
    // This is reached for ids not in the table, and for any table id whose case ends without
    // returning. All 24 cases return or throw, so in practice only the first applies.
    return null;
  }

  // Creates the binding for a layout inflated into several root views.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no first view whose tag could be read, so the method returns null before
    // views[0] would fail.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only view_connection_error and view_empty_data have cases here. Any other id from the table
    // falls out of the switch and returns null, even though the View overload builds a binding for
    // it.
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The remaining roots go to the binding constructor
      // unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWCONNECTIONERROR: {
          if ("layout/view_connection_error_0".equals(tag)) {
            return new ImageButtonBinding(views);
          }
          throw new IllegalArgumentException("The tag for view_connection_error is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMPTYDATA: {
          if ("layout/view_empty_data_0".equals(tag)) {
            return new TicketItemBindingImpl(views);
          }
          throw new IllegalArgumentException("The tag for view_empty_data is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag stops the loop before it starts and gives 0. Otherwise each of the 24 keys is
    // tried in table order, and each try asks Resources for an entry name. App.instance must
    // therefore be set before this is called.
    for (int i = 0; tag != null && i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
      int layoutId = INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
      // For example, the tag "layout/login_fragment_0" matches the key R.layout.login_fragment,
      // whose entry name is "login_fragment". The R.layout id is returned, not the local constant.
      if (tag.equals("layout/" + App.instance.getResources().getResourceEntryName(layoutId) + "_0")) {
        return layoutId;
      }
    }
    // 0 tells the caller the tag belongs to none of this module's layouts.
    return 0;
  }

  /** The binding variables by BR id, in the alphabetical order the ids were given in. */
  @Override
  public String convertBrIdToString(int localId) {
    // Each name sits at the index of its BR id, so "_all" is id 0.
    String[] names = {"_all", "mainViewModel", "poster", "viewModel"};
    // Negative or too-large ids both return null instead of indexing out of bounds.
    return localId >= 0 && localId < names.length ? names[localId] : null;
  }
}
