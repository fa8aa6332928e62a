/*
 * Hosts the main screen. On creation it sets up preferences and asks the view model to run the
 * billing subscription check. Only when that check calls back does it create the status list
 * fragment, passing the flag that says whether to offer in-app purchase, and place it in the
 * frame. The list fragment then adds further screens through a lifecycle delegate that routes to
 * changeFragment. Back presses consult both the list fragment and any visible saved fragment
 * before the activity may close.
 */
package com.meldelio.ym.activitys.mainactivity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.meldelio.ym.R
import com.meldelio.ym.activitys.BaseActitivy
import com.meldelio.ym.databinding.ActivityMainBinding
import com.meldelio.ym.enums.FragmentTags
import com.meldelio.ym.fragments.savedfragment.SavedFragment
import com.meldelio.ym.fragments.statuslistfragment.StatusListFragment
import com.meldelio.ym.utils.DelegateHelper
import com.meldelio.ym.utils.MyPreference

class MainActivity : BaseActitivy() {

    /**
     * Default back handling runs only when every check passes: the list fragment is not yet
     * created or says it can close, and the saved fragment is absent, hidden, or also says it can
     * close.
     */
    override fun onBackPressed() {
        val savedFragment= supportFragmentManager.findFragmentByTag(FragmentTags.SAVED_STATUS_FRAGMENT.value())
        // Before the subscription check ends there is no list screen yet, so back closes the app.
        if((!this::statsuListFragment.isInitialized||statsuListFragment.checkForBackOrCloseApp())&&(savedFragment==null||!savedFragment.isVisible||(savedFragment as SavedFragment).checkForBackOrCloseApp()))
            super.onBackPressed()
    }
    private lateinit var viewModel: MainViewModel
    private lateinit var statsuListFragment: StatusListFragment
    private lateinit var binding: ActivityMainBinding
    public fun getBillingClient(): BillingClient ?{
        return viewModel.getBillingClient()
    }
    /**
     * With isAdd true the fragment is layered over the frame under its tag and a back-stack entry
     * is pushed, so back returns to the previous screen. With isAdd false the frame contents are
     * replaced with no back-stack entry, as for the root list screen.
     */
    private fun changeFragment(isAdd:Boolean,fragment: Fragment,tag: String){
        var transaction=supportFragmentManager.beginTransaction()
        if(isAdd) {
            transaction.add(binding.frame.id, fragment, tag)
                transaction.addToBackStack(tag)
        }
        else transaction.replace(binding.frame.id,fragment)
        // The commit is allowed after state has been saved, because the billing callback that
        // triggers it can arrive at any time.
        transaction.commitAllowingStateLoss()
    }
    /**
     * This must run only after statsuListFragment is assigned. The delegate is wired before the
     * fragment is attached, so its add requests go through changeFragment.
     */
    private fun setAllViews(){
        statsuListFragment.setLifecycle(object : DelegateHelper.FragmentLifecycle {
            override fun addFragment(fragment: Fragment, tag: String) {
                changeFragment(true, fragment, tag)
            }
        })
        changeFragment(false,statsuListFragment,FragmentTags.STATUS_LIST_FRAGMENT.value())
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=DataBindingUtil.setContentView(this,R.layout.activity_main)
        viewModel=ViewModelProvider(this).get(MainViewModel::class.java)
        binding.lifecycleOwner=this
        MyPreference.Instance()!!.initPref(this)
         // The callback's showIAP decides whether the list fragment offers in-app purchase; until
         // it fires, the frame stays empty.
         viewModel.checkForIAP(this,object :
             MainActivityRepo.OnBillingJobCompleteDelegate {
             override fun onComplete(showIAP: Boolean) {
                 statsuListFragment=StatusListFragment.newInstance(showIAP);
                 setAllViews()
             }
         })
    }

}
