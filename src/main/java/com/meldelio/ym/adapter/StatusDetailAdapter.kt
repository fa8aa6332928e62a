/*
 * Binds status files into full-size detail rows, using one layout for every entry. Each row loads
 * the file twice with Glide: once at full size, and once at 8×8 for the background. Video entries
 * also show the jzPlayer view with a frame from the file as its poster.
 */
package com.meldelio.ym.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meldelio.ym.R
import com.meldelio.ym.databinding.StatusDetailListRawBinding
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.model.StatusModel
import java.io.File

class StatusDetailAdapter (
    private val context: Context,
    private val arrStatus: ArrayList<StatusModel>
) : RecyclerView.Adapter<StatusDetailAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return arrStatus.size
    }

    /**
     * This returns itemType even though every type gets the same layout, so videos and images only
     * end up in separate recycling pools.
     */
    override fun getItemViewType(position: Int): Int {
        val model = arrStatus[position]
        return model.itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is ignored, so every entry gets the same detail holder.
        return  ItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = arrStatus[position]
        if (holder is ItemViewHolder) {
            // filePath is force-unwrapped in all three loads, so a null path throws
            // NullPointerException.
            Glide.with(context)
                .load(File(model.filePath!!))
                .into(holder.binding.imgStatusDetail)
            // Tiny thumbnail used as a blurred-looking background
            Glide.with(context)
                .load(File(model.filePath!!))
                .override(8, 8)
                .into(holder.binding.imgStatusBg)
            // Only video entries show the player. The else branch hides it again because a
            // recycled holder may have held a video.
            if (model.itemType == ItemType.ITEM_VIDEO.value()) {
                holder.binding.jzPlayer.visibility = View.VISIBLE
                Glide.with(context)
                    .load(File(model.filePath!!))
                    .into(holder.binding.jzPlayer.posterImageView)
            } else {
                holder.binding.jzPlayer.visibility = View.GONE
            }
        }
    }

    /**
     * The detail layout is inflated with attachToRoot false, which leaves attaching the view to
     * RecyclerView.
     */
    class ItemViewHolder(
        private val parent: ViewGroup,
        val binding: StatusDetailListRawBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.status_detail_list_raw,
            parent,
            false
        )
    ) : ViewHolder(binding.root)

    abstract class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view)
}
