/*
 * Shows the tables of the selected business as a four-column grid and opens HomeActivity with the
 * chosen free table. onCreate reads the business choice and the category JSON from appPreferences,
 * loads a banner, and, when online, calls tableApi. The Retrofit callback in tableApi passes the
 * response to tableListLoad and then refreshes the labels through setLanguage. SelectTableAdapter
 * reports taps back to selected, and setLanguage reads the adapter's dataList, so counts appear
 * only once a list is loaded. Each callback path dismisses the progress dialog that tableApi
 * shows.
 */
package com.garrefen.time2sync.ui.activity.select_table

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrefen.time2sync.R
import com.garrefen.time2sync.apiclient.APIclient
import com.garrefen.time2sync.apiclient.ApiService
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.comman.DialogUtils
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.ActivitySelectTableBinding
import com.garrefen.time2sync.interfaces.SelectTableInterFace
import com.garrefen.time2sync.ui.activity.auth.login.MainCategory
import com.garrefen.time2sync.ui.activity.home.HomeActivity
import com.garrefen.time2sync.ui.activity.select_table.model.TableListResponce
import com.garrefen.time2sync.ui.activity.select_table.model.TableListResponceItem

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectTableActivity : BaseActivity<ActivitySelectTableBinding>(), SelectTableInterFace {

    /**
     * Set to this activity in onCreate and handed to SelectTableAdapter, so a tap on a row reaches
     * selected().
     */
    lateinit var selectTableInterFace: SelectTableInterFace;
    lateinit var mainCategory: List<MainCategory>;
    /**
     * The stored value must parse as an integer: 0 picks the MainCategory_b1 JSON, and any other
     * value, such as 1 or 2, picks MainCategory_b2.
     */
    var selectedBusiness = 0;
    /**
     * A TypeToken subclass keeps the generic element type, so Gson can build a List<MainCategory>
     * rather than a list of untyped maps.
     */
    var mainCategorytype: Type = object : TypeToken<List<MainCategory>>() {}.type

    override fun getInjectViewBinding(): ActivitySelectTableBinding {
        return ActivitySelectTableBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.getRoot())

        selectTableInterFace = this@SelectTableActivity

        selectedBusiness = appPreferences.getString("SELECTEDBUSINESS", "").toInt()


        if (selectedBusiness == 0) {
            mainCategory =
                Gson().fromJson(appPreferences.getString("MainCategory_b1", ""), mainCategorytype)
        } else {
            mainCategory =
                Gson().fromJson(appPreferences.getString("MainCategory_b2", ""), mainCategorytype)
        };

        // The banner comes from the first category's image bytes. first() throws on an empty list
        // and the image can fail, so any exception is swallowed and the screen opens without a
        // banner.
        try {
            Utils.imageGlideLoader(
                mainCategory.first().mainCatagorie_BannerImage_file_bytes,
                binding.root.context,
                binding.ivTopImage
            );

        } catch (ex: java.lang.Exception) {
            // ignored
        }

        // The table request is made only when a connection is found; otherwise a toast is shown,
        // no list loads and the labels stay without counts.
        runOnUiThread {
            if (isInternetAvailable(this@SelectTableActivity)) {
                tableApi()
            } else {
                Toast.makeText(this@SelectTableActivity, "Check your Internet connection", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Each call builds a new adapter over the response list, four columns wide and scrolling
     * vertically, and replaces any adapter already set.
     */
    private fun tableListLoad(data: TableListResponce) {
        var adapter = SelectTableAdapter(data, selectTableInterFace)
        binding.rvTableData.layoutManager = GridLayoutManager(this@SelectTableActivity, 4, RecyclerView.VERTICAL, false)
        binding.rvTableData.adapter = adapter
    }

    /**
     * Reapplied on every resume so a language change made elsewhere shows on return. Once the
     * list has loaded, the labels keep their counts.
     */
    override fun onResume() {
        super.onResume()
        setLanguage()
    }

    /**
     * The second static table wins whenever it has rows; otherwise the plain static text table is
     * used. Any key that returns null falls back to the English label shown.
     */
    fun setLanguage() {

        val languageDAO = LanguageDAO(this)
        // Every status other than "Available" counts as reserved. For example, 3 available and 5
        // others give "3 Available" and "5 Reserved"; before the list loads, the labels are plain.
        val tables = (binding.rvTableData.adapter as? SelectTableAdapter)?.dataList
        val available = tables?.count { it.tableList_Status == "Available" }?.let { "$it " } ?: ""
        val reserved = tables?.count { it.tableList_Status != "Available" }?.let { "$it " } ?: ""

        if (!languageDAO.isStaticSecondTableEmpty()) {

            binding.tvPickTable.text = languageDAO.getStaticSecondTranslation("L_19") ?: "Pick your table"
            binding.tvAvailable.text = available + (languageDAO.getStaticSecondTranslation("L_34") ?: "Available")
            binding.tvNotAvailable.text = reserved + (languageDAO.getStaticSecondTranslation("L_33") ?: "Reserved")

        } else {


            binding.tvPickTable.text = languageDAO.getStaticTextTranslation("L_19") ?: "Pick your table"
            binding.tvAvailable.text = available + (languageDAO.getStaticTextTranslation("L_34") ?: "Available")
            binding.tvNotAvailable.text = reserved + (languageDAO.getStaticTextTranslation("L_33") ?: "Reserved")


        }

    }

    /**
     * The progress dialog is shown before the asynchronous call. The business id is read from
     * SELECTEDBUSINESSId and must parse as an integer, and the token goes out as a Bearer
     * authorization value.
     */
    fun tableApi() {
        DialogUtils.showProgress(this@SelectTableActivity)
        DialogUtils.getMDialog()?.show()
        var bearerTokens = appPreferences.getString("bearerTokens", "");
        var businessId = appPreferences.getString("SELECTEDBUSINESSId", "");


        val apiService = APIclient.getClient().create(ApiService::class.java)
        val call: Call<TableListResponce> = apiService.tableListApi(businessId.toInt(),"All",true,"Bearer $bearerTokens")
        call.enqueue(object : Callback<TableListResponce> {
            override fun onResponse(call: Call<TableListResponce>, response: Response<TableListResponce>) {
                var data = response.body()
                // A list is loaded only when the status is successful and a body was parsed; a
                // successful status with no body counts as a failure and shows the error toast.
                if (response.isSuccessful && data != null) {
                    DialogUtils.getMDialog()?.dismiss()
                    tableListLoad(data)

                    // A single free table is opened right away
                    if (data.size == 1 && data[0].tableList_Status == "Available") {
                        Toast.makeText(this@SelectTableActivity,"Only One Table Available And Selected",Toast.LENGTH_SHORT).show()
                        var intent = Intent(this@SelectTableActivity,HomeActivity::class.java)
                        // The same AvailableTable extra, the table id as a string, is sent when a
                        // row is tapped, so HomeActivity receives one format from both paths.
                        intent.putExtra("AvailableTable",data[0].id.toString())
                        startActivity(intent)
                    }

                    // The labels take the loaded list's counts, as on every resume.
                    setLanguage()

                } else {
                    // Handle unsuccessful response
                    DialogUtils.getMDialog()?.dismiss()
                    Toast.makeText(this@SelectTableActivity, "Something is wrong", Toast.LENGTH_SHORT).show()
                }
            }

            // Reached when the request cannot complete, for example with no network or a body that
            // cannot be parsed; the message is shown and logged under the LoginResponse tag.
            override fun onFailure(call: Call<TableListResponce>, t: Throwable) {
                Toast.makeText(this@SelectTableActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
                Log.d("LoginResponse", t.message.toString())
                DialogUtils.getMDialog()?.dismiss()
            }
        })
    }

    /**
     * Activity is checked before status, so a table that is inactive and reserved shows Table Not
     * Active. Only an active table whose status is exactly Available opens HomeActivity.
     */
    override fun selected(table: TableListResponceItem) {
        if (table.tableList_Active) {
            if (table.tableList_Status == "Available") {
                val intent = Intent(this@SelectTableActivity, HomeActivity::class.java)
                intent.putExtra("AvailableTable", table.id.toString())
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast);
            } else {
                showToast("Table Reserved")
            }
        } else {
            showToast("Table Not Active")
        }
    }

    private var toast: Toast? = null
    /**
     * Cancelling the previous toast first means rapid taps on blocked tables show only the latest
     * message and do not queue one toast after another.
     */
    private fun showToast(message: String) {
        toast?.cancel()
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast?.show()
    }
}
