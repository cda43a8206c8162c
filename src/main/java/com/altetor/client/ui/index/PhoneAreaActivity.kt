/*
 * Shows a vertical list of country areas loaded from UserVm.getCountryAreas and returns the tapped
 * entry to the caller. The adapter wraps the mutable countryAreas list itself, so the observer
 * refills that list in place and calls notifyDataSetChanged. A tap puts the bean into the result
 * intent as the serializable extra "bean", sets RESULT_OK and finishes.
 */
package com.altetor.client.ui.index

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.adapter.CountryAreaAdapter
import com.altetor.client.bean.CountryAreaBean
import com.altetor.client.bean.ResultState
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.extensions.finishActivity
import com.altetor.client.extensions.showToast
import com.altetor.client.vm.UserVm
import kotlinx.android.synthetic.main.activity_phone_area.*

class PhoneAreaActivity:ShellBaseActivity() {

    private val userVm:UserVm by viewModels()
    // Backing list shared with the adapter. It is only changed in place and never replaced, so the
    // adapter always sees the same instance.
    private val countryAreas= mutableListOf<CountryAreaBean>()
    private lateinit var adapter:CountryAreaAdapter

    override fun getLayoutId()=R.layout.activity_phone_area

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title_bar.setOnBackListener {
            finishActivity()
        }

        rv.layoutManager= LinearLayoutManager(
            this, RecyclerView.VERTICAL,
            false
        )
        adapter= CountryAreaAdapter(
            this, countryAreas
        ){
            // Receives the tapped bean, which the caller reads back from the result intent under
            // the key "bean".
            val intent= Intent()
            val bundle= Bundle()
            bundle.putSerializable("bean",it)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK,intent)
            finishActivity()
        }
        rv.adapter=adapter

        // Runs after the adapter is assigned, because the SUCCESS branch uses the lateinit
        // adapter.
        observeCountryAreas()
    }

    private fun observeCountryAreas(){
        userVm.getCountryAreas().observe(this, Observer {
            when (it) {
                ResultState.LOADING -> {
                }
                is ResultState.SUCCESS -> {
                    val result=it.result
                    // Clearing before addAll makes a repeated emission replace the entries rather
                    // than append to them.
                    countryAreas.clear()
                    countryAreas.addAll(result)
                    adapter.notifyDataSetChanged()

                }
                is ResultState.ERROR -> {
                    // On error the list keeps whatever it held before.
                    showToast(it.exception.message)
                }
                ResultState.COMPLETE -> {
                }
            }
        })
    }
}
