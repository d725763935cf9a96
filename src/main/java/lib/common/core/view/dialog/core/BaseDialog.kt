package lib.common.core.view.dialog.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

/**
 * A dialog that shows the given view at the given size and place over a backdrop dimmed by
 * dimAmount.
 */
open class BaseDialog(
    context: Context,
    private val contentView: View,
    private val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    private val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    private val gravity: Int = Gravity.CENTER,
    private val dimAmount: Float = 0.5f
) : Dialog(context) {

    /** The form Java callers use: bits 3 to 5 of [mask] pick the defaults of height, gravity and dimAmount. */
    constructor(
        context: Context, contentView: View, width: Int, height: Int, gravity: Int, dimAmount: Float,
        mask: Int, marker: Any?
    ) : this(
        context, contentView, width,
        if (mask and 8 != 0) ViewGroup.LayoutParams.WRAP_CONTENT else height,
        if (mask and 16 != 0) Gravity.CENTER else gravity,
        if (mask and 32 != 0) 0.5f else dimAmount
    )

    // The view goes in at construction, so subclasses can look their views up in their constructors.
    init {
        setContentView(contentView)
    }

    /** The form whose third value says whether a tap outside or back may close it. */
    constructor(context: Context, contentView: View, cancelable: Boolean) : this(context, contentView) {
        setCancelable(cancelable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(width, height)
            setGravity(gravity)
            setDimAmount(dimAmount)
        }
    }
}
