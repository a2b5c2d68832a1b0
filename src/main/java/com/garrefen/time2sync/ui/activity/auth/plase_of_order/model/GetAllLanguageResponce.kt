/*
 * Holds a language list response as an ArrayList of GetAllLanguageResponceItem. Each override only
 * calls the ArrayList version, so the list behaves like a plain ArrayList.
 */
package com.garrefen.time2sync.ui.activity.auth.plase_of_order.model

class GetAllLanguageResponce : ArrayList<GetAllLanguageResponceItem>(){
    /**
     * Items are data-class instances, so two items with all five fields equal count as the same
     * element.
     */
    override fun contains(element: GetAllLanguageResponceItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: GetAllLanguageResponceItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: GetAllLanguageResponceItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: GetAllLanguageResponceItem): Boolean {
        return super.remove(element)
    }
}
