package com.garrefen.time2sync.interfaces

/** What the order list adapters ask of the screen that shows them. */
interface UpdateInterface {
    fun removeItem(itemId: Int, adapterPosition: Int)
    fun addQty(itemId: Int, qty: Int, adapterPosition: Int)
    fun addComboQty(itemId: Int, qty: Int, adapterPosition: Int)
    fun removeComboItem(itemId: Int, adapterPosition: Int)
    fun editComboItem(itemId: Int, adapterPosition: Int)
}
