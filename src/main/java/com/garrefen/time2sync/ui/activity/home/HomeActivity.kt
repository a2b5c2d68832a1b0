/*
 * Runs the ordering screen. It loads one of two stored catalogs (business, categories, taxes) from
 * preferences as Gson JSON, lists the categories in rvMenu and shows the chosen category's combos
 * and items in a two-column grid. Taps come back through TrackingClickInterface: plain items raise
 * a quantity in orderArray at once, while items with both ingredients and sizes go through a
 * bottom sheet first. Combos are written to preferences before openComboItemView runs, and
 * showData recomputes totals, tax and item count after each change. The order lists reach other
 * screens only through the ORDER_DATA and ComboDataOrder keys, so onResume reloads them, re-marks
 * the catalog and rebuilds both lists; PlaceOfOrderActivity.selectedMenuCatGiri keeps the selected
 * category index across these rebuilds.
 */
package com.garrefen.time2sync.ui.activity.home

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrefen.time2sync.R
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.comman.DialogUtils
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.ActivityHomeBinding
import com.garrefen.time2sync.databinding.BottomSheetDialogBinding
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity
import com.garrefen.time2sync.ui.activity.auth.login.Businesse_b1
import com.garrefen.time2sync.ui.activity.auth.login.ITem
import com.garrefen.time2sync.ui.activity.auth.login.MainCategory
import com.garrefen.time2sync.ui.activity.auth.login.Taxe
import com.garrefen.time2sync.ui.activity.auth.login.model.ITemsCompo
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.PlaceOfOrderActivity
import com.garrefen.time2sync.ui.activity.check_out.CheckOutActivity
import com.garrefen.time2sync.ui.activity.home.adapter.IngredieantAdapter
import com.garrefen.time2sync.ui.activity.home.adapter.MenuAdapter
import com.garrefen.time2sync.ui.activity.home.adapter.MenuItem
import com.garrefen.time2sync.ui.activity.home.adapter.MenuSubItemsAdapter
import com.garrefen.time2sync.ui.activity.home.adapter.SizeAdapter
import com.garrefen.time2sync.ui.activity.home.model.ItemOrderData
import com.reva.trail.interfaces.TrackingClickInterface
import com.reva.trail.util.PermissionHelper

import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeActivity : BaseActivity<ActivityHomeBinding>(),
    TrackingClickInterface, PermissionHelper.PermissionCallback {

    /**
     * The stored business record. It, mainCategory and taxe_b1 are filled together in onCreate and
     * again by the Restart button, always from the same _b1 or _b2 key set.
     */
    lateinit var businessB1: Businesse_b1
    /**
     * The catalog objects also serve as view state: addMenu and onResume write each item's and
     * combo's qty and isSelected in place to mirror the current order, and the grid is built from
     * these same objects.
     */
    lateinit var mainCategory: List<MainCategory>
    /**
     * Read only by showData, which adds the rates of active entries whose tax_Type is "%" into one
     * percentage.
     */
    lateinit var taxe_b1: List<Taxe>
    lateinit var languageDAO: LanguageDAO
    private lateinit var usbManager: UsbManager
    /**
     * Shared by the PendingIntent built in requestUsbPermission and by the IntentFilter of
     * usbReceiver. Both must carry the same action, or the permission result is never received.
     */
    private val ACTION_USB_PERMISSION = "com.garrefen.USB_PERMISSION"
    private var permissionHelper: PermissionHelper? = null

    /**
     * Parsed from the SELECTEDBUSINESS preference. 0 selects the keys ending in _b1, and any other
     * number selects those ending in _b2.
     */
    var selectedBusiness: Int = 0
    /**
     * A TypeToken subclass keeps the element type List<MainCategory> at runtime, which Gson needs;
     * a plain class literal would lose it to erasure and yield untyped maps.
     */
    var mainCategorytype = object : TypeToken<List<MainCategory>>() {}.type
    var taxe_type = object : TypeToken<List<Taxe>>() {}.type
    /**
     * The ordered single items. A plain tap replaces the first entry with the same id by one whose
     * quantity is one higher, while each Add in the size sheet appends a new entry with quantity
     * 1, so one id can appear in several entries. addMenu and onResume replace the whole list with
     * what is stored under ORDER_DATA.
     */
    var orderArray: MutableList<ItemOrderData> = mutableListOf()
    /**
     * The ordered combos, loaded from ComboDataOrder. This class only reads the list, clears it
     * and writes it back empty.
     */
    var comBoDataList: MutableList<ITemsCompo> = mutableListOf()
    /**
     * Table id from the AvailableTable extra, or "0" when the extra is missing. It is passed on
     * unchanged to CheckOutActivity.
     */
    var tableId: String = "0"
    /**
     * True while a size sheet is open. trackingItem checks it so a second tap cannot stack another
     * sheet, and the sheet's dismiss listener sets it back to false.
     */
    var bottomDialogShow: Boolean = false
    /**
     * Set by every addMenuItems call to the newest grid adapter. The Restart button, the size
     * sheet's Cancel and every search watcher use it, so they need the grid to have been built
     * once, which onResume does.
     */
    lateinit var adapterGD: MenuSubItemsAdapter

    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reacts to any broadcast carrying the NOTIFICATION action registered in onCreate; the
            // intent's extras are not read.
            Toast.makeText(this@HomeActivity, "notification", Toast.LENGTH_SHORT).show()
        }
    }

    private val usbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Other actions are ignored; the filter registered in onCreate only passes this one.
            if (ACTION_USB_PERMISSION == intent.action) {
                val device: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
                // A missing grant extra counts as false, so such an intent lands in the denial
                // branch.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    // The grant message appears only when the intent also carries the device.
                    device?.let {
                        Toast.makeText(context, "USB Permission Granted!", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, "USB Permission Denied!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun getInjectViewBinding(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // getStringExtra returns null when the extra is absent, so the table id then falls back to
        // "0".
        tableId = intent.getStringExtra("AvailableTable") ?: "0"
        usbManager = getSystemService(USB_SERVICE) as UsbManager

        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps away from
        // this receiver; older releases take the two-argument call. The registration is undone in
        // onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                usbReceiver,
                IntentFilter(ACTION_USB_PERMISSION),
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(usbReceiver, IntentFilter(ACTION_USB_PERMISSION))
        }

        // Runs only after usbManager is set and usbReceiver is registered, so a permission answer
        // that comes back quickly still has a receiver.
        checkUsbDevices()
        // Created before initData, because its setLanguage call and the later onResume read
        // translations from it.
        languageDAO = LanguageDAO(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                notificationReceiver,
                IntentFilter("com.garrefen.time2sync.NOTIFICATION"),
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                notificationReceiver,
                IntentFilter("com.garrefen.time2sync.NOTIFICATION")
            )
        }

        // Adjust llOrdersLayout height to 25% of the screen
        val displayMetrics = DisplayMetrics()
        // Takes the default display's metrics; the height is in physical pixels.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight: Int = displayMetrics.heightPixels
        // toInt truncates the fraction: a 1920-pixel screen gives 480, and a 1081-pixel screen
        // gives 270.25, stored as 270.
        val desiredHeight: Int = (screenHeight * 0.25).toInt()
        val layoutParams: ViewGroup.LayoutParams = binding.llOrdersLayout.layoutParams
        layoutParams.height = desiredHeight
        binding.llOrdersLayout.layoutParams = layoutParams

        // The preference must hold an integer string, since toInt throws NumberFormatException on
        // anything else, including an empty string.
        selectedBusiness = appPreferences.getString("SELECTEDBUSINESS", "").toInt()
        // Both branches read the same three kinds of record and differ only by the _b1 or _b2
        // suffix. The Restart button repeats this same selection.
        if (selectedBusiness == 0) {
            businessB1 = Gson().fromJson(
                appPreferences.getString("Businesse_b1", ""),
                Businesse_b1::class.java
            )
            mainCategory = Gson().fromJson(
                appPreferences.getString("MainCategory_b1", ""),
                mainCategorytype
            )
            taxe_b1 = Gson().fromJson(
                appPreferences.getString("Taxe_b1", ""),
                taxe_type
            )
        } else {
            businessB1 = Gson().fromJson(
                appPreferences.getString("Businesse_b2", ""),
                Businesse_b1::class.java
            )
            mainCategory = Gson().fromJson(
                appPreferences.getString("MainCategory_b2", ""),
                mainCategorytype
            )
            taxe_b1 = Gson().fromJson(
                appPreferences.getString("Taxe_b2", ""),
                taxe_type
            )
        }

        loadLogo()
        initData()
        // Asks for the runtime permissions listed in permissionCaller; the answers only produce
        // messages.
        permissionCaller()
        // A long press on the close button opens the system uninstall prompt for this app's
        // package and finishes this screen.
        binding.bCloseBtn.setOnLongClickListener {
            val uninstallIntent = Intent(Intent.ACTION_DELETE)
            uninstallIntent.data = Uri.parse("package:com.garrefen.time2sync")
            startActivity(uninstallIntent)
            finish()
            Toast.makeText(this, "click", Toast.LENGTH_SHORT).show()
            // Returning false tells the view that the long press was not consumed.
            false
        }
    }

    /**
     * Wires the buttons and the search box once per creation; the menu and the grid themselves are
     * built in onResume.
     */
    private fun initData() {
        // setLanguage touches views, so it is switched to the main thread. Because the coroutine
        // is dispatched, it runs later than this call rather than inside it.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                this@HomeActivity.setLanguage()
            }
        }
        binding.searchView.etSearchBox.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.searchView.etSearchBox.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Check Out stores the order under ORDER_DATA on an IO coroutine that is not awaited, so
        // the write and the start of CheckOutActivity proceed side by side. View My Order, just
        // below, writes synchronously before starting it.
        binding.cbHaveCheckOutBtn.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                this@HomeActivity.appPreferences
                    .saveString("ORDER_DATA", Gson().toJson(this@HomeActivity.orderArray))
            }

            val intent = Intent(this, CheckOutActivity::class.java)
            intent.putExtra("AvailableTable", this.tableId)
            this.startActivity(intent)
            this.overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
        }
        binding.llViewMyOrder.setOnClickListener {
            this.appPreferences.saveString("ORDER_DATA", Gson().toJson(this.orderArray))
            val intent = Intent(this, CheckOutActivity::class.java)
            intent.putExtra("AvailableTable", this.tableId)
            this.startActivity(intent)
            this.overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
        }
        // Restart empties both order lists, stores them empty under ORDER_DATA and ComboDataOrder,
        // and switches the views to the empty-order state.
        binding.cbRestartOrderBtn.setOnClickListener {
            this.orderArray.clear()
            this.comBoDataList.clear()
            CoroutineScope(Dispatchers.IO).launch {
                this@HomeActivity.appPreferences
                    .saveString("ORDER_DATA", Gson().toJson(this@HomeActivity.orderArray))
                this@HomeActivity.appPreferences
                    .saveString("ComboDataOrder", Gson().toJson(this@HomeActivity.comBoDataList))
            }
            binding.idOrderLayout.visibility = View.GONE
            binding.message.visibility = View.GONE
            binding.cbRestartOrderBtn.visibility = View.GONE
            binding.tvEmptyMessage.visibility = View.VISIBLE
            binding.cbCancelBtn.visibility = View.VISIBLE
            // Needs adapterGD to exist already, which onResume ensures before any button can be
            // pressed.
            adapterGD.notifyDataSetChanged()
            // Returns to the first category; addMenu reads this index for the banner and the
            // initial selection.
            PlaceOfOrderActivity.selectedMenuCatGiri = 0
            // Reparsing the catalog from preferences creates new objects, replacing the ones whose
            // qty and isSelected were marked in place.
            this.selectedBusiness = this.appPreferences.getString("SELECTEDBUSINESS", "").toInt()
            if (this.selectedBusiness == 0) {
                this.businessB1 = Gson().fromJson(
                    this.appPreferences.getString("Businesse_b1", ""),
                    Businesse_b1::class.java
                )
                this.mainCategory = Gson().fromJson(
                    this.appPreferences.getString("MainCategory_b1", ""),
                    this.mainCategorytype
                )
                this.taxe_b1 = Gson().fromJson(
                    this.appPreferences.getString("Taxe_b1", ""),
                    this.taxe_type
                )
            } else {
                this.businessB1 = Gson().fromJson(
                    this.appPreferences.getString("Businesse_b2", ""),
                    Businesse_b1::class.java
                )
                this.mainCategory = Gson().fromJson(
                    this.appPreferences.getString("MainCategory_b2", ""),
                    this.mainCategorytype
                )
                this.taxe_b1 = Gson().fromJson(
                    this.appPreferences.getString("Taxe_b2", ""),
                    this.taxe_type
                )
            }
            // Rebuilds the category list, then the grid for category 0 to match the reset index.
            // An empty catalog leaves the grid as it was, and any exception while building the
            // grid is only printed.
            addMenu()
            try {
                if (this.mainCategory.isNotEmpty()) {
                    addMenuItems(
                        this.mainCategory[0].iTems.toMutableList(),
                        this.mainCategory[0].iTemsCompo.toMutableList()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Cancel discards the order the same way Restart does, then returns to OrderHereActivity
        // and finishes this screen.
        binding.cbCancelBtn.setOnClickListener {
            this.orderArray.clear()
            this.comBoDataList.clear()
            CoroutineScope(Dispatchers.IO).launch {
                this@HomeActivity.appPreferences
                    .saveString("ORDER_DATA", Gson().toJson(this@HomeActivity.orderArray))
                this@HomeActivity.appPreferences
                    .saveString("ComboDataOrder", Gson().toJson(this@HomeActivity.comBoDataList))
            }
            val mains = Intent(this, OrderHereActivity::class.java)
            mains.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.startActivity(mains)
            this.overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
            finish()
        }
        // Done only hides the keyboard, since filtering already happens on each text change.
        // Returning true marks the action as handled, and any other action is left to the default
        // handling.
        binding.searchView.etSearchBox.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val inputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.searchView.etSearchBox.windowToken, 0)
                true
            } else {
                false
            }
        }
    }

    private fun requestUsbPermission(device: UsbDevice) {
        // From API 31, a PendingIntent must declare its mutability; it is mutable so the system can
        // add EXTRA_PERMISSION_GRANTED, and explicit, as API 34 requires of mutable ones. The result
        // is broadcast with ACTION_USB_PERMISSION and handled by usbReceiver.
        val permissionIntent = PendingIntent.getBroadcast(this, 0,
            Intent(ACTION_USB_PERMISSION).setPackage(packageName),
            android.app.PendingIntent.FLAG_MUTABLE)
        // Asks only about devices that lack permission; the system then shows its dialog and
        // delivers the answer through permissionIntent.
        if (!usbManager.hasPermission(device)) {
            usbManager.requestPermission(device, permissionIntent)
        } else {
            Toast.makeText(this, "USB Permission Already Granted!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun adjustLayoutHeight() {
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val screenHeight: Int = displayMetrics.heightPixels
        val desiredHeight: Int = (screenHeight * 0.25).toInt()
        val layoutParams: ViewGroup.LayoutParams = binding.llOrdersLayout.layoutParams
        layoutParams.height = desiredHeight
        binding.llOrdersLayout.layoutParams = layoutParams
    }

    /**
     * Asks for permission on each attached USB device in turn, and each request builds its
     * PendingIntent with request code 0. With no device attached, it only shows a message.
     */
    private fun checkUsbDevices() {
        val deviceList: HashMap<String, UsbDevice> = usbManager.deviceList
        if (deviceList.isNotEmpty()) {
            for (device: UsbDevice in deviceList.values) {
                requestUsbPermission(device)
            }
        } else {
            Toast.makeText(this, "No USB devices found.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the category list. The banner and the initial selection come from
     * PlaceOfOrderActivity.selectedMenuCatGiri, which must be a valid index into mainCategory or
     * the lookup throws.
     */
    private fun addMenu() {
        var isFirstLoad = true
        Utils.imageGlideLoader(mainCategory[PlaceOfOrderActivity.selectedMenuCatGiri].mainCatagorie_BannerImage_file_bytes,
            binding.root.context, binding.ivTopImage)
        binding.rvMenu.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // On a category tap, the callback shows that category's banner and name, stores its index,
        // reloads the order from preferences, re-marks the whole catalog and rebuilds the grid for
        // that category.
        val adapter = MenuAdapter(mainCategory, PlaceOfOrderActivity.selectedMenuCatGiri, isFirstLoad) { selectedMenuItem, position ->
            Utils.imageGlideLoader(this@HomeActivity.mainCategory[position].mainCatagorie_BannerImage_file_bytes,
                this@HomeActivity.binding.root.context, this@HomeActivity.binding.ivTopImage)
            // Stored in PlaceOfOrderActivity, so onResume and other screens reopen on this
            // category.
            PlaceOfOrderActivity.selectedMenuCatGiri = position
            isFirstLoad = false
            this@HomeActivity.binding.tvSelectedItem.text =
                selectedMenuItem.mainCatagorie_Name
            // The order is written to ORDER_DATA and read straight back, so orderArray becomes a
            // freshly parsed list; combos come from ComboDataOrder.
            this@HomeActivity.appPreferences.saveString("ORDER_DATA", Gson().toJson(this@HomeActivity.orderArray))
            val orderNormalJson = this@HomeActivity.appPreferences.getString("ORDER_DATA", "")
            val comBoDataJson = this@HomeActivity.appPreferences.getString("ComboDataOrder", "")
            // A parse failure is swallowed, and the list held before is kept.
            try {
                val type: Type = object : TypeToken<ArrayList<ItemOrderData>>() {}.type
                this@HomeActivity.orderArray = Gson().fromJson(orderNormalJson, type)
            } catch (e: Exception) {}
            try {
                val type: Type = object : TypeToken<MutableList<ITemsCompo>>() {}.type
                this@HomeActivity.comBoDataList = Gson().fromJson(comBoDataJson, type) ?: mutableListOf()
            } catch (e: Exception) {}
            // Every item in every category, not only the tapped one, gets qty set to the sum of
            // its entries' quintity. For example, entries with the item's id and quantities 1 and
            // 2 give qty 3 and isSelected true, while no entry gives 0 and false.
            for (x in 0 until this@HomeActivity.mainCategory.size) {
                for (y in 0 until this@HomeActivity.mainCategory[x].iTems.size) {
                    val itemQtyMap = this@HomeActivity.orderArray.filter {
                        it.id == this@HomeActivity.mainCategory[x].iTems[y].id
                    }
                    var totalQty = 0
                    for (item in itemQtyMap) {
                        totalQty += item.quintity
                    }
                    if (totalQty > 0) {
                        this@HomeActivity.mainCategory[x].iTems[y].qty = totalQty
                        this@HomeActivity.mainCategory[x].iTems[y].isSelected = true
                    } else {
                        this@HomeActivity.mainCategory[x].iTems[y].qty = 0
                        this@HomeActivity.mainCategory[x].iTems[y].isSelected = false
                    }
                }
            }
            val addedCombinations = LinkedHashSet<String>()
            val itemQtyMapCompo = LinkedHashMap<Int, Int>()
            // Combo quantities are summed by combo id first. For example, two stored combos with
            // id 5 and qty 1 and 2 mark catalog combo 5 with qty 3; combos missing from the map
            // are reset to 0 and unselected.
            for (comboItem in this@HomeActivity.comBoDataList) {
                itemQtyMapCompo[comboItem.id] = itemQtyMapCompo.getOrDefault(comboItem.id, 0) + comboItem.qty
            }
            for (category in this@HomeActivity.mainCategory) {
                for (itemCompo in category.iTemsCompo) {
                    if (itemQtyMapCompo.containsKey(itemCompo.id)) {
                        itemCompo.qty = itemQtyMapCompo[itemCompo.id] ?: 0
                        itemCompo.isSelected = true
                        addedCombinations.add(itemCompo.id.toString())
                    } else {
                        itemCompo.qty = 0
                        itemCompo.isSelected = false
                    }
                }
            }
            // Passes copies of the tapped category's lists, so adding to or removing from the
            // grid's list does not change the catalog; the element objects are still shared.
            this@HomeActivity.addMenuItems(
                this@HomeActivity.mainCategory[position].iTems.toMutableList(),
                this@HomeActivity.mainCategory[position].iTemsCompo.toMutableList()
            )
        }
        binding.rvMenu.adapter = adapter
    }

    /**
     * Any touch-down outside the focused text field takes focus from it and hides the keyboard.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // getGlobalVisibleRect works in screen coordinates, which is why the raw
                // coordinates are compared rather than the view-relative getX and getY.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event always goes on to super, so the tap still reaches the view under the finger.
        return super.dispatchTouchEvent(event)
    }

    /**
     * The combo parameter is the auth.login ITemsCompo, a different type from the imported model
     * ITemsCompo stored in comBoDataList.
     */
    private fun addMenuItems(
        iTem: MutableList<ITem>,
        iTemsCompo: MutableList<com.garrefen.time2sync.ui.activity.auth.login.ITemsCompo>
    ) {
        val currency = this.appPreferences.getString("CurrencySELECT", "")
        // Combos come first and items second, so in the two-column grid all of the category's
        // combos come before its items.
        val combinedList = mutableListOf<MenuItem>().apply {
            iTemsCompo.forEach { add(MenuItem.ItemCompo(it)) }
            iTem.forEach { add(MenuItem.Item(it)) }
        }.toMutableList()

        // The adapter gets the list and a separate ArrayList copy of it; both hold the same
        // element objects.
        adapterGD = MenuSubItemsAdapter(combinedList, ArrayList(combinedList), currency, this)
        binding.rvMenuItems.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        binding.rvMenuItems.adapter = adapterGD
        // Each call adds another watcher to the same search box.
        setupSearchFunctionality(adapterGD)
    }

    private fun setupSearchFunctionality(adapter: MenuSubItemsAdapter) {
        val searchBox = binding.searchView.etSearchBox
        searchBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the adapterGD field, not the adapter argument, so every watcher added by
                // earlier calls filters the newest grid. For example, after three rebuilds one
                // keystroke runs filter three times on that adapter.
                adapterGD.filter(s.toString())
            }
        })
    }

    /**
     * Shows the size and ingredient sheet for an item that has both. The chosen size is kept in
     * two local variables captured by the size adapter's callback and read by Add when it is
     * tapped. Ingredient choices are read from the item's own ingredient objects, which the
     * dismiss listener resets.
     */
    fun selectItemBottomDailog(itemData: ITem, selectedItemPosition: Int) {
        bottomDialogShow = true
        var sizePrice = 0.0
        var sizeName = ""
        // This local binding shadows the activity's binding, so every binding reference in this
        // method means the sheet.
        val binding = BottomSheetDialogBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, R.style.FullWidthBottomSheetDialog)
        // Button labels come from the second translation table when it has rows, otherwise from
        // the static one, and fall back to English text when a key has no translation.
        if (!languageDAO.isStaticSecondTableEmpty()) {
            binding.cbAddBtn.text = languageDAO.getStaticSecondTranslation("L_44") ?: "Add"
            binding.cbCancelBtn.text = languageDAO.getStaticSecondTranslation("L_43") ?: "Cancel"
        } else {
            binding.cbAddBtn.text = languageDAO.getStaticTextTranslation("L_44") ?: "Add"
            binding.cbCancelBtn.text = languageDAO.getStaticTextTranslation("L_43") ?: "Cancel"
        }
        binding.rvSizes.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Tapping a size records its price and name; Add reads them at the moment it is tapped.
        binding.rvSizes.adapter = SizeAdapter(itemData.sizes) { size, _ ->
            sizePrice = size.size_Price
            sizeName = size.size_Name
        }
        val addItemAdapter: IngredieantAdapter = IngredieantAdapter(itemData.ingredients)
        binding.rvItemAdd.layoutManager = LinearLayoutManager(this)
        binding.rvItemAdd.adapter = addItemAdapter
        // Passes the current values of sizePrice and sizeName; addSheetEntry refuses a price of
        // 0.0 or an empty name.
        binding.cbAddBtn.setOnClickListener { addSheetEntry(itemData, sizePrice, sizeName, dialog) }
        // Runs on every close, whether through Add, Cancel or back. It clears the flag, the local
        // choice, and the quantities and selections on the catalog item itself, so the next sheet
        // for that item starts empty.
        dialog.setOnDismissListener {
            bottomDialogShow = false
            sizePrice = 0.0
            sizeName = ""
            for (x in itemData.ingredients) {
                x.quintity = 0
            }
            for (x in itemData.sizes) {
                x.sizeIsSelected = false
            }
            binding.rvSizes.adapter?.notifyDataSetChanged()
            binding.rvItemAdd.adapter?.notifyDataSetChanged()
        }

        binding.cbCancelBtn.setOnClickListener {
            // Tells the grid the item's quantity at this position: 0 if none of it is ordered yet,
            // otherwise 1.
            if (itemData.qty == 0) {
                adapterGD.updateItemQty(selectedItemPosition, 0)
            } else {
                adapterGD.updateItemQty(selectedItemPosition, 1)
            }
            dialog.dismiss()
        }

        dialog.setContentView(binding.root)
        dialog.show()
        // Tapping outside does not close the sheet; Cancel, Add or back still do.
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Recomputes the order summary from orderArray and comBoDataList and switches between the
     * order panel and the empty state. Every change to the order calls it.
     */
    fun showData() {
        var comboTotal = 0.0
        var comboItemsTotal = 0.0
        var comboIngredientsTotal = 0.0
        val currencyType = this.appPreferences.getString("CurrencySELECT", "")
        var itemsTotal = 0.0
        var ingredientsTotal = 0.0
        var Total_Texes = 0.0
        for (x in 0 until this.comBoDataList.size) {
            // The combo's own price times its quantity.
            comboTotal += this.comBoDataList[x].qty * this.comBoDataList[x].iTemCompo_Price
            // Item and ingredient totals of this combo, scaled by its own quantity
            var comboItemTotal = 0.0
            var comboIngredientTotal = 0.0
            for (y in 0 until this.comBoDataList[x].iTems.size) {
                var sizePr = 0.0
                if (this.comBoDataList[x].iTems[y].sizes.isNotEmpty()) {
                    // Only the first selected size counts; a combo item without a selected size
                    // adds nothing for size.
                    val selectedSize = this.comBoDataList[x].iTems[y].sizes.firstOrNull { it.sizeIsSelected }
                    sizePr = selectedSize?.size_Price ?: 0.0
                }
                // Unit price plus size price, times comboQty, gives this item's share of one
                // combo.
                comboItemTotal += (this.comBoDataList[x].iTems[y].iTem_Price + sizePr) * this.comBoDataList[x].iTems[y].comboQty
                for (z in 0 until this.comBoDataList[x].iTems[y].ingredients.size) {
                    comboIngredientTotal += (this.comBoDataList[x].iTems[y].ingredients[z].iTemIngerdiant_Price * this.comBoDataList[x].iTems[y].ingredients[z].quintity)
                }
            }
            // The combo's items and ingredients are priced per combo, then multiplied by the combo
            // count. For example, a combo of two 3.00 items ordered twice adds 3 * 2 * 2 = 12.00
            // here, on top of the combo price counted in comboTotal.
            comboItemsTotal += comboItemTotal * this.comBoDataList[x].qty
            comboIngredientsTotal += comboIngredientTotal * this.comBoDataList[x].qty
        }
        for (x in 0 until this.orderArray.size) {
            // An entry's first selected size is added to its unit price before multiplying by
            // quintity. For example, a 4.00 item with a 1.50 size and quantity 2 adds 11.00.
            val sizeIS = this.orderArray[x].sizes.filter { it.sizeIsSelected }
            if (sizeIS.size == 0) {
                itemsTotal += (this.orderArray[x].iTem_Price + 0) * this.orderArray[x].quintity
            } else {
                itemsTotal += (this.orderArray[x].iTem_Price + sizeIS[0].size_Price) * this.orderArray[x].quintity
            }
            // Ingredient charges are counted once per entry and are not multiplied by the entry's
            // quintity: two 0.50 ingredients add 1.00 whatever the entry's quantity.
            for (y in 0 until this.orderArray[x].ingredients.size) {
                ingredientsTotal += (this.orderArray[x].ingredients[y].iTemIngerdiant_Price * this.orderArray[x].ingredients[y].quintity)
            }
        }
        // Only active taxes of type "%" are summed; other types are skipped here. For example,
        // rates 5 and 7.5 give 12.5.
        for (x in 0 until this.taxe_b1.size) {
            if (this.taxe_b1[x].tax_Active && this.taxe_b1[x].tax_Type == "%") {
                Total_Texes += this.taxe_b1[x].tax_Amount.toDouble()
            }
        }
        val formattedValue = "%.2f".format(Locale.US, Total_Texes).toDouble()
        // The one summed rate applies to items and combos alike. For example, 10.00 of items and
        // 2.00 of ingredients at 12.5 percent give 1.50 tax, and with no combos the total shown is
        // 13.50.
        val texOnItemQ1 = (itemsTotal + ingredientsTotal) * formattedValue / 100
        val totalP1 = itemsTotal + ingredientsTotal
        val texOnItemQ2 = (comboTotal + comboItemsTotal + comboIngredientsTotal) * formattedValue / 100
        val totalP2 = comboTotal + comboItemsTotal + comboIngredientsTotal
        val totalTex = texOnItemQ1 + texOnItemQ2
        val total = totalP1 + totalP2
        // The displayed total includes tax; both values are truncated to cents, not rounded.
        binding.tvTotalAmount.text = currencyType + truncateToTwoDecimals(total + totalTex)
        binding.tvTotalTex.text = currencyType + truncateToTwoDecimals(totalTex)
        // Counts entries, not quantities: one item entry with quantity 3 plus one combo shows 2.
        binding.tvTotalItems.text = (this.orderArray.size + this.comBoDataList.size).toString()
        // Any entry shows the order panel and Restart and hides Cancel; an empty order shows the
        // empty message and Cancel instead.
        if (this.orderArray.size + this.comBoDataList.size > 0) {
            binding.idOrderLayout.visibility = View.VISIBLE
            binding.message.visibility = View.VISIBLE
            binding.tvEmptyMessage.visibility = View.GONE
            binding.cbRestartOrderBtn.visibility = View.VISIBLE
            binding.cbCancelBtn.visibility = View.GONE
        } else {
            binding.idOrderLayout.visibility = View.GONE
            binding.message.visibility = View.GONE
            binding.cbRestartOrderBtn.visibility = View.GONE
            binding.tvEmptyMessage.visibility = View.VISIBLE
            binding.cbCancelBtn.visibility = View.VISIBLE
        }
    }

    fun truncateToTwoDecimals(value: Double): String {
        // Truncates toward zero instead of rounding: 13.029 becomes "13.02", and -1.239 becomes
        // "-1.23". It first rounds to six decimals, which hold a two-decimal price times a
        // two-decimal rate, so 9.04 held as 9.0399999... keeps its last cent. The final format
        // uses the default locale, so the separator may be a comma.
        val truncatedValue = BigDecimal(value).setScale(6, RoundingMode.HALF_UP).setScale(2, RoundingMode.DOWN).toDouble()
        return "%.2f".format(truncatedValue)
    }

    /**
     * Labels the summary views from the second translation table when it has rows, otherwise from
     * the static table, with English text when a key has no translation.
     */
    fun setLanguage() {
        if (!languageDAO.isStaticSecondTableEmpty()) {
            binding.tvTotalTexTxt.text = (languageDAO.getStaticSecondTranslation("L_41") ?: "Tax") + " : "
            binding.tvTotalAmountTxt.text = (languageDAO.getStaticSecondTranslation("L_39") ?: "Total") + " : "
            binding.tvTotalItemsText.text = (languageDAO.getStaticSecondTranslation("L_37") ?: "Items") + " : "
            binding.tvViewMyOrder.text = (languageDAO.getStaticSecondTranslation("L_36") ?: "View My Order") + " : "
            binding.tvEat.text = languageDAO.getStaticSecondTranslation("L_14") ?: "My Order - Eat In"
            binding.cbCancelBtn.text = languageDAO.getStaticSecondTranslation("L_43") ?: "Cancel"
            binding.message.text = languageDAO.getStaticSecondTranslation("L_35")
                ?: "2000 Calorie a day is used for general nutrition advice, but calorie needs vary. Additional nutrition Information available upon request."
            binding.cbRestartOrderBtn.text = languageDAO.getStaticSecondTranslation("L_40") ?: "Restart Order"
            binding.cbHaveCheckOutBtn.text = languageDAO.getStaticSecondTranslation("L_38") ?: "Check Out"
        } else {
            binding.tvTotalTexTxt.text = (languageDAO.getStaticTextTranslation("L_41") ?: "Tax") + " : "
            binding.tvTotalAmountTxt.text = (languageDAO.getStaticTextTranslation("L_39") ?: "Total") + " : "
            binding.tvTotalItemsText.text = (languageDAO.getStaticTextTranslation("L_37") ?: "Items") + " : "
            binding.tvViewMyOrder.text = languageDAO.getStaticTextTranslation("L_36") ?: "View My Order"
            binding.tvEat.text = languageDAO.getStaticTextTranslation("L_14") ?: "My Order - Eat In"
            binding.cbCancelBtn.text = languageDAO.getStaticTextTranslation("L_43") ?: "Cancel"
            binding.message.text = languageDAO.getStaticTextTranslation("L_35")
                ?: "2000 Calorie a day is used for general nutrition advice, but calorie needs vary. Additional nutrition Information available upon request."
            binding.cbRestartOrderBtn.text = languageDAO.getStaticTextTranslation("L_40") ?: "Restart Order"
            binding.cbHaveCheckOutBtn.text = languageDAO.getStaticTextTranslation("L_38") ?: "Check Out"
        }
    }

    /**
     * Handles a tap on an item in the grid and runs on the main thread, whatever thread calls it.
     * Inactive items only show a message.
     */
    override fun trackingItem(iTem: ITem, selectedItemPosition: Int) {
        runOnUiThread {
            if (iTem.iTem_Active) {
                // Only items that may choose ingredients, have ingredients and also have sizes
                // open the sheet. Every other active item is added straight away by the same
                // increment.
                if (iTem.iTem_Allow_ChooseIngerdiants) {
                    if (iTem.ingredients.isEmpty()) {
                        var qty = 0
                        // The increment takes the first entry with this id, removes it and appends
                        // a new one whose quantity is one higher, with no sizes or ingredients.
                        // For example, an entry with quantity 2 becomes a new last entry with
                        // quantity 3; if no entry exists, one with quantity 1 is appended.
                        val itemQtyMap = orderArray.filter { it.id == iTem.id }
                        qty = itemQtyMap.firstOrNull()?.quintity ?: 0
                        qty += 1
                        val pData = itemQtyMap.firstOrNull()
                        if (pData != null) {
                            orderArray.remove(pData)
                        }
                        val ITemOrderData = ItemOrderData(
                            iTem.id,
                            qty,
                            iTem.mainCatagorie_id,
                            iTem.iTem_PointsToEarn,
                            iTem.iTem_PointsToRedeem,
                            iTem.iTem_Colories,
                            iTem.iTem_LimitStock,
                            iTem.iTem_Stock_ququantity,
                            iTem.iTem_TaxiT,
                            iTem.iTem_Name,
                            "",
                            "",
                            iTem.iTem_Price,
                            iTem.iTem_Allow_ChooseIngerdiants,
                            listOf(),
                            listOf()
                        )
                        orderArray.add(ITemOrderData)
                        showData()
                    } else {
                        if (iTem.sizes.isEmpty()) {
                            var qty = 0
                            val itemQtyMap = orderArray.filter { it.id == iTem.id }
                            qty = itemQtyMap.firstOrNull()?.quintity ?: 0
                            qty += 1
                            val pData = itemQtyMap.firstOrNull()
                            if (pData != null) {
                                orderArray.remove(pData)
                            }
                            val ITemOrderData = ItemOrderData(
                                iTem.id,
                                qty,
                                iTem.mainCatagorie_id,
                                iTem.iTem_PointsToEarn,
                                iTem.iTem_PointsToRedeem,
                                iTem.iTem_Colories,
                                iTem.iTem_LimitStock,
                                iTem.iTem_Stock_ququantity,
                                iTem.iTem_TaxiT,
                                iTem.iTem_Name,
                                "",
                                "",
                                iTem.iTem_Price,
                                iTem.iTem_Allow_ChooseIngerdiants,
                                listOf(),
                                listOf()
                            )
                            orderArray.add(ITemOrderData)
                            showData()
                        } else {
                            // While a sheet is open, further taps on such items are ignored.
                            if (!bottomDialogShow) {
                                selectItemBottomDailog(iTem, selectedItemPosition)
                            }
                        }
                    }
                } else {
                    // Items not allowed to choose ingredients are always added directly, even if
                    // they have sizes.
                    var qty = 0
                    val itemQtyMap = orderArray.filter { it.id == iTem.id }
                    qty = itemQtyMap.firstOrNull()?.quintity ?: 0
                    qty += 1
                    val pData = itemQtyMap.firstOrNull()
                    if (pData != null) {
                        orderArray.remove(pData)
                    }
                    val ITemOrderData = ItemOrderData(
                        iTem.id,
                        qty,
                        iTem.mainCatagorie_id,
                        iTem.iTem_PointsToEarn,
                        iTem.iTem_PointsToRedeem,
                        iTem.iTem_Colories,
                        iTem.iTem_LimitStock,
                        iTem.iTem_Stock_ququantity,
                        iTem.iTem_TaxiT,
                        iTem.iTem_Name,
                        "",
                        "",
                        iTem.iTem_Price,
                        iTem.iTem_Allow_ChooseIngerdiants,
                        listOf(),
                        listOf()
                    )
                    orderArray.add(ITemOrderData)
                    showData()
                }
            } else {
                Toast.makeText(this, "Item not Active", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The argument is the auth.login ITemsCompo, not the model type held in comBoDataList.
     * Inactive combos only show a message.
     */
    override fun trackingItemCompo(iTemsCompo: com.garrefen.time2sync.ui.activity.auth.login.ITemsCompo) {
        if (iTemsCompo.iTemCompo_Active) {
            // The order and the tapped combo are written first, and showData runs and the combo
            // screen opens on Main only after both writes finish.
            CoroutineScope(Dispatchers.IO).launch {
                val json = Gson().toJson(orderArray)
                // The tapped combo goes to the ComboData key, separate from the ordered combos
                // stored under ComboDataOrder.
                val jsonCompo = Gson().toJson(iTemsCompo)
                this@HomeActivity.appPreferences.saveString("ORDER_DATA", json)
                this@HomeActivity.appPreferences.saveString("ComboData", jsonCompo)
                withContext(Dispatchers.Main) {
                    this@HomeActivity.showData()
                    this@HomeActivity.openComboItemView()
                }
            }
        } else {
            Toast.makeText(this, "This item not active", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the text that the grid passes through this callback.
     */
    override fun notFoundData(value: String) {
        binding.tvNotFound.text = value
    }

    /**
     * Dismisses the shared DialogUtils dialog if one is open and unregisters the two receivers
     * from onCreate before the base class is torn down. Unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    override fun onDestroy() {
        DialogUtils.mDialog?.dismiss()
        unregisterReceiver(usbReceiver)
        unregisterReceiver(notificationReceiver)
        super.onDestroy()
    }

    /**
     * Rebuilds the screen from stored state each time it becomes visible, including the first time
     * after onCreate and every return from checkout.
     */
    override fun onResume() {
        super.onResume()
        val orderNormalJson = this.appPreferences.getString("ORDER_DATA", "")
        val comBoDataJson = this.appPreferences.getString("ComboDataOrder", "")
        try {
            val type: Type = object : TypeToken<ArrayList<ItemOrderData>>() {}.type
            // Gson returns null for an empty string, so a missing order becomes an empty list;
            // malformed JSON is swallowed, and the list held before is kept.
            this.orderArray = Gson().fromJson(orderNormalJson, type) ?: mutableListOf()
        } catch (e: Exception) {}
        try {
            val type: Type = object : TypeToken<MutableList<ITemsCompo>>() {}.type
            this.comBoDataList = Gson().fromJson(comBoDataJson, type) ?: mutableListOf()
        } catch (e: Exception) {}
        // The same re-marking as the category callback in addMenu: each catalog item gets the
        // summed quantity of its entries, and each combo the summed quantity of its id.
        for (x in 0 until this.mainCategory.size) {
            for (y in 0 until this.mainCategory[x].iTems.size) {
                val itemQtyMap = this.orderArray.filter { it.id == this.mainCategory[x].iTems[y].id }
                var totalQty = 0
                for (item in itemQtyMap) {
                    totalQty += item.quintity
                }
                if (totalQty > 0) {
                    this.mainCategory[x].iTems[y].qty = totalQty
                    this.mainCategory[x].iTems[y].isSelected = true
                } else {
                    this.mainCategory[x].iTems[y].qty = 0
                    this.mainCategory[x].iTems[y].isSelected = false
                }
            }
        }
        val addedCombinations = LinkedHashSet<String>()
        val itemQtyMapCompo = LinkedHashMap<Int, Int>()

        for (comboItem in this.comBoDataList) {
            itemQtyMapCompo[comboItem.id] = itemQtyMapCompo.getOrDefault(comboItem.id, 0) + comboItem.qty
        }
        for (category in this.mainCategory) {
            for (itemCompo in category.iTemsCompo) {
                if (itemQtyMapCompo.containsKey(itemCompo.id)) {
                    itemCompo.qty = itemQtyMapCompo[itemCompo.id] ?: 0
                    itemCompo.isSelected = true
                    addedCombinations.add(itemCompo.id.toString())
                } else {
                    itemCompo.qty = 0
                    itemCompo.isSelected = false
                }
            }
        }
        addMenu()
        // The grid is built for the stored category index. An exception here, such as an index
        // beyond this catalog, is swallowed and no new grid is built.
        try {
            addMenuItems(
                this.mainCategory[PlaceOfOrderActivity.selectedMenuCatGiri].iTems.toMutableList(),
                this.mainCategory[PlaceOfOrderActivity.selectedMenuCatGiri].iTemsCompo.toMutableList()
            )
        } catch (e: Exception) {}
        // Both branches end in showData, which sets the same visibility as the else branch when
        // the order is empty.
        if (this.orderArray.size > 0 || this.comBoDataList.size > 0) {
            showData()
        } else {
            binding.idOrderLayout.visibility = View.GONE
            binding.message.visibility = View.GONE
            binding.cbRestartOrderBtn.visibility = View.GONE
            binding.tvEmptyMessage.visibility = View.VISIBLE
            binding.cbCancelBtn.visibility = View.VISIBLE
            showData()
        }
        setLanguage()
    }

    /**
     * On API 33 and above, the request adds notification and media-image permissions to the
     * storage ones; request code 1 is used either way.
     */
    private fun permissionCaller() {
        permissionHelper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper(
                this,
                null,
                arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 1
            )
        } else {
            PermissionHelper(
                this,
                null,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 1
            )
        }
        permissionHelper?.request(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every result goes to the helper as well as to the base class.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The permission callbacks only show messages; nothing in this screen waits on them.
     */
    override fun onPermissionGranted(requestCode: Int) {
        Toast.makeText(this, "Permissions Granted", Toast.LENGTH_SHORT).show()
    }

    override fun onIndividualPermissionGranted(grantedPermission: Array<out String>, requestCode: Int) {}

    override fun onPermissionDenied(requestCode: Int) {
        Toast.makeText(this, "Permissions Denied", Toast.LENGTH_SHORT).show()
    }

    override fun onPermissionDeniedBySystem(requestCode: Int) {
        Toast.makeText(this, "Permission denied by system. Enable manually in settings.", Toast.LENGTH_LONG).show()
    }

    /** The size sheet's Add: the entry with the chosen size and ingredients, or a message. */
    fun addSheetEntry(item: ITem, sizePrice: Double, sizeName: String, dialog: BottomSheetDialog) {
        // An entry needs both a nonzero size price and a size name; otherwise only a message
        // appears and the sheet stays open.
        if (sizePrice != 0.0 && sizeName.isNotEmpty()) {
            // Copies, since the sheet's dismiss handler resets the item's own objects.
            val checkIngredients = item.ingredients.filter { it.quintity > 0 }.map { it.copy() }
            val checkSizes = item.sizes.filter { it.sizeIsSelected }.map { it.copy() }
            // Always appends a new entry with quantity 1 and the chosen size and ingredient
            // copies, never merging it with earlier entries of the same id.
            val ITemOrderData = ItemOrderData(
                item.id,
                1,
                item.mainCatagorie_id,
                item.iTem_PointsToEarn,
                item.iTem_PointsToRedeem,
                item.iTem_Colories,
                item.iTem_LimitStock,
                item.iTem_Stock_ququantity,
                item.iTem_TaxiT,
                item.iTem_Name,
                "",
                "",
                item.iTem_Price,
                item.iTem_Allow_ChooseIngerdiants,
                checkIngredients,
                checkSizes
            )
            orderArray.add(ITemOrderData)
            showData()
            // Closing the sheet also clears bottomDialogShow, so the next tap can open a new
            // sheet.
            dialog.dismiss()
        } else {
            Toast.makeText(this, "Please select one of the above options to continue!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * handleItemClick reads the current element of each Ref box, so a caller holding the boxes
     * passes the size chosen up to the moment of the click.
     */
    companion object {
        /** The size sheet's Add click as HomeActivityClickListener hands it over. */
        fun handleItemClick(sizePrice: Ref.DoubleRef, sizeName: Ref.ObjectRef<String>, activity: HomeActivity,
                            item: ITem, dialog: BottomSheetDialog, view: View) =
            activity.addSheetEntry(item, sizePrice.element, sizeName.element, dialog)
    }
}
