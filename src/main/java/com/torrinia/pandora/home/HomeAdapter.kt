/*
 * Turns the home screen's list of marker objects into rows. getItemViewType maps each marker to a
 * number, onCreateViewHolder turns that number into a holder class, and onBindViewHolder matches
 * holders but puts no data into them. The two mappings must stay in step, so a new marker needs
 * the same number in both.
 */
package com.torrinia.pandora.home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.CardShareViewHolder
import app.home.FooterViewHolder
import app.home.InputViewHolder
import app.home.ProfileViewHolder
import app.home.ReplyViewHolder
import app.home.TrackerViewHolder
import app.home.TranslateViewHolder

/**
 * The list is stored as given, so each position indexes straight into the caller's ArrayList.
 */
class HomeAdapter(private val items: ArrayList<Any>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Each marker maps to a fixed type number that onCreateViewHolder must match. Any other item,
     * including FooterRow, gets 4.
     */
    override fun getItemViewType(position: Int): Int {
        val item: Any? = items[position]
        return when {
            (item == PanHomeActivity.ReplyRow) -> {
                1
            }
            (item == PanHomeActivity.TranslateRow) -> {
                2
            }
            (item == PanHomeActivity.InputRow) -> {
                3
            }
            (item == PanHomeActivity.ProfileRow) -> {
                // Numbers 5 to 7 come after the footer's 4, so type numbers do not follow screen
                // order.
                5
            }
            (item == PanHomeActivity.TrackerRow) -> {
                6
            }
            (item == PanHomeActivity.CardShareRow) -> {
                7
            }
            else -> {
                4
            }
        }
    }

    /**
     * Type to holder: 1 Reply, 2 Translate, 3 Input, 4 Footer, 5 Profile, 6 Tracker, 7 CardShare.
     * For example, TrackerRow (6) gets TrackerViewHolder. Unknown types also get FooterViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> { ReplyViewHolder(parent) }
            2 -> { TranslateViewHolder(parent) }
            3 -> { InputViewHolder(parent) }
            4 -> { FooterViewHolder(parent) }
            5 -> { ProfileViewHolder(parent) }
            6 -> { TrackerViewHolder(parent) }
            7 -> { CardShareViewHolder(parent) }
            else -> { FooterViewHolder(parent) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are matched by class, but all three branches are empty. Binding therefore leaves
        // each holder as its constructor built it, and Footer, Profile, Tracker and CardShare
        // holders match no branch at all.
        when (holder) {
            is InputViewHolder -> {

            }
            is ReplyViewHolder -> {

            }
            is TranslateViewHolder -> {

            }
        }
    }
}
