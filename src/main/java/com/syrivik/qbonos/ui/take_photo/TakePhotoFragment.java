/*
 * Runs the camera capture screen. onViewCreated attaches the screen's PhotoPreviewViewModel to the
 * layout binding and gives it three TakePhotoAction callbacks. If CAMERA is granted, it posts a
 * TakePhotoRunnable to the preview view; otherwise it sets permissionNeeded.
 * onRequestPermissionsResult handles the answer for request code 0, posting a TakePhotoRunnable on
 * success and navigating back on refusal. startCamera builds back-lens preview and capture use
 * cases that match the display rotation, then waits on the camera provider future with a
 * FileNavigationRunnable on the main thread, while onResume and onStop switch a translucent
 * full-screen window on and off.
 */
package com.syrivik.qbonos.ui.take_photo;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syrivik.bono_xunta.R;

import app.binding.CameraBinding;
import app.binding.CameraPreviewBinding;
import app.sheet.NullChecks;

import androidx.lifecycle.ViewModelProvider;

import androidx.navigation.NavController;

import tasks.FileNavigationRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.NavigationHelper;

import takephoto.PhotoPreviewViewModel;
import takephoto.PhotoViewModel;
import takephoto.TakePhotoAction;
import takephoto.TakePhotoRunnable;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

/**
 * Camera capture screen. Whenever the camera is started, permissionNeeded is set to false. It is set to
 * true only when the CAMERA permission is missing at view creation.
 */
public final class TakePhotoFragment extends Fragment {
    /**
     * Never assigned within this class; the field is public, so it can be filled from outside.
     */
    public CameraInfo cameraInfo;
    public CameraControl cameraControl;
    public CameraBinding binding;
    /**
     * Obtained in onViewCreated; calling startCamera before that throws instead of attaching a
     * listener.
     */
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Created with the fragment rather than with its view, so it lives across view recreation
     * until onDestroy.
     */
    public final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
    /**
     * Rebuilt on each startCamera call and null before the first one.
     */
    public ImageCapture imageCapture;
    public Preview preview;
    /**
     * Scoped to this fragment, unlike the activity-scoped PhotoViewModel that the preview screen
     * shares.
     */
    public PhotoPreviewViewModel viewModel;

    /**
     * Used only by onRequestPermissionsResult; onViewCreated checks CAMERA on its own, so adding
     * an entry here does not change that first check.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA"};

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        NullChecks.checkNotNullParameter("inflater", inflater);

        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.take_photo_fragment, container, false);
        NullChecks.checkNotNullExpressionValue("inflate(inflater, R.layo\u2026agment, container, false)", inflate);
        // The generated binding must be a CameraBinding, and onViewCreated later casts the same
        // object to CameraPreviewBinding.
        binding = (CameraBinding) inflate;
        View root = binding.getRoot();
        NullChecks.checkNotNullExpressionValue("binding.root", root);
        return root;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions,
            int[] grantResults
    ) {
        NullChecks.checkNotNullParameter("permissions", permissions);
        NullChecks.checkNotNullParameter("grantResults", grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled here; results for any other code go no further than the
        // superclass.
        if (requestCode == 0) {
            boolean allPermissionsGranted = true;
            for (String permission : REQUIRED_PERMISSIONS) {
                // The state is read again from the system instead of from grantResults, and once
                // any permission is missing the flag stays false; with CAMERA denied, the single
                // pass leaves it false.
                allPermissionsGranted = allPermissionsGranted && (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED);
            }
            if (allPermissionsGranted) {
                CameraBinding cameraBinding = binding;
                if (cameraBinding == null) {
                    NullChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Posting to the preview view runs the runnable later on the UI thread instead of
                // inside this callback.
                cameraBinding.previewView.post(new TakePhotoRunnable(this, 0));
                PhotoPreviewViewModel photoPreviewViewModel = viewModel;
                if (photoPreviewViewModel == null) {
                    NullChecks.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Cleared only after the runnable is queued, so the queued work runs after this
                // assignment.
                photoPreviewViewModel.permissionNeeded.setValue(false);
            } else {
                CameraBinding cameraBinding = binding;
                if (cameraBinding == null) {
                    NullChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                PreviewView previewView = cameraBinding.previewView;
                NullChecks.checkNotNullExpressionValue("binding.previewView", previewView);
                NavController findNavController = NavigationHelper.findNavController(previewView);
                // A refusal leaves the screen by returning to the previous destination.
                findNavController.navigateUp();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity requireActivity = requireActivity();
        NullChecks.checkNotNullExpressionValue("requireActivity()", requireActivity);
        // Lets the content run behind the status bar while this screen is shown; onStop puts back
        // the default flags.
        requireActivity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        requireActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity requireActivity = requireActivity();
        NullChecks.checkNotNullExpressionValue("requireActivity()", requireActivity);
        // Undoes both changes made in onResume so the next screen does not keep a translucent
        // status bar.
        requireActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        requireActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("view", view);

        super.onViewCreated(view, savedInstanceState);
        // This view model must exist before the binding is wired below, since each step reads
        // this.viewModel again.
        this.viewModel = new ViewModelProvider(this).get(PhotoPreviewViewModel.class);
        FragmentActivity requireActivity = requireActivity();
        NullChecks.checkNotNullExpressionValue("requireActivity()", requireActivity);
        PhotoViewModel sharedViewModel = new ViewModelProvider(requireActivity).get(PhotoViewModel.class);
        ViewDataBinding lifecycleBinding = this.binding;
        if (lifecycleBinding == null) {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        lifecycleBinding.setLifecycleOwner(getViewLifecycleOwner());
        // The provider request starts here so that startCamera only has to attach a listener;
        // startCamera therefore depends on onViewCreated having run first.
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext());
        CameraBinding binding = this.binding;
        PhotoPreviewViewModel photoPreviewViewModel = this.viewModel;

        // Each null case below throws, so the early return is reached only when both binding and
        // viewModel are set.
        if (binding != null) {
            if (photoPreviewViewModel != null) {
                // Attach the view model to the layout and request a rebind
                CameraPreviewBinding cameraPreviewBinding = (CameraPreviewBinding) binding;
                cameraPreviewBinding.viewModel = photoPreviewViewModel;
                // The dirty flag is updated under the binding's own lock, matching how generated
                // bindings guard mDirtyFlags, before the property change is notified and a rebind
                // is requested.
                synchronized (cameraPreviewBinding) {
                    cameraPreviewBinding.mDirtyFlags |= 4L;
                }
                cameraPreviewBinding.notifyPropertyChanged(3);
                cameraPreviewBinding.requestRebind();
                PhotoPreviewViewModel photoPreviewViewModel2 = this.viewModel;
                if (photoPreviewViewModel2 != null) {
                    // The int picks which action the shared TakePhotoAction type performs: 0 for
                    // the permission request, 1 for the torch, 2 for capture.
                    photoPreviewViewModel2.onRequestPermission = new TakePhotoAction(this, 0);
                    PhotoPreviewViewModel photoPreviewViewModel3 = this.viewModel;
                    if (photoPreviewViewModel3 != null) {
                        photoPreviewViewModel3.onToggleTorch = new TakePhotoAction(this, 1);
                        PhotoPreviewViewModel photoPreviewViewModel4 = this.viewModel;
                        if (photoPreviewViewModel4 != null) {
                            photoPreviewViewModel4.onCapture = new TakePhotoAction(this, 2);
                            // Only CAMERA is checked here, which matches the single entry in
                            // REQUIRED_PERMISSIONS.
                            boolean allPermissionsGranted = (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                            // With the permission granted, the flag is cleared and the camera work
                            // is posted. Without it, only permissionNeeded becomes true, and this
                            // method makes no permission request itself.
                            if (allPermissionsGranted) {
                                PhotoPreviewViewModel photoPreviewViewModel5 = this.viewModel;
                                if (photoPreviewViewModel5 != null) {
                                    photoPreviewViewModel5.permissionNeeded.setValue(false);
                                } else {
                                    NullChecks.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                CameraBinding cameraBinding2 = this.binding;
                                if (cameraBinding2 != null) {
                                    // Posted rather than run directly, so it runs on the UI thread
                                    // after onViewCreated returns.
                                    cameraBinding2.previewView.post(new TakePhotoRunnable(this, 1));
                                } else {
                                    NullChecks.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                PhotoPreviewViewModel photoPreviewViewModel6 = this.viewModel;
                                if (photoPreviewViewModel6 != null) {
                                    photoPreviewViewModel6.permissionNeeded.setValue(true);
                                } else {
                                    NullChecks.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                            }
                            return;
                        } else {
                            NullChecks.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                } else {
                    NullChecks.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                NullChecks.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Reads the rotation of the display the preview view is on, so it must run while that view is
     * attached. getDisplay returns null when the view is detached, and getRotation would then
     * throw.
     */
    public final void startCamera() {
        ImageCapture.Builder captureBuilder = new ImageCapture.Builder();
        // Favours shutter latency over image quality; 720x1280 is a target size that the library
        // may replace with the nearest size the device supports.
        captureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
        captureBuilder.setTargetResolution(new Size(720, 1280));
        Preview.Builder previewBuilder = new Preview.Builder();

        CameraBinding cameraBinding = this.binding;
        if (cameraBinding == null) {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int rotation = cameraBinding.previewView.getDisplay().getRotation();
        previewBuilder.setTargetRotation(rotation);
        // Preview and capture share one rotation, so saved images match what the preview shows at
        // start.
        captureBuilder.setTargetRotation(rotation);

        imageCapture = captureBuilder.build();
        Preview previewUseCase = previewBuilder.build();
        preview = previewUseCase;
        CameraBinding cameraBinding2 = binding;
        if (cameraBinding2 == null) {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Frames are rendered into the layout's PreviewView through its surface provider.
        previewUseCase.setSurfaceProvider(cameraBinding2.previewView.getSurfaceProvider());

        CameraSelector.Builder selectorBuilder = new CameraSelector.Builder();
        // Only back-facing lenses qualify for the selector built here.
        selectorBuilder.requireLensFacing(CameraSelector.LENS_FACING_BACK);
        CameraSelector cameraSelector = selectorBuilder.build();

        ListenableFuture<ProcessCameraProvider> providerFuture = cameraProviderFuture;
        if (providerFuture != null) {
            // The listener runs on the main thread once the provider is ready, or right away if
            // the future has already completed; it is given the back-lens selector.
            providerFuture.addListener(new FileNavigationRunnable(this, 16, cameraSelector), ContextCompat.getMainExecutor(requireContext()));
        } else {
            NullChecks.throwUninitializedPropertyAccessException("cameraProviderFuture");
            throw null;
        }
    }

    /** The executor belongs to this fragment, so its thread ends with it. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraExecutor.shutdown();
    }
}
