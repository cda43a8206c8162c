/*
 * Shows a list of countries and their phone codes and sends the chosen code back through EventBus.
 * initData subscribes to the country LiveData from UserVm. initView builds a CountryAreaAdapter
 * over the shared countries list. When a result arrives, the list is filled in place and the
 * adapter is refreshed. Because mAdapter is lateinit, a result must only arrive after initView has
 * run.
 */
package com.altetor.client.ui.login

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.adapter.CountryAreaAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.event.ChangePhoneAreaEvent
import com.altetor.client.bean.login.CountryAreaBean
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.vm.UserVm
import kotlinx.android.synthetic.main.activity_phone_area.*
import org.greenrobot.eventbus.EventBus

class PhoneAreaActivity : ShellBaseActivity() {

    private val viewModelLazy = viewModels<UserVm>()
    /**
     * The adapter keeps a reference to this same list, so the observer clears and refills it
     * rather than replacing it.
     */
    private val countries = ArrayList<CountryAreaBean>()
    private lateinit var mAdapter: CountryAreaAdapter


    override fun initData() {
        subscribeCountries()
    }

    override fun initView() {

        title_bar.setOnBackListener {
            NavigationUtils.finishLayout(this@PhoneAreaActivity)
        }
        rv.layoutManager = LinearLayoutManager(this@PhoneAreaActivity,RecyclerView.VERTICAL,false)
        mAdapter = CountryAreaAdapter(this@PhoneAreaActivity, countries) {
            // For example, a phonecode of 86 is posted as "+86" on the default EventBus.
            EventBus.getDefault().post(ChangePhoneAreaEvent("+${it.phonecode}"))
            // The close is queued on title_bar's handler to run 100 ms after the event is posted,
            // not at once.
            title_bar.postDelayed({
                NavigationUtils.finishLayout(this@PhoneAreaActivity)
            }, 100)
        }
        rv.adapter = mAdapter

    }


    override fun getLayoutId(): Int = R.layout.activity_phone_area

    /**
     *    获取国家集合
     */
    private fun subscribeCountries() {
        getUserVm().countryList().observe(this, Observer {

            when (it) {

                ResultState.LOADING -> {

                }
                is ResultState.SUCCESS -> {
                    // This local shadows the field, so the next two lines use this. to reach the
                    // adapter's backing list.
                    val countries = it.result
                    this.countries.clear()
                    this.countries.addAll(countries)
                    // The whole list was swapped, so a full refresh is used instead of item-level
                    // notifications.
                    mAdapter.notifyDataSetChanged()

                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                }
                ResultState.COMPLETE -> {

                }
            }
        })
    }
    /**
     * Activity-scoped UserVm from viewModels(), created on first access.
     */
    private fun getUserVm() = viewModelLazy.value

}
