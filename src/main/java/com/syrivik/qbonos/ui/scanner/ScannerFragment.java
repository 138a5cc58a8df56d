/*
 * Shows a back-camera preview and sends frames to a BarcodeAnalyzer, gated on the camera
 * permission. onCreateView stores the binding; onViewCreated sets the view model, its amount and
 * the camera provider future, then either sets the view model's result to FALSE and posts a
 * runnable on the preview view, or sets it to TRUE when permission is missing.
 * onRequestPermissionsResult handles a grant the same way and otherwise navigates up.
 * resumeScanning builds fresh preview and analysis use cases and hands them to a runnable that
 * runs once the provider future completes, with analysis on a single-thread executor that
 * onDestroy shuts down.
 */
package com.syrivik.qbonos.ui.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.binding.QrScannerBinding;
import app.binding.ScannerBinding;

import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;

import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.NavigationHelper;

import app.scanner.BarcodeAnalyzer;
import app.scanner.CameraBindRunnable;
import app.scanner.ScannerFragmentRunnable;
import app.scanner.ScannerPermissionAction;
import app.scanner.ScannerResultHandler;
import app.scanner.ScannerViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class ScannerFragment extends Fragment {
    /**
     * Index 0 is read in onRequestPermissionsResult; onViewCreated checks the same permission
     * through a string literal.
     */
    public static final String[] PERMISSIONS = {"android.permission.CAMERA"};

    public ScannerBinding binding;
    public CameraControl cameraControl;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * A single thread, so frames are analyzed one at a time in arrival order; it is created with
     * the fragment, survives view recreation and is shut down in onDestroy.
     */
    public final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
    public boolean resultHandled;
    /**
     * Replaced on each resumeScanning call with the newly built preview.
     */
    public Preview imagePreview;
    public CameraInfo cameraInfo;
    public ScannerViewModel viewModel;

    /**
     * Needs binding and cameraProviderFuture set and the preview view attached to a display,
     * because getDisplay returns null before attachment and the rotation read would then throw.
     * Each call builds new use cases; the runnable that receives them runs later on the main
     * thread.
     */
    public final void resumeScanning() {
        // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy replace each other,
        // so only the newest one waits and no backlog builds up on the single analysis thread.
        ImageAnalysis analysisUseCase = new ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
        ExecutorService executor = this.cameraExecutor;
        Context requireContext = requireContext();
        NullChecks.checkNotNullExpressionValue("requireContext()", requireContext);
        ScannerResultHandler barcodeListener = new ScannerResultHandler(this, 0);
        // The analyzer gets the context and a result handler that holds this fragment.
        BarcodeAnalyzer BarcodeAnalyzer = new BarcodeAnalyzer(requireContext, barcodeListener);
        analysisUseCase.setAnalyzer(executor, BarcodeAnalyzer);
        Preview.Builder previewBuilder = new Preview.Builder();
        // This is only a target ratio; CameraX may pick the closest supported size.
        previewBuilder.setTargetAspectRatio(AspectRatio.RATIO_16_9);
        ScannerBinding scannerBinding = this.binding;
        if (scannerBinding == null) {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Rotation of the display showing the preview, so the preview output matches the current
        // screen orientation.
        int iRotation = scannerBinding.previewView.getDisplay().getRotation();
        previewBuilder.setTargetRotation(iRotation);
        Preview mPreview = previewBuilder.build();
        this.imagePreview = mPreview;
        ScannerBinding scannerBinding2 = this.binding;
        if (scannerBinding2 == null) {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Preview frames go to the surface supplied by the PreviewView in the layout.
        mPreview.setSurfaceProvider(scannerBinding2.previewView.getSurfaceProvider());
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        ListenableFuture<ProcessCameraProvider> providerFuture = this.cameraProviderFuture;
        if (providerFuture != null) {
            // The listener runs on the main thread once the provider future has completed, or soon
            // after being added if it already has; the runnable receives this fragment, the
            // back-camera selector and the analysis use case.
            providerFuture.addListener(new CameraBindRunnable(this, cameraSelector, analysisUseCase), ContextCompat.getMainExecutor(requireContext()));
        } else {
            NullChecks.throwUninitializedPropertyAccessException("cameraProviderFuture");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", inflater);
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.scanner_fragment, container, false);
        NullChecks.checkNotNullExpressionValue("inflate(inflater, R.layo…agment, container, false)", inflate);
        ScannerBinding scannerBinding = (ScannerBinding) inflate;
        this.binding = scannerBinding;
        View root = scannerBinding.getRoot();
        NullChecks.checkNotNullExpressionValue("binding.root", root);
        return root;
    }

    /**
     * Only request code 0 is handled; other codes do nothing after the super call. Grant state is
     * re-read with checkSelfPermission rather than from grantResults, so a cancelled request with
     * empty arrays takes the denial path.
     */
    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        NullChecks.checkNotNullParameter("permissions", permissions);
        NullChecks.checkNotNullParameter("grantResults", grantResults);
        super.onRequestPermissionsResult(i, permissions, grantResults);
        if (i == 0) {
            if (ContextCompat.checkSelfPermission(requireContext(), PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
                ScannerBinding scannerBinding = this.binding;
                if (scannerBinding == null) {
                    NullChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Posting queues the runnable on the main thread, running once the view is
                // attached, instead of running it inside this callback.
                scannerBinding.previewView.post(new ScannerFragmentRunnable(this, 1));
                ScannerViewModel scannerViewModel = this.viewModel;
                if (scannerViewModel != null) {
                    // Same value that the granted branch of onViewCreated sets.
                    scannerViewModel.result.setValue(Boolean.FALSE);
                    return;
                } else {
                    NullChecks.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            // Camera permission denied: leave the scanner.
            ScannerBinding scannerBinding2 = this.binding;
            if (scannerBinding2 == null) {
                NullChecks.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            PreviewView previewView = scannerBinding2.previewView;
            NullChecks.checkNotNullExpressionValue("binding.previewView", previewView);
            // Leaves this screen through the navigation controller found from the preview view.
            NavigationHelper.from(previewView).navigateUp();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Applied on every resume and undone in onStop, so the window is restored once the scanner
        // is no longer visible.
        Activity requireActivity = requireActivity();
        NullChecks.checkNotNullExpressionValue("requireActivity()", requireActivity);
        // Draw the camera preview behind a translucent status bar.
        requireActivity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        requireActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Activity requireActivity = requireActivity();
        NullChecks.checkNotNullExpressionValue("requireActivity()", requireActivity);
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears both layout flags set in onResume.
        requireActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        requireActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same ScannerViewModel outlives each view.
        this.viewModel = new ViewModelProvider(this).get(ScannerViewModel.class);

        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        } else {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ScannerViewModel scannerViewModel = this.viewModel;
        if (scannerViewModel == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Bundle arguments = requireArguments();
        // requireArguments throws when the fragment has no arguments, and checkNotNull throws when
        // the AMOUNT entry is missing, so an amount must be supplied to open the scanner.
        String string = arguments.getString("AMOUNT");
        NullChecks.checkNotNull(string);
        scannerViewModel.amount = string;
        // This must be set before resumeScanning runs, because it throws while it is still
        // null.
        this.cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext());
        ScannerBinding scannerBinding = this.binding;
        if (scannerBinding == null) {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ScannerViewModel scannerViewModel2 = this.viewModel;
        if (scannerViewModel2 == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        QrScannerBinding qrScannerBinding = (QrScannerBinding) scannerBinding;
        // Mark the bound variable dirty and schedule a rebind of the layout.
        qrScannerBinding.setScannerViewModel(scannerViewModel2);
        ScannerViewModel scannerViewModel3 = this.viewModel;
        if (scannerViewModel3 == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Both actions hold this fragment and are reassigned each time the view is created.
        scannerViewModel3.requestPermission = new ScannerPermissionAction(this, 0);
        scannerViewModel3.toggleTorch = new ScannerPermissionAction(this, 1);
        // Granted: result becomes FALSE and the runnable is posted. Not granted: result becomes
        // TRUE and no camera work starts here.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            ScannerViewModel scannerViewModel4 = this.viewModel;
            if (scannerViewModel4 != null) {
                scannerViewModel4.result.setValue(Boolean.FALSE);
            } else {
                NullChecks.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            ScannerBinding scannerBinding2 = this.binding;
            if (scannerBinding2 == null) {
                NullChecks.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            scannerBinding2.previewView.post(new ScannerFragmentRunnable(this, 0));
        } else {
            ScannerViewModel scannerViewModel5 = this.viewModel;
            if (scannerViewModel5 != null) {
                scannerViewModel5.result.setValue(Boolean.TRUE);
            } else {
                NullChecks.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    /** The executor belongs to this fragment, so its thread ends with it. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets already submitted analysis tasks finish but rejects new ones, and it does
        // not wait for them to end.
        cameraExecutor.shutdown();
    }
}
