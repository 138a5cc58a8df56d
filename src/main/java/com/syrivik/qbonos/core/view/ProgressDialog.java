/*
 * Shows a progress layout with a message as a dialog that the user cannot cancel.
 */
package com.syrivik.qbonos.core.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.syrivik.bono_xunta.R;

import app.binding.MessageBinding;

public class ProgressDialog extends DialogFragment {

  private MessageBinding binding;


  public static ProgressDialog newInstance() {
    return new ProgressDialog() ;
  }


  @Override
  @SuppressWarnings("ConstantConditions")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle has to run in onCreate so that it applies before the dialog is built.
    // setCancelable(false) blocks both back presses and taps outside the dialog.
    setStyle(STYLE_NORMAL, R.style.Dialog);
    setCancelable(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {

    // attachToRoot is false because the fragment manager adds the returned root itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_progress, container, false);
    return binding.getRoot();
  }

  public void setMessage(String message){
    // binding exists only after onCreateView has run, so calling this earlier throws a
    // NullPointerException.
    binding.messageView.setText(message);
  }
}
