/*
 * Shows a placeholder screen made of an image, a title, a subtitle and a button. The view inflates
 * a data-bound layout into itself, and each setter pushes its text, drawable, click listener or
 * visibility straight into the bound views.
 */
package com.syrivik.qbonos.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.syrivik.bono_xunta.R;

import app.binding.TicketItemBindingBase;

public class EmptyDataView
    extends LinearLayout {

  /**
   * Set by init during construction, so it is never null once a constructor returns.
   */
  TicketItemBindingBase binding;

  public EmptyDataView(Context context) {
    this(context, null);
  }

  public EmptyDataView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmptyDataView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Every constructor ends in init, either directly or by chaining to this one.
    init();
  }

  @TargetApi(21) public EmptyDataView(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    // attachToParent is true, so the inflated views become children of this LinearLayout.
    binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE), R.layout.view_empty_data, this, true);
  }

  public void setButtonText(String text) {
    binding.button.setText(text);
  }

  public void setImage(Drawable drawable) {
    binding.image.setImageDrawable(drawable);
  }

  /**
   * Only the button receives the listener, so clicks on the rest of the view are not handled.
   */
  @Override
  public void setOnClickListener(OnClickListener onClickListener) {
    binding.button.setOnClickListener(onClickListener);
  }

  public void setSubtitle(String text) {
    binding.subtitle.setText(text);
  }

  public void setTitle(String text) {
    binding.title.setText(text);
  }

  public void showButton(boolean show) {
    // GONE rather than INVISIBLE, so a hidden button takes no layout space.
    binding.button.setVisibility(show ? VISIBLE : GONE);
  }
}
