/*
 * Feeds a RecyclerView of status entries that mixes three row kinds chosen by each model's
 * itemType: media rows, native-ad rows and promo-banner rows. Media rows show the file with Glide,
 * mark video and selection state from arrSelectedStatus, and pass taps and long presses to the
 * delegate by position. Ad and promo rows take their content from the CustomAdHalper instance
 * instead of from arrStatus.
 */
package com.meldelio.ym.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.meldelio.ym.R
import com.meldelio.ym.databinding.GoogleNativeAdBinding
import com.meldelio.ym.databinding.PromobannerItemRawBinding
import com.meldelio.ym.databinding.StatusListItemRawBinding
import com.meldelio.ym.enums.ItemType
import com.meldelio.ym.model.PromoBannerModel
import com.meldelio.ym.model.StatusModel
import com.meldelio.ym.utils.CustomAdHalper
import com.meldelio.ym.utils.DelegateHelper
import java.io.File
import java.util.Random

/**
 * arrStatus supplies every row, including ad and promo entries. arrSelectedStatus is only read
 * here, so a selection change shows only after those rows are bound again. isFromSaved chooses
 * which loaded-ad list feeds the ad rows.
 */
class StatusAdapter(
    private val context: Context,
    private val arrStatus: ArrayList<StatusModel>,
    private val arrSelectedStatus: ArrayList<StatusModel>,
    private val recyclerStatusDelegate: DelegateHelper.RecyclerStatusDelegate,
    private val isFromSaved: Boolean
) : RecyclerView.Adapter<StatusAdapter.ViewHolder>() {
    /**
     * This is the index of the last native ad shown, shared by all ad rows. Starting at -1 makes
     * the first ad bind use index 0. Every bind advances it, so with 3 ads the binds show 0, 1, 2,
     * 0, and a recycled ad row gets the next ad.
     */
    private var count = -1
    override fun getItemCount(): Int {
        return arrStatus.size
    }

    /**
     * The model's itemType is used directly as the view type, so RecyclerView keeps a separate
     * holder pool for each kind.
     */
    override fun getItemViewType(position: Int): Int {
        val model = arrStatus[position]
        return model.itemType
    }

    /**
     * Any type other than the ad and promo values, such as video, gets the media row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == ItemType.ITEM_AD.value()) {
            AdViewHolder(parent)
        } else if (viewType==ItemType.ITEM_PROMO.value()){
            PromoBannerViewHolder(parent)
        } else {
            ItemViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = arrStatus[position]
        if (holder is ItemViewHolder) {
            // filePath is force-unwrapped, so a media model without a path throws
            // NullPointerException here.
            Glide.with(context)
                .load(File(model.filePath!!))
                .into(holder.binding.imgStatus)
            if (model.itemType == ItemType.ITEM_VIDEO.value()) {
                holder.binding.imgIsVideo.visibility = View.VISIBLE
            } else {
                holder.binding.imgIsVideo.visibility = View.GONE
            }

            // Membership depends on StatusModel's equality. The else branch resets scale and
            // overlays because holders are reused.
            if (arrSelectedStatus.contains(model)) {
                holder.binding.imgStatus.scaleX = 0.9f
                holder.binding.imgStatus.scaleY = 0.9f
                holder.binding.viewSelected.visibility = View.VISIBLE
                holder.binding.imgSelected.visibility = View.VISIBLE
            } else {
                holder.binding.imgStatus.scaleX = 1f
                holder.binding.imgStatus.scaleY = 1f
                holder.binding.viewSelected.visibility = View.GONE
                holder.binding.imgSelected.visibility = View.GONE
            }

            // position is captured at bind time. Returning false leaves the long press unconsumed,
            // so on release the click listener can also fire onClick.
            holder.itemView.setOnLongClickListener {
                recyclerStatusDelegate.onSelection(true, position)
                false
            }
            holder.itemView.setOnClickListener {

                recyclerStatusDelegate.onClick(position)
            }

        } else if(holder is AdViewHolder){
            var ads: ArrayList<UnifiedNativeAd>? =null
            // If the chosen list is null or empty, the template keeps whatever ad it showed
            // before.
            if (isFromSaved) {
                 ads = CustomAdHalper.Instance()!!.addLoadedAdsForSaved

            } else{
                 ads = CustomAdHalper.Instance()!!.addLoadedAdsForMainScreen

            }

            // Cycle through the loaded ads, wrapping around at the end
            if (ads!=null && ads.isNotEmpty()){
                if (++count > ads.size -1)count =0
                holder.binding.myTemplate.setNativeAd(ads[count])
            }
        }else if (holder is PromoBannerViewHolder){

            // This picks a random banner on every bind: with 4 banners, max is 3 and nextInt(4)
            // gives 0 to 3. The list must not be empty, because a size of 0 passes 0 to nextInt,
            // which throws IllegalArgumentException.
            val max: Int = CustomAdHalper.Instance()!!.arrPromoBanner.size - 1
            val min = 0
            val x: Int = Random().nextInt((max - min) + 1) + min
            val model: PromoBannerModel = CustomAdHalper.Instance()!!.arrPromoBanner[x]
            Glide.with(context)
                .load(model.image)
                .into(holder.binding.imgBanner)
            // bgColor must be a colour string Color.parseColor accepts, such as #RRGGBB, or it
            // throws IllegalArgumentException.
            holder.binding.cardAd.setCardBackgroundColor(Color.parseColor(model.bgColor))
            holder.itemView.setOnClickListener {
                // If no app can handle the link, startActivity throws ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW)
                 intent.data = Uri.parse(model.link)
                context.startActivity(intent)
            }
        }
    }

    /**
     * The layout is inflated through data binding with attachToRoot false, so it gets parent's
     * layout params while RecyclerView attaches the view itself.
     */
    class ItemViewHolder(
        private val parent: ViewGroup,
        val binding: StatusListItemRawBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.status_list_item_raw,
            parent,
            false
        )
    ) : ViewHolder(binding.root)

    class PromoBannerViewHolder(
        private val parent: ViewGroup,
        val binding: PromobannerItemRawBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.promobanner_item_raw,
            parent,
            false
        )
    ) : ViewHolder(binding.root)
    class AdViewHolder(
        private val parent: ViewGroup,
        val binding: GoogleNativeAdBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.google_native_ad,
            parent,
            false
        )
    ) : ViewHolder(binding.root)

    /**
     * This common base lets onCreateViewHolder return any of the three holders, and
     * onBindViewHolder tells them apart with is checks.
     */
    abstract class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view)
}
