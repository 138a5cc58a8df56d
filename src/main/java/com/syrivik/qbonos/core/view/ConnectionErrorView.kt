/*
 * A LinearLayout that inflates view_connection_error into itself through data binding and sends
 * click listeners to the layout's action button instead of the whole view.
 */
package com.syrivik.qbonos.core.view

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.syrivik.bono_xunta.R

import app.binding.ButtonItemBindingBase

class ConnectionErrorView : LinearLayout {

    private var binding: ButtonItemBindingBase? = null

    /**
     * The shorter constructors pass down to the three-argument one, so each construction path
     * calls init once.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(21)
    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int,
                defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the layout becomes a child of this view; the binding is
        // kept so setOnClickListener can reach the button.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_connection_error, this, true)
    }

    /**
     * Taps outside the button do not fire the listener, and passing null removes the button's
     * listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding?.actionButton?.setOnClickListener(listener)
    }
}
