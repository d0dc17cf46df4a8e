/*
 * Shows a full-width dialog with a transparent window while there is no internet, and closes it by
 * itself once a network with internet capability appears. onCreate inflates the layout, wires the
 * buttons, then registers a ConnectivityManager callback whose onAvailable runs a listener that
 * dismisses the dialog and unregisters that same callback. Cancel also dismisses and unregisters.
 * Retry opens the system wireless settings and leaves the dialog open.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.utils

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.NoInternetDialogBinding

class NoInternetDialog(var activity: Activity) : Dialog(activity) {
    lateinit var binding: NoInternetDialogBinding
    /**
     * Set only by registerNetworkCallback, and stays null below API level N, where no callback is
     * created.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var connectivityManager: ConnectivityManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoInternetDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initializeClick(binding)
        // Must be assigned before registerNetworkCallback, which registers through it; the dismiss
        // lambda also unregisters through it.
        connectivityManager =
            activity.getSystemService(Activity.CONNECTIVITY_SERVICE) as ConnectivityManager
        registerNetworkCallback {
            dismiss()
            connectivityManager?.unregisterNetworkCallback(networkCallback!!)
        }

    }

    private fun initializeClick(bindingLayout: NoInternetDialogBinding) {
        bindingLayout.btnCancle.setSafeOnClickListener {
            dismiss()
            // Uses let so that nothing is unregistered when no callback was ever created.
            networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        }

        bindingLayout.btnRetry.setSafeOnClickListener {
            activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
    }


    private fun registerNetworkCallback(dismissListener: () -> Unit) {
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Called when a network that meets the request becomes usable; it runs the listener
            // that onCreate passed in.
            override fun onAvailable(network: Network) {
                showLog("internet**", "onAvailable")
                dismissListener()

            }

            override fun onLost(network: Network) {
                showLog("internet**", "onLost")
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                showLog("internet**", "onCapabilitiesChanged")
            }

            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                showLog("internet**", "onLinkPropertiesChanged")
            }
        }

        // Registers only on Android N or later; on older versions the dialog stays until Cancel is
        // pressed or it is closed some other way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager?.registerNetworkCallback(networkRequest, networkCallback!!)
        }
    }


}
