/*
 * Lets the customer choose dine in or take out, and offers a language picker. Dine in opens
 * SelectTableActivity and take out opens HomeActivity; both open on top of this screen, which is
 * not finished. The other-language row opens a dialog with a three-column grid of flags. On every
 * resume, setLanguage refills the labels from stored text and styles the card-payment notice
 * around its first full stop.
 */
package com.garrefen.time2sync.ui.auth.plase_of_order

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.garrefen.time2sync.R
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.comman.SharedPrefrence.Constant
import com.garrefen.time2sync.databinding.ActivityPlaceOfOrderBinding
import com.garrefen.time2sync.databinding.SendToPayBinding
import com.garrefen.time2sync.ui.activity.home.HomeActivity
import com.garrefen.time2sync.ui.activity.select_table.SelectTableActivity
import com.garrefen.time2sync.ui.auth.plase_of_order.adapter.LanguageAdapter
import com.garrefen.time2sync.ui.auth.plase_of_order.model.LanguageItem

class PlaceOfOrderActivity : BaseActivity<ActivityPlaceOfOrderBinding>() {

    override fun getInjectViewBinding(): ActivityPlaceOfOrderBinding {
        return ActivityPlaceOfOrderBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initData()
    }

    /**
     * Only attaches click listeners. It is called once from onCreate rather than from onResume, so
     * the listeners are not set again each time the screen returns.
     */
    fun initData() {
        binding.llOtherLanguage.setOnClickListener {
            sendToPayDialog()
        }

        binding.clDineIn.setOnClickListener {
            startActivity(Intent(this, SelectTableActivity::class.java))
        }

        binding.clTakeOut.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
        }
    }

    /**
     * Builds a new list, adapter, grid manager and dialog on every call, so each tap opens a
     * separate dialog. The list has 17 entries, and the flag drawables alternate between flag1 and
     * flag2.
     */
    fun sendToPayDialog() {
        val languageList = listOf(
            LanguageItem(R.drawable.flag1, "English"),
            LanguageItem(R.drawable.flag2, "Spanish"),
            LanguageItem(R.drawable.flag1, "French"),
            LanguageItem(R.drawable.flag2, "Spanish"),
            LanguageItem(R.drawable.flag1, "French"),
            LanguageItem(R.drawable.flag2, "Spanish"),
            LanguageItem(R.drawable.flag1, "French"),
            LanguageItem(R.drawable.flag2, "Spanish"),
            LanguageItem(R.drawable.flag1, "French"),
            LanguageItem(R.drawable.flag2, "Spanish"),
            LanguageItem(R.drawable.flag1, "French"),
            LanguageItem(R.drawable.flag2, "Spanish"),
            LanguageItem(R.drawable.flag1, "French"),
            LanguageItem(R.drawable.flag2, "Spanish"),
            LanguageItem(R.drawable.flag1, "French"),
            LanguageItem(R.drawable.flag2, "Spanish"),
            LanguageItem(R.drawable.flag1, "French"),
        )
        val adapter = LanguageAdapter(languageList)

        // Three columns filled top to bottom, so the 17 items take six rows and the last row holds
        // two.
        val gridLayoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)

        val dialogView = SendToPayBinding.inflate(LayoutInflater.from(this))

        dialogView.rvLanguageData.adapter = adapter
        dialogView.rvLanguageData.layoutManager = gridLayoutManager

        // The themed builder uses the inflated binding root as its whole content. The OK button
        // comes from that layout, not from the builder.
        val dialogBuilder =
            AlertDialog.Builder(this, R.style.CustomDialogStyle2)
        dialogBuilder.setView(dialogView.root)

        val dialog = dialogBuilder.create()

        // The OK label follows the same order as the screen labels: stored "L_45" if not empty,
        // then Constant.staticTextMap[45], then "Ok".
        dialogView.acbOkBtn.text =
            appPreferences.getString("L_45")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[45]
                        ?: "Ok"

        // Sets the window to the full screen width and to the height of its content.
        dialog.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )


        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        setLanguage()
    }

    /**
     * Every label here follows the same order: stored "L_n" if not empty, then
     * Constant.staticTextMap[n], then English. The keys used are n = 2 through 8.
     */
    private fun setLanguage() {
        binding.tvName.text =
            appPreferences.getString("L_8")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[8]
                        ?: "You'll love it !"

        binding.tvDineIn.text =
            appPreferences.getString("L_6")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[6]
                        ?: "Dine In"

        binding.tvTakeOut.text =
            appPreferences.getString("L_7")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[7]
                        ?: "Take Out"

        binding.tvEnglish.text =
            appPreferences.getString("L_2")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[2]
                        ?: "English"

        binding.tvFramch.text =
            appPreferences.getString("L_3")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[3]
                        ?: "French"

        binding.tvOtherLang.text =
            appPreferences.getString("L_4")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[4]
                        ?: "Other language"

        // The notice can come from any of the three sources, so the split below must handle
        // translated text as well as the English default.
        val fullText =
            appPreferences.getString("L_5")?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[5]
                ?: "We only accept card payment here. Pay in cash? Please order at counter"

        // Text after the first "." is drawn with the bold font
        val stringList = fullText.split(".")

        // With no "." the list has one element and nothing is assigned, so the message view keeps
        // whatever text it had. Example: the English default splits into "We only accept card
        // payment here" and " Pay in cash? Please order at counter".
        if (stringList.size > 1) {

            // These hold the parts before and after the first ".". Only the first part's length is
            // used, plus one to cover the full stop. In the English default that length is 32, so
            // the boundary is 33.
            val beforeQuestionMark = stringList[0]
            val afterQuestionMark = stringList[1]

            val spannableString = SpannableString(fullText)

            // The first span covers index 0 up to just past the first full stop, for example 0 to
            // 33 for the English default, so the "." itself gets this colour.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)),
                0,
                beforeQuestionMark.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Both ranges use R.color.black, so the two parts differ only by the font span below.
            val blueColor = ContextCompat.getColor(this, R.color.black)
            spannableString.setSpan(
                ForegroundColorSpan(blueColor),
                beforeQuestionMark.length + 1,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val customFontSpan = TypefaceSpan("arial_bold")
            // The bold family applies from just after the first full stop to the end of the text,
            // for example indexes 33 to 70 for the English default. Any later full stops stay
            // inside the bold part.
            spannableString.setSpan(
                customFontSpan,
                beforeQuestionMark.length + 1,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.message.text = spannableString
            // LinkMovementMethod passes touches to clickable spans, and the transparent highlight
            // stops a pressed span from showing a background colour.
            binding.message.movementMethod = LinkMovementMethod.getInstance()
            binding.message.highlightColor = Color.TRANSPARENT
        }
    }


}
