/*
 * Shows one word's full entry, looked up by the "word" extra. The view model's LiveData result
 * fills in the headword, both phonetics, the translation, the collect icon and the example list,
 * then auto-plays the American audio. wordKey and exampleAdapter are set in initView, which has to
 * run before initData because observeWord and bindWord read them. Clicks play either
 * pronunciation, toggle collection through the view model after a login check, or open a dub
 * dialog. A ResetPlayIconsEvent resets that dialog's icons, and onDestroy pauses the shared
 * player.
 */
package com.altetor.client.ui.word

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.client.ytkorean.library_base.event.ResetPlayIconsEvent
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.utils.SpUtils
import com.google.android.exoplayer2.MediaItem
import com.altetor.client.R
import com.altetor.client.adapter.WordExampleAdapter
import com.altetor.client.bean.ExampleList
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WordBean
import com.altetor.client.dialog.WordDubDialog
import com.altetor.client.extensions.finishLayout
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.login.onekey.OneLoginActivity
import com.altetor.client.utils.WordUtils
import com.altetor.client.vm.WordViewModel
import kotlinx.android.synthetic.main.activity_view_full_explanation.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ViewFullExplanationActivity : ShellBaseActivity(),  View.OnClickListener {
    private val viewModel by viewModels<WordViewModel>()
    private var wordKey: String = ""
    /**
     * Stays null until a lookup succeeds; the click handlers read it through ?. so taps before
     * loading do nothing, apart from the collect toast.
     */
    private var word: WordBean? = null
    private var dialog: WordDubDialog? = null
    /**
     * Handed to the adapter so each row can play its example; a row with null audio is ignored.
     * The tapped ImageView is passed to the player along with the clip.
     */
    private val playExampleAudio = object :(ExampleList,ImageView)->Unit{
        override fun invoke(p1: ExampleList, p2: ImageView) {
            if(p1.audio!=null){
                ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(p1.audio!!),p2)
            }
        }
    }
    private lateinit var exampleAdapter : WordExampleAdapter
    /**
     * This is the same list the adapter was built with. bindWord changes it in place so the
     * existing adapter sees the new rows.
     */
    private val examples  = mutableListOf<ExampleList>()
    override fun initData() {
        observeWord()
    }
    private fun observeWord(){
        // Observed with the activity as owner, so updates stop after destroy. Only SUCCESS and
        // ERROR take any action.
        viewModel.getByWord(wordKey).observe(this, Observer {
            when(it){
                is ResultState.LOADING->{

                }
                is ResultState.SUCCESS->{
                   bindWord(it.result)
                }
                is ResultState.ERROR->{
                    showToast(it.exception.message)
                }
                is ResultState.COMPLETE->{

                }
            }
        })
    }
    private fun setupExampleList(){
        rv.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        exampleAdapter = WordExampleAdapter(this,examples,playExampleAudio)
        rv.adapter = exampleAdapter
    }
    private fun setupClickListeners() {
        iv_back.setOnClickListener(this)
        iv_voice_am.setOnClickListener(this)
        iv_voice_en.setOnClickListener(this)
        iv_collect.setOnClickListener(this)
        fl_record.setOnClickListener(this)
    }
    override fun initView() {
        val bundle = intent.extras
        if(bundle!=null){
            // A missing extra leaves an empty key, which is still passed to getByWord.
            wordKey =bundle.getString("word")?:""
        }
        setupClickListeners()
        setupExampleList()
    }

    override fun getLayoutId() = R.layout.activity_view_full_explanation

    override fun onClick(v: View?) {
        when(v?.id){
            /** play america audio */
            R.id.iv_voice_am->{
                word?.audioAm?.let {
                    ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(it),iv_voice_am)
                }
            }
            /** play english audio */
            R.id.iv_voice_en->{
                word?.audioEm?.let {
                    ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(it),iv_voice_en)
                }
            }
            /** collect */
            R.id.iv_collect->{
                // When not logged in, the login screen opens and the collect state is left as it
                // is.
                if(!SpUtils.isUserLogin(this)){
                    startActivity(Intent(this,OneLoginActivity::class.java))
                    return
                }
                if(word?.word==null){
                    showToast("该单词异常")
                    return
                }
                // The local collect flag and icon change only when COMPLETE is observed; SUCCESS
                // by itself changes nothing here.
                viewModel.collectWord(word!!.word!!).observe(this, Observer {
                    when(it){
                        is ResultState.LOADING->{

                        }
                        is ResultState.SUCCESS->{}
                        is ResultState.ERROR->{showToast(it.exception.message)}
                        is ResultState.COMPLETE->{
                            // Example: collect 0 becomes 1 and the filled icon is shown; collect
                            // 1, or any other value, becomes 0 with the outline icon.
                            if(word?.collect==0){
                                word?.collect=1
                                iv_collect.setImageResource(R.mipmap.wd_ic_collect_s)
                            }else{
                                word?.collect=0
                                iv_collect.setImageResource(R.mipmap.wd_ic_collect)
                            }
                        }
                    }
                })
            }
            /** finish */
            R.id.iv_back->{
                finishLayout()
            }
            /** record */
            R.id.fl_record->{
                // A fresh dialog is built on each tap and kept in the field so onMessageEvent
                // reaches the latest one. If no word is loaded, nothing is shown.
                dialog = word?.let { WordDubDialog(this, it,viewModel) }
                dialog?.show()
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pauses the shared player so audio started on this screen does not keep playing after it
        // closes.
        ExoPlayerManager.getInstance().audioPlayer.pause()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ResetPlayIconsEvent) {
        // Does nothing when no dialog has been opened.
        dialog?.resetImages()
    }
    private fun bindWord(word: WordBean){
        this.word = word
        tv_word.text = word.word
        tv_america.text = WordUtils.getPhonetic(word.phoneticAm)
        tv_english.text = WordUtils.getPhonetic(word.phoneticEm)
        tv_mean.text = word.translation
        // collect 0 means not collected; any other value shows the filled icon.
        if(word.collect==0){
            iv_collect.setImageResource(R.mipmap.wd_ic_collect)
        }else{
            iv_collect.setImageResource(R.mipmap.wd_ic_collect_s)
        }
        // Rows are replaced only when the list has entries. Otherwise stv1 is hidden, and nothing
        // here makes it visible again.
        if(word.exampleList!=null&& word.exampleList!!.isNotEmpty()){
            examples.clear()
            examples.addAll(word.exampleList!!)
            exampleAdapter.notifyDataSetChanged()
        }else {
            stv1.visibility = View.GONE
        }
        /** play america audio */
        word.audioAm?.let {
            // Plays on every SUCCESS that is observed, not only the first one.
            ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(it),iv_voice_am)
        }
    }
}
