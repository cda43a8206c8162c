/*
 * Shows one word with its phonetic and the user's avatar in a bottom-anchored dialog, records the
 * user reading it, and scores the attempt with the iFlytek SpeechEvaluator. Construction calls
 * beginRecording, which calls startEvaluation; that creates the evaluator if needed, applies
 * parameters and the save path through configureEvaluator, then starts evaluating with a listener.
 * The listener's callbacks update the wave line, restore the layout on error, or pass the final
 * result through ResultParser to showScore. The recording flag is shared by the start guard and
 * the callbacks, and onStop destroys and clears the evaluator so a later start builds a new one.
 */
package com.altetor.client.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.client.ytkorean.library_base.cache.CacheManager
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.client.ytkorean.library_base.module.UserBean
import com.client.ytkorean.library_base.utils.GlideUtils
import com.client.ytkorean.library_base.utils.LogUtil
import com.google.android.exoplayer2.MediaItem
import com.iflytek.cloud.EvaluatorListener
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvaluator
import com.altetor.client.R
import com.altetor.client.bean.WordBean
import com.altetor.client.ifly.Result
import com.altetor.client.ifly.ResultParser
import com.altetor.client.utils.FileSavePathUtils
import com.altetor.client.vm.WordViewModel
import com.altetor.client.widget.waveline.WaveLineView

/**
 * The two play buttons send either the saved recording or the word's reference audio to the shared
 * ExoPlayerManager, while the record button and the wave line start and stop an evaluation.
 */
class WordDubDialog(
        context: Context,
        private val wordBean: WordBean,
        vm: WordViewModel
) : Dialog(context, R.style.style_word_dub_dialog), View.OnClickListener {

    /**
     * Set to true only by onVolumeChanged, and to false by stopRecording, onError, showScore and
     * onStop; beginRecording reads it to refuse a second start while audio is arriving.
     */
    private var recording: Boolean = false

    // [输入说明]
    // language：评测语种
    // category：评测题型
    private var language = "en_us"
    private var category = "read_word"

    // vad_bos：前端点超时
    // vad_eos：后端点超时
    private val vadBos = "5000"
    /**
     * Kept as strings because configureEvaluator hands every value to setParameter, which takes
     * strings.
     */
    private val vadEos = "1800"
    private val speechTimeout = "-1"

    /**
     * 结果等级：complete 代表全部结果
     */
    private var resultLevel = "complete"
    /**
     * Created in startEvaluation and destroyed and set to null in onStop, so it only exists
     * between a start and the dialog stopping.
     */
    private var speechEvaluator: SpeechEvaluator? = null

    /**
     * Stays empty until configureEvaluator runs, and the my-record button treats an empty value as
     * nothing recorded yet.
     */
    private var recordFilePath: String = ""

    /**
     * setContentView must come first because every findViewById below and in beginRecording needs
     * the inflated layout; recording begins as soon as the dialog is constructed.
     */
    init {
        setContentView(R.layout.dialog_word_dub)
        window!!.let {
            val attributes = it.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            it.attributes = attributes
        }
        bindClickListeners()
        val tvWord = findViewById<TextView>(R.id.tv_word)
        tvWord.text = wordBean.word
        val tvWordYb = findViewById<TextView>(R.id.tv_word_yb)
        tvWordYb.text = wordBean.phoneticAm

        // The avatar is loaded only when a cached user record exists; otherwise iv_head keeps its
        // layout image.
        val dataBean: UserBean.DataBean? = CacheManager.getLazyInstance().getSerializable(UserBean.DataBean::class.java)
        dataBean?.let {
            val icon = it.icon
            val ivHead = findViewById<ImageView>(R.id.iv_head)
            GlideUtils.load(context, icon, ivHead)
        }
        beginRecording()
    }

    private fun bindClickListeners() {
        findViewById<FrameLayout>(R.id.fl_play).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_record).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_my_record).setOnClickListener(this)
        findViewById<WaveLineView>(R.id.voiceLine).setOnClickListener(this)
        findViewById<WaveLineView>(R.id.voiceLine).setSensibility(10)
    }

    /**
     * Does nothing while speechEvaluator is null, so startEvaluation creates the evaluator before
     * calling it; it runs before every evaluation, which recomputes the save path each time.
     */
    private fun configureEvaluator() {
        speechEvaluator?.let {
            // 评测语种
            it.setParameter("language", language)

            // 评测题型
            it.setParameter("category", category)

            // 结果等级
            it.setParameter("result_level", resultLevel)

            // 录音超时
            it.setParameter("speech_timeout", speechTimeout)

            // 后端点超时
            it.setParameter("vad_eos", vadEos)

            // 前端点超时
            it.setParameter("vad_bos", vadBos)

            // 音频编码
            it.setParameter("aue", "opus")

            // 保存的音频格式
            it.setParameter("audio_format", "wav")

            // 文本编码格式：utf-8
            it.setParameter("text_encoding", "utf-8")

            it.setParameter("plev", "0")

            // For the word apple this gives the Ise save directory followed by word_dub_apple.wav,
            // so repeated recordings of one word reuse one path; the word is non-null here because
            // beginRecording returns before startEvaluation when it is null.
            recordFilePath = FileSavePathUtils.Dub.getIseSavedDir(context) + "word_dub_" + wordBean.word + ".wav"

            it.setParameter("ise_audio_path", recordFilePath)
        }
    }

    /**
     * Swaps the idle layout for the wave line and tip, hides any earlier score, and starts
     * evaluating the current word.
     */
    private fun beginRecording() {
        if (recording) {
            Toast.makeText(context, "正在录音", Toast.LENGTH_SHORT).show()
            return
        }
        findViewById<ConstraintLayout>(R.id.cl_normal).visibility = View.INVISIBLE
        findViewById<WaveLineView>(R.id.voiceLine).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_score).visibility = View.INVISIBLE
        val text = wordBean.word ?: return
        // For apple the evaluator receives the text [word], a newline, then apple.
        val sentence = "[word]\n$text"
        startEvaluation(sentence)
    }

    /**
     * Acts only while the evaluator is evaluating; stopEvaluating ends capture, and the score then
     * arrives through onResult and showScore, which shows iv_score.
     */
    private fun stopRecording() {
        speechEvaluator?.let {
            if (it.isEvaluating) {
                recording = false
                it.stopEvaluating()
                findViewById<ConstraintLayout>(R.id.cl_normal).visibility = View.VISIBLE
                findViewById<WaveLineView>(R.id.voiceLine).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_tips).visibility = View.INVISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_my_record -> {
                // recordFilePath is set when evaluation is configured, so this check only blocks
                // playback before the first recording attempt.
                if (recordFilePath.isEmpty()) {
                    Toast.makeText(context, "请先录音", Toast.LENGTH_SHORT).show()
                    return
                }
                ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(recordFilePath))
                GlideUtils.load(context, R.drawable.dub_word_play_selected, findViewById<ImageView>(R.id.iv_head_play))
            }
            R.id.fl_play -> {
                // American audio is preferred and the other one is the fallback; if both are null
                // nothing plays, but the icon below still changes.
                val audioAm = wordBean.audioAm
                if (audioAm != null) {
                    ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(audioAm))
                } else {
                    val audioEm = wordBean.audioEm
                    if (audioEm != null) {
                        ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(audioEm))
                    }
                }
                findViewById<ImageView>(R.id.iv_origin_video).setImageResource(R.drawable.dub_isr_result_play_normal)
            }
            R.id.fl_record -> {
                beginRecording()
            }
            R.id.voiceLine -> {
                stopRecording()
            }
        }
    }

    /**
     * Public hook that restores the icons changed by the my-record and play branches of onClick.
     */
    fun resetImages() {
        GlideUtils.load(context, R.drawable.dub_play_selected, findViewById<ImageView>(R.id.iv_head_play))
        findViewById<ImageView>(R.id.iv_origin_video).setImageResource(R.drawable.dub_word_continue_record_normal)
    }

    /**
     * cancel discards an evaluation still in progress before destroy releases the evaluator, and
     * clearing the field makes startEvaluation create a fresh one if recording starts again.
     */
    override fun onStop() {
        super.onStop()
        recording = false
        speechEvaluator?.let {
            if (it.isEvaluating) {
                it.cancel()
            }
            it.destroy()
        }
        speechEvaluator = null
    }

    @SuppressLint("SetTextI18n")
    private fun startEvaluation(content: String) {
        if (speechEvaluator == null) {
            speechEvaluator = SpeechEvaluator.createEvaluator(context, null)
        }
        configureEvaluator()
        // Callbacks drive the UI state: volume keeps the wave line moving, the final result shows
        // a score, and an error returns to the idle layout.
        speechEvaluator?.startEvaluating(content, null, object : EvaluatorListener {
            override fun onResult(result: EvaluatorResult?, finish: Boolean) {
                LogUtil.d("ise", "onResult evaluator result :$finish")
                // Intermediate callbacks are ignored; only the finished, non-null result is parsed
                // and scored.
                if (finish && result != null) {
                    var resultString = ""
                    resultString += result.resultString
                    LogUtil.z(resultString)
                    if (TextUtils.isEmpty(resultString)) {
                        Toast.makeText(context, "测评内容为空", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val result = ResultParser().parse(resultString)
                    showScore(result)
                }
            }

            override fun onVolumeChanged(volume: Int, data: ByteArray?) {
                // This is the only place that marks recording as active, so the start guard works
                // only once audio has begun arriving.
                recording = true
                // The volume is multiplied by five and clamped to 20 to 100, so volume 2 gives 10
                // and then 20, volume 9 gives 45, and volume 30 gives 150 and then 100, which
                // keeps the wave line visible even when quiet.
                var volRatio = volume * 5   // 放大音量值
                if (volRatio < 20) {
                    volRatio = 20
                } else if (volRatio > 100) {
                    volRatio = 100
                }
                findViewById<WaveLineView>(R.id.voiceLine).setVolume(volRatio)
            }

            override fun onBeginOfSpeech() {
                LogUtil.d("ise", "录音已经准备好了..")
            }

            override fun onEndOfSpeech() {
                LogUtil.d("ise", "录音已经结束")
            }

            override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
            }

            // Restores the same idle layout as stopRecording, also hides the score image, and
            // shows the error description when one is given.
            override fun onError(error: SpeechError?) {
                recording = false
                findViewById<ConstraintLayout>(R.id.cl_normal).visibility = View.VISIBLE
                findViewById<WaveLineView>(R.id.voiceLine).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_tips).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_score).visibility = View.INVISIBLE
                LogUtil.d("ise", error?.errorDescription.toString())
                if (error != null) {
                    Toast.makeText(context, error.errorDescription, Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    /**
     * Switches back to the idle layout with the score image visible, then picks the score image
     * and the phonetic text color from the total score.
     */
    private fun showScore(result: Result) {
        LogUtil.d("ise", result.toString())
        findViewById<ConstraintLayout>(R.id.cl_normal).visibility = View.VISIBLE
        findViewById<WaveLineView>(R.id.voiceLine).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_tips).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_score).visibility = View.VISIBLE
        recording = false
        // A rejected attempt is scored as zero below, so the when keeps this image.
        if (result.is_rejected)
            findViewById<ImageView>(R.id.iv_score).setImageResource(R.drawable.dub_result_score_0)
        val score = if (result.is_rejected) 0f else result.total_score
        // Bands are half-open: 2.4 shows score_1, and 2.5 shows score_2. A score above 5.0
        // matches no branch and leaves the image unchanged.
        when {
            score < 1.5f -> // 0 - 1.5
                findViewById<ImageView>(R.id.iv_score).setImageResource(R.drawable.dub_result_score_0)
            score >= 1.5f && score < 2.5f -> // 1.5 -- 2.5
                findViewById<ImageView>(R.id.iv_score).setImageResource(R.drawable.dub_result_score_1)
            score >= 2.5f && score < 3.5f -> // 2.5 -- 3.5
                findViewById<ImageView>(R.id.iv_score).setImageResource(R.drawable.dub_result_score_2)
            score >= 3.5f && score <= 5.0f -> // 3.5 -- 5.0
                findViewById<ImageView>(R.id.iv_score).setImageResource(R.drawable.dub_result_score_3)
        }
        when {
            // The color uses its own thresholds: below 2.0 red, 2.0 up to below 3.55 black, and
            // 3.55 to 5.0 green, so a score of 3.5 gets the score_3 image but black text, and a
            // score above 5.0 leaves the color unchanged.
            score < 2.0f -> findViewById<TextView>(R.id.tv_word_yb).setTextColor(Color.parseColor("#ff7272"))
            score >= 2.0f && score < 3.55f -> findViewById<TextView>(R.id.tv_word_yb).setTextColor(Color.parseColor("#000000"))
            score >= 3.55f && score <= 5.0f -> findViewById<TextView>(R.id.tv_word_yb).setTextColor(Color.parseColor("#60c996"))
        }
    }
}
