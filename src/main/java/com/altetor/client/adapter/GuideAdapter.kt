/*
 * Creates each page as a bare ImageView in code, with no layout inflated, and shows in it the
 * drawable resource id found at the same position in images. The page count is the list's size, so
 * an empty list shows no pages.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The guide's pages: one full-screen picture each.
 */
class GuideAdapter(private val context: Context, private val images: List<Int>) :
    RecyclerView.Adapter<GuideAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(context)
        /**
         * MATCH_PARENT on both sides makes every page as large as the RecyclerView that lays it
         * out.
         */
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        /**
         * Fills the view and keeps the picture's aspect ratio, cropping whatever overflows.
         */
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageResource(images[position])
    }

    override fun getItemCount(): Int = images.size
}
