/*
 * Hosts the app's navigation graph, side drawer and custom toolbar, and routes the user between
 * the home, keyboard, translate, dictionary and themes screens. Screens are opened from a launch
 * intent extra, local broadcasts, drawer clicks and back presses, all through navigateToFragments.
 * A destination listener then sets the toolbar title, icons and drawer lock to match. A native ad
 * loaded at start is kept both in the view model and in nativeAdd, and decides whether a back
 * press on home shows the ad bottom sheet or the exit dialog. Play Core flexible in-app updates
 * are checked at start, with the install listener registered in init and removed in onDestroy.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.ads.InterstitialAdUpdated
import com.Easy.Amharickeyboardtyping.inputmethod.ads.NativeAdsHelper
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.ActivityMainBinding
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.DialogExitBottomSheatBinding
import com.Easy.Amharickeyboardtyping.inputmethod.dialog.ExitDialog
import com.Easy.Amharickeyboardtyping.inputmethod.dialog.RateDialog
import com.Easy.Amharickeyboardtyping.inputmethod.utils.KEYBOARD_CHECK
import com.Easy.Amharickeyboardtyping.inputmethod.utils.hideKeyboard
import com.Easy.Amharickeyboardtyping.inputmethod.utils.setSafeOnClickListener
import com.Easy.Amharickeyboardtyping.inputmethod.utils.shareApp
import com.Easy.Amharickeyboardtyping.inputmethod.viewModel.NativeStateViewModel
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity: AppCompatActivity() {
    /**
     * Inflated on first access in onCreate's setContentView; every later view lookup goes through
     * this same binding.
     */
    private val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * Both dialogs stay null until the background coroutine in init builds them, so calls made
     * through ?. before then do nothing.
     */
    private var exitDialog: ExitDialog? = null
    private var rateDialog: RateDialog? = null
    private lateinit var navController: NavController
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var bottomSheetBinding: DialogExitBottomSheatBinding
    private val mainViewModel:NativeStateViewModel by viewModels()
    /**
     * Set only when the ad loader returns a non-null ad; onBackPressed uses null here to choose
     * the exit dialog over the bottom sheet.
     */
    private var nativeAdd:NativeAd?=null
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Registered for the local action "broadcast_action" in registerBoardCast and removed in
     * onDestroy. It maps the "broadcast_key" extra to a destination.
     */
    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            // A missing extra becomes the text "null" through toString, which matches no branch,
            // so such a broadcast is ignored.
            val data = intent?.getStringExtra("broadcast_key").toString()
            Log.d("ajksldjasd", "onReceive:$data ")
            when (data) {
                "Themes" -> {
                    // Like the other branches, this goes through navigateToFragments, so a
                    // broadcast for the screen already shown does nothing.
                    navigateToFragments(R.id.themesFragment)

                }
                "VoiceDictionary" -> navigateToFragments(R.id.voiceDictionaryFragment)
                "TextTranslate" -> navigateToFragments(R.id.textTranslateFragment)
                "SpeakTranslate" -> navigateToFragments(R.id.speakTranslateFragment)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run first because it assigns navController, which checkNavigation and
        // setupNavigation both use.
        init()
        checkNavigation()
        // The listener is added after checkNavigation has navigated; the NavController calls a new
        // listener at once for the current destination, so the toolbar still matches the launch
        // screen.
        setupNavigation()
        menuItems()
        toolbarClicks()
        // Runs last, but before any back press can call showBottomAd, which needs
        // bottomSheetBinding.
        bottomSheetHandling()



    }
    private fun init(){
        // Needs the layout set by setContentView, which holds nav_host_fragment.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // The ad request and the dialog construction run on an IO thread, so rateDialog and
        // exitDialog are assigned some time after onCreate returns.
        CoroutineScope(Dispatchers.IO).launch {
            loadNativeAd()
            exitDialog = ExitDialog(this@MainActivity)
            rateDialog = RateDialog(this@MainActivity)
        }
        initInAppUpdate()
        registerBoardCast()
    }
    private fun bottomSheetHandling(){
        // Shown only from onBackPressed on the start destination when a native ad is loaded;
        // showBottomAd fills its ad frame.
        bottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        bottomSheetBinding = DialogExitBottomSheatBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetBinding.apply {
            CancelBtn.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            exitBtn.setOnClickListener {

                bottomSheetDialog.dismiss()
                // finishAffinity closes this activity and the activities below it in the task.
                finishAffinity()
            }
        }
    }

    private fun setupNavigation() {
        // Called on every destination change. Each branch sets the title, the icon set and the
        // drawer lock for that screen; other destinations change nothing.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.homeFragment -> {
                    changeToolbarText(getString(R.string.app_name))
                    // Home alone gets true, which shows menu and rate instead of back.
                    iconsVisibility(true)
                    drawerSwipe(DrawerLayout.LOCK_MODE_UNLOCKED)
                }
                R.id.keyboardFragment -> {
                    // The observer is bound to this visit of the keyboard screen, so it reacts
                    // only while that screen is shown and goes with it.
                    mainViewModel.isKeyboardSetting().observe(navController.getBackStackEntry(R.id.keyboardFragment)) { value ->
                        if (value) {
                            // True hides all four toolbar buttons; false falls back to the
                            // back-button layout used by the other screens.
                            iconsForKeyboardFragment()
                        }else{

                            iconsVisibility(false)
                        }
                    }
                    drawerSwipe(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    changeToolbarText(getString(R.string.keyboard_setting))
                }
                R.id.speakTranslateFragment -> {
                    drawerSwipe(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    changeToolbarText(getString(R.string.speak_translate))
                    iconsVisibility(false)
                }
                R.id.textTranslateFragment -> {
                    drawerSwipe(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    changeToolbarText(getString(R.string.text_translate))
                    iconsVisibility(false)
                }
                R.id.themesFragment -> {
                    drawerSwipe(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    changeToolbarText(getString(R.string.themes))
                    iconsVisibility(false)
                }
                R.id.voiceDictionaryFragment -> {
                    drawerSwipe(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    changeToolbarText(getString(R.string.voice_dictionary))
                    iconsVisibility(false)
                }
            }
        }
    }
    private fun toolbarClicks(){
        binding.toolbar.apply {
            menuBtn.setSafeOnClickListener {
                binding.drawer.openDrawer(GravityCompat.START)
            }
            backBtn.setSafeOnClickListener {
                hideKeyboard(this@MainActivity, backBtn)
                // On the graph's start destination the toolbar back button closes the app; on any
                // other screen it returns home.
                if (navController.graph.startDestinationId == navController.currentDestination?.id) {

                    finishAffinity()
                } else {
                    navigateToFragments(R.id.homeFragment)
                }
            }
            shareBtn.setSafeOnClickListener {
                shareApp(this@MainActivity)
            }
            rateBtn.setSafeOnClickListener {
                rateDialog?.createDialog(false)
            }
        }
    }
    /**
     * Each drawer entry has an image and a text view wired to the same action. Feature entries
     * show an interstitial, then navigate and close the drawer; home only closes the drawer.
     */
    private fun menuItems(){
        binding.menuLayout.apply {
            Glide.with(this@MainActivity).load(R.drawable.amharic_app_icon).into(headerImg)
            imgHome.setSafeOnClickListener {
                closeDrawer()
            }
            txtHome.setSafeOnClickListener {
                closeDrawer()
            }
            imgSpeakTranslate.setSafeOnClickListener {
                // The navigation runs right after the show call returns; see showInterstitial.
                showInterstitial {
                    navigateToFragments(R.id.speakTranslateFragment)
                }

                closeDrawer()
            }
            txtSpeakTranslate.setSafeOnClickListener {
                showInterstitial {
                    navigateToFragments(R.id.speakTranslateFragment)
                }
                closeDrawer()
            }
            imgTextTranslate.setSafeOnClickListener {
                showInterstitial {
                    navigateToFragments(R.id.textTranslateFragment)
                }
                closeDrawer()
            }
            txtTextTranslate.setSafeOnClickListener {
                showInterstitial {
                    navigateToFragments(R.id.textTranslateFragment)
                }

                closeDrawer()
            }
            imgVoiceDictionary.setSafeOnClickListener {
                showInterstitial {
                    navigateToFragments(R.id.voiceDictionaryFragment)
                }

                closeDrawer()
            }
            txtVoiceDictionary.setSafeOnClickListener {
                showInterstitial {
                    navigateToFragments(R.id.voiceDictionaryFragment)
                }

                closeDrawer()
            }
            imgThemes.setSafeOnClickListener {
                showInterstitial {
                    navigateToFragments(R.id.themesFragment)
                }

                closeDrawer()
            }
            txtThemes.setSafeOnClickListener {
                showInterstitial {
                    navigateToFragments(R.id.themesFragment)
                }

                closeDrawer()
            }
            imgRate.setSafeOnClickListener {
                rateDialog?.createDialog(false)
                closeDrawer()
            }
            txtRate.setSafeOnClickListener {
                rateDialog?.createDialog(false)
                closeDrawer()
            }
            imgShare.setSafeOnClickListener {
                shareApp(this@MainActivity)
                closeDrawer()
            }
            txtShare.setSafeOnClickListener {
                shareApp(this@MainActivity)
                closeDrawer()
            }
        }
    }
    private fun closeDrawer(){
        binding.drawer.closeDrawers()
    }
    /**
     * The int is passed straight to DrawerLayout lock mode: the drawer is swipeable on home and
     * locked closed on every other screen.
     */
    private fun drawerSwipe(status:Int){
        binding.drawer.setDrawerLockMode(status)

    }
    private fun changeToolbarText(title:String){
        binding.toolbar.apply {
            mainTitleTxtView.text = title
        }
    }
    /**
     * The guideline is set back to 0.11 because iconsForKeyboardFragment moves it to 0.
     */
    private fun iconsVisibility(isHome:Boolean) {
        binding.toolbar.apply {
            vGuide.setGuidelinePercent(0.11f)
            // The keyboard layout hides share, so it is shown again here.
            shareBtn.visibility = View.VISIBLE
            if (isHome){
                backBtn.visibility = View.GONE
                menuBtn.visibility = View.VISIBLE
                rateBtn.visibility = View.VISIBLE
            }else{
                backBtn.visibility = View.VISIBLE
                rateBtn.visibility = View.GONE
                menuBtn.visibility = View.GONE
            }

        }
    }
    /**
     * Navigating to the current destination is skipped, so no second copy of that screen is pushed
     * on the back stack. For example, a "Themes" broadcast while on themes leaves the stack as it
     * is.
     */
    fun navigateToFragments(id:Int){
        if(navController.currentDestination?.id == id){
            return
        }else {
            navController.navigate(id)
        }
    }

    /**
     * super is never called, so the system never pops the back stack here. Steps, in order: an
     * open drawer is closed; on home the app asks to exit; on the keyboard screen
     * isKeyboardFirstTime decides; anywhere else the user goes home.
     */
    override fun onBackPressed() {

        // Runs on every back press, before the branch, so the sheet's ad frame is filled before
        // the sheet can be shown.
        showBottomAd()
        if (binding.drawer.isDrawerVisible(GravityCompat.START))
            binding.drawer.closeDrawers()
        else {
            if (navController.graph.startDestinationId == navController.currentDestination?.id) {
                if (nativeAdd != null) {
                    bottomSheetDialog.show()

                } else {

                    exitDialog?.openExitDialog()
                }
            } else {
                if (navController.currentDestination?.id == R.id.keyboardFragment) {
                    isKeyboardFirstTime()

                } else {
                    navigateToFragments(R.id.homeFragment)

                }
            }
        }
    }
    // The int extra "1" selects the screen to open at launch
    private fun checkNavigation(){
        // The extra defaults to -1 when absent, which falls to the else branch and keeps the start
        // destination.
        val intExtra = intent.getIntExtra("1",-1)
        Log.d("asdajsdlkassad", "checkNavigation:$intExtra ")
        when(intExtra){
            0->{
                // Only value 0 sets both the view-model flag and the global KEYBOARD_CHECK. These
                // later decide the keyboard toolbar layout and isKeyboardFirstTime.
                mainViewModel.checkKeyboardFragment(true)
                KEYBOARD_CHECK=true
                navigateToFragments(R.id.keyboardFragment)
            }
            1->{
                navigateToFragments(R.id.speakTranslateFragment)
            }
            2->{
                navigateToFragments(R.id.textTranslateFragment) }
            3->{
                navigateToFragments(R.id.voiceDictionaryFragment) }
            4->{
                navigateToFragments(R.id.themesFragment)
            }
            else -> {
                // Any other value, including the -1 default and 1 to 4, takes this branch and
                // clears both flags.
                mainViewModel.checkKeyboardFragment(false)
                KEYBOARD_CHECK = false
            }
        }
    }
    private fun loadNativeAd(){
        // A null result is ignored, so nativeAdd stays null and back on home falls to the exit
        // dialog.
        NativeAdsHelper(this).loadNativeAds(getString(R.string.admob_native_id)) {
            if (it!=null){
                mainViewModel.setData(it)
                nativeAdd = it
            }

        }
    }
    private fun registerBoardCast() {
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, IntentFilter("broadcast_action"))
    }
    private fun unRegisterBroadCast() {
        // An IllegalArgumentException is caught and printed so that onDestroy still goes on to
        // unregister the update listener.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver)
        } catch (error: IllegalArgumentException) {
            error.printStackTrace()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        unRegisterBroadCast()
        appUpdateManager?.unregisterListener(listener)
    }
    /**
     * onClosed is invoked as soon as showInterstitialAdNew returns; in this code it is not tied to
     * the ad being dismissed.
     */
    private fun showInterstitial(onClosed: (() -> Unit)? = null) {
        InterstitialAdUpdated.getInstance().showInterstitialAdNew(this)
        onClosed?.invoke()
    }
    /**
     * Of all install states, only DOWNLOADED is acted on; it offers the restart snackbar.
     */
    private val listener = InstallStateUpdatedListener { installState ->
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            Log.d("TAG", "An update has been downloaded")
            snackBarForCompletedUpdate()
        }
    }


    private fun initInAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)

        checkUpdate()

        // Paired with unregisterListener in onDestroy.
        appUpdateManager?.registerListener(listener)
    }
    private fun checkUpdate() {
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        Log.d("TAG", "Checking for updates")

        // Only the flexible flow is started, and only when an update is available and flexible is
        // allowed; otherwise the check just logs.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.FLEXIBLE
                )
            ) {
                Log.d("TAG", "Update available")
                // Passes MY_REQUEST_CODE from the companion object as the request code.
                appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    MY_REQUEST_CODE
                )
            } else {
                Log.d("TAG", "No Update available")
            }
        }
    }

    /**
     * Checks again on every resume, so a download that finished while the activity was paused
     * still brings up the restart snackbar.
     */
    override fun onResume() {
        super.onResume()
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                snackBarForCompletedUpdate()
            }
        }
    }

    private fun snackBarForCompletedUpdate() {
        // Indefinite length keeps the snackbar until it is dismissed or RESTART is tapped, which
        // calls completeUpdate to install the update.
        Snackbar.make(
            binding.drawer,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction("RESTART") { appUpdateManager?.completeUpdate() }
            setActionTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.purple_200,
                    theme
                )
            )
        }.show()

    }
    companion object {
        const val MY_REQUEST_CODE = 100
    }
    /**
     * The keyboard-screen layout: all four toolbar buttons hidden and the guideline moved to 0.
     */
    private fun iconsForKeyboardFragment(){
        binding.toolbar.apply {
            vGuide.setGuidelinePercent(0F)
            rateBtn.visibility = View.GONE
            shareBtn.visibility = View.GONE
            backBtn.visibility = View.GONE
            menuBtn.visibility = View.GONE
        }
    }
    /**
     * Back from the keyboard screen shows the exit dialog only when the app was launched with
     * extra 0 and the view model's setting is true. Otherwise the user goes home, for example
     * after reaching the keyboard screen from home.
     */
    private fun isKeyboardFirstTime(){
        if (KEYBOARD_CHECK) {

            // Read once per back press, so no observer is left to act on later changes.
            if (mainViewModel.isKeyboardSetting().value == true) {
                exitDialog?.openExitDialog()
            } else {
                navigateToFragments(R.id.homeFragment)


            }
        }else{
            navigateToFragments(R.id.homeFragment)

        }
    }
    /**
     * Each call registers an observer tied to the activity's lifecycle. LiveData gives a new
     * active observer its latest value at once, so a loaded ad is placed into adFramee using the
     * large_nativead layout.
     */
    private fun showBottomAd(){
        mainViewModel.loadedNative.observe(this) { loadedAd ->
                NativeAdsHelper(this).setLoadedNativeAd(
                    bottomSheetBinding.adFramee,
                    R.layout.large_nativead,
                    loadedAd
                )
        }
    }
}
