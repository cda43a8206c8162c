/*
 * Binds each gettimeon item into a list row and expands only the row at selectedPosition. The
 * expanded row shows three progress bars filled from the item's evaluation Result, text with
 * per-word colors built by buildSpannedText, a white background and the cached user's avatar.
 * Other rows hide the score panel and show plain text. setSelectIndex moves the expansion by
 * rebinding every row.
 */
package com.altetor.client.ui.listen;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.cache.CacheManager;
import com.client.ytkorean.library_base.module.UserBean;
import com.client.ytkorean.library_base.utils.ClickableUtils;
import com.altetor.client.R;
import com.altetor.client.bean.save.gettimeon;
import com.altetor.client.ifly.Result;
import com.altetor.client.ifly.Sentence;
import com.altetor.client.ifly.Word;
import com.altetor.client.widget.MyTextView;

import java.util.List;

public class ListenReadLanguageAdapter1 extends BaseQuickAdapter<gettimeon, BaseViewHolder> {

    /**
     * Adapter position of the expanded row. As an int field it starts at 0, so the first row is
     * expanded until setSelectIndex is called.
     */
    private int selectedPosition;

    public ListenReadLanguageAdapter1(@Nullable List<gettimeon> data) {
        super(R.layout.item_listen_read_language1, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, gettimeon item) {

        // Every row is rebound after setSelectIndex, so the row that held the old index takes the
        // else branch and collapses.
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.getView(R.id.ll_score).setVisibility(View.VISIBLE);

            // The score is multiplied before the cast, so the fraction counts: a score of 3.6
            // becomes 72 on the bar.
            if (null != item.getResult()) {
                ((ProgressBar) holder.getView(R.id.pb_1)).setProgress((int) (item.getResult().total_score * 20));
                ((ProgressBar) holder.getView(R.id.pb_2)).setProgress((int) (item.getResult().fluency_score * 20));
                ((ProgressBar) holder.getView(R.id.pb_3)).setProgress((int) (item.getResult().accuracy_score * 20));
                buildSpannedText(item.getResult(), holder.getView(R.id.tv_content), item.getOriginal());
            } else {
                ((ProgressBar) holder.getView(R.id.pb_1)).setProgress(0);
                ((ProgressBar) holder.getView(R.id.pb_2)).setProgress(0);
                ((ProgressBar) holder.getView(R.id.pb_3)).setProgress(0);
                // Rows are recycled, so without a result the bars are zeroed and the text is reset
                // here; otherwise the row would keep the previous item's scores.
                holder.setText(R.id.tv_content, item.getOriginal());
            }

            holder.setText(R.id.tv_content_cn, item.getTranslation());
            holder.setBackgroundColor(R.id.cl_content, Color.parseColor("#ffffff"));

            UserBean.DataBean dataBean = CacheManager.Companion.getLazyInstance().getSerializable(UserBean.DataBean.class);

            // Center crop runs before circle crop. A SimpleTarget receives the drawable and sets
            // it as the avatar view's background instead of loading it into an ImageView.
            Glide.with(mContext).load(dataBean.getIcon()).transform(new Transformation[]{new CenterCrop(), new CircleCrop()}).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    holder.getView(R.id.avatar_2).setBackgroundDrawable(drawable);
                }
            });
        } else {
            holder.getView(R.id.ll_score).setVisibility(View.GONE);
            holder.setText(R.id.tv_content, item.getOriginal());
            holder.setText(R.id.tv_content_cn, item.getTranslation());
            holder.setBackgroundColor(R.id.cl_content, Color.parseColor("#fafafa"));
        }

        // These are registered on every bind, expanded or not, so the host's child click listener
        // gets taps on these controls in any row.
        holder.addOnClickListener(R.id.btnPlayAudio, R.id.btnStartEvaluation, R.id.ivStopEV, R.id.iv_recording_layout, R.id.waveLineView);
    }

    /**
     * Takes an adapter position, and a full refresh rebinds both the old and the new selected
     * rows.
     */
    public void setSelectIndex(int selectIndex) {
        selectedPosition = selectIndex;
        notifyDataSetChanged();
    }

    /**
     * Appends the sentences back to back with no separator and sets the result on textView. Each
     * word found in its sentence gets a clickable span and a color span chosen by its score. text
     * is used, unstyled, only when sentences is null or empty.
     */
    private void buildSpannedText(Result result, MyTextView textView, String text) {
        SpannableStringBuilder spannedResult = new SpannableStringBuilder();
        if (null != result.sentences && result.sentences.size() > 0) {
            for (Sentence sentence : result.sentences) {
                String sentenceText = sentence.content;
                SpannableStringBuilder spannedSentence = new SpannableStringBuilder(sentenceText);
                int searchStart = 0;
                for (Word word : sentence.words) {
                    String wordContent = word.content;
                    int startIndex = sentenceText.indexOf(wordContent, searchStart);
                    int endIndex = startIndex + wordContent.length();

                    // A word not found in the sentence gets no spans and leaves searchStart
                    // unchanged, so the next word is still searched from the same point.
                    if (startIndex != -1) {
                        float wordScore = word.total_score;

                        // 设置ClickableSpan以监听点击事件
                        spannedSentence.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // 单词点击事件处理
                                if (textView.isCanSpanClick()) {
                                    // Taps do something only while the text view allows span
                                    // clicks. The position array and this span are then passed to
                                    // ClickableUtils.
                                    int[] position = new int[2];
                                    ClickableUtils.Companion.calcClickPosition(widget, position, this);
                                }
                            }

                            // Left empty so ClickableSpan's default link color and underline are
                            // not applied, and the word keeps the color from its
                            // ForegroundColorSpan.
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // 保持文字样式不变
                            }
                        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Score bands: below 2 is red, 2 up to but not including 3.55 is black,
                        // and 3.55 to 5 inclusive is green. A word scored 3.6 is green, while a
                        // score above 5 gets no color span.
                        if (wordScore < 2) {
                            spannedSentence.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7272")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (wordScore >= 2 && wordScore < 3.55F) {
                            spannedSentence.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (wordScore >= 3.55F && wordScore <= 5) {
                            spannedSentence.setSpan(new ForegroundColorSpan(Color.parseColor("#60c996")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        searchStart = endIndex;
                    }
                }
                spannedResult.append(spannedSentence);
            }
        } else {
            // sentences 为空或为 null 时显示原文
            spannedResult.append(text);
        }
        textView.setText(spannedResult);
    }
}
