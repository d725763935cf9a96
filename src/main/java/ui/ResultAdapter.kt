/*
 * A RecyclerView that sets up its own three-column grid and adapter over a private slot list.
 * setNewDataList replaces the list and redraws every cell, and setOnItemClickListener stores the
 * one handler that each cell's tap reads when it fires.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.core.model.CameraSlot
import com.weldeza.bridge.home.CameraConfig

/**
 * The home page's grid of recognition entries: each slot shows its picture (the slot's index is
 * its drawable) and a tap hands the slot's camera set-up to the listener.
 */
class ResultAdapter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val slots = ArrayList<CameraSlot>()
    private var listener: ((CameraConfig) -> Unit)? = null

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                image.adjustViewBounds = true
                return object : ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                // The slot's index goes straight to setImageResource as a resource id, so it has
                // to be a drawable's id, not a position.
                val slot = slots[position]
                (holder.itemView as ImageView).setImageResource(slot.index)
                // The handler is read when the tap happens, not when the cell is bound, so a
                // listener set after the grid is drawn still gets taps; with none set a tap does
                // nothing.
                holder.itemView.setOnClickListener { listener?.invoke(slot.config) }
            }

            override fun getItemCount() = slots.size
        }
    }

    fun setNewDataList(list: List<CameraSlot>) {
        slots.clear()
        slots.addAll(list)
        // The slots are refilled in place and every cell is redrawn, since any of them may now
        // show a different slot.
        adapter?.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (CameraConfig) -> Unit) {
        this.listener = listener
    }
}
