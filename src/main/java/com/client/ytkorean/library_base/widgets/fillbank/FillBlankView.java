package com.client.ytkorean.library_base.widgets.fillbank;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fill-in-the-blank question: the text with its blanks, and below it one input (editText) for
 * the blank being filled. Tapping a blank makes it the one being filled; what is typed shows in
 * that blank. getAnswerList() gives the learner's answers in blank order ("" for an empty blank);
 * isAnswerRight() compares them with the right answers given by setResultList.
 */
public class FillBlankView extends LinearLayout {

    private static final int COLOR_BLANK = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#1782E5");

    /** The input for the blank being filled; callers may watch its text. */
    public EditText editText;

    private final TextView contentView;
    private String content = "";
    private final List<AnswerRange> ranges = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    private final List<String> results = new ArrayList<>();
    private int selected = -1;
    /** Set while the input's text is changed by this view, not by the learner. */
    private boolean settingInput;

    public FillBlankView(Context context) {
        this(context, null);
    }

    public FillBlankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView.setTextColor(COLOR_BLANK);
        contentView.setLineSpacing(0, 1.3f);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(Color.TRANSPARENT);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams inputParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        addView(editText, inputParams);

        // Added first, so the answer is stored before any watcher a caller adds later runs.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (settingInput || selected < 0 || selected >= answers.size()) {
                    return;
                }
                answers.set(selected, s.toString());
                render();
            }
        });
    }

    /** The right answers, in blank order. */
    public void setResultList(List<String> resultList) {
        results.clear();
        if (resultList != null) {
            results.addAll(resultList);
        }
    }

    /**
     * Shows a new question: the text and the places of its blanks in it. All answers start empty
     * and the first blank is the one being filled.
     */
    public void setData(String content, List<AnswerRange> answerRanges) {
        this.content = content != null ? content : "";
        ranges.clear();
        answers.clear();
        if (answerRanges != null) {
            for (AnswerRange range : answerRanges) {
                if (range.start >= 0 && range.end <= this.content.length() && range.start < range.end) {
                    ranges.add(range);
                }
            }
            Collections.sort(ranges, (a, b) -> Integer.compare(a.start, b.start));
        }
        for (int i = 0; i < ranges.size(); i++) {
            answers.add("");
        }
        selected = -1;
        selectBlank(0);
        if (ranges.isEmpty()) {
            render();
        }
    }

    /** Makes blank index the one being filled: the input shows its answer. */
    public void selectBlank(int index) {
        if (index < 0 || index >= answers.size()) {
            return;
        }
        selected = index;
        settingInput = true;
        try {
            editText.setText(answers.get(index));
            editText.setSelection(editText.getText().length());
        } finally {
            settingInput = false;
        }
        render();
    }

    public int getSelectedBlank() {
        return selected;
    }

    /** The learner's answers in blank order, "" for a blank not filled. */
    public List<String> getAnswerList() {
        return new ArrayList<>(answers);
    }

    /**
     * Whether every blank holds its right answer: compared without the surrounding spaces and
     * without regard to letter case. False when the number of blanks and right answers differ.
     */
    public boolean isAnswerRight() {
        if (answers.isEmpty() || answers.size() != results.size()) {
            return false;
        }
        for (int i = 0; i < answers.size(); i++) {
            String answer = answers.get(i).trim();
            String result = results.get(i) == null ? "" : results.get(i).trim();
            if (!answer.equalsIgnoreCase(result)) {
                return false;
            }
        }
        return true;
    }

    /** The text as shown: each blank replaced by its trimmed answer, padded with spaces, once filled. */
    public CharSequence getDisplayedText() {
        return contentView.getText();
    }

    private void render() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int from = 0;
        for (int i = 0; i < ranges.size(); i++) {
            AnswerRange range = ranges.get(i);
            builder.append(content, from, range.start);
            String answer = answers.get(i).trim();
            int start = builder.length();
            if (answer.isEmpty()) {
                builder.append(content, range.start, range.end);
            } else {
                builder.append(' ').append(answer).append(' ');
            }
            builder.setSpan(new BlankSpan(i, i == selected), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = range.end;
        }
        builder.append(content, from, content.length());
        contentView.setText(builder);
    }

    /** One blank: underlined, in the accent colour while it is being filled; a tap selects it. */
    private class BlankSpan extends ClickableSpan {
        private final int index;
        private final boolean isSelected;

        BlankSpan(int index, boolean isSelected) {
            this.index = index;
            this.isSelected = isSelected;
        }

        @Override
        public void onClick(@NonNull View widget) {
            selectBlank(index);
            editText.requestFocus();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(true);
            ds.setColor(isSelected ? COLOR_SELECTED : COLOR_BLANK);
        }
    }
}
