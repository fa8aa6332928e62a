/*
 * Shows a web page in a JavaScript-enabled WebView, with a loading overlay that covers it until a
 * page finishes. The start address is priUrl on the ServiceHelper instance. Phone, message and
 * mail links go to other apps. Any other link loads in the same WebView and brings the overlay
 * back until onPageFinished hides it.
 */
package com.meldelio.ym.fragments.privacypolicyfragment

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.meldelio.ym.R
import com.meldelio.ym.databinding.FragmentPrivacyPolicyBinding
import com.meldelio.ym.servicehelper.ServiceHelper
import com.meldelio.ym.utils.DelegateHelper

class PrivacyPolicyFragment : Fragment()  {

    /**
     * Assigned in onCreateView before the WebView client is set, so the client's callbacks can
     * read it when the first page starts loading.
     */
    private lateinit var binding: FragmentPrivacyPolicyBinding
    private lateinit var fragmentLifrcycle: DelegateHelper.FragmentLifecycle

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_policy, container, false)
        val webSettings = binding.webViewPolicy.settings
        webSettings.javaScriptEnabled = true
        binding.webViewPolicy.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // Runs for every finished page, including ones reached by tapping links, and pairs
                // with the VISIBLE set in shouldOverrideUrlLoading.
                binding.framLoading.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {

            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Phone, message and mail schemes are handed to whichever app handles ACTION_VIEW
                // for that URI instead of being loaded in the WebView; returning true tells the
                // WebView not to load them. Without such an app the link does nothing.
                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") ||
                    url.startsWith("mailto:") || url.startsWith("mms:") || url.startsWith("mmsto:")
                ) {
                    val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(sendIntent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return true
                } else {

                    // Loading the link here and returning true keeps navigation inside this
                    // WebView. The overlay is shown again until onPageFinished hides it.
                    view.loadUrl(url)
                    binding.framLoading.visibility = View.VISIBLE

                    return true
                }
            }
        })

        // The !! throws if Instance() returns null, so the service helper must exist before this
        // view is created.
        binding.webViewPolicy.loadUrl(ServiceHelper.Instance()!!.priUrl)

        return binding.getRoot()
    }


}
